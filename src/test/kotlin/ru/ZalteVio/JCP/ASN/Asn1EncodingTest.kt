package ru.ZalteVio.JCP.ASN

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer
import com.objsys.asn1j.runtime.Asn1Exception
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier
import com.objsys.asn1j.runtime.Asn1OpenType
import com.objsys.asn1j.runtime.Asn1Type
import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1Encoding
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.BERSequence
import org.bouncycastle.asn1.BERTaggedObject
import org.bouncycastle.asn1.DERBMPString
import org.bouncycastle.asn1.DEROctetString
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.DERSet
import org.bouncycastle.asn1.DERTaggedObject
import org.bouncycastle.asn1.DERUTF8String
import org.bouncycastle.asn1.x509.GeneralName
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import ru.ZalteVio.JCP.ASN.CertificateExtensions.GeneralNames
import ru.ZalteVio.JCP.ASN.ExtendedSecurityServices.ReceiptsFrom
import ru.ZalteVio.JCP.ASN.ExtendedSecurityServices.SecurityCategories
import ru.ZalteVio.JCP.ASN.ExtendedSecurityServices.SecurityCategory
import ru.ZalteVio.JCP.ASN.ExtendedSecurityServices._SeqOfGeneralNames
import ru.ZalteVio.JCP.ASN.PKIX1Explicit88._surname_Type

/** BER/DER rules the JCP's ASN.1 types rest on, checked against BouncyCastle's own encodings. */
class Asn1EncodingTest {

    // The second name is longer than 127 bytes, so its lengths take the long form.
    private val names = listOf(
        listOf(GeneralName(GeneralName.rfc822Name, "signer@example.org")),
        listOf(GeneralName(GeneralName.dNSName, "a".repeat(150)), GeneralName(GeneralName.rfc822Name, "b@example.org")),
    )

    /**
     * Encodes with the type's own tag, which is what the true flag selects, and returns a copy of
     * the finished message.
     */
    private fun der(value: Asn1Type): ByteArray = Asn1DerEncodeBuffer().also { value.encode(it, true) }.msgCopy

    /**
     * Decodes in place into the given empty instance and returns that same instance, so callers
     * can chain on it.
     */
    private fun <T : Asn1Type> decode(value: T, bytes: ByteArray): T = value.also { it.decode(Asn1BerDecodeBuffer(bytes), true, 0) }

    /**
     * Builds the same names as BouncyCastle sequences, in definite-length DER or indefinite-length
     * BER form.
     */
    private fun bcNames(der: Boolean): Array<ASN1Encodable> =
        names.map { if (der) DERSequence(it.toTypedArray()) else BERSequence(it.toTypedArray()) }.toTypedArray()

    /**
     * Selects the receiptList alternative of the CHOICE, with each inner list wrapped as a
     * GeneralNames.
     */
    private fun receiptList(): ReceiptsFrom =
        ReceiptsFrom(ReceiptsFrom._RECEIPTLIST, _SeqOfGeneralNames(names.map { GeneralNames().apply { elements = it.toTypedArray() } }.toTypedArray()))

    /**
     * Unwraps a decoded CHOICE back into plain lists so it can be compared with names.
     */
    private fun decodedNames(from: ReceiptsFrom) = (from.getElement() as _SeqOfGeneralNames).elements.map { it.elements.toList() }

    @Test
    fun receiptListEncodesAsDerAndDecodesBack() {
        val bytes = der(receiptList())

        // False means implicit tagging: the context tag [1] replaces the SEQUENCE tag instead of
        // wrapping it.
        assertArrayEquals(DERTaggedObject(false, 1, DERSequence(bcNames(true))).getEncoded(ASN1Encoding.DER), bytes)
        val decoded = decode(ReceiptsFrom(), bytes)
        // The decoder must pick the CHOICE alternative from the [1] tag alone.
        assertEquals("receiptList", decoded.elemName)
        assertEquals(names, decodedNames(decoded))
    }

    @Test
    fun indefiniteLengthsDecodeLikeDefiniteOnes() {
        val ber = BERTaggedObject(false, 1, BERSequence(bcNames(false))).getEncoded(ASN1Encoding.BER)
        // 0x80 in the length byte is BER's indefinite-length form, so the data really does end
        // with end-of-contents octets.
        assertEquals(0x80, ber[1].toInt() and 0xFF)

        assertEquals(names, decodedNames(decode(ReceiptsFrom(), ber)))
    }

    @Test
    fun securityCategoriesAreWrittenInDerSetOrder() {
        // Builds the OID from its dotted text. The value is an open type that holds the raw
        // encoding of a UTF8String.
        fun category(oid: String, text: String) = SecurityCategory(
            Asn1ObjectIdentifier(oid.split('.').map { it.toInt() }.toIntArray()),
            Asn1OpenType(DERUTF8String(text).encoded))
        // The same category in BouncyCastle's form: the type under implicit [0] and the value
        // under explicit [1].
        fun bcCategory(oid: String, text: String) =
            DERSequence(arrayOf(DERTaggedObject(false, 0, ASN1ObjectIdentifier(oid)), DERTaggedObject(true, 1, DERUTF8String(text))))
        // The categories are given with "second" before "first" on purpose, to check the order in
        // which they are written.
        val categories = SecurityCategories(arrayOf(category("1.2.643.100.5", "second"), category("1.2.643.2.2", "first")))

        val bytes = der(categories)

        // BouncyCastle's DERSet sorts its elements by their encodings, as DER requires, so
        // matching its bytes proves the JCP encoder sorted them the same way.
        assertArrayEquals(DERSet(arrayOf(bcCategory("1.2.643.100.5", "second"), bcCategory("1.2.643.2.2", "first"))).encoded, bytes)
        val decoded = decode(SecurityCategories(), bytes).elements
        // Decoding keeps the sorted order from the bytes, so "first" comes back at index 0.
        assertEquals(listOf("1.2.643.2.2", "1.2.643.100.5"), decoded.map { it.type.value.joinToString(".") })
        // The open type keeps the value's full encoding, tag and length included, without decoding
        // it.
        assertArrayEquals(DERUTF8String("first").encoded, decoded[0].value.value)
    }

    @Test
    fun surnameKeepsBmpStringCharacters() {
        val bmp = DERBMPString("Иванов").encoded

        // The BMPString tag picks the surname alternative.
        val surname = decode(_surname_Type(), bmp)

        assertEquals("bmpString", surname.elemName)
        // Encoding the decoded value again gives exactly the input bytes, so no character is
        // changed along the way.
        assertArrayEquals(bmp, der(surname))
    }

    @Test
    fun malformedInputIsRejected() {
        val category = DERSequence(arrayOf(DERTaggedObject(false, 0, ASN1ObjectIdentifier("1.2.3")), DERTaggedObject(true, 1, DERUTF8String("x"))))
        // A SEQUENCE where the SET of categories is due.
        assertThrows(Asn1Exception::class.java) { decode(SecurityCategories(), DERSequence(category).encoded) }
        // A length that runs past the end of the data.
        val bytes = der(receiptList())
        // Cutting off the last byte leaves the outer length pointing past the end of the data.
        assertThrows(Asn1Exception::class.java) { decode(ReceiptsFrom(), bytes.copyOf(bytes.size - 1)) }
        // A tag that is none of the surname's alternatives.
        assertThrows(Asn1InvalidChoiceOptionException::class.java) { decode(_surname_Type(), DEROctetString(byteArrayOf(1)).encoded) }
    }
}
