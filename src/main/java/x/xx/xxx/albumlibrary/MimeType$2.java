package x.xx.xxx.albumlibrary;

import java.util.HashSet;

/**
 * PNG extension. Lookups are case-sensitive, so only lower-case "png" matches.
 */
class MimeType$2 extends HashSet<String> {
    public MimeType$2() {
        super();
        this.add("png");
    }
}
