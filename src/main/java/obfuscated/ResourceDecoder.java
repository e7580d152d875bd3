package obfuscated;

import java.io.IOException;

/**
 * handles reports whether decode can take the given model and options.
 */
public interface ResourceDecoder
{
    boolean handles(Object model, Options options) throws IOException;

    CacheEntry decode(Object source, int width, int height, Options options) throws IOException;
}
