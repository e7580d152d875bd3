/*
 * Mutable holder for a version and three flags, defaulting to zero and false.
 */
package obfuscated;

public final class FrameFlags {
    public int version = 0;
    public boolean isCompressed = false;
    public boolean isEncrypted = false;
    public boolean isUnsynchronised = false;
}
