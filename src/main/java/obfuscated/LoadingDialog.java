/*
 * Builds a modal loading dialog from an inflated layout, exposing its message TextView so callers
 * can set the text.
 */
package obfuscated;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public final class LoadingDialog extends Dialog {

    public final TextView messageView;

    public LoadingDialog(Context context) {
        super(
                context,
                StyleRes.loading_dialog_bg_style
        );

        View contentView = LayoutInflater.from(context).inflate(
                LayoutRes.loading_layout,
                null
        );

        messageView = contentView.findViewById(IdRes.msg_txt);

        setContentView(contentView);

        // Neither an outside touch nor the back key dismisses it, so it must be dismissed from
        // code.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
