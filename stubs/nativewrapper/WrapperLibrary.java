// Stand-in for the SDK's native library "wrapper" (NativeLibraryWrapper's native methods), written in
// Java on the JDK and BouncyCastle: key handles in memory, an EC transport key, password-protected key
// blobs (PBKDF2 + AES-GCM), GOST R 34.11-2012 HMAC, and key containers as the CSP serves them: the
// device's local store (kept in memory per container name, each a GOST R 34.10-2012 key pair under its
// PIN, which makes a key, signs a certificate request (PKCS#10) with it and takes the certificate issued
// for it) and, for names starting with SCARD\, the containers on a plugged-in token's card (TokenCards).
// An opened container (PIN checked as the CSP checks it) signs CMS SignedData (GOST R 34.11-2012 /
// 34.10-2012, with its installed certificate) and opens CMS EnvelopedData sealed for its certificate
// (VKO GOST R 34.10-2012 key agreement, GOST 28147 CryptoPro key wrap and content); the CMS is built
// here with BouncyCastle, the key operations run where the key is (KeyContainer). CryptoKey two-party
// contexts answer NTE_NOT_SUPPORTED. On Robolectric a shadow of NativeLibraryWrapper hands each native
// call to the method of the same name here.
package nativewrapper;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.cryptopro.Gost2814789EncryptedKey;
import org.bouncycastle.asn1.cryptopro.Gost2814789KeyWrapParameters;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.KeyAgreeRecipient;
import org.bouncycastle.cms.KeyAgreeRecipientId;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.RecipientOperator;
import org.bouncycastle.cms.SignerInfoGeneratorBuilder;
import org.bouncycastle.crypto.agreement.ECVKOAgreement;
import org.bouncycastle.crypto.digests.GOST3411_2012_256Digest;
import org.bouncycastle.crypto.io.DigestOutputStream;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.params.ParametersWithUKM;
import org.bouncycastle.crypto.signers.ECGOST3410Signer;
import org.bouncycastle.crypto.util.PrivateKeyFactory;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.bouncycastle.jcajce.spec.GOST28147WrapParameterSpec;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECNamedCurveGenParameterSpec;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.operator.InputDecryptor;
import org.bouncycastle.operator.RuntimeOperatorException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.bouncycastle.util.BigIntegers;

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
    /** SCARD_W_CARD_NOT_AUTHENTICATED: no PIN given for a container that has one. */
    public static final int PIN_REQUIRED = 0x8010002A;
    /** SCARD_E_NO_SUCH_CERTIFICATE: no certificate in the container. */
    public static final int NO_CERTIFICATE = 0x8010002C;
    /** The status of a finished listKeys. */
    public static final int LIST_DONE = 259;
    /** The full name of a container in the device's store. */
    static final String STORE_PREFIX = "\\\\.\\HDIMAGE\\";
    /** The full name of a container on a token's card. */
    static final String CARD_PREFIX = "SCARD\\";
    private static final String SIGNATURE = "GOST3411-2012-256WITHECGOST3410-2012-256";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();
    private static final Map<String, Container> CONTAINERS = new ConcurrentHashMap<>();

    /** A key container of the device's store: its key pair, the PIN that opens it, the certificate installed in it. */
    private static final class Container implements KeyContainer {
        final String name;
        final KeyPair keys;
        final String pin;
        byte[] certificate;

        Container(String name, KeyPair keys, String pin) {
            this.name = name;
            this.keys = keys;
            this.pin = pin == null ? "" : pin;
        }

        @Override
        public String name() {
            return name;
        }

        @Override
        public byte[] certificate() {
            return certificate;
        }

        /** Signs as BouncyCastle's GOST R 34.10-2012 signature does: s then r, 32 bytes each. */
        @Override
        public byte[] signDigest(byte[] digest) throws Failure {
            ECGOST3410Signer signer = new ECGOST3410Signer();
            signer.init(true, new ParametersWithRandom(privateKey(), RANDOM));
            BigInteger[] rs = signer.generateSignature(digest);
            return ByteBuffer.allocate(64).put(BigIntegers.asUnsignedByteArray(32, rs[1]))
                    .put(BigIntegers.asUnsignedByteArray(32, rs[0])).array();
        }

        @Override
        public byte[] agree(SubjectPublicKeyInfo sender, byte[] ukm) throws Failure {
            try {
                ECVKOAgreement agreement = new ECVKOAgreement(new GOST3411_2012_256Digest());
                agreement.init(new ParametersWithUKM(privateKey(), ukm));
                return agreement.calculateAgreement(PublicKeyFactory.createKey(sender));
            } catch (Failure e) {
                throw e;
            } catch (Exception e) {
                throw new Failure(BAD_DATA);
            }
        }

        @Override
        public void close() {
        }

        private ECPrivateKeyParameters privateKey() throws Failure {
            try {
                return (ECPrivateKeyParameters) PrivateKeyFactory.createKey(keys.getPrivate().getEncoded());
            } catch (Exception e) {
                throw new Failure(BAD_DATA);
            }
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
            CONTAINERS.put(name, new Container(name, generator.generateKeyPair(), pin));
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
        try {
            Container keys = store(container, pin);
            CertificationRequestInfo info = CertificationRequestInfo.getInstance(Arrays.copyOf(template, templateSize));
            JcaPKCS10CertificationRequestBuilder builder = new JcaPKCS10CertificationRequestBuilder(info.getSubject(), keys.keys.getPublic());
            if (info.getAttributes() != null) {
                for (var attribute : info.getAttributes()) {
                    var a = org.bouncycastle.asn1.pkcs.Attribute.getInstance(attribute);
                    builder.addAttribute(a.getAttrType(), a.getAttributeValues());
                }
            }
            result[0] = 0;
            return builder.build(new JcaContentSignerBuilder(SIGNATURE).setProvider(BC)
                    .build(keys.keys.getPrivate())).getEncoded();
        } catch (Exception e) {
            result[0] = status(e);
            return null;
        }
    }

    /** Keeps the certificate in the container when it is issued for the container's key. */
    public static int installCertificate(String provName, int provType, String container, String pin, byte[] certificate, int size) {
        try {
            Container keys = store(container, pin);
            byte[] encoded = Arrays.copyOf(certificate, size);
            byte[] key = new X509CertificateHolder(encoded).getSubjectPublicKeyInfo().getEncoded();
            if (!Arrays.equals(key, keys.keys.getPublic().getEncoded())) {
                return BAD_PUBLIC_KEY;
            }
            keys.certificate = encoded;
            return 0;
        } catch (Exception e) {
            return status(e);
        }
    }

    public static int deleteKeyPair(String provName, int provType, String container) {
        return CONTAINERS.remove(container) == null ? BAD_KEYSET : 0;
    }

    /** Opens a container under its PIN; its two handles both stand for it until closeContainer. */
    public static int openContainer(String provName, int provType, String container, String pin, long[] handles) {
        try {
            KeyContainer opened = open(container, pin);
            handles[0] = register(opened);
            handles[1] = register(opened);
            return 0;
        } catch (KeyContainer.Failure e) {
            return e.status;
        }
    }

    public static void closeContainer(long provider, long key) {
        Object opened = HANDLES.remove(provider);
        HANDLES.remove(key);
        if (opened instanceof KeyContainer) {
            ((KeyContainer) opened).close();
        }
    }

    /** The names of the store's containers and of those on the cards of the plugged-in tokens. */
    public static String[] listKeys(String provName, int provType, int[] status) {
        List<String> names = new ArrayList<>(CONTAINERS.keySet());
        names.addAll(TokenCards.list());
        status[0] = LIST_DONE;
        return names.toArray(new String[0]);
    }

    /** The certificate installed in a container (read without opening it). */
    public static byte[] getCertificate(String provName, int provType, String container, String pin, int[] status) {
        try {
            byte[] certificate;
            if (container.startsWith(CARD_PREFIX)) {
                certificate = TokenCards.certificate(container, pin);
            } else {
                Container keys = CONTAINERS.get(container);
                if (keys == null) {
                    throw new KeyContainer.Failure(BAD_KEYSET);
                }
                certificate = keys.certificate;
            }
            if (certificate == null) {
                throw new KeyContainer.Failure(NO_CERTIFICATE);
            }
            status[0] = 0;
            return certificate;
        } catch (KeyContainer.Failure e) {
            status[0] = e.status;
            return null;
        }
    }

    /**
     * CMS SignedData of the data, detached or with the data in it: signed with the opened container's key (GOST R
     * 34.10-2012 over GOST R 34.11-2012, 256 bit), the signer and the one certificate in it being the container's own.
     */
    public static byte[] signCms(long provider, long key, boolean detached, byte[] data, int length, int[] status) {
        try {
            KeyContainer container = opened(provider);
            X509CertificateHolder certificate = certificate(container);
            CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
            generator.addSignerInfoGenerator(new SignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().setProvider(BC).build())
                    .build(new ContainerSigner(container), certificate));
            generator.addCertificate(certificate);
            byte[] signature = generator.generate(new CMSProcessableByteArray(Arrays.copyOf(data, length)), !detached).getEncoded();
            status[0] = 0;
            return signature;
        } catch (Exception e) {
            status[0] = status(e);
            return null;
        }
    }

    /**
     * The content of CMS EnvelopedData sealed for the opened container's certificate: a key agreement recipient
     * (VKO GOST R 34.10-2012 with the container's key, GOST 28147 CryptoPro key wrap), GOST 28147 content encryption.
     */
    public static byte[] decryptCms(long provider, long key, byte[] data, int length, int[] error) {
        try {
            KeyContainer container = opened(provider);
            X509CertificateHolder certificate = certificate(container);
            RecipientInformation recipient = new CMSEnvelopedData(Arrays.copyOf(data, length)).getRecipientInfos()
                    .get(new KeyAgreeRecipientId(certificate.getIssuer(), certificate.getSerialNumber()));
            if (recipient == null) {
                throw new KeyContainer.Failure(BAD_DATA);
            }
            byte[] content = recipient.getContent(new ContainerRecipient(container, certificate.getSubjectPublicKeyInfo().getAlgorithm()));
            error[0] = 0;
            return content;
        } catch (Exception e) {
            error[0] = status(e);
            return null;
        }
    }

    /** The full names of the containers in the device's store. */
    public static List<String> storeContainers() {
        return new ArrayList<>(CONTAINERS.keySet());
    }

    /** The certificate installed in a container of the device's store, or null. */
    public static byte[] storeCertificate(String container) {
        Container keys = CONTAINERS.get(container);
        return keys == null ? null : keys.certificate;
    }

    /** The private key of a container of the device's store under its PIN, or null for no such container or a wrong PIN. */
    public static java.security.PrivateKey storeKey(String container, String pin) {
        try {
            return store(container, pin).keys.getPrivate();
        } catch (KeyContainer.Failure e) {
            return null;
        }
    }

    /** A container of the store, or (SCARD\ names) of a token's card, opened under the PIN. */
    private static KeyContainer open(String container, String pin) throws KeyContainer.Failure {
        return container.startsWith(CARD_PREFIX) ? TokenCards.open(container, pin) : store(container, pin);
    }

    /** A container of the device's store, with its PIN checked as the CSP checks it. */
    private static Container store(String container, String pin) throws KeyContainer.Failure {
        Container keys = CONTAINERS.get(container);
        if (keys == null) {
            throw new KeyContainer.Failure(BAD_KEYSET);
        }
        if ((pin == null || pin.isEmpty()) && !keys.pin.isEmpty()) {
            throw new KeyContainer.Failure(PIN_REQUIRED);
        }
        if (!keys.pin.equals(pin == null ? "" : pin)) {
            throw new KeyContainer.Failure(WRONG_PIN);
        }
        return keys;
    }

    private static KeyContainer opened(long handle) throws KeyContainer.Failure {
        Object opened = HANDLES.get(handle);
        if (!(opened instanceof KeyContainer)) {
            throw new KeyContainer.Failure(BAD_DATA);
        }
        return (KeyContainer) opened;
    }

    private static X509CertificateHolder certificate(KeyContainer container) throws Exception {
        byte[] certificate = container.certificate();
        if (certificate == null) {
            throw new KeyContainer.Failure(NO_CERTIFICATE);
        }
        return new X509CertificateHolder(certificate);
    }

    /** The CSP status behind a failure: a container's refusal as it is, anything else NTE_BAD_DATA. */
    private static int status(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof KeyContainer.Failure) {
                return ((KeyContainer.Failure) t).status;
            }
        }
        return BAD_DATA;
    }

    /** Signs the CMS signed attributes: their GOST R 34.11-2012 digest, signed where the container's key is. */
    private static final class ContainerSigner implements ContentSigner {
        private final KeyContainer container;
        private final GOST3411_2012_256Digest digest = new GOST3411_2012_256Digest();

        ContainerSigner(KeyContainer container) {
            this.container = container;
        }

        @Override
        public AlgorithmIdentifier getAlgorithmIdentifier() {
            return new DefaultSignatureAlgorithmIdentifierFinder().find(SIGNATURE);
        }

        @Override
        public OutputStream getOutputStream() {
            return new DigestOutputStream(digest);
        }

        @Override
        public byte[] getSignature() {
            byte[] hash = new byte[digest.getDigestSize()];
            digest.doFinal(hash, 0);
            try {
                return container.signDigest(hash);
            } catch (KeyContainer.Failure e) {
                throw new RuntimeOperatorException("the container did not sign", e);
            }
        }
    }

    /** The recipient of a key agreement: the key-encryption key agreed by the container, the content key unwrapped with it. */
    private static final class ContainerRecipient implements KeyAgreeRecipient {
        private final KeyContainer container;
        private final AlgorithmIdentifier keyAlgorithm;

        ContainerRecipient(KeyContainer container, AlgorithmIdentifier keyAlgorithm) {
            this.container = container;
            this.keyAlgorithm = keyAlgorithm;
        }

        @Override
        public AlgorithmIdentifier getPrivateKeyAlgorithmIdentifier() {
            return keyAlgorithm;
        }

        @Override
        public RecipientOperator getRecipientOperator(AlgorithmIdentifier keyEncryption, AlgorithmIdentifier contentEncryption,
                                                      SubjectPublicKeyInfo sender, ASN1OctetString ukm, byte[] encryptedKey) throws CMSException {
            try {
                AlgorithmIdentifier wrap = AlgorithmIdentifier.getInstance(keyEncryption.getParameters());
                Gost2814789KeyWrapParameters wrapParameters = Gost2814789KeyWrapParameters.getInstance(wrap.getParameters());
                Gost2814789EncryptedKey wrapped = Gost2814789EncryptedKey.getInstance(encryptedKey);
                Cipher unwrap = Cipher.getInstance(wrap.getAlgorithm().getId(), BC);
                unwrap.init(Cipher.UNWRAP_MODE, new SecretKeySpec(container.agree(sender, ukm.getOctets()), "GOST28147"),
                        new GOST28147WrapParameterSpec(wrapParameters.getEncryptionParamSet(), ukm.getOctets()));
                Key contentKey = unwrap.unwrap(org.bouncycastle.util.Arrays.concatenate(wrapped.getEncryptedKey(), wrapped.getMacKey()),
                        "GOST28147", Cipher.SECRET_KEY);
                AlgorithmParameters parameters = AlgorithmParameters.getInstance(contentEncryption.getAlgorithm().getId(), BC);
                parameters.init(contentEncryption.getParameters().toASN1Primitive().getEncoded());
                Cipher cipher = Cipher.getInstance(contentEncryption.getAlgorithm().getId(), BC);
                cipher.init(Cipher.DECRYPT_MODE, contentKey, parameters);
                return new RecipientOperator(new InputDecryptor() {
                    @Override
                    public AlgorithmIdentifier getAlgorithmIdentifier() {
                        return contentEncryption;
                    }

                    @Override
                    public InputStream getInputStream(InputStream in) {
                        return new CipherInputStream(in, cipher);
                    }
                });
            } catch (Exception e) {
                throw new CMSException("the content key was not recovered", e);
            }
        }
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
