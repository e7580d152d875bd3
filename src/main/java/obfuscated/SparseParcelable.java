/*
 * Saves a SparseArray of Parcelable states along with AbsSavedState's own data. It writes a size,
 * then a key array, then a value array, and the constructor reads them back in exactly that order.
 * CREATOR is a StateCreator built with code 2.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.customview.view.AbsSavedState;

public final class SparseParcelable extends AbsSavedState {
    public static final Parcelable.Creator<SparseParcelable> CREATOR;
    public SparseArray behaviorStates;

    static {
        CREATOR = new StateCreator(2);
    }

    public SparseParcelable(Parcel parcel, ClassLoader cl) {
        super(parcel, cl);

        // The size comes first because readIntArray needs an array of exactly the written length.
        int size = parcel.readInt();
        int[] keys = new int[size];
        parcel.readIntArray(keys);

        Object[] values = parcel.readParcelableArray(cl);

        this.behaviorStates = new SparseArray(size);
        for (int i = 0; i < size; i++) {
            // Index i pairs a key with its value, matching how writeToParcel filled both arrays.
            this.behaviorStates.append(keys[i], (Parcelable)values[i]);
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null behaviorStates map is written as size 0, so it reads back as an empty SparseArray,
        // not null.
        int size = this.behaviorStates != null ? this.behaviorStates.size() : 0;
        dest.writeInt(size);

        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];

        // keyAt and valueAt use the same index, so keys[i] and values[i] always describe one
        // entry.
        for (int i = 0; i < size; i++) {
            keys[i] = this.behaviorStates.keyAt(i);
            values[i] = (Parcelable)this.behaviorStates.valueAt(i);
        }

        dest.writeIntArray(keys);
        dest.writeParcelableArray(values, flags);
    }
}
