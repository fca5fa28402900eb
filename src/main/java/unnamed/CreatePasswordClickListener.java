/*
 * Forwards a view click to one of three static handlers on the password-creation fragment, picked
 * by an index fixed when the listener is built.
 */
package unnamed;

import android.view.View;

import ru.cytatix.ckey.sdk.v1.__ui_fragments_CreatePasswordFragment;

public final class CreatePasswordClickListener implements View.OnClickListener {
   public final int index;
   public final __ui_fragments_CreatePasswordFragment fragment;

   public CreatePasswordClickListener(__ui_fragments_CreatePasswordFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int index = this.index;
      __ui_fragments_CreatePasswordFragment fragment = this.fragment;
      // Index 0 and 1 select their own handlers; any other value, including negatives, falls
      // through to the default handler.
      switch (index) {
         case 0:
            __ui_fragments_CreatePasswordFragment.c(fragment, view);
            return;
         case 1:
            __ui_fragments_CreatePasswordFragment.f(fragment, view);
            return;
         default:
            __ui_fragments_CreatePasswordFragment.d(fragment, view);
      }
   }
}
