/*
 * Immutable holder of one InputStreamSource, fixed at construction, with no behaviour of its own.
 */
package obfuscated;

/**
 * The loader that TaskCallback's kind-3 variant keeps as its payload: it holds the stream source
 * it was built on.
 */
public final class StreamLoader {
    public final InputStreamSource source;

    public StreamLoader(InputStreamSource source) {
        this.source = source;
    }
}
