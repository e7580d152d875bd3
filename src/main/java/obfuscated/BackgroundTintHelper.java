package obfuscated;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

/**
 * Tracks two tints for the view's background. One is a default tint looked up from the background
 * resource. The other is a support tint set through the setters. The helper applies them to the
 * current background drawable.
 */
public final class BackgroundTintHelper {
   public final View view;
   public final DrawableTintManager drawableManager;
   /**
    * -1 means no background resource id is known.
    */
   public int backgroundResId = -1;
   public TintState tintInfo;
   public TintState backgroundTintInfo;
   public TintState tmpInfo;

   public BackgroundTintHelper(View view) {
      this.view = view;
      DrawableTintManager manager = DrawableTintManager.get();
      this.drawableManager = manager;
   }

   public final void loadFromAttributes(AttributeSet set, int defStyleAttr) {
      Context context = this.view.getContext();
      StyledAttributes attributes = StyledAttributes.obtain(context, set, StyleableAttrs.ViewBackgroundHelper, defStyleAttr);
      View targetView = this.view;
      TypedArray viewAttributes = (TypedArray) attributes.array;
      ViewSupport.saveAttributeData(targetView, targetView.getContext(), StyleableAttrs.ViewBackgroundHelper, set, viewAttributes, defStyleAttr);

      // The finally block recycles the attributes even if a read throws.
      try {
         if (attributes.hasValue(StyleableAttrs.ViewBackgroundHelper_android_background)) {
            this.backgroundResId = attributes.getResourceId(StyleableAttrs.ViewBackgroundHelper_android_background, -1);
            DrawableTintManager manager = this.drawableManager;
            Context backgroundContext = this.view.getContext();
            int background = this.backgroundResId;
            ColorStateList tintList;
            // Tint lookups go through the shared manager under its lock, here and in
            // setBackgroundResource.
            synchronized(manager) {
               tintList = manager.resourceManager.getTintList(backgroundContext, background);
            }

            // A missing default tint leaves any earlier one in place here. setBackgroundResource
            // instead clears it.
            if (tintList != null) {
               this.setInternalBackgroundTint(tintList);
            }
         }

         if (attributes.hasValue(StyleableAttrs.ViewBackgroundHelper_backgroundTint)) {
            ViewSupport.setBackgroundTintList(this.view, attributes.getColorStateList(StyleableAttrs.ViewBackgroundHelper_backgroundTint));
         }
         if (attributes.hasValue(StyleableAttrs.ViewBackgroundHelper_backgroundTintMode)) {
            // hasValue is checked first, so the -1 default is not reached in practice.
            ViewSupport.setBackgroundTintMode(this.view, DrawableSupport.parseTintMode(attributes.getInt(StyleableAttrs.ViewBackgroundHelper_backgroundTintMode, -1), null));
         }
      } finally {
         attributes.recycle();
      }
   }

   public final void setBackgroundResource(int backgroundResId) {
      this.backgroundResId = backgroundResId;
      ColorStateList colorStateList = null;
      // With a null manager the tint stays null, which clears the default tint.
      if (this.drawableManager != null) {
         Context context = this.view.getContext();
         DrawableTintManager manager = this.drawableManager;
         synchronized(manager) {
            colorStateList = manager.resourceManager.getTintList(context, backgroundResId);
         }
      }
      
      setInternalBackgroundTint(colorStateList);
      applySupportBackgroundTint();
   }

   /**
    * Forgets the background resource and its default tint, then reapplies.
    */
   public final void reset() {
      backgroundResId = -1;
      setInternalBackgroundTint(null);
      applySupportBackgroundTint();
   }

   /**
    * Null clears the default tint. Non-null reuses the existing holder and marks its list as set.
    */
   public final void setInternalBackgroundTint(ColorStateList tint) {
      if (tint != null) {
         if (backgroundTintInfo == null) {
            backgroundTintInfo = new TintState();
         }

         TintState backgroundTintInfo = this.backgroundTintInfo;
         backgroundTintInfo.tintList = tint;
         backgroundTintInfo.hasTintList = true;
      } else {
         backgroundTintInfo = null;
      }

      applySupportBackgroundTint();
   }

   /**
    * Without a background nothing is tinted. When a default tint exists and the view carries its
    * own tint list or mode, only that is applied. Otherwise the support tint wins over the default
    * tint.
    */
   public final void applySupportBackgroundTint() {
      Drawable background = view.getBackground();
      if (background != null) {
         boolean compatTintEnabled;
         if (backgroundTintInfo != null) {
            compatTintEnabled = true;
         } else {
            compatTintEnabled = false;
         }
         if (compatTintEnabled) {
            if (tmpInfo == null) {
               tmpInfo = new TintState();
            }
            TintState tmpInfo = this.tmpInfo;
            // tmpInfo is reused, so it is cleared on each call to keep values from the previous
            // call from leaking in.
            tmpInfo.tintList = null;
            tmpInfo.hasTintList = false;
            tmpInfo.tintMode = null;
            tmpInfo.hasTintMode = false;
            View view = this.view;
            WeakHashMap viewMap = ViewSupport.viewMap;
            ColorStateList tint = ViewTintSupport.getBackgroundTintList(view);
            if (tint != null) {
               tmpInfo.hasTintList = true;
               tmpInfo.tintList = tint;
            }
            PorterDuff.Mode tintMode = ViewTintSupport.getBackgroundTintMode(view);
            if (tintMode != null) {
               tmpInfo.hasTintMode = true;
               tmpInfo.tintMode = tintMode;
            }
            if (tmpInfo.hasTintList || tmpInfo.hasTintMode) {
               DrawableTintManager.tintDrawable(background, tmpInfo, this.view.getDrawableState());
               compatTintEnabled = true;
            } else {
               compatTintEnabled = false;
            }
            if (compatTintEnabled) {
               return;
            }
         }
         // An explicit support tint takes precedence over the resource default.
         if (tintInfo != null) {
            DrawableTintManager.tintDrawable(background, tintInfo, this.view.getDrawableState());
         } else if (backgroundTintInfo != null) {
            DrawableTintManager.tintDrawable(background, backgroundTintInfo, this.view.getDrawableState());
         }
      }
   }

   /**
    * Marks the list as set even when tint is null. The holder is created on first use.
    */
   public final void setSupportBackgroundTintList(ColorStateList tint) {
      if (this.tintInfo == null) {
         this.tintInfo = new TintState();
      }

      TintState tintInfo = this.tintInfo;
      tintInfo.tintList = tint;
      tintInfo.hasTintList = true;
      this.applySupportBackgroundTint();
   }

   /**
    * Returns null when no support tint was ever set.
    */
   public final ColorStateList getSupportBackgroundTintList() {
      ColorStateList tintList;
      if (this.tintInfo != null) {
         tintList = this.tintInfo.tintList;
      } else {
         tintList = null;
      }

      return tintList;
   }

   /**
    * Marks the mode as set even when tintMode is null, then reapplies.
    */
   public final void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
      if (this.tintInfo == null) {
         this.tintInfo = new TintState();
      }

      TintState tintInfo = this.tintInfo;
      tintInfo.tintMode = tintMode;
      tintInfo.hasTintMode = true;
      this.applySupportBackgroundTint();
   }

   public final PorterDuff.Mode getSupportBackgroundTintMode() {
      PorterDuff.Mode tintMode;
      if (this.tintInfo != null) {
         tintMode = this.tintInfo.tintMode;
      } else {
         tintMode = null;
      }

      return tintMode;
   }
}
