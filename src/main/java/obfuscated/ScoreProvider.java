/*
 * Maps any object to an int score that a comparator can rank by.
 */
package obfuscated;

/**
 * Stands for androidx.media3.exoplayer.mediacodec.MediaCodecUtil$ScoreProvider (private in media3):
 * only the member ScoreComparator uses.
 */
public interface ScoreProvider {
    int getScore(Object t);
}
