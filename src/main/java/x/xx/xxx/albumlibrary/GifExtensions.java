/*
 * A set seeded with the single entry gif, for checking a file extension by membership.
 */
package x.xx.xxx.albumlibrary;

import java.util.HashSet;

/**
 * GIF extension. Lookups are case-sensitive, so only lower-case "gif" matches.
 */
class GifExtensions extends HashSet<String> {
    public GifExtensions() {
        super();
        this.add("gif");
    }
}
