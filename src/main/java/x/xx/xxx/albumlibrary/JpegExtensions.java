/*
 * Set of lower-case JPEG file extensions, filled at construction and checked through ordinary
 * HashSet lookups.
 */
package x.xx.xxx.albumlibrary;

import java.util.HashSet;

/**
 * JPEG extensions in both spellings. Lookups are case-sensitive, so only lower case matches.
 */
class JpegExtensions extends HashSet<String> {
    public JpegExtensions() {
        super();
        this.add("jpg");
        this.add("jpeg");
    }
}
