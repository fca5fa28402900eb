/*
 * Acts as a private-key recipient for GOST key agreement. It reports the key's algorithm
 * identifier, with 2012 exchange parameter OIDs replaced by their signature counterparts, and
 * builds a GostKeyAgreementDecryptor for each recipient. The private key, content context and
 * options held by the parent class are passed unchanged to each decryptor.
 */
package ru.ZalteVio.CAdES.envelope.keyagreement;

import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import java.security.PrivateKey;

import ru.ZalteVio.CAdES.envelope.EnvelopedContentContext;
import ru.ZalteVio.CAdES.envelope.EnvelopedOptions;
import ru.ZalteVio.CAdES.exception.EnvelopedException;
import ru.ZalteVio.JCP.ASN.PKIX1Explicit88.AlgorithmIdentifier;
import ru.ZalteVio.JCP.Key.InternalGostPrivateKey;
import ru.ZalteVio.JCP.Key.PrivateKeyInterface;
import ru.ZalteVio.JCP.params.AlgIdInterface;
import ru.ZalteVio.JCP.params.AlgIdSpec;

import unnamed.Asn1BerDecoder;
import unnamed.AlgorithmIdentifierWrapper;
import unnamed.RecipientInfoData;
import unnamed.RecipientPublicKeyInfo;
import unnamed.Asn1Sequence;
import unnamed.ExceptionThrower;
import unnamed.RecipientOperatorWrapper;
import unnamed.KeyAgreementRecipientInfo;

public final class GostKeyAgreementRecipientInfo 
    extends ru.ZalteVio.CAdES.envelope.PrivateKeyRecipient
    implements KeyAgreementRecipientInfo
{
    public GostKeyAgreementRecipientInfo(final PrivateKey        key,
                                         final EnvelopedContentContext contentContext,
                                         EnvelopedOptions options)
    {
        super(key, contentContext, options);
    }

    /**
     * Reads the algorithm identifier from the parameters of the key's spec. A key that is not an
     * InternalGostPrivateKey, or whose spec or parameters have another type, fails a cast and ends
     * in the runtime exception below.
     */
    public AlgorithmIdentifierWrapper getPrivateKeyAlgorithmIdentifier()
    {
        try
        {
            final InternalGostPrivateKey internalKey = (InternalGostPrivateKey)privateKey;
            final PrivateKeyInterface privateKeyInterface = (PrivateKeyInterface)internalKey.getSpec();
            final AlgIdInterface algIdInterface = (AlgIdInterface)privateKeyInterface.getParams();
            final AlgorithmIdentifier algorithmIdentifier = (AlgorithmIdentifier)algIdInterface.getDecoded();
            Asn1ObjectIdentifier alg;

            // The 2012-256 and 2012-512 exchange OIDs are replaced by the matching signature OIDs;
            // any other OID is encoded as it is.
            if (algIdInterface.getOID().equals(AlgIdSpec.OID_PARAMS_EXC_2012_256)) {
                alg = new Asn1ObjectIdentifier(AlgIdSpec.OID_PARAMS_SIG_2012_256
                        .value);
                algorithmIdentifier.algorithm = alg;
            } else if (algIdInterface.getOID().equals(AlgIdSpec.OID_PARAMS_EXC_2012_512)) {
                alg = new Asn1ObjectIdentifier(AlgIdSpec.OID_PARAMS_SIG_2012_512
                        .value);
                algorithmIdentifier.algorithm = alg;
            }
            // The identifier is BER-encoded and then read back through Asn1BerDecoder to get the
            // Asn1Sequence that AlgorithmIdentifierWrapper.getInstance takes.
            Asn1BerEncodeBuffer asn1os = new Asn1BerEncodeBuffer();
            algorithmIdentifier.encode(asn1os);
            final byte[] encoded = asn1os.getMsgCopy();
            final Asn1BerDecoder berDecoder = new Asn1BerDecoder(encoded);
            Asn1Sequence derEncoded;
            try
            {
                derEncoded = (Asn1Sequence)berDecoder.readObject();
            }
            finally
            {
                // The decoder is closed even if readObject throws.
                berDecoder.close();
            }
            
            return AlgorithmIdentifierWrapper.getInstance(derEncoded);
        }
        catch (Exception e)
        {
            // Any exception is passed on with this message as its cause's context; the return
            // after it is reached only if that call returns normally.
            ExceptionThrower.throwRuntimeCause("Invalid recipient public key parameters", e);
            return null;
        }
    }
    
    public RecipientOperatorWrapper getRecipientOperator(
                                   AlgorithmIdentifierWrapper keyAlgorithmIdentifier,
                                   AlgorithmIdentifierWrapper contentAlgorithmIdentifier,
                                   RecipientPublicKeyInfo pubKeyInfo,
                                   RecipientInfoData recipInfoData,
                                   byte[] encryptedKey)
        throws EnvelopedException
    {
        // Each call builds a new decryptor, so key agreement, unwrapping and cipher setup all
        // happen right here, and their failures surface from this method as EnvelopedException.
        return new RecipientOperatorWrapper(new GostKeyAgreementDecryptor(privateKey,
                                                     keyAlgorithmIdentifier,
                                                     contentAlgorithmIdentifier,
                                                     pubKeyInfo,
                                                     recipInfoData,
                                                     encryptedKey,
                                                     contentContext,
                                                     options));
    }
}
