/*
 * One shared Boolean cache that starts as null until a reader fills it. Reads and writes are not
 * synchronized.
 */
package obfuscated;

/**
 * Stands for the private static cache shouldIgnorePerformancePoints of
 * androidx.media3.exoplayer.mediacodec.MediaCodecPerformancePointCoverageProvider (a package-private
 * class), which CodecPerformance reads and fills.
 */
public final class PerformancePointCoverage {
    public static Boolean shouldIgnorePerformancePoints;
}
