/*
 * Click handler tied to a date picker dialog: it looks up the dialog's confirm button, then
 * throws.
 */
package obfuscated;

import android.view.View;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialDatePicker;

public final class OwnerClickListener implements View.OnClickListener {
   public final MaterialDatePicker owner;

   @Override
   public final void onClick(View view) {
      // requireView throws IllegalStateException when the picker has no view. The found button is
      // discarded.
      this.owner.requireView().findViewById(R.id.confirm_button);
      // throw null raises a NullPointerException on every click.
      throw null;
   }

   public OwnerClickListener(MaterialDatePicker owner) {
      this.owner = owner;
   }
}
