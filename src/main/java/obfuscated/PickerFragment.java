package obfuscated;

import androidx.fragment.app.Fragment;

/**
 * Stands for com.google.android.material.datepicker.PickerFragment (package-private in material):
 * the Fragment base of MaterialCalendarDialog, which uses none of its own members.
 */
public abstract class PickerFragment<S> extends Fragment {
}
