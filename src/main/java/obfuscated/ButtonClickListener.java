package obfuscated;

import android.view.View;

import x.xx.xxx.activity.MainActivity;

/**
 * Click handling of several screens; kind selects it: 11 the main screen's tab bar.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 11: {
                MainActivity activity = (MainActivity) target;
                int id = view.getId();
                if (id == IdRes.tabHomeLayout) {
                    activity.setCurrentTab(0);
                } else if (id == IdRes.tabFindLayout) {
                    activity.setCurrentTab(1);
                } else if (id == IdRes.tabMsgLayout) {
                    activity.setCurrentTab(3);
                } else if (id == IdRes.tabPersonLayout) {
                    activity.setCurrentTab(4);
                }
                return;
            }
            default:
        }
    }
}
