// Backend stand-in (see BackendServer): the qualified-certificate application and the cloud signing service (cpkey).
// Keys, certificates and CMS signatures are made with BouncyCastle under a stand-in CA, not an accredited one.
package backend

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.Date
import javax.imageio.ImageIO
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x500.X500NameBuilder
import org.bouncycastle.asn1.x500.style.BCStyle
import org.bouncycastle.cert.jcajce.JcaCertStore
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.cms.CMSProcessableByteArray
import org.bouncycastle.cms.CMSSignedDataGenerator
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder

private val B64 = Base64.getEncoder()
private val REQUIRED = listOf("surname", "name", "inn", "snils", "email", "phone")
/** Scans the CA needs before it issues: passport, SNILS, signed statement. */
private val SCANS = listOf(20, 21, 22)
private const val SIGNED_FAMILIARIZATION_SLOT = 25
private val caKeys: KeyPair by lazy { keyPair() }
private val caName = X500Name("CN=Удостоверяющий центр стенда, O=Стенд")
private val caCert: X509Certificate by lazy { certificate(caName, caName, caKeys, caKeys, 3650) }

internal fun BackendServer.signingRoutes() {
    route("POST", "sign/certificate/start") { c -> startApplication(c) }
    route("POST", "sign/certificate/issue") { c ->
        val app = startApplication(c).let { store.applications.getValue((it["applicationId"] as String).toLong()) }
        val missing = SCANS.filter { it !in app.files }
        if (missing.isNotEmpty()) throw ApiError(409, "documents_missing", "Не загружены документы", mapOf("failedFields" to missing.map(Int::toString)))
        advance(app)
        appJson(app)
    }
    route("POST", "sign/certificate/submit") { c ->
        val app = application(c, c.need("applicationId").toLongOrNull())
        if (app.status == "success") throw ApiError(409, "application_closed", "Сертификат уже выпущен")
        runCatching { Base64.getMimeDecoder().decode(c.need("file")) }.getOrNull() ?: throw ApiError(400, "invalid_file", "Файл не в Base64")
        val slot = c.num("archiveCode")?.toInt() ?: c.num("fileType")!!.toInt()
        app.files[slot] = c.need("file") to (c.str("fileExt") ?: "pdf")
        advance(app)
        appJson(app)
    }
    route("GET", "sign/certificate/status") { c -> appJson(application(c, c.query["applicationId"]?.toLongOrNull())) }
    route("GET", "sign/certificate/qr") { c ->
        val app = application(c, c.query["applicationId"]?.toLongOrNull())
        if (app.status == "success") throw ApiError(409, "application_closed", "Сертификат уже выпущен")
        if (app.qr == null || c.query["forceNew"] == "1") app.qr = "${url}sign/certificate/init?applicationId=${app.id}&code=${newId(8)}"
        val matrix = QRCodeWriter().encode(app.qr, BarcodeFormat.QR_CODE, 320, 320)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        mapOf("qr" to B64.encodeToString(png), "initQr" to app.qr)
    }
    route("GET", "sign/certificate/file") { c ->
        val app = application(c, c.query["applicationId"]?.toLongOrNull())
        val cert = app.certificateId?.let { store.certificates[it] }
        when (val type = c.query["fileType"]?.toIntOrNull()) {
            41 -> mapOf("file" to B64.encodeToString(pdf("Statement for a qualified certificate", "Application ${app.id}",
                "INN ${app.request["inn"]}, SNILS ${app.request["snils"]}", "Created ${app.createdAt}")), "ext" to "pdf")
            9 -> if (app.status != "waiting_signed_acquaintance" && app.status != "success") throw ApiError(404, "not_ready", "Документ ещё не готов")
                else mapOf("file" to B64.encodeToString(pdf("Familiarization with the certificate", "Application ${app.id}",
                    "Valid ${app.createdAt.take(10)} for one year")), "ext" to "pdf")
            10 -> cert?.let { mapOf("file" to B64.encodeToString(it.x509.encoded), "ext" to "cer") }
                ?: throw ApiError(404, "not_ready", "Сертификат ещё не выпущен")
            else -> app.files[type]?.let { mapOf("file" to it.first, "ext" to it.second) } ?: throw ApiError(404, "not_found", "Файл не найден")
        }
    }
    route("GET", "sign/certificate/dss-data") { c ->
        val app = store.applications[c.query["applicationId"]?.toLongOrNull()]?.takeIf { it.userId == c.me.id }
            ?: throw ApiError(404, "not_found", "Заявка не найдена")
        mapOf("applicationId" to app.id.toString(), "login" to c.me.phone, "status" to app.status, "certificateId" to app.certificateId)
    }
    route("POST", "sign/certificate/reset") { c ->
        store.applications.values.removeIf { it.userId == c.me.id && it.status != "success" }
        mapOf("status" to "ok")
    }
    route("DELETE", "sign/certificate") { c ->
        if (!store.applications.values.removeIf { it.userId == c.me.id && it.status != "success" }) {
            throw ApiError(404, "not_found", "Нет заявки для отмены")
        }
    }

    // ---- cloud signing: STS token, documents, operations confirmed by a one-time code ----
    route("POST", "sign/cpkey/auth") { c -> mapOf("accessToken" to sts(c.me.id), "tokenType" to "Bearer", "expiresIn" to 3600) }
    route("GET", "sign/cpkey/certificates") { c ->
        val userId = cpkeyUser(c)
        mapOf("certificates" to store.certificates.values.filter { it.userId == userId }.map {
            mapOf("id" to it.id, "subjectName" to it.subject, "issuerName" to caName.toString(),
                "validFrom" to it.x509.notBefore.toInstant().toString(), "validTo" to it.x509.notAfter.toInstant().toString())
        })
    }
    route("POST", "sign/cpkey/documents") { c ->
        val bytes = runCatching { Base64.getMimeDecoder().decode(c.need("content")) }.getOrNull()
            ?: throw ApiError(400, "invalid_content", "Содержимое не в Base64")
        val d = CpkeyDocument(newId(), cpkeyUser(c), bytes, c.str("fileName"), c.str("contentType") ?: c.str("mimeType"))
        store.cpkeyDocuments[d.id] = d
        mapOf("documentId" to d.id)
    }
    route("GET", "sign/cpkey/documents/{documentId}/content") { c ->
        val d = store.cpkeyDocuments[c.params["documentId"]]?.takeIf { it.userId == cpkeyUser(c) }
            ?: throw ApiError(404, "not_found", "Документ не найден")
        mapOf("content" to B64.encodeToString(d.bytes), "contentType" to d.type)
    }
    route("POST", "sign/cpkey/sign-operations") { c ->
        val userId = cpkeyUser(c)
        @Suppress("UNCHECKED_CAST") val ids = (c.json["documentIds"] as? List<String>).orEmpty()
        if (ids.isEmpty() || ids.any { store.cpkeyDocuments[it]?.userId != userId }) throw ApiError(404, "not_found", "Документ не найден")
        val cert = store.certificates[c.need("certificateId")]?.takeIf { it.userId == userId }
            ?: throw ApiError(404, "certificate_not_found", "Сертификат не найден")
        val op = CpkeyOperation(newId(), userId, ids, cert.id)
        store.cpkeyOperations[op.id] = op
        mapOf("transactionId" to op.id, "status" to op.status)
    }
    route("POST", "sign/cpkey/confirmation/start") { c ->
        val op = operation(c, c.need("operationId"))
        op.code = digits(6)
        op.refId = newId()
        op.status = "confirming"
        // The six-digit confirmation code is only written to the server log and sent nowhere, even
        // though the response reports an sms challenge; to confirm an operation against this stub,
        // read the code from the log.
        log("cpkey confirmation code for ${store.users.getValue(op.userId).phone}: ${op.code}")
        mapOf("refId" to op.refId, "challengeType" to "sms", "status" to op.status)
    }
    route("POST", "sign/cpkey/confirmation/end") { c ->
        val userId = cpkeyUser(c)
        val op = store.cpkeyOperations.values.firstOrNull { it.refId == c.need("refId") && it.userId == userId }
            ?: throw ApiError(404, "not_found", "Подтверждение не найдено")
        val answer = c.str("challengeResponse").orEmpty()
        when {
            answer.isEmpty() -> mapOf("confirmed" to false, "status" to op.status, "isError" to false, "isFinal" to false)
            answer == op.code -> {
                op.status = "confirmed"
                mapOf("confirmed" to true, "accessToken" to sts(userId), "status" to op.status, "isError" to false,
                    "isFinal" to true, "expiresIn" to 3600)
            }
            else -> mapOf("confirmed" to false, "status" to "wrong_code", "isError" to true, "isFinal" to false)
        }
    }
    route("POST", "sign/cpkey/sign-after-confirmation") { c ->
        val op = operation(c, c.need("transactionId"))
        if (op.status != "confirmed") throw ApiError(409, "not_confirmed", "Операция не подтверждена")
        val cert = store.certificates.getValue(op.certificateId)
        op.documentIds.forEach { id ->
            val signed = CpkeyDocument(newId(), op.userId, cms(store.cpkeyDocuments.getValue(id).bytes, cert), "$id.sig", "application/pkcs7-signature")
            store.cpkeyDocuments[signed.id] = signed
            op.signedIds += signed.id
        }
        op.status = "signed"
        mapOf("signedDocumentIds" to op.signedIds, "status" to op.status)
    }
    route("GET", "sign/cpkey/operations/{transactionId}") { c ->
        val op = operation(c, c.params["transactionId"]!!)
        mapOf("status" to op.status, "resultDocumentIds" to op.signedIds.takeIf { op.status == "signed" })
    }
}

private fun BackendServer.startApplication(c: Call): Map<String, Any?> {
    val missing = REQUIRED.filter { c.str(it).isNullOrBlank() }
    if (missing.isNotEmpty()) throw ApiError(422, "validation_failed", "Заполните обязательные поля", mapOf("failedFields" to missing))
    val open = store.applications.values.lastOrNull { it.userId == c.me.id && it.status != "success" }
    if (open == null && certCredits(c.me.id) <= 0) throw ApiError(402, "cert_payment_required", "Выпуск сертификата не оплачен")
    val app = open ?: CertApplication(1000 + store.next(), c.me.id, c.json, iso()).also { store.applications[it.id] = it }
    app.request = c.json
    c.str("issuancePath")?.let { app.issuancePath = it }
    c.me.email = c.need("email")
    return appJson(app)
}

/** Once the scans are in the CA asks for the signed familiarization; with that it issues the certificate. */
private fun BackendServer.advance(app: CertApplication) {
    if (app.status == "created" && SCANS.all { it in app.files }) app.status = "waiting_signed_acquaintance"
    if (app.status == "waiting_signed_acquaintance" && SIGNED_FAMILIARIZATION_SLOT in app.files) {
        val r = app.request
        val subject = X500NameBuilder(BCStyle.INSTANCE).apply {
            addRDN(BCStyle.CN, "${r["surname"]} ${r["name"]} ${r["patronymic"] ?: ""}".trim())
            addRDN(BCStyle.SURNAME, r["surname"] as String)
            addRDN(BCStyle.GIVENNAME, "${r["name"]} ${r["patronymic"] ?: ""}".trim())
            addRDN(ASN1ObjectIdentifier("1.2.643.3.131.1.1"), r["inn"] as String)
            addRDN(ASN1ObjectIdentifier("1.2.643.100.3"), r["snils"] as String)
        }.build()
        val keys = keyPair()
        val cert = Certificate(newId(), app.userId, subject.toString(), keys, certificate(subject, caName, keys, caKeys, 365))
        store.certificates[cert.id] = cert
        app.certificateId = cert.id
        app.status = "success"
        notify(app.userId, "system", "Сертификат выпущен", "Квалифицированная подпись готова к работе", app.id.toString())
    }
}

private fun appJson(app: CertApplication) = mapOf("applicationId" to app.id.toString(), "status" to app.status,
    "message" to when (app.status) {
        "created" -> "Заявка создана, загрузите документы"
        "waiting_signed_acquaintance" -> "Подпишите ознакомление с сертификатом"
        else -> "Сертификат выпущен"
    })

private fun BackendServer.sts(userId: String): String = newId(24).also { store.cpkeyTokens[it] = userId to now() + 3_600_000 }

private fun BackendServer.cpkeyUser(c: Call): String {
    val (userId, expires) = store.cpkeyTokens[c.header("X-Cpkey-Token")] ?: throw ApiError(401, "cpkey_unauthorized", "Нет токена подписи")
    if (expires <= now() || userId != c.me.id) throw ApiError(401, "cpkey_unauthorized", "Токен подписи недействителен")
    return userId
}

private fun BackendServer.operation(c: Call, id: String): CpkeyOperation =
    store.cpkeyOperations[id]?.takeIf { it.userId == cpkeyUser(c) } ?: throw ApiError(404, "not_found", "Операция не найдена")

private fun keyPair(): KeyPair = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()

private fun certificate(subject: X500Name, issuer: X500Name, keys: KeyPair, issuerKeys: KeyPair, days: Int): X509Certificate {
    val from = System.currentTimeMillis()
    val holder = JcaX509v3CertificateBuilder(issuer, BigInteger.valueOf(from), Date(from), Date(from + days * 86_400_000L), subject, keys.public)
        .build(JcaContentSignerBuilder("SHA256withECDSA").build(issuerKeys.private))
    return JcaX509CertificateConverter().getCertificate(holder)
}

/** A detached CMS (CAdES-BES without attributes) signature of [content]. */
private fun cms(content: ByteArray, cert: Certificate): ByteArray = CMSSignedDataGenerator().apply {
    addSignerInfoGenerator(JcaSignerInfoGeneratorBuilder(JcaDigestCalculatorProviderBuilder().build())
        .build(JcaContentSignerBuilder("SHA256withECDSA").build(cert.keys.private), cert.x509))
    addCertificates(JcaCertStore(listOf(cert.x509, caCert)))
}.generate(CMSProcessableByteArray(content), false).encoded

/** A one-page PDF with [lines] of ASCII text. */
private fun pdf(vararg lines: String): ByteArray {
    val text = lines.mapIndexed { i, l -> "BT /F1 12 Tf 50 ${780 - i * 20} Td (${l.filter { it.code in 32..126 }.replace("(", "\\(").replace(")", "\\)")}) Tj ET" }
        .joinToString("\n")
    val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${text.length} >>\nstream\n$text\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.ISO_8859_1)
}
