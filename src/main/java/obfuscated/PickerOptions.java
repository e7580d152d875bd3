/*
 * Bundles the album picker's selection limits, camera flags, size filter, sort and two grid
 * configs into one Parcelable so they survive the trip through an Intent. CREATOR must read
 * exactly the sequence that writeToParcel writes: two ints, two flags stored as ints, a long, two
 * strings, then the two nested configs.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/**
 * What the album picker lets the user choose. It travels to ImageSelectActivity as the
 * selectionSpecExtra extra. Single mode is minSelectable 0 with maxSelectable 1. The media are
 * sorted by sortColumn in sortOrder, oldest first, so the grid opens at its end on the newest.
 */
public class PickerOptions implements Parcelable {
    public static final Creator<PickerOptions> CREATOR = new Creator<PickerOptions>() {
        @Override
        public PickerOptions createFromParcel(Parcel in) {
            PickerOptions options = new PickerOptions();
            options.minSelectable = in.readInt();
            options.maxSelectable = in.readInt();
            // Booleans travel as ints. writeToParcel stores 1 or 0, and any nonzero value reads
            // back as true.
            options.mEnableCamera = in.readInt() != 0;
            options.captureOnStart = in.readInt() != 0;
            options.minSize = in.readLong();
            options.sortColumn = in.readString();
            options.sortOrder = in.readString();
            // Both nested configs are read with PickerConfig's class loader so their CREATOR can
            // be found. A config written as null reads back as null.
            options.displayConfig = in.readParcelable(PickerConfig.class.getClassLoader());
            options.imageLoadConfig = in.readParcelable(PickerConfig.class.getClassLoader());
            return options;
        }

        @Override
        public PickerOptions[] newArray(int size) {
            return new PickerOptions[size];
        }
    };

    public int minSelectable;
    /**
     * Starts at 1 while minSelectable starts at 0, which is single mode unless a caller changes
     * either value.
     */
    public int maxSelectable = 1;
    public boolean mEnableCamera;
    public boolean captureOnStart;
    /**
     * Images of this many bytes or fewer are left out of the folder list's query.
     */
    public long minSize;
    public String sortColumn = MediaStore.MediaColumns.DATE_ADDED;
    public String sortOrder = "ASC";
    public PickerConfig displayConfig;
    public PickerConfig imageLoadConfig;

    public void setmEnableCamera(boolean enableCamera) {
        this.mEnableCamera = enableCamera;
    }

    public void setMinSelectable(int minSelectable) {
        this.minSelectable = minSelectable;
    }

    public void setMaxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(minSelectable);
        dest.writeInt(maxSelectable);
        dest.writeInt(mEnableCamera ? 1 : 0);
        dest.writeInt(captureOnStart ? 1 : 0);
        dest.writeLong(minSize);
        dest.writeString(sortColumn);
        dest.writeString(sortOrder);
        // PickerBuilder.start puts the same object in both slots, but each is written on its own.
        // After unparceling they are two separate objects, so a change to one does not show in the
        // other.
        dest.writeParcelable(displayConfig, flags);
        dest.writeParcelable(imageLoadConfig, flags);
    }
}
