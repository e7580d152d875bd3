/*
 * Tints a view's background from two sources: a tint the caller sets through the setSupport
 * methods (backgroundTint) and an internal tint that DrawableTintManager links to the background
 * resource id (internalBackgroundTint). loadFromAttributes reads the background and tint
 * attributes from XML, setBackgroundResource and reset update the resource id and internal tint,
 * and changes end in applySupportBackgroundTint. That method tints the current background drawable
 * with one winning tint: the view's own tint list or mode when an internal tint exists, otherwise
 * the caller's tint, otherwise the internal one.
 */
package obfuscated;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.R;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintInfo;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;

public final class BackgroundTintHelper {
   public final View view;
   public final DrawableTintManager drawableManager;
   /**
    * -1 marks that no background resource id is known.
    */
   public int backgroundResId = -1;
   public TintInfo backgroundTint;
   public TintInfo internalBackgroundTint;
   /**
    * Scratch TintInfo kept between calls so applySupportBackgroundTint does not allocate each
    * time.
    */
   public TintInfo tmpInfo;

   public BackgroundTintHelper(View view) {
      this.view = view;
      this.drawableManager = DrawableTintManager.get();
   }

   public final void loadFromAttributes(AttributeSet set, int defStyleAttr) {
      Context context = this.view.getContext();
      TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, set, R.styleable.ViewBackgroundHelper, defStyleAttr, 0);
      View targetView = this.view;
      ViewCompat.saveAttributeDataForStyleable(targetView, targetView.getContext(), R.styleable.ViewBackgroundHelper, set, attributes.getWrappedTypeArray(), defStyleAttr, 0);

      try {
         if (attributes.hasValue(R.styleable.ViewBackgroundHelper_android_background)) {
            this.backgroundResId = attributes.getResourceId(R.styleable.ViewBackgroundHelper_android_background, -1);
            DrawableTintManager manager = this.drawableManager;
            ColorStateList tintList;
            // Tint list lookups on the shared manager are made while holding its monitor.
            synchronized(manager) {
               tintList = manager.getTintList(this.view.getContext(), this.backgroundResId);
            }

            // When the resource has no associated tint list, any existing internal tint is left
            // unchanged.
            if (tintList != null) {
               this.setInternalBackgroundTint(tintList);
            }
         }

         if (attributes.hasValue(R.styleable.ViewBackgroundHelper_backgroundTint)) {
            ViewCompat.setBackgroundTintList(this.view, attributes.getColorStateList(R.styleable.ViewBackgroundHelper_backgroundTint));
         }
         if (attributes.hasValue(R.styleable.ViewBackgroundHelper_backgroundTintMode)) {
            // A missing attribute value gives -1 here, and the null default means an unrecognised
            // mode yields null.
            ViewCompat.setBackgroundTintMode(this.view, DrawableUtils.parseTintMode(attributes.getInt(R.styleable.ViewBackgroundHelper_backgroundTintMode, -1), null));
         }
      } finally {
         // Recycling in finally returns the typed array even if reading an attribute throws.
         attributes.recycle();
      }
   }

   public final void setBackgroundResource(int backgroundResId) {
      this.backgroundResId = backgroundResId;
      ColorStateList colorStateList = null;
      // If no manager is available the tint stays null, which clears the internal tint below.
      if (this.drawableManager != null) {
         Context context = this.view.getContext();
         DrawableTintManager manager = this.drawableManager;
         synchronized(manager) {
            colorStateList = manager.getTintList(context, backgroundResId);
         }
      }
      
      setInternalBackgroundTint(colorStateList);
      applySupportBackgroundTint();
   }

   public final void reset() {
      backgroundResId = -1;
      setInternalBackgroundTint(null);
      applySupportBackgroundTint();
   }

   /**
    * A null tint discards the internal TintInfo entirely; a non-null tint reuses the existing
    * object.
    */
   public final void setInternalBackgroundTint(ColorStateList tint) {
      if (tint != null) {
         if (internalBackgroundTint == null) {
            internalBackgroundTint = new TintInfo();
         }

         TintInfo internalBackgroundTint = this.internalBackgroundTint;
         internalBackgroundTint.mTintList = tint;
         internalBackgroundTint.mHasTintList = true;
      } else {
         internalBackgroundTint = null;
      }

      applySupportBackgroundTint();
   }

   public final void applySupportBackgroundTint() {
      Drawable background = view.getBackground();
      if (background != null) {
         boolean compatTintEnabled;
         // The view-level tint is only consulted when an internal tint exists; otherwise the code
         // goes straight to the caller and internal tints.
         if (internalBackgroundTint != null) {
            compatTintEnabled = true;
         } else {
            compatTintEnabled = false;
         }
         if (compatTintEnabled) {
            if (tmpInfo == null) {
               tmpInfo = new TintInfo();
            }
            TintInfo tmpInfo = this.tmpInfo;
            tmpInfo.mTintList = null;
            tmpInfo.mHasTintList = false;
            tmpInfo.mTintMode = null;
            tmpInfo.mHasTintMode = false;
            View view = this.view;
            ColorStateList tint = ViewCompat.getBackgroundTintList(view);
            if (tint != null) {
               tmpInfo.mHasTintList = true;
               tmpInfo.mTintList = tint;
            }
            PorterDuff.Mode tintMode = ViewCompat.getBackgroundTintMode(view);
            if (tintMode != null) {
               tmpInfo.mHasTintMode = true;
               tmpInfo.mTintMode = tintMode;
            }
            // Example: with an internal tint present and the view reporting a tint list, tmpInfo
            // is applied and the method returns, so backgroundTint is ignored.
            if (tmpInfo.mHasTintList || tmpInfo.mHasTintMode) {
               DrawableTintManager.tintDrawable(background, tmpInfo, this.view.getDrawableState());
               compatTintEnabled = true;
            } else {
               compatTintEnabled = false;
            }
            if (compatTintEnabled) {
               return;
            }
         }
         // A caller-set tint takes precedence over the resource-derived internal tint.
         if (backgroundTint != null) {
            DrawableTintManager.tintDrawable(background, backgroundTint, this.view.getDrawableState());
         } else if (internalBackgroundTint != null) {
            DrawableTintManager.tintDrawable(background, internalBackgroundTint, this.view.getDrawableState());
         }
      }
   }

   /**
    * Only the list is replaced; a previously set mode stays in the same TintInfo.
    */
   public final void setSupportBackgroundTintList(ColorStateList tint) {
      if (this.backgroundTint == null) {
         this.backgroundTint = new TintInfo();
      }

      TintInfo backgroundTint = this.backgroundTint;
      backgroundTint.mTintList = tint;
      backgroundTint.mHasTintList = true;
      this.applySupportBackgroundTint();
   }

   /**
    * Returns null until a caller has set a tint list or mode.
    */
   public final ColorStateList getSupportBackgroundTintList() {
      ColorStateList tintList;
      if (this.backgroundTint != null) {
         tintList = this.backgroundTint.mTintList;
      } else {
         tintList = null;
      }

      return tintList;
   }

   /**
    * Only the mode is replaced; a previously set list stays in the same TintInfo.
    */
   public final void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
      if (this.backgroundTint == null) {
         this.backgroundTint = new TintInfo();
      }

      TintInfo backgroundTint = this.backgroundTint;
      backgroundTint.mTintMode = tintMode;
      backgroundTint.mHasTintMode = true;
      this.applySupportBackgroundTint();
   }

   public final PorterDuff.Mode getSupportBackgroundTintMode() {
      PorterDuff.Mode tintMode;
      if (this.backgroundTint != null) {
         tintMode = this.backgroundTint.mTintMode;
      } else {
         tintMode = null;
      }

      return tintMode;
   }
}
