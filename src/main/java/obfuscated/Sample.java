/*
 * Mutable holder of a float value with an int index and an int weight, all public and set by the
 * constructor.
 */
package obfuscated;

public final class Sample {
    public float value;
    public int index;
    public int weight;
    public Sample(float value, int index, int weight) {
        this.value = value;
        this.index = index;
        this.weight = weight;
    }
}
