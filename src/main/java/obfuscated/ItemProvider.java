/*
 * Declares the track, endTracks and seekMap callbacks of an extractor output and exposes
 * ExtractorOutput.PLACEHOLDER as a constant.
 */
package obfuscated;

import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

public interface ItemProvider {
    public static final ExtractorOutput PLACEHOLDER = ExtractorOutput.PLACEHOLDER;

    void endTracks();

    TrackOutput track(int id, int type);

    void seekMap(SeekMap seekMap);
}
