/*
 * Sorts objects by descending ScoreProvider score. compare returns score(second) minus
 * score(first), so scores 5 and 3 give -2 and the 5 sorts first.
 */
package obfuscated;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
    public final ScoreProvider scorer;

    public ScoreComparator(ScoreProvider scorer) {
        this.scorer = scorer;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ScoreProvider scorer = this.scorer;
        return scorer.getScore(obj2) - scorer.getScore(obj);
    }
}
