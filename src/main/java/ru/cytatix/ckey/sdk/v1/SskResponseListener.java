/*
 * Routes an SSK response for one user by kind: 0 goes to the change handler, and any other kind
 * goes to the auth handler. The stored user and SSKResponseCallback are passed along.
 */
package ru.cytatix.ckey.sdk.v1;

public final class SskResponseListener implements __net_NetworkManager.ResponseListener {
	public final __net_NetworkManager manager;
	public final User user;
	public final _ProtocolCryptoKey.SSKResponseCallback callback;
	public final int kind;

	public SskResponseListener(__net_NetworkManager manager, User user, _ProtocolCryptoKey.SSKResponseCallback callback, int kind) {
		this.manager = manager;
		this.user = user;
		this.callback = callback;
		this.kind = kind;
	}

	@Override
	public final void onResponse(__net_Response response, AsyncTask task) {
		switch (kind) {
			case 0 -> __net_NetworkManager.handleDeviceSskChangeResponse(manager, user, callback, response, task);
			default -> __net_NetworkManager.handleDeviceSskAuthResponse(manager, user, callback, response, task);
		}
	}
}
