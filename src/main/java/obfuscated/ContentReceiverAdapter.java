package obfuscated;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

import androidx.core.view.ContentInfoCompat;

import java.util.Objects;

public final class ContentReceiverAdapter implements OnReceiveContentListener {
    public final androidx.core.view.OnReceiveContentListener callback;

    public ContentReceiverAdapter(androidx.core.view.OnReceiveContentListener ContentHandler) {
        this.callback = ContentHandler;
    }

    /**
     * A null result means all content was consumed. The same wrapper back means nothing changed,
     * so the original is returned. Anything else is converted back.
     */
    public final ContentInfo onReceiveContent(View view, ContentInfo contentInfo) {
        ContentInfoCompat contentInfoCompat = ContentInfoCompat.toContentInfoCompat(contentInfo);
        ContentInfoCompat onReceiveContent = this.callback.onReceiveContent(view, contentInfoCompat);
        if (onReceiveContent == null) {
            return null;
        }
        if (onReceiveContent == contentInfoCompat) {
            return contentInfo;
        }
        ContentInfo result = onReceiveContent.toContentInfo();
        Objects.requireNonNull(result);
        return result;
    }
}
