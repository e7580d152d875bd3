/*
 * One-method interface, so a compression result can be handed back as a lambda.
 */
package obfuscated;

import java.io.File;

/**
 * Told the result of one compression (app.luban CompressHandler): the compressed file, or null on
 * failure.
 */
public interface ListenerWrapper {
    void onCompressed(File file);
}
