// Backend stand-in (see BackendServer): billing, CA offices and booking, organisation and address lookup, EDO
// operators and MCDs (machine-readable powers of attorney).
package backend

import java.io.ByteArrayInputStream
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Base64
import javax.xml.parsers.DocumentBuilderFactory
import org.bouncycastle.asn1.cryptopro.ECGOST3410NamedCurves
import org.bouncycastle.asn1.cryptopro.GOST3410PublicKeyAlgParameters
import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cms.CMSAlgorithm
import org.bouncycastle.cms.CMSEnvelopedDataGenerator
import org.bouncycastle.cms.CMSProcessableByteArray
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder
import org.bouncycastle.cms.jcajce.JceKeyAgreeRecipientInfoGenerator
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.jce.spec.ECNamedCurveGenParameterSpec
import org.w3c.dom.Element

private val MOSCOW = ZoneId.of("Europe/Moscow")
private const val DAY_MS = 86_400_000L
private val BC = BouncyCastleProvider()

private val PLANS = listOf(
    Plan("start", "Старт", "subscription", 50, 990, 30, "50 подписей на 30 дней"),
    Plan("business", "Бизнес", "subscription", 300, 3490, 30, "300 подписей на 30 дней"),
    Plan("addon-20", "+20 подписей", "addon", 20, 390, 30, "Дополнительные подписи к пакету"),
    Plan("ukep", "Выпуск УКЭП", "cert", 1, 2500, 365, "Один выпуск квалифицированной подписи"),
)

private val OFFICES = listOf(
    mapOf("id" to "msk-1", "city" to "Москва", "region" to "Москва", "postalIndex" to "101000", "address" to "ул. Примерная, д. 1"),
    mapOf("id" to "spb-1", "city" to "Санкт-Петербург", "region" to "Санкт-Петербург", "postalIndex" to "190000", "address" to "пр. Образцовый, д. 2"),
    mapOf("id" to "ekb-1", "city" to "Екатеринбург", "region" to "Свердловская область", "postalIndex" to "620000", "address" to "ул. Учебная, д. 3"),
).map { it + ("fullAddress" to "${it["postalIndex"]}, ${it["city"]}, ${it["address"]}") }

private val OPERATORS = linkedMapOf("kontur" to "Контур", "sberkorus" to "СберКорус", "astral" to "Астрал", "sbis" to "СБИС")

internal fun BackendServer.serviceRoutes() {
    // ---- billing: nothing is paid until the payment provider confirms (BackendServer.markPaid) ----
    route("GET", "billing/status") { c ->
        val all = store.purchases[c.me.id].orEmpty().filter { it.plan.kind != "cert" }
        val active = all.filter { now() in it.startAt until it.endAt }
        mapOf("package" to active.firstOrNull { it.plan.kind == "subscription" }?.let { pkg(it) },
            "totalSignaturesRemaining" to signaturesLeft(c.me.id), "packages" to all.map { pkg(it) },
            "latestInvoice" to store.invoices.values.lastOrNull { it.userId == c.me.id }?.let { invoice(it) })
    }
    route("GET", "plans") { mapOf("plans" to PLANS.filter { it.kind != "cert" }.map { plan(it) }) }
    route("POST", "billing/checkout") { c ->
        val p = PLANS.firstOrNull { it.id == c.need("packageId") } ?: throw ApiError(404, "plan_not_found", "Тариф не найден")
        val inv = Invoice(newId(), c.me.id, p, c.str("email"), iso())
        store.invoices[inv.id] = inv
        mapOf("invoiceId" to inv.id, "paymentUrl" to "${url}pay/${inv.id}", "status" to inv.status,
            "amount" to p.priceRub * 100L, "currency" to "RUB", "periodEnd" to iso(now() + p.days * DAY_MS))
    }
    route("GET", "pay/{id}", open = true) { c ->
        val inv = store.invoices[c.params["id"]] ?: throw ApiError(404, "not_found", "Счёт не найден")
        Raw(200, "Счёт ${inv.id}: ${inv.plan.name}, ${inv.plan.priceRub} ₽, статус ${inv.status}".toByteArray(), "text/plain; charset=utf-8")
    }
    route("GET", "billing/cert-credit") { c ->
        val p = PLANS.first { it.kind == "cert" }
        mapOf("available" to certCredits(c.me.id), "priceRub" to p.priceRub, "packageId" to p.id, "packageName" to p.name)
    }
    route("GET", "billing/invoices") { c -> mapOf("invoices" to store.invoices.values.filter { it.userId == c.me.id }.map { invoice(it) }) }

    // ---- CA offices, slots and booking ----
    route("GET", "ca/offices") { c ->
        val words = c.query["q"].orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
        mapOf("offices" to OFFICES.filter { o -> words.all { o["fullAddress"]!!.lowercase().contains(it) } })
    }
    route("GET", "ca/offices/{officeId}/slots") { c ->
        val office = OFFICES.firstOrNull { it["id"] == c.params["officeId"] } ?: throw ApiError(404, "not_found", "Офис не найден")
        application(c, c.query["applicationId"]?.toLongOrNull())
        val today = Instant.ofEpochMilli(now()).atZone(MOSCOW).toLocalDate()
        val from = c.query["from"]?.let(LocalDate::parse)?.takeIf { it > today } ?: today
        val wanted = c.query["to"]?.let(LocalDate::parse) ?: from.plusDays(13)
        val to = minOf(wanted, from.plusDays(13))
        mapOf("office" to office, "address" to office["fullAddress"], "timezoneMinutes" to 180,
            "information" to "Возьмите паспорт, СНИЛС и ИНН", "partial" to (to < wanted),
            "days" to generateSequence(from) { it.plusDays(1) }.takeWhile { it <= to }.map { day ->
                mapOf("date" to day.toString(), "slots" to freeSlots(office["id"]!!, day))
            }.toList())
    }
    route("POST", "ca/booking") { c ->
        val app = application(c, c.num("applicationId"))
        val slot = c.need("slot")
        val day = runCatching { LocalDate.parse(slot.substringBefore(' ')) }.getOrNull()
        if (day == null || slot.substringAfter(' ') !in freeSlots(c.need("officeId"), day)) {
            throw ApiError(409, "slot_unavailable", "Это время уже занято")
        }
        app.officeId = c.need("officeId"); app.slot = slot; app.bookedAt = iso(); app.issuancePath = "office"
        mapOf("officeId" to app.officeId, "slot" to app.slot)
    }
    route("DELETE", "ca/booking") { c ->
        application(c, c.query["applicationId"]?.toLongOrNull()).apply { officeId = null; slot = null; bookedAt = null }
    }

    // ---- organisations (from what the service has been told) and addresses ----
    route("GET", "dadata/party") { c ->
        val inn = c.query["inn"].orEmpty()
        if (!validInn(inn)) throw ApiError(400, "invalid_inn", "Неверный ИНН")
        party(inn) ?: throw ApiError(404, "party_not_found", "Организация с таким ИНН не найдена")
    }
    route("GET", "dadata/address") { c ->
        val words = c.query["q"].orEmpty().lowercase().split(' ', ',').filter { it.isNotBlank() }
        val known = OFFICES.map { it["fullAddress"]!! } + store.documents.values.flatMap {
            listOf(it.field("loadingAddress"), it.field("unloadingAddress"), it.field("routeFrom"), it.field("routeTo"))
        }
        mapOf("suggestions" to known.filter { a -> a.isNotBlank() && words.all { a.lowercase().contains(it) } }.distinct().take(10)
            .map { mapOf("value" to it, "postalCode" to Regex("^\\d{6}").find(it)?.value) })
    }

    // ---- EDO operators ----
    route("GET", "edo/operators") { mapOf("operators" to OPERATORS.map { mapOf("operator" to it.key, "name" to it.value, "status" to "active") }) }
    route("GET", "edo/connections") { c -> mapOf("connections" to edoConnections(c.me)) }
    route("GET", "edo/contact-email") { c -> mapOf("email" to c.me.email) }
    route("POST", "edo/presence") { c ->
        val inn = c.need("inn")
        val found = store.edo.values.flatMap { it.values }.firstOrNull { it.inn == inn && it.status == "registered" }
        if (found == null) mapOf("found" to false, "checked" to true)
        else mapOf("found" to true, "checked" to true, "operatorCode" to found.operator, "operatorTitle" to OPERATORS[found.operator],
            "name" to found.companyName, "hasMailbox" to true, "fnsParticipantId" to found.subscriberId,
            "allParticipantIds" to listOf(found.subscriberId))
    }
    route("POST", "edo/connect/init") { c ->
        val inn = c.need("inn")
        if (!validInn(inn)) throw ApiError(422, "invalid_inn", "Неверный ИНН", mapOf("failedFields" to listOf("inn")))
        c.me.email = c.need("email")
        val status = if (c.str("certificateBase64").isNullOrBlank()) "offline_required" else "registered"
        connectionJson(connect(c, c.need("operator"), inn, c.need("companyName"), status))
    }
    route("POST", "edo/connect/credentials") { c ->
        c.need("login"); c.need("password")
        connectionJson(connect(c, c.need("operator"), c.need("inn"), c.me.company, "registered"))
    }
    route("POST", "edo/sbis/cert/start") { c ->
        val der = runCatching { Base64.getMimeDecoder().decode(c.need("certificateBase64")) }.getOrNull()
        val cert = runCatching { X509CertificateHolder(der) }.getOrNull() ?: throw ApiError(400, "invalid_certificate", "Сертификат не читается")
        val session = newId()
        // Sealed for the certificate's key: only the key's holder reads the session id.
        val sealed = runCatching { sealFor(cert, session.toByteArray()) }.getOrNull()
            ?: throw ApiError(422, "unsupported_certificate", "Вход по сертификату — только с ключом ГОСТ Р 34.10-2012 (256 бит)")
        store.sbisSessions[session] = c.me.id
        mapOf("encryptedSessionBase64" to Base64.getEncoder().encodeToString(sealed))
    }
    route("POST", "edo/sbis/cert/complete") { c ->
        if (store.sbisSessions.remove(c.need("sessionId")) != c.me.id) throw ApiError(404, "session_not_found", "Сессия входа не найдена")
        connectionJson(connect(c, "sbis", c.need("inn"), c.me.company, "registered"))
    }
    route("POST", "edo/kontur/auth/start") { c ->
        val flow = KonturFlow(digits(4) + "-" + digits(4), now() + 600_000)
        store.kontur[c.me.id] = flow
        kontur(flow)
    }
    route("GET", "edo/kontur/auth/status") { c ->
        val flow = store.kontur[c.me.id] ?: return@route mapOf("status" to "idle")
        if (flow.status == "pending" && flow.expires <= now()) flow.status = "expired"
        kontur(flow)
    }
    // A GET with a pending user_code completes the login at once and registers a "registered"
    // connection for that code's owner, with no sign-in or consent step. In the OAuth device
    // authorization flow, the user signs in and approves at the verification URI before the
    // client's polling sees success.
    route("GET", "edo/kontur/device", open = true) { c ->
        val (userId, flow) = store.kontur.entries.firstOrNull { it.value.userCode == c.query["user_code"] && it.value.status == "pending" }
            ?.toPair() ?: throw ApiError(404, "not_found", "Код входа не найден")
        flow.status = "done"
        val u = store.users.getValue(userId)
        store.edo.getOrPut(userId) { LinkedHashMap() }["kontur"] = EdoConnection("kontur", u.inn, u.company, "registered", "2BM-" + u.inn, iso())
        Raw(200, "Вход в Контур подтверждён".toByteArray(), "text/plain; charset=utf-8")
    }
    route("DELETE", "edo/connections/{operator}") { c ->
        store.edo[c.me.id]?.remove(c.params["operator"]) ?: throw ApiError(404, "not_found", "Оператор не подключён")
    }

    // ---- MCD ----
    route("POST", "mcd/parse") { c ->
        val mcd = parseMcd(multipartFile(c))
        val draftId = newId()
        store.mcdDrafts[draftId] = mcd
        mapOf("draftId" to draftId) + mcdJson(mcd)
    }
    route("POST", "mcd/attach") { c ->
        val mcd = store.mcdDrafts.remove(c.need("draftId")) ?: throw ApiError(404, "draft_not_found", "Загрузите МЧД заново")
        c.str("inviteToken")?.let { if (it !in store.invites) throw ApiError(404, "invite_not_found", "Приглашение не найдено") }
        val job = McdJob(newId(), mcd, c.me.id, now(), when (mcd.status) {
            "expired" -> "Срок действия МЧД истёк"
            "invalid" -> "В МЧД нет ИНН доверителя"
            else -> null
        })
        store.mcdJobs[job.id] = job
        mapOf("jobId" to job.id, "mcdId" to mcd.id, "status" to "pending")
    }
    route("GET", "mcd/jobs/{jobId}") { c -> jobStatus(store.mcdJobs[c.params["jobId"]]?.takeIf { it.userId == c.me.id }
        ?: throw ApiError(404, "not_found", "Проверка не найдена")) }
    route("DELETE", "mcd/{mcdId}") { c -> store.mcds.remove(ownMcd(c).id) }
    route("POST", "mcd/refresh") { c -> mcdList(c) }
    route("POST", "mcd/{mcdId}/refresh") { c -> mcdJson(ownMcd(c).also { expire(it) }) }
    route("GET", "mcd") { c -> mcdList(c) }
    route("GET", "mcd/invite-link") { c -> mapOf("link" to store.invites.entries.lastOrNull { it.value == c.me.id }?.let { "${url}mcd/invite/${it.key}" }) }
    route("POST", "mcd/invite") { c ->
        val token = newId()
        store.invites[token] = c.me.id
        mapOf("inviteId" to token, "link" to "${url}mcd/invite/$token")
    }
    route("GET", "mcd/find-for-signing") { c ->
        val inn = c.query["senderInn"].orEmpty()
        mapOf("mcd" to store.mcds.values.filter { it.ownerId == c.me.id }.onEach { expire(it) }
            .firstOrNull { it.principalInn == inn && it.status == "linked" }?.let { mcdJson(it) })
    }
}

// ---- billing ----

internal fun BackendServer.pay(phone: String, planId: String) {
    val user = store.userByPhone(phone) ?: error("no user with phone $phone")
    val p = PLANS.first { it.id == planId }
    val inv = Invoice(newId(), user.id, p, user.email, iso()).apply { status = "paid" }
    store.invoices[inv.id] = inv
    store.purchases.getOrPut(user.id) { ArrayList() } += Purchase(p, now(), now() + p.days * DAY_MS)
}

private fun BackendServer.activeSigning(userId: String) =
    store.purchases[userId].orEmpty().filter { it.plan.kind != "cert" && now() in it.startAt until it.endAt && it.used < it.plan.limit }

internal fun BackendServer.signaturesLeft(userId: String) = activeSigning(userId).sumOf { it.plan.limit - it.used }

internal fun BackendServer.useSignature(userId: String) {
    activeSigning(userId).sortedBy { it.plan.kind != "subscription" }.first().used++
}

internal fun BackendServer.certCredits(userId: String) =
    store.purchases[userId].orEmpty().count { it.plan.kind == "cert" } - store.applications.values.count { it.userId == userId }

private fun BackendServer.pkg(p: Purchase) = mapOf(
    "status" to if (now() in p.startAt until p.endAt) "active" else "expired", "startAt" to iso(p.startAt), "endAt" to iso(p.endAt),
    "signatureLimit" to p.plan.limit, "signaturesUsed" to p.used, "signaturesRemaining" to p.plan.limit - p.used,
    "packageName" to p.plan.name, "kind" to p.plan.kind)

private fun plan(p: Plan) = mapOf("id" to p.id, "name" to p.name, "documentsLimit" to p.limit, "priceRub" to p.priceRub,
    "trialDays" to 0, "description" to p.description, "kind" to p.kind)

private fun BackendServer.invoice(i: Invoice) = mapOf("id" to i.id, "status" to i.status, "amount" to i.plan.priceRub * 100L,
    "currency" to "RUB", "paymentUrl" to "${url}pay/${i.id}", "createdAt" to i.createdAt)

// ---- CA ----

internal fun BackendServer.application(c: Call, id: Long?): CertApplication =
    store.applications[id]?.takeIf { it.userId == c.me.id } ?: throw ApiError(404, "not_found", "Заявка не найдена")

private fun BackendServer.freeSlots(officeId: String, day: LocalDate): List<String> {
    if (day.dayOfWeek.value > 5) return emptyList()
    val taken = store.applications.values.filter { it.officeId == officeId }.mapNotNull { it.slot }.toSet()
    return generateSequence(LocalTime.of(9, 0)) { it.plusMinutes(30) }.takeWhile { it < LocalTime.of(18, 0) }
        .filter { day.atTime(it).atZone(MOSCOW).toInstant().toEpochMilli() > now() }
        .map { it.toString() }.filter { "$day $it" !in taken }.toList()
}

// ---- organisations ----

private fun BackendServer.party(inn: String): Map<String, Any?>? {
    val user = store.users.values.firstOrNull { it.inn == inn }
    val name = user?.company?.takeIf { it.isNotBlank() } ?: store.documents.values.firstNotNullOfOrNull { d ->
        listOf("sender", "receiver", "carrier").firstOrNull { d.field("${it}Inn") == inn }?.let { d.field("${it}Name") }
    } ?: store.mcds.values.firstOrNull { it.principalInn == inn }?.principal ?: return null
    val person = inn.length == 12
    val fio = if (person) user?.name.orEmpty().split(' ') else emptyList()
    return mapOf("kind" to if (person) "ИП" else "ЮЛ", "inn" to inn, "name" to name, "shortName" to name,
        "type" to if (person) "INDIVIDUAL" else "LEGAL", "status" to "ACTIVE", "fioSurname" to fio.getOrNull(0),
        "fioName" to fio.getOrNull(1), "fioPatronymic" to fio.getOrNull(2), "managementName" to user?.name)
}

// ---- EDO ----

internal fun BackendServer.edoConnections(u: User) = store.edo[u.id].orEmpty().values.map { connectionJson(it) + ("inn" to it.inn) }

private fun BackendServer.connect(c: Call, operator: String, inn: String, company: String, status: String): EdoConnection {
    if (operator !in OPERATORS) throw ApiError(404, "operator_not_found", "Оператор ЭДО не найден")
    val conn = EdoConnection(operator, inn, company, status, if (status == "registered") "2${operator.take(2).uppercase()}-$inn" else null, iso())
    if (status == "offline_required") conn.message = "Подключение у оператора требует визита в офис"
    store.edo.getOrPut(c.me.id) { LinkedHashMap() }[operator] = conn
    return conn
}

/**
 * [content] in CMS EnvelopedData for the holder of [cert]'s key: VKO GOST R 34.10-2012 (256 bit) of an ephemeral key on
 * the certificate's curve with that key, GOST 28147 CryptoPro key wrap and content encryption.
 */
private fun sealFor(cert: X509CertificateHolder, content: ByteArray): ByteArray {
    val curve = GOST3410PublicKeyAlgParameters.getInstance(cert.subjectPublicKeyInfo.algorithm.parameters).publicKeyParamSet
    val ephemeral = KeyPairGenerator.getInstance("ECGOST3410-2012", BC)
        .apply { initialize(ECNamedCurveGenParameterSpec(ECGOST3410NamedCurves.getName(curve))) }.generateKeyPair()
    val recipient = JceKeyAgreeRecipientInfoGenerator(CMSAlgorithm.ECDHGOST3410_2012_256, ephemeral.private, ephemeral.public,
        CMSAlgorithm.GOST28147_CRYPTOPRO_WRAP).setUserKeyingMaterial(ByteArray(8).also(SecureRandom()::nextBytes)).setProvider(BC)
        .addRecipient(JcaX509CertificateConverter().setProvider(BC).getCertificate(cert))
    return CMSEnvelopedDataGenerator().apply { addRecipientInfoGenerator(recipient) }
        .generate(CMSProcessableByteArray(content), JceCMSContentEncryptorBuilder(CMSAlgorithm.GOST28147_GCFB).setProvider(BC).build()).encoded
}

private fun connectionJson(e: EdoConnection) = mapOf("operator" to e.operator, "status" to e.status,
    "subscriberId" to e.subscriberId, "companyName" to e.companyName, "message" to e.message, "updatedAt" to e.updatedAt)

private fun BackendServer.kontur(f: KonturFlow) = mapOf("status" to f.status, "userCode" to f.userCode,
    "verificationUri" to "${url}edo/kontur/device", "verificationUriComplete" to "${url}edo/kontur/device?user_code=${f.userCode}",
    "expiresInSec" to ((f.expires - now()) / 1000).coerceAtLeast(0))

// ---- MCD ----

private fun multipartFile(c: Call): ByteArray {
    val boundary = c.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        ?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "bad_request", "Ожидается multipart/form-data")
    val text = String(c.body, Charsets.ISO_8859_1)
    val part = text.split("--$boundary").firstOrNull { it.contains("name=\"file\"") }
        ?: throw ApiError(422, "validation_failed", "Нет файла", mapOf("failedFields" to listOf("file")))
    return part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
}

private fun BackendServer.parseMcd(xml: ByteArray): Mcd {
    val doc = runCatching { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(ByteArrayInputStream(xml)) }
        .getOrNull() ?: throw ApiError(422, "invalid_xml", "Файл не является XML")
    val all = doc.getElementsByTagName("*").let { list -> (0 until list.length).map { list.item(it) as Element } }
    fun value(vararg names: String) = names.firstNotNullOfOrNull { n ->
        all.firstNotNullOfOrNull { e -> e.getAttribute(n).takeIf { it.isNotBlank() } ?: e.textContent.takeIf { e.tagName == n && it.isNotBlank() } }
    }
    val number = value("НомДовер", "ЕдНомДов") ?: throw ApiError(422, "invalid_mcd", "В файле нет номера доверенности")
    val powers = all.flatMap { e -> listOfNotNull(e.getAttribute("НаимПолн").takeIf { it.isNotBlank() },
        e.textContent.trim().takeIf { e.tagName == "ТекстПолн" && it.isNotBlank() }) }
    val mcd = Mcd(number, number, powers, value("НаимОрг", "НаимЮЛ").orEmpty(), value("ИННЮЛ", "ИННФЛ").orEmpty(),
        value("ДатаВыдДовер"), value("СрокДейст", "ДатаКонДов"))
    if (mcd.principalInn.isEmpty()) mcd.status = "invalid"
    expire(mcd)
    return mcd
}

private fun BackendServer.expire(m: Mcd) {
    val until = m.validUntil?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() } ?: return
    if (m.status == "linked" && until < Instant.ofEpochMilli(now()).atZone(MOSCOW).toLocalDate()) m.status = "expired"
}

private val STEPS = listOf("format_check", "fns_registry", "signature_check", "account_link")

private fun BackendServer.jobStatus(job: McdJob): Map<String, Any?> {
    // Each step takes half a second; a faulty MCD fails at the signature check.
    val done = ((now() - job.started) / 500).toInt().coerceAtMost(STEPS.size)
    val failed = job.error != null && done > 2
    val state = if (failed) "failed" else if (done == STEPS.size) "done" else "pending"
    if (state == "done" && job.mcd.ownerId == null) {
        job.mcd.ownerId = job.userId
        store.mcds[job.mcd.id] = job.mcd
        notify(job.userId, "mcd_attached", "МЧД привязана", job.mcd.number, job.mcd.id)
    }
    return mapOf("jobId" to job.id, "mcdId" to job.mcd.id, "status" to state,
        "currentStep" to if (failed) 3 else (done + 1).coerceAtMost(STEPS.size),
        "steps" to STEPS.mapIndexed { i, n ->
            mapOf("name" to n, "status" to when { failed && i == 2 -> "failed"; i < done && !(failed && i > 2) -> "done"; else -> "pending" })
        }, "error" to job.error?.takeIf { failed })
}

private fun BackendServer.ownMcd(c: Call) =
    store.mcds[c.params["mcdId"]]?.takeIf { it.ownerId == c.me.id } ?: throw ApiError(404, "not_found", "МЧД не найдена")

private fun BackendServer.mcdList(c: Call) =
    mapOf("mcds" to store.mcds.values.filter { it.ownerId == c.me.id }.onEach { expire(it) }.map { mcdJson(it) })

private fun mcdJson(m: Mcd) = mapOf("id" to m.id, "number" to m.number, "powers" to m.powers, "principal" to m.principal,
    "principalInn" to m.principalInn, "status" to m.status, "validFrom" to m.validFrom, "validUntil" to m.validUntil)
