package obfuscated;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
    public final pm0 scorer;

    public ScoreComparator(pm0 scorer) {
        this.scorer = scorer;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        pm0 scorer = this.scorer;
        // Returns a negative value when obj2 scores lower, so higher-scoring items sort first.
        return scorer.d(obj2) - scorer.d(obj);
    }
}
