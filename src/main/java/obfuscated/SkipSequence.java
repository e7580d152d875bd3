package obfuscated;

import kotlin.sequences.Sequence;

/**
 * Stands for kotlin.sequences.DropSequence (its fields are private): only the members
 * SkippingIterator reads. source = sequence, count = count.
 */
public final class SkipSequence {
    public final Sequence source;
    public final int count;

    public SkipSequence(Sequence source, int count) {
        this.source = source;
        this.count = count;
    }
}
