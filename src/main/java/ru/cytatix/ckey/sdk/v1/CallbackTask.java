/*
 * Defers one of several SDK callbacks or jobs as a Runnable. The untyped slots arg1, arg2 and arg3
 * carry the call's arguments in order, and kind picks which static method gets them after the
 * casts. Kind 0 runs configuration, kinds 1 to 5 deliver results or errors through
 * _CallbackInvoker, and any other value starts image analysis on a scanner view model.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import ru.cytatix.ckey.sdk.v1.utils.KeyInfoCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.SignCertificateRequestCallback;

public final class CallbackTask implements Runnable {
	/**
	 * The slots are typed Object so that one class can serve every kind. Each slot must hold the
	 * type the chosen branch casts it to, or run throws ClassCastException.
	 */
	public final Object arg1;
	public final Object arg2;
	public final Object arg3;
	public final int kind;

	public CallbackTask(Object arg1, Object arg2, Object arg3, int kind) {
		this.kind = kind;
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.arg3 = arg3;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0 -> _CKeyCore.runConfigurateLambda((_CKeyCore)arg1, (Context)arg2, (Configuration.ConfigurateCallback)arg3);
			case 1 -> _CallbackInvoker.deliverSavedError((_CallbackInvoker)arg1, (ru.cytatix.ckey.sdk.v1.utils.Error)arg2, (KeysSource)arg3);
			case 2 -> _CallbackInvoker.deliverKeyInfoSuccess((KeyInfoCallback)arg1, (User)arg2, (KeyInfo)arg3);
			case 3 -> _CallbackInvoker.deliverSignCertificateNetworkError((SignCertificateRequestCallback)arg1, (NetworkError)arg2, (KeysSource)arg3);
			case 4 -> _CallbackInvoker.deliverSavedSignCertificateNetworkError((_CallbackInvoker)arg1, (NetworkError)arg2, (KeysSource)arg3);
			case 5 -> _CallbackInvoker.deliverSignCertificateError((SignCertificateRequestCallback)arg1, (ru.cytatix.ckey.sdk.v1.utils.Error)arg2, (KeysSource)arg3);
			// Kind 6 and above, and any negative value, all reach this branch.
			default -> __ui_viewmodels_ViewModelWithScanner.runImageAnalysis((__ui_viewmodels_ViewModelWithScanner)arg1, (ContentResolver)arg2, (Uri)arg3);
		}
	}
}
