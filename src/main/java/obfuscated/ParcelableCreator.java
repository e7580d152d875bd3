/*
 * Rebuilds SavedState objects from a parcel. The kind argument is ignored. Both createFromParcel
 * overloads call the same SavedState constructor, and the overload without a loader passes null.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands for the CREATOR of com.google.android.material.button.MaterialButton$SavedState (an R8-merged
 * ClassLoaderCreator in the build; case 10 is the only one used here, by SavedState).
 */
public final class ParcelableCreator implements Parcelable.ClassLoaderCreator<SavedState> {
    public ParcelableCreator(int kind) {
    }

    @Override
    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new SavedState(in, loader);
    }

    @Override
    public SavedState createFromParcel(Parcel in) {
        return new SavedState(in, null);
    }

    @Override
    public SavedState[] newArray(int size) {
        // Returns an array of the given size that holds only nulls, ready for the parcel reader to
        // fill.
        return new SavedState[size];
    }
}
