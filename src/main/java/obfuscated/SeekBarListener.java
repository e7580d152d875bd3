/*
 * Copies the slider position into moneyText on every change, whether it comes from the user or
 * from code; touch start and stop are ignored.
 */
package obfuscated;

import android.widget.SeekBar;

import x.xx.xxx.activity.AddWorksActivity;

/**
 * AddWorksActivity's price slider: the chosen unlock price is shown as "<n>B" (0 = free).
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AddWorksActivity activity;

    public SeekBarListener(AddWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress is shown as it is, so 25 becomes "25B". String.format uses the default
        // locale, so the digits follow it.
        activity.moneyText.setText(String.format("%dB", progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
