/*
 * Static helpers forward content-receiving calls to View's platform methods. They convert between
 * ContentInfoCompat and the platform ContentInfo in both directions.
 */
package obfuscated;

import android.view.ContentInfo;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

import java.util.Objects;

public abstract class ReceiveContentCompat {
    public static String[] getMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    public static ContentInfoCompat receiveContent(View view, ContentInfoCompat payload) {
        ContentInfo info = payload.toContentInfo();
        Objects.requireNonNull(info);
        ContentInfo result = view.performReceiveContent(info);
        // A null result means the view consumed all of the content, so null is passed back.
        if(result == null) {
            return null;
        } else {
            // If the view hands back the same object it was given, the original payload is
            // returned instead of a new wrapper.
            if(result != info) {
                payload = ContentInfoCompat.toContentInfoCompat(result);
            }

            return payload;
        }
    }

    public static void setOnReceiveContentListener(View view, String[] mimeTypes, OnReceiveContentListener listener) {
        // A null listener clears the registration. Any other listener is wrapped in
        // ContentReceiverAdapter before it is registered.
        if(listener == null) {
            view.setOnReceiveContentListener(mimeTypes, null);
        } else {
            view.setOnReceiveContentListener(mimeTypes, new ContentReceiverAdapter(listener));
        }

    }
}
