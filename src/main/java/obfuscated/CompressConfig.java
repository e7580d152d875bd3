/*
 * Plain mutable holder with no behavior of its own: every field is public, starts at its Java
 * default and is filled in by the caller.
 */
package obfuscated;

import java.util.ArrayList;

/**
 * Settings of one compression run (app.luban CompressHandler): output directory (empty = the
 * external cache's luban_disk_cache, else the app's cache), the images, the result listener (its
 * payload is a ListenerWrapper), the size in KB above which an image is compressed (0 = always) and
 * the filter (when set, empty paths and GIFs are left as they are).
 */
public final class CompressConfig {
    public String outputDir;
    public ArrayList images;
    public TaskCallback listener;
    public int maxSizeKb;
    public ModeDispatcher filter;
}
