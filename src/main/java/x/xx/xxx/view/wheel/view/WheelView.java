/*
 * NumberPicker that shows a list of texts: the items become the displayed values over the range 0
 * to size minus one, and the current item is the picker's value. Child focus is blocked and
 * wrapping is off.
 */
package x.xx.xxx.view.wheel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * The wheel of the app's picker dialog (ActionOwner): a scrolling list of texts, one of which is
 * current.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setItems(List items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        // The texts are cleared before the range changes, so the old texts never meet the new
        // range. An empty list leaves the range 0 to 0 with no texts.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, texts.length - 1));
        setDisplayedValues(texts.length > 0 ? texts : null);
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }
}
