/*
 * Sends an operations response to handleOperationsResponse when kind is 0 and to
 * handleOperationsSignExResponse for any other kind. Both always get the OperationsNetworkCallback
 * given at construction.
 */
package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.utils.OperationsNetworkCallback;

public final class OperationsResponseListener implements __net_NetworkManager.ResponseListener {
	public final __net_NetworkManager manager;
	public final OperationsNetworkCallback callback;
	public final int kind;

	public OperationsResponseListener(__net_NetworkManager manager, OperationsNetworkCallback callback, int kind) {
		this.manager = manager;
		this.callback = callback;
		this.kind = kind;
	}

	@Override
	public final void onResponse(__net_Response response, AsyncTask task) {
		switch (kind) {
			case 0 -> __net_NetworkManager.handleOperationsResponse(manager, callback, response, task);
			default -> __net_NetworkManager.handleOperationsSignExResponse(manager, callback, response, task);
		}
	}
}
