/*
 * Serves as one square cell of the album picker grid. It holds the thumbnail, check button, masks
 * and duration badge, and repaints them for whichever MediaItem it is bound to. setImageView must
 * run before setItem, because setItem reads pickerState and the child views that setImageView
 * stores. setItem reads the shared SelectionState: selectedItems and indexMap decide the check
 * state and the number shown. setItem also keeps infoMap pointing from a URI string to the button
 * that shows it. Items with id -1 or -2 load the camera or add placeholder and never show the
 * check controls.
 */
package x.xx.xxx.albumlibrary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import obfuscated.ActivityGuard;
import obfuscated.DrawableIds;
import obfuscated.ItemClickListener;
import obfuscated.MediaItem;
import obfuscated.PickerConfig;
import obfuscated.PickerOptions;
import obfuscated.SelectionState;

public class GridViewItemRelativeLayout extends RelativeLayout {
    public ImageView imageView;
    public Button checkButton;
    public View selectedMask;
    public View disabledMask;
    public View priceContainer;
    public TextView priceText;
    public int position;
    public MediaItem item;
    public SelectionState pickerState;

    public GridViewItemRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public int getPosition() {
        return this.position;
    }

    // square cell: the height follows the width
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any height the parent offers is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setImageView(ImageView imageView, View selectedMask, View disabledMask, Button checkButton, View priceContainer, TextView priceText, SelectionState pickerState) {
        this.imageView = imageView;
        // getWidth and getHeight return 0 until this view has been laid out, so these minimums
        // only matter if it is called afterwards.
        imageView.setMinimumWidth(this.getWidth());
        imageView.setMinimumHeight(this.getHeight());
        this.selectedMask = selectedMask;
        this.disabledMask = disabledMask;
        this.checkButton = checkButton;
        this.priceText = priceText;
        this.priceContainer = priceContainer;
        this.pickerState = pickerState;
        // Both listeners receive this cell: code 0 goes on the image and code 1 on the check
        // button.
        imageView.setOnClickListener(new ItemClickListener(this, 0));
        // In single-pick mode (min 0, max 1) the check button and both masks are hidden, and the
        // button gets no click listener.
        boolean isSelectSingle = pickerState.options.minSelectable == 0 && pickerState.options.maxSelectable == 1;
        if (isSelectSingle) {
            checkButton.setVisibility(View.GONE);
            selectedMask.setVisibility(View.GONE);
            disabledMask.setVisibility(View.GONE);
        } else {
            checkButton.setOnClickListener(new ItemClickListener(this, 1));
        }

    }

    public void setItem(MediaItem item) {
        this.item = item;
        PickerOptions options = this.pickerState.options;
        boolean isSelectSingle = options.minSelectable == 0 && options.maxSelectable == 1;
        // The check controls appear only in multi-select mode and only for items other than ids -1
        // and -2.
        if (!isSelectSingle && item.id != -1L && item.id != -2L) {
            this.checkButton.setVisibility(View.VISIBLE);
            Uri uri = item.getUri();
            boolean selected = this.pickerState.selectedItems.contains(uri);
            this.selectedMask.setVisibility(selected ? View.VISIBLE : View.GONE);
            String keyUri = uri.toString();
            if (selected) {
                this.checkButton.setBackgroundResource(DrawableIds.btn_check_purple_onphotopicker);
                this.checkButton.setTag(keyUri);
                // infoMap maps a URI string to the button now showing it. The tag records
                // which key this reused view registered.
                this.pickerState.infoMap.put(keyUri, this.checkButton);
                String positionKey = uri.toString();
                // Shows the selection order, or -1 when the URI has no entry in indexMap.
                int selectPosition = this.pickerState.indexMap.containsKey(positionKey)
                        ? ((Integer) this.pickerState.indexMap.get(positionKey)).intValue() : -1;
                // For example, indexMap holding 2 for this URI shows "2" on the button.
                this.checkButton.setText(String.valueOf(selectPosition));
            } else {
                this.checkButton.setBackgroundResource(DrawableIds.btn_check_transparent_onphotopicker);
                this.checkButton.setText("");
                // A recycled cell may still carry the key of the item it showed before. The key is
                // dropped so infoMap does not point at a view that shows another item.
                Object oldKeyUri = this.checkButton.getTag();
                if (oldKeyUri != null) {
                    this.checkButton.setTag(null);
                    String oldKey = (String) oldKeyUri;
                    if (this.pickerState.infoMap.containsKey(oldKey)) {
                        this.pickerState.infoMap.remove(oldKey);
                    }
                }
            }

            // An item is enabled only if more may be picked or it is already selected. It must also
            // match currentType whenever something is already selected.
            boolean canSelect = (this.pickerState.enabled || selected) && (this.pickerState.selectedItems.size() <= 0 || this.pickerState.currentType == item.type);
            this.disabledMask.setVisibility(canSelect ? View.GONE : View.VISIBLE);
            this.checkButton.setEnabled(canSelect);
        } else {
            this.checkButton.setVisibility(View.GONE);
            this.selectedMask.setVisibility(View.GONE);
        }

        // Only type 3 shows the badge, with item.duration formatted by ActivityGuard.format.
        if (item.type == 3) {
            this.priceContainer.setVisibility(View.VISIBLE);
            this.priceText.setText(ActivityGuard.format(item.duration));
        } else {
            this.priceContainer.setVisibility(View.GONE);
        }

        if (item.id != -1L) {
            // id -2 loads addPlaceholder and id -1 loads cameraPlaceholder. Every other id loads
            // its URI with imagePlaceholder. All three throw ExceptionInInitializerError when
            // Glide.get returns null.
            if (item.id == -2L) {
                PickerConfig config = (PickerConfig) this.pickerState.options.imageLoadConfig;
                if (Glide.get(this.imageView.getContext()) == null) {
                    throw new ExceptionInInitializerError("initialize error,image load engine can not be null");
                }
                RequestManager requestManager = Glide.with(this.imageView.getContext());
                int placeholder = config.addPlaceholder;
                // The resource id is loaded as the image itself and also serves as the placeholder
                // and error image. dontAnimate turns off Glide's transition.
                requestManager.load(placeholder).centerCrop().placeholder(placeholder).error(placeholder).dontAnimate().into(this.imageView);
            } else {
                PickerConfig config = (PickerConfig) this.pickerState.options.imageLoadConfig;
                String url = item.getUri().toString();
                if (Glide.get(this.imageView.getContext()) == null) {
                    throw new ExceptionInInitializerError("initialize error,image load engine can not be null");
                }
                RequestBuilder<Drawable> request = Glide.with(this.imageView.getContext()).load(url).centerCrop();
                int placeholder = config.imagePlaceholder;
                // The URI is loaded as a String and center-cropped, with imagePlaceholder shown
                // while loading and on failure.
                request.placeholder(placeholder).error(placeholder).dontAnimate().into(this.imageView);
            }
        } else {
            PickerConfig config = (PickerConfig) this.pickerState.options.imageLoadConfig;
            if (Glide.get(this.imageView.getContext()) == null) {
                throw new ExceptionInInitializerError("initialize error,image load engine can not be null");
            }
            RequestManager requestManager = Glide.with(this.imageView.getContext());
            int placeholder = config.cameraPlaceholder;
            requestManager.load(placeholder).centerCrop().placeholder(placeholder).error(placeholder).dontAnimate().into(this.imageView);
        }

    }

    public void setPosition(int position) {
        // This is stored only for getPosition, and the cell itself does not read it.
        this.position = position;
    }
}
