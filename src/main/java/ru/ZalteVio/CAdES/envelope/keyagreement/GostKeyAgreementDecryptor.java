/*
 * Builds the decrypting side of a GOST key-agreement recipient. The constructor derives a
 * key-encryption key by agreeing the recipient's private key with the sender's public key. It then
 * unwraps the content-encryption key with it and sets up a content cipher in decrypt mode, chosen
 * by the content algorithm OID. All of this runs at construction, so getInputStream only wraps a
 * stream around the ready cipher. The agreed key, the parsed public key and, when it was copied,
 * the original unwrapped key are cleared in finally whether setup succeeds or fails.
 */
package ru.ZalteVio.CAdES.envelope.keyagreement;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;

import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;

import ru.ZalteVio.AdES.AdESConfig;
import ru.ZalteVio.CAdES.envelope.EnvelopedAlgorithms;
import ru.ZalteVio.CAdES.envelope.EnvelopedContentContext;
import ru.ZalteVio.CAdES.envelope.EnvelopedOptions;
import ru.ZalteVio.CAdES.exception.EnvelopedException;
import ru.ZalteVio.JCP.ASN.Gost28147_89_EncryptionSyntax.Gost28147_89_Parameters;
import ru.ZalteVio.JCP.ASN.Gost28147_89_EncryptionSyntax.Gost3412_15_Encryption_Parameters;
import ru.ZalteVio.JCP.ASN.GostR3410_EncryptionSyntax.GostR3410_12_KEG_Parameters;
import ru.ZalteVio.JCP.Key.SpecKey;
import ru.ZalteVio.JCP.params.CryptParamsSpec;
import ru.ZalteVio.JCP.params.G3412ParamsSpec;
import ru.ZalteVio.JCP.params.Kexp15ParamsSpec;
import ru.ZalteVio.JCP.params.OID;
import ru.ZalteVio.JCP.params.OmacParamsSpec;
import ru.ZalteVio.JCP.spec.GostCipherSpec;
import ru.ZalteVio.JCP.tools.Array;

import unnamed.AlgorithmIdentifierWrapper;
import unnamed.AlgorithmName;
import unnamed.Asn1Primitive;
import unnamed.Asn1Sequence;
import unnamed.KeyClearingCipherStream;
import unnamed.RecipientDecryptor;
import unnamed.RecipientInfoData;
import unnamed.RecipientPublicKeyInfo;

public final class GostKeyAgreementDecryptor
    implements RecipientDecryptor,
               EnvelopedAlgorithms
{
    /**
     * Content-encryption key the cipher was set up with: the unwrapped key itself, or its
     * LOCAL_CONTEXT copy when copying applies; read through getSecretKey.
     */
    private final SecretKey secretKey;
    
    /**
     * Content cipher, already in DECRYPT_MODE once the constructor returns; handed to every stream
     * built by getInputStream.
     */
    private final Cipher    cipher;
    
    /**
     * The key-transport algorithm identifier exactly as passed in, returned unchanged by
     * getAlgorithmIdentifier.
     */
    private final AlgorithmIdentifierWrapper algorithmIdentifier;
    
    public GostKeyAgreementDecryptor(
                        PrivateKey key,
                        AlgorithmIdentifierWrapper keyAlgorithmIdentifier,
                        AlgorithmIdentifierWrapper contentAlgorithmIdentifier,
                        RecipientPublicKeyInfo pubKeyInfo,
                        RecipientInfoData recipInfoData,
                        byte[] encryptedKey,
                        EnvelopedContentContext context,
                        EnvelopedOptions options)
        throws EnvelopedException
    {
        algorithmIdentifier = keyAlgorithmIdentifier;
        
        // These three keys are declared outside the try so that finally can clear whichever of
        // them were created before a failure.
        SecretKey agreeKek = null;
        PublicKey tmpPubKey = null;
        SecretKey cek = null;
        // Copying is on if either the global constant or the options' CSP setting asks for it;
        // null options fall back to the constant alone.
        boolean copyToLocalContext =
                COPY_SECRET_KEY_TO_LOCAL_CONTEXT ||
                (options != null &&
                 options.csp().isCopySecretKeyToLocalContext());

        try
        {
            // По умолчанию используем ключ ГОСТ 28147-89 для экспорта.
            String tr = "GOST28147/SIMPLE_EXPORT/NoPadding";
            // kekAlg names the key generated by the agreement, so it has to belong to the same
            // cipher family as the unwrap transformation tr.
            String kekAlg = "GOST28147";
            String keyAlgorithmName = keyAlgorithmIdentifier.algorithm.getId();
            // The cast expects the parameters to be a SEQUENCE; any other shape throws, and the
            // catch below turns that into an EnvelopedException.
            Asn1Sequence keyParams = (Asn1Sequence)keyAlgorithmIdentifier.parameters.toASN1Primitive();
            
            byte[] ukm = recipInfoData.ukm;
            
            // В зависимости от алгоритма экспорта ключа
            // будем использовать разную длину первой части параметров Kexp15
            int cekSize = 0;
            
            // Предварительно настроим ключ для шифрования.
            if (keyAlgorithmName.equals(KEXP_15_MAGMA.getId()))
            {
                tr = "GOST3412_2015_M/KEXP_2015_M_EXPORT/NoPadding";
                kekAlg = "GOST3412_2015_M";
                // Only half of cekSize is used, as the length of R1: 4 bytes for Magma.
                cekSize = 8;
            }
            else if (keyAlgorithmName.equals(KEXP_15_KUZNYECHIK.getId()))
            {
                tr = "GOST3412_2015_K/KEXP_2015_K_EXPORT/NoPadding";
                kekAlg = "GOST3412_2015_K";
                // For Kuznyechik, half of 16 gives an 8-byte R1.
                cekSize = 16;
            }
            
            AlgorithmParameterSpec keyParamSpec = null;
            IvParameterSpec ivSpec = null;

            // In the KEXP 2015 branch the key parameters decode as KEG parameters, and their
            // algorithm OID has to match the size of the recipient key.
            if (keyAlgorithmName.equals(KEXP_15_MAGMA.getId()) ||
                keyAlgorithmName.equals(KEXP_15_KUZNYECHIK.getId()))
            {
                Asn1BerDecodeBuffer asn1_buf = new Asn1BerDecodeBuffer(keyParams.getEncoded());
                GostR3410_12_KEG_Parameters asn1_KEG_params = new GostR3410_12_KEG_Parameters();
                asn1_KEG_params.decode(asn1_buf);
                asn1_buf.reset();
                OID kegOid = new OID(asn1_KEG_params.algorithm.value);

                // Определим алгоритм соглашения о ключе по типу закрытого ключа получателя
                String pvktype = key.getAlgorithm();
                
                // 512-bit keys accept only KEG_2012_512 and 256-bit keys only KEG_2012_256. Any
                // other private key algorithm is rejected.
                switch (pvktype)
                {
                case "GOST3410DH_2012_512":
                case "GOST3410_2012_512":
                    if (!kegOid.toString().equals(EnvelopedAlgorithms.KEG_2012_512.toString()))
                        throw new EnvelopedException("Invalid KEG algorithm");
                    break;
                case "GOST3410DH_2012_256":
                case "GOST3410_2012_256":
                    if (!kegOid.toString().equals(EnvelopedAlgorithms.KEG_2012_256.toString()))
                        throw new EnvelopedException("Invalid KEG algorithm");
                    break;
                default:
                    throw new EnvelopedException("Unsupported KEG algorithm");
                }

                // Первые 16 байт UKM в обратном порядке служат синхропосылкой
                if (ukm.length == 32) {
                    // The UKM must be exactly 32 bytes; any other length throws
                    // InvalidKeyException, which the catch wraps. The reversal maps ukm[15] to
                    // ukm_r[0] and ukm[0] to ukm_r[15].
                    byte[] ukm_r = new byte[16];
                    for(int i = 0; i < 16; i++)ukm_r[i] = ukm[15-i];
                    ivSpec = new IvParameterSpec(ukm_r);
                }
                else throw new InvalidKeyException("Invalid UKM length");

                // получаем из ukm значение R
                byte[] kegR1 = new byte[cekSize/2];
                // R1 is taken from offset 24: bytes 24..27 for Magma, 24..31 for Kuznyechik.
                Array.copy(ukm, 24, kegR1, 0, cekSize/2);
                byte[] kegR2 = null;
                // Only 256-bit keys pass R2, from UKM bytes 16..23; for 512-bit keys it stays
                // null.
                if (pvktype.equalsIgnoreCase("GOST3410DH_2012_256") ||
                	pvktype.equalsIgnoreCase("GOST3410_2012_256")) {
                	// Передаем дополнительное значение R2
                	kegR2 = new byte[8];
                	Array.copy(ukm, 16, kegR2, 0, 8);
                }
                keyParamSpec = new Kexp15ParamsSpec(kegR1, kegR2);
            }
            else
            {
                // In the GOST 28147-89 branch, element 0 names the export algorithm and element 1
                // is a sequence whose first element is the parameter-set OID.
                Asn1Primitive algorithmName = (AlgorithmName)keyParams.getObjectAt(0);
                AlgorithmName keyParamSet =
                    (AlgorithmName)((Asn1Sequence)keyParams.getObjectAt(1)).getObjectAt(0);
                OID keyOid = new OID(keyParamSet.getId());
                
                // Any export algorithm other than SIMPLE_EXPORT switches the transformation to
                // PRO_EXPORT.
                if (!algorithmName.isEqualTo(SIMPLE_EXPORT_ALGORITHM))
                {
                    tr = "GOST28147/PRO_EXPORT/NoPadding";
                }
                // Here the whole UKM serves as the agreement IV, and its length is not checked.
                ivSpec = new IvParameterSpec(ukm);
                keyParamSpec = CryptParamsSpec.getInstance(keyOid);
            }
            
            String provider = AdESConfig.getDefaultEncryptionProvider();
            // The unwrap cipher is created now but initialised only after the agreement has
            // produced the KEK.
            Cipher kekCipher = Cipher.getInstance(tr, provider);

            byte[] encodedPublicKey = pubKeyInfo.getEncoded();
            String pubKeyTr = pubKeyInfo.algorithmIdentifier.algorithm.getId();
            // The public key factory comes from the digest-signature provider, while the cipher
            // and the agreement use the encryption provider.
            KeyFactory factory =
                    KeyFactory.getInstance(pubKeyTr,
                                           AdESConfig.getDefaultDigestSignatureProvider());
            X509EncodedKeySpec x509spec = new X509EncodedKeySpec(encodedPublicKey);
            tmpPubKey = factory.generatePublic(x509spec);
            
            // The agreement uses the private key's algorithm name, with the IV set up above: the
            // reversed 16 bytes for KEXP 2015, or the full UKM otherwise.
            KeyAgreement ka = KeyAgreement.getInstance(key.getAlgorithm(), provider);
            ka.init(key, ivSpec);
            ka.doPhase(tmpPubKey, true);
            agreeKek = ka.generateSecret(kekAlg);
            
            // Заполним параметры для шифрованного сообщения.
            String cipherOID = contentAlgorithmIdentifier.algorithm.getId();
            // The content parameters are re-encoded as DER so the ASN.1 classes below can decode
            // them.
            byte[] encodedParams = contentAlgorithmIdentifier.parameters.toASN1Primitive().getEncoded("DER");
            byte[] iv = null;
            OID gost28147ParamsOid = null;
            Asn1BerDecodeBuffer buffer = new Asn1BerDecodeBuffer(encodedParams);

            // Разбираем параметры шифрования содержимого
            // в зависимости от алгоритма
            if( !cipherOID.equals(EnvelopedAlgorithms.KUZNYECHIK_CTR_ACPKM.getId()) &&
                !cipherOID.equals(EnvelopedAlgorithms.MAGMA_CTR_ACPKM.getId()) &&
                !cipherOID.equals(EnvelopedAlgorithms.KUZNYECHIK_CTR_ACPKM_OMAC.getId()) &&
                !cipherOID.equals(EnvelopedAlgorithms.MAGMA_CTR_ACPKM_OMAC.getId()))
            {
                // Every OID other than the four CTR-ACPKM ones is read as GOST 28147-89
                // parameters, giving the IV and the parameter-set OID.
                Gost28147_89_Parameters cipherParams = new Gost28147_89_Parameters();
                cipherParams.decode(buffer);
                buffer.reset();
                iv = cipherParams.iv.value;
                gost28147ParamsOid = new OID(cipherParams.encryptionParamSet.value);
            }
            else
            {
                // Для "Кузнечика" UKM длиннее, чем для "Магмы"
                int ivLength = 8;
                // The Kuznyechik variants use an ivLength of 16; the Magma ones keep 8.
                if (cipherOID.equals(EnvelopedAlgorithms.KUZNYECHIK_CTR_ACPKM.getId()) ||
                    cipherOID.equals(EnvelopedAlgorithms.KUZNYECHIK_CTR_ACPKM_OMAC.getId()))
                    ivLength = 16;
                Gost3412_15_Encryption_Parameters p_ctr =
                    new Gost3412_15_Encryption_Parameters();
                p_ctr.decode(buffer);
                buffer.reset();
                iv = p_ctr.ukm.value;
                // The expected UKM length is 8 plus half of ivLength: 12 bytes for Magma and 16
                // for Kuznyechik. A mismatch throws.
                if (iv.length != 8 + (ivLength >> 1))
                    throw new EnvelopedException("Invalid UKM length");
                // For the CTR modes the content OID itself fills the parameter OID slot; that
                // value feeds only the GOST 28147-89 spec below.
                gost28147ParamsOid = new OID(cipherOID);
            }

            byte[] wrappedCek = encryptedKey;
            // cekAlgorithm stays null for GOST 28147-89 content and is passed to unwrap that way.
            String cekAlgorithm = null;
            
            if( cipherOID.equals(EnvelopedAlgorithms.KUZNYECHIK_CTR_ACPKM.getId()) ||
                cipherOID.equals(EnvelopedAlgorithms.KUZNYECHIK_CTR_ACPKM_OMAC.getId()))
                cekAlgorithm = "GOST3412_2015_K";
            else if( cipherOID.equals(EnvelopedAlgorithms.MAGMA_CTR_ACPKM.getId()) ||
                cipherOID.equals(EnvelopedAlgorithms.MAGMA_CTR_ACPKM_OMAC.getId()))
                cekAlgorithm = "GOST3412_2015_M";

            // Расшифруем сеансовый ключ.
            kekCipher.init(Cipher.UNWRAP_MODE, agreeKek, keyParamSpec);
            // Unwrapping uses the KEK together with keyParamSpec, which holds the Kexp15 R values
            // or the 28147 parameter set.
            cek = (SecretKey)kekCipher.unwrap(wrappedCek, cekAlgorithm, Cipher.SECRET_KEY);

            // Under JCP, or when copying is off, the unwrapped key is used directly. Otherwise it
            // is translated into a LOCAL_CONTEXT key, and finally then clears the original.
            if (AdESConfig.isJCP() || !copyToLocalContext)
            {
                secretKey = cek;
            } else {
                // Копируем ключ в LOCAL_CONTEXT.
                SecretKeyFactory factory1 =
                    SecretKeyFactory.getInstance("LOCAL_CONTEXT",
                                                 provider);
                secretKey = factory1.translateKey(cek);
            }
            
            AlgorithmParameterSpec cipherParamSpec;

            // Инициализация дешифровщика

            // CTR ACPKM для "Кузнечика"
            if (cipherOID.equals(EnvelopedAlgorithms.KUZNYECHIK_CTR_ACPKM.getId()))
            {
                cipher = Cipher.getInstance(
                        "GOST3412_2015_K/CTR_ACPKM/NoPadding",
                        provider);
                cipherParamSpec = new G3412ParamsSpec(iv,
                        true);
            }
            // CTR ACPKM для "Магмы"
            else if (cipherOID.equals(EnvelopedAlgorithms.MAGMA_CTR_ACPKM.getId()))
            {
                cipher = Cipher.getInstance(
                        "GOST3412_2015_M/CTR_ACPKM/NoPadding",
                        provider);
                cipherParamSpec = new G3412ParamsSpec(iv,
                        true);
            }
            // OMAC_CTR для "Кузнечика"
            else if (cipherOID.equals(EnvelopedAlgorithms.KUZNYECHIK_CTR_ACPKM_OMAC.getId()))
            {
                cipher = Cipher.getInstance(
                        "GOST3412_2015_K/OMAC_CTR/NoPadding",
                        provider);
                // The OMAC variants also take the content context along with the IV.
                cipherParamSpec = new OmacParamsSpec(
                        context, iv, true);
            }
            // OMAC_CTR для "Магмы"
            else if (cipherOID.equals(EnvelopedAlgorithms.MAGMA_CTR_ACPKM_OMAC.getId()))
            {
                cipher = Cipher.getInstance(
                        "GOST3412_2015_M/OMAC_CTR/NoPadding",
                        provider);
                cipherParamSpec = new OmacParamsSpec(
                        context, iv, true);
            }
            // CFB для ГОСТ 28147-89
            else
            {
                // This is the fallback for every OID outside the four 2015 ones: GOST 28147 in CFB
                // mode with the IV and the parameter-set OID.
                cipher = Cipher.getInstance(
                 "GOST28147/CFB/NoPadding",
                 provider);
                cipherParamSpec = new GostCipherSpec(iv, gost28147ParamsOid);
            }
            // The trailing null is the SecureRandom argument of Cipher.init.
            cipher.init(Cipher.DECRYPT_MODE,
                        secretKey,
                        cipherParamSpec,
                        null);
        }
        catch(Exception e)
        {
            // Every setup failure, including a bad UKM length, a KEG mismatch or an unexpected
            // parameter shape, surfaces as this single EnvelopedException with the cause attached.
            throw new EnvelopedException("Input cipher initiation failed", e);
        }
        // Очистим согласованный ключ KEK, открытый ключ и,
        // при копировании в LOCAL_CONTEXT, исходный CEK.
        finally
        {
            // The casts require the provider's key objects to implement SpecKey.
            if(agreeKek != null) ((SpecKey)agreeKek).clear();
            if(tmpPubKey != null) ((SpecKey)tmpPubKey).clear();            
            // The original key is cleared only when a LOCAL_CONTEXT copy replaced it; in every
            // other case it is secretKey and still backs the cipher.
            if (!AdESConfig.isJCP() && copyToLocalContext && cek != null) ((SpecKey)cek).clear();
        }
    }

    /**
     * Static accessor for the content key, for callers that hold a decryptor.
     */
    public static SecretKey getSecretKey(GostKeyAgreementDecryptor decryptor)
    {
        return decryptor.secretKey;
    }

    public AlgorithmIdentifierWrapper getAlgorithmIdentifier() {
        return algorithmIdentifier;
    }

    @Override
    public InputStream getInputStream(InputStream inputStream)
    {
        // Every call wraps the same cipher object, which is not re-initialised here.
        return new KeyClearingCipherStream(this,
                                           inputStream,
                                           cipher,
                                           1);
    }
}
