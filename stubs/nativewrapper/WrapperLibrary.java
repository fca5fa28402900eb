// Stand-in for the SDK's native library "wrapper" (NativeLibraryWrapper's native methods), written in
// Java on the JDK and BouncyCastle: key handles in memory, an EC transport key, password-protected key
// blobs (PBKDF2 + AES-GCM), GOST R 34.11-2012 HMAC, and the device's local key store: key containers
// (kept in memory per container name, each a GOST R 34.10-2012 key pair under its PIN) that make a key,
// sign a certificate request (PKCS#10) with it and take the certificate issued for it. CryptoKey
// two-party contexts and the other container calls answer NTE_NOT_SUPPORTED. On Robolectric a shadow
// of NativeLibraryWrapper hands each native call to the method of the same name here.
package nativewrapper;

import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECNamedCurveGenParameterSpec;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

public final class WrapperLibrary {
    /** NTE_NOT_SUPPORTED of the CSP. */
    public static final int NOT_SUPPORTED = 0x80090029;
    /** NTE_BAD_DATA of the CSP. */
    public static final int BAD_DATA = 0x80090005;
    /** The wrapper's code for a password that does not open the blob. */
    public static final int INVALID_PASSWORD = 6;
    /** NTE_BAD_KEYSET of the CSP: no such container. */
    public static final int BAD_KEYSET = 0x80090016;
    /** NTE_BAD_PUBLIC_KEY of the CSP: the certificate is not for the container's key. */
    public static final int BAD_PUBLIC_KEY = 0x80090015;
    /** SCARD_W_WRONG_CHV: the PIN does not open the container. */
    public static final int WRONG_PIN = 0x8010006B;
    /** The full name of a container in the device's store. */
    static final String STORE_PREFIX = "\\\\.\\HDIMAGE\\";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();
    private static final Map<String, Container> CONTAINERS = new ConcurrentHashMap<>();

    /** A key container of the device's store: its key pair, the PIN that opens it, the certificate installed in it. */
    private static final class Container {
        final KeyPair keys;
        final String pin;
        byte[] certificate;

        Container(KeyPair keys, String pin) {
            this.keys = keys;
            this.pin = pin;
        }
    }

    private WrapperLibrary() {
    }

    public static int initRng() {
        return 0;
    }

    public static int addEntropy(byte[] entropy) {
        RANDOM.setSeed(entropy);
        return 0;
    }

    public static int genNonce(byte[] nonce) {
        RANDOM.nextBytes(nonce);
        return 0;
    }

    public static int getRandomValue(int bound, int[] errorCode) {
        return RANDOM.nextInt(bound);
    }

    public static byte getRandomByteValue(int[] errorCode) {
        return (byte) RANDOM.nextInt(256);
    }

    public static int freeHandle(long handle) {
        return HANDLES.remove(handle) == null ? BAD_DATA : 0;
    }

    public static int getTransportKey(long[] handleOut) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256, RANDOM);
            handleOut[0] = register(generator.generateKeyPair());
            return 0;
        } catch (Exception e) {
            return BAD_DATA;
        }
    }

    public static byte[] getPublicKeyInfo(long handle, int[] size) {
        Object key = HANDLES.get(handle);
        if (!(key instanceof KeyPair)) {
            size[0] = BAD_DATA;
            return null;
        }
        byte[] info = ((KeyPair) key).getPublic().getEncoded();
        size[0] = info.length;
        return info;
    }

    /** Opens the key blobs that the service wrapped for this transport key (see wrapForTransport). */
    public static byte[] decryptEncryptedKey(long transportHandle, byte[] servicePublicKey, int publicKeySize,
                                             byte[] blobs, int blobsSize, int[] errorCode) {
        try {
            KeyPair transport = (KeyPair) HANDLES.get(transportHandle);
            byte[] secret = agree(transport, KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(servicePublicKey)));
            return aes(Cipher.DECRYPT_MODE, secret, Arrays.copyOf(blobs, blobsSize));
        } catch (Exception e) {
            errorCode[0] = BAD_DATA;
            return null;
        }
    }

    /** Imports a key blob (see exportBlob) protected by the password for the key id; the flags come out in flagsOut. */
    public static int importEncryptedKey(byte[] kid, int kidLength, byte[] blob, byte[] password, int passwordLength,
                                         long[] handleOut, byte[] flagsOut) {
        byte[] plain;
        try {
            plain = aes(Cipher.DECRYPT_MODE, passwordKey(Arrays.copyOf(password, passwordLength), Arrays.copyOf(kid, kidLength)), blob);
        } catch (Exception e) {
            return INVALID_PASSWORD;
        }
        System.arraycopy(plain, plain.length - 4, flagsOut, 0, 4);
        handleOut[0] = register(Arrays.copyOf(plain, plain.length - 4));
        return 0;
    }

    public static byte[] exportKey(long handle, byte[] kid, int kidLength, byte[] password, int passwordLength,
                                   int algId, byte[] flags, int[] result) {
        Object key = HANDLES.get(handle);
        if (!(key instanceof byte[])) {
            result[0] = BAD_DATA;
            return null;
        }
        return exportBlob((byte[]) key, Arrays.copyOf(kid, kidLength), Arrays.copyOf(password, passwordLength), flags);
    }

    public static int generateHMAC(long handle, byte[] data, int dataSize, int algId, byte[] hash) {
        Object key = HANDLES.get(handle);
        if (!(key instanceof byte[])) {
            return BAD_DATA;
        }
        byte[] mac = hmac((byte[]) key, Arrays.copyOf(data, dataSize));
        System.arraycopy(mac, 0, hash, 0, Math.min(mac.length, hash.length));
        return 0;
    }

    public static byte[] encryptData(byte[] password, int passwordSize, byte[] data, int dataSize, int[] status) {
        try {
            return aes(Cipher.ENCRYPT_MODE, passwordKey(Arrays.copyOf(password, passwordSize), new byte[0]), Arrays.copyOf(data, dataSize));
        } catch (Exception e) {
            status[0] = BAD_DATA;
            return null;
        }
    }

    public static byte[] decryptData(byte[] password, int passwordSize, byte[] data, int dataSize, int[] status) {
        try {
            return aes(Cipher.DECRYPT_MODE, passwordKey(Arrays.copyOf(password, passwordSize), new byte[0]), Arrays.copyOf(data, dataSize));
        } catch (Exception e) {
            status[0] = INVALID_PASSWORD;
            return null;
        }
    }

    /** Makes a GOST R 34.10-2012 (256 bit) key pair in a new container under the PIN; returns the container's full name. */
    public static String createKey(String provName, int provType, boolean exportable, String container, String pin,
                                   String puk, String mediaFilter, int[] result) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("ECGOST3410-2012", BC);
            generator.initialize(new ECNamedCurveGenParameterSpec("Tc26-Gost-3410-12-256-paramSetA"), RANDOM);
            String name = container.startsWith(STORE_PREFIX) ? container : STORE_PREFIX + container;
            CONTAINERS.put(name, new Container(generator.generateKeyPair(), pin));
            result[0] = 0;
            return name;
        } catch (Exception e) {
            result[0] = BAD_DATA;
            return null;
        }
    }

    /**
     * Signs a certificate request with the container's key: the template (a DER PKCS#10 CertificationRequestInfo) gives
     * the subject and attributes, the container its public key; returns the DER PKCS#10 request.
     */
    public static byte[] signCertificateRequest(String provName, int provType, String container, String pin,
                                                byte[] template, int templateSize, int[] result) {
        Container keys = open(container, pin, result);
        if (keys == null) {
            return null;
        }
        try {
            CertificationRequestInfo info = CertificationRequestInfo.getInstance(Arrays.copyOf(template, templateSize));
            JcaPKCS10CertificationRequestBuilder builder = new JcaPKCS10CertificationRequestBuilder(info.getSubject(), keys.keys.getPublic());
            if (info.getAttributes() != null) {
                for (var attribute : info.getAttributes()) {
                    var a = org.bouncycastle.asn1.pkcs.Attribute.getInstance(attribute);
                    builder.addAttribute(a.getAttrType(), a.getAttributeValues());
                }
            }
            result[0] = 0;
            return builder.build(new JcaContentSignerBuilder("GOST3411-2012-256WITHECGOST3410-2012-256").setProvider(BC)
                    .build(keys.keys.getPrivate())).getEncoded();
        } catch (Exception e) {
            result[0] = BAD_DATA;
            return null;
        }
    }

    /** Keeps the certificate in the container when it is issued for the container's key. */
    public static int installCertificate(String provName, int provType, String container, String pin, byte[] certificate, int size) {
        int[] result = new int[1];
        Container keys = open(container, pin, result);
        if (keys == null) {
            return result[0];
        }
        try {
            byte[] encoded = Arrays.copyOf(certificate, size);
            byte[] key = new X509CertificateHolder(encoded).getSubjectPublicKeyInfo().getEncoded();
            if (!Arrays.equals(key, keys.keys.getPublic().getEncoded())) {
                return BAD_PUBLIC_KEY;
            }
            keys.certificate = encoded;
            return 0;
        } catch (Exception e) {
            return BAD_DATA;
        }
    }

    public static int deleteKeyPair(String provName, int provType, String container) {
        return CONTAINERS.remove(container) == null ? BAD_KEYSET : 0;
    }

    /** The full names of the containers in the device's store. */
    public static java.util.List<String> storeContainers() {
        return new java.util.ArrayList<>(CONTAINERS.keySet());
    }

    /** The certificate installed in a container of the device's store, or null. */
    public static byte[] storeCertificate(String container) {
        Container keys = CONTAINERS.get(container);
        return keys == null ? null : keys.certificate;
    }

    /** The private key of a container of the device's store under its PIN, or null for no such container or a wrong PIN. */
    public static java.security.PrivateKey storeKey(String container, String pin) {
        Container keys = open(container, pin, new int[1]);
        return keys == null ? null : keys.keys.getPrivate();
    }

    private static Container open(String container, String pin, int[] result) {
        Container keys = CONTAINERS.get(container);
        result[0] = keys == null ? BAD_KEYSET : keys.pin.equals(pin) ? 0 : WRONG_PIN;
        return result[0] == 0 ? keys : null;
    }

    // ---- the service's side of the same formats

    /** A key blob: the key and its four flag bytes, sealed with a key derived from the password and the key id. */
    public static byte[] exportBlob(byte[] key, byte[] kid, byte[] password, byte[] flags) {
        try {
            byte[] plain = ByteBuffer.allocate(key.length + 4).put(key).put(flags, 0, 4).array();
            return aes(Cipher.ENCRYPT_MODE, passwordKey(password, kid), plain);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seals data for a transport public key: returns the ephemeral public key and the sealed data. */
    public static byte[][] wrapForTransport(byte[] transportPublicKey, byte[] data) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256, RANDOM);
            KeyPair ephemeral = generator.generateKeyPair();
            byte[] secret = agree(ephemeral, KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(transportPublicKey)));
            return new byte[][] {ephemeral.getPublic().getEncoded(), aes(Cipher.ENCRYPT_MODE, secret, data)};
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** HMAC with GOST R 34.11-2012 (256 bit), the wrapper's HMAC. */
    public static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HMACGOST3411-2012-256", BC);
            mac.init(new SecretKeySpec(key, "HMACGOST3411-2012-256"));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long register(Object key) {
        long handle = NEXT_HANDLE.getAndIncrement();
        HANDLES.put(handle, key);
        return handle;
    }

    private static byte[] agree(KeyPair own, PublicKey other) throws Exception {
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(own.getPrivate());
        agreement.doPhase(other, true);
        return java.security.MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret());
    }

    private static byte[] passwordKey(byte[] password, byte[] salt) throws Exception {
        char[] chars = new String(password, java.nio.charset.StandardCharsets.UTF_8).toCharArray();
        byte[] fullSalt = ByteBuffer.allocate(salt.length + 8).put(salt).put("ckeyblob".getBytes()).array();
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(chars, fullSalt, 10000, 256)).getEncoded();
    }

    /** AES-256-GCM; the 12-byte nonce leads the sealed data. */
    private static byte[] aes(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        if (mode == Cipher.ENCRYPT_MODE) {
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            return ByteBuffer.allocate(12 + cipher.getOutputSize(data.length)).put(iv).put(cipher.doFinal(data)).array();
        }
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, data, 0, 12));
        return cipher.doFinal(data, 12, data.length - 12);
    }
}
