/*
 * Network callback that endSignDocuments passes to operationsConfirm when the caller's callback is
 * an ApproveRequestNetworkCallback. On error it records the network error on the approve request
 * and hands that request back. On success it starts a new thread that writes each confirmed
 * document's ticket to a file and then completes the callback. The val$ fields carry the values
 * captured at the call site.
 */
package ru.cytatix.ckey.sdk.v1;

import java.util.List;

import ru.cytatix.ckey.sdk.v1.utils.AnyCallback;
import ru.cytatix.ckey.sdk.v1.utils.ApproveRequestNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;


class _Protocol$1 implements NetworkCallback {
    final _Protocol this$0;
    final _CKeyCore val$core;
    final List val$confirmedDocuments;
    final OperationsManager.ApproveRequest val$approveRequest;
    final AnyCallback val$callback;

    public _Protocol$1(_Protocol this$0, _CKeyCore _core, List _approvedDocuments, OperationsManager.ApproveRequest _approveRequest, AnyCallback _callback) {
        this.this$0 = this$0;
        this.val$core = _core;
        this.val$confirmedDocuments = _approvedDocuments;
        this.val$approveRequest = _approveRequest;
        this.val$callback = _callback;
    }

    public static void saveTicketsAndFinish(_CKeyCore core, List<OperationsManager.ConfirmedDocument> approvedDocuments, OperationsManager.ApproveRequest approveRequest, AnyCallback callback) {
        saveTickets(core, approvedDocuments, approveRequest, callback);
    }

    /**
     * Saves tickets in list order under the name dskTicketTime_id.txt and skips documents with no
     * ticket. The first save whose error type is non-zero stops the loop. That error is stored as
     * offlineError on the original request, but the callback receives a new request built from the
     * error, and tickets already written stay on disk.
     */
    private static void saveTickets(_CKeyCore core, List<OperationsManager.ConfirmedDocument> approvedDocuments, OperationsManager.ApproveRequest approveRequest, AnyCallback callback) {
        _FileSaver fs = new _FileSaver(core.context, core.configuration.ticketsDirectory);
        for (OperationsManager.ConfirmedDocument cd : approvedDocuments) {
            if (cd.ticket != null) {
                // The ticket JSON text is encoded with the platform default charset by getBytes().
                ru.cytatix.ckey.sdk.v1.utils.Error error = fs.saveFileToDownloads(new StringBuilder().append(cd.ticket.dskTicketTime).append("_").append(cd.id).append(".txt").toString(), cd.ticket.toJsonString().getBytes());
                if (error.getType() != 0) {
                    approveRequest.offlineError = error;
                    _CallbackInvoker.finishWithResult((ApproveRequestNetworkCallback) callback, OperationsManager.ApproveRequest.builder().build(error));
                    return;
                }
            }
        }
        _CallbackInvoker.finishWithResult((ApproveRequestNetworkCallback) callback, approveRequest);
    }

    @Override
    public void error(NetworkError error) {
        this.val$approveRequest.onlineConfirmationResult = error;
        _CallbackInvoker.finishWithResult((ApproveRequestNetworkCallback) this.val$callback, this.val$approveRequest);
    }

    @Override
    public void success() {
        _CKeyCore core = this.val$core;
        List approvedDocuments = this.val$confirmedDocuments;
        OperationsManager.ApproveRequest approveRequest = this.val$approveRequest;
        AnyCallback callback = this.val$callback;
        // Tickets are saved on a background thread
        new Thread(() -> saveTicketsAndFinish(core, approvedDocuments, approveRequest, callback)).start();
    }
}
