package obfuscated;

import android.view.View;
import android.widget.Button;

public final class OwnerClickListener implements View.OnClickListener {
   public final ButtonOwner owner;

   @Override
   public final void onClick(View view) {
      Button button = this.owner.button;
      throw null;
   }

   public OwnerClickListener(ButtonOwner owner) {
      this.owner = owner;
   }
}
