/*
 * Checks the local signing gateway against a key container that lives in the native library's
 * device store. storeContainer creates the container under a PIN and has the native library sign a
 * certificate request for the container's key. It then issues a certificate for that request from
 * a one-off GOST CA built with Bouncy Castle, and installs the certificate back into the
 * container. The test asks the gateway for CAdES-BES twice. With another PIN it expects
 * LocalSignError.WrongPin. With the container's PIN it expects a CMS whose signer matches the
 * certificate's serial and verifies over the data.
 */
package com.obrolio.core.data.localsign.hdimage

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obrolio.core.data.localsign.LocalSignError
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.util.Date
import kotlinx.coroutines.runBlocking
import nativewrapper.WrapperLibrary
import org.bouncycastle.asn1.DERSet
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.cert.X509v3CertificateBuilder
import org.bouncycastle.cms.CMSProcessableByteArray
import org.bouncycastle.cms.CMSSignedData
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.jce.spec.ECNamedCurveGenParameterSpec
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.pkcs.PKCS10CertificationRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing with a container of the device's store (HDIMAGE), put there as the office issue puts one. */
@RunWith(RobolectricTestRunner::class)
class HDImageLocalSignGatewayTest {
    /**
     * This provider instance is handed to each JCA and Bouncy Castle call, so the GOST algorithms
     * resolve without registering the provider globally.
     */
    private val bc = BouncyCastleProvider()

    @Test
    fun aWrongPinIsRefusedAsSuchAndTheContainersPinSignsACmsOfItsCertificate() = runBlocking {
        val certificate = storeContainer("hdimage-test", "12345678")
        val gateway = HDImageLocalSignGateway(HDImageContainerInstaller(ApplicationProvider.getApplicationContext<Context>(), false))
        val data = "ЭТрН-000001".toByteArray()

        // The key reference is "HDIMAGE|" plus the name storeContainer used. The assertion message
        // shows whatever came back instead of WrongPin.
        val refused = gateway.signCAdESBes("HDIMAGE|hdimage-test", "87654321", data).exceptionOrNull()
        assertTrue(refused.toString(), refused is LocalSignError.WrongPin)

        val signed = gateway.signCAdESBes("HDIMAGE|hdimage-test", "12345678", data).getOrThrow()
        // The signed data is given to CMSSignedData together with the signature bytes, so
        // verification runs over it. single() fails unless the CMS has exactly one signer.
        val signer = CMSSignedData(CMSProcessableByteArray(data), signed.signatureBytes).signerInfos.signers.single()
        assertEquals(certificate.serialNumber, signer.sid.serialNumber)
        assertTrue(signer.verify(JcaSimpleSignerInfoVerifierBuilder().setProvider(bc).build(certificate)))
    }

    /** A key made in the native store's container, its request signed there, a certificate for it from a test CA installed. */
    private fun storeContainer(name: String, pin: String): X509CertificateHolder {
        val status = IntArray(1)
        // status receives the native call's result code, and the returned container handle is what
        // the later native calls take.
        val container = WrapperLibrary.createKey(null, 80, true, name, pin, null, null, status)
        val generator = KeyPairGenerator.getInstance("ECGOST3410-2012", bc)
        // The CA key is on a GOST 2012 256-bit curve, which matches the GOST3411-2012-256
        // algorithm that later signs the certificate.
        generator.initialize(ECNamedCurveGenParameterSpec("Tc26-Gost-3410-12-256-paramSetA"))
        val ca = generator.generateKeyPair()
        // The template's public key is not what gets certified: the certificate below takes
        // subject and key from the request the native library returns.
        val template = CertificationRequestInfo(X500Name("CN=Иванов Иван Иванович"), SubjectPublicKeyInfo.getInstance(ca.public.encoded), DERSet()).encoded
        val request = PKCS10CertificationRequest(WrapperLibrary.signCertificateRequest(null, 80, container, pin, template, template.size, status))
        val now = System.currentTimeMillis()
        // The serial is the current time in milliseconds. Validity runs from a minute back to a
        // day ahead, so the certificate is already valid when the test signs.
        val certificate = X509v3CertificateBuilder(X500Name("CN=Тестовый УЦ"), BigInteger.valueOf(now), Date(now - 60_000), Date(now + 86_400_000),
            request.subject, request.subjectPublicKeyInfo)
            .build(JcaContentSignerBuilder("GOST3411-2012-256WITHECGOST3410-2012-256").setProvider(bc).build(ca.private))
        // A zero result from installCertificate counts as success. The holder returned here is
        // what the test compares serials and verifies against.
        assertEquals(0, WrapperLibrary.installCertificate(null, 80, container, pin, certificate.encoded, certificate.encoded.size))
        return certificate
    }
}
