package obfuscated;

import android.os.Handler;
import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int action;
    public final SharePopup dialog;

    public DialogButtonClickListener(SharePopup dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Action 0 schedules the task 100 ms later only once; sharing keeps repeat
                // taps from queueing it again. Any other action dismisses at once.
                if (!dialog.sharing) {
                    // A Handler made with no arguments posts to the looper of the thread running
                    // onClick.
                    new Handler().postDelayed(new RunnableTask(19, dialog), 100L);
                    dialog.sharing = true;
                    return;
                }
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
