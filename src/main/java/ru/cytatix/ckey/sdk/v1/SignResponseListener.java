/*
 * Routes a sign-related network response to one of two static handlers on the held manager. Kind 0
 * runs handleOperationsSignResponse, and any other kind runs handleOperationsConfirmExResponse.
 */
package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.utils.SignResultNetworkCallback;

public final class SignResponseListener implements __net_NetworkManager.ResponseListener {

    public final int kind;

    public final __net_NetworkManager manager;

    public final SignResultNetworkCallback callback;

    /**
     * The approve request captured at construction; it is passed to whichever handler runs,
     * together with the callback and the response.
     */
    public final OperationsManager.ApproveRequest request;

    public SignResponseListener(__net_NetworkManager manager, SignResultNetworkCallback callback, OperationsManager.ApproveRequest request, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void onResponse(__net_Response response, AsyncTask task) {
        // Only 0 selects the sign handler; every other value selects confirm-ex.
        switch (kind) {
            case 0: __net_NetworkManager.handleOperationsSignResponse(manager, callback, request, response, task); break;
            default: __net_NetworkManager.handleOperationsConfirmExResponse(manager, callback, request, response, task); break;
        }
    }

}
