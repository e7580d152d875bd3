package obfuscated;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class MaterialCalendarDialog<S> extends tv0 {
    public int themeResId;
    public ye calendarConstraints;

    @Override
    public final void A(Bundle bundle) {
        // Saves state under the same keys that t reads back.
        bundle.putInt("THEME_RES_ID_KEY", this.themeResId);
        bundle.putParcelable("DATE_SELECTOR_KEY", null);
        bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.calendarConstraints);
    }

    @Override
    public final void t(Bundle bundle) {
        super.t(bundle);
        // When there is no saved state, the values are read from this.s instead.
        if (bundle == null) {
            bundle = this.s;
        }
        // getInt returns 0 when the key is absent.
        this.themeResId = bundle.getInt("THEME_RES_ID_KEY");
        w1.k(bundle.getParcelable("DATE_SELECTOR_KEY"));
        this.calendarConstraints = (ye) bundle.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }

    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.cloneInContext(new ContextThemeWrapper(k(), this.themeResId));
        throw null;
    }
}
