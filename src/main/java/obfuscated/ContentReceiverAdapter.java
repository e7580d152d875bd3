/*
 * Adapts the platform OnReceiveContentListener to the AndroidX one. The incoming ContentInfo is
 * wrapped as ContentInfoCompat and passed to the callback. Whatever the callback leaves unconsumed
 * is converted back to a platform ContentInfo.
 */
package obfuscated;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

import androidx.core.view.ContentInfoCompat;

import java.util.Objects;

public final class ContentReceiverAdapter implements OnReceiveContentListener {
    public final androidx.core.view.OnReceiveContentListener callback;

    public ContentReceiverAdapter(androidx.core.view.OnReceiveContentListener callback) {
        this.callback = callback;
    }

    public final ContentInfo onReceiveContent(View view, ContentInfo contentInfo) {
        ContentInfoCompat contentInfoCompat = ContentInfoCompat.toContentInfoCompat(contentInfo);
        ContentInfoCompat remaining = this.callback.onReceiveContent(view, contentInfoCompat);
        // A null return means the callback consumed all of the content.
        if (remaining == null) {
            return null;
        }
        // Getting the same wrapper back means nothing was consumed, so the original platform
        // object is returned without converting it.
        if (remaining == contentInfoCompat) {
            return contentInfo;
        }
        ContentInfo result = remaining.toContentInfo();
        Objects.requireNonNull(result);
        return result;
    }
}
