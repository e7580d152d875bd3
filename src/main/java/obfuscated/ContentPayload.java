package obfuscated;

import android.content.ClipData;
import android.view.ContentInfo;

// Specifies the content for a clip.
public interface ContentPayload {
    ClipData getClip();
    int getSource();
    int getFlags();
    /**
     * Exposes the same content both as separate clip, source and flags and as a single
     * ContentInfo.
     */
    ContentInfo getContentInfo();
}
