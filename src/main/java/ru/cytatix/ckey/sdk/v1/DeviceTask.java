/*
 * Runnable that performs one deferred step chosen by kind: device dispatch, user backup,
 * sign-certificate success delivery, or ticket saving. It carries its arguments in four untyped
 * slots. Which slot holds which argument differs per kind, so callers must place each value where
 * the matching branch reads it.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Activity;

import java.io.Serializable;
import java.util.List;

import ru.cytatix.ckey.sdk.v1.utils.AnyCallback;
import ru.cytatix.ckey.sdk.v1.utils.DeviceApprovalCallback;
import ru.cytatix.ckey.sdk.v1.utils.SignCertificateRequestCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserBackupCallback;

public final class DeviceTask implements Runnable {
	public final Object core;
	public final Object firstArg;
	public final Object secondArg;
	public final Object user;
	public final int kind;

	/**
	 * Here the User comes second in the parameter list. In the other constructor the fourth
	 * parameter fills the user slot and may be any object.
	 */
	public DeviceTask(Object core, User user, Serializable firstArg, Object secondArg, int kind) {
		this.core = core;
		this.user = user;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
		this.kind = kind;
	}

	public DeviceTask(_CKeyCore core, Object firstArg, Object secondArg, Object user, int kind) {
		this.core = core;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
		this.user = user;
		this.kind = kind;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0 -> DevicesManager.dispatchAwaitingDevice((_CKeyCore)core, (DeviceApprovalCallback)firstArg, (Activity)secondArg, (User)user);
			case 1 -> UsersManagerNonQual.createBackupWithCore((_CKeyCore)core, (User)user, (String)firstArg, (UserBackupCallback)secondArg);
			// For kind 2 the core slot carries the SignCertificateRequestCallback, not a
			// _CKeyCore.
			case 2 -> _CallbackInvoker.deliverSignCertificateSuccess((SignCertificateRequestCallback)core, (User)user, (Certificate)firstArg, (KeysSource)secondArg);
			case 3 -> _Protocol$1.saveTicketsAndFinish((_CKeyCore)core, (List)firstArg, (OperationsManager.ApproveRequest)secondArg, (AnyCallback)user);
			// As in kind 3, the user slot here holds something other than a User. For kind 3 it is
			// the callback, and for any kind other than 0 to 3 it is a SignResults array.
			default -> _Protocol$2.saveTicketsAndFinish((_CKeyCore)core, (List)firstArg, (AnyCallback)secondArg, (OperationsManager.SignResults[])user);
		}
	}
}
