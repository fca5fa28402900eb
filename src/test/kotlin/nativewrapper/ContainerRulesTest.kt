package nativewrapper

import backend.BackendServer
import backend.Session
import backend.User
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.Date
import org.bouncycastle.asn1.DERSet
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo
import org.bouncycastle.asn1.rosstandart.RosstandartObjectIdentifiers
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.cert.X509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.pkcs.PKCS10CertificationRequest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The device store's containers refuse as the CSP does; what the backend seals for a certificate opens only with its key. */
class ContainerRulesTest {
    private val status = IntArray(1)

    @Test
    fun storeContainerRefusesAWrongOrMissingPinAnUnknownNameAndSigningWithoutACertificate() {
        val name = WrapperLibrary.createKey(null, 80, false, "rules-pin", "1234", null, null, status)
        val handles = LongArray(2)

        assertEquals(WrapperLibrary.WRONG_PIN, WrapperLibrary.openContainer(null, 80, name, "4321", handles))
        assertEquals(WrapperLibrary.PIN_REQUIRED, WrapperLibrary.openContainer(null, 80, name, null, handles))
        assertEquals(WrapperLibrary.PIN_REQUIRED, WrapperLibrary.openContainer(null, 80, name, "", handles))
        assertEquals(WrapperLibrary.BAD_KEYSET, WrapperLibrary.openContainer(null, 80, "\\\\.\\HDIMAGE\\none", "1234", handles))
        assertEquals(0, WrapperLibrary.openContainer(null, 80, name, "1234", handles))
        // No certificate installed yet: none to read, none to sign as.
        assertNull(WrapperLibrary.signCms(handles[0], handles[1], true, byteArrayOf(1), 1, status))
        assertEquals(WrapperLibrary.NO_CERTIFICATE, status[0])
        WrapperLibrary.closeContainer(handles[0], handles[1])
        assertNull(WrapperLibrary.getCertificate(null, 80, name, "", status))
        assertEquals(WrapperLibrary.NO_CERTIFICATE, status[0])
    }

    @Test
    fun sbisSessionSealedForACertificateOpensWithItsKeyAndNotWithAnother() {
        val server = BackendServer(log = {}).start()
        try {
            server.store.users["head"] = User("head", "+79990000001", server.iso())
            server.store.sessions["token"] = Session("token", "refresh", "head", "device", Long.MAX_VALUE, Long.MAX_VALUE)
            val (own, certificate) = certifiedContainer("rules-sbis-own")
            val (other, _) = certifiedContainer("rules-sbis-other")

            val call = URL(server.url + "edo/sbis/cert/start").openConnection() as HttpURLConnection
            call.requestMethod = "POST"
            call.doOutput = true
            call.setRequestProperty("Authorization", "Bearer token")
            call.outputStream.write("{\"certificateBase64\":\"${Base64.getEncoder().encodeToString(certificate)}\"}".toByteArray())
            val answer = call.inputStream.readBytes().toString(Charsets.UTF_8)
            val envelope = Base64.getDecoder().decode(Regex("\"encryptedSessionBase64\":\"([^\"]+)\"").find(answer)!!.groupValues[1])

            assertArrayEquals(server.store.sbisSessions.keys.single().toByteArray(), decrypt(own, envelope))
            assertNull(decrypt(other, envelope))
            assertEquals(WrapperLibrary.BAD_DATA, status[0])
        } finally {
            server.stop()
        }
    }

    /** A store container under PIN 1234 with a certificate for its key from a throwaway CA. */
    private fun certifiedContainer(name: String): Pair<String, ByteArray> {
        val container = WrapperLibrary.createKey(null, 80, false, name, "1234", null, null, status)
        val template = CertificationRequestInfo(X500Name("CN=$name"), SubjectPublicKeyInfo(
            AlgorithmIdentifier(RosstandartObjectIdentifiers.id_tc26_gost_3410_12_256), ByteArray(0)), DERSet()).encoded
        val request = PKCS10CertificationRequest(WrapperLibrary.signCertificateRequest(null, 80, container, "1234", template, template.size, status))
        val ca = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        val now = System.currentTimeMillis()
        val certificate = X509v3CertificateBuilder(X500Name("CN=CA"), BigInteger.valueOf(now), Date(now - 60_000), Date(now + 86_400_000),
            request.subject, request.subjectPublicKeyInfo).build(JcaContentSignerBuilder("SHA256withECDSA").build(ca.private)).encoded
        assertEquals(0, WrapperLibrary.installCertificate(null, 80, container, "1234", certificate, certificate.size))
        return container to certificate
    }

    private fun decrypt(container: String, envelope: ByteArray): ByteArray? {
        val handles = LongArray(2)
        assertEquals(0, WrapperLibrary.openContainer(null, 80, container, "1234", handles))
        return WrapperLibrary.decryptCms(handles[0], handles[1], envelope, envelope.size, status).also {
            WrapperLibrary.closeContainer(handles[0], handles[1])
        }
    }
}
