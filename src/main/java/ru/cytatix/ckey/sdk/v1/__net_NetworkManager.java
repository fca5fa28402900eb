/*
 * Runs every HTTPS call the SDK makes to its service and signing endpoints, and turns each reply
 * into a callback result. Most public request methods follow the same path. checkTLS prepares the
 * shared TLS context. The body is built and authorised through the user or the protocol.
 * getConnection builds a configured connection, and performRequest hands it to executeRequest on a
 * new thread. executeRequest fills one __net_Response with the status, the headers and either a
 * text body or a downloaded cache file, then always passes it to a ResponseListener. The listener
 * usually calls checkResponse, checkResponseWithResult or checkResponseWithoutResult, which drop
 * cancelled tasks, mark the task finished and report a parsed object or a NetworkError.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.cytatix.ckey.sdk.v1.utils.APIVersionsCallback;
import ru.cytatix.ckey.sdk.v1.utils.AnyCallback;
import ru.cytatix.ckey.sdk.v1.utils.ApproveRequestNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.CertificateNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.CertificatesNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DeletePfxCallback;
import ru.cytatix.ckey.sdk.v1.utils.DeviceNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DevicesNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DocumentDataReceiver;
import ru.cytatix.ckey.sdk.v1.utils.DocumentIdNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DocumentNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.ExportPfxCallback;
import ru.cytatix.ckey.sdk.v1.utils.GetDocumentBinaryDataCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.NetworkErrorHandler;
import ru.cytatix.ckey.sdk.v1.utils.OperationsInfoCallback;
import ru.cytatix.ckey.sdk.v1.utils.OperationsNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.PDFNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.PfxNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.PolicyNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.PolicySignServerNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.SignResultNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;

/**
 * Этот класс управляет соединением с серверами управления профилями пользователей и услугами.
 *
 * <br><br>
 * Класс <b>не предназначен</b> для прямого использования в клиентском коде.
 *
 * @see CKey
 *
 * @see UsersManager
 * @see CertificatesManager
 * @see OperationsManager
 */
final class __net_NetworkManager extends _CallbackInvoker {
    private static final String TAG = "NetworkManager";

    /** Размер буфера для сетевых операций записи/чтения */
    static final int NETWORK_BUFFER_SIZE = 4096; // 4 KB

    /** Значение таймаута по умолчанию */
    static final int DEFAULT_CONNECTION_TIMEOUT = 15 * 1000; // 15 seconds
    /** Таймаут соединения и чтения */
    static int CONNECTION_TIMEOUT = DEFAULT_CONNECTION_TIMEOUT;

    /**
     * Application context used for the cache download folder, the connectivity check and error
     * strings. executeRequest, checkTLS and the document methods still test it for null and report
     * error 3 in that case, while isOffline treats a null context as online.
     */
    @NonNull
    private final Context context;

    public __net_NetworkManager(@NonNull Context context) {
        this.context = context;
    }

    //region HTTPS connection

    public HttpsURLConnection getConnection(
            String baseUrl,
            __net_Api.Method method,
            @Nullable String auth) {
        // Passes no custom headers and no format arguments, so params arrives as an empty array
        // and the endpoint is appended without formatting.
        return getConnection(baseUrl, method, auth, null);
    }

    /**
     * Builds the full request URL and returns a connection with fixed headers, the shared timeout,
     * the HTTP verb, the content type, Authorization and any extra headers. It returns null when
     * an argument is missing, CKey is not initialised, the TLS provider gives no connection or the
     * verb is rejected. A null result is not reported here: performRequest passes it on and
     * executeRequest turns it into error 113 or 101 on the worker thread, so callers hand the
     * result over without checking it.
     */
    private HttpsURLConnection getConnection(
            String baseUrl,
            __net_Api.Method method,
            @Nullable String auth,
            @Nullable HashMap<String, String> customHeaders,
            Object... params) {
        HttpsURLConnection connection;

        if (baseUrl == null || method == null) {
            _LogSystem.e(TAG, "Invalid params for creating a connection");
            return null;
        }

        // The slash is added so that the version segment and the endpoint join as new path
        // segments rather than extending the last segment of the base.
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        // Worked example: base "S", apiVersion 2 and endpoint "E/%s" with argument "7" give "S/",
        // then "S/v2/", then "S/v2/E/7". With a null apiVersion the version segment is left out
        // and the endpoint follows "S/" directly. Query strings built by callers, as in operations
        // or history, come in as a single format argument and are inserted the same way.
        baseUrl = baseUrl + (method.apiVersion == null ? "" : "v" + method.apiVersion + '/');
        // Without arguments the endpoint is appended as is, so any format specifier in it stays
        // literal. With arguments, String.format ignores extra values, and a missing one throws
        // MissingFormatArgumentException on the calling thread, because this runs before the try
        // block.
        baseUrl = baseUrl + (params == null || params.length == 0 ? method.endpoint : String.format(method.endpoint, params));

        // Only whether an Authorization value is present is logged, never the value itself.
        _LogSystem.i(TAG, method.requestType + " at " + baseUrl + "; auth = " + (auth == null ? "null" : "<hidden>"));

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            return null;
        }

        // The connection comes from gostNetworkProvider.getTLSGostConnection on the CKey core, so
        // checkTLS must already have prepared that provider's SSL context during the same call.
        connection = CKey.getInstance().core.gostNetworkProvider.getTLSGostConnection(baseUrl);
        if (connection == null) {
            _LogSystem.e(TAG, "Failed to get connection from TLSGostNetworkProvider");
            return null;
        }

        try {
            connection.setRequestProperty("User-Agent", "Mozilla/5.0");
            connection.setRequestProperty("Accept-Language", "ru-RU,ru,en-US,en;q=0.5");
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            // Connection: close asks the server not to keep the socket open. executeRequest also
            // disconnects in its finally block after every request.
            connection.setRequestProperty("Connection", "close");

            _LogSystem.v(TAG, "Allowed timeout: " + CONNECTION_TIMEOUT);
            // CONNECTION_TIMEOUT is a non-final static that is read here each time, so a change
            // affects every connection built afterwards by any instance. The default is 15 * 1000
            // = 15000 ms, applied separately to connecting and to each read.
            connection.setConnectTimeout(CONNECTION_TIMEOUT);
            connection.setReadTimeout(CONNECTION_TIMEOUT);

            // setRequestMethod throws ProtocolException for a verb the connection rejects, and
            // that is the only checked failure caught below; such a failure returns null like the
            // other setup failures.
            connection.setRequestMethod(method.requestType);
            if (method.contentType != null) {
                connection.setRequestProperty("Content-Type", method.contentType);
            }

            // Auth is null for unauthenticated calls such as policy, apiVersions and deviceOnline
            // without KInit. No Authorization header is sent in those cases.
            if (auth != null) {
                connection.setRequestProperty("Authorization", auth);
            }
            // Custom headers are applied last, so a key equal to an earlier header such as
            // Content-Type replaces its value. documentUpload uses this to send its metadata
            // header.
            if (customHeaders != null) {
                for (String key : customHeaders.keySet()) {
                    connection.setRequestProperty(key, customHeaders.get(key));
                }
            }
        } catch (ProtocolException e) {
            _LogSystem.e(TAG, "Failed to config connection", e);
            return null;
        }

        return connection;
    }

    //endregion

    //region Callbacks

    /** Дополнительная проверка разобранного результата ответа. */
    public interface ExtraResponseHandler {
        /**
         * Receives the object that importFromAPI has already filled. Returning null accepts it and
         * lets checkResponseWithResult deliver it; a non-null error is reported instead. The SSK
         * requests use this hook to store attempt counters before deciding the outcome.
         */
        NetworkError checkResponse(__net_ApiResult response);
    }

    //endregion

    private void performRequest(@Nullable AnyCallback callback,
                                HttpsURLConnection connection,
                                Object inputData,
                                ResponseListener listener) {
        // Creates the cancellable task and announces it through notifyTaskCreated before the
        // worker starts, so the caller can cancel from the first moment. Each request gets its own
        // raw Thread and this method returns at once. The listener later runs on that worker
        // thread, not on the caller's thread.
        AsyncTask task = new AsyncTask();
        notifyTaskCreated(callback, task);
        new Thread(() -> executeRequest(connection, task, inputData, listener)).start();
    }

    /**
     * Performs one request on the worker thread and records the outcome in a single
     * __net_Response: code, reason phrase, headers, and then either body text, a downloaded file
     * or an error. Every exit, including the early returns and every caught exception, passes
     * through the finally block, which disconnects and calls listener.onResponse once. Errors are
     * carried in response.error and are never thrown to the listener.
     */
    private void executeRequest(HttpsURLConnection connection,
                                @NonNull AsyncTask task,
                                Object inputData,
                                ResponseListener listener) {
        _LogSystem.v(TAG, "Started a network connection thread");
        __net_Response response = new __net_Response();
        try {
            // A null connection means getConnection already failed. Error 113 is used when CKey is
            // gone, and 101 otherwise; the provider's own message is appended only when it reports
            // a non-zero error code.
            if (connection == null) {
                _LogSystem.e(TAG, "Connection is null, quitting");
                if (CKey.getInstance() == null) {
                    _LogSystem.e(TAG, "CKey not initialized");
                    response.error = new NetworkError(113);
                } else if (CKey.getInstance().core.gostNetworkProvider.getErrorCode() == 0) {
                    response.error = new NetworkError(101);
                } else {
                    String message = new NetworkError(101).getMessage() + ":\n"
                            + CKey.getInstance().core.gostNetworkProvider.getErrorMessage();
                    response.error = new NetworkError(101, message);
                }
                return;
            }

            // When offline, no connection is attempted and error 1 is returned. isOffline answers
            // false whenever it cannot tell, so an unknown state still tries the network.
            if (isOffline()) {
                response.error = new NetworkError(1);
                return;
            }

            // A request with a body needs doOutput before connect: Android's OkHttp-based
            // connection allows a body for POST/PUT without it, the JDK's does not.
            if (inputData != null && !(inputData instanceof File)) {
                connection.setDoOutput(true);
            }

            connection.connect();
            // Cancellation is checked after connecting and again after the status is read. A
            // cancelled task returns with no error set, and the check helpers later drop such a
            // response without calling the caller back.
            if (task.isCancelled()) {
                _LogSystem.w(TAG, "Task was cancelled, output stream will not be opened");
                return;
            }

            // файл во входных данных задаёт место для загрузки, а не тело запроса
            if (inputData != null && !(inputData instanceof File)) {
                // Only String and byte[] inputs are written. The output stream is registered on
                // the task while writing and cleared before closing, so the task holds it only
                // during the transfer. A String is always encoded as UTF-8, whatever Content-Type
                // the method declares.
                DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                task.setOutputStream(outputStream);
                if (inputData instanceof String) {
                    _LogSystem.d(TAG, "Sending body: " + ((String) inputData).length() + " chars");
                    // Closing the writer flushes the buffered UTF-8 text into the stream and also
                    // closes the wrapped output stream.
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                    writer.write((String) inputData);
                    writer.close();
                } else if (inputData instanceof byte[]) {
                    byte[] content = (byte[]) inputData;
                    _LogSystem.d(TAG, "Sending content: " + content.length + " bytes");
                    outputStream.write(content);
                }
                outputStream.flush();
                task.setOutputStream(null);
                outputStream.close();
            }

            // getResponseCode completes the exchange. Headers are copied into a plain HashMap, so
            // later lookups of "api-supported-versions" or "CPDSS-TotalPageCount" are
            // case-sensitive and match only the exact key spelling that the connection returns.
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            String contentType = connection.getHeaderField("Content-Type");
            _LogSystem.i(TAG, "Connection result: " + responseCode + " " + responseMessage);
            _LogSystem.d(TAG, "Cipher suite: " + connection.getCipherSuite());
            _LogSystem.d(TAG, "Response content type: " + contentType);
            response.code = responseCode;
            response.reasonPhrase = responseMessage;
            response.headers = new HashMap<>();
            for (String key : connection.getHeaderFields().keySet()) {
                response.headers.put(key, connection.getHeaderField(key));
            }

            if (task.isCancelled()) {
                _LogSystem.w(TAG, "Task was cancelled, input stream will not be opened");
                return;
            }

            // Success means a 2xx code or one of the redirect codes 301, 302, 303, 307 and 308.
            // For example 204 and 302 read the input stream, while 400, 404 or 500 read the error
            // stream and are mapped to an error at the end.
            boolean isSuccessful = responseCode >= 200 && (responseCode < 300
                    || responseCode == 301
                    || responseCode == 302
                    || responseCode == 303
                    || responseCode == 307
                    || responseCode == 308);

            InputStream inputStream;
            if (!isSuccessful) {
                _LogSystem.d(TAG, "Reading response from error stream");
                inputStream = connection.getErrorStream();
            } else {
                _LogSystem.d(TAG, "Reading response from input stream");
                // A failure to open the input stream on a success code is reported as error 105,
                // and nothing is read.
                try {
                    inputStream = connection.getInputStream();
                } catch (IOException e) {
                    _LogSystem.e(TAG, "Failed to get input stream", e);
                    response.error = new NetworkError(105);
                    return;
                }
            }

            // getErrorStream returns null when the server sends no body with an error code, and
            // the same error 105 then applies to both branches.
            if (inputStream == null) {
                _LogSystem.e(TAG, (isSuccessful ? "Input" : "Error") + " stream is null");
                response.error = new NetworkError(105);
                return;
            }

            // The stream is registered on the task for the whole read and cleared again just
            // before closing.
            task.setInputStream(inputStream);
            // Only an exact "application/octet-stream" Content-Type counts as binary. A value with
            // parameters appended falls into the text branch.
            boolean isBinary = "application/octet-stream".equals(contentType);
            if (context == null) {
                response.error = new NetworkError(3);
                return;
            }

            if (isBinary && isSuccessful) {
                // двоичный ответ сохраняется в файл в кэше приложения
                FileOutputStream fileStream = null;
                File file = null;
                // removeTempFile starts true and is cleared when the transfer completes and on
                // socket failures. In resume mode only other failures therefore delete the partial
                // file, while a dropped or timed-out transfer keeps it for a later resumed
                // download.
                boolean removeTempFile = true;
                try {
                    File downloadDir = new File(context.getCacheDir(), "my-downloaded-docs");
                    // The folder is created one level under the cache dir. Failure to create it,
                    // or to create the file inside it, gives error 108.
                    if (!downloadDir.exists() && !downloadDir.mkdir()) {
                        _LogSystem.e(TAG, "Cannot write to designated area");
                        response.error = new NetworkError(108);
                        return;
                    }

                    String fileName;
                    boolean append;
                    // A File input marks a resumable download, and the data goes into the matching
                    // ".Part" file in append mode. Any other input gets a random "<uuid>.dbd" name
                    // written from the start.
                    if (inputData instanceof File) {
                        fileName = getDownloadingFileForDoc((File) inputData).getName();
                        append = true;
                    } else {
                        fileName = UUID.randomUUID().toString() + ".dbd";
                        append = false;
                    }
                    file = new File(downloadDir, fileName);

                    // A newly created file always starts in write mode, so append survives only
                    // when a partial file already exists, for example after an earlier download
                    // was interrupted.
                    if (!file.exists()) {
                        if (!file.createNewFile()) {
                            _LogSystem.e(TAG, "Cannot write to designated file");
                            response.error = new NetworkError(108);
                            return;
                        }
                        append = false;
                    }
                    _LogSystem.v(TAG, "File " + (append ? "append mod" : "write from start")
                            + " to save data in: " + file.getAbsolutePath());
                    fileStream = new FileOutputStream(file, append);

                    byte[] buffer = new byte[NETWORK_BUFFER_SIZE];
                    // getContentLength is -1 when the server sends no length, and that value
                    // reaches the progress listener as the total. totalRead counts only the bytes
                    // of this response, so after a resume it does not include bytes already on
                    // disk.
                    int contentLength = connection.getContentLength();
                    int totalRead = 0;
                    int read;
                    // Each chunk of up to NETWORK_BUFFER_SIZE (4096) bytes is reported before it
                    // is written. A 10000-byte body may arrive as reads of 4096, 4096 and 1808,
                    // reported as totals 4096, 8192 and 10000.
                    while ((read = inputStream.read(buffer)) != -1) {
                        _LogSystem.v(TAG, "Adding " + read + " bytes to file");
                        totalRead += read;
                        listener.onSomeDataLoaded(totalRead, contentLength);
                        _LogSystem.v(TAG, "Total downloaded bytes: " + totalRead);
                        fileStream.write(buffer, 0, read);
                    }
                    // The file is published in response.file only after the stream ends.
                    // downloadDocument later renames it to its final name.
                    response.file = file;
                    removeTempFile = false;
                } catch (SocketException e) {
                    removeTempFile = false;
                    _LogSystem.e(TAG, "Got exception while download file " + e.getMessage(), e);
                    response.error = new NetworkError(2);
                } catch (SocketTimeoutException e) {
                    removeTempFile = false;
                    _LogSystem.e(TAG, "Reached connection timeout while download file " + e.getMessage(), e);
                    response.error = new NetworkError(102);
                } catch (Exception e) {
                    _LogSystem.e(TAG, "Caught exception reading output from file: ", e);
                    response.error = new NetworkError(108);
                } finally {
                    // Cleanup runs only if the file stream was opened. Deleting or logging the
                    // size applies only in resume mode; a non-resume UUID file is left as it is.
                    if (fileStream != null) {
                        try {
                            fileStream.close();
                            if (inputData instanceof File) {
                                if (removeTempFile) {
                                    try {
                                        if (!file.delete()) {
                                            _LogSystem.w(TAG, "Failed to delete temp file");
                                        }
                                    } catch (SecurityException e) {
                                        _LogSystem.e(TAG, "Failed to delete temp file", e);
                                    }
                                } else {
                                    if (response.error != null) {
                                        _LogSystem.i(TAG, "Downloading file " + file.getName() + " was been interrupted");
                                    }
                                    _LogSystem.v(TAG, "Downloading file " + file.getName()
                                            + " summary file size: " + file.length());
                                }
                            }
                        } catch (Exception e) {
                            _LogSystem.w(TAG, "Failed to close file", e);
                        }
                    }
                }
            } else {
                // When a resumable download gets an octet-stream reply with a non-success code,
                // the partial file is deleted, so the next resumed request starts from offset 0.
                if (isBinary && inputData instanceof File) {
                    File downloadingFile = getDownloadingFileForDoc((File) inputData);
                    try {
                        if (!downloadingFile.delete()) {
                            _LogSystem.w(TAG, "Failed to delete downloading file");
                        }
                    } catch (SecurityException e) {
                        _LogSystem.e(TAG, "Failed to delete downloading file", e);
                    }
                }

                // The \\A delimiter matches only the start of input, so next() returns the whole
                // stream as one token. An empty stream gives no token and the body becomes the
                // empty string.
                Scanner scanner = new Scanner(inputStream).useDelimiter("\\A");
                response.body = scanner.hasNext() ? scanner.next() : "";
                _LogSystem.v(TAG, " -- Response:");
                // Bodies of 2048 characters or more are not logged in full.
                if (response.body.length() < 2048) {
                    _LogSystem.v(TAG, response.body);
                } else {
                    _LogSystem.v(TAG, "Response too long");
                }
            }

            task.setInputStream(null);
            inputStream.close();
            // Mapping for non-success codes: 400 and 401 become error 12 carrying the code, the
            // reason phrase and the body; 404 becomes 4; any other code, for example 500, becomes
            // 3. The text read from the error stream stays in response.body in every case.
            if (!isSuccessful) {
                if (responseCode == 400 || responseCode == 401) {
                    response.error = new NetworkError(12, responseCode, response.reasonPhrase, response.body);
                } else if (responseCode == 404) {
                    response.error = new NetworkError(4);
                } else {
                    response.error = new NetworkError(3);
                }
            }
        } catch (SSLHandshakeException e) {
            // Handler order matters. SSLHandshakeException is caught before its parent
            // SSLException, and ConnectException before its parent SocketException, so each has
            // its own branch: 103 against 104, and 2 for both socket cases. A
            // FileNotFoundException gives 4, and anything unexpected gives 3.
            _LogSystem.e(TAG, "Failed SSL handshake " + e.getMessage(), e);
            response.error = new NetworkError(103);
        } catch (SocketTimeoutException e) {
            _LogSystem.e(TAG, "Reached connection timeout " + e.getMessage(), e);
            response.error = new NetworkError(102);
        } catch (FileNotFoundException e) {
            _LogSystem.e(TAG, "File not found " + e.getMessage(), e);
            response.error = new NetworkError(4);
        } catch (SSLException e) {
            _LogSystem.e(TAG, "Got SSL exception: " + e.getMessage(), e);
            response.error = new NetworkError(104);
        } catch (ConnectException e) {
            _LogSystem.e(TAG, "Got ConnectException " + e.getMessage(), e);
            response.error = new NetworkError(2);
        } catch (SocketException e) {
            _LogSystem.e(TAG, "Got SocketException " + e.getMessage(), e);
            response.error = new NetworkError(2);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Caught unexpected exception: " + e.getMessage(), e);
            response.error = new NetworkError(3);
        } finally {
            // The connection is released on every path, and onResponse is called last, so
            // listeners always see the final state of response.
            if (connection != null) {
                connection.disconnect();
            }
            _LogSystem.d(TAG, "Returning response " + response);
            listener.onResponse(response, task);
        }
    }

    /**
     * Runs on the caller's thread before any connection is built. On failure it reports the error
     * through the callback and returns false, so callers simply return. The provider's SSL context
     * is created lazily from the root certificates on the first call and reused afterwards. A
     * failed init gives error 101 with the provider's message.
     */
    private boolean checkTLS(@NonNull AnyCallback callback) {
        if (context == null || CKey.getInstance() == null) {
            _LogSystem.e(TAG, "App context is lost");
            finishWithError(callback, new NetworkError(3));
            return false;
        }

        final String rootCertificatesInPEMFormat = CKey.getInstance().core.getRootCertificatesList();
        // Without root certificates no context can be built. The error text comes from the app's
        // string resources.
        if (rootCertificatesInPEMFormat == null) {
            _LogSystem.e(TAG, "Root certificates are not available");
            finishWithError(callback,
                    new NetworkError(101,
                            context.getString(R.string.ckey_internal_error_no_root_certificate_found)));
            return false;
        }

        if (!CKey.getInstance().core.gostNetworkProvider.isSSLContextAvailable()) {
            _LogSystem.i(TAG, "SSL-context is not available yet, trying to init a new one");
            boolean sslInitSuccess = CKey.getInstance().core.gostNetworkProvider.initSSLContext(rootCertificatesInPEMFormat);
            if (!sslInitSuccess) {
                _LogSystem.e(TAG, "Failed to init SSL-context, error code = "
                                    + CKey.getInstance().core.gostNetworkProvider.getErrorCode());
                finishWithError(callback,
                        new NetworkError(101,
                                CKey.getInstance().core.gostNetworkProvider.getErrorMessage()));
                return false;
            } else {
                _LogSystem.d(TAG, "Successfully initialized SSL-context");
            }
        } else {
            _LogSystem.d(TAG, "SSL-context is ready");
        }

        return true;
    }

    //region Helpers

    private boolean isOffline() {
        // Returns true only when the system reports no active network, or one that is neither
        // connected nor connecting. A null context or any exception, such as a SecurityException
        // when the network-state permission is missing, yields false, so the request is still
        // tried.
        try {
            if (context == null) {
                _LogSystem.e(TAG, "Context is null, cannot check internet connection");
                return false;
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo == null || !networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while trying to check for internet connection");
            return false;
        }
    }

    //endregion

    //region API versions

    /**
     * Получить список версий API, поддерживаемых сервером
     *
     * @param serviceUrl - ссылка на сервис
     * @param endpoint - точка доступа, для которой запрашиваются версии
     * @param callback - функция обратного вызова
     */
    public void apiVersions(String serviceUrl,
                            CKey.Endpoint endpoint,
                            @NonNull APIVersionsCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        // No Authorization is sent. The endpoint's enum name is the single format argument
        // inserted into the API_VERSIONS path.
        HttpsURLConnection connection = getConnection(serviceUrl, __net_Api.Method.API_VERSIONS, null /* auth */, null /* customHeaders */, endpoint.name());
        performRequest(callback, connection, null /* body */, (response, task) -> processApiVersions(callback, response, task));
    }

    /**
     * The versions come from the "api-supported-versions" response header, not from the body; a
     * missing header gives error 12. The value is split on the exact two-character separator ", ",
     * so "1.0, 2.0" gives two entries while "1.0,2.0" stays one entry.
     */
    private void processApiVersions(APIVersionsCallback callback, __net_Response response, @NonNull AsyncTask task) {
        if (!checkResponse(response, task, callback)) {
            return;
        }

        try {
            String versions = response.headers.get("api-supported-versions");
            if (versions == null) {
                finishWithError(callback, new NetworkError(12));
                return;
            }
            _LogSystem.i(TAG, "Supported api versions by server: " + versions);
            finishWithSuccess(callback, versions.split(", "));
        } catch (Exception ex) {
            _LogSystem.e(TAG, "Failed to check supported API versions", ex);
            finishWithError(callback, new NetworkError(12));
        }
    }

    //endregion

    //region Certificates

    /**
     * Получить список сертификатов
     *
     * @param user - активный пользователь
     * @param callback - функция обратного вызова
     */
    public void certificates(@NonNull User user, @NonNull CertificatesNetworkCallback callback) {
        // This is the pattern most public methods below follow. TLS is prepared first. The user
        // then supplies the Authorization value; getAuth reports its own failure through the
        // callback and returns null, so the caller just returns. Only then is the connection built
        // and the request started.
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.CERTIFICATES;
        String auth = user.getAuth(null /* body */, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, null /* body */, (response, task) -> processCertificates(callback, response, task));
    }

    private void processCertificates(CertificatesNetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        if (!checkResponse(response, task, callback)) {
            return;
        }

        // на максимальном уровне логирования тело ответа выводится частями
        if ((_LogSystem.getLogLevel() & 0x1f) == 31) {
            // The condition holds only when all five low bits of the log level are set. Chunks are
            // 1000 characters, so a 2500-character body is printed as 0 to 1000, 1000 to 2000 and
            // 2000 to 2500.
            final int MAX = 1000;
            for (int i = 0; i <= response.body.length() / MAX; i++) {
                _LogSystem.v(TAG, response.body.substring(i * MAX, Math.min((i + 1) * MAX, response.body.length())));
            }
        }
        importCertificates(response.body, callback);
    }

    /**
     * Parses the "certificates" array and keeps only entries that import and are client
     * certificates. Failed imports are logged and non-client entries are skipped without a log. A
     * missing array or invalid JSON gives error 12, and an empty array gives success with an empty
     * result.
     */
    private void importCertificates(String responseBody, CertificatesNetworkCallback callback) {
        try {
            JSONObject jCertificates = new JSONObject(responseBody);
            JSONArray jCertificatesList = jCertificates.getJSONArray("certificates");
            ArrayList<Certificate> imported = new ArrayList<>();

            for (int i = 0; i < jCertificatesList.length(); i++) {
                JSONObject jCertificate = jCertificatesList.getJSONObject(i);
                String certContent = jCertificate.toString();
                Certificate certificate = new Certificate().importFromAPI(certContent);
                if (!certificate.wasImported) {
                    _LogSystem.e(TAG, "Failed to import certificate from " + certContent);
                    continue;
                }
                if (!certificate.isClient) {
                    continue;
                }
                imported.add(certificate);
            }

            // если попались сертификаты с типом REQ, у которых заполнены оба поля
            // requestId и certificateId, то нужно проверить, есть ли в выборке сертификаты
            // с типом CRT, у которых они совпадают. если такой сертификат нашёлся, ему
            // прописывается ид запроса.
            for (Certificate cert : imported) {
                if (cert.type != Certificate.Type.Req ||
                        cert.requestId == null || cert.certificateId == null) {
                    continue;
                }

                _LogSystem.v(TAG, "Request " + cert.requestId + " has related certificate " + cert.certificateId);
                // Example: a Req entry with requestId "r1" and certificateId "c1" gives "r1" to
                // every Crt entry with certificateId "c1" whose requestId is null or empty; a Crt
                // entry that already has a non-empty requestId keeps it. The skip test depends on
                // && binding tighter than ||.
                for (Certificate cert2 : imported) {
                    if (cert2.type != Certificate.Type.Crt ||
                            cert2.requestId != null && !cert2.requestId.isEmpty() // имеет право лежать только null, либо пустая строка.
                            ) {
                        continue;
                    }

                    if (cert.certificateId.equals(cert2.certificateId)) {
                        cert2.requestId = cert.requestId;
                        _LogSystem.v(TAG, "For certificate " + cert2.certificateId
                                + " related request id " + cert.requestId + " has been successfully set");
                    }
                }
            }

            Certificate[] certificates = new Certificate[imported.size()];
            imported.toArray(certificates);

            finishWithSuccess(callback, certificates);
        } catch (Exception ex) {
            _LogSystem.e(TAG, "Failed to read certificates list", ex);
            finishWithError(callback, new NetworkError(12));
        }
    }

    /**
     * Создать сертификат.
     *
     * @param user - текущий пользователь
     * @param keyLength - длина ключа
     * @param subject - данные субъекта
     * @param keyUsage - назначение ключа
     * @param exportable - использовать метод CERTIFICATE_CREATE_UNSIGNED вместо CERTIFICATE_CREATE
     * @param callback - функция обратного вызова
     */
    public void certificateCreate(@NonNull User user,
                                  int keyLength,
                                  @NonNull String subject,
                                  @Nullable Map<String, String> keyUsage,
                                  boolean exportable,
                                  @NonNull CertificateNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        // exportable only switches the method to CERTIFICATE_CREATE_UNSIGNED. The body is the same
        // in both cases, and the reply is imported into a new Certificate.
        __net_Api.Method method = exportable ? __net_Api.Method.CERTIFICATE_CREATE_UNSIGNED : __net_Api.Method.CERTIFICATE_CREATE;
        String bodyContent = __net_Request.certificateRequest(keyLength, subject, keyUsage);

        // getAuth receives the exact body string that is sent afterwards, so the body must not be
        // rebuilt between these two steps.
        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processCertificateCreate(callback, response, task));
    }

    private void processCertificateCreate(CertificateNetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        // Each result-returning processor passes a fresh object for importFromAPI to fill. The
        // same object is delivered on success.
        checkResponseWithResult(response, task, new Certificate(), callback);
    }

    private void processCertificateSignRequest(CertificateNetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        // Handles the reply of certificateSignRequest (CERTIFICATE_CREATE_SIGNED) the same way as
        // certificate creation.
        checkResponseWithResult(response, task, new Certificate(), callback);
    }

    /**
     * Отправить запрос DSK_PRESIGN
     *
     * @param user - текущий пользователь
     * @param profile - профиль
     * @param callback - функция обратного вызова
     */
    public void certificateDskPreSignRequest(@NonNull User user,
                                             @NonNull String profile,
                                             byte[] SAN,
                                             byte[] certId,
                                             String pin,
                                             @NonNull _ProtocolCryptoKey.PreSignRequestCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.CERTIFICATE_DSK_PRESIGN;
        String bodyContent = __net_Request.preSignRequest(profile, SAN, certId, pin);

        // These DSK steps call the four-argument getAuth with a null key, unlike the
        // three-argument form that most other requests use.
        String auth = user.getAuth(bodyContent, method, null /* authKey */, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processCertificateDskPreSign(callback, response, task));
    }

    private void processCertificateDskPreSign(_ProtocolCryptoKey.PreSignRequestCallback callback, __net_Response response, @NonNull AsyncTask task) {
        // The reply is parsed into a PreSignRequestResponse and handed to the protocol callback.
        // The mid-sign and post-sign steps below follow the same shape with their own response
        // types.
        checkResponseWithResult(response, task, new _ProtocolCryptoKey.PreSignRequestResponse(), callback);
    }

    /**
     * Отправить запрос DSK_MIDSIGN
     *
     * @param user - текущий пользователь
     * @param profile - профиль
     * @param callback - функция обратного вызова
     */
    public void certificateDskMidSignRequest(@NonNull User user,
                                             @NonNull String profile,
                                             byte[] p10,
                                             byte[] atomicId,
                                             byte[] pin,
                                             @NonNull _ProtocolCryptoKeyV1.MidSignRequestCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.CERTIFICATE_DSK_MIDSIGN;
        String bodyContent = __net_Request.midSignRequest(profile, p10, atomicId, pin);

        String auth = user.getAuth(bodyContent, method, null /* authKey */, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processCertificateDskMidSign(callback, response, task));
    }

    private void processCertificateDskMidSign(_ProtocolCryptoKeyV1.MidSignRequestCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithResult(response, task, new _ProtocolCryptoKeyV1.MidSignRequestResponse(), callback);
    }

    /**
     * Отправить запрос DSK_POSTSIGN2
     *
     * @param user - текущий пользователь
     * @param profile - профиль
     * @param callback - функция обратного вызова
     */
    public void certificateDskPostSign2Request(@NonNull User user,
                                               @NonNull String profile,
                                               byte[] pkcs10,
                                               byte[] atomicId,
                                               byte[] pin,
                                               @NonNull _ProtocolCryptoKeyV1.PostSign2RequestCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.CERTIFICATE_DSK_POSTSIGN2;
        String bodyContent = __net_Request.postSign2Request(profile, pkcs10, atomicId, pin);

        String auth = user.getAuth(bodyContent, method, null /* authKey */, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processCertificateDskPostSign2(callback, response, task));
    }

    private void processCertificateDskPostSign2(_ProtocolCryptoKeyV1.PostSign2RequestCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithResult(response, task, new _ProtocolCryptoKeyV1.PostSign2RequestResponse(), callback);
    }

    /**
     * Отправить запрос DSK_POSTSIGN
     *
     * @param user - текущий пользователь
     * @param profile - профиль
     * @param callback - функция обратного вызова
     */
    public void certificateDskPostSignRequest(@NonNull User user,
                                              @NonNull String profile,
                                              byte[] pkcs10,
                                              byte[] atomicId,
                                              byte[] pin,
                                              @NonNull CertificateNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.CERTIFICATE_DSK_POSTSIGN;
        String bodyContent = __net_Request.postSignRequest(profile, pkcs10, atomicId, pin);

        String auth = user.getAuth(bodyContent, method, null /* authKey */, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processCertificateDskPostSign(callback, response, task));
    }

    private void processCertificateDskPostSign(CertificateNetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        // The final DSK post-sign reply is a Certificate, unlike the second post-sign variant,
        // which returns a protocol response object.
        checkResponseWithResult(response, task, new Certificate(), callback);
    }

    /**
     * Начать генерацию ключа по протоколу DSK
     *
     * @param user - текущий пользователь
     * @param profile - профиль, в котором необходимо сгенерировать ключ
     * @param encryptedKenc - ключ K_enc, зашифрованный сервером
     * @param keyInfo - описание ключа
     * @param callback - функция обратного вызова
     */
    public void certificateDskGenKey(@NonNull User user,
                                     @NonNull String profile,
                                     @NonNull byte[] encryptedKenc,
                                     @NonNull KeyInfo keyInfo,
                                     @NonNull _ProtocolCryptoKey.DskGenKeyCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.CERTIFICATE_DSK_GENKEY;
        // Only keyInfo.provType goes into the body, together with the profile and the
        // server-encrypted K_enc.
        String bodyContent = __net_Request.dskGenKey(profile, encryptedKenc, keyInfo.provType);

        String auth = user.getAuth(bodyContent, method, null /* authKey */, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processCertificateDskGenKey(callback, response, task));
    }

    private void processCertificateDskGenKey(_ProtocolCryptoKey.DskGenKeyCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithResult(response, task, new _ProtocolCryptoKey.GenKeyResponse(), callback);
    }

    /**
     * Переименовать сертификат на ресурсах сервера
     *
     * @param user - текущий пользователь
     * @param certId - ид сертификата
     * @param friendlyName - новое имя сертификата
     * @param callback - функция обратного вызова
     */
    public void certificateFriendlyName(@NonNull User user,
                                        @NonNull String certId,
                                        @NonNull String friendlyName,
                                        @NonNull NetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.CERTIFICATE_FRIENDLY_NAME;
        String bodyContent = __net_Request.certificateFriendlyName(certId, friendlyName);

        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processCertificateFriendlyName(callback, response, task));
    }

    private void processCertificateFriendlyName(NetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        // Success carries no data here; only the absence of an error matters.
        checkResponseWithoutResult(response, task, callback);
    }

    /**
     * Установить сертификат по умолчанию на серверной стороне
     *
     * @param user - текущий пользователь
     * @param certId - ид сертификата, который требуется сделать сертификатом по умолчанию
     * @param callback - функция обратного вызова
     */
    public void certificateDefault(@NonNull User user,
                                   @NonNull String certId,
                                   @NonNull NetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.CERTIFICATE_DEFAULT;
        String bodyContent = __net_Request.certificateDefault(certId);

        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processCertificateDefault(callback, response, task));
    }

    private void processCertificateDefault(NetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithoutResult(response, task, callback);
    }

    /**
     * Удалить сертификат с ресурсов сервера
     *
     * @param user - текущий пользователь
     * @param certId - ид удаляемого сертификата
     * @param reason - причина удаления сертификата
     * @param callback - функция обратного вызова
     */
    public void certificateDelete(@NonNull User user,
                                  @NonNull String certId,
                                  @Nullable String reason,
                                  @NonNull NetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.CERTIFICATE_DELETE;
        String bodyContent = __net_Request.certificateDeletion(certId, reason);

        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processCertificateDelete(callback, response, task));
    }

    private void processCertificateDelete(NetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithoutResult(response, task, callback);
    }

    /**
     * Архивировать сертификат
     *
     * @param user - текущий пользователь
     * @param certId - ид архивируемого сертификата
     * @param certificateAuthKey - ключ аутентификации, в нативном формате
     * @param reason - причина архивации
     * @param callback - функция обратного вызова
     */
    public void certificateArchive(@NonNull User user,
                                   @NonNull String certId,
                                   @NonNull byte[] certificateAuthKey,
                                   byte[] sgnAuthKey,
                                   @Nullable String reason,
                                   @NonNull ExportPfxCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.CERTIFICATE_ARCHIVE;
        // The certificate's auth key goes into the body, while sgnAuthKey is given to getAuth and
        // may be null.
        String bodyContent = __net_Request.archiveCertificate(certId, certificateAuthKey, reason);

        String auth = user.getAuth(bodyContent, method, sgnAuthKey, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processCertificateArchive(callback, response, task));
    }

    private void processCertificateArchive(ExportPfxCallback callback, __net_Response response, @NonNull AsyncTask task) {
        // ExportPfxCallback is wrapped in a NetworkCallback so that the shared no-result path can
        // be reused. Success carries no PFX data here.
        checkResponseWithoutResult(response, task, new NetworkCallback() {
            @Override
            public void error(NetworkError e) {
                finishWithError(callback, e);
            }

            @Override
            public void success() {
                finishWithSuccess(callback);
            }
        });
    }

    /**
     * Удалить Pfx-пакет с ресурсов сервера
     *
     * @param user - текущий пользователь
     * @param certId - ид сертификата, чей PFX-пакет требуется удалить
     * @param callback - функция обратного вызова
     */
    public void certificateDeletePfx(@NonNull User user,
                                     @NonNull String certId,
                                     @NonNull DeletePfxCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.CERTIFICATE_ARCHIVE_DELETE;
        String bodyContent = __net_Request.deletePfx(certId);

        String auth = user.getAuth(bodyContent, method, null /* authKey */, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processCertificateDeletePfx(callback, response, task));
    }

    private void processCertificateDeletePfx(DeletePfxCallback callback, __net_Response response, @NonNull AsyncTask task) {
        // DeletePfxCallback is wrapped the same way as in processCertificateArchive.
        checkResponseWithoutResult(response, task, new NetworkCallback() {
            @Override
            public void error(NetworkError e) {
                finishWithError(callback, e);
            }

            @Override
            public void success() {
                finishWithSuccess(callback);
            }
        });
    }

    /**
     * Заморозить сертификат
     *
     * @param user - текущий пользователь
     * @param certId - ид замораживаемого сертификата
     * @param from - начало периода
     * @param until - конец периода
     * @param callback - функция обратного вызова
     */
    public void certificateHold(@NonNull User user,
                                @NonNull String certId,
                                long from,
                                long until,
                                @NonNull NetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.CERTIFICATE_HOLD;
        // from and until are passed to the body builder unchanged, so their unit is whatever
        // __net_Request.certificateHold expects.
        String bodyContent = __net_Request.certificateHold(certId, from, until);

        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processCertificateHold(callback, response, task));
    }

    private void processCertificateHold(NetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithoutResult(response, task, callback);
    }

    /**
     * Разморозить сертификат
     *
     * @param user - текущий пользователь
     * @param certId - ид размораживаемого сертификата
     * @param callback - функция обратного вызова
     */
    public void certificateUnhold(@NonNull User user,
                                  @NonNull String certId,
                                  @NonNull NetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.CERTIFICATE_UNHOLD;
        String bodyContent = __net_Request.certificateUnhold(certId);

        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processCertificateUnhold(callback, response, task));
    }

    private void processCertificateUnhold(NetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithoutResult(response, task, callback);
    }

    /**
     * Аннулировать сертификат
     *
     * @param user - текущий пользователь
     * @param certId - ид аннулируемого сертификата
     * @param reason - причина аннулирования сертификата
     * @param compromiseTime - момент компрометации ключа
     * @param callback - функция обратного вызова
     */
    public void certificateRevoke(@NonNull User user,
                                  @NonNull String certId,
                                  @NonNull CertificatesManager.RevokeReason reason,
                                  long compromiseTime,
                                  @NonNull NetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.CERTIFICATE_REVOKE;
        // The reason enum and compromiseTime are forwarded to the body builder unchanged.
        String bodyContent = __net_Request.certificateRevoke(certId, reason, compromiseTime);

        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processCertificateRevoke(callback, response, task));
    }

    private void processCertificateRevoke(NetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithoutResult(response, task, callback);
    }

    /**
     * Экспортировать Pfx-пакет с сервера в двоичном формате
     *
     * @param user - текущий пользователь
     * @param certId - ид экспортируемого сертификата
     * @param certificateAuthKey - ключ аутентификации, в нативном формате
     * @param exportPassword - пароль для экспорта
     * @param callback - функция обратного вызова
     */
    public void exportPfx(@NonNull User user,
                          @NonNull String certId,
                          byte[] certificateAuthKey,
                          @NonNull String exportPassword,
                          @NonNull PfxNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.CERTIFICATE_EXPORT_PFX;
        String bodyContent = __net_Request.exportPfx(certId, exportPassword);

        // certificateAuthKey is not part of the body; it is given to getAuth, while the export
        // password travels in the JSON body.
        String auth = user.getAuth(bodyContent, method, certificateAuthKey, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processExportPfx(callback, response, task));
    }

    private void processExportPfx(PfxNetworkCallback callback, __net_Response r, @NonNull AsyncTask task) {
        // On a successful status the body must hold a base64 "pfx" field. A missing field, a
        // decode that yields null, or invalid JSON all end as error 12.
        checkResponseWithoutResult(r, task, new NetworkCallback() {
            @Override
            public void success() {
                try {
                    JSONObject object = new JSONObject(r.body);
                    byte[] pfx = _ByteConverter.base64ToByte(object.getString("pfx"));
                    if (pfx == null) {
                        throw new IllegalStateException("Imported PFX is null");
                    }
                    _LogSystem.i(TAG, "Got Pfx of size " + pfx.length + " bytes");
                    finishWithSuccess(callback, pfx);
                } catch (Exception ex) {
                    _LogSystem.e(TAG, "Failed to parse PFX from server", ex);
                    finishWithError(callback, new NetworkError(12));
                }
            }

            @Override
            public void error(NetworkError e) {
                finishWithError(callback, e);
            }
        });
    }

    /**
     * Установить сертификат на сервере.
     *
     * @param user - текущий пользователь
     * @param certificate - устанавливаемый сертификат
     * @param callback - функция обратного вызова
     */
    public void certificateInstall(@NonNull User user,
                                   @NonNull Certificate certificate,
                                   @NonNull CertificateNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.CERTIFICATE_INSTALL;
        // The body carries the certificate content, the client flag and the keys source
        // identifier. The server's reply is imported into a new Certificate, not into the object
        // passed in.
        String bodyContent = __net_Request.certificateInstallation(certificate.content, certificate.isClient, certificate.keysSourceIdentifier);

        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processCertificateInstall(callback, response, task));
    }

    private void processCertificateInstall(CertificateNetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithResult(response, task, new Certificate(), callback);
    }

    /**
     * Создать сертификат по методу CERTIFICATE_CREATE_SIGNED.
     *
     * @param user - текущий пользователь
     * @param keyLength - длина ключа
     * @param subject - данные субъекта
     * @param keyUsage - назначение ключа
     * @param publicKey - открытый ключ
     * @param callback - функция обратного вызова
     */
    public void certificateSignRequest(@NonNull User user,
                                       int keyLength,
                                       @NonNull String subject,
                                       @Nullable HashMap<String, String>keyUsage,
                                       @NonNull byte[] publicKey,
                                       @NonNull CertificateNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.CERTIFICATE_CREATE_SIGNED;
        // The public key is sent along with the key length, the subject and the usage, and the
        // reply goes through processCertificateSignRequest.
        String bodyContent = __net_Request.certificateSignRequest(keyLength, subject, keyUsage, publicKey);

        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processCertificateSignRequest(callback, response, task));
    }

    //endregion

    //region device

    /**
     * Зарегистрировать устройство в профиле пользователя
     *
     * @param params - набор параметров конфигурации
     * @param protocol - протокол работы с устройством
     * @param serviceUrl - ссылка на сервис подключения пользователя
     * @param pushNotificationData - данные для отправки уведомлений
     * @param userId - если задан, используется метод DEVICE_ADD
     * @param callback - функция обратного вызова
     */
    public void deviceOnline(@NonNull Params params,
                             @NonNull _Protocol protocol,
                             @NonNull String serviceUrl,
                             @NonNull String presetId,
                             @Nullable String presetTag,
                             @Nullable String fixedArgument,
                             @Nullable PushNotificationData pushNotificationData,
                             @Nullable String userId,
                             @NonNull UserCallback callback) {
        // Registration runs before any User exists, so no User.getAuth is available. The protocol
        // first prepares its transport key and then its public key, and each step reports its own
        // failure through the callback.
        if (!protocol.getTransportKey(callback)) {
            return;
        }

        byte[] publicKey = protocol.getPublicKey(callback);
        // Short-circuit || means checkTLS runs only when a public key was obtained.
        if (publicKey == null || !checkTLS(callback)) {
            return;
        }

        // The body carries the base64 public key and the protocol's auth key type along with the
        // preset data, the push data and the optional userId.
        String bodyContent = __net_Request.registration(presetId, presetTag, fixedArgument, pushNotificationData, _ByteConverter.byteToBase64String(publicKey), userId, protocol.getAuthKeyType());

        String auth = null;
        // An Authorization value is computed only when the protocol holds a KInit; otherwise the
        // request is sent without one.
        if (protocol.getKInit() != null) {
            auth = protocol.getAuth(null, protocol.getKInit(), bodyContent, __net_Api.Method.DEVICE_ONLINE_WITH_KINIT, callback);
            if (auth == null) {
                return;
            }
        }

        __net_Api.Method method;
        // Method choice: with KInit, DEVICE_ONLINE_WITH_KINIT; without it, DEVICE_ONLINE for a
        // null userId and DEVICE_ADD when a userId is given.
        if (protocol.getKInit() == null) {
            method = userId == null ? __net_Api.Method.DEVICE_ONLINE : __net_Api.Method.DEVICE_ADD;
        } else {
            method = __net_Api.Method.DEVICE_ONLINE_WITH_KINIT;
        }

        HttpsURLConnection connection = getConnection(serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> {
            if (checkResponse(response, task, callback)) {

                User user = new User();
                // The body is parsed twice: once into the new User, where a failed import gives
                // error 12, and once more to read authVersion. authVersion stays 0 if that second
                // parse throws.
                __net_ApiResult result = user.importFromAPI(response.body);
                if (!result.wasImported) {
                    finishWithError(callback, new NetworkError(12));
                    return;
                }

                int authVersion = 0;
                try {
                    JSONObject jsonObject = new JSONObject(response.body);
                    authVersion = _JSONUtils.getInt(jsonObject, "authVersion");
                } catch (JSONException e) {
                    _LogSystem.e(TAG, "Failed to get auth version: ", e);
                }

                // A _ProtocolCryptoKey combined with authVersion 1 is wrapped in
                // _ProtocolCryptoKeyV1. Any other combination keeps the protocol object as given.
                if (protocol instanceof _ProtocolCryptoKey && authVersion == 1) {
                    _LogSystem.d(TAG, "Setting ProtocolCryptoKeyV1");
                    user.setProtocol(new _ProtocolCryptoKeyV1((_ProtocolCryptoKey)protocol));
                } else {
                    user.setProtocol(protocol);
                }

                // notAfter is compared in seconds against the current time divided by 1000. For
                // example notAfter 1700 passes at 1700999 ms and fails at 1701000 ms with error
                // 19. A status other than Created fails the same way.
                if (!(user.status == Device.DeviceStatus.Created &&
                        user.notAfter >= System.currentTimeMillis()/1000)) {
                    finishWithError(callback, new ru.cytatix.ckey.sdk.v1.utils.Error(19));
                    return;
                }

                // Decrypting the blobs and applying the first preset each report their own failure
                // through callback, so a false result only stops processing here.
                if (user.encryptedBlobs != null &&
                        !user.protocol.decryptEncryptedKey(user, callback))
                    return;

                if (!user.firstPreset(params, presetId, fixedArgument, callback))
                    return;

                // The new token goes to the MFM field when mfmData is present and to the push
                // field otherwise, matching updateDeviceInfo.
                if (pushNotificationData != null) {
                    String newPushToken = pushNotificationData.getDeviceToken();
                    if (pushNotificationData.mfmData != null) {
                        user.registeredMFMSecurityToken = newPushToken;
                    } else {
                        user.registeredPushToken = newPushToken;
                    }
                }

                // A user still in INIT is handed to firstActivate, which then answers the
                // callback. Only users past that state are returned directly.
                if (user.activationState == User.ActivationState.INIT) {
                    user.protocol.firstActivate(user, callback);
                    return;
                }

                finishWithSuccess(callback, user);
            }
        });
    }

    /**
     * Получить список устройств по идентификатору ключа пользователя
     *
     * @param user - текущий пользователь
     * @param callback - функция обратного вызова
     */
    public void deviceByKid(@NonNull User user,
                            @NonNull DevicesNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.DEVICE_BY_KID;

        String auth = user.getAuth(null /* body */, method, callback);
        if (auth == null) {
            return;
        }

        // cKeyId is inserted into the endpoint path as the only format argument. The reply is
        // parsed by the same importDevices as the full device list.
        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth, null /* customHeaders */, user.cKeyId);
        performRequest(callback, connection, null /* body */, (response, task) -> processDeviceByKid(callback, response, task));
    }

    private void processDeviceByKid(DevicesNetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        if (checkResponse(response, task, callback)) {
            importDevices(response.body, callback);
        }
    }

    /**
     * Получить список зарегистрированных устройств
     *
     * @param user - текущий пользователь
     * @param callback - функция обратного вызова
     */
    public void devices(@NonNull User user,
                        @NonNull DevicesNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.DEVICES;

        String auth = user.getAuth(null /* body */, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, null /* body */, (response, task) -> processDevices(callback, response, task));
    }

    private void processDevices(DevicesNetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        if (checkResponse(response, task, callback)) {
            importDevices(response.body, callback);
        }
    }

    /**
     * Parses the "devices" array and skips entries that fail to import, logging each one. The rest
     * are copied into a Device array. Any exception, including a missing array, gives error 12,
     * and an empty array gives an empty result.
     */
    private void importDevices(String responseBody, DevicesNetworkCallback callback) {
        try {
            JSONArray jDevices = new JSONObject(responseBody).getJSONArray("devices");
            ArrayList<__net_ApiResult> imported = new ArrayList<>();
            for (int i = 0; i < jDevices.length(); i++) {
                String deviceContent = jDevices.getJSONObject(i).toString();
                __net_ApiResult result = new Device().importFromAPI(deviceContent);
                if (!result.wasImported) {
                    _LogSystem.e(TAG, "Failed to import device from " + deviceContent);
                } else {
                    imported.add(result);
                }
            }

            Device[] devices = new Device[imported.size()];
            imported.toArray(devices);
            finishWithSuccess(callback, devices);
        } catch (Exception ex) {
            _LogSystem.e(TAG, "Failed to read devices list", ex);
            finishWithError(callback, new NetworkError(12));
        }
    }

    /**
     * Получить состояние регистрации устройства
     *
     * @param user - пользователь, которого требуется проверить
     * @param callback - функция обратного вызова
     */
    public void deviceCheck(@NonNull User user,
                            @NonNull DeviceNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.DEVICE_CHECK;
        // The body holds cKeyId and userId, and the reply is imported as a Device.
        String bodyContent = __net_Request.deviceCheck(user.cKeyId, user.userId);

        String auth = user.getAuth(null /* body */, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processDeviceCheck(callback, response, task));
    }

    private void processDeviceCheck(DeviceNetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithResult(response, task, new Device(), callback);
    }

    /**
     * Подтвердить регистрацию устройства
     *
     * @param user - текущий пользователь
     * @param callback - функция обратного вызова
     */
    public void deviceConfirm(@NonNull User user,
                              @NonNull DeviceNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.DEVICE_CONFIRM;

        String auth = user.getAuth(null /* body */, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, null /* body */, (response, task) -> processDeviceConfirm(callback, response, task));
    }

    private void processDeviceConfirm(DeviceNetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithResult(response, task, new Device(), callback);
    }

    /**
     * Одобрить или отклонить устройство
     *
     * @param user - текущий пользователь
     * @param registrationId - идентификатор регистрации устройства
     * @param isApprove - <code>true</code> если требуется одобрить данное устройство
     * @param callback - функция обратного вызова
     */
    public void deviceProcess(@NonNull User user,
                              @NonNull String registrationId,
                              boolean isApprove,
                              @NonNull NetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        // isApprove picks DEVICE_APPROVE or DEVICE_REJECT. Both send the same registrationId body
        // and return no data.
        __net_Api.Method method = isApprove ? __net_Api.Method.DEVICE_APPROVE : __net_Api.Method.DEVICE_REJECT;
        String bodyContent = __net_Request.deviceAction(registrationId);

        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processDeviceProcess(callback, response, task));
    }

    private void processDeviceProcess(NetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithoutResult(response, task, callback);
    }

    /**
     * Выполнить запрос DEVICE_SSK
     *
     * @param purpose - тип запроса SSK
     * @param callback - функция обратного вызова
     */
    public void deviceSsk(_ProtocolCryptoKey.SskRequestType purpose,
                          @NonNull _ProtocolCryptoKey.SskFirstStepCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.DEVICE_SSK;
        // The callback object carries the request state: clientA for the body, the user and an
        // optional secondaryHandle.
        String bodyContent = __net_Request.deviceSsk(callback.clientA, purpose);

        String auth;
        // A non-zero secondaryHandle authorises the request through the protocol's handle-based
        // auth, and the cast requires user.protocol to be a _ProtocolCryptoKey. Zero falls back to
        // the user's normal auth.
        if (callback.secondaryHandle != 0) {
            auth = ((_ProtocolCryptoKey)callback.user.protocol).getAuthByHandle(callback.secondaryHandle, 27, callback.user, null, bodyContent, null, callback);
        } else {
            auth = callback.user.getAuth(bodyContent, method, callback);
        }
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(callback.user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processDeviceSsk(callback, response, task));
    }

    /** Обработчик ошибок SSK. */
    private NetworkError deviceSskError(_ProtocolCryptoKey.SskFirstStepCallback callback, __net_ApiResult result) {
        // Binds the first-step callback's user so that handleSskError updates that user's stored
        // attempt data.
        return handleSskError(callback.user, result);
    }

    private void processDeviceSsk(_ProtocolCryptoKey.SskFirstStepCallback callback, __net_Response response, @NonNull AsyncTask task) {
        // The reply is parsed into an SskResponse, and handleSskError then stores the attempt data
        // and decides between reporting an error and delivering the response.
        checkResponseWithResult(response, task, new _ProtocolCryptoKey.SskResponse(), result -> deviceSskError(callback, result), callback);
    }

    /**
     * Выполнить запрос DEVICE_SSK_AUTH
     *
     * @param user - текущий пользователь
     * @param ctr - дескриптор для аутентификации; при {@code 0} используется аутентификация пользователя
     */
    public void deviceSskAuth(User user,
                              long ctr,
                              byte[] clientA,
                              @NonNull _ProtocolCryptoKey.SSKResponseCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.DEVICE_SSK_AUTH;
        String bodyContent = __net_Request.devicesSskAuth(clientA);

        String auth;
        // ctr plays the same role as secondaryHandle in deviceSsk: non-zero selects handle-based
        // auth.
        if (ctr != 0) {
            auth = ((_ProtocolCryptoKey)user.protocol).getAuthByHandle(ctr, 27, user, null, bodyContent, null, callback);
        } else {
            auth = user.getAuth(bodyContent, method, callback);
        }
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> {
            // Parsing matches deviceSsk, and the user passed in receives the attempt data.
            checkResponseWithResult(response, task, new _ProtocolCryptoKey.SskResponse(), result -> deviceSskAuthError(user, result), callback);
        });
    }

    /** Обработчик ошибок SSK. */
    private NetworkError deviceSskAuthError(User user, __net_ApiResult result) {
        return handleSskError(user, result);
    }

    /**
     * Сохраняет полученные от сервера сведения о неудачной попытке ввода пароля
     * (число оставшихся попыток, время окончания блокировки, время последней попытки)
     * и преобразует код ошибки сервера в {@link NetworkError}.
     *
     * @return {@code null}, если результат не является ответом SSK или сервер не вернул ошибку;
     * иначе соответствующая ошибка.
     */
    private NetworkError handleSskError(@NonNull User user, @NonNull __net_ApiResult result) {
        if (!(result instanceof _ProtocolCryptoKey.SskResponse)) {
            return null;
        }

        _ProtocolCryptoKey.SskResponse sskResponse = (_ProtocolCryptoKey.SskResponse)result;

        // 1) Счётчик количества оставшихся попыток ввода.
        byte[] wrongAttemptsAsByteArray = _CryptoStoreManager.encode(
            _ByteConverter.intToByteArray(sskResponse.passwordAttempts), user.getIV());
        // Each value is encoded with the user's IV before it is kept on the user. Failing to
        // encode the count or the lockout end returns error 3 before storage is updated.
        if (wrongAttemptsAsByteArray == null) {
            _LogSystem.e(TAG, "Failed to set number of remaining attempts to enter password");
            return new NetworkError(3);
        }

        user.encryptedPasswordAttemptsLeft = wrongAttemptsAsByteArray;

        // 2) Момент, до которого действует lockout.
        long now = CKey.getInstance().core.totpClock.currentTimeMillis();
        // lockOutDelta is in seconds, and the 1000L factor makes the product a long. Example: now
        // 5000000 ms and a delta of 30 give 5030000 ms; a delta of 0 makes the lockout end equal
        // to now.
        long lockOutEnd = now + sskResponse.lockOutDelta * 1000L; // [secs -> millis]
        byte[] lockoutTimeoutEncoded = _CryptoStoreManager.encode(_ByteConverter.longToByteArray(lockOutEnd), user.getIV());
        if (lockoutTimeoutEncoded == null) {
            _LogSystem.e(TAG, "Failed to set lockout timeout");
            return new NetworkError(3);
        }

        user.encryptedLockoutTimeout = lockoutTimeoutEncoded;

        // 3) Обновляем время попытки проверки пароля.
        byte[] lastWrongAttemptTimeEncoded = _CryptoStoreManager.encode(_ByteConverter.longToByteArray(now), user.getIV());
        // Unlike the two steps above, a failure here is only logged and the previous value stays.
        if (lastWrongAttemptTimeEncoded == null) {
            _LogSystem.e(TAG, "Failed to encrypt time of last unsuccessful attempt to enter password");
        } else {
            user.encryptedLastWrongAttemptTime = lastWrongAttemptTimeEncoded;
        }

        // 4) Обновляем соответствующие информационные поля в БД.
        CKey.getInstance().core.storageManager.updateWrongAttemptsCountRecord(user);

        // Storage is updated before the error is examined, so every SSK reply refreshes the
        // counters, including replies without an error, which then lead to normal delivery.
        if (sskResponse.error == null) {
            return null;
        }

        switch (sskResponse.error) {
            case "device_temporary_locked":
                // 5) возвращаем ошибку, связанную со временной блокировкой устройства
                return new NetworkError(44);
            case "device_permanently_locked":
                // 6) возвращаем ошибку, связанную с перманентной блокировкой устройства
                return new NetworkError(121);
        }

        // 7) сервер вернул другой код ошибки
        return new NetworkError(45);
    }

    /**
     * Выполнить запрос DEVICE_SSK_CHANGE для смены пароля.
     *
     * @param user - текущий пользователь
     * @param ctr - дескриптор для аутентификации; при {@code 0} используется аутентификация пользователя
     * @param secret - данные запроса смены пароля
     */
    public void deviceSskChange(User user,
                                long ctr,
                                byte[] secret,
                                @NonNull _ProtocolCryptoKey.SSKResponseCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.DEVICE_SSK_CHANGE;
        // Reuses the DEVICE_SSK body format with CHANGE_PASSWORD. A non-zero ctr selects
        // handle-based auth.
        String bodyContent = __net_Request.deviceSsk(secret, _ProtocolCryptoKey.SskRequestType.CHANGE_PASSWORD);

        String auth;
        if (ctr != 0) {
            auth = ((_ProtocolCryptoKey)user.protocol).getAuthByHandle(ctr, 26, user, null, bodyContent, null, callback);
        } else {
            auth = user.getAuth(bodyContent, method, callback);
        }
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> {
            // The user passed in receives the attempt data through handleSskError, as in
            // deviceSskAuth.
            checkResponseWithResult(response, task, new _ProtocolCryptoKey.SskResponse(), result -> deviceSskChangeError(user, result), callback);
        });
    }

    /** Обработчик ошибок SSK. */
    private NetworkError deviceSskChangeError(User user, __net_ApiResult result) {
        return handleSskError(user, result);
    }

    /**
     * Выполнить запрос DEVICE_SSK_CHANGE_CONFIRM для подтверждения смены пароля.
     *
     * @param user - текущий пользователь
     * @param ctr - дескриптор для аутентификации; при {@code 0} используется аутентификация пользователя
     */
    public void deviceSskChangeConfirm(User user,
                                       long ctr,
                                       @NonNull NetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.DEVICE_SSK_CHANGE_CONFIRM;

        String auth;
        if (ctr != 0) {
            // There is no body, so handle-based auth gets null as the body argument.
            auth = ((_ProtocolCryptoKey)user.protocol).getAuthByHandle(ctr, 27, user, null, null, null, callback);
        } else {
            auth = user.getAuth(null, method, callback);
        }
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, null /* body */, (response, task) -> processDeviceSskChangeConfirm(callback, response, task));
    }

    private void processDeviceSskChangeConfirm(NetworkCallback callback, __net_Response r, @NonNull AsyncTask task) {
        checkResponseWithoutResult(r, task, callback);
    }

    /**
     * Верифицировать устройство. Если пользователь не готов к подписи,
     * сначала подставляется пароль по умолчанию.
     *
     * @param user - текущий пользователь
     * @param userId - идентификатор пользователя
     * @param profile - профиль, по которому вычисляется HMAC
     * @param verificationCode - код верификации
     * @param callback - функция обратного вызова
     */
    public void deviceVerify(@NonNull User user,
                             @NonNull String userId,
                             @NonNull String profile,
                             @NonNull String verificationCode,
                             @NonNull DeviceNetworkCallback callback) {
        // When the user is not ready to sign, the default password is submitted first and
        // verification continues in its callback with the resulting error. Otherwise it continues
        // at once with an Error of type 0.
        if (!user.isReadyToSign()) {
            UsersManager.submitDefaultPassword(user,
                    error -> verifyDeviceResult(user, profile, callback, userId, verificationCode, error));
            return;
        }

        verifyDeviceResult(user, profile, callback, userId, verificationCode, new ru.cytatix.ckey.sdk.v1.utils.Error(0));
    }

    private void verifyDeviceResult(@NonNull User user,
                                    @NonNull String profile,
                                    @NonNull DeviceNetworkCallback callback,
                                    @NonNull String userId,
                                    @NonNull String verificationCode,
                                    @NonNull ru.cytatix.ckey.sdk.v1.utils.Error error) {

        // Any non-zero error type from the password step is reported as error 5 instead of the
        // original error.
        if (error.getType() != 0) {
            finishWithError(callback, new NetworkError(5));
            return;
        }

        // generateHMAC reports failure through the one-element array, so that code is checked
        // rather than the returned bytes. The HMAC covers the UTF-8 bytes of profile and is sent
        // base64-encoded.
        int[] hmacErrorCode = new int[1];
        byte[] hmac = user.generateHMAC(__net_Api.AuthType.KEY_CONF, profile.getBytes(StandardCharsets.UTF_8), hmacErrorCode);
        if (hmacErrorCode[0] != 0) {
            _LogSystem.i(TAG, "Profile HMAC not calculated, error code = " + hmacErrorCode[0]);
            finishWithError(callback, new NetworkError(107));
            return;
        }

        // TLS is prepared only after the HMAC succeeds, so a local failure needs no network setup.
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.DEVICE_VERIFY;
        String bodyContent = __net_Request.deviceVerification(userId, _ByteConverter.byteToBase64String(hmac), verificationCode);

        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processDeviceVerify(callback, response, task));
    }

    private void processDeviceVerify(DeviceNetworkCallback callback, __net_Response r, @NonNull AsyncTask task) {
        checkResponseWithResult(r, task, new Device(), callback);
    }

    /**
     * Удалить устройство
     *
     * @param user - текущий пользователь
     * @param registrationId - идентификатор регистрации удаляемого устройства
     * @param callback - функция обратного вызова
     */
    public void deviceDelete(@NonNull User user,
                             @NonNull String registrationId,
                             @NonNull NetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.DEVICE_DELETE;
        String bodyContent = __net_Request.deviceAction(registrationId);

        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processDeviceDelete(callback, response, task));
    }

    private void processDeviceDelete(NetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithoutResult(response, task, callback);
    }

    //endregion

    //region Document

    /**
     * Создать бинарный документ
     *
     * @param user - текущий пользователь
     * @param displayName - отображаемое имя бинарного документа
     * @param docType - тип бинарного документа
     * @param docClass - класс бинарного документа
     * @param content - содержимое бинарного документа
     * @param callback - функция обратного вызова
     */
    public void documentUpload(@NonNull User user,
                               @NonNull String displayName,
                               @NonNull String docType,
                               @NonNull String docClass,
                               @NonNull byte[] content,
                               @NonNull DocumentIdNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        // The document's metadata travels in the MDAG-UPLOAD header and the raw bytes form the
        // body, so getAuth is called with a null body.
        String drfHeader = __net_Request.documentUploadRequest(displayName, docType, docClass);
        __net_Api.Method method = __net_Api.Method.DOCUMENT_UPLOAD;

        String auth = user.getAuth(null /* body */, method, callback);
        if (auth == null) {
            return;
        }

        HashMap<String, String> customHeaders = new HashMap<>();
        customHeaders.put("MDAG-UPLOAD", drfHeader);

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth, customHeaders);
        // A byte[] input is written as is by executeRequest. The Content-Type comes from the
        // method definition.
        performRequest(callback, connection, content, (response, task) -> processDocumentUpload(callback, response, task));
    }

    private void processDocumentUpload(DocumentIdNetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        // The new document's id is read from the "docId" field. A missing field or invalid JSON
        // gives error 12.
        if (checkResponse(response, task, callback)) {
            try {
                JSONObject object = new JSONObject(response.body);
                finishWithSuccess(callback, object.getString("docId"));
            } catch (Exception ex) {
                _LogSystem.e(TAG, "Failed to get document id from response " + response.body);
                finishWithError(callback, new NetworkError(12));
            }
        }
    }

    /**
     * Получить актуальную информацию о документе по ИД
     *
     * @param user - текущий пользователь
     * @param docId - ИД документа
     * @param callback - функция обратного вызова
     */
    public void documentInfo(@NonNull User user,
                             @NonNull String docId,
                             @NonNull DocumentNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.DOCUMENT_INFO;

        String auth = user.getAuth(null /* body */, method, callback);
        if (auth == null) {
            return;
        }

        // docId fills the endpoint path, and the reply is imported as an Operation.Document.
        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth, null /* customHeaders */, docId);
        performRequest(callback, connection, null/* inputData */, (response, task) -> processDocumentInfo(callback, response, task));
    }

    private void processDocumentInfo(DocumentNetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithResult(response, task, new Operation.Document(), callback);
    }

    /**
     * Загрузить документ в виде двоичных данных
     *
     * @param user - текущий пользователь
     * @param docId - ид документа, который требуется скачать
     * @param resume - продолжить ранее начатую загрузку, если она есть
     * @param callback - функция обратного вызова
     */
    public void documentContent(@NonNull User user,
                                @NonNull String docId,
                                boolean resume,
                                @NonNull GetDocumentBinaryDataCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.DOCUMENT_CONTENT;

        String auth = user.getAuth(null /* body */, method, callback);
        if (auth == null)
            return;

        // The final file is "<docId>.dbd" in the my-downloaded-docs cache folder. downloadDocument
        // renames the finished download to this name.
        String fileName = docId + ".dbd";
        if (context == null) {
            finishWithError(callback, new NetworkError(3));
            return;
        }

        File cacheDir = context.getCacheDir();
        File tempFile = new File(cacheDir, "my-downloaded-docs");
        File downloadedFile = new File(tempFile, fileName);

        HttpsURLConnection connection;
        long resumeOffset = 0;
        // With resume, the offset is the size of an existing ".Part" file found by
        // getDownloadingFileForDoc; a 40960-byte partial file gives offset 40960. Without resume,
        // or without a partial file, the offset is 0.
        if (resume) {
            File possibleDiscardedFile = getDownloadingFileForDoc(downloadedFile);
            boolean hasStartedDownloadingFile = possibleDiscardedFile.exists();
            if (hasStartedDownloadingFile) {
                resumeOffset = possibleDiscardedFile.length();
                _LogSystem.i(TAG, "File has been created later, continues download with offset " + resumeOffset);
            } else {
                _LogSystem.i(TAG, "New file download started");
            }
        }

        // docId and the offset are both format arguments of the endpoint. resume decides whether
        // downloadedFile is passed on as a discardable target, which makes executeRequest append
        // to the partial file.
        connection = getConnection(user.serviceUrl, method, auth, null, docId, resumeOffset);
        downloadDocument(connection, downloadedFile, resume, callback);
    }

    public void documentPreview(@NonNull User user,
                                @NonNull String docId,
                                @NonNull PDFNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        // Downloads to "<docId>.pdf" without resume. The PDF callback also receives the page count
        // header.
        __net_Api.Method method = __net_Api.Method.DOCUMENT_PREVIEW;

        String auth = user.getAuth(null /* body */, method, callback);
        if (auth == null)
            return;

        String fileName = docId + ".pdf";
        if (context == null) {
            finishWithError(callback, new NetworkError(3));
            return;
        }

        File cacheDir = context.getCacheDir();
        File tempFile = new File(cacheDir, "my-downloaded-docs");
        File downloadedFile = new File(tempFile, fileName);

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth, null, docId);
        downloadDocument(connection, downloadedFile, false, callback);
    }

    /**
     * Загрузить документ в формате PDF
     *
     * @param user - текущий пользователь
     * @param docId - ид документа, который требуется скачать
     * @param pages - параметр запроса страниц
     * @param width - параметр запроса ширины
     * @param callback - функция обратного вызова
     */
    public void documentRawPDF(@NonNull User user,
                               @NonNull String docId,
                               int pages,
                               int width,
                               @NonNull PDFNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.DOCUMENT_RAW_PDF;

        String auth = user.getAuth(null, method, callback);
        if (auth == null) {
            return; /* let the error be handled by auth callback */
        }

        // Width and pages are part of the file name, so each combination is cached on its own:
        // docId "d", width 800 and pages 3 give "d_800_3.pdf". getConnection receives pages before
        // width as format arguments.
        String fileName = docId + "_" + width + "_" + pages + ".pdf";
        if (context == null) {
            finishWithError(callback, new NetworkError(3));
            return;
        }

        File cacheDir = context.getCacheDir();
        File tempFile = new File(cacheDir, "my-downloaded-docs");
        File downloadedFile = new File(tempFile, fileName);

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth, null, docId, pages, width);
        downloadDocument(connection, downloadedFile, false, callback);
    }

    /**
     * Runs the request and, on success, moves the downloaded file to resultFile before delivering
     * it. A File is passed as input only when discardable, and executeRequest reads it as a
     * resumable target, not as a request body.
     */
    private void downloadDocument(HttpsURLConnection connection, File resultFile, boolean discardable, DocumentDataReceiver callback) {
        File discardingFile = discardable ? resultFile : null;
        performRequest(callback, connection, discardingFile, new ResponseListener() {
            @Override
            public void onResponse(__net_Response response, @NonNull AsyncTask task) {
                if (!checkResponse(response, task, callback)) {
                    return;
                }

                // A success without a file means the reply was not application/octet-stream, so it
                // is treated as a bad response.
                if (response.file == null) {
                    finishWithError(callback, new NetworkError(12));
                    return;
                }

                try {
                    // An older file at resultFile is deleted first. If deleting or renaming fails,
                    // the download keeps its temporary name and is still delivered from there.
                    if (resultFile.exists() && !resultFile.delete()) {
                        _LogSystem.w(TAG, "Cannot rename downloaded file, keeping temporary name");
                    } else {
                        boolean res = response.file.renameTo(resultFile);
                        _LogSystem.i(TAG, "Temporary file " + response.file.getName() + " was renamed to: " + resultFile.getName() + ": " + res);
                        if (res) {
                            response.file = resultFile;
                        }
                    }

                    // The callback type decides the result. The binary callback gets only the
                    // file. The PDF callback also gets the page count from "CPDSS-TotalPageCount",
                    // or 0 when the header is absent. Any other non-null type only logs a warning.
                    // A non-numeric header makes parseInt throw and ends as error 12.
                    if (callback instanceof GetDocumentBinaryDataCallback) {
                        finishWithSuccess((GetDocumentBinaryDataCallback) callback, response.file);
                    } else if (callback instanceof PDFNetworkCallback) {
                        String totalPageCountHeader = "CPDSS-TotalPageCount";
                        int totalPageCount = 0;
                        if (response.headers.get(totalPageCountHeader) != null) {
                            totalPageCount = Integer.parseInt(response.headers.get(totalPageCountHeader));
                            _LogSystem.i(TAG, "Downloaded file contains " + totalPageCount + " pages");
                        }
                        finishWithSuccess((PDFNetworkCallback) callback, response.file, totalPageCount);
                    } else if (callback != null) {
                        _LogSystem.w(TAG, "Wrong callback for file: " + callback.getClass().getSimpleName());
                    }
                } catch (Exception ex) {
                    _LogSystem.e(TAG, "Caught exception after downloading a file", ex);
                    finishWithError(callback, new NetworkError(12));
                }
            }

            @Override
            public void onSomeDataLoaded(int loaded, int total) {
                // Progress reported by executeRequest is forwarded to the caller's callback
                // through notifyAboutChange.
                notifyAboutChange(callback, loaded, total);
            }
        });
    }

    /**
     * Picks the partial-download file for a target. By default it is the target name plus ".Part",
     * so "abc.dbd" gives "abc.dbd.Part". If a file in the same folder starts with the id from
     * _Protocol.getDocIdAndExpiresAt and ends with ".Part", the first such name that File.list
     * returns is used instead. A target without a parent makes requireNonNull throw, and a missing
     * folder gives a null list and the default name.
     */
    public File getDownloadingFileForDoc(File fileToPretend) {
        String docId = _Protocol.getDocIdAndExpiresAt(fileToPretend).first;
        String extension = ".Part";
        String resultName = fileToPretend.getName() + extension;

        _LogSystem.d(TAG, "Request downloading file name for doc: " + resultName);
        String[] filesInDir = Objects.requireNonNull(fileToPretend.getParentFile()).list();
        if (filesInDir != null) {
            for (String fileName : filesInDir) {
                if (fileName.startsWith(docId) && fileName.endsWith(extension)) {
                    resultName = fileName;
                    break;
                }
            }
        }

        _LogSystem.d(TAG, "Result downloading file name for doc: " + resultName);
        return new File(fileToPretend.getParentFile(), resultName);
    }

    //endregion

    //region Operations

    /**
     * Получить список доступных операций для пользователя.
     *
     * @param user - текущий пользователь
     * @param operationType - тип операций, которые нужно получить
     * @param operationId - ид операции, которую нужно получить
     * @param clientOperationId - клиентский ид операции
     * @param callback - функция обратного вызова
     */
    public void operations(@NonNull User user,
                           OperationsManager.OperationType operationType,
                           @Nullable String operationId,
                           @Nullable String clientOperationId,
                           @NonNull OperationsNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.OPERATIONS;

        // Filter precedence: type and opid together, then type alone, then opid alone, and
        // clientid only when both type and opid are null. Type X with opid 5 gives
        // "?type=X&opid=5", and clientOperationId is then ignored. Values are appended as given.
        String params = "";
        if (operationId != null && operationType != null) {
            params = "?type=" + operationType.name() + "&opid=" + operationId;
        } else if (operationType != null) {
            params = "?type=" + operationType.name();
        } else if (operationId != null) {
            params = "?opid=" + operationId;
        } else if (clientOperationId != null) {
            params = "?clientid=" + clientOperationId;
        }

        String auth = user.getAuth(null /* body */, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth, null /* customHeaders */, params);
        performRequest(callback, connection, null /* body */, (response, task) -> processOperations(callback, response, task));
    }

    private void processOperations(OperationsNetworkCallback callback, __net_Response r, @NonNull AsyncTask task) {
        if (checkResponse(r, task, callback)) {
            importOperations(r.body, callback);
        }
    }

    /**
     * Same pattern as importDevices, applied to the "operations" array.
     */
    private void importOperations(String responseBody, OperationsNetworkCallback callback) {
        try {
            JSONArray jOperations = new JSONObject(responseBody).getJSONArray("operations");
            ArrayList<__net_ApiResult> imported = new ArrayList<>();
            for (int i = 0; i < jOperations.length(); i++) {
                String operationContent = jOperations.getJSONObject(i).toString();
                __net_ApiResult result = new Operation().importFromAPI(operationContent);
                if (!result.wasImported) {
                    _LogSystem.e(TAG, "Failed to import operation from " + operationContent);
                } else {
                    imported.add(result);
                }
            }

            Operation[] operations = new Operation[imported.size()];
            imported.toArray(operations);
            finishWithSuccess(callback, operations);
        } catch (Exception ex) {
            _LogSystem.e(TAG, "Failed to read operations list", ex);
            finishWithError(callback, new NetworkError(12));
        }
    }

    /**
     * Подтвердить или отклонить операцию
     *
     * @param user - текущий пользователь
     * @param request - запрос подтверждения
     * @param callback - функция обратного вызова
     */
    public void operationsConfirm(@NonNull User user,
                                  OperationsManager.ApproveRequest request,
                                  @NonNull NetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        // toRequestJSON(true) builds the confirm form of the body, which operationsConfirmEx also
        // uses. operationsSign and operationsSignEx pass false.
        String bodyContent = request.toRequestJSON(true);
        __net_Api.Method method = __net_Api.Method.OPERATIONS_CONFIRM;

        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processOperationsConfirm(callback, response, task));
    }

    private void processOperationsConfirm(NetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithoutResult(response, task, callback);
    }

    /**
     * Подтвердить или отклонить документы операции
     *
     * @param user - текущий пользователь
     * @param operation - подтверждаемая операция
     * @param signedDocuments - список подтверждаемых документов
     * @param declinedDocuments - список отклоняемых документов
     * @param mode - режим подписи; в режиме Offline запрос на сервер не отправляется
     * @param callback - функция обратного вызова
     */
    public void operationsConfirm(@NonNull User user,
                                  @NonNull Operation operation,
                                  @Nullable List<Operation.Document> signedDocuments,
                                  @Nullable List<Operation.Document> declinedDocuments,
                                  @NonNull OperationsManager.SignMode mode,
                                  @NonNull ApproveRequestNetworkCallback callback) {
        // Builds the approve request from the operation and the chosen documents. It always ends
        // with finishWithResult carrying that request object and never with a plain error: a build
        // failure sits in offlineError, and an online failure in onlineConfirmationResult.
        OperationsManager.ApproveRequest.Builder builder = new OperationsManager.ApproveRequest.Builder()
                .operationId(operation.transactionId);
        if (signedDocuments != null) {
            builder.confirmedDocuments(signedDocuments);
        }
        if (declinedDocuments != null) {
            builder.declinedDocuments(declinedDocuments);
        }
        // Operations whose autoSignState is Aware or Enabled carry AutoSignApproved=true in their
        // parameters.
        if (operation.autoSignState == Operation.AutoSignState.Aware ||
                operation.autoSignState == Operation.AutoSignState.Enabled) {
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("AutoSignApproved", "true");
            builder.parameters(parameters);
        }

        OperationsManager.ApproveRequest approveRequest = builder.build(user);
        if (approveRequest.offlineError != null) {
            _LogSystem.e(TAG, "Got error while building approve request: " + approveRequest.offlineError.getMessage());
            finishWithResult(callback, approveRequest);
            return;
        }

        // In Offline mode the built request itself is the result, with no TLS setup or network
        // call.
        if (mode == OperationsManager.SignMode.Offline) {
            _LogSystem.i(TAG, "Signing offline, request will not be sent to a server");
            finishWithResult(callback, approveRequest);
            return;
        }

        // Sent through the other operationsConfirm overload. A failure there, including a TLS or
        // auth failure reported before sending, comes back here as error().
        operationsConfirm(user, approveRequest, new NetworkCallback() {
            @Override
            public void success() {
                _LogSystem.i(TAG, "Successfully confirmed operation");
                finishWithResult(callback, approveRequest);
            }

            @Override
            public void error(NetworkError onlineConfirmationResult) {
                _LogSystem.e(TAG, "Got an error when sending ApproveRequest: " + onlineConfirmationResult.getMessage());
                approveRequest.onlineConfirmationResult = onlineConfirmationResult;
                finishWithResult(callback, approveRequest);
            }
        });
    }

    /**
     * Подписать документы операции.
     *
     * @param user - текущий пользователь
     * @param requestBody - запрос подтверждения
     * @param callback - функция обратного вызова
     */
    public void operationsSign(@NonNull User user,
                               OperationsManager.ApproveRequest requestBody,
                               @NonNull SignResultNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        // The ApproveRequest is handed to the reply handler so that importSignResults can attach
        // tickets from its confirmed documents.
        String bodyContent = requestBody.toRequestJSON(false);
        __net_Api.Method method = __net_Api.Method.OPERATIONS_SIGN;

        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> {
            processOperationsSign(callback, response, task, requestBody);
        });
    }

    private void processOperationsConfirmEx(SignResultNetworkCallback callback, __net_Response response, @NonNull AsyncTask task, OperationsManager.ApproveRequest body) {
        // Parses the confirm-ex reply with the same result import as signing.
        if (checkResponse(response, task, callback)) {
            importSignResults(response.body, body, callback);
        }
    }

    private void processOperationsSign(SignResultNetworkCallback callback, __net_Response response, @NonNull AsyncTask task, OperationsManager.ApproveRequest body) {
        if (checkResponse(response, task, callback)) {
            importSignResults(response.body, body, callback);
        }
    }

    /**
     * Parses the "results" array. Each imported result takes the ticket of every confirmed
     * document whose id equals its original ref id, so with duplicate ids the last match wins.
     * Failed imports are logged and skipped. Any exception, including a missing array, gives error
     * 12.
     */
    private void importSignResults(String responseBody,
                                   OperationsManager.ApproveRequest request,
                                   SignResultNetworkCallback callback) {
        try {
            JSONArray jResults = new JSONObject(responseBody).getJSONArray("results");
            ArrayList<OperationsManager.SignResults> imported = new ArrayList<>();
            for (int i = 0; i < jResults.length(); i++) {
                String resultContent = jResults.getJSONObject(i).toString();
                OperationsManager.SignResults results = new OperationsManager.SignResults().importFromAPI(resultContent);
                if (!results.wasImported) {
                    _LogSystem.e(TAG, "Failed to import sign result from " + resultContent);
                } else {
                    // переносим тикет из подтверждённого документа с тем же ид
                    for (OperationsManager.ConfirmedDocument document : request.confirmedDocuments) {
                        if (document.id.equals(results.getOriginalRefId())) {
                            results.ticket = document.ticket;
                        }
                    }
                    imported.add(results);
                }
            }

            OperationsManager.SignResults[] signResults = new OperationsManager.SignResults[imported.size()];
            imported.toArray(signResults);
            finishWithSuccess(callback, signResults);
        } catch (Exception ex) {
            _LogSystem.e(TAG, "Failed to read sign results", ex);
            finishWithError(callback, new NetworkError(12));
        }
    }

    /**
     * Подтвердить документы операции с получением результатов подписи.
     *
     * @param user - текущий пользователь
     * @param requestBody - запрос подтверждения
     * @param callback - функция обратного вызова
     */
    public void operationsConfirmEx(@NonNull User user,
                                    OperationsManager.ApproveRequest requestBody,
                                    @NonNull SignResultNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        // Uses the confirm form of the body (true), unlike operationsSign.
        String bodyContent = requestBody.toRequestJSON(true);
        __net_Api.Method method = __net_Api.Method.OPERATIONS_CONFIRM_EX;

        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) ->
            processOperationsConfirmEx(callback, response, task, requestBody));
    }

    private void processOperationsSignEx(OperationsNetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        // The reply is imported as a single Operation rather than a list of sign results.
        checkResponseWithResult(response, task, new Operation(), callback);
    }

    /**
     * Подписать документы операции по методу OPERATIONS_SIGN_EX.
     *
     * @param user - текущий пользователь
     * @param requestBody - запрос подтверждения
     * @param callback - функция обратного вызова
     */
    public void operationsSignEx(@NonNull User user,
                                 OperationsManager.ApproveRequest requestBody,
                                 @NonNull OperationsNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        String bodyContent = requestBody.toRequestJSON(false);
        String auth = user.getAuth(bodyContent, __net_Api.Method.OPERATIONS_SIGN, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, __net_Api.Method.OPERATIONS_SIGN_EX, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processOperationsSignEx(callback, response, task));
    }

    /**
     * Передать вычисленные по протоколу DSK обязательства для каждого документа
     *
     * @param user - текущий пользователь
     * @param transactionId - ид транзакции из операции
     * @param commitments - обязательства, рассчитанные по протоколу DSK
     * @param callback - функция обратного вызова
     */
    public void operationsDskCommitment(@NonNull User user,
                                        @NonNull String transactionId,
                                        @NonNull HashMap<String, String> commitments,
                                        @NonNull _ProtocolCryptoKey.DskSignCommitmentOutputCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        // The commitment map is serialised together with the transaction id by
        // __net_Request.setSignCommitment, and the reply is parsed into a
        // DskSignCommitmentOutputResponse.
        String bodyContent = __net_Request.setSignCommitment(transactionId, commitments);
        __net_Api.Method method = __net_Api.Method.OPERATIONS_DSK_COMMITMENT;

        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processOperationsDskCommitment(callback, response, task));
    }

    private void processOperationsDskCommitment(_ProtocolCryptoKey.DskSignCommitmentOutputCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithResult(response, task, new _ProtocolCryptoKey.DskSignCommitmentOutputResponse(), callback);
    }

    /**
     * Передать вычисленные по протоколу DSK обязательства для каждого документа
     *
     * @param user - текущий пользователь
     * @param transactionId - ид транзакции из операции
     * @param commitments - обязательства, рассчитанные по протоколу DSK
     * @param callback - функция обратного вызова
     */
    public void operationsDskCommitment2(@NonNull User user,
                                         @NonNull String transactionId,
                                         @NonNull HashMap<String, String> commitments,
                                         @NonNull HashMap<String, String> signDates,
                                         @NonNull HashMap<String, String> signOwners,
                                         @NonNull _ProtocolCryptoKey.DskSignCommitmentOutputCallback2 callback) {
        if (!checkTLS(callback)) {
            return;
        }

        // This second form also sends the sign dates and sign owners maps alongside the
        // commitments.
        String bodyContent = __net_Request.setSignCommitment2(transactionId, commitments, signDates, signOwners);
        __net_Api.Method method = __net_Api.Method.OPERATIONS_DSK_COMMITMENT2;

        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processOperationsDskCommitment2(callback, response, task));
    }

    private void processOperationsDskCommitment2(_ProtocolCryptoKey.DskSignCommitmentOutputCallback2 callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithResult(response, task, new _ProtocolCryptoKey.DskSignCommitmentOutputResponse2(), callback);
    }

    /**
     * Запросить тикет по протоколу DSK для каждого документа
     *
     * @param user - текущий пользователь
     * @param transactionId - ид транзакции из операции
     * @param callback - функция обратного вызова
     */
    public void operationsDskGetTicket(@NonNull User user,
                                       @NonNull String transactionId,
                                       @NonNull HashMap<String, String> challenge,
                                       @NonNull HashMap<String, String> rand1,
                                       @NonNull HashMap<String, String> rand2,
                                       @NonNull _ProtocolCryptoKey.DskGetTicketOutputCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        // The body builder takes rand1, challenge and rand2 in that order, which differs from this
        // method's parameter order.
        String bodyContent = __net_Request.getTicket(transactionId, rand1, challenge, rand2);
        __net_Api.Method method = __net_Api.Method.OPERATIONS_DSK_GETTICKET;

        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> processOperationsDskGetTicket(callback, response, task));
    }

    private void processOperationsDskGetTicket(_ProtocolCryptoKey.DskGetTicketOutputCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithResult(response, task, new _ProtocolCryptoKey.DskGetTicketOutput(), callback);
    }

    /**
     * Получить информацию об операциях.
     *
     * @param user - текущий пользователь
     * @param timestamp - значение параметра interval
     * @param operationId - ид интересующей операции
     * @param callback - функция обратного вызова
     */
    public void operationsInfo(@NonNull User user,
                               long timestamp,
                               @Nullable String operationId,
                               OperationsInfoCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.OPERATIONS_INFO;

        // A timestamp of 0 means no interval filter. 1700 with opid "x" gives
        // "?interval=1700&opid=x", and 0 with a null opid gives no query at all.
        String params = "";
        if (timestamp != 0 && operationId != null) {
            params = "?interval=" + timestamp + "&opid=" + operationId;
        } else if (timestamp != 0) {
            params = "?interval=" + timestamp;
        } else if (operationId != null) {
            params = "?opid=" + operationId;
        }

        String auth = user.getAuth(null /* body */, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth, null /* customHeaders */, params);
        performRequest(callback, connection, null /* body */, (response, task) -> processOperationsInfo(callback, response, task));
    }

    private void processOperationsInfo(OperationsInfoCallback callback, __net_Response response, @NonNull AsyncTask task) {
        if (checkResponse(response, task, callback)) {
            importOperationsInfo(response.body, callback);
        }
    }

    /**
     * Same pattern as importOperations, but each entry is imported as an OperationInfo.
     */
    private void importOperationsInfo(String responseBody, OperationsInfoCallback callback) {
        try {
            JSONArray jOperations = new JSONObject(responseBody).getJSONArray("operations");
            ArrayList<__net_ApiResult> imported = new ArrayList<>();
            for (int i = 0; i < jOperations.length(); i++) {
                String infoContent = jOperations.getJSONObject(i).toString();
                __net_ApiResult result = new OperationInfo().importFromAPI(infoContent);
                if (!result.wasImported) {
                    _LogSystem.e(TAG, "Failed to import operation info from " + infoContent);
                } else {
                    imported.add(result);
                }
            }

            OperationInfo[] infos = new OperationInfo[imported.size()];
            imported.toArray(infos);
            finishWithSuccess(callback, infos);
        } catch (Exception ex) {
            _LogSystem.e(TAG, "Failed to read operations info", ex);
            finishWithError(callback, new NetworkError(12));
        }
    }

    /**
     * Получить историю использования пользователем услуги.
     *
     * @param user - текущий пользователь
     * @param callback - функция обратного вызова
     */
    public void history(@NonNull User user,
                        int count,
                        int bookmark,
                        int[] operationCodes,
                        @NonNull ru.cytatix.ckey.sdk.v1.utils.OperationsHistoryCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        // count and bookmark are always sent. Codes are comma-joined only when the array is
        // non-empty: count 20, bookmark 0 and codes {1, 5} give
        // "?count=20&bookmark=0&OperationCodes=1,5".
        StringBuilder params = new StringBuilder();
        params.append("?count=").append(count);
        params.append("&bookmark=").append(bookmark);
        if (operationCodes != null && operationCodes.length > 0) {
            params.append("&OperationCodes=");
            for (int i = 0; i < operationCodes.length; i++) {
                params.append(operationCodes[i]);
                if (i != operationCodes.length - 1) {
                    params.append(',');
                }
            }
        }

        __net_Api.Method method = __net_Api.Method.HISTORY;

        String auth = user.getAuth(null /* body */, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth, null /* customHeaders */, params.toString());
        performRequest(callback, connection, null /* body */, (response, task) -> processHistory(callback, response, task));
    }

    private void processHistory(ru.cytatix.ckey.sdk.v1.utils.OperationsHistoryCallback callback, __net_Response response, @NonNull AsyncTask task) {
        // The whole body is imported into one OperationsHistory object.
        checkResponseWithResult(response, task, new OperationsHistory(), callback);
    }

    //endregion

    //region Signing server polices

    /**
     * Получить параметры работы сервиса подключения
     *
     * @param serviceUrl - ссылка на сервис подключения пользователя
     * @param callback - функция обратного вызова
     */
    public void policy(@NonNull String serviceUrl,
                       @NonNull PolicyNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        // Needs no user and sends no Authorization. The reply fills a new Params object.
        __net_Api.Method method = __net_Api.Method.POLICY;

        HttpsURLConnection connection = getConnection(serviceUrl, method, null /* auth */);
        performRequest(callback, connection, null /* body */, (response, task) -> processPolicy(callback, response, task));
    }

    private void processPolicy(PolicyNetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithResult(response, task, new Params(), callback);
    }

    /**
     * Получить параметры работы сервисов подписи
     *
     * @param user - текущий пользователь
     * @param callback - функция обратного вызова
     */
    public void signServerPolicy(@NonNull User user, boolean extended,
                                 @NonNull PolicySignServerNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        // extended selects POLICY_SIGN_SERVER_EXTENDED. Both replies are imported into
        // SignServerParams.
        __net_Api.Method method = extended ? __net_Api.Method.POLICY_SIGN_SERVER_EXTENDED : __net_Api.Method.POLICY_SIGN_SERVER;

        String auth = user.getAuth(null /* body */, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, null /* body */, (response, task) -> processSignServerPolicy(callback, response, task));
    }

    private void processSignServerPolicy(PolicySignServerNetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        checkResponseWithResult(response, task, new SignServerParams(), callback);
    }

    /**
     * Получить случайное байтовое значение
     *
     * @param user - текущий пользователь
     * @param callback - функция обратного вызова
     */
    public void deviceGetRandom(@NonNull User user,
                                @NonNull RandomNetworkCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        __net_Api.Method method = __net_Api.Method.DEVICE_RANDOM;

        String auth = user.getAuth(null /* body */, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, null /* body */, (response, task) -> processDeviceGetRandom(callback, response, task));
    }

    private void processDeviceGetRandom(RandomNetworkCallback callback, __net_Response response, @NonNull AsyncTask task) {
        // The random bytes are read from the reply into a new _Random object.
        checkResponseWithResult(response, task, new _Random(), callback);
    }

    /**
     * Обновить данные устройства, связанного с пользователем
     *
     * @param user - текущий пользователь
     * @param pushNotificationData - токен устройства, полученный от сервиса рассылки уведомлений
     * @param trustAppManager - дополнительный параметр запроса обновления
     * @param callback - функция обратного вызова
     */
    public void updateDeviceInfo(@NonNull User user, @Nullable PushNotificationData pushNotificationData, @Nullable String trustAppManager, @NonNull UserCallback callback) {
        if (!checkTLS(callback)) {
            return;
        }

        String bodyContent = __net_Request.updateDeviceInfoRequest(pushNotificationData, trustAppManager);
        __net_Api.Method method = __net_Api.Method.DEVICE_UPDATE;

        String auth = user.getAuth(bodyContent, method, callback);
        if (auth == null) {
            return;
        }

        HttpsURLConnection connection = getConnection(user.serviceUrl, method, auth);
        performRequest(callback, connection, bodyContent, (response, task) -> {
            checkResponseWithoutResult(response, task, new NetworkCallback() {
                @Override
                public void error(NetworkError e) {
                    finishWithError(callback, e);
                }

                @Override
                public void success() {
                    // Without push data nothing local changes and the same user is returned. With
                    // push data, the new token goes to the MFM or push field as in deviceOnline
                    // and the user record is saved. Error 6 is reported when CKey is gone or
                    // saving fails.
                    if (pushNotificationData == null) {
                        finishWithSuccess(callback, user);
                        return;
                    }

                    String newPushToken = pushNotificationData.getDeviceToken();
                    if (pushNotificationData.mfmData != null) {
                        user.registeredMFMSecurityToken = newPushToken;
                    } else {
                        user.registeredPushToken = newPushToken;
                    }

                    if (CKey.getInstance() == null || !CKey.getInstance().core.storageManager.updateRecord(user)) {
                        finishWithError(callback, new ru.cytatix.ckey.sdk.v1.utils.Error(6));
                        return;
                    }

                    finishWithSuccess(callback, user);
                }
            });
        });
    }

    //endregion

    //region Callbacks

    /**
     * Функция обратного вызова для обработки ответа на сетевой запрос.
     */
    public interface ResponseListener {
        /**
         * onResponse is called once per request, on the worker thread. The progress hooks only log
         * by default, and downloadDocument overrides onSomeDataLoaded to forward progress.
         */
        void onResponse(__net_Response response, @NonNull AsyncTask task);

        default void onSomeDataLoaded(int loaded, int total) {
            _LogSystem.v(TAG, "Loading data: " + loaded + "/" + total + " bytes");
        }

        default void onSomeDataUploaded(int loaded, int total) {
            _LogSystem.v(TAG, "Uploading data: " + loaded + "/" + total + " bytes");
        }
    }

    /**
     * Функция обратного вызова для операции получения случайной последовательности от сервиса подключения.
     */
    public interface RandomNetworkCallback extends NetworkErrorHandler {
        /**
         * Метод, вызываемый при успешном выполнении операции.
         *
         * @param value - объект со случайными данными, полученными от сервера
         */
        void success(_Random value);
    }

    //endregion

    public boolean checkResponse(__net_Response response, @NonNull AsyncTask task, @NonNull AnyCallback callback) {
        // For listeners that parse the body themselves. It returns true only for a live task with
        // no error. A cancelled task returns false without touching the callback. Otherwise the
        // task is marked finished first, and an error is reported through the callback before
        // false is returned, so callers must not report it again.
        if (task.isCancelled()) {
            _LogSystem.i(TAG, "Task has been cancelled, will not process response");
            return false;
        }
        task.finish();

        // everything is ok
        if (response.error == null) {
            return true;
        }

        // some error occurred
        finishWithError(callback, response.error);
        return false;
    }

    private void checkResponseWithResult(__net_Response response, @NonNull AsyncTask task, __net_ApiResult result, @NonNull AnyCallback callback) {
        // Shorthand for the version without an extra handler.
        checkResponseWithResult(response, task, result, null, callback);
    }

    /**
     * Imports response.body into result, and a failed import gives error 12. When a handler is
     * given, it sees the imported object and may replace success with its own error, as the SSK
     * requests do.
     */
    private void checkResponseWithResult(__net_Response response, @NonNull AsyncTask task, __net_ApiResult result, @Nullable ExtraResponseHandler handler, @NonNull AnyCallback callback) {
        if (task.isCancelled()) {
            _LogSystem.i(TAG, "Task has been cancelled, will not process response");
            return;
        }
        task.finish();

        // something went wrong
        if (response.error != null) {
            finishWithError(callback, response.error);
            return;
        }

        if (!result.importFromAPI(response.body).wasImported) {
            // something went wrong with received json
            finishWithError(callback, new NetworkError(12));
            return;
        }

        // everything is ok!
        if (handler == null) {
            finishWithResult(callback, result);
            return;
        }

        NetworkError networkError = handler.checkResponse(result);
        if (networkError == null) {
            finishWithResult(callback, result);
        } else {
            finishWithError(callback, networkError);
        }
    }

    /**
     * For requests whose reply body is ignored: any response without an error counts as success,
     * whatever its body holds.
     */
    private void checkResponseWithoutResult(__net_Response response, @NonNull AsyncTask task, @NonNull NetworkCallback callback) {
        if (task.isCancelled()) {
            _LogSystem.i(TAG, "Task has been cancelled, will not process response");
            return;
        }
        task.finish();

        // something went wrong
        if (response.error != null) {
            finishWithError(callback, response.error);
            return;
        }

        finishWithSuccess(callback);
    }
}
