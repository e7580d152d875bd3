package x.xx.xxx.albumlibrary;

import java.util.HashSet;

/**
 * JPEG extensions in both spellings. Lookups are case-sensitive, so only lower case matches.
 */
class MimeType$1 extends HashSet<String> {
    public MimeType$1() {
        super();
        this.add("jpg");
        this.add("jpeg");
    }
}
