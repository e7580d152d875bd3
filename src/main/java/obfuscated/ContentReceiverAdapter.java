package obfuscated;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

import java.util.Objects;

public final class ContentReceiverAdapter implements OnReceiveContentListener {
    public final ContentHandler callback;

    public ContentReceiverAdapter(ContentHandler ContentHandler) {
        this.callback = ContentHandler;
    }

    /**
     * A null result means all content was consumed. The same wrapper back means nothing changed,
     * so the original is returned. Anything else is converted back.
     */
    public final ContentInfo onReceiveContent(View view, ContentInfo contentInfo) {
        ContentPayload2 contentInfoCompat = new ContentPayload2(new ContentInfoWrapper(contentInfo));
        // The callback must be a DefaultContentHandler or the cast throws.
        ContentPayload2 onReceiveContent = ((DefaultContentHandler) this.callback).filter(view, contentInfoCompat);
        if (onReceiveContent == null) {
            return null;
        }
        if (onReceiveContent == contentInfoCompat) {
            return contentInfo;
        }
        ContentInfo result = onReceiveContent.wrapper.toContentInfo();
        Objects.requireNonNull(result);
        return result;
    }
}
