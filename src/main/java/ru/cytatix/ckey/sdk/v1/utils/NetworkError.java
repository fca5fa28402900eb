/*
 * Turns a failed SDK or server call into an integer type code, a user-facing message and, when
 * available, the HTTP status and body. The four-argument constructor reads the "error" string from
 * the server's JSON body and maps it to a type constant. For some error strings it also takes the
 * server's "errorDescription". When it has no description, it borrows the message from the
 * one-argument constructor. That constructor looks up a localized string resource for the type
 * through the context held by the CKey singleton. All fields are final, so an instance never
 * changes after construction, and the class is Serializable.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import android.content.Context;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.cytatix.ckey.sdk.v1.CKey;
import ru.cytatix.ckey.sdk.v1.R;

public class NetworkError implements Serializable {


    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 987654344979011L;

    /**
     * Each code from 0 to 45 and from 101 to 121 is used exactly once, so the one-argument
     * constructor's switch can list them as case labels; a duplicate value would not compile
     * there.
     */
    public final static int ERROR_SELFREGISTRATION_FORBIDDEN = 10; // Самостоятельная регистрация устройства/клиентского сертификата запрещена
    public final static int ERROR_DEVICE_TEMPORARILY_LOCKED = 44; //	Устройство временно заблокировано
    public final static int ERROR_UNSUSPECTED_STATUS = 11; // Устройство/клиентский сертификат находится в несоответствующем статусе
    public final static int ERROR_SSK_FAILED = 45;
    public final static int ERROR_INVALID_KINIT = 23;//	Неверный код одноразовой регистрации устройства (kinit)
    public final static int IS_ERROR_GENERAL = 3; //	Неизвестная ошибка
    public final static int IS_ERROR_NO_CONNECTION = 1;
    public final static int IS_ERROR_SERVER_NOT_AVAILABLE = 2;
    public final static int ERROR_CANNOT_PARSE_RESPONSE = 12;
    public final static int ERROR_AWAITING_USER_CONFIRMATION = 8;
    public final static int ERROR_OPERATION_NOT_SUPPORTED = 7;
    public final static int ERROR_OPERATION_EXPIRED = 41;
    public final static int ERROR_ASSERTION_REPLAY = 20;
    public final static int ERROR_INVALID_AUTHENTICATION_SCHEME = 16;
    public final static int ERROR_KEY_EXPIRED_OR_NOT_YET_VALID = 17;
    public final static int ERROR_ACTION_REJECTED_BY_USER = 9;
    public final static int ERROR_DEVICE_BLOCKED = 18;
    public final static int ERROR_USER_NOT_FOUND = 14;
    public final static int ERROR_USER_BLOCKED = 15;
    public final static int ERROR_BUILDING_CONNECTION = 101;
    public final static int ERROR_REACHED_TIMEOUT = 102;
    public final static int ERROR_SSL_HANDSHAKE_FAILED = 103;
    public final static int ERROR_SSL_CONNECTION_PROBLEM = 104;
    public final static int IS_ERROR_OK = 0;
    public final static int IS_ERROR_URL_NOT_FOUND = 4;
    public final static int ERROR_KEY_ALREADY_CONFIRMED = 24;
    public final static int ERROR_INVALID_IDENTIFIER = 26;
    public final static int ERROR_WRONG_OPERATION = 27;
    public final static int ERROR_INVALID_LOGIN = 28;
    public final static int ERROR_NOT_UNIQUE_LOGIN = 29;
    public final static int ERROR_INVALID_PHONE = 30;
    public final static int ERROR_INVALID_EMAIL = 32;
    public final static int ERROR_NOT_UNIQUE_EMAIL = 33;
    public final static int ERROR_NOT_UNIQUE_PHONE = 31;
    public final static int ERROR_INVALID_GRANT = 22;
    public final static int ERROR_INVALID_LICENSE = 21;
    public final static int ERROR_INVALID_HMAC = 19;
    public final static int ERROR_INVALID_INPUT = 25;
    public final static int ERROR_INVALID_DOCUMENT = 13;
    public final static int ERROR_INVALID_DEVICE_FINGERPRINT = 34;
    public final static int ERROR_NOT_UNIQUE_DEVICE_FINGERPRINT = 35;
    public final static int ERROR_INVALID_DEVICE_PARAMS = 36;
    public final static int ERROR_INVALID_KEY_ID = 37;
    public final static int IS_ERROR_FINGERPRINT_ALREADY_SET = 6;
    public final static int ERROR_KEY_NOT_FOUND = 38;
    public final static int ERROR_EXISTING_DEVICE_FINGERPRINT = 39;
    public final static int ERROR_GENERATED_ALIAS_ONLY = 40;
    public final static int ERROR_TASK_INTERRUPTED = 109;
    public final static int ERROR_FAILED_TO_SAVE_FILE = 108;
    public final static int ERROR_FAILED_TO_READ_INPUT_STREAM = 105;
    public final static int ERROR_UNREGISTERED_TYPE = 106;
    public final static int ERROR_FAILED_TO_GET_HMAC = 107;
    public final static int IS_ERROR_USER_NOT_READY_TO_SIGN = 5;
    public final static int ERROR_INTERNAL_SERVER_ERROR = 42;
    public final static int ERROR_WEIRD_OPERATION = 111;
    public final static int ERROR_FAILED_TO_SIGN_ONE_OR_MORE_DOCUMENTS = 110;
    public final static int ERROR_REQUESTED_USER_NOT_FOUND = 112;
    public final static int ERROR_NOT_INITIALIZATED = 113;
    public final static int ERROR_NOT_SUPPORTED = 114;
    public final static int ERROR_INVALID_PIN = 43;
    public final static int ERROR_MAXIMUM_TOKENS_COUNT_EXCEEDED = 115;
    public final static int ERROR_UNTRUSTED_ISSUERS_CERTIFICATION_DISABLED = 116;
    public final static int ERROR_NOT_UNIQUE_RDNS = 117;
    public final static int ERROR_INVALID_RDNS = 118;
    public final static int ERROR_INVALID_PARAMS = 119;
    public final static int ERROR_CLIENTSIDE_SIGN_DENIED = 120;
    public final static int ERROR_DEVICE_PERMANENTLY_LOCKED = 121;
    /**
     * Usually one of the constants above. The four-argument constructor always replaces it unless
     * JSON parsing fails first, and the other constructors store whatever int the caller passes.
     */
    private final int type;
    /**
     * Never null when built by the one- or four-argument constructor, because resource lookups and
     * JSON getString return strings; the two-argument constructor stores the caller's value as
     * given.
     */
    private final String message;
    /**
     * 0 for errors built without HTTP data, by the one- and two-argument constructors.
     */
    private final int httpCode;
    /**
     * null for errors built without HTTP data.
     */
    private final String httpPayload;

    /**
     * Returns 0 for client-side errors that carried no HTTP response.
     */
    public int getHTTPCode() {
        return httpCode;
    }

    public String getHTTPPayload() {
        return httpPayload;
    }

    /**
     * The type argument survives only when the body cannot be parsed or lacks "error"; otherwise
     * the switch overwrites it. The error argument is read only for status 401, because any other
     * status takes the error string from the body.
     */
    public NetworkError(int type, int HTTPCode, String error, String HTTPPayload)
    {
        this.httpCode = HTTPCode;
        this.httpPayload = HTTPPayload;
        // Text used as the message; null or empty falls back to the type's default message
        String errorDescription = null;
        // A JSONException at any step skips everything after it. This covers a body that is not a
        // JSON object, a missing "error" key, or an unguarded getString("errorDescription") on a
        // missing key. The type keeps its last assigned value and errorDescription stays null.
        try {
            JSONObject object = null;
            // A 401 response is not parsed, so object stays null. The mapping then uses the
            // caller's error string, and every description below becomes "". Example: status 401
            // with error "invalid_grant" gives type 22 and the default message for that type.
            if (HTTPCode != 401) {
                object = new JSONObject(HTTPPayload);
                error = object.getString("error");
            }
            // Some server strings share one type so callers can treat them alike.
            // "transaction_already_processed", "invalid_operation_state" and
            // "invalid_transaction_state" all become ERROR_OPERATION_EXPIRED (41), and
            // "kinit_already_used" becomes ERROR_INVALID_KINIT (23).
            switch (error) {
                case "user_not_found":
                    type = ERROR_USER_NOT_FOUND;
                    break;
                case "operation_expired":
                    type = ERROR_OPERATION_EXPIRED;
                    break;
                case "transaction_already_processed":
                    type = ERROR_OPERATION_EXPIRED;
                    break;
                case "invalid_operation_state":
                    type = ERROR_OPERATION_EXPIRED;
                    break;
                case "invalid_transaction_state":
                    type = ERROR_OPERATION_EXPIRED;
                    break;
                case "assertion_replay":
                    type = ERROR_ASSERTION_REPLAY;
                    break;
                case "invalid_authentication_scheme":
                    type = ERROR_INVALID_AUTHENTICATION_SCHEME;
                    break;
                case "key_expired_or_not_yet_valid":
                    type = ERROR_KEY_EXPIRED_OR_NOT_YET_VALID;
                    break;
                case "device_blocked":
                    type = ERROR_DEVICE_BLOCKED;
                    break;
                case "user_blocked":
                    type = ERROR_USER_BLOCKED;
                    break;
                case "key_already_confirmed":
                    type = ERROR_KEY_ALREADY_CONFIRMED;
                    break;
                case "invalid_identifier":
                    type = ERROR_INVALID_IDENTIFIER;
                    break;
                case "invalid_login":
                    type = ERROR_INVALID_LOGIN;
                    break;
                case "not_unique_login":
                    type = ERROR_NOT_UNIQUE_LOGIN;
                    break;
                case "not_unique_phone":
                    type = ERROR_NOT_UNIQUE_PHONE;
                    break;
                case "invalid_phone":
                    type = ERROR_INVALID_PHONE;
                    break;
                // This case reports the general code 3 but keeps the server's own text. The
                // getString here is unguarded, so a missing "errorDescription" throws after type
                // is already 3, and the message falls back to the general resource string.
                case "invalid_cert_id":
                    type = IS_ERROR_GENERAL;
                    errorDescription = object != null ? object.getString("errorDescription") : "";
                    break;
                case "invalid_rdns":
                    type = ERROR_INVALID_RDNS;
                    // The guarded form never throws. A missing or JSON-null description gives "",
                    // which then selects the default message. For ERROR_INVALID_RDNS (118) the
                    // one-argument constructor has no string, so the message ends up "".
                    errorDescription = object != null && object.has("errorDescription") && !object.isNull("errorDescription") ? object.getString("errorDescription") : "";
                    break;
                case "not_unique_rdns":
                    type = ERROR_NOT_UNIQUE_RDNS;
                    errorDescription = object != null && object.has("errorDescription") && !object.isNull("errorDescription") ? object.getString("errorDescription") : "";
                    break;
                case "untrusted_issuers_certification_disabled":
                    type = ERROR_UNTRUSTED_ISSUERS_CERTIFICATION_DISABLED;
                    errorDescription = object != null && object.has("errorDescription") && !object.isNull("errorDescription") ? object.getString("errorDescription") : "";
                    break;
                // The getString is unguarded: a missing key throws after type is already 115, so
                // the message becomes the resource text for the exceeded-tokens error.
                case "maximum_tokens_count_exceeded":
                    type = ERROR_MAXIMUM_TOKENS_COUNT_EXCEEDED;
                    errorDescription = object != null ? object.getString("errorDescription") : "";
                    break;
                case "invalid_email":
                    type = ERROR_INVALID_EMAIL;
                    break;
                case "not_unique_email":
                    type = ERROR_NOT_UNIQUE_EMAIL;
                    break;
                case "wrong_operation":
                    type = ERROR_WRONG_OPERATION;
                    break;
                case "invalid_grant":
                    type = ERROR_INVALID_GRANT;
                    break;
                case "invalid_license":
                    type = ERROR_INVALID_LICENSE;
                    break;
                case "invalid_hmac":
                    type = ERROR_INVALID_HMAC;
                    break;
                case "invalid_input":
                    type = ERROR_INVALID_INPUT;
                    break;
                case "invalid_kinit":
                    type = ERROR_INVALID_KINIT;
                    break;
                case "kinit_already_used":
                    type = ERROR_INVALID_KINIT;
                    break;
                case "not_unique_device_fingerprint":
                    type = ERROR_NOT_UNIQUE_DEVICE_FINGERPRINT;
                    break;
                case "invalid_device_fingerprint":
                    type = ERROR_INVALID_DEVICE_FINGERPRINT;
                    break;
                case "invalid_device_params":
                    type = ERROR_INVALID_DEVICE_PARAMS;
                    break;
                case "key_not_found":
                    type = ERROR_KEY_NOT_FOUND;
                    break;
                case "existing_device_fingerprint":
                    type = ERROR_EXISTING_DEVICE_FINGERPRINT;
                    break;
                case "generated_alias_only":
                    type = ERROR_GENERATED_ALIAS_ONLY;
                    break;
                case "requested_user_not_found":
                    type = ERROR_REQUESTED_USER_NOT_FOUND;
                    break;
                case "internal_error":
                    type = ERROR_INTERNAL_SERVER_ERROR;
                    // The server description is preferred over the generic internal-error resource
                    // text, and it falls back to that text when absent.
                    errorDescription = object != null && object.has("errorDescription") && !object.isNull("errorDescription") ? object.getString("errorDescription") : "";
                    break;
                case "invalid_pin":
                    type = ERROR_INVALID_PIN;
                    break;
                case "invalid_params":
                    type = ERROR_INVALID_PARAMS;
                    errorDescription = object != null && object.has("errorDescription") && !object.isNull("errorDescription") ? object.getString("errorDescription") : "";
                    break;
                case "clientside_sign_denied":
                    type = ERROR_CLIENTSIDE_SIGN_DENIED;
                    // The getString is unguarded, and ERROR_CLIENTSIDE_SIGN_DENIED (120) has no
                    // resource string. So a body without "errorDescription" throws here and leaves
                    // the message "".
                    errorDescription = object != null ? object.getString("errorDescription") : "";
                    break;
                // Any unrecognized error string ends up here, including one supplied for a 401.
                default:
                    type = ERROR_UNREGISTERED_TYPE;
                    // unknown errors keep the raw payload as the message
                    errorDescription = HTTPPayload;
                    break;
            }
        } catch (JSONException e) {
            // The exception is only printed, so construction never fails on a malformed body.
            e.printStackTrace();
        }
        // The assignment sits after the try so the final field is set exactly once, whichever path
        // ran.
        this.type = type;
        if (errorDescription == null || errorDescription.isEmpty()) {
            // Builds a throwaway instance only to reuse its resource lookup. Example:
            // "user_blocked" with no description gives type 15 and the
            // ckey_net_error_auth_user_blocked text, or "" when CKey has no context.
            message = (new NetworkError(type)).getMessage();
        } else {
            message = errorDescription;
        }
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The HTTP code and payload are left out, so logs built from this string lose them.
     */
    @Override
    public String toString() {
        return "NetworkError{" +
                "type=" + type +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Stores the message as given with no resource lookup, and has no HTTP data, the same as the
     * one-argument constructor.
     */
    public NetworkError(int type, String message)
    {
        this.type = type;
        httpCode = 0;
        httpPayload = null;
        this.message = message;
    }

    /**
     * Localized text appears only after CKey has been set up with a context; before that every
     * message is "".
     */
    public NetworkError(int type)
    {
        this.type = type;
        httpCode = 0;
        httpPayload = null;
        // Either a null CKey instance or a null context from it leads to the empty-message branch
        // below.
        Context appContext = (CKey.getInstance() != null) ? CKey.getInstance().getContext() : null;
        if (appContext != null) {
            // Each case maps one type code to one string resource. The message is final, so every
            // branch, including the default, must assign it exactly once.
            switch (type) {
                case IS_ERROR_OK:
                    message = appContext.getString(R.string.ckey_net_error_ok);
                    break;
                case IS_ERROR_GENERAL:
                    message = appContext.getString(R.string.ckey_net_error_general);
                    break;
                case IS_ERROR_NO_CONNECTION:
                    message = appContext.getString(R.string.ckey_net_error_no_internet);
                    break;
                case IS_ERROR_SERVER_NOT_AVAILABLE:
                    message = appContext.getString(R.string.ckey_net_error_server_unavailable);
                    break;
                case IS_ERROR_USER_NOT_READY_TO_SIGN:
                    message = appContext.getString(R.string.ckey_net_error_password_required);
                    break;
                case IS_ERROR_URL_NOT_FOUND:
                    message = appContext.getString(R.string.ckey_net_error_url_not_found);
                    break;
                // Codes 6 and 39 share the existing-device-fingerprint resource, so they show the
                // same text.
                case IS_ERROR_FINGERPRINT_ALREADY_SET:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_existing_device_fingerprint);
                    break;
                case ERROR_AWAITING_USER_CONFIRMATION:
                    message = appContext.getString(R.string.ckey_net_error_awaiting_confirmation);
                    break;
                case ERROR_ACTION_REJECTED_BY_USER:
                    message = appContext.getString(R.string.ckey_net_error_action_rejected);
                    break;
                case ERROR_CANNOT_PARSE_RESPONSE:
                    message = appContext.getString(R.string.ckey_net_error_cannot_parse_response);
                    break;
                case ERROR_OPERATION_NOT_SUPPORTED:
                    message = appContext.getString(R.string.ckey_net_error_operation_not_supported);
                    break;
                case ERROR_SELFREGISTRATION_FORBIDDEN:
                    message = appContext.getString(R.string.ckey_net_error_self_registration_forbidden);
                    break;
                case ERROR_UNSUSPECTED_STATUS:
                    message = appContext.getString(R.string.ckey_net_error_wrong_device_status);
                    break;
                case ERROR_BUILDING_CONNECTION:
                    message = appContext.getString(R.string.ckey_net_error_tls_not_ready);
                    break;
                case ERROR_REACHED_TIMEOUT:
                    message = appContext.getString(R.string.ckey_net_error_timeout);
                    break;
                case ERROR_SSL_HANDSHAKE_FAILED:
                    message = appContext.getString(R.string.ckey_net_error_handshake_failed);
                    break;
                case ERROR_SSL_CONNECTION_PROBLEM:
                    message = appContext.getString(R.string.ckey_net_error_ssl_exception);
                    break;
                case ERROR_ASSERTION_REPLAY:
                    message = appContext.getString(R.string.ckey_net_error_auth_repeated_nonce);
                    break;
                case ERROR_INVALID_GRANT:
                    message = appContext.getString(R.string.ckey_net_error_auth_invalid_grant);
                    break;
                case ERROR_INVALID_KINIT:
                    message = appContext.getString(R.string.ckey_net_error_auth_invalid_kinit);
                    break;
                case ERROR_INVALID_AUTHENTICATION_SCHEME:
                    message = appContext.getString(R.string.ckey_net_error_auth_via_mobile_app_not_assigned);
                    break;
                case ERROR_KEY_EXPIRED_OR_NOT_YET_VALID:
                    message = appContext.getString(R.string.ckey_net_error_auth_key_expired_or_not_yet_valid);
                    break;
                case ERROR_DEVICE_BLOCKED:
                    message = appContext.getString(R.string.ckey_net_error_auth_device_blocked);
                    break;
                case ERROR_USER_BLOCKED:
                    message = appContext.getString(R.string.ckey_net_error_auth_user_blocked);
                    break;
                case ERROR_USER_NOT_FOUND:
                    message = appContext.getString(R.string.ckey_net_error_auth_kid_not_found);
                    break;
                case ERROR_INVALID_HMAC:
                    message = appContext.getString(R.string.ckey_net_error_auth_invalid_hmac);
                    break;
                case ERROR_INVALID_LICENSE:
                    message = appContext.getString(R.string.ckey_net_error_auth_invalid_license);
                    break;
                case ERROR_INVALID_INPUT:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_invalid_input);
                    break;
                case ERROR_INVALID_DOCUMENT:
                    message = appContext.getString(R.string.ckey_net_error_invalid_document);
                    break;

                case ERROR_KEY_ALREADY_CONFIRMED:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_already_confirmed);
                    break;
                case ERROR_INVALID_IDENTIFIER:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_invalid_identifier);
                    break;
                case ERROR_WRONG_OPERATION:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_wrong_operation);
                    break;
                case ERROR_INVALID_LOGIN:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_invalid_login);
                    break;
                case ERROR_NOT_UNIQUE_LOGIN:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_not_unique_login);
                    break;
                case ERROR_INVALID_PHONE:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_invalid_phone);
                    break;
                case ERROR_NOT_UNIQUE_PHONE:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_not_qnique_phone);
                    break;
                case ERROR_INVALID_EMAIL:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_invalid_email);
                    break;
                case ERROR_NOT_UNIQUE_EMAIL:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_not_unique_email);
                    break;
                case ERROR_INVALID_DEVICE_FINGERPRINT:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_invalid_device_fingerprint);
                    break;
                case ERROR_NOT_UNIQUE_DEVICE_FINGERPRINT:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_not_unique_device_fingerprint);
                    break;
                case ERROR_INVALID_DEVICE_PARAMS:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_invalid_device_params);
                    break;
                case ERROR_INVALID_KEY_ID:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_invalid_key_id);
                    break;
                case ERROR_KEY_NOT_FOUND:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_key_not_found);
                    break;
                case ERROR_EXISTING_DEVICE_FINGERPRINT:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_existing_device_fingerprint);
                    break;
                case ERROR_GENERATED_ALIAS_ONLY:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_generated_alias_only);
                    break;
                case ERROR_OPERATION_EXPIRED:
                    message = appContext.getString(R.string.ckey_net_error_bad_request_operation_expired);
                    break;
                case ERROR_TASK_INTERRUPTED:
                    message = appContext.getString(R.string.ckey_net_error_task_interrupted);
                    break;
                case ERROR_FAILED_TO_SAVE_FILE:
                    message = appContext.getString(R.string.ckey_net_error_failed_to_save_file);
                    break;
                case ERROR_FAILED_TO_SIGN_ONE_OR_MORE_DOCUMENTS:
                    message = appContext.getString(R.string.ckey_net_error_failed_to_sign_one_or_more_documents);
                    break;
                case ERROR_FAILED_TO_READ_INPUT_STREAM:
                    message = appContext.getString(R.string.ckey_net_error_failed_to_read_input_stream);
                    break;
                case ERROR_FAILED_TO_GET_HMAC:
                    message = appContext.getString(R.string.ckey_net_error_failed_to_calculate_hmac);
                    break;
                case ERROR_WEIRD_OPERATION:
                    message = appContext.getString(R.string.ckey_net_error_weird_operation);
                    break;
                case ERROR_REQUESTED_USER_NOT_FOUND:
                    message = appContext.getString(R.string.ckey_net_error_requested_user_not_found);
                    break;
                case ERROR_INTERNAL_SERVER_ERROR:
                    message = appContext.getString(R.string.ckey_net_error_internal_server_error);
                    break;
                case ERROR_NOT_INITIALIZATED:
                    message = appContext.getString(R.string.ckey_internal_error_not_initialized);
                    break;
                case ERROR_NOT_SUPPORTED:
                    message = appContext.getString(R.string.ckey_internal_error_not_supported);
                    break;
                case ERROR_INVALID_PIN:
                    message = appContext.getString(R.string.ckey_net_error_invalid_pin);
                    break;
                case ERROR_DEVICE_TEMPORARILY_LOCKED:
                    message = appContext.getString(R.string.ckey_net_error_device_temporarily_locked);
                    break;
                case ERROR_DEVICE_PERMANENTLY_LOCKED:
                    message = appContext.getString(R.string.ckey_net_error_device_permanently_locked);
                    break;
                case ERROR_MAXIMUM_TOKENS_COUNT_EXCEEDED:
                    message = appContext.getString(R.string.ckey_net_error_maximum_tokens_count_exceeded);
                    break;
                // Codes with no case above get an empty message: 45, 106 and 116 to 120, plus any
                // value outside the constants. For 116 to 119 the four-argument constructor tries
                // to supply the server's description instead.
                default:
                    message = "";
                    break;
            }
        } else {
            // Without a context no resource can be read, so every type gets "".
            message = "";
        }

    }
}
