/*
 * An exception that keeps its text in its own message field and passes super() no text.
 */
package obfuscated;

public final class MessageException extends BaseException {
    public final String message;

    public MessageException(String str) {
        super();
        this.message = str;
    }
}
