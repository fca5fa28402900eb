/*
 * Passes one network response to the __net_NetworkManager handler that matches the request it
 * answers. The caller picks kind when it builds the listener. onResponse later hands the manager,
 * the stored callback cast to that handler's callback type, the response and its AsyncTask
 * straight through. The listener keeps no state beyond its three final fields.
 */
package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.utils.APIVersionsCallback;
import ru.cytatix.ckey.sdk.v1.utils.AnyCallback;
import ru.cytatix.ckey.sdk.v1.utils.CertificatesNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DeletePfxCallback;
import ru.cytatix.ckey.sdk.v1.utils.DocumentIdNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DocumentNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.ExportPfxCallback;
import ru.cytatix.ckey.sdk.v1.utils.OperationsInfoCallback;
import ru.cytatix.ckey.sdk.v1.utils.PfxNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.PolicyNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.PolicySignServerNetworkCallback;

public final class CallbackResponseListener implements __net_NetworkManager.ResponseListener {
	public final __net_NetworkManager manager;
	/**
	 * Stored as the common AnyCallback type, so its real type must match kind. A mismatch only
	 * throws ClassCastException when the response arrives, not when the listener is built.
	 */
	public final AnyCallback callback;
	/**
	 * Selects the handler: 0 to 17 each name one handler, and every other value falls to the API
	 * versions branch.
	 */
	public final int kind;

	public CallbackResponseListener(__net_NetworkManager manager, AnyCallback callback, int kind) {
		this.manager = manager;
		this.callback = callback;
		this.kind = kind;
	}

	@Override
	public final void onResponse(__net_Response response, AsyncTask task) {
		switch (kind) {
			case 0 -> __net_NetworkManager.handleDeviceGetRandomResponse(manager, (__net_NetworkManager.RandomNetworkCallback)callback, response, task);
			case 1 -> __net_NetworkManager.handleOperationsInfoResponse(manager, (OperationsInfoCallback)callback, response, task);
			// Kinds 2 and 9 cast to callback types nested in _ProtocolCryptoKeyV1. Kinds 5, 8, 15,
			// 16 and 17 cast to callback types nested in _ProtocolCryptoKey.
			case 2 -> __net_NetworkManager.handleCertificateDskMidSignResponse(manager, (_ProtocolCryptoKeyV1.MidSignRequestCallback)callback, response, task);
			case 3 -> __net_NetworkManager.handleDocumentInfoResponse(manager, (DocumentNetworkCallback)callback, response, task);
			case 4 -> __net_NetworkManager.handleExportPfxResponse(manager, (PfxNetworkCallback)callback, response, task);
			// Kinds 5 and 17 expect different commitment callback types, so swapping them fails
			// the cast.
			case 5 -> __net_NetworkManager.handleOperationsDskCommitmentResponse(manager, (_ProtocolCryptoKey.DskSignCommitmentOutputCallback)callback, response, task);
			case 6 -> __net_NetworkManager.handlePolicyResponse(manager, (PolicyNetworkCallback)callback, response, task);
			case 7 -> __net_NetworkManager.handleCertificatesResponse(manager, (CertificatesNetworkCallback)callback, response, task);
			case 8 -> __net_NetworkManager.handleCertificateDskGenKeyResponse(manager, (_ProtocolCryptoKey.DskGenKeyCallback)callback, response, task);
			case 9 -> __net_NetworkManager.handleCertificateDskPostSign2RequestResponse(manager, (_ProtocolCryptoKeyV1.PostSign2RequestCallback)callback, response, task);
			case 10 -> __net_NetworkManager.handleSignServerPolicyResponse(manager, (PolicySignServerNetworkCallback)callback, response, task);
			case 11 -> __net_NetworkManager.handleCertificateArchiveResponse(manager, (ExportPfxCallback)callback, response, task);
			case 12 -> __net_NetworkManager.handleCertificateDeletePfxResponse(manager, (DeletePfxCallback)callback, response, task);
			case 13 -> __net_NetworkManager.handleDocumentUploadResponse(manager, (DocumentIdNetworkCallback)callback, response, task);
			case 14 -> __net_NetworkManager.handleHistoryResponse(manager, (ru.cytatix.ckey.sdk.v1.utils.OperationsHistoryCallback)callback, response, task);
			case 15 -> __net_NetworkManager.handleCertificateDskPreSignResponse(manager, (_ProtocolCryptoKey.PreSignRequestCallback)callback, response, task);
			case 16 -> __net_NetworkManager.handleOperationsDskGetTicketResponse(manager, (_ProtocolCryptoKey.DskGetTicketOutputCallback)callback, response, task);
			case 17 -> __net_NetworkManager.handleOperationsDskCommitment2Response(manager, (_ProtocolCryptoKey.DskSignCommitmentOutputCallback2)callback, response, task);
			// Any kind outside 0 to 17, such as 18 or -1, ends up here with the callback cast to
			// APIVersionsCallback.
			default -> __net_NetworkManager.handleApiVersionsResponse(manager, (APIVersionsCallback)callback, response, task);
		}
	}
}
