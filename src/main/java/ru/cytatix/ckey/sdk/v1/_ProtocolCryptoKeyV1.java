/*
 * Runs the version-1 key protocol on native protocol contexts: it loads the password and a client
 * secret into a context, then carries out two-round signing exchanges with the server, writing
 * each server reply into numbered context parameters and reading derived values back. Document
 * signing is split in two steps: createNewConfirmedDocuments collects the first-round client
 * values per document, and lastStep sends them, feeds back the server signatures, fetches tickets,
 * installs them and hands over to endSignDocuments. Certificate requests run the same two-round
 * pattern inside endSignCertificateRequest and finish by storing a KeyInfo. downloadAllDoc blocks
 * on a latch while documents download in parallel, and the nested response classes turn JSON
 * replies into the byte arrays these rounds consume.
 */
package ru.cytatix.ckey.sdk.v1;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.AnyCallback;
import ru.cytatix.ckey.sdk.v1.utils.ApproveRequestNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.ErrorsHandler;
import ru.cytatix.ckey.sdk.v1.utils.GetDocumentBinaryDataCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.SignCertificateRequestCallback;
import ru.cytatix.ckey.sdk.v1.utils.SignResultNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;


/**
 * Extends the shared protocol key with version-1 parameter ids and network rounds; both
 * constructors force version to 1.
 */
public class _ProtocolCryptoKeyV1 extends _ProtocolCryptoKey {
  private static final String TAG = "ProtocolCryptoKeyV1";

  /**
   * Promotes an existing generic key to version 1 by copying its type, handle context, UUID and
   * init result, so state set up before the version was known carries over.
   */
  public _ProtocolCryptoKeyV1(_ProtocolCryptoKey protocolKey) {
    super(protocolKey.type);
    this.handleContext = protocolKey.handleContext;
    setUuid(protocolKey.getUUID());
    version = 1;
    resultInit = protocolKey.resultInit;
  }

  public _ProtocolCryptoKeyV1(int type) {
    super(type);
    version = 1;
  }

  /**
   * Overload that forwards handle 0 to the full form.
   */
  @Override
  public void setKconf(User user, String password, boolean newUser, UserCallback callback) {
    setKconf(user, 0, password, newUser, callback);
  }

  /**
   * Loads the password as parameter 41 for a new user or 1 otherwise, makes sure the user has an
   * encrypted client secret, then loads the decrypted secret as parameter 49 (new user) or 48.
   * success is called only after both parameters are accepted; any earlier failure returns without
   * calling it.
   */
  @Override
  public void setKconf(User user, long handle, String password, boolean newUser, UserCallback callback) {
    if (!setProtocolParam(handle, newUser ? 41 : 1,
            password.getBytes(StandardCharsets.UTF_8), callback)) {
      return;
    }
    // A fresh secret is made for every new user and for an existing user who has none; an existing
    // user with a stored secret keeps it.
    if (newUser || user.encryptedClientSecret == null) {
      _LogSystem.d(TAG, !newUser ?
              "Update client secret" : "Client secret is null");
      final int number = 32;
      byte[] randomValue = new byte[number];
      int[] errorCode = new int[1];
      // Bytes come from the native source one at a time, with the status written into
      // errorCode[0]; the first nonzero status aborts with error 37 carrying that status, so a
      // partly filled secret is never encrypted or stored.
      for (int i = 0; i < number; ++i) {
        randomValue[i] = NativeLibraryWrapper.getRandomByteValue(errorCode);
        if (errorCode[0] != 0) {
          _LogSystem.e(TAG, "Failed got random value, error " + errorCode[0]);
          callback.error(new Error(37,
                  errorCode[0]));
          return;
        }
      }
      // The secret is encrypted with the user's own IV, and only the encrypted form is kept on the
      // user.
      byte[] encryptedClientSecret =
              _CryptoStoreManager.encode(randomValue, user.getIV());
      if (encryptedClientSecret == null) {
        _LogSystem.e(TAG, "Hardware encryption failed for client secret");
        ErrorReporter.reportError(38,
                callback);
        return;
      }
      // The user later passed to callback.success carries this new encrypted value.
      user.encryptedClientSecret = encryptedClientSecret;
    }
    // The secret is always taken by decoding the stored form, so a newly generated secret also
    // goes through the encode/decode round trip before it reaches the context.
    byte[] clientSecret =
            _CryptoStoreManager.decode(user.encryptedClientSecret, user.getIV());
    if (setProtocolParam(handle, newUser ? 49 : 48, clientSecret, callback)) {
      callback.success(user);
    }
  }

  /**
   * Chooses the protocol parameter id for a signing operation. Operations that do not need the
   * full document defer entirely to the superclass. For full-document operations GOST3410 maps to
   * 10 and CMS or CAdES map to 58 when detached and 59 otherwise, e.g. full document plus CAdES
   * detached gives 58; every other signature type falls back to the superclass.
   */
  @Override
  public int getParam(@NonNull Operation operation,
                      @NonNull Operation.SignatureType signatureType,
                      boolean isDetached) {
    _LogSystem.d(TAG, "Full doc required is " + operation.isFullDocRequired +
            ", signature type is " + signatureType.name() + ", isDetached is" + isDetached);
    if (!operation.isFullDocRequired) {
      return super.getParam(operation, signatureType, isDetached);
    }
    switch (signatureType) {
      case GOST3410:
        return 10;
      case CMS:
      case CAdES:
        return isDetached ? 58 : 59;
      default:
        return super.getParam(operation, signatureType, isDetached);
    }
  }

  /**
   * Reads parameters 13 (client public value) and 51 (first commitment) from the document's
   * context and returns null if either read fails. The result stores the operation random, client
   * public value and commitment as hex; lastStep later reads these back as operationRandom,
   * clientPublicKey and commS.
   */
  @Override
  public OperationsManager.ConfirmedDocument createNewConfirmedDocuments(
          HashMap<String, Long> protocolContexts,
          Long protocolContext,
          @NonNull AnyCallback callback,
          byte[] operationRandom, @NonNull Operation.Document document) {
    byte[] clientPublic = getSignProtocolsParam(protocolContexts, protocolContext,
            13, callback);
    if (clientPublic == null) {
      return null;
    }
    byte[] commitment1 = getSignProtocolsParam(protocolContexts, protocolContext,
            51, callback);
    if (commitment1 == null) {
      return null;
    }
    return new OperationsManager.ConfirmedDocument(document.id, document.documentHash, null,
            null, _ByteConverter.byteToHex(operationRandom),
            _ByteConverter.byteToHex(clientPublic),
            _ByteConverter.byteToHex(commitment1));
  }

  /**
   * Runs the two network rounds that finish signing. Round one sends each document's first-round
   * values and gets a server signature per document, which is written as parameter 53 before
   * parameters 9, 52 and 54 are read. Round two requests tickets; for each document it then sets
   * the ticket-signing certificate (56), a message hash over pre-signed hash, signature and time
   * (57) and the ticket (55). It releases the contexts and continues with endSignDocuments.
   */
  @Override
  public void lastStep(HashMap<String, byte[]> preSignedHashs,
                       List<OperationsManager.ConfirmedDocument> confirmedDocuments,
                       __net_NetworkManager networkManager,
                       final User session, @NonNull final Operation operation,
                       final HashMap<String, Long> protocolContexts,
                       @NonNull final AnyCallback callback,
                       @NonNull final _CKeyCore ckeyCore,
                       @NonNull final OperationsManager.ApproveRequest.Builder approveRequestBuilder) {
    // All maps are keyed by document id, so two confirmed documents with the same id collapse into
    // the last one.
    HashMap<String, String> clientPublicKeys = new HashMap<>();
    HashMap<String, String> operationRandoms = new HashMap<>();
    HashMap<String, String> commitments = new HashMap<>();
    for (OperationsManager.ConfirmedDocument confirmedDocument : confirmedDocuments) {
      clientPublicKeys.put(confirmedDocument.id,
              confirmedDocument.clientPublicKey);
      operationRandoms.put(confirmedDocument.id,
              confirmedDocument.operationRandom);
      commitments.put(confirmedDocument.id,
              confirmedDocument.commS);
    }
    networkManager.operationsDskCommitment2(session, operation.getOperationId(),
            clientPublicKeys, operationRandoms, commitments,
            new DskSignCommitmentOutputCallback2() {
              @Override
              public void success(DskSignCommitmentOutputResponse2 result) {
                // These maps belong to this response only; the local commitments hides the outer
                // map of the same name.
                HashMap<String, String> preSignedHashesHex = new HashMap<>();
                HashMap<String, String> commitments = new HashMap<>();
                HashMap<String, String> serverSignatures = new HashMap<>();
                for (OperationsManager.ConfirmedDocument confirmedDocument : confirmedDocuments) {
                  Long protocolContext = protocolContexts.get(confirmedDocument.id);
                  byte[] serverSignature = result.serverSignature.get(
                          confirmedDocument.id);
                  // Any failed parameter step returns at once, so the remaining documents and the
                  // ticket round are skipped.
                  if (!setSignProtocolsParam(protocolContexts, protocolContext,
                          53, serverSignature, callback)) {
                    return;
                  }
                  byte[] preSignedHash = getSignProtocolsParam(protocolContexts, protocolContext,
                          9, callback);
                  if (preSignedHash == null) {
                    return;
                  }
                  byte[] commitment = getSignProtocolsParam(protocolContexts, protocolContext,
                          52, callback);
                  if (commitment == null) {
                    return;
                  }
                  byte[] serverSignature2 = getSignProtocolsParam(protocolContexts, protocolContext,
                          54, callback);
                  if (serverSignature2 == null) {
                    return;
                  }
                  preSignedHashesHex.put(confirmedDocument.id,
                          _ByteConverter.byteToHex(preSignedHash));
                  commitments.put(confirmedDocument.id,
                          _ByteConverter.byteToHex(commitment));
                  serverSignatures.put(confirmedDocument.id,
                          _ByteConverter.byteToHex(serverSignature2));
                }
                // The ticket request goes out only after every document's round-one values have
                // been read.
                networkManager.operationsDskGetTicket(session,
                        operation.getOperationId(), preSignedHashesHex, commitments, serverSignatures,
                        new DskGetTicketOutputCallback() {
                          @Override
                          public void error(@NonNull NetworkError networkError) {
                            // Both error overloads release all contexts first, then report through
                            // whichever of the two supported callback kinds is passed in; approve
                            // callbacks get an ApproveRequest built from the error.
                            releaseProtocol(protocolContexts);
                            if (callback instanceof ApproveRequestNetworkCallback) {
                              _CallbackInvoker.finishWithResult((ApproveRequestNetworkCallback) callback,
                                      new OperationsManager.ApproveRequest.Builder().build(networkError));
                            } else if (callback instanceof SignResultNetworkCallback) {
                              _CallbackInvoker.finishWithError(callback,
                                      networkError);
                            }
                          }

                          @Override
                          public void error(@NonNull Error error) {
                            releaseProtocol(protocolContexts);
                            if (callback instanceof ApproveRequestNetworkCallback) {
                              _CallbackInvoker.finishWithResult((ApproveRequestNetworkCallback) callback,
                                      OperationsManager.ApproveRequest.builder().build(error));
                            } else if (callback instanceof SignResultNetworkCallback) {
                              _CallbackInvoker.finishWithError(callback,
                                      error);
                            }
                          }

                          @Override
                          public void success(DskGetTicketOutput result) {
                            for (OperationsManager.ConfirmedDocument doc : confirmedDocuments) {
                              Long protocolContext = protocolContexts.get(doc.id);
                              if (!setSignProtocolsParam(protocolContexts, protocolContext,
                                      56, operation.dskTicketSigningCert, callback)) {
                                return;
                              }
                              // The pre-signed hash comes from the caller's preSignedHashs map,
                              // not from the parameter 9 values read during round one.
                              byte[] preSignedHash = preSignedHashs.get(doc.id);
                              // The round-one value of parameter 54 was kept as hex and is decoded
                              // back to bytes here.
                              byte[] signature = _ByteConverter.hexStr2Bytes(serverSignatures.get(doc.id));
                              // The server time becomes 8 little-endian bytes, e.g. 1 gives 01 00
                              // 00 00 00 00 00 00, the same layout PostSign2RequestResponse
                              // produces for the certificate flow.
                              byte[] time = ByteBuffer
                                      .allocate(Long.SIZE / Byte.SIZE)
                                      .order(ByteOrder.LITTLE_ENDIAN)
                                      .putLong(result.time)
                                      .array();
                              _LogSystem.v(TAG, "preSignedHash = " +
                                      _ByteConverter.byteToHex(preSignedHash));
                              _LogSystem.v(TAG, "sig = " +
                                      _ByteConverter.byteToHex(signature));
                              _LogSystem.v(TAG, "time = " +
                                      _ByteConverter.byteToHex(time));
                              // A null message hash ends the whole operation with error 1 after
                              // the contexts are released.
                              byte[] msgHash = msgHash(preSignedHash, signature, time);
                              if (msgHash == null) {
                                releaseProtocol(protocolContexts);
                                Error error = new Error(1);
                                if (callback instanceof ApproveRequestNetworkCallback) {
                                  _CallbackInvoker.finishWithResult((ApproveRequestNetworkCallback) callback,
                                          OperationsManager.ApproveRequest.builder().build(error));
                                } else if (callback instanceof SignResultNetworkCallback) {
                                  _CallbackInvoker.finishWithError(callback,
                                          error);
                                }
                                return;
                              }
                              // Parameters go in as certificate (56), then message hash (57), then
                              // ticket (55), the same order used in endSignCertificateRequest.
                              if (!setSignProtocolsParam(protocolContexts, protocolContext,
                                      57, msgHash, callback)) {
                                return;
                              }
                              if (!setSignProtocolsParam(protocolContexts, protocolContext,
                                      55, result.tickets.get(doc.id), callback)) {
                                return;
                              }
                              // The ticket is stored on the document for endSignDocuments as a hex
                              // ticket, a Base64 certificate and the raw server time.
                              doc.ticket = new OperationsManager.Ticket(_ByteConverter.
                                      byteToHex(result.tickets.get(doc.id)),
                                      _ByteConverter.byteToBase64String(
                                              operation.dskTicketSigningCert),
                                      result.time);
                              _LogSystem.v(TAG, "Ticket is " + doc.ticket);
                            }
                            // Contexts are released once, after every document has its ticket and
                            // before the flow moves on.
                            releaseProtocol(protocolContexts);
                            endSignDocuments(ckeyCore, session, approveRequestBuilder,
                                    operation, confirmedDocuments, callback);
                          }
                        });
              }

              @Override
              public void error(@NonNull NetworkError networkError) {
                // Round-one failures release the contexts and report in the same way as round-two
                // failures.
                releaseProtocol(protocolContexts);
                if (callback instanceof ApproveRequestNetworkCallback) {
                  _CallbackInvoker.finishWithResult((ApproveRequestNetworkCallback) callback,
                          new OperationsManager.ApproveRequest.Builder().build(networkError));
                } else if (callback instanceof SignResultNetworkCallback) {
                  _CallbackInvoker.finishWithError(callback,
                          networkError);
                }
              }

              @Override
              public void error(@NonNull Error error) {
                releaseProtocol(protocolContexts);
                if (callback instanceof ApproveRequestNetworkCallback) {
                  _CallbackInvoker.finishWithResult((ApproveRequestNetworkCallback) callback,
                          OperationsManager.ApproveRequest.builder().build(error));
                } else if (callback instanceof SignResultNetworkCallback) {
                  _CallbackInvoker.finishWithError(callback,
                          error);
                }
              }
            });
  }

  /**
   * For full-document operations the bytes are read from the local file that getSuggestedFile
   * gives for the name in documentPreDataId, so the file must already be present (downloadAllDoc
   * places it). Otherwise the server-supplied pre-signed hash is returned.
   */
  @Override
  public byte[] getDskHash(@NonNull _CKeyCore core, @NonNull Operation operation,
                           @NonNull Operation.Document doc, DskSignCommitmentOutputResponse result) {
    if (operation.isFullDocRequired) {
      _LogSystem.d(TAG, "Getting bytes from file");
      String fileName = result.documentPreDataId.get(doc.id);
      return _FileUtils.readFileToByteArray(getSuggestedFile(core,
              operation,fileName));
    }
    _LogSystem.d(TAG, "Getting document pre signed hash");
    return result.documentPreSignedHash.get(doc.id);
  }

  @Override
  public byte[] getDskPreSignedHash(Operation.Document doc, DskSignCommitmentOutputResponse result) {
    return result.documentPreSignedHash.get(doc.id);
  }

  @Override
  public byte[] getDskServerPublicKey(Operation.Document doc, DskSignCommitmentOutputResponse result) {
    return result.serverPublicKey.get(doc.id);
  }

  /**
   * Starts a download or direct hand-off for each document, then blocks the calling thread until
   * each one has reported success or error. It returns true only when every document succeeded;
   * partial failure reports NetworkError 110 and interruption reports 109. With an empty map the
   * latch starts at zero, so it returns true at once. Example: three documents with one failure
   * count down to zero with count 2, which is not 3, so the result is 110.
   */
  @Override
  public boolean downloadAllDoc(final @NonNull _CKeyCore core,
                                final @NonNull User session,
                                final @NonNull Operation operation,
                                final @NonNull HashMap<String, String> documents,
                                final @NonNull ErrorsHandler callback) {
    // The latch is sized to the document count, and each success or error path counts down exactly
    // once; onTaskCreated does not count down, since it is not a completion.
    final CountDownLatch latch = new CountDownLatch(documents.size());
    //workaround to change value in listener
    final int[] count = {0};
    for (String key : documents.keySet()) {
      final String fileName = documents.get(key);
      File resultFile = getSuggestedFile(core, operation, fileName);
      DocumentBinaryDataCallback downloadCallback =
              new DocumentBinaryDataCallback(
                      core, resultFile,
                      new _ProtocolSdk.DocumentProcessingListener() {

                        @Override
                        public void error(NetworkError error) {
                          _LogSystem.e(TAG, "Failed to doc " + fileName + ": " +
                                  error.getMessage());
                          latch.countDown();
                        }

                        @Override
                        public void success(String docId) {
                          // success arrives from the thread started by DocumentBinaryDataCallback,
                          // so increments are synchronized on the shared array.
                          synchronized (count) {
                            count[0] += 1;
                          }
                          latch.countDown();
                        }

                        @Override
                        public void error(@NonNull Error error) {
                          _LogSystem.e(TAG, "Failed to doc " + fileName + ": " +
                                  error.getMessage());
                          latch.countDown();
                        }

                        @Override
                        public void onTaskCreated(@NonNull AsyncTask task) {
                          _CallbackInvoker.notifyTaskCreated(callback, task);
                        }
                      }
              );
      // An already present file skips the network; success still runs the hand-off thread, which
      // then finds the target present and renames nothing.
      if (!resultFile.exists()) {
        OperationsManager.getDocumentBinaryData(session, fileName, downloadCallback);
      } else {
        _LogSystem.i(TAG, "File exists, skip downloading");
        downloadCallback.success(resultFile);
      }
    }
    try {
      // Waits for every document; the count check below runs only after all listeners have
      // finished.
      latch.await();
    } catch (InterruptedException e) {
      _LogSystem.e(TAG, "Caught exception while processing documents", e);
      callback.error(new NetworkError(109));
      return false;
    }
    if (count[0] == documents.size()) {
      return true;
    }
    callback.error(new NetworkError(110));
    return false;
  }

  /**
   * Finishes a certificate request with two rounds on a single context. Round one sends the given
   * client public key and commitment along with parameter 51. Its server signature goes into
   * parameter 53, after which parameters 9, 52 and 54 are read for round two. Round two's reply
   * supplies the time and ticket, which go in with the user mask and message hash. The derived
   * values 6 and 14 are then stored in keyInfo before the certificate is returned through the
   * callback.
   */
  @Override
  public void endSignCertificateRequest(
          final @NonNull _CKeyCore ckeyCore,
          final @NonNull User session,
          final long protocolContext,
          final @NonNull Certificate request,
          final @NonNull KeyInfo keyInfo,
          final @NonNull KeysSource keysSource,
          byte[] clientPublicKey, byte[] commitment,
          final byte[] userMask,
          final @NonNull SignCertificateRequestCallback callback,
          @NonNull ErrorsHandler errorsCallback) {
    final __net_NetworkManager networkManager = ckeyCore.networkManager;
    byte[] userPublicKey = getProtocolParam(protocolContext,
            51, errorsCallback);
    if (userPublicKey == null) {
      return;
    }
    // Network errors in both rounds release the context and report with keysSource.
    networkManager.certificateDskMidSignRequest(session, request.requestId,
            clientPublicKey, commitment, userPublicKey,
            new MidSignRequestCallback() {
              @Override
              public void error(@NonNull Error error) {
                NativeLibraryWrapper.CryptoKeyReleaseContext(protocolContext);
                _CallbackInvoker.finishWithError(callback, error, keysSource);
              }

              @Override
              public void success(MidSignRequestResponse result) {
                if (!setProtocolParam(protocolContext, 53,
                        result.serverSignature, errorsCallback)) {
                  return;
                }
                byte[] preSignedHash = getProtocolParam(protocolContext, 9,
                        errorsCallback);
                if (preSignedHash == null) {
                  return;
                }
                // This local commitment hides the parameter of the same name; round two sends the
                // value read from parameter 52, not the one passed in.
                byte[] commitment = getProtocolParam(protocolContext, 52,
                        errorsCallback);
                if (commitment == null) {
                  return;
                }
                byte[] serverSignature = getProtocolParam(protocolContext, 54,
                        errorsCallback);
                if (serverSignature == null) {
                  return;
                }
                networkManager.certificateDskPostSign2Request(session, request.requestId,
                        preSignedHash, serverSignature, commitment,
                        new PostSign2RequestCallback() {
                          @Override
                          public void error(@NonNull Error error) {
                            NativeLibraryWrapper.CryptoKeyReleaseContext(protocolContext);
                            _CallbackInvoker.finishWithError(callback, error,
                                    keysSource);
                          }

                          @Override
                          public void success(PostSign2RequestResponse result) {
                            _LogSystem.d(TAG, "PostSign2RequestResponse = " + result);
                            if (!setProtocolParam(protocolContext,
                                    56, userMask, errorsCallback)) {
                              return;
                            }
                            byte[] hash = getProtocolParam(protocolContext,
                                    11, errorsCallback);
                            if (hash == null) {
                              return;
                            }
                            _LogSystem.d(TAG, "Hash is " + _ByteConverter.byteToHex(hash));
                            _LogSystem.d(TAG, "Full signature is" +
                                    _ByteConverter.byteToHex(serverSignature));
                            _LogSystem.d(TAG, "Time is " + _ByteConverter.byteToHex(result.time));
                            // result.time is already the 8-byte little-endian form built in
                            // PostSign2RequestResponse.importFromAPI.
                            byte[] msgHash = msgHash(hash, serverSignature, result.time);
                            if (!setProtocolParam(protocolContext, 57, msgHash,
                                    errorsCallback)) {
                              return;
                            }
                            _LogSystem.d(TAG, "Ticket is " + _ByteConverter.byteToHex(result.ticket));
                            if (!setProtocolParam(protocolContext, 55,
                                    result.ticket, errorsCallback)) {
                              return;
                            }
                            byte[] dskClientDmask = getProtocolParam(protocolContext, 6,
                                    errorsCallback);
                            if (dskClientDmask == null) {
                              return;
                            }
                            byte[] dskClientPublicKey = getProtocolParam(protocolContext, 14,
                                    errorsCallback);
                            if (dskClientPublicKey == null) {
                              return;
                            }
                            keyInfo.requestId = request.requestId;
                            // The values are copied as Base64 first, and the raw arrays are then
                            // zero-filled so the bytes do not stay in them.
                            keyInfo.dskClientDmask = _ByteConverter.byteToBase64String(dskClientDmask);
                            keyInfo.dskClientPublicKey = _ByteConverter.byteToBase64String(dskClientPublicKey);
                            keyInfo.cKeyId = session.cKeyId;
                            Arrays.fill(dskClientDmask, (byte) 0);
                            Arrays.fill(dskClientPublicKey, (byte) 0);
                            // If storing the key info fails, the context is released and error 6
                            // is reported instead of the certificate.
                            if (!ckeyCore.storageManager.addKeyInfo(keyInfo)) {
                              NativeLibraryWrapper.CryptoKeyReleaseContext(protocolContext);
                              _CallbackInvoker.finishWithError(callback,
                                      new Error(6),
                                      keysSource);
                              return;
                            }
                            // The context is released before success is reported, so no later code
                            // may use protocolContext.
                            NativeLibraryWrapper.CryptoKeyReleaseContext(protocolContext);
                            Certificate responseCertificate =
                                    result.certificate;
                            _CallbackInvoker.finishWithSuccess(callback, session,
                                    responseCertificate, keysSource);
                          }

                          @Override
                          public void error(@NonNull NetworkError error) {
                            NativeLibraryWrapper.CryptoKeyReleaseContext(protocolContext);
                            _CallbackInvoker.finishWithError(callback, error,
                                    keysSource);
                          }
                        });
              }

              @Override
              public void error(@NonNull NetworkError error) {
                NativeLibraryWrapper.CryptoKeyReleaseContext(protocolContext);
                _CallbackInvoker.finishWithError(callback, error, keysSource);
              }
            });
  }

  /**
   * Reads parameter 32 as Base64 and pairs it with a flag that is true exactly when a string was
   * produced, which lets callers test success without a null check.
   */
  @Override
  public Pair<String, Boolean> getDskCommR(long protocolContext, ErrorsHandler errorsHandler) {
    byte[] recoveryCommitData = getProtocolParam(protocolContext, 32, errorsHandler);
    String CommitR = _ByteConverter.byteToBase64String(recoveryCommitData);
    return new Pair<>(CommitR, CommitR != null);
  }

  /**
   * Callback for round one of the certificate flow, receiving the parsed server signature.
   */
  public interface MidSignRequestCallback extends ErrorsHandler {
    void success(MidSignRequestResponse result);
  }

  /**
   * Parsed reply to certificate round one. A parse failure sets wasImported to false and still
   * returns this object, so callers must check wasImported rather than expect an exception.
   */
  public static final class MidSignRequestResponse
          extends __net_ApiResult
          implements Serializable {
    private static final String TAG = "MidSignRequestResponse";

    byte[] serverSignature;
    String error;
    String errorDescription;

    @Override
    public boolean equals(@Nullable Object obj) {
      if (this == obj) {
        return true;
      }
      // An exact class match is required, so subclasses never compare equal.
      if (obj == null || MidSignRequestResponse.class != obj.getClass()) {
        return false;
      }
      MidSignRequestResponse other = (MidSignRequestResponse) obj;
      return Objects.equals(this.error, other.error) &&
              Objects.equals(this.errorDescription, other.errorDescription) &&
              Arrays.equals(this.serverSignature, other.serverSignature);
    }

    @Override
    public int hashCode() {
      // The array is hashed by content to agree with the Arrays.equals check in equals.
      return Objects.hash(
              serverSignature != null ? Arrays.hashCode(serverSignature) : null,
              error, errorDescription
      );
    }

    @NonNull
    @Override
    public MidSignRequestResponse importFromAPI(@NonNull String responseJson) {
      try {
        JSONObject responseObject = new JSONObject(responseJson);
        String serverSignatureB64 = _JSONUtils.getString(
                responseObject, "serverSignature");
        // A missing serverSignature leaves the field null.
        if (serverSignatureB64 != null) {
          this.serverSignature = _ByteConverter.base64ToByte(serverSignatureB64);
        }
        this.error = _JSONUtils.getString(responseObject, "error");
        this.errorDescription = _JSONUtils.getString(responseObject, "errorDescription");
        wasImported = true;
        return this;
      } catch (Exception e) {
        _LogSystem.e(TAG, "Failed to import GenKeyResponse", e);
        wasImported = false;
        return this;
      }
    }

    @NonNull
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder("MidSignRequestResponse{")
              .append("serverSignature=").append(
                      _ByteConverter.byteToBase64String(serverSignature))
              .append(", error=").append(error)
              .append(", errorDescription=");
      return builder.append(errorDescription).append('}').toString();
    }
  }

  /**
   * Callback for round two of the certificate flow.
   */
  public interface PostSign2RequestCallback extends ErrorsHandler {
    void success(PostSign2RequestResponse result);
  }

  /**
   * Parsed reply to certificate round two. The nested "request" object and "time" are required, so
   * a missing one throws and leaves wasImported false; "ticket" is optional and stays null when
   * absent or JSON null.
   */
  public static final class PostSign2RequestResponse
          extends __net_ApiResult
          implements Serializable {
    private static final String TAG = "PostSign2RequestResponse";

    Certificate certificate;
    byte[] ticket;
    byte[] time;
    String error;
    String errorDescription;

    @Override
    public boolean equals(@Nullable Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || PostSign2RequestResponse.class != obj.getClass()) {
        return false;
      }
      PostSign2RequestResponse other = (PostSign2RequestResponse) obj;
      // Equality covers the error fields, ticket and time only; certificate is not compared, and
      // hashCode matches that choice.
      return Objects.equals(this.error, other.error) &&
              Objects.equals(this.errorDescription, other.errorDescription) &&
              Arrays.equals(this.ticket, other.ticket) &&
              Arrays.equals(this.time, other.time);
    }

    @Override
    public int hashCode() {
      return Objects.hash(
              ticket != null ? Arrays.hashCode(ticket) : null,
              Arrays.hashCode(time),
              error, errorDescription
              );
    }

    @NonNull
    @Override
    public PostSign2RequestResponse importFromAPI(@NonNull String responseJson) {
      try {
        JSONObject responseObject = new JSONObject(responseJson);
        String certificateJson = responseObject.getJSONObject(
                "request").toString();
        this.certificate = new Certificate().importFromAPI(certificateJson);
        if (responseObject.has("ticket")
                && !responseObject.isNull("ticket")) {
          this.ticket = _ByteConverter.base64ToByte(
                  responseObject.getString("ticket"));
        }
        // Time is stored as 8 little-endian bytes, e.g. 258 gives 02 01 00 00 00 00 00 00, which
        // is the form msgHash receives.
        this.time = ByteBuffer
                .allocate(Long.SIZE / Byte.SIZE)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putLong(responseObject.getLong("time"))
                .array();
        this.error = _JSONUtils.getString(responseObject, "error");
        this.errorDescription = _JSONUtils.getString(responseObject, "errorDescription");
        wasImported = true;
        return this;
      } catch (Exception e) {
        _LogSystem.e(TAG, "Failed to import PostSign2RequestResponse", e);
        wasImported = false;
        return this;
      }
    }

    @NonNull
    @Override
    public String toString() {
      // Only ticket and the error fields are printed; certificate and time are left out.
      StringBuilder builder = new StringBuilder("PostSign2RequestResponse{")
              .append("ticket=").append(_ByteConverter.byteToBase64String(ticket))
              .append(", error=").append(error)
              .append(", errorDescription=");
      return builder.append(errorDescription).append('}').toString();
    }
  }

  /**
   * Connects a document download to a processing listener. The document id is taken from the
   * target file through getDocIdAndExpiresAt when the callback is built.
   */
  public static class DocumentBinaryDataCallback
          implements GetDocumentBinaryDataCallback {
    private final _CKeyCore core;
    protected final File resultFile;
    protected final String docId;
    protected final _ProtocolSdk.DocumentProcessingListener listener;

    public DocumentBinaryDataCallback(@NonNull _CKeyCore core,
                                      @NonNull File resultFile,
                                      @NonNull _ProtocolSdk.DocumentProcessingListener listener) {
      this.core = core;
      this.resultFile = resultFile;
      this.docId = _Protocol.getDocIdAndExpiresAt(resultFile).first;
      this.listener = listener;
    }

    /**
     * Handling runs on a new thread, so listener.success is never called on the thread that
     * delivered the download.
     */
    @Override
    public void success(File result) {
      new Thread(() -> handleDownloaded(result)).start();
    }

    /**
     * Moves the downloaded file into place only when the target is missing. The rename result is
     * only logged, and the listener is told about success even when the rename failed.
     */
    private void handleDownloaded(File result) {
      _LogSystem.i(TAG, "Downloaded document with ID " + docId);
      if (!resultFile.exists()) {
        try {
          boolean ok = result.renameTo(resultFile);
          _LogSystem.i(TAG, "Download file " + result.getName() + " was renamed " +
                  "to: " + resultFile.getName() + ": " + ok);
        } catch (SecurityException e) {
          _LogSystem.e(TAG, "Failed to rename download file", e);
        }
      }
      listener.success(docId);
    }

    /**
     * For error types 2 and 102 a partial download is kept: the downloading file is renamed to the
     * target name plus ".Part" when it exists, its name yields no expiry and no ".Part" file
     * exists yet. The listener gets the error in every case.
     */
    @Override
    public void error(@NonNull NetworkError error) {
      _LogSystem.e(TAG, "Got an error while downloading document content: " + error.getMessage());
      if (error.getType() == 2
              || error.getType() == 102) {
        File downloadingFile = core.networkManager.getDownloadingFileForDoc(resultFile);
        boolean needRename = downloadingFile.exists();
        Pair<String, Long> info = _Protocol.getDocIdAndExpiresAt(downloadingFile);
        // Renaming needs both conditions: the file exists and getDocIdAndExpiresAt found no expiry
        // in its name.
        needRename &= info.second == null;
        if (needRename) {
          File destFile = new File(downloadingFile.getParentFile(), resultFile.getName() +
                  ".Part");
          boolean needCreate = !destFile.exists();
          if (needCreate) {
            boolean ok = downloadingFile.renameTo(destFile);
            _LogSystem.i(TAG, "Downloading file " + downloadingFile.getName() + " was renamed " +
                    "to: " + destFile.getName() + ": " + ok);
          } else {
            _LogSystem.i(TAG, "Downloading file exists");
          }
        } else {
          _LogSystem.i(TAG, "Download file not exist or contain " +
                  "part with death time: " + downloadingFile.getName());
        }
      }
      listener.error(error);
    }
  }
}
