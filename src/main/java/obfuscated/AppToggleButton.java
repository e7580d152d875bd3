/*
 * A ToggleButton with AppCompat background tinting: a BackgroundTintHelper and a TextHelper are
 * built in the constructor from the same attributes and default toggle style, and the overrides
 * forward background changes, tint settings and drawable-state changes to them. Each override
 * checks for a null helper because the superclass constructor can call overridden methods before
 * these final fields are assigned.
 */
package obfuscated;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import androidx.appcompat.widget.ThemeUtils;
import androidx.core.view.TintableBackgroundView;

public final class AppToggleButton extends ToggleButton implements TintableBackgroundView
{
    public final BackgroundTintHelper backgroundHelper;

    public final TextHelper textHelper;

    public AppToggleButton(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet, android.R.attr.buttonStyleToggle);

        // Checks that the context's theme is an AppCompat theme.
        ThemeUtils.checkAppCompatTheme(this, getContext());

        backgroundHelper = new BackgroundTintHelper(this);
        backgroundHelper.loadFromAttributes(attributeSet, android.R.attr.buttonStyleToggle);

        textHelper = new TextHelper(this);
        textHelper.loadFromAttributes(attributeSet, android.R.attr.buttonStyleToggle);
    }

    @Override
    public void drawableStateChanged()
    {
        // Tints are reapplied after each state change, such as checked or pressed, so they match
        // the new drawable state.
        super.drawableStateChanged();

        if (backgroundHelper != null)
        {
            backgroundHelper.applySupportBackgroundTint();
        }

        if (textHelper != null)
        {
            textHelper.applyCompoundDrawablesTints();
        }
    }

    public ColorStateList getSupportBackgroundTintList()
    {
        // Returns null while the helper is absent, as during superclass construction.
        return backgroundHelper != null ? backgroundHelper.getSupportBackgroundTintList() : null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode()
    {
        return backgroundHelper != null ? backgroundHelper.getSupportBackgroundTintMode() : null;
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable)
    {
        // A drawable set directly makes the helper reset, whereas setBackgroundResource passes the
        // id on.
        super.setBackgroundDrawable(drawable);
        if (backgroundHelper != null)
        {
            backgroundHelper.reset();
        }
    }

    @Override
    public void setBackgroundResource(int resId)
    {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null)
        {
            backgroundHelper.setBackgroundResource(resId);
        }
    }

    @Override
    public void setSupportBackgroundTintList(ColorStateList tintList)
    {
        if (backgroundHelper != null)
        {
            backgroundHelper.setSupportBackgroundTintList(tintList);
        }
    }

    @Override
    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode)
    {
        if (backgroundHelper != null)
        {
            backgroundHelper.setSupportBackgroundTintMode(tintMode);
        }
    }
}
