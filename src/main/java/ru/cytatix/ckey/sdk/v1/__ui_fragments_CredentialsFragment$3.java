/*
 * Fingerprint callback used when offering to protect the password with a newly registered
 * fingerprint. On success it stores the crypto object in the view model and calls
 * protectWithFingerprint: a true result finishes registration with true, and a false result shows
 * a failure message. An error shows a message whose action continues without fingerprint, and a
 * cancellation logs and finishes with false. Every other path ends in
 * finishRegisteringNewFingerprint(false), either directly or when the dialog action runs.
 */
package ru.cytatix.ckey.sdk.v1;

import androidx.biometric.BiometricPrompt;

class __ui_fragments_CredentialsFragment$3 implements __ui_fragments_Fragment.FingerprintCallback {

	final __ui_fragments_CredentialsFragment owner;

	public __ui_fragments_CredentialsFragment$3(__ui_fragments_CredentialsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(BiometricPrompt.CryptoObject cryptoObject)
	{
		__ui_viewmodels_ViewModelWithUser viewModel = this.owner.mViewModel;
		viewModel.cryptoObject = cryptoObject;
		if (viewModel.protectWithFingerprint())
		{
			this.owner.mViewModel.finishRegisteringNewFingerprint(true);
		}
		else
		{
			this.owner.mViewModel.setMessage(
					new __ui_Message().setTitle(R.string.ckey_dialog_fingerprint_usage_failed)
							.setDescription(this.owner.getString(R.string.ckey_error_fingerprint_usage_failed))
							.setAction(this.owner.getString(R.string.ckey_action_close), () -> onRegisterSuccess(this))
			);
		}
	}

	@Override
	public void onError(String message)
	{
		this.owner.mViewModel.setMessage(
				new __ui_Message().setTitle(R.string.ckey_dialog_fingerprint_usage_failed)
						.setDescription(message)
						.setAction(this.owner.getString(R.string.ckey_action_continue_without_fingerprint),
								() -> onRegisterError(this))
		);
	}

	@Override
	public void onCancelled(int errorCode)
	{
		_LogSystem.w("CredentialsFragment", "Cancelled providing fingerprint");
		this.owner.mViewModel.finishRegisteringNewFingerprint(false);
	}

	private void finishRegisteringFailed()
	{
		this.owner.mViewModel.finishRegisteringNewFingerprint(false);
	}

	private void finishRegisteringOnSuccess()
	{
		this.owner.mViewModel.finishRegisteringNewFingerprint(false);
	}

	/**
	 * Runs from the action of the dialog shown when protection fails, and ends registration with
	 * false.
	 */
	public static void onRegisterSuccess(__ui_fragments_CredentialsFragment$3 owner)
	{
		owner.finishRegisteringOnSuccess();
	}

	public static void onRegisterError(__ui_fragments_CredentialsFragment$3 owner)
	{
		owner.finishRegisteringFailed();
	}

}
