/*
 * Adapts one response-listener interface to ten static response handlers on the network manager.
 * The kind picks the handler, and the manager, callback, response and task are passed through
 * unchanged. One class therefore serves every request type, and each instance is bound to one
 * manager and callback when it is built.
 */
package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.utils.NetworkCallback;

public final class NetworkResponseListener implements __net_NetworkManager.ResponseListener {

    /**
     * Fixed at construction. Values 0 to 8 each select their own handler, and anything else, 9 or
     * out of range, selects the certificate hold handler.
     */
    public final int kind;

    public final __net_NetworkManager manager;

    public final NetworkCallback callback;

    public NetworkResponseListener(__net_NetworkManager manager, NetworkCallback callback, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onResponse(__net_Response response, AsyncTask task) {
        switch (kind) {
            case 0: __net_NetworkManager.handleCertificateDefaultResponse(manager, callback, response, task); break;
            case 1: __net_NetworkManager.handleCertificateUnholdResponse(manager, callback, response, task); break;
            case 2: __net_NetworkManager.handleDeviceSskChangeConfirmResponse(manager, callback, response, task); break;
            case 3: __net_NetworkManager.handleOperationsConfirmResponse(manager, callback, response, task); break;
            case 4: __net_NetworkManager.handleDeviceProcessResponse(manager, callback, response, task); break;
            case 5: __net_NetworkManager.handleCertificateFriendlyNameResponse(manager, callback, response, task); break;
            case 6: __net_NetworkManager.handleCertificateRevokeResponse(manager, callback, response, task); break;
            case 7: __net_NetworkManager.handleCertificateDeleteResponse(manager, callback, response, task); break;
            case 8: __net_NetworkManager.handleDeviceDeleteResponse(manager, callback, response, task); break;
            // The default catches every unlisted kind, so a wrong kind is routed as a hold
            // response and raises no error.
            default: __net_NetworkManager.handleCertificateHoldResponse(manager, callback, response, task); break;
        }
    }

}
