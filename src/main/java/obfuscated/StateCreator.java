/*
 * Rebuilds SparseParcelable from a parcel. The constructor discards kind, so every instance
 * behaves the same.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands for the CREATOR of androidx.coordinatorlayout.widget.CoordinatorLayout$SavedState (an
 * R8-merged ClassLoaderCreator in the build; case 2 is the only one used here, by SparseParcelable).
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator<SparseParcelable> {
    public StateCreator(int kind) {
    }

    @Override
    public SparseParcelable createFromParcel(Parcel in, ClassLoader loader) {
        return new SparseParcelable(in, loader);
    }

    @Override
    public SparseParcelable createFromParcel(Parcel in) {
        // The one-argument form calls the same constructor with a null loader.
        return new SparseParcelable(in, null);
    }

    @Override
    public SparseParcelable[] newArray(int size) {
        // Returns an array of the requested size with every entry null.
        return new SparseParcelable[size];
    }
}
