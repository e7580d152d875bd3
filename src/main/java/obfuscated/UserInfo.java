package obfuscated;

/**
 * A user as the server describes one.
 */
public class UserInfo {
}
