package obfuscated;

/**
 * A mutable holder. Fields may change after construction.
 */
public final class Sample {
    public float scale;
    public int index;
    public int count;
    public Sample(float scale, int index, int count) {
        this.scale = scale;
        this.index = index;
        this.count = count;
    }
}
