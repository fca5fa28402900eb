/*
 * Runnable that forwards a user action with its core, callback, activity and user, in the order
 * they were given. Kind 0 calls forwardRevoke, and any other value calls forwardSubmitPassword.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Activity;

import ru.cytatix.ckey.sdk.v1.utils.UserCallback;

public final class UserTask implements Runnable {
	public final _CKeyCore core;
	public final UserCallback callback;
	public final Activity activity;
	public final User user;
	public final int kind;

	public UserTask(_CKeyCore core, UserCallback callback, Activity activity, User user, int kind) {
		this.kind = kind;
		this.core = core;
		this.callback = callback;
		this.activity = activity;
		this.user = user;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0 -> UsersManager.forwardRevoke(core, callback, activity, user);
			default -> UsersManager.forwardSubmitPassword(core, callback, activity, user);
		}
	}
}
