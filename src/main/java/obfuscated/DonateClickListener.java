/*
 * One listener per button of a donate dialog; the action chosen at construction decides between
 * closing, recharging and donating.
 */
package obfuscated;

import android.content.Intent;
import android.view.View;

import x.xx.xxx.activity.RechargeActivity;

/**
 * Clicks of the donate dialog; action picks the view: 0 close and 1 backdrop (close), 2 the
 * balance button (recharge), 3 donate the typed amount, 4 a preset tile (donates the count in
 * its tag).
 */
public final class DonateClickListener implements View.OnClickListener {
    public final DonateDialog dialog;
    public final int action;

    public DonateClickListener(DonateDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
            case 1:
                dialog.dismissDialog();
                break;
            case 2:
                dialog.dismissDialog();
                dialog.activity.startActivity(new Intent(dialog.activity, RechargeActivity.class));
                break;
            case 3: {
                String text = dialog.countInput.getText().toString().trim();
                // Empty input counts as zero and is ignored. Input that parseInt cannot read, such
                // as letters or a number beyond int range, throws NumberFormatException.
                int count = text.length() == 0 ? 0 : Integer.parseInt(text);
                if (count > 0) {
                    dialog.donate(count);
                }
                break;
            }
            default:
                // Every action above 3 lands here, so the clicked view must carry an Integer count
                // as its tag. Unlike typed input, this count is not checked for being positive.
                dialog.donate((Integer) view.getTag());
                break;
        }
    }
}
