package obfuscated;

/**
 * Stand-in for the type ProviderHolder holds, which no library provides.
 * Nothing is called on it, so it is empty.
 */
public interface ClientInterceptor {
}
