/*
 * Describes every server endpoint as an enum constant that bundles a relative path template, an
 * API version string, an HTTP verb, the authentication level the call needs and the request
 * content type. Three constructors fill these fields: a one-argument form for plain
 * unauthenticated GETs, a four-argument form that derives the content type from the verb, and a
 * five-argument form that takes the content type explicitly. AuthType is only a tag stored on each
 * constant, and nothing in this class acts on it.
 */
package ru.cytatix.ckey.sdk.v1;

/**
 * Utility class for building API queries.
 */
final class __net_Api {

    private static final String TAG = "Api";

    /**
     * Authentication level attached to each Method. NONE marks endpoints declared without
     * authentication, and the other three values let an endpoint's key level be read off its
     * constant.
     */
    public enum AuthType {
        NONE,
        KEY_AUTH,
        KEY_CONF,
        KEY_INIT
    }

    /**
     * Each entry's arguments are, in order, the path, the API version, the HTTP verb, the AuthType
     * and, optionally, the content type. Paths with %s or %d are format-style templates whose
     * placeholders must be filled in the order they appear. API_VERSIONS is the only entry with a
     * null version, the only one whose path is nothing but a placeholder, and the only OPTIONS
     * request.
     */
    public enum Method {
        API_VERSIONS                ("%s",                          null,   "OPTIONS",  AuthType.NONE),
        CERTIFICATES                ("certificates/get",            "1",    "POST",     AuthType.KEY_AUTH),
        CERTIFICATE_CREATE          ("certificates/create",         "1",    "POST",     AuthType.KEY_CONF),
        CERTIFICATE_CREATE_SIGNED   ("certificates/create/client",  "1",    "POST",     AuthType.KEY_CONF),
        CERTIFICATE_CREATE_UNSIGNED ("certificates/create/unsigned","1",    "POST",     AuthType.KEY_CONF),
        CERTIFICATE_DELETE          ("certificates/delete",         "1",    "POST",     AuthType.KEY_CONF),
        CERTIFICATE_INSTALL         ("certificates/install",        "1",    "POST",     AuthType.KEY_CONF),
        CERTIFICATE_FRIENDLY_NAME   ("certificates/friendlyname",   "1",    "POST",     AuthType.KEY_AUTH),
        CERTIFICATE_REVOKE          ("certificates/revoke",         "1",    "POST",     AuthType.KEY_CONF),
        CERTIFICATE_HOLD            ("certificates/hold",           "1",    "POST",     AuthType.KEY_CONF),
        CERTIFICATE_UNHOLD          ("certificates/unhold",         "1",    "POST",     AuthType.KEY_CONF),

        CERTIFICATE_DEFAULT         ("certificates/default",        "1",    "POST",     AuthType.KEY_AUTH),
        CERTIFICATE_ARCHIVE         ("certificates/archive",        "1",    "POST",     AuthType.KEY_CONF),
        CERTIFICATE_EXPORT_PFX      ("certificates/exportpfx",      "1",    "POST",     AuthType.KEY_CONF),
        CERTIFICATE_ARCHIVE_DELETE  ("certificates/archive/delete", "1",    "POST",     AuthType.KEY_CONF),

        CERTIFICATE_DSK_GENKEY      ("certificates/dsk/genkey",     "1",    "POST",     AuthType.KEY_AUTH),
        CERTIFICATE_DSK_PRESIGN     ("certificates/dsk/presign",    "1",    "POST",     AuthType.KEY_CONF),
        CERTIFICATE_DSK_MIDSIGN     ("certificates/dsk/midsign",    "1",    "POST",     AuthType.KEY_CONF),
        CERTIFICATE_DSK_POSTSIGN    ("certificates/dsk/postsign",   "1",    "POST",     AuthType.KEY_AUTH),
        CERTIFICATE_DSK_POSTSIGN2   ("certificates/dsk/postsign2",  "1",    "POST",     AuthType.KEY_AUTH),

        /**
         * Document paths put the document id first. DOCUMENT_RAW_PDF then expects two integers,
         * page count before page offset, so swapping them requests a different page range.
         */
        DOCUMENT_INFO               ("data/%s",                     "1",    "GET",      AuthType.KEY_AUTH),
        DOCUMENT_PREVIEW            ("data/%s/preview?type=printable", "1", "GET",      AuthType.KEY_AUTH),
        DOCUMENT_RAW_PDF            ("data/%s/preview?type=raw&pageCount=%d&pageOffset=%d", "1", "GET",     AuthType.KEY_AUTH),
        DOCUMENT_CONTENT            ("data/%s/content?offset=%d",   "1",    "GET",      AuthType.KEY_AUTH),
        /**
         * Uses the five-argument constructor, so the upload is sent as application/octet-stream
         * instead of the JSON type a POST would otherwise get.
         */
        DOCUMENT_UPLOAD             ("data",                        "1",    "POST",     AuthType.KEY_AUTH, "application/octet-stream"),

        DEVICES                     ("devices",                     "1",    "GET",      AuthType.KEY_AUTH),
        /**
         * Shares the path of DEVICES and differs from it only by verb. This entry and DEVICE_ADD
         * are the POSTs declared with no authentication.
         */
        DEVICE_ONLINE               ("devices",                     "1",    "POST",     AuthType.NONE),
        DEVICE_ONLINE_WITH_KINIT    ("devices/kinit",               "1",    "POST",     AuthType.KEY_INIT),
        DEVICE_ADD                  ("devices/add",                 "1",    "POST",     AuthType.NONE),
        DEVICE_BY_KID               ("devices/%s",                  "1",    "GET",      AuthType.KEY_AUTH),
        DEVICE_CONFIRM              ("devices/confirm",             "1",    "POST",     AuthType.KEY_AUTH),
        DEVICE_VERIFY               ("devices/verify",              "1",    "POST",     AuthType.KEY_AUTH),
        DEVICE_CHECK                ("devices/check",               "1",    "POST",     AuthType.KEY_AUTH),

        DEVICE_DELETE               ("devices/delete",              "1",    "POST",     AuthType.KEY_CONF),
        DEVICE_APPROVE              ("devices/approve",             "1",    "POST",     AuthType.KEY_CONF),
        DEVICE_REJECT               ("devices/reject",              "1",    "POST",     AuthType.KEY_CONF),
        DEVICE_UPDATE               ("devices/updateinfo",          "1",    "POST",     AuthType.KEY_AUTH),
        DEVICE_SSK                  ("devices/ssk",                 "1",    "POST",     AuthType.KEY_AUTH),
        DEVICE_SSK_AUTH             ("devices/ssk/auth",            "1",    "POST",     AuthType.KEY_AUTH),
        DEVICE_SSK_CHANGE           ("devices/ssk/change",          "1",    "POST",     AuthType.KEY_CONF),
        DEVICE_SSK_CHANGE_CONFIRM   ("devices/ssk/change/confirm",  "1",    "POST",     AuthType.KEY_AUTH),

        DEVICE_RANDOM               ("devices/verify/random",       "1",    "GET",      AuthType.KEY_AUTH),

        /**
         * The placeholder follows the path with no slash, so the argument is appended as it is,
         * and an empty string yields plain history. OPERATIONS and OPERATIONS_INFO work the same
         * way.
         */
        HISTORY                     ("history%s",                   "1",    "GET",      AuthType.KEY_AUTH),

        OPERATIONS                  ("operations%s",                "1",    "GET",      AuthType.KEY_AUTH),
        /**
         * Only entry at version 1.1; every other versioned entry uses 1.
         */
        OPERATIONS_INFO             ("operations/info%s",           "1.1",  "GET",      AuthType.KEY_AUTH),

        OPERATIONS_CONFIRM          ("operations/confirm",          "1",    "POST",     AuthType.KEY_AUTH),

        OPERATIONS_CONFIRM_EX       ("operations/confirm/ex",       "1",    "POST",     AuthType.KEY_AUTH),
        OPERATIONS_SIGN             ("operations/sign",             "1",    "POST",     AuthType.KEY_AUTH),
        OPERATIONS_SIGN_EX          ("operations/sign/ex",          "1",    "POST",     AuthType.KEY_AUTH),

        /**
         * A POST whose operation id travels in the query string rather than in the body.
         */
        OPERATIONS_DSK_COMMITMENT   ("operations/dsk/commitment?opId=%s",   "1",    "POST",     AuthType.KEY_AUTH),
        OPERATIONS_DSK_COMMITMENT2  ("operations/dsk/commitment2",          "1",    "POST",     AuthType.KEY_AUTH),
        OPERATIONS_DSK_GETTICKET    ("operations/dsk/ticket",               "1",    "POST",     AuthType.KEY_AUTH),

        /**
         * One-argument form: GET, version 1, no authentication and no content type.
         */
        POLICY                      ("policy"),
        POLICY_SIGN_SERVER          ("policy/signserver",           "1",    "GET",      AuthType.KEY_AUTH),
        POLICY_SIGN_SERVER_EXTENDED ("policy/signserverex",         "1",    "GET",      AuthType.KEY_AUTH);

        /**
         * All five fields are final and set once per constant. contentType may be null when a
         * request has no body type.
         */
        final String requestType;
        final String endpoint;
        final String apiVersion;
        final AuthType authType;
        final String contentType;

        Method(String _endpoint) {
            this.requestType    = "GET";
            this.endpoint       = _endpoint;
            this.apiVersion     = "1";
            this.authType       = AuthType.NONE;
            this.contentType    = null;
        }

        /**
         * Only an exact, case-sensitive POST gets the JSON UTF-8 content type. GET entries and the
         * OPTIONS entry end up with null, so DEVICES (GET) has none while DEVICE_ONLINE (POST)
         * gets JSON.
         */
        Method(String _endpoint, String _apiVersion, String _requestType, AuthType _authType) {
            this.requestType    = _requestType;
            this.endpoint       = _endpoint;
            this.apiVersion     = _apiVersion;
            this.authType       = _authType;
            this.contentType    = "POST".equals(_requestType) ? "application/json; charset=utf-8" : null;
        }

        /**
         * Takes the content type as given and bypasses the POST rule above. DOCUMENT_UPLOAD is the
         * only entry that uses it.
         */
        Method(String _endpoint, String _apiVersion, String _requestType, AuthType _authType, String contentType) {
            this.requestType    = _requestType;
            this.endpoint       = _endpoint;
            this.apiVersion     = _apiVersion;
            this.authType       = _authType;
            this.contentType    = contentType;
        }
    }
}
