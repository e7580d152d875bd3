/*
 * Plain name and count holder; setTid accepts a value but stores nothing.
 */
package obfuscated;

public final class NameCount {
    public String name;
    public int count;

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTid(String tid) {
    }
}
