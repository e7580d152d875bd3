/*
 * Set holding the single PNG extension, filled at construction and checked as a HashSet.
 */
package x.xx.xxx.albumlibrary;

import java.util.HashSet;

/**
 * PNG extension. Lookups are case-sensitive, so only lower-case "png" matches.
 */
class PngExtensions extends HashSet<String> {
    public PngExtensions() {
        super();
        this.add("png");
    }
}
