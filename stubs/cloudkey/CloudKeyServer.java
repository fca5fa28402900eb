// Stand-in for the cloud-key service that the SDK's __net_Api methods call (https://<host>/cryptokey/v1/...):
// an in-memory HTTPS server on this machine. Registration (devices) makes the device's pair of HMAC keys
// and hands them to the device sealed for its transport key; every later request is checked against the
// HMAC the device computes with them. The operator's registration QR code (initQr) holds an init key for a
// new user, sealed with an activation code (or the SDK's default one); a device registers with it once
// (devices/kinit, signed with the init key) as that user. Operations are created by the relying party
// (createOperation) and confirmed or declined by the device (operations/confirm); documents come from
// uploads (data). A certificate asked for (certificates/create) is issued at once by the service's own CA
// for a key the service keeps (it is not installed on the device: no key there has its request id); a
// signing operation (operations/sign) confirmed with the device's key makes a detached CMS signature of
// each document with it, kept as a new document. A certificate request that the operator opens for a user
// (requestCertificate: a PKCS#10 template, listed in sign_wait) is signed by the device with a key of its
// own store and sent back (certificates/create/client); the CA checks it and issues the certificate for
// that key under the request's id, which the device then installs. With such a certificate the device
// signs itself: operations/sign/ex opens a client-side operation over the documents that asks it for a
// detached CMS of each; it uploads them and confirms (operations/confirm/ex, with its HMAC), and each
// signature that verifies with the certificate over its document is answered as the document's signed
// copy. Its TLS certificate is the root listed in res/raw/production_root_cert.
package cloudkey;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import nativewrapper.WrapperLibrary;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.rosstandart.RosstandartObjectIdentifiers;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

public final class CloudKeyServer {
    /** The SDK's default activation code, with which the registration blobs are sealed. */
    static final byte[] ACTIVATION_CODE = "11111111".getBytes(StandardCharsets.UTF_8);
    static final long HMAC_WINDOW_SECONDS = 180;
    static final long DEVICE_LIFETIME_SECONDS = 365L * 24 * 3600;
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();

    private static final String KEY =
            "MIGHAgEAMBMGByqGSM49AgEGCCqGSM49AwEHBG0wawIBAQQgr2I5CFYei95N7dd/CEhX3Ao4z8udR7mFjqMW3iUERXShRANC"
            + "AASENzenPT40QYaQkP1hCwsBD2nmGOPbgwAOW8b0ET8onPqr4Jd0J/xRKH4nm/afdLFb59+nstvbIiiwcmb3oL+O";
    private static final String CERT =
            "MIIB5TCCAYugAwIBAgIUOqlYjpGQ9+QxzdQgBYUBMI4ZIuowCgYIKoZIzj0EAwIwJTEjMCEGA1UEAwwaY2xvdWQta2V5IHNl"
            + "cnZpY2Ugc3RhbmQtaW4wHhcNMjYxMjE1MDE1MjA3WhcNNDYxMjEwMDE1MjA3WjAlMSMwIQYDVQQDDBpjbG91ZC1rZXkgc2Vy"
            + "dmljZSBzdGFuZC1pbjBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABIQ3N6c9PjRBhpCQ/WELCwEPaeYY49uDAA5bxvQRPyic"
            + "+qvgl3Qn/FEofieb9p90sVvn36ey29siKLByZvegv46jgZgwgZUwHQYDVR0OBBYEFGtIbTH/yzEAHjyZ0LFI8KeTseAWMB8G"
            + "A1UdIwQYMBaAFGtIbTH/yzEAHjyZ0LFI8KeTseAWMDIGA1UdEQQrMCmCCWxvY2FsaG9zdIcEfwAAAYIWa2V5LmtleXNlcnZp"
            + "Y2UuZXhhbXBsZTAPBgNVHRMBAf8EBTADAQH/MA4GA1UdDwEB/wQEAwIChDAKBggqhkjOPQQDAgNIADBFAiEA4AbKE6VlWRaw"
            + "O7xFNkffhKX7eme+ZX2yG4PRUfCl28gCIGMuDwKLSsLD/ESRyicUiYIPhRd2COfaeX64XoFBIqXn";

    /** One registered device: the user it belongs to and the keys it was given. */
    public static final class Device {
        final String uid;
        final String kid = UUID.randomUUID().toString();
        final byte[] kAuth = random(32);
        final byte[] kConf = random(32);
        final long notBefore = System.currentTimeMillis() / 1000;
        String userName;
        String alias;
        String deviceName;
        String state = "Created";

        Device(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }

        public String getState() {
            return state;
        }
    }

    /** An operation of a user, created by the relying party. */
    public static final class Operation {
        final String id = UUID.randomUUID().toString();
        final String uid;
        final String type;
        final String caption;
        final long createdAt = System.currentTimeMillis() / 1000;
        final List<String> documentIds = new ArrayList<>();
        /** The certificate of a signing operation that the device signs itself (operations/sign/ex), else null. */
        String certificateId;
        String state = "Created";
        long confirmedAt;

        Operation(String uid, String type, String caption) {
            this.uid = uid;
            this.type = type;
            this.caption = caption;
        }

        public String getId() {
            return id;
        }

        public String getState() {
            return state;
        }
    }

    static final class Document {
        final String id = UUID.randomUUID().toString();
        final String info;
        final byte[] content;

        Document(String info, byte[] content) {
            this.info = info;
            this.content = content;
        }
    }

    /** A user's certificate from the service's CA; its key stays with the service, or (keys null) on the device. */
    static final class IssuedCertificate {
        final String id = UUID.randomUUID().toString();
        final String requestId;
        final String uid;
        final Map<String, String> dn;
        final KeyPair keys;
        X509Certificate x509;

        IssuedCertificate(String uid, Map<String, String> dn, String requestId, KeyPair keys) {
            this.uid = uid;
            this.dn = dn;
            this.requestId = requestId;
            this.keys = keys;
        }
    }

    /** A certificate request the operator opened for a user, for a key the device makes. */
    static final class CertificateRequest {
        final String id = UUID.randomUUID().toString();
        final String uid;
        final Map<String, String> dn;
        final CertificationRequestInfo template;
        final long createdAt = System.currentTimeMillis() / 1000;

        CertificateRequest(String uid, Map<String, String> dn) {
            this.uid = uid;
            this.dn = dn;
            // The device puts its own public key in place of the empty one and signs the request.
            this.template = new CertificationRequestInfo(subject(dn), new SubjectPublicKeyInfo(
                    new AlgorithmIdentifier(RosstandartObjectIdentifiers.id_tc26_gost_3410_12_256), new byte[0]), new DERSet());
        }
    }

    private final KeyPair caKeys = ecKeys();
    private final X500Name caName = new X500Name("CN=cloud-key service stand-in CA");
    private final X509Certificate caCert = issue(caName, SubjectPublicKeyInfo.getInstance(caKeys.getPublic().getEncoded()));
    private final Map<String, IssuedCertificate> certificates = new LinkedHashMap<>();
    private final Map<String, CertificateRequest> requests = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Operation> operations = new LinkedHashMap<>();
    private final Map<String, Document> documents = new LinkedHashMap<>();
    /** Init keys handed out in QR codes (by key id), each for one registration of its user. */
    private final Map<String, byte[]> initKeys = new LinkedHashMap<>();
    private final Map<String, String> initUsers = new LinkedHashMap<>();
    private HttpsServer server;

    /** Starts on the loopback address; port 0 takes a free one. */
    public synchronized CloudKeyServer start(int port) throws Exception {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        server.stop(0);
    }

    /** The service URL for the app's configuration. */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/cryptokey";
    }

    /** The relying party's call: a new operation of the user, with a document to confirm for each text. */
    public synchronized Operation createOperation(String uid, String type, String caption, String... documentTexts) {
        Operation operation = new Operation(uid, type, caption);
        for (String documentText : documentTexts) {
            Document document = new Document(caption, documentText.getBytes(StandardCharsets.UTF_8));
            documents.put(document.id, document);
            operation.documentIds.add(document.id);
        }
        operations.put(operation.id, operation);
        return operation;
    }

    /**
     * The operator's call: a registration QR code (init key) for a new user. With an activation code the key in it
     * is sealed with that code, which the user types in; without one, with the SDK's default code.
     */
    public synchronized String initQr(String activationCode) {
        String kid = UUID.randomUUID().toString();
        String uid = UUID.randomUUID().toString();
        byte[] key = random(32);
        initKeys.put(kid, key);
        initUsers.put(kid, uid);
        byte[] code = activationCode == null ? ACTIVATION_CODE : activationCode.getBytes(StandardCharsets.UTF_8);
        JsonObject data = new JsonObject();
        data.addProperty("kid", kid);
        data.addProperty("uid", uid);
        data.addProperty("service_url", url());
        data.addProperty("activation_required", activationCode != null);
        data.addProperty("key_content", Base64.getEncoder().encodeToString(
                WrapperLibrary.exportBlob(key, kid.getBytes(StandardCharsets.UTF_8), code, new byte[4])));
        JsonObject json = new JsonObject();
        json.addProperty("type", "Kinit");
        json.add("data", data);
        return json.toString();
    }

    /** The operator's call: a certificate request for the user (subject CN = the common name), for the device to sign. */
    public synchronized String requestCertificate(String uid, String commonName) {
        CertificateRequest request = new CertificateRequest(uid, Map.of("CN", commonName));
        requests.put(request.id, request);
        return request.id;
    }

    public synchronized List<Device> devices() {
        return new ArrayList<>(devices.values());
    }

    public synchronized Operation operation(String id) {
        return operations.get(id);
    }

    private String serviceUrl;

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            if (exchange.getRequestMethod().equals("OPTIONS")) {
                // The API versions of an endpoint travel in a header (with a body: the client reads the connection's
                // TLS details after the status line).
                rawHeader(exchange.getResponseHeaders(), "api-supported-versions", "1.0, 1.1, 1.2");
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, 2);
                exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            int version = path.indexOf("/v1");
            String endpoint = version < 0 ? path : path.substring(path.indexOf('/', version + 1) + 1);
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String body = raw.length == 0 ? null : new String(raw, StandardCharsets.UTF_8);
            Object[] reply;
            synchronized (this) {
                String host = exchange.getRequestHeaders().getFirst("Host");
                // The address the client used is the one it keeps for later calls.
                serviceUrl = host == null ? url() : "https://" + host + "/cryptokey";
                reply = route(exchange.getRequestMethod(), endpoint, exchange.getRequestURI().getQuery(), body, raw,
                        exchange.getRequestHeaders().getFirst("Authorization"), exchange.getRequestHeaders().getFirst("MDAG-UPLOAD"));
            }
            boolean binary = reply[1] instanceof byte[];
            byte[] out = binary ? (byte[]) reply[1] : String.valueOf(reply[1]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", binary ? "application/octet-stream" : "application/json");
            exchange.sendResponseHeaders((Integer) reply[0], out.length);
            exchange.getResponseBody().write(out);
        } catch (Exception e) {
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    private Object[] route(String method, String endpoint, String query, String body, byte[] raw, String authorization,
                           String upload) throws Exception {
        if (method.equals("GET") && endpoint.equals("policy")) {
            return ok(policy());
        }
        if (method.equals("POST") && endpoint.equals("devices")) {
            return register(JsonParser.parseString(body).getAsJsonObject(), UUID.randomUUID().toString());
        }
        if (method.equals("POST") && endpoint.equals("devices/kinit")) {
            // Signed with the init key of the QR code, which is good for one registration of its user.
            String kid = signer(authorization, body, initKeys);
            if (kid == null) {
                return error(401, "invalid_kinit", "The request is not signed with a known init key");
            }
            initKeys.remove(kid);
            return register(JsonParser.parseString(body).getAsJsonObject(), initUsers.remove(kid));
        }
        // An upload signs no body: the document bytes are not part of the HMAC.
        // Creating a certificate is signed with the confirmation key, the rest with the authentication key.
        Device device = authenticate(authorization, endpoint.equals("data") ? null : body, endpoint.startsWith("certificates/create"));
        if (device == null) {
            return error(401, "Unauthorized", "The request is not signed with the device's key");
        }
        // A device that signs with the keys it was given is in use.
        device.state = "Active";
        switch (method + " " + endpoint) {
            case "GET devices":
                return ok(devicesOf(device.uid));
            case "POST devices/confirm":
                // The end of registration: the device proved it holds the keys it was given.
                return ok(deviceJson(device).toString());
            case "GET operations":
                return ok(operationsOf(device.uid, query, false));
            case "GET operations/info":
                return ok(operationsOf(device.uid, null, true));
            case "POST operations/confirm":
                return confirm(device, JsonParser.parseString(body).getAsJsonObject());
            case "POST certificates/get":
                return ok(certificatesOf(device.uid));
            case "POST certificates/create":
            case "POST certificates/create/unsigned":
                return createCertificate(device, JsonParser.parseString(body).getAsJsonObject());
            case "POST certificates/create/client":
                return issueForDevice(device, JsonParser.parseString(body).getAsJsonObject());
            case "GET policy/signserver":
            case "GET policy/signserverex":
                return ok(signServerPolicy());
            case "POST operations/sign":
                return sign(device, body);
            case "POST operations/sign/ex":
                return signEx(device, body);
            case "POST operations/confirm/ex":
                return confirmEx(device, JsonParser.parseString(body).getAsJsonObject());
            case "POST data":
                return upload(raw, upload);
            default:
                if (method.equals("GET") && endpoint.startsWith("devices/")) {
                    return ok(devicesOf(device.uid));
                }
                if (method.equals("GET") && endpoint.startsWith("data/")) {
                    return document(endpoint.substring(5));
                }
                return error(404, "NotFound", "No such method: " + method + " " + endpoint);
        }
    }

    private static String policy() {
        JsonObject flags = new JsonObject();
        flags.addProperty("passwordPolicy", 0);
        flags.addProperty("fingerprintRequired", false);
        JsonObject json = new JsonObject();
        json.addProperty("selfRegistrationEnabled", true);
        json.addProperty("keyActivationRequired", false);
        json.addProperty("activationCodeLength", ACTIVATION_CODE.length);
        json.addProperty("isCryptoKeySdkAuthSupported", false);
        json.add("keyProtectionFlags", flags);
        return json.toString();
    }

    private Object[] register(JsonObject request, String uid) {
        Device device = new Device(uid);
        device.userName = string(request, "userName");
        device.alias = string(request, "alias");
        device.deviceName = string(request, "deviceName");
        byte[] transportKey = Base64.getDecoder().decode(request.get("publicKey").getAsString());
        byte[] kid = device.kid.getBytes(StandardCharsets.UTF_8);
        byte[] authBlob = WrapperLibrary.exportBlob(device.kAuth, kid, ACTIVATION_CODE, new byte[4]);
        byte[] confBlob = WrapperLibrary.exportBlob(device.kConf, kid, ACTIVATION_CODE, new byte[4]);
        byte[] blobs = new byte[authBlob.length + confBlob.length];
        System.arraycopy(authBlob, 0, blobs, 0, authBlob.length);
        System.arraycopy(confBlob, 0, blobs, authBlob.length, confBlob.length);
        byte[][] sealed = WrapperLibrary.wrapForTransport(transportKey, blobs);
        devices.put(device.kid, device);
        JsonObject json = deviceJson(device);
        json.addProperty("userName", device.userName);
        json.addProperty("alias", device.alias);
        json.addProperty("activationRequired", false);
        json.addProperty("publicKey", Base64.getEncoder().encodeToString(sealed[0]));
        json.addProperty("encryptedBlobs", Base64.getEncoder().encodeToString(sealed[1]));
        json.addProperty("authVersion", 0);
        return ok(json.toString());
    }

    /** Checks "myDSS kid:hmac:nonce" against kAuth (or kConf) of the device with that key id. */
    private Device authenticate(String authorization, String body, boolean confirmationKey) {
        Map<String, byte[]> keys = new LinkedHashMap<>();
        devices.forEach((kid, device) -> keys.put(kid, confirmationKey ? device.kConf : device.kAuth));
        String kid = signer(authorization, body, keys);
        return kid == null ? null : devices.get(kid);
    }

    /** The key id of "myDSS kid:hmac:nonce" when the HMAC with its key is over the key id, the body, the nonce and the time window. */
    private static String signer(String authorization, String body, Map<String, byte[]> keys) {
        if (authorization == null || !authorization.startsWith("myDSS ")) {
            return null;
        }
        String[] parts = authorization.substring(6).split(":");
        byte[] key = parts.length == 3 ? keys.get(parts[0]) : null;
        if (key == null) {
            return null;
        }
        byte[] mac = Base64.getDecoder().decode(parts[1]);
        byte[] nonce = Base64.getDecoder().decode(parts[2]);
        long window = System.currentTimeMillis() / 1000 / HMAC_WINDOW_SECONDS;
        for (long w = window - 1; w <= window + 1; w++) {
            byte[] message = concat(parts[0].getBytes(StandardCharsets.UTF_8),
                    body == null || body.equals("{}") ? new byte[0] : body.getBytes(StandardCharsets.UTF_8),
                    nonce, String.valueOf(w).getBytes(StandardCharsets.UTF_8));
            if (MessageDigest.isEqual(WrapperLibrary.hmac(key, message), mac)) {
                return parts[0];
            }
        }
        return null;
    }

    /** The device's decision: the approved operation's JSON text with its kConf HMAC over the key id and that text. */
    private Object[] confirm(Device device, JsonObject request) {
        JsonObject approvedOperation = approved(device, request);
        if (approvedOperation == null) {
            return error(400, "BadRequest", "The confirmation code does not match");
        }
        Operation operation = operations.get(string(approvedOperation, "id"));
        if (operation == null || !operation.uid.equals(device.uid)) {
            return error(400, "BadRequest", "Unknown operation");
        }
        if (!operation.state.equals("Created")) {
            return error(400, "BadRequest", "The operation is " + operation.state);
        }
        boolean confirmed = approvedOperation.has("confirmedDocuments") && approvedOperation.getAsJsonArray("confirmedDocuments").size() > 0;
        operation.state = confirmed ? "Confirmed" : "Declined";
        operation.confirmedAt = System.currentTimeMillis() / 1000;
        return ok("{}");
    }

    /** The approved operation of a decision when the device's kConf HMAC over its key id and the operation's text matches, else null. */
    private static JsonObject approved(Device device, JsonObject request) {
        String approved = request.get("approvedOperation").getAsString();
        byte[] expected = WrapperLibrary.hmac(device.kConf, (device.kid + approved).getBytes(StandardCharsets.UTF_8));
        if (!request.has("hmac") || request.get("hmac").isJsonNull()
                || !MessageDigest.isEqual(expected, Base64.getDecoder().decode(request.get("hmac").getAsString()))) {
            return null;
        }
        return JsonParser.parseString(approved).getAsJsonObject();
    }

    /**
     * The device's decision on its own signing operation (operations/sign/ex): each confirmed document with the
     * signature the device uploaded for it (a detached CMS that verifies with the operation's certificate over the
     * document), answered with that signature's id as the document's signed copy.
     */
    private Object[] confirmEx(Device device, JsonObject request) throws Exception {
        JsonObject approvedOperation = approved(device, request);
        if (approvedOperation == null) {
            return error(400, "BadRequest", "The confirmation code does not match");
        }
        Operation operation = operations.get(string(approvedOperation, "id"));
        if (operation == null || !operation.uid.equals(device.uid) || operation.certificateId == null) {
            return error(400, "BadRequest", "Unknown signing operation");
        }
        if (!operation.state.equals("Created")) {
            return error(400, "BadRequest", "The operation is " + operation.state);
        }
        X509Certificate certificate = certificates.get(operation.certificateId).x509;
        JsonArray results = new JsonArray();
        JsonArray confirmed = approvedOperation.has("confirmedDocuments") ? approvedOperation.getAsJsonArray("confirmedDocuments") : new JsonArray();
        for (var element : confirmed) {
            String id = string(element.getAsJsonObject(), "id");
            Document signature = documents.get(string(element.getAsJsonObject(), "signedDocId"));
            if (!operation.documentIds.contains(id) || signature == null) {
                return error(400, "BadRequest", "No signature of document " + id + " in the operation");
            }
            if (!verifies(signature.content, documents.get(id).content, certificate)) {
                return error(400, "BadRequest", "The signature of document " + id + " does not verify with the certificate");
            }
            JsonObject result = new JsonObject();
            result.addProperty("refId", signature.id);
            result.addProperty("originalRefId", id);
            result.addProperty("status", "Signed");
            results.add(result);
        }
        operation.state = results.size() > 0 ? "Confirmed" : "Declined";
        operation.confirmedAt = System.currentTimeMillis() / 1000;
        JsonObject json = new JsonObject();
        json.add("results", results);
        return ok(json.toString());
    }

    /** Whether the signature is a detached CMS of the content whose signers all verify with the certificate. */
    private static boolean verifies(byte[] signature, byte[] content, X509Certificate certificate) {
        try {
            var signers = new CMSSignedData(new CMSProcessableByteArray(content), signature).getSignerInfos().getSigners();
            for (SignerInformation signer : signers) {
                if (!signer.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(BC).build(certificate))) {
                    return false;
                }
            }
            return !signers.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /** The CA issues the certificate for the subject asked for (by default the user's name) at once. */
    private Object[] createCertificate(Device device, JsonObject request) throws Exception {
        Map<String, String> dn = new LinkedHashMap<>();
        if (request.has("dn") && request.get("dn").isJsonObject()) {
            request.getAsJsonObject("dn").entrySet().forEach(e -> dn.put(e.getKey(), e.getValue().getAsString()));
        }
        if (dn.isEmpty()) {
            dn.put("CN", device.userName);
        }
        IssuedCertificate certificate = new IssuedCertificate(device.uid, dn, UUID.randomUUID().toString(), ecKeys());
        certificate.x509 = issue(subject(dn), SubjectPublicKeyInfo.getInstance(certificate.keys.getPublic().getEncoded()));
        certificates.put(certificate.id, certificate);
        return ok(certificateJson(certificate).toString());
    }

    /** The device's signed request (PKCS#10) for an open request of its user: the CA issues it for the device's key. */
    private Object[] issueForDevice(Device device, JsonObject body) throws Exception {
        CertificateRequest request = requests.get(string(body, "requestId"));
        if (request == null || !request.uid.equals(device.uid)) {
            return error(400, "BadRequest", "Unknown certificate request");
        }
        PKCS10CertificationRequest signed = new PKCS10CertificationRequest(Base64.getDecoder().decode(string(body, "content")));
        if (!signed.getSubject().equals(request.template.getSubject()) || !signed.isSignatureValid(
                new JcaContentVerifierProviderBuilder().setProvider(BC).build(signed.getSubjectPublicKeyInfo()))) {
            return error(400, "BadRequest", "The request is not signed for its subject");
        }
        requests.remove(request.id);
        IssuedCertificate certificate = new IssuedCertificate(device.uid, request.dn, request.id, null);
        certificate.x509 = issue(signed.getSubject(), signed.getSubjectPublicKeyInfo());
        certificates.put(certificate.id, certificate);
        return ok(certificateJson(certificate).toString());
    }

    private static X500Name subject(Map<String, String> dn) {
        X500NameBuilder subject = new X500NameBuilder(BCStyle.INSTANCE);
        dn.forEach((name, value) -> subject.addRDN(BCStyle.INSTANCE.attrNameToOID(name), value));
        return subject.build();
    }

    private static String signServerPolicy() {
        JsonObject ca = new JsonObject();
        ca.addProperty("id", 1);
        ca.addProperty("name", "cloud-key service stand-in CA");
        ca.addProperty("active", true);
        ca.addProperty("allowUserMode", true);
        JsonObject template = new JsonObject();
        template.addProperty("id", 1);
        template.addProperty("description", "CMS, detached");
        JsonObject json = new JsonObject();
        json.add("caPolicies", single(ca));
        json.add("processingTemplates", single(template));
        return json.toString();
    }

    /**
     * The device's signing decision, its kConf HMAC over the key id and the approved operation as it
     * wrote it: each confirmed document is signed with the chosen certificate's key.
     */
    private Object[] sign(Device device, String body) throws Exception {
        JsonObject operation = signRequest(device, body);
        if (operation == null) {
            return error(400, "BadRequest", "The confirmation code is missing or does not match");
        }
        IssuedCertificate certificate = certificates.get(string(operation.getAsJsonObject("parameters"), "certId"));
        if (certificate == null || !certificate.uid.equals(device.uid) || certificate.keys == null) {
            return error(400, "BadRequest", "Unknown certificate, or its key is on the device");
        }
        JsonArray results = new JsonArray();
        for (var confirmed : operation.getAsJsonArray("confirmedDocuments")) {
            String id = string(confirmed.getAsJsonObject(), "id");
            Document document = documents.get(id);
            if (document == null) {
                return error(400, "BadRequest", "No document " + id);
            }
            CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
            generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                    .build(new JcaContentSignerBuilder("SHA256withECDSA").build(certificate.keys.getPrivate()), certificate.x509));
            generator.addCertificates(new JcaCertStore(List.of(certificate.x509, caCert)));
            Document signature = new Document("Signature: " + document.info,
                    generator.generate(new CMSProcessableByteArray(document.content), false).getEncoded());
            documents.put(signature.id, signature);
            JsonObject result = new JsonObject();
            result.addProperty("refId", signature.id);
            result.addProperty("originalRefId", id);
            result.addProperty("status", "Signed");
            results.add(result);
        }
        JsonObject json = new JsonObject();
        json.add("results", results);
        return ok(json.toString());
    }

    /**
     * The device's request to sign documents with a certificate whose key is its own (operations/sign/ex): a
     * client-side operation over the documents that asks the device for a detached CMS of each.
     */
    private Object[] signEx(Device device, String body) {
        JsonObject request = signRequest(device, body);
        if (request == null) {
            return error(400, "BadRequest", "The confirmation code is missing or does not match");
        }
        String certificateId = string(request.getAsJsonObject("parameters"), "certId");
        IssuedCertificate certificate = certificateId == null ? null : certificates.get(certificateId);
        if (certificate == null || !certificate.uid.equals(device.uid) || certificate.keys != null) {
            return error(400, "BadRequest", "Unknown certificate, or its key is not on the device");
        }
        Operation operation = new Operation(device.uid, "SignDocument", "Signing documents");
        operation.certificateId = certificate.id;
        for (var confirmed : request.getAsJsonArray("confirmedDocuments")) {
            String id = string(confirmed.getAsJsonObject(), "id");
            if (!documents.containsKey(id)) {
                return error(400, "BadRequest", "No document " + id);
            }
            operation.documentIds.add(id);
        }
        operations.put(operation.id, operation);
        return ok(operationJson(operation).toString());
    }

    /** The approved operation of a signing request when the device's kConf HMAC over its key id and the operation's text matches, else null. */
    private static JsonObject signRequest(Device device, String body) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        int hmac = body.lastIndexOf(",\"hmac\"");
        if (!request.has("hmac") || hmac < 0) {
            return null;
        }
        String approved = body.substring(body.indexOf(':') + 1, hmac);
        byte[] expected = WrapperLibrary.hmac(device.kConf, (device.kid + approved).getBytes(StandardCharsets.UTF_8));
        if (!MessageDigest.isEqual(expected, Base64.getDecoder().decode(request.get("hmac").getAsString()))) {
            return null;
        }
        return request.getAsJsonObject("approvedOperation");
    }

    /** The document's bytes; the MDAG-UPLOAD header describes it (Base64 of JSON with DocumentInfo). */
    private Object[] upload(byte[] content, String description) {
        String info = description == null ? null
                : string(JsonParser.parseString(new String(Base64.getDecoder().decode(description), StandardCharsets.UTF_8)).getAsJsonObject(), "DocumentInfo");
        Document document = new Document(info == null ? "document" : info, content);
        documents.put(document.id, document);
        JsonObject json = new JsonObject();
        json.addProperty("docId", document.id);
        return ok(json.toString());
    }

    private Object[] document(String rest) {
        String id = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        Document document = documents.get(id);
        if (document == null) {
            return error(404, "NotFound", "No document " + id);
        }
        return rest.endsWith("/content") ? new Object[] {200, document.content} : ok(documentJson(document).toString());
    }

    private String devicesOf(String uid) {
        JsonArray list = new JsonArray();
        for (Device device : devices.values()) {
            if (device.uid.equals(uid)) {
                list.add(deviceJson(device));
            }
        }
        JsonObject json = new JsonObject();
        json.add("devices", list);
        return json.toString();
    }

    /** Pending operations (or, for the history, all of them) of the user; "opid=" picks one. */
    private String operationsOf(String uid, String query, boolean history) {
        JsonArray list = new JsonArray();
        for (Operation operation : operations.values()) {
            boolean wanted = operation.uid.equals(uid) && (history || operation.state.equals("Created"))
                    && (query == null || !query.startsWith("opid=") || query.substring(5).equals(operation.id));
            if (wanted) {
                list.add(history ? infoJson(operation) : operationJson(operation));
            }
        }
        JsonObject json = new JsonObject();
        json.add("operations", list);
        return json.toString();
    }

    private String certificatesOf(String uid) {
        JsonArray list = new JsonArray();
        for (IssuedCertificate certificate : certificates.values()) {
            if (certificate.uid.equals(uid)) {
                list.add(certificateJson(certificate));
            }
        }
        for (CertificateRequest request : requests.values()) {
            if (request.uid.equals(uid)) {
                list.add(requestJson(request));
            }
        }
        JsonObject json = new JsonObject();
        json.add("certificates", list);
        return json.toString();
    }

    private JsonObject certificateJson(IssuedCertificate certificate) {
        JsonObject dn = new JsonObject();
        certificate.dn.forEach(dn::addProperty);
        JsonObject json = new JsonObject();
        json.addProperty("type", "Crt");
        try {
            json.addProperty("content", Base64.getEncoder().encodeToString(certificate.x509.getEncoded()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        json.addProperty("cid", certificate.id);
        json.addProperty("rid", certificate.requestId);
        json.addProperty("notBefore", certificate.x509.getNotBefore().getTime() / 1000);
        json.addProperty("notAfter", certificate.x509.getNotAfter().getTime() / 1000);
        json.add("dn", dn);
        json.addProperty("state", "active");
        json.addProperty("caId", 1);
        json.addProperty("friendlyName", certificate.dn.values().iterator().next());
        // The user's first certificate is the one to sign with.
        json.addProperty("isDefault", certificates.values().stream().filter(c -> c.uid.equals(certificate.uid)).findFirst().get() == certificate);
        json.addProperty("isClient", true);
        json.addProperty("isArchived", false);
        return json;
    }

    private static JsonObject requestJson(CertificateRequest request) {
        JsonObject dn = new JsonObject();
        request.dn.forEach(dn::addProperty);
        JsonObject json = new JsonObject();
        json.addProperty("type", "Req");
        try {
            json.addProperty("content", Base64.getEncoder().encodeToString(request.template.getEncoded()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        json.addProperty("rid", request.id);
        json.addProperty("notBefore", request.createdAt);
        json.addProperty("notAfter", request.createdAt + DEVICE_LIFETIME_SECONDS);
        json.add("dn", dn);
        json.addProperty("state", "sign_wait");
        json.addProperty("caId", 1);
        json.addProperty("isClient", true);
        // Its key is made in the device's store.
        JsonArray storage = new JsonArray();
        storage.add(1);
        json.add("allowedStorageTypes", storage);
        return json;
    }

    private JsonObject deviceJson(Device device) {
        JsonObject json = new JsonObject();
        json.addProperty("uid", device.uid);
        // The SDK keeps this as the user's service address for every later call.
        json.addProperty("serviceUrl", serviceUrl);
        json.addProperty("kid", device.kid);
        json.addProperty("deviceName", device.deviceName);
        json.addProperty("notBefore", device.notBefore);
        json.addProperty("notAfter", device.notBefore + DEVICE_LIFETIME_SECONDS);
        json.addProperty("state", device.state);
        return json;
    }

    private JsonObject operationJson(Operation operation) {
        JsonObject description = new JsonObject();
        description.addProperty("type", operation.type);
        description.addProperty("caption", operation.caption);
        JsonArray docs = new JsonArray();
        for (String id : operation.documentIds) {
            docs.add(documentJson(documents.get(id)));
        }
        JsonObject json = new JsonObject();
        json.addProperty("transactionId", operation.id);
        json.addProperty("createdAt", operation.createdAt);
        json.addProperty("expiresAt", operation.createdAt + 3600);
        json.addProperty("documentCount", docs.size());
        json.addProperty("isClientSide", operation.certificateId != null);
        json.add("description", description);
        json.add("documents", docs);
        if (operation.certificateId != null) {
            // The device signs each whole document with the certificate's key: a detached CMS.
            JsonObject parameters = new JsonObject();
            parameters.addProperty("signatureType", "CMS");
            parameters.addProperty("isDetached", "true");
            json.addProperty("certificateId", operation.certificateId);
            json.addProperty("isFullDocRequired", true);
            json.add("parameters", parameters);
        }
        return json;
    }

    private static JsonObject infoJson(Operation operation) {
        JsonObject json = new JsonObject();
        json.addProperty("id", operation.id);
        json.addProperty("type", operation.type);
        json.addProperty("state", operation.state);
        json.addProperty("createdAt", operation.createdAt);
        json.addProperty("confirmedAt", operation.confirmedAt);
        json.addProperty("completedAt", operation.confirmedAt);
        return json;
    }

    private static JsonObject documentJson(Document document) {
        String hash = Base64.getEncoder().encodeToString(WrapperLibrary.hmac(new byte[32], document.content));
        JsonObject json = new JsonObject();
        json.addProperty("id", document.id);
        json.addProperty("documentInfo", document.info);
        json.addProperty("documentHash", hash);
        json.addProperty("snippet", new String(document.content, StandardCharsets.UTF_8));
        json.addProperty("snippetHash", hash);
        json.addProperty("fileSize", document.content.length);
        json.addProperty("isRawViewAvailable", true);
        json.addProperty("isSnippetViewAvailable", true);
        return json;
    }

    private static Object[] ok(String json) {
        return new Object[] {200, json};
    }

    private static Object[] error(int code, String error, String description) {
        JsonObject json = new JsonObject();
        json.addProperty("error", error);
        json.addProperty("errorDescription", description);
        return new Object[] {code, json.toString()};
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    /**
     * A response header as spelled: the SDK looks this one up in lower case, and the JDK's server capitalises the names
     * it is given (its Headers keep them in a private map).
     */
    @SuppressWarnings("unchecked")
    private static void rawHeader(Headers headers, String name, String value) throws Exception {
        Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) field.get(null);
        long map = unsafe.objectFieldOffset(Headers.class.getDeclaredField("map"));
        ((Map<String, List<String>>) unsafe.getObject(headers, map)).put(name, List.of(value));
    }

    private static JsonArray single(JsonObject element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static KeyPair ecKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A certificate for the subject's key from the service's CA (the CA's own when the subject is the CA). */
    private X509Certificate issue(X500Name subject, SubjectPublicKeyInfo key) {
        try {
            long now = System.currentTimeMillis();
            var builder = new X509v3CertificateBuilder(subject == caName ? subject : caName, new BigInteger(64, new SecureRandom()),
                    new Date(now - 60_000), new Date(now + DEVICE_LIFETIME_SECONDS * 1000), subject, key);
            return new JcaX509CertificateConverter().getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(caKeys.getPrivate())));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] random(int size) {
        byte[] bytes = new byte[size];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    private static byte[] concat(byte[]... parts) {
        int size = 0;
        for (byte[] part : parts) {
            size += part.length;
        }
        byte[] out = new byte[size];
        int at = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, out, at, part.length);
            at += part.length;
        }
        return out;
    }

    private static SSLContext sslContext() throws Exception {
        PrivateKey key = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(KEY)));
        Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(CERT)));
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("service", key, new char[0], new Certificate[] {cert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, new char[0]);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** Runs the service on the given port (default 4431) until the process ends. */
    public static void main(String[] args) throws Exception {
        CloudKeyServer server = new CloudKeyServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 4431);
        System.out.println("cloud-key service stand-in at " + server.url());
    }
}
