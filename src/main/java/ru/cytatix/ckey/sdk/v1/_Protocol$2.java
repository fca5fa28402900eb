/*
 * Network callback that endSignDocuments passes to operationsConfirmEx when the caller's callback
 * is a SignResultNetworkCallback. Both error overloads forward the error straight to the caller.
 * On success, the sign results go to a new thread that saves the confirmed documents' tickets and
 * then reports success with those same results.
 */
package ru.cytatix.ckey.sdk.v1;

import java.util.List;

import ru.cytatix.ckey.sdk.v1.utils.AnyCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.SignResultNetworkCallback;

class _Protocol$2 implements SignResultNetworkCallback {
    final _Protocol this$0;
    final _CKeyCore val$core;
    final List val$confirmedDocuments;
    final AnyCallback val$callback;

    public _Protocol$2(_Protocol this$0, _CKeyCore _core, List _confirmedDocuments, AnyCallback _callback) {
        this.this$0 = this$0;
        this.val$core = _core;
        this.val$confirmedDocuments = _confirmedDocuments;
        this.val$callback = _callback;
    }

    public static void saveTicketsAndFinish(_CKeyCore core, List<OperationsManager.ConfirmedDocument> confirmedDocuments, AnyCallback callback, OperationsManager.SignResults[] signResults) {
        saveTickets(core, confirmedDocuments, callback, signResults);
    }

    /**
     * Writes each non-null ticket as dskTicketTime_id.txt in list order. The first save with a
     * non-zero error type reports that error and returns. Sign results are therefore delivered
     * only when every save succeeds, and files written before a failure remain.
     */
    private static void saveTickets(_CKeyCore core, List<OperationsManager.ConfirmedDocument> confirmedDocuments, AnyCallback callback, OperationsManager.SignResults[] signResults) {
        _FileSaver fs = new _FileSaver(core.context, core.configuration.ticketsDirectory);
        for (OperationsManager.ConfirmedDocument cd : confirmedDocuments) {
            if (cd.ticket != null) {
                ru.cytatix.ckey.sdk.v1.utils.Error error = fs.saveFileToDownloads(new StringBuilder().append(cd.ticket.dskTicketTime).append("_").append(cd.id).append(".txt").toString(), cd.ticket.toJsonString().getBytes());
                if (error.getType() != 0) {
                    _CallbackInvoker.finishWithError(callback, error);
                    return;
                }
            }
        }
        _CallbackInvoker.finishWithSuccess((SignResultNetworkCallback) callback, signResults);
    }

    @Override
    public void error(ru.cytatix.ckey.sdk.v1.utils.Error error) {
        _CallbackInvoker.finishWithError(this.val$callback, error);
    }

    @Override
    public void success(OperationsManager.SignResults[] signResults) {
        // signResults is captured unchanged and passed on only after the tickets have been saved.
        _CKeyCore core = this.val$core;
        List confirmedDocuments = this.val$confirmedDocuments;
        AnyCallback callback = this.val$callback;
        // Tickets are saved on a background thread
        new Thread(() -> saveTicketsAndFinish(core, confirmedDocuments, callback, signResults)).start();
    }

    @Override
    public void error(NetworkError error) {
        _CallbackInvoker.finishWithError(this.val$callback, error);
    }
}
