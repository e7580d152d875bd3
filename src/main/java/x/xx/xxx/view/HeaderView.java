/*
 * A shared header bar that inflates its layout with a back button, a title and a right-hand area,
 * which can hold either an image button or a text. The back button and any right button share one
 * click listener built with this view. An owning screen can hold a HeaderListener on the view
 * through setHeaderListener.
 */
package x.xx.xxx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import obfuscated.ButtonClickListener;
import obfuscated.ColorUtils;
import obfuscated.DrawableIds;
import obfuscated.HeaderListener;
import obfuscated.IdRes;
import obfuscated.LayoutRes;

public class HeaderView extends RelativeLayout
{
    public boolean ready;

    public HeaderListener listener;

    public final ButtonClickListener clickListener = new ButtonClickListener(23, this);

    public HeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes.common_header_view, this);

        ready = true;

        ImageButton backBtn = (ImageButton) findViewById(IdRes.imageBack);
        // The back arrow image is set in code, so it overrides any image given in the layout.
        backBtn.setOnClickListener(clickListener);
        backBtn.setImageResource(DrawableIds.back_black);

        // A clickable view consumes touch events, so taps on empty parts of the header do not fall
        // through to views beneath it.
        this.setClickable(true);
    }

    /**
     * id is a drawable resource for the button image. The right text is hidden so the button and
     * the text never show together, and the enclosing right layout is made visible in case it was
     * hidden.
     */
    public final void showRightButton(int id)
    {
        ImageButton rightBtn = (ImageButton) findViewById(IdRes.header_right_btn);
        rightBtn.setVisibility(VISIBLE);
        rightBtn.setOnClickListener(clickListener);
        rightBtn.setImageResource(id);

        findViewById(IdRes.header_right_txt).setVisibility(GONE);

        this.setRightViewVisible(true);
    }

    public void setLeftViewVisible(boolean visible)
    {
        findViewById(IdRes.imageBack).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTextColor(int colorid)
    {
        TextView textView = (TextView) findViewById(IdRes.header_right_txt);
        textView.setTextColor(ColorUtils.getColor(getContext(), colorid));
    }

    public void setHeaderListener(HeaderListener listener)
    {
        this.listener = listener;
    }

    public void setTitle(String text)
    {
        TextView title = (TextView) findViewById(IdRes.header_title_txt);
        title.setText(text);
    }

    public void setTitle(int resid)
    {
        setTitle(getResources().getString(resid));
    }

    /**
     * Shows or hides the whole right container, including whichever button or text it holds.
     */
    public void setRightViewVisible(boolean visible)
    {
        findViewById(IdRes.header_right_layout).setVisibility(visible ? VISIBLE : GONE);
    }

}
