/*
 * Biometric callback, used once both entries match, that decides how the new user is saved. Every
 * outcome reaches saveUser. It is called directly after a successful fingerprint protection or a
 * cancel. In every other case it is reached through a failure message whose action continues
 * without fingerprint.
 */
package ru.cytatix.ckey.sdk.v1;

import androidx.biometric.BiometricPrompt;

class __ui_fragments_CreatePasswordFragment$5 implements __ui_fragments_Fragment.FingerprintCallback {
   final __ui_fragments_CreatePasswordFragment fragment;

   public __ui_fragments_CreatePasswordFragment$5(final __ui_fragments_CreatePasswordFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSuccess(BiometricPrompt.CryptoObject cryptoObject) {
      // The prompt's crypto object is put on the view model before protectWithFingerprint runs. A
      // false result leads to the same kind of message that onError shows.
      fragment.mViewModel.cryptoObject = cryptoObject;
      if (fragment.mViewModel.protectWithFingerprint()) {
         ((__ui_viewmodels_ViewModelWithUser)fragment.mViewModel).saveUser();
      } else {
         ((__ui_viewmodels_ViewModelWithUser)fragment.mViewModel).setMessage((new __ui_Message()).setTitle(R.string.ckey_dialog_fingerprint_usage_failed).setDescription(fragment.getString(R.string.ckey_error_fingerprint_usage_failed)).setAction(fragment.getString(R.string.ckey_action_continue_without_fingerprint), () -> ((__ui_viewmodels_ViewModelWithUser)fragment.mViewModel).saveUser()));
      }

   }

   @Override
   public void onError(String error) {
      ((__ui_viewmodels_ViewModelWithUser)fragment.mViewModel).setMessage((new __ui_Message()).setTitle(R.string.ckey_dialog_fingerprint_usage_failed).setDescription(error).setAction(fragment.getString(R.string.ckey_action_continue_without_fingerprint), () -> ((__ui_viewmodels_ViewModelWithUser)fragment.mViewModel).saveUser()));
   }

   /**
    * A cancel saves the user at once, without any message.
    */
   @Override
   public void onCancelled(int code) {
      ((__ui_viewmodels_ViewModelWithUser)fragment.mViewModel).saveUser();
   }
}
