/*
 * Fingerprint callback for unlocking a stored password. On success it puts the crypto object into
 * the owner fragment's view model and asks the view model to decrypt and submit the password. On
 * error it shows a message whose close action does nothing, and on cancellation it only logs.
 */
package ru.cytatix.ckey.sdk.v1;

import androidx.biometric.BiometricPrompt;

class __ui_fragments_CredentialsFragment$2 implements __ui_fragments_Fragment.FingerprintCallback {

	final __ui_fragments_CredentialsFragment owner;

	public __ui_fragments_CredentialsFragment$2(__ui_fragments_CredentialsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(BiometricPrompt.CryptoObject cryptoObject)
	{
		__ui_viewmodels_ViewModelWithUser viewModel = this.owner.mViewModel;
		viewModel.cryptoObject = cryptoObject;
		viewModel.tryDecryptAndSubmitPassword();
	}

	@Override
	public void onError(String message)
	{
		this.owner.mViewModel.setMessage(
				new __ui_Message().setTitle(R.string.ckey_dialog_fingerprint_usage_failed)
						.setDescription(message)
						.setAction(this.owner.getString(R.string.ckey_action_close),
								() -> doNothingOnError())
		);
	}

	@Override
	public void onCancelled(int errorCode)
	{
		_LogSystem.w("CredentialsFragment", "Cancelled providing fingerprint");
	}

	private static void doNothing()
	{
	}

	public static void doNothingOnError()
	{
		doNothing();
	}

}
