/*
 * Animation callback that turns the screen into the repeat step once passEnteredComplete accepts
 * the first entry of a new PIN or password. onStart disables the custom keyboard and
 * onExitComplete enables it again, so no digits can be typed while the title animates.
 * onEnterComplete swaps the title and empties the dots. In auto-generation mode it also restores
 * the generated-password field for typing. It then posts clearPasswordInput. All state it touches
 * lives on the owning fragment and is reached through that fragment's fields and static accessors.
 */
package ru.cytatix.ckey.sdk.v1;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class __ui_fragments_CreatePasswordFragment$3 implements __ui_fradments_BasePinFragment.AnimatePinListener {
   final __ui_fragments_CreatePasswordFragment fragment;

   public __ui_fragments_CreatePasswordFragment$3(final __ui_fragments_CreatePasswordFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onEnterComplete() {
      fragment.mSdkTitleEnterPin.setText(__ui_fragments_CreatePasswordFragment.getResIdTitleRepeate(fragment));
      fragment.mSdkLayoutPasswordEnterDots.removePins();
      // applyGeneratedPassword sets this field up with disableInput(false), multi-line text and
      // alignment 4 to display a generated value. Each of those settings is reversed here for
      // typing the repeat, and the generate button is taken away.
      if (fragment.mViewModel.isPasswordAutoGeneration()) {
         fragment.disableInput(fragment.mSdkPasswordEnterText, true);
         fragment.mSdkPasswordEnterText.setSingleLine(true);
         fragment.mSdkPasswordEnterText.setTextAlignment(5);
         __ui_fragments_CreatePasswordFragment.getButtonGeneratePassword(fragment).setVisibility(8);
      }

      final View randomPas = __ui_fragments_CreatePasswordFragment.getRandomPas(fragment);
      // One null check covers both checkboxes because mapViews rejects a layout that holds only
      // one of them.
      if (randomPas != null && randomPas.getVisibility() == 0) {
         __ui_fragments_CreatePasswordFragment.getRandomPassphrase(fragment).setVisibility(4);
         __ui_fragments_CreatePasswordFragment.getRandomPas(fragment).setVisibility(4);
      }

      __ui_fragments_CreatePasswordFragment.getLabelPinInstructions(fragment).setText(fragment.mViewModel.getPasswordPolicyInstructionsStep2(!__ui_fragments_CreatePasswordFragment.isPassphaseSelected(fragment)));
      // This is the same condition, inverted, that clearPasswordInput uses to decide on the
      // password transformation, so exactly one of the two settings is applied.
      if (fragment.mViewModel.isPasswordAutoGeneration() && CKey.getInstance().core.configuration.passphraseMask == null) {
         fragment.mSdkPasswordEnterText.setInputType(524433);
      }

      fragment.mSdkPasswordEnterText.post(() -> this.clearPasswordInput());
   }

   @Override
   public void onExitComplete() {
      fragment.mSdkLayoutKeyboard.setEnabled(true);
   }

   @Override
   public void onStart() {
      fragment.mSdkLayoutKeyboard.setEnabled(false);
   }

   /**
    * The watcher is detached around setText(""). The fragment's watcher switches back to the first
    * input whenever enteringPin is set and the text is empty, and both are true at this point.
    */
   private void clearPasswordInput() {
      TextView passwordEnterText = fragment.mSdkPasswordEnterText;
      if (passwordEnterText != null) {
         passwordEnterText.removeTextChangedListener(fragment.passWatcher);
         if (!fragment.mViewModel.isPasswordAutoGeneration() || CKey.getInstance().core.configuration.passphraseMask != null) {
            fragment.mSdkPasswordEnterText.setTransformationMethod(fragment.passwordTransformationMethod);
         }

         fragment.mSdkPasswordEnterText.setText("");
         fragment.mSdkPasswordEnterText.addTextChangedListener(fragment.passWatcher);
         // simulate a tap so the input gets focus
         fragment.mSdkPasswordEnterText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, 0.0F, 0.0F, 0));
         fragment.mSdkPasswordEnterText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 1, 0.0F, 0.0F, 0));
      }

   }
}
