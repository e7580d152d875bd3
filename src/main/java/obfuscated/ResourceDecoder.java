/*
 * Decoder contract: handles tests whether a model can be decoded with the options, and decode
 * builds a Resource of the given size.
 */
package obfuscated;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder
{
    boolean handles(Object model, Options options) throws IOException;

    Resource decode(Object source, int width, int height, Options options) throws IOException;
}
