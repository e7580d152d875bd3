package obfuscated;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The share popup: contentView is the view saved as the share image (RunnableTask 19); sharing is
 * set while that is pending, so repeat taps on the save button queue it once.
 */
public class SharePopup extends Dialog {
    public View contentView;
    public boolean sharing;

    public SharePopup(Context context) {
        super(context);
    }
}
