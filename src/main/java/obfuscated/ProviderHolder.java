/*
 * Holds one ClientInterceptor reference, which is fixed at construction.
 */
package obfuscated;

public final class ProviderHolder {
    public final ClientInterceptor delegate;

    public ProviderHolder(ClientInterceptor clientInterceptor) {
        this.delegate = clientInterceptor;
    }
}
