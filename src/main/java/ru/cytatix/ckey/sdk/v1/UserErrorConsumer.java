/*
 * Consumer that accepts an Error, or null since the cast allows it. It passes that value with the
 * captured callback, user, core and activity to forwardSubmitPasswordResult. The constructor takes
 * the core first, while the call puts it third.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Activity;

import java.util.function.Consumer;

import ru.cytatix.ckey.sdk.v1.utils.UserCallback;

public final class UserErrorConsumer implements Consumer {
	public final UserCallback callback;
	public final User user;
	public final _CKeyCore core;
	public final Activity activity;

	public UserErrorConsumer(_CKeyCore core, UserCallback callback, Activity activity, User user) {
		this.callback = callback;
		this.user = user;
		this.core = core;
		this.activity = activity;
	}

	@Override
	public final void accept(Object o) {
		UsersManager.forwardSubmitPasswordResult(callback, user, core, activity, (ru.cytatix.ckey.sdk.v1.utils.Error)o);
	}
}
