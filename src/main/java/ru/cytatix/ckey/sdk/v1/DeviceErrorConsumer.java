/*
 * Consumer that receives an Error and forwards it to handleDeviceVerifyResult. It sends the
 * manager, user, name, callback and the two strings captured when it was built along with the
 * Error.
 */
package ru.cytatix.ckey.sdk.v1;

import java.util.function.Consumer;

import ru.cytatix.ckey.sdk.v1.utils.DeviceNetworkCallback;

public final class DeviceErrorConsumer implements Consumer {
	public final __net_NetworkManager manager;
	public final User user;
	public final String name;
	public final DeviceNetworkCallback callback;
	public final String arg1;
	public final String arg2;

	public DeviceErrorConsumer(__net_NetworkManager manager, User user, String name, DeviceNetworkCallback callback, String arg1, String arg2) {
		this.manager = manager;
		this.user = user;
		this.name = name;
		this.callback = callback;
		this.arg1 = arg1;
		this.arg2 = arg2;
	}

	@Override
	public final void accept(Object o) {
		// The accepted object must be a utils Error or null, or the cast throws
		// ClassCastException.
		__net_NetworkManager.handleDeviceVerifyResult(manager, user, name, callback, arg1, arg2, (ru.cytatix.ckey.sdk.v1.utils.Error)o);
	}
}
