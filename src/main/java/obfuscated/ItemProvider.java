package obfuscated;

import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

public interface ItemProvider {
    /**
     * A single shared instance, created when the interface is first initialised.
     */
    public static final ExtractorOutput DEFAULT_INSTANCE = ExtractorOutput.PLACEHOLDER;

    void clear();

    TrackOutput getItem(int first, int second);

    void setListener(SeekMap listener);
}
