/*
 * Keeps a single checked flag on top of the superclass view state, so it can be saved to and
 * rebuilt from a Parcel. The constructor reads fields in the same order writeToParcel writes them:
 * superclass state first, then the flag as an int.
 */
package obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreator(10);
    public boolean checked;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        boolean value = false;
        if (classLoader == null) {
            SavedState.class.getClassLoader();
        }
        // Only the value 1 reads as true; any other int gives false.
        if (parcel.readInt() == 1) {
            value = true;
        }
        this.checked = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Written as 1 or 0 to match the read in the constructor.
        parcel.writeInt(this.checked ? 1 : 0);
    }
}
