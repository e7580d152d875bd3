/*
 * A text view that applies a link colour taken from a colour resource and attaches a text watcher
 * built with this view. It also stores a link click listener and a tag-check flag for other code
 * to read. Its scrollTo does nothing, so the text never scrolls inside the view.
 */
package x.xx.xxx.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import obfuscated.ColorRes;
import obfuscated.ColorUtils;
import obfuscated.LinkClickListener;
import obfuscated.LinkTextWatcher;

public class LinkTextView extends AppCompatTextView
{
    public boolean textChanged;

    public boolean openTagCheck;

    public int linkColor;

    public LinkClickListener linkListener;

    {
        // The blue default is replaced by the resource colour in the constructor.
        linkColor = Color.BLUE;
    }

    public LinkTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);

        LinkTextWatcher watcher = new LinkTextWatcher(7, this);

        linkColor = ColorUtils.getColor(context, ColorRes.orange);
        setLinkTextColor(linkColor);

        // The flag is cleared before the watcher is attached.
        textChanged = false;
        addTextChangedListener(watcher);
    }

    public void setOnLinkClickListener(LinkClickListener linkListener)
    {
        this.linkListener = linkListener;
    }

    public void setOpenTagCheck(boolean openTagCheck)
    {
        this.openTagCheck = openTagCheck;
    }

    @Override
    public void setText(CharSequence text, BufferType type)
    {
        super.setText(text, type);
    }

    @Override
    public final void scrollTo(int x, int y)
    {
    }

}
