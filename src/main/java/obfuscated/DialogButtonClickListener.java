package obfuscated;

import android.os.Handler;
import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int action;
    public final SharePopup dialog;

    public DialogButtonClickListener(SharePopup promptDialog, int i) {
        this.action = i;
        this.dialog = promptDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SharePopup promptDialog = this.dialog;
        switch (i) {
            case 0:
                // Action 0 schedules the task 100 ms later only once; sharing keeps repeat
                // taps from queueing it again. Any other action dismisses at once.
                if (!promptDialog.sharing) {
                    // A Handler made with no arguments posts to the looper of the thread running
                    // onClick.
                    new Handler().postDelayed(new RunnableTask(19, promptDialog), 100L);
                    promptDialog.sharing = true;
                    return;
                }
                return;
            default:
                promptDialog.dismiss();
                return;
        }
    }
}
