/*
 * Sends a devices response to handleDevicesResponse when kind is 0 and to
 * handleDeviceByKidResponse for any other kind. Both get the same DevicesNetworkCallback.
 */
package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.utils.DevicesNetworkCallback;

public final class DevicesResponseListener implements __net_NetworkManager.ResponseListener {
	public final __net_NetworkManager manager;
	public final DevicesNetworkCallback callback;
	public final int kind;

	public DevicesResponseListener(__net_NetworkManager manager, DevicesNetworkCallback callback, int kind) {
		this.manager = manager;
		this.callback = callback;
		this.kind = kind;
	}

	@Override
	public final void onResponse(__net_Response response, AsyncTask task) {
		switch (kind) {
			case 0 -> __net_NetworkManager.handleDevicesResponse(manager, callback, response, task);
			default -> __net_NetworkManager.handleDeviceByKidResponse(manager, callback, response, task);
		}
	}
}
