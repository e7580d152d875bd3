package x.xx.xxx.albumlibrary;

import java.util.HashSet;

/**
 * GIF extension. Lookups are case-sensitive, so only lower-case "gif" matches.
 */
class MimeType$3 extends HashSet<String> {
    public MimeType$3() {
        super();
        this.add("gif");
    }
}
