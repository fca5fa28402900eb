/*
 * Acts as both response checker and listener for the first SSK device step. checkResponse maps an
 * API result to a NetworkError through mapDeviceSskError. onResponse hands the response to
 * handleDeviceSskResponse, with the same callback in both cases.
 */
package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.utils.NetworkError;

public final class SskFirstStepListener implements __net_NetworkManager.ExtraResponseHandler, __net_NetworkManager.ResponseListener {
	public final __net_NetworkManager manager;
	public final _ProtocolCryptoKey.SskFirstStepCallback callback;

	public SskFirstStepListener(__net_NetworkManager manager, _ProtocolCryptoKey.SskFirstStepCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public NetworkError checkResponse(__net_ApiResult result) {
		return __net_NetworkManager.mapDeviceSskError(manager, callback, result);
	}

	@Override
	public void onResponse(__net_Response response, AsyncTask task) {
		__net_NetworkManager.handleDeviceSskResponse(manager, callback, response, task);
	}
}
