// Backend stand-in (see BackendServer): waybills (documents), their states, QR, files and signing.
package backend

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.time.Instant
import java.time.ZoneId
import java.util.Base64
import javax.imageio.ImageIO
import org.bouncycastle.cms.CMSSignedData

private val OPEN_STATES = setOf("need_sign", "in_progress")
private val DONE_STATES = setOf("signed", "signed_with_reservations", "refused")
private val MOSCOW = ZoneId.of("Europe/Moscow")

internal fun BackendServer.documentRoutes() {
    route("GET", "documents") { c ->
        val q = c.query
        val search = q["search"]?.lowercase()
        val all = ownDocuments(c).filter { d ->
            when (val status = q["status"]) {
                null, "" -> true
                "done" -> d.status in DONE_STATES
                else -> d.status == status
            } && (q["action"].isNullOrEmpty() || d.status in OPEN_STATES && d.pendingAction == q["action"]) &&
                (search == null || listOf(d.number, d.field("senderName"), d.field("receiverName"), d.field("loadingAddress"),
                    d.field("unloadingAddress"), d.field("cargoName")).any { it.lowercase().contains(search) }) &&
                (q["dateFrom"].isNullOrEmpty() || day(d) >= q["dateFrom"]!!) &&
                (q["dateTo"].isNullOrEmpty() || day(d) <= q["dateTo"]!!)
        }.sortedByDescending { it.updatedAt }
        val from = q["cursor"]?.toIntOrNull() ?: 0
        val limit = q["limit"]?.toIntOrNull()?.coerceIn(1, 100) ?: 20
        mapOf("documents" to all.drop(from).take(limit).map { item(it) },
            "nextCursor" to (from + limit).takeIf { it < all.size }?.toString())
    }
    route("GET", "documents/counts") { c ->
        val docs = ownDocuments(c)
        fun count(status: String) = docs.count { it.status == status }
        fun need(action: String) = docs.count { it.status in OPEN_STATES && it.pendingAction == action }
        val today = Instant.ofEpochMilli(now()).atZone(MOSCOW).toLocalDate().toString()
        mapOf("needSign" to count("need_sign"), "inProgress" to count("in_progress"), "signed" to count("signed"),
            "signedWithReservations" to count("signed_with_reservations"), "refused" to count("refused"),
            "total" to docs.size, "needT2" to need("t2"), "needT4" to need("t4"),
            "today" to docs.count { day(it) == today }, "done" to docs.count { it.status in DONE_STATES })
    }
    route("GET", "documents/{id}") { c -> full(doc(c)) }
    route("GET", "documents/{id}/qr") { c ->
        val d = doc(c)
        val matrix = QRCodeWriter().encode("${url}documents/${d.id}?number=${d.number}", BarcodeFormat.QR_CODE, 256, 256)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        Raw(200, ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray(), "image/png")
    }
    route("GET", "documents/{id}/files/{fileId}") { c ->
        val f = doc(c).files[c.params["fileId"]] ?: throw ApiError(404, "not_found", "Файл не найден")
        Raw(200, f.bytes, f.type, mapOf("Content-Disposition" to "attachment; filename=\"${f.filename}\""))
    }
    route("POST", "documents/{id}/viewed") { c -> record(doc(c), "viewed") }
    route("POST", "documents/{id}/assign") { c ->
        val d = doc(c)
        if (d.status != "need_sign") throw ApiError(409, "invalid_state", "Документ уже в работе или закрыт")
        d.status = "in_progress"
        record(d, "assigned")
    }
    route("POST", "documents/{id}/refuse") { c ->
        val d = open(doc(c))
        d.refusalReason = c.need("reason")
        d.status = "refused"
        record(d, "refused")
        notify(d.ownerId, "document_refused", "Отказ от подписи", "${d.number}: ${d.refusalReason}", d.id)
    }
    route("POST", "documents/{id}/sign/init") { c ->
        val d = open(doc(c))
        val action = c.str("action") ?: "sign"
        if (action != "sign" && action != "sign_with_reservations") throw ApiError(422, "validation_failed", "Неизвестное действие")
        if (signaturesLeft(c.me.id) <= 0) throw ApiError(402, "payment_required", "Нет оплаченного пакета подписей")
        val mcd = c.str("mcdId")?.let { id ->
            store.mcds[id]?.takeIf { it.ownerId == c.me.id && it.status == "linked" }
                ?: throw ApiError(404, "mcd_not_found", "МЧД не найдена или не действует")
        }
        val xml = waybillXml(d, mcd).toByteArray()
        val r = SignRequest(newId(), d.id, action, mcd?.id, c.json["reservations"], xml)
        store.signRequests[r.id] = r
        mapOf("signRequestId" to r.id, "nonce" to newId(8), "mcdId" to mcd?.id, "mcdNumber" to mcd?.number,
            "requiredDigest" to Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(xml)),
            "certificateId" to store.certificates.values.lastOrNull { it.userId == c.me.id }?.id,
            "documentXml" to Base64.getEncoder().encodeToString(xml), "preparedTitleName" to titleName(d))
    }
    route("POST", "documents/{id}/sign/submit") { c ->
        val d = open(doc(c))
        val r = store.signRequests[c.need("signRequestId")]?.takeIf { it.docId == d.id && !it.used }
            ?: throw ApiError(404, "sign_request_not_found", "Запрос подписи не найден или уже использован")
        val signature = runCatching { Base64.getMimeDecoder().decode(c.need("signature")) }.getOrNull()
            ?.takeIf { runCatching { CMSSignedData(it).signerInfos.size() > 0 }.getOrDefault(false) }
            ?: throw ApiError(400, "invalid_signature", "Подпись не является подписью CMS")
        val xml = c.str("documentXml")?.let { runCatching { Base64.getMimeDecoder().decode(it) }.getOrNull() }
        if (c.str("documentXml") != null && !xml.contentEquals(r.xml)) {
            throw ApiError(400, "document_mismatch", "Подписан не тот документ, что выдан на подпись")
        }
        if (signaturesLeft(c.me.id) <= 0) throw ApiError(402, "payment_required", "Нет оплаченного пакета подписей")
        useSignature(c.me.id)
        r.used = true
        val text = c.str("reservations").orEmpty()
        d.status = if (r.action == "sign_with_reservations" || text.isNotBlank()) "signed_with_reservations" else "signed"
        d.reservations = text.ifBlank { null }
        d.mcdId = r.mcdId
        val title = titleName(d)
        d.files.values.removeIf { it.kind == "signature" || it.kind == "title" }
        listOf(DocFile(newId(), "title", title, "application/xml", r.xml),
            DocFile(newId(), "signature", "$title.sig", "application/pkcs7-signature", signature)).forEach { d.files[it.id] = it }
        d.pendingAction = null
        record(d, d.status)
        notify(d.ownerId, "document_signed", "Документ подписан", d.number, d.id)
        mapOf("status" to d.status)
    }
    route("POST", "documents/sign/failure") { c ->
        val d = store.documents[c.need("documentId")]?.takeIf { it.ownerId == c.me.id }
            ?: throw ApiError(404, "not_found", "Документ не найден")
        store.signFailures += mapOf("documentId" to d.id, "code" to c.need("code"), "at" to iso())
        record(d, "sign_failed")
    }
}

/** Adds a waybill sent by a carrier for the driver with [phone]. */
internal fun BackendServer.deliver(phone: String, fields: Map<String, Any?>): String {
    val d = Doc(newId(), fields["number"] as? String ?: "ЭТрН-%06d".format(store.next()), phone, fields, iso())
    d.ownerId = store.userByPhone(phone)?.id
    store.documents[d.id] = d
    record(d, "received")
    notify(d.ownerId, "document_received", "Новая накладная", "${d.number} от ${d.field("senderName")}", d.id)
    return d.id
}

private fun BackendServer.ownDocuments(c: Call) = store.documents.values.filter { it.ownerId == c.me.id }

private fun BackendServer.doc(c: Call): Doc =
    store.documents[c.params["id"]]?.takeIf { it.ownerId == c.me.id } ?: throw ApiError(404, "not_found", "Документ не найден")

private fun open(d: Doc): Doc =
    d.takeIf { it.status in OPEN_STATES } ?: throw ApiError(409, "invalid_state", "Документ уже закрыт: ${d.status}")

private fun BackendServer.record(d: Doc, action: String) {
    d.updatedAt = iso()
    d.history += mapOf("id" to newId(), "action" to action, "createdAt" to d.updatedAt)
}

private fun day(d: Doc): String =
    d.field("waybillDate").ifBlank { Instant.parse(d.createdAt).atZone(MOSCOW).toLocalDate().toString() }.take(10)

private fun titleName(d: Doc) = "ON_ETRN_${(d.pendingAction ?: "t").uppercase()}_${d.id}.xml"

private fun item(d: Doc) = mapOf(
    "id" to d.id, "number" to d.number, "type" to d.field("type").ifBlank { "etrn" }, "status" to d.status,
    "senderName" to d.field("senderName"), "senderInn" to d.field("senderInn"), "receiverName" to d.field("receiverName"),
    "receiverInn" to d.field("receiverInn"), "carrierName" to d.field("carrierName"), "carrierInn" to d.field("carrierInn"),
    "updatedAt" to d.updatedAt, "edoOperator" to d.field("edoOperator"), "hasAttachedMcd" to (d.mcdId != null),
    "requiresSign" to (d.status in OPEN_STATES), "unloadingAddress" to d.field("unloadingAddress"),
    "loadingAddress" to d.field("loadingAddress"), "waybillDate" to d.field("waybillDate"), "pendingAction" to d.pendingAction,
)

private fun BackendServer.full(d: Doc) = item(d) + mapOf(
    "driverName" to d.field("driverName"), "driverPhone" to d.driverPhone, "vehiclePlate" to d.field("vehiclePlate"),
    "routeFrom" to d.field("routeFrom").ifBlank { d.field("loadingAddress") },
    "routeTo" to d.field("routeTo").ifBlank { d.field("unloadingAddress") }, "cargoName" to d.field("cargoName"),
    "createdAt" to d.createdAt, "reservations" to d.reservations, "refusalReason" to d.refusalReason,
    "files" to d.files.values.map {
        mapOf("id" to it.id, "kind" to it.kind, "filename" to it.filename, "downloadUrl" to "documents/${d.id}/files/${it.id}")
    },
    "history" to d.history,
)

private fun waybillXml(d: Doc, mcd: Mcd?): String {
    fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
    val attrs = listOf("senderInn", "senderName", "receiverInn", "receiverName", "carrierInn", "carrierName", "driverName",
        "vehiclePlate", "loadingAddress", "unloadingAddress", "cargoName", "waybillDate")
        .joinToString(" ") { "$it=\"${esc(d.field(it))}\"" }
    return """<?xml version="1.0" encoding="UTF-8"?>
<ЭТрН ИдФайл="${titleName(d).removeSuffix(".xml")}"><Документ Номер="${esc(d.number)}" Титул="${d.pendingAction ?: ""}" $attrs>""" +
        (mcd?.let { "<МЧД Номер=\"${esc(it.number)}\" ИННДоверителя=\"${it.principalInn}\"/>" } ?: "") + "</Документ></ЭТрН>"
}
