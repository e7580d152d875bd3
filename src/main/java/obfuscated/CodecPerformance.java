/*
 * Decides whether a video codec's declared performance points cover a requested width, height and
 * frame rate, and returns 2 when they do, 1 when they do not, or 0 when the answer should not be
 * used. When the direct check fails, a one-time probe of the AVC decoders decides whether
 * performance points on this device are ignored at all. That answer is cached in the static
 * PerformancePointCoverage.shouldIgnorePerformancePoints and reused by later calls, so the probe
 * runs at most once while the cache holds a value.
 */
package obfuscated;

import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint;
import android.media.MediaFormat;

import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.List;

public abstract class CodecPerformance {
    /**
     * Returns 2 if the capabilities cover the requested size and frame rate, 1 if they do not,
     * and 0 when no performance points are available or they are to be ignored on this device.
     */
    public static int areResolutionAndFrameRateCovered(MediaCodecInfo.VideoCapabilities vCaps,
                                         int width, int height, double frameRate) {
        // A null or empty list returns 0 at once, so callers can tell "unknown" apart from "not
        // covered" without the device probe ever running.
        List<PerformancePoint> points = vCaps.getSupportedPerformancePoints();
        if (points == null || points.isEmpty()) return 0;

        // The frame rate is truncated toward zero, so 29.97 fps is checked as 29.
        PerformancePoint point = new PerformancePoint(width, height, (int) frameRate);

        // The level starts at 1 and is raised to 2 as soon as any single point covers the request;
        // the loop stops at that first match.
        int level = 1;
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i).covers(point)) {
                level = 2;
                break;
            }
        }

        // The device check runs only while no cached answer exists. Its result is stored in
        // PerformancePointCoverage.shouldIgnorePerformancePoints and reused afterwards.
        if (level == 1 && PerformancePointCoverage.shouldIgnorePerformancePoints == null) {
            // 首个带性能点的 AVC 解码器不覆盖基准性能点时，忽略性能点
            boolean ignorePoints = true;

            // From API level 35 the probe is skipped and points are honoured, so an uncovered
            // request keeps level 1.
            if (Util.SDK_INT >= 35) {
                ignorePoints = false;
            } else {
                try {
                    Format.Builder builder = new Format.Builder();
                    builder.setSampleMimeType(MediaFormat.MIMETYPE_VIDEO_AVC);
                    Format format = builder.build();
                    if (format.sampleMimeType != null) {
                        // Only the first decoder that reports a non-empty performance-point list
                        // is examined; decoders without capabilities, video capabilities or points
                        // are passed over, and if none has points, ignorePoints stays true.
                        List<androidx.media3.exoplayer.mediacodec.MediaCodecInfo> codecs = MediaCodecUtil.getDecoderInfosSoftMatch(MediaCodecSelector.DEFAULT, format, false,
                                false);
                        for (int i = 0; i < codecs.size(); i++) {
                            if (codecs.get(i).capabilities != null &&
                                    codecs.get(i).capabilities.getVideoCapabilities() != null) {
                                List<PerformancePoint> decodePoints = codecs.get(i).capabilities.getVideoCapabilities().getSupportedPerformancePoints();
                                if (decodePoints != null && !decodePoints.isEmpty()) {
                                    // The reference point is 1280x720 at 60 fps; if the first
                                    // decoder with points cannot cover it, points are ignored for
                                    // the device, e.g. a decoder whose points stop at 1280x720 at
                                    // 30 fps.
                                    PerformancePoint decoderPoint = new PerformancePoint(1280, 720, 60);
                                    boolean covered = false;
                                    for (int t = 0; t < decodePoints.size(); t++) {
                                        if (decodePoints.get(t).covers(decoderPoint)) {
                                            covered = true;
                                            break;
                                        }
                                    }
                                    ignorePoints = !covered;
                                    break;
                                }
                            }
                        }
                    }
                } catch (MediaCodecUtil.DecoderQueryException e) {
                    // A failed decoder query falls back to ignoring points.
                    ignorePoints = true;
                }
            }

            PerformancePointCoverage.shouldIgnorePerformancePoints = ignorePoints;
            if (ignorePoints) {
                level = 0;
            }
        } else if (level == 1 && PerformancePointCoverage.shouldIgnorePerformancePoints) {
            level = 0;
        }
         return level;
    }
}
