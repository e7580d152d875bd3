/*
 * Two static helpers: one joins strings in order, and one throws NullPointerException for a null
 * argument.
 */
package obfuscated;

/**
 * String helpers of the app.
 */
public abstract class StringUtils {
    /**
     * The parts joined in order, e.g. concat("a = ?", " AND b") gives "a = ? AND b".
     */
    public static String concat(String... parts) {
        // An empty parts array gives the empty string. A null element is appended as the text
        // "null", and a null array throws NullPointerException at the loop.
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * A not-null check: throws NullPointerException when value is null.
     */
    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
