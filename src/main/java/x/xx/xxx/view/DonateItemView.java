/*
 * A row view that inflates its layout and shows a count above a description line.
 */
package x.xx.xxx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import obfuscated.IdRes;
import obfuscated.LayoutRes;

public class DonateItemView extends RelativeLayout
{

    public TextView countText;

    public TextView bottomText;

    public DonateItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes.donate_item_view, this);

        countText = (TextView) findViewById(IdRes.countTxt);
        bottomText = (TextView) findViewById(IdRes.bottomTxt);
    }

    public void setCount(int count, String desc)
    {
        // The count is also stored as the view tag, boxed as an Integer, so click handlers can
        // read the value back without parsing the text.
        setTag(count);
        countText.setText(String.valueOf(count));
        bottomText.setText(desc);
    }

}
