/*
 * Carries the picker grid's cell size and placeholder drawables between activities as a
 * Parcelable. writeToParcel and CREATOR must keep the same field order: itemSize first, then the
 * camera, add and image placeholders. If the orders differ, values land in the wrong fields.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How the album picker draws its grid: the cell size in pixels (set by the picker from the screen
 * width) and the placeholders of the camera cell, the add cell and of images still loading.
 */
public class PickerConfig implements Parcelable {
    public static final Creator<PickerConfig> CREATOR = new Creator<PickerConfig>() {
        @Override
        public PickerConfig createFromParcel(Parcel in) {
            // The fields are read in the order they were written, and they overwrite the new
            // config's defaults. The parcel's values therefore win even when they are 0.
            PickerConfig config = new PickerConfig();
            config.itemSize = in.readInt();
            config.cameraPlaceholder = in.readInt();
            config.addPlaceholder = in.readInt();
            config.imagePlaceholder = in.readInt();
            return config;
        }

        @Override
        public PickerConfig[] newArray(int size) {
            return new PickerConfig[size];
        }
    };

    /**
     * Stays 0 until setItemSize is called.
     */
    public int itemSize;
    public int cameraPlaceholder = DrawableIds.btn_camera_grey_onphotopicker;
    public int addPlaceholder = DrawableIds.add_gray;
    /**
     * Unlike the other two placeholders, this one has no default and starts at 0.
     */
    public int imagePlaceholder;

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemSize);
        dest.writeInt(cameraPlaceholder);
        dest.writeInt(addPlaceholder);
        dest.writeInt(imagePlaceholder);
    }
}
