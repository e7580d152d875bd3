/*
 * Immutable pairing of a source sequence with how many leading elements to drop before iteration.
 */
package obfuscated;

import kotlin.sequences.Sequence;

/**
 * Stands for kotlin.sequences.DropSequence (its fields are private): only the members
 * SkippingIterator reads, sequence and count.
 */
public final class SkipSequence {
    public final Sequence sequence;
    public final int count;

    public SkipSequence(Sequence sequence, int count) {
        this.sequence = sequence;
        this.count = count;
    }
}
