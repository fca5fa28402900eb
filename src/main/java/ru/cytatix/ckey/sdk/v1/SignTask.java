/*
 * Runnable that starts a signing flow when run, holding the core, callback, activity, user and two
 * serializable arguments. Kind 0 starts a certificate sign request. Kind 1 starts offline signing
 * of an ArrayList with SignParams, and any other kind starts online signing with the same two
 * arguments.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Activity;

import java.io.Serializable;
import java.util.ArrayList;

import ru.cytatix.ckey.sdk.v1.utils.AnyCallback;
import ru.cytatix.ckey.sdk.v1.utils.ApproveRequestNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.SignCertificateRequestCallback;
import ru.cytatix.ckey.sdk.v1.utils.SignResultNetworkCallback;

public final class SignTask implements Runnable {
	public final _CKeyCore core;
	/**
	 * Stored as AnyCallback, so it must be the callback type that the chosen kind casts it to.
	 */
	public final AnyCallback callback;
	public final Activity activity;
	public final User user;
	/**
	 * For kind 0 these two are a Certificate and a KeysSourceIdentifier. For every other kind they
	 * are an ArrayList and SignParams.
	 */
	public final Serializable firstArg;
	public final Serializable secondArg;
	public final int kind;

	public SignTask(_CKeyCore core, AnyCallback callback, Activity activity, User user, Serializable firstArg, Serializable secondArg, int kind) {
		this.core = core;
		this.callback = callback;
		this.activity = activity;
		this.user = user;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
		this.kind = kind;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0 -> BaseCertificatesManagerNonQual.startSignCertificateRequest(core, (SignCertificateRequestCallback)callback, activity, user, (Certificate)firstArg, (KeysSourceIdentifier)secondArg);
			case 1 -> OperationsManager.startOfflineSigning(core, (ApproveRequestNetworkCallback)callback, activity, user, (ArrayList)firstArg, (OperationsManager.SignParams)secondArg);
			default -> OperationsManager.startSigning(core, (SignResultNetworkCallback)callback, activity, user, (ArrayList)firstArg, (OperationsManager.SignParams)secondArg);
		}
	}
}
