/*
 * Screen for choosing a new PIN or password, which the user enters twice. initializeViews picks
 * one of three input modes from the view model and routes every input source to
 * passEnteredComplete. The modes are a generated password or passphrase chosen through two linked
 * checkboxes, a numeric PIN typed on the custom keyboard into dots, or free text. The first
 * accepted entry is held in enteringPin while CreatePasswordFragment$3 animates into the repeat
 * step; switchToFirstInput, back and the delete key can undo that step. processPINs compares the
 * repeat, then has the view model protect and save the user, going through
 * CreatePasswordFragment$5 when a fingerprint is offered. The private view fields are assigned
 * only in mapViews, so it has to run before initializeViews.
 */
package ru.cytatix.ckey.sdk.v1;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import androidx.core.content.ContextCompat;

public final class __ui_fragments_CreatePasswordFragment extends __ui_fradments_BasePinFragment {
   private static final String TAG = "CreatePasswordFragment";
   private CheckBox mSdkRandomPas;
   private CheckBox mSdkRandomPassphrase;
   private AppCompatTextView mSdkButtonGeneratePassword;
   private TextView mSdkLabelPinInstructions;
   /**
    * True when the passphrase generator is selected. It is set on first setup and by the checkbox
    * listener, and is passed negated to the policy-instruction lookups.
    */
   private boolean isPassphase = true;
   /**
    * Holds the first entry once it has passed the checks; null means the screen is in the first
    * step. A non-null value makes delete, back, the text watcher and passEnteredComplete behave as
    * the repeat step. switchToFirstInput and processPINs set it back to null.
    */
   private String enteringPin;
   /**
    * Title, mismatch-error and repeat-title string ids, chosen by whichever prepare method set up
    * the input mode.
    */
   private int mResIdDoNotMarch;
   private int mResIdTitle;
   private int mResIdTitleRepeate;
   /**
    * Both are set in prepareToInputPassWithAutoGeneration before the checkbox listener is
    * attached, so the listener always finds them assigned.
    */
   private Appearance.CheckerAppearance randomPassphraseAppearance;
   private Appearance.CheckerAppearance randomPasswordAppearance;
   /**
    * Makes the two checkboxes act as a radio pair. The box just checked becomes unclickable, so
    * tapping it again cannot clear it, and the other box is cleared and made clickable. For
    * example, tapping the password box while passphrase is selected sets isPassphase to false,
    * styles and locks the password box, and releases the passphrase box.
    */
   private final CompoundButton.OnCheckedChangeListener randomCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
         if (isChecked) {
            CheckBox uncheck;
            if (button.getId() == mSdkRandomPas.getId()) {
               isPassphase = false;
               setCustomRandomView(mSdkRandomPas, randomPasswordAppearance, true);
               setCustomRandomView(mSdkRandomPassphrase, randomPassphraseAppearance, false);
               uncheck = mSdkRandomPassphrase;
               mSdkRandomPas.setClickable(false);
            } else {
               isPassphase = true;
               setCustomRandomView(mSdkRandomPassphrase, randomPassphraseAppearance, true);
               setCustomRandomView(mSdkRandomPas, randomPasswordAppearance, false);
               uncheck = mSdkRandomPas;
               mSdkRandomPassphrase.setClickable(false);
            }

            // uncheck the other box without triggering this listener again
            uncheck.setClickable(true);
            uncheck.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
            uncheck.setChecked(false);
            uncheck.setOnCheckedChangeListener(randomCheckedChangeListener);
         }

         // Called with a null startText, so applyGeneratedPassword generates a fresh value of the
         // newly selected kind and the labels follow the choice.
         __ui_fragments_CreatePasswordFragment.this.prepareToInputPassWithAutoGeneration(false, (String)null);
      }
   };

   /**
    * Static accessors used by CreatePasswordFragment$3, which is a separate class and cannot read
    * these private fields directly.
    */
   public static boolean isPassphaseSelected(__ui_fragments_CreatePasswordFragment fragment) {
      return fragment.isPassphase;
   }

   public static int getResIdTitleRepeate(__ui_fragments_CreatePasswordFragment fragment) {
      return fragment.mResIdTitleRepeate;
   }

   public static AppCompatTextView getButtonGeneratePassword(__ui_fragments_CreatePasswordFragment fragment) {
      return fragment.mSdkButtonGeneratePassword;
   }

   public static TextView getLabelPinInstructions(__ui_fragments_CreatePasswordFragment fragment) {
      return fragment.mSdkLabelPinInstructions;
   }

   public static CheckBox getRandomPas(__ui_fragments_CreatePasswordFragment fragment) {
      return fragment.mSdkRandomPas;
   }

   public static CheckBox getRandomPassphrase(__ui_fragments_CreatePasswordFragment fragment) {
      return fragment.mSdkRandomPassphrase;
   }

   /**
    * While a first entry is held, this starts the animated return to the first step and returns
    * false. In the first step it returns true.
    */
   public boolean back() {
      if (this.enteringPin != null) {
         this.switchToFirstInput();
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int getEnterAnimation() {
      // Uses the configured appearance's animation when an appearance is set, and the base
      // fragment's otherwise.
      return CKey.getAppearance() != null ? CKey.getAppearance().animations.createPinFragment.animationEnter : super.getEnterAnimation();
   }

   @Override
   public int getExitAnimation() {
      return CKey.getAppearance() != null ? CKey.getAppearance().animations.createPinFragment.animationExit : super.getExitAnimation();
   }

   @Override
   public View getRootView(LayoutInflater inflater, ViewGroup container) {
      return inflater.inflate(this.layoutsMapper.getFragments().getCreatePasswordFragmentLayoutId(), container, false);
   }

   @Override
   public void initializeViews() {
      super.initializeViews();
      // Cleared so that a rebuilt view always begins at the first step.
      this.enteringPin = null;
      this.mSdkToolbar.setNavigationIcon(R.drawable.ckey_icon_back);
      this.mSdkToolbar.setNavigationOnClickListener(view -> getHostActivity().handleOnBackPressed());
      this.mSdkLabelPasswordError.setVisibility(4);
      // Keyboard digits fill the dots, and the dots layout hands its entry to passEnteredComplete
      // through this listener.
      this.mSdkLayoutPasswordEnterDots.setListener(this::passEnteredComplete);
      // The error label is hidden before the field's text is handed to passEnteredComplete, which
      // may show a new error.
      this.mSdkButtonContinue.setOnClickListener(view -> {
         this.mSdkLabelPasswordError.setVisibility(4);
         this.passEnteredComplete(this.mSdkPasswordEnterText.getText().toString());
      });
      this.mSdkButtonGeneratePassword.setOnClickListener(view -> this.prepareToInputPassWithAutoGeneration(false, (String)null));
      this.mSdkLayoutKeyboard.setListener(new ViewCKeyKeyboard.KeyboardListener() {
         @Override
         public void onNumericButtonClicked(int number) {
            __ui_fragments_CreatePasswordFragment.this.mSdkLabelPasswordError.setVisibility(4);
            __ui_fragments_CreatePasswordFragment.this.mSdkLayoutPasswordEnterDots.addPin(number);
         }

         @Override
         public void onFingerprintButtonClicked() {
            _LogSystem.d("CreatePasswordFragment", "Fingerprint button clicked, but we do nothing");
         }

         // In the repeat step, pressing delete with no digits left goes back to the first step.
         // Otherwise the last digit is removed.
         @Override
         public void onDeleteButtonClicked() {
            __ui_fragments_CreatePasswordFragment.this.mSdkLabelPasswordError.setVisibility(4);
            if (__ui_fragments_CreatePasswordFragment.this.enteringPin != null) {
               if (__ui_fragments_CreatePasswordFragment.this.mSdkLayoutPasswordEnterDots.getPin().isEmpty()) {
                  __ui_fragments_CreatePasswordFragment.this.switchToFirstInput();
               } else {
                  __ui_fragments_CreatePasswordFragment.this.mSdkLayoutPasswordEnterDots.removePin();
               }
            } else {
               __ui_fragments_CreatePasswordFragment.this.mSdkLayoutPasswordEnterDots.removePin();
            }

         }
      });
      // Runs on each text change and enables Continue only when the text is non-empty.
      this.passWatcher = new __ui_fradments_BasePinFragment.PassWatcher(() -> {
         this.mSdkLabelPasswordError.setVisibility(4);
         this.mSdkButtonContinue.setEnabled(this.mSdkPasswordEnterText.getText().length() > 0);
         // clearing the repeat input returns to the first input
         if (this.enteringPin != null && this.mSdkPasswordEnterText.getText().length() == 0) {
            this.switchToFirstInput();
         }
      });
      this.mSdkPasswordEnterText.setOnFocusChangeListener((view, hasFocus) -> {
         if (hasFocus) {
            try {
               // requireActivity throws IllegalStateException when the fragment is not attached to
               // an activity. That case is logged instead of breaking the focus change.
               requireActivity().getWindow().setSoftInputMode(5);
            } catch (IllegalStateException e) {
               _LogSystem.e("CreatePasswordFragment", "Not set focus to ckey_password_enter_text", e);
            }
         }
      });
      this.mSdkPasswordEnterText.setTypeface(Typeface.MONOSPACE);
      // The field's original key listener is kept before any mode setup runs, including the posted
      // applyGeneratedPassword that calls disableInput.
      this.mKeyListener = this.mSdkPasswordEnterText.getKeyListener();
      // Mode priority: auto-generation wins over a numeric PIN, which wins over free text.
      if (this.mViewModel.isPasswordAutoGeneration()) {
         this.prepareToInputPassWithAutoGeneration(true, (String)null);
      } else if (this.mViewModel.isNumericPasswordOK()) {
         this.prepareToInputPins();
      } else {
         this.prepareToInputPass();
      }

      // Set last because each prepare method picks mResIdTitle.
      this.mSdkTitleEnterPin.setText(this.mResIdTitle);
   }

   /**
    * Sets up the generated-password mode. initializeViews calls it once with firstInitView true;
    * the checkbox listener, the generate button, showError and switchToFirstInput call it with
    * false. A non-null startText is shown as is, for example the first entry when returning to
    * step one, and null produces a new value.
    */
   private void prepareToInputPassWithAutoGeneration(boolean firstInitView, final String startText) {
      if (firstInitView) {
         // Only the first call attaches the watcher, so repeated calls do not stack duplicate
         // listeners.
         this.mSdkPasswordEnterText.addTextChangedListener(this.passWatcher);
      }

      this.mSdkLabelPinInstructions.setText(this.mViewModel.getPasswordPolicyInstructionsStep1(!this.isPassphase));
      this.mSdkButtonContinue.setText(this.getString(R.string.ckey_action_continue));
      this.mSdkButtonContinue.setEnabled(false);
      this.mSdkPasswordEnterText.setVisibility(0);
      this.mSdkButtonContinue.setVisibility(0);
      this.mSdkButtonGeneratePassword.setVisibility(0);
      this.mSdkLayoutPasswordEnterDots.setVisibility(8);
      this.mSdkLayoutKeyboard.setVisibility(8);
      if (this.mViewModel.isNumericPasswordOK()) {
         this.suggestedPinLength = 6;
      } else {
         this.suggestedPinLength = 8;
      }

      _CKeyCore sdk = CKey.getInstance().core;
      // Neither checkbox is made visible when only passphrases are allowed. The null checks cover
      // layouts that have no checkboxes.
      if (this.mSdkRandomPas != null && !sdk.configuration.onlyPassphrase) {
         this.mSdkRandomPas.setVisibility(0);
      }

      if (this.mSdkRandomPassphrase != null && !sdk.configuration.onlyPassphrase) {
         this.mSdkRandomPassphrase.setVisibility(0);
      }

      this.mResIdTitle = R.string.ckey_label_set_gen_pas;
      this.randomPassphraseAppearance = sdk.getAppearance().views.randomPassphrase;
      this.randomPasswordAppearance = sdk.getAppearance().views.randomPassword;
      // When only passphrases are allowed, first setup forces the passphrase selection, locks that
      // box and styles both boxes to match before changing their visibility.
      if (sdk.configuration.onlyPassphrase) {
         if (firstInitView) {
            this.isPassphase = true;
            if (this.mSdkRandomPassphrase != null) {
               this.mSdkRandomPassphrase.setChecked(true);
               this.setCustomRandomView(this.mSdkRandomPassphrase, this.randomPassphraseAppearance, true);
               this.mSdkRandomPassphrase.setClickable(false);
               this.mSdkRandomPas.setChecked(false);
               this.setCustomRandomView(this.mSdkRandomPas, this.randomPasswordAppearance, false);
               this.mSdkRandomPassphrase.setVisibility(8);
               this.mSdkRandomPas.setVisibility(8);
            }
         }

         this.mResIdDoNotMarch = R.string.ckey_error_pass_do_not_match;
         this.mResIdTitleRepeate = R.string.ckey_label_repeat_pas;
         this.mSdkButtonGeneratePassword.setText(this.getString(R.string.ckey_action_gen_passphrase));
      } else {
         // When both kinds are allowed and the checkboxes exist, the random password is
         // preselected and isPassphase becomes false. In a layout without the checkboxes,
         // isPassphase stays true and passphrases are generated. Later calls keep whatever the
         // user picked.
         if (firstInitView) {
            this.isPassphase = true;
            if (this.mSdkRandomPas != null) {
               this.isPassphase = false;
               this.mSdkRandomPas.setChecked(true);
               this.setCustomRandomView(this.mSdkRandomPas, this.randomPasswordAppearance, true);
               this.mSdkRandomPas.setClickable(false);
               this.mSdkRandomPassphrase.setChecked(false);
               this.setCustomRandomView(this.mSdkRandomPassphrase, this.randomPassphraseAppearance, false);
            }
         }

         // Both branches use the same string ids; only the generate button's label follows the
         // selected kind.
         if (!this.isPassphase) {
            this.mResIdDoNotMarch = R.string.ckey_error_pass_do_not_match;
            this.mResIdTitleRepeate = R.string.ckey_label_repeat_pas;
            this.mSdkButtonGeneratePassword.setText(this.getString(R.string.ckey_action_gen_pas));
         } else {
            this.mResIdDoNotMarch = R.string.ckey_error_pass_do_not_match;
            this.mResIdTitleRepeate = R.string.ckey_label_repeat_pas;
            this.mSdkButtonGeneratePassword.setText(this.getString(R.string.ckey_action_gen_passphrase));
         }
      }

      // Attached after the setChecked calls above, so the initial selection does not run the
      // listener and trigger an extra generation.
      if (this.mSdkRandomPas != null) {
         this.mSdkRandomPas.setOnCheckedChangeListener(this.randomCheckedChangeListener);
      }

      if (this.mSdkRandomPassphrase != null) {
         this.mSdkRandomPassphrase.setOnCheckedChangeListener(this.randomCheckedChangeListener);
      }

      // Posted to the field's message queue, so the value is applied after this setup has
      // returned.
      this.mSdkPasswordEnterText.post(() -> this.applyGeneratedPassword(startText));
   }

   // shows the given text, or a newly generated password or passphrase when it is null
   private void applyGeneratedPassword(final String newGeneratedPass) {
      if (this.mSdkPasswordEnterText != null) {
         // Detached during setText so the watcher does not hide the error label. showError makes
         // that label visible right after calling prepareToInputPassWithAutoGeneration, and this
         // posted call runs later.
         this.mSdkPasswordEnterText.removeTextChangedListener(this.passWatcher);
         // With no transformation method, the generated value is displayed unmasked.
         this.mSdkPasswordEnterText.setTransformationMethod(null);
         this.disableInput(this.mSdkPasswordEnterText, false);
         this.mSdkPasswordEnterText.setSingleLine(false);
         this.mSdkPasswordEnterText.setTextAlignment(4);
         String generatedPassword = newGeneratedPass;
         if (newGeneratedPass == null) {
            if (this.isPassphase) {
               generatedPassword = ((__ui_viewmodels_ViewModelWithUser)this.mViewModel).generateRandomWords(CKey.getInstance().core.configuration.passphrase);
            } else {
               generatedPassword = ((__ui_viewmodels_ViewModelWithUser)this.mViewModel).generateRandomPassword();
            }
         }

         this.mSdkPasswordEnterText.setText(generatedPassword);
         // Enabled here because the watcher, which otherwise manages Continue, is detached during
         // setText.
         this.mSdkButtonContinue.setEnabled(true);
         this.mSdkPasswordEnterText.addTextChangedListener(this.passWatcher);
      }

   }

   /**
    * Looks up every view by id in the inflated root. A view of the wrong type gives Error(41).
    * Having only one of the two optional checkboxes gives Error(42); for example, a layout with
    * ckey_random_pas but no ckey_random_passphrase logs the missing passphrase id. The checkboxes
    * are left out of checkMappingAllSdkViews, which checks the remaining views.
    */
   @Override
   public ru.cytatix.ckey.sdk.v1.utils.Error mapViews() {
      try {
         this.mSdkToolbar = (Toolbar)this.viewRoot.findViewById(R.id.ckey_toolbar);
         this.mSdkLabelPasswordError = (TextView)this.viewRoot.findViewById(R.id.ckey_label_password_error);
         this.mSdkTitleEnterPin = (TextView)this.viewRoot.findViewById(R.id.ckey_title_enter_pin);
         this.mSdkLayoutPasswordEnterDots = (ViewCkeyPINLayout)this.viewRoot.findViewById(R.id.ckey_layout_password_enter_dots);
         this.mSdkLayoutKeyboard = (ViewCKeyKeyboard)this.viewRoot.findViewById(R.id.ckey_layout_keyboard);
         this.mSdkLabelPinInstructions = (TextView)this.viewRoot.findViewById(R.id.ckey_label_pin_instructions);
         this.mSdkPasswordEnterText = (EditText)this.viewRoot.findViewById(R.id.ckey_password_enter_text);
         this.mSdkButtonGeneratePassword = (AppCompatTextView)this.viewRoot.findViewById(R.id.ckey_generate_password);
         this.mSdkButtonContinue = (AppCompatTextView)this.viewRoot.findViewById(R.id.ckey_button_continue);
         this.mSdkRandomPas = (CheckBox)this.viewRoot.findViewById(R.id.ckey_random_pas);
         this.mSdkRandomPassphrase = (CheckBox)this.viewRoot.findViewById(R.id.ckey_random_passphrase);
      } catch (ClassCastException e) {
         _LogSystem.e("CreatePasswordFragment", "Error custom mapping view", e);
         return new ru.cytatix.ckey.sdk.v1.utils.Error(41);
      }

      // the random checkboxes are optional, but must be present together
      if (this.mSdkRandomPas == null && this.mSdkRandomPassphrase != null || this.mSdkRandomPas != null && this.mSdkRandomPassphrase == null) {
         _LogSystem.e("CreatePasswordFragment", "Error custom mapping view: view not found: " + (this.mSdkRandomPas == null ? "ckey_random_pas" : "ckey_random_passphrase"));
         return new ru.cytatix.ckey.sdk.v1.utils.Error(42);
      } else {
         return this.checkMappingAllSdkViews(this.mSdkToolbar, this.mSdkLabelPasswordError, this.mSdkTitleEnterPin, this.mSdkLayoutPasswordEnterDots, this.mSdkLayoutKeyboard, this.mSdkLabelPinInstructions, this.mSdkPasswordEnterText, this.mSdkButtonGeneratePassword, this.mSdkButtonContinue);
      }
   }

   /**
    * Styles a random-choice checkbox as checked or unchecked from its appearance. Each icon,
    * background and tint value is applied only when it is greater than zero, so an unset value
    * keeps what the view already has.
    */
   private void setCustomRandomView(CheckBox button, Appearance.CheckerAppearance appearance, boolean isForCheck) {
      int icon = isForCheck ? appearance.iconCheck.icon : appearance.iconUncheck.icon;
      if (icon > 0) {
         button.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
      }

      int backgroundDrawable = isForCheck ? appearance.backgroundChecked : appearance.background;
      if (backgroundDrawable > 0) {
         button.setBackgroundResource(backgroundDrawable);
      }

      int tintColor = isForCheck ? appearance.iconCheck.iconTint : appearance.iconUncheck.iconTint;
      // The tint is a color resource id, resolved through ContextCompat and laid over every
      // non-null compound drawable with SRC_ATOP. That includes a drawable kept from earlier when
      // no icon was set.
      if (tintColor > 0) {
         Drawable[] drawables = button.getCompoundDrawables();
         int length = drawables.length;

         for(int i = 0; i < length; ++i) {
            Drawable drawable = drawables[i];
            if (drawable != null) {
               drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this.getContext(), tintColor), PorterDuff.Mode.SRC_ATOP));
            }
         }
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // The readiness check is skipped only when the view model is a CommonViewModel changing the
      // protection method of a cryptokey user. In every other case, a user who is not ready to
      // sign ends the flow: Error(40) for registration and state -11 for a common view model.
      // Other view models get no action.
      if (!((__ui_viewmodels_ViewModelWithUser)this.mViewModel).user.isCryptokey() || !(this.mViewModel instanceof __ui_viewmodels_CommonViewModel) || ((__ui_viewmodels_CommonViewModel)this.mViewModel).action != __ui_BaseCoordinator.Action.ChangeProtectionMethod) {
         if (!((__ui_viewmodels_ViewModelWithUser)this.mViewModel).user.isReadyToSign()) {
            if (this.mViewModel instanceof __ui_viewmodels_RegistrationViewModel) {
               ((__ui_viewmodels_ViewModelWithUser)this.mViewModel).closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(40));
            } else if (this.mViewModel instanceof __ui_viewmodels_CommonViewModel) {
               ((__ui_viewmodels_ViewModelWithUser)this.mViewModel).postState(-11);
            }
         }

      } else {
         _LogSystem.i("CreatePasswordFragment", "Protocol change password started..");
      }
   }

   @Override
   public void showError(String error, boolean isOther) {
      // In auto-generation mode the generated field is rebuilt with enteringPin as its start text.
      // A held first entry is therefore shown again, and when there is none a new value is
      // generated. Other modes use the base handling.
      if (this.mViewModel.isPasswordAutoGeneration()) {
         this.prepareToInputPassWithAutoGeneration(false, this.enteringPin);
         this.mSdkLabelPasswordError.setVisibility(0);
         this.mSdkLabelPasswordError.setText(error);
         this.mSdkLabelPinInstructions.setText(this.mViewModel.getPasswordPolicyInstructionsStep1(!this.isPassphase));
      } else {
         super.showError(error, isOther);
      }

   }

   private void switchToFirstInput() {
      Appearance.AnimationAppearanceView animation = CKey.getAppearance() != null ? CKey.getAppearance().animations.titleEnteringPinCompleteFirstInput : new Appearance.AnimationAppearanceView(R.anim.slide_out_to_left, R.anim.slide_in_from_left);
      this.animateView(this.mSdkTitleEnterPin, animation, new __ui_fradments_BasePinFragment.AnimatePinListener() {
         @Override
         public void onStart() {
            mSdkLayoutKeyboard.setEnabled(false);
         }

         @Override
         public void onEnterComplete() {
            mSdkTitleEnterPin.setText(mResIdTitle);
         }

         @Override
         public void onExitComplete() {
            // Step one is restored by giving the dots the first entry and then calling removePin,
            // the same call the delete key makes. Continue is enabled again.
            mSdkLayoutKeyboard.setEnabled(true);
            mSdkLayoutPasswordEnterDots.setPin(enteringPin);
            mSdkLayoutPasswordEnterDots.removePin();
            mSdkButtonContinue.setEnabled(true);
            mSdkLabelPinInstructions.setText(mViewModel.getPasswordPolicyInstructionsStep1(!isPassphase));
            if (mViewModel.isPasswordAutoGeneration()) {
               prepareToInputPassWithAutoGeneration(false, __ui_fragments_CreatePasswordFragment.this.enteringPin);
            } else {
               // Text modes show the whole first entry with the cursor placed at its end.
               setTextToViewWithPassWatcher(mSdkPasswordEnterText, enteringPin);
               mSdkPasswordEnterText.setSelection(mSdkPasswordEnterText.getText().length());
            }

            // Cleared only after the lines above have read it.
            __ui_fragments_CreatePasswordFragment.this.enteringPin = null;
         }
      });
   }

   @Override
   public void prepareToInputPass() {
      // Text mode attaches the watcher here because it never goes through
      // prepareToInputPassWithAutoGeneration. Continue stays disabled until text is typed.
      this.mSdkPasswordEnterText.addTextChangedListener(this.passWatcher);
      this.suggestedPinLength = 8;
      this.mResIdTitle = R.string.ckey_label_set_pas;
      this.mResIdDoNotMarch = R.string.ckey_error_pass_do_not_match;
      this.mResIdTitleRepeate = R.string.ckey_label_repeat_pas;
      if (this.mSdkRandomPas != null) {
         this.mSdkRandomPas.setVisibility(8);
      }

      if (this.mSdkRandomPassphrase != null) {
         this.mSdkRandomPassphrase.setVisibility(8);
      }

      this.mSdkButtonContinue.setText(this.getString(R.string.ckey_action_continue));
      this.mSdkButtonContinue.setEnabled(false);
      this.mSdkButtonGeneratePassword.setVisibility(8);
      this.mSdkPasswordEnterText.setVisibility(0);
      this.mSdkButtonContinue.setVisibility(0);
      this.mSdkLayoutPasswordEnterDots.setVisibility(8);
      this.mSdkLayoutKeyboard.setVisibility(8);
   }

   @Override
   public void prepareToInputPins() {
      // PIN mode uses only the dots and the custom keyboard. addPins is given the suggested length
      // of 6 set just below.
      this.mSdkLayoutKeyboard.hideFingerprintButton();
      this.suggestedPinLength = 6;
      this.mResIdTitle = R.string.ckey_label_set_pin;
      this.mResIdDoNotMarch = R.string.ckey_error_pins_do_not_match;
      this.mResIdTitleRepeate = R.string.ckey_label_repeat_pin;
      if (this.mSdkRandomPas != null) {
         this.mSdkRandomPas.setVisibility(8);
      }

      if (this.mSdkRandomPassphrase != null) {
         this.mSdkRandomPassphrase.setVisibility(8);
      }

      this.mSdkButtonContinue.setVisibility(8);
      this.mSdkButtonGeneratePassword.setVisibility(8);
      this.mSdkPasswordEnterText.setVisibility(8);
      this.mSdkLayoutPasswordEnterDots.addPins(this.suggestedPinLength);
      this.mSdkLayoutPasswordEnterDots.setVisibility(0);
      this.mSdkLayoutKeyboard.setVisibility(0);
   }

   @Override
   public void setAppearance(Appearance appearance) {
      appearance.applyTheme(this.mSdkToolbar);
      appearance.applyTheme(this.mSdkTitleEnterPin, appearance.labels.h2);
      appearance.applyTheme(this.mSdkLabelPinInstructions, appearance.labels.subtitle);
      appearance.applyTheme(this.mSdkLabelPasswordError, appearance.labels.error);
      appearance.applyTheme(this.mSdkPasswordEnterText, appearance.labels.editText);
      appearance.applyTheme(this.mSdkButtonGeneratePassword, appearance.buttons.secondary);
      appearance.applyTheme(this.mSdkButtonContinue, appearance.buttons.primary);
   }

   @Override
   public void resetSdkViewsToDefaultParams() {
      this.mSdkToolbar.setVisibility(0);
      this.mSdkLabelPasswordError.setVisibility(4);
      this.mSdkTitleEnterPin.setVisibility(0);
      this.mSdkLabelPinInstructions.setText(this.mViewModel.getPasswordPolicyInstructionsStep1(!this.isPassphase));
      this.mSdkLabelPinInstructions.setVisibility(0);
      // Chooses between the dots-and-keyboard layout and the text field with Continue from
      // isNumericPasswordOK alone; the auto-generation setting is not consulted here.
      if (this.mViewModel.isNumericPasswordOK()) {
         this.mSdkLayoutPasswordEnterDots.setVisibility(0);
         this.mSdkLayoutKeyboard.setVisibility(0);
         this.mSdkButtonContinue.setVisibility(8);
         this.mSdkPasswordEnterText.setVisibility(8);
      } else {
         this.mSdkLayoutPasswordEnterDots.setVisibility(8);
         this.mSdkLayoutKeyboard.setVisibility(8);
         this.mSdkButtonContinue.setVisibility(0);
         this.mSdkPasswordEnterText.setVisibility(0);
      }

   }

   @Override
   public void passEnteredComplete(String enteredText) {
      if (this.enteringPin == null) {
         if (!this.mViewModel.isPasswordAutoGeneration() && !((__ui_viewmodels_ViewModelWithUser)this.mViewModel).user.protocol.isValidPassword(enteredText, this.mViewModel.getPasswordPolicy())) {
            this.showError((new ru.cytatix.ckey.sdk.v1.utils.Error(12)).getMessage());
            this.mSdkTitleEnterPin.setText(this.mResIdTitle);
         } else if (((__ui_viewmodels_ViewModelWithUser)this.mViewModel).getWeakPasswordDictionary().contains(enteredText)) {
            this.showError(this.getString(R.string.ckey_error_weak_pins));
            this.mSdkTitleEnterPin.setText(this.mResIdTitle);
         } else {
            // Once accepted, the entry is kept and CreatePasswordFragment$3 animates the title
            // into the repeat step.
            this.enteringPin = enteredText;
            _LogSystem.i("CreatePasswordFragment", "Completed entering PIN");
            Appearance.AnimationAppearanceView animation = CKey.getAppearance() != null ? CKey.getAppearance().animations.titleEnteringPinCompleteFirstInput : new Appearance.AnimationAppearanceView(R.anim.slide_out_to_left, R.anim.slide_in_from_right);
            this.animateView(this.mSdkTitleEnterPin, animation, new __ui_fragments_CreatePasswordFragment$3(this));
         }
      } else {
         _LogSystem.i("CreatePasswordFragment", "Completed repeating PIN");
         this.processPINs(enteredText);
      }

   }

   /**
    * Compares the two entries after both pass through trimPasswordAutoGeneration. A mismatch shows
    * mResIdDoNotMarch and an empty result shows Error(4); both go back to the first step by
    * clearing enteringPin. A match protects the user with the trimmed value, then either offers
    * fingerprint protection through CreatePasswordFragment$5 or saves at once.
    */
   private void processPINs(String newEnteredPin) {
      String entered1 = this.mViewModel.trimPasswordAutoGeneration(this.enteringPin);
      String entered2 = this.mViewModel.trimPasswordAutoGeneration(newEnteredPin);
      if (!entered1.equals(entered2)) {
         this.showError(this.getString(this.mResIdDoNotMarch));
         this.enteringPin = null;
         this.mSdkTitleEnterPin.setText(this.mResIdTitle);
      } else if (entered1.isEmpty()) {
         this.showError((new ru.cytatix.ckey.sdk.v1.utils.Error(4)).getMessage());
         this.enteringPin = null;
         this.mSdkTitleEnterPin.setText(this.mResIdTitle);
      } else {
         this.mViewModel.protectWithPIN(entered1);
         // The view model's current crypto object is handed to the fingerprint prompt.
         // CreatePasswordFragment$5 stores the one returned by a successful prompt.
         if (this.mViewModel.canUseFingerprintInsteadOfPassword()) {
            this.suggestUsingFingerprint(((__ui_viewmodels_ViewModelWithUser)this.mViewModel).cryptoObject, new __ui_fragments_CreatePasswordFragment$5(this));
         } else {
            ((__ui_viewmodels_ViewModelWithUser)this.mViewModel).saveUser();
         }
      }

   }
}
