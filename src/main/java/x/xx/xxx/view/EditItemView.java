/*
 * An editable-setting row that inflates its layout and exposes its title and content texts. It
 * looks up each child by id on every call instead of caching the views.
 */
package x.xx.xxx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import obfuscated.IdRes;
import obfuscated.LayoutRes;

public class EditItemView extends RelativeLayout
{

    public EditItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes.edit_item_view, this);
    }

    public void setTitle(int resid)
    {
        // Resolves the string resource and delegates to the String overload.
        setTitle(getContext().getString(resid));
    }

    public void setTitle(String text)
    {
        TextView title = (TextView) findViewById(IdRes.editTitleText);
        title.setText(text);
    }

    public void setContent(String content)
    {
        TextView contentView = (TextView) findViewById(IdRes.editContentText);
        contentView.setText(content);
    }

    /**
     * Returns the text currently displayed, so it reflects the last setTitle of either overload.
     */
    public String getTitle()
    {
        TextView title = (TextView) findViewById(IdRes.editTitleText);
        return title.getText().toString();
    }
}
