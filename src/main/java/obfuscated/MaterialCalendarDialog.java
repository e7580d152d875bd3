/*
 * A picker fragment that keeps a theme resource id and CalendarConstraints across recreation.
 * onCreate reads them from saved state, or from the fragment arguments on first creation.
 * onSaveInstanceState writes them back under the same keys. onCreateView wraps the context in a
 * ContextThemeWrapper built with the stored theme id.
 */
package obfuscated;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.datepicker.CalendarConstraints;

public final class MaterialCalendarDialog<S> extends PickerFragment<S> {
    public int themeResId;
    public CalendarConstraints calendarConstraints;

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Saves state under the same keys that onCreate reads back.
        bundle.putInt("THEME_RES_ID_KEY", this.themeResId);
        bundle.putParcelable("DATE_SELECTOR_KEY", null);
        bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.calendarConstraints);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When there is no saved state, the values are read from getArguments() instead.
        if (bundle == null) {
            bundle = getArguments();
        }
        // A missing key gives a theme id of 0 here and null constraints on the next line.
        this.themeResId = bundle.getInt("THEME_RES_ID_KEY");
        bundle.getParcelable("DATE_SELECTOR_KEY");
        this.calendarConstraints = (CalendarConstraints) bundle.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.cloneInContext(new ContextThemeWrapper(getContext(), this.themeResId));
        throw null;
    }
}
