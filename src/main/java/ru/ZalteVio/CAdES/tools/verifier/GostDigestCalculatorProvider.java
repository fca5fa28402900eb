/*
 * Hands out digest calculators whose OID comes from the requested algorithm identifier, or else
 * from the last one seen, or from the key's algorithm at construction. Each get call re-resolves
 * the provider for that OID. It returns a calculator whose stream either hashes the written bytes
 * through a MessageDigest or, in byte-array mode, only collects them so that the raw bytes become
 * the result. Results are cached per OID in a table shared by all calculators from this provider
 * and can be read later through getDigest(String).
 */
package ru.ZalteVio.CAdES.tools.verifier;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Hashtable;

import ru.ZalteVio.AdES.tools.AdESUtility;
import ru.ZalteVio.JCP.tools.AlgorithmUtility;

import org.bouncycastle.operator.DigestCalculator;
import org.bouncycastle.operator.DigestCalculatorProvider;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.OperatorCreationException;

public class GostDigestCalculatorProvider implements DigestCalculatorProvider {

    /**
     * Mutable across calls: each get with a usable OID overwrites it, so a later get with a null
     * algorithm reuses the previous OID.
     */
    private String digestOid = null;
    /**
     * Maps OID string to result bytes; once an OID has an entry, every calculator for that OID
     * returns the cached bytes whatever was written to it.
     */
    private final Hashtable digestCache;
    private String providerName;
    private final boolean byteArrayMode;
    private final boolean cacheEnabled;

    public GostDigestCalculatorProvider(Key key,
                                        String providerName){
        this(key, providerName, false);
    }

    public GostDigestCalculatorProvider(Key key,
                                        String providerName,
                                        boolean byteArrayMode){
        this(key, providerName, byteArrayMode, true);
    }

    public GostDigestCalculatorProvider(Key key,
                                        String providerName,
                                        boolean byteArrayMode,
                                        boolean cacheEnabled){
        digestCache = new Hashtable();
        if (key != null) {
            digestOid = AlgorithmUtility.keyAlgToDigestOid(key.getAlgorithm());
        }
        this.providerName = providerName;
        this.byteArrayMode = byteArrayMode;
        this.cacheEnabled = cacheEnabled;
        // Runs after providerName is assigned, because the correction starts from that name.
        correctProvider();
    }

    private void correctProvider() {
        // Without a known OID the provider name is left as given.
        if (digestOid != null) {
            providerName = AdESUtility.correctProviderByHashAlgorithm(
                    providerName,
                    digestOid);
        }
    }

    @Override
    public DigestCalculator get(final AlgorithmIdentifier algorithm)
            throws OperatorCreationException {
        try {
            final OutputStream digestStream;
            if (algorithm != null) {
                final ASN1ObjectIdentifier algorithmName = algorithm.getAlgorithm();
                if (algorithmName != null && algorithmName.getId() != null) {
                    digestOid = algorithmName.getId();
                }
            }
            correctProvider();
            // If no OID is known yet, building this identifier throws, and the catch below reports
            // it as OperatorCreationException.
            final AlgorithmIdentifier algId =
                    new AlgorithmIdentifier(
                            new ASN1ObjectIdentifier(digestOid),
                            algorithm != null ? algorithm.getParameters() : null);
            if(byteArrayMode) {
                digestStream = new ByteArrayOutputStream();
            } else{
                // Discards the written bytes, only the digest is kept
                class NullOutputStream extends OutputStream {
                    @Override
                    public void write(int b) {
                    }
                }

                // A null provider name falls back to the default JCA provider search.
                MessageDigest dig = (providerName == null) ?
                        MessageDigest.getInstance(digestOid) :
                        MessageDigest.getInstance(digestOid, providerName);
                NullOutputStream nos = new NullOutputStream();
                digestStream = new DigestOutputStream(nos, dig);
            }

            return new DigestCalculator() {
                public AlgorithmIdentifier getAlgorithmIdentifier() {
                    return algId;
                }

                public byte[] getDigest() {
                    String oid = getAlgorithmIdentifier().getAlgorithm().getId();
                    if (digestCache.containsKey(oid)) {
                        return (byte[]) digestCache.get(oid);
                    }
                    byte[] digest;
                    if(byteArrayMode){
                        ByteArrayOutputStream bas = (ByteArrayOutputStream)digestStream;
                        digest = bas.toByteArray();
                    } else {
                        DigestOutputStream dos = (DigestOutputStream) digestStream;
                        digest = dos.getMessageDigest().digest();
                    }
                    // With caching off, each digest-path call runs digest() again, which resets
                    // the MessageDigest, so only the first call reflects the written data.
                    if (cacheEnabled) {
                        digestCache.put(oid, digest);
                    }
                    return digest;
                }

                public OutputStream getOutputStream() {
                    return digestStream;
                }
            };
        } catch (Exception e) {
            throw new OperatorCreationException(e.getMessage(), e);
        }
    }

    /**
     * Looks up a cached result by OID string; returns null when none was stored, which is always
     * the case when caching is disabled.
     */
    public byte[] getDigest(String digest) {
        return (byte[]) digestCache.get(digest);
    }

}
