/*
 * Passes a certificate request's network response to the __net_NetworkManager handler picked by
 * kind. Every branch gets the same CertificateNetworkCallback, so all four handlers report through
 * one callback type.
 */
package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.utils.CertificateNetworkCallback;

public final class CertificateResponseListener implements __net_NetworkManager.ResponseListener {
	public final __net_NetworkManager manager;
	public final CertificateNetworkCallback callback;
	public final int kind;

	public CertificateResponseListener(__net_NetworkManager manager, CertificateNetworkCallback callback, int kind) {
		this.manager = manager;
		this.callback = callback;
		this.kind = kind;
	}

	@Override
	public final void onResponse(__net_Response response, AsyncTask task) {
		switch (kind) {
			case 0 -> __net_NetworkManager.handleCertificateDskPostSignResponse(manager, callback, response, task);
			case 1 -> __net_NetworkManager.handleCertificateCreateResponse(manager, callback, response, task);
			case 2 -> __net_NetworkManager.handleCertificateSignRequestResponse(manager, callback, response, task);
			// Kind 3, and any value outside 0 to 2, takes the install path.
			default -> __net_NetworkManager.handleCertificateInstallResponse(manager, callback, response, task);
		}
	}
}
