/*
 * Creates a library-internal enqueuer by reflection, so subclasses name only the class and its
 * constructor signature.
 */
package obfuscated;

import java.lang.reflect.Constructor;

/**
 * Stands for media3's package-private MediaCodecBufferEnqueuer as the RequestManager copy of
 * AsynchronousMediaCodecAdapter.Factory (mode 2) builds one: it holds the library's own enqueuer,
 * made through its constructor (the classes are not visible outside their package).
 */
public abstract class BufferEnqueuer {
    /**
     * Joined with the simple class name that a subclass passes.
     */
    public static final String PACKAGE = "androidx.media3.exoplayer.mediacodec.";
    public final Object enqueuer;

    public BufferEnqueuer(String className, Class<?>[] types, Object... args) {
        try {
            // getDeclaredConstructor also finds non-public constructors; setAccessible then lets
            // newInstance call one.
            Constructor<?> constructor = Class.forName(PACKAGE + className).getDeclaredConstructor(types);
            constructor.setAccessible(true);
            enqueuer = constructor.newInstance(args);
        } catch (Exception e) {
            // Any failure, from a missing class to a constructor that throws, surfaces as
            // IllegalStateException, so a built object never holds a null enqueuer.
            throw new IllegalStateException(e);
        }
    }
}
