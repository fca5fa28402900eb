/*
 * Routes a device endpoint's response to the check, confirm or verify handler of
 * __net_NetworkManager according to kind. The same DeviceNetworkCallback is passed through each
 * time.
 */
package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.utils.DeviceNetworkCallback;

public final class DeviceResponseListener implements __net_NetworkManager.ResponseListener {
	public final __net_NetworkManager manager;
	public final DeviceNetworkCallback callback;
	public final int kind;

	public DeviceResponseListener(__net_NetworkManager manager, DeviceNetworkCallback callback, int kind) {
		this.manager = manager;
		this.callback = callback;
		this.kind = kind;
	}

	@Override
	public final void onResponse(__net_Response response, AsyncTask task) {
		switch (kind) {
			case 0 -> __net_NetworkManager.handleDeviceCheckResponse(manager, callback, response, task);
			case 1 -> __net_NetworkManager.handleDeviceConfirmResponse(manager, callback, response, task);
			// Kind 2, and every value other than 0 or 1, takes the verify path.
			default -> __net_NetworkManager.handleDeviceVerifyResponse(manager, callback, response, task);
		}
	}
}
