// Backend stand-in (see BackendServer): sign-in by one-time code, tokens, profile, context, notifications, posts and
// the app update config.
package backend

import java.security.MessageDigest

private const val OTP_TTL_SEC = 300
private const val RESEND_AFTER_SEC = 60
private const val MAX_ATTEMPTS = 5
private const val SENDS_PER_HOUR = 5
private val ROLES = setOf("driver", "dispatcher", "loader")

internal fun BackendServer.authRoutes() {
    route("POST", "auth/otp/send", open = true) { c ->
        val phone = c.need("phone")
        if (!Regex("\\+7\\d{10}").matches(phone)) throw ApiError(400, "invalid_phone", "Номер должен быть вида +7XXXXXXXXXX")
        val sent = store.otpSent.getOrPut(phone) { ArrayList() }.apply { removeAll { it < now() - 3_600_000 } }
        if (sent.isNotEmpty() && sent.last() > now() - RESEND_AFTER_SEC * 1000L) {
            throw ApiError(429, "rate_limit_exceeded", "Повторный код можно запросить через минуту")
        }
        if (sent.size >= SENDS_PER_HOUR) throw ApiError(429, "rate_limit_hour", "Лимит кодов на час исчерпан")
        sent += now()
        val v = Verification(newId(), phone, c.need("deviceId"), digits(6), now() + OTP_TTL_SEC * 1000L)
        store.verifications[v.id] = v
        log("OTP for $phone: ${v.code}")
        mapOf("verificationId" to v.id, "expiresInSec" to OTP_TTL_SEC, "resendAfterSec" to RESEND_AFTER_SEC)
    }
    route("POST", "auth/otp/verify", open = true) { c ->
        val v = store.verifications[c.need("verificationId")]?.takeIf { !it.used && it.deviceId == c.str("deviceId") }
            ?: throw ApiError(404, "verification_not_found", "Код не запрашивался или уже использован")
        if (v.expires <= now()) throw ApiError(410, "otp_expired", "Срок действия кода истёк")
        if (v.attempts >= MAX_ATTEMPTS) throw ApiError(429, "max_attempts", "Исчерпаны попытки ввода кода")
        if (c.str("code") != v.code) {
            v.attempts++
            if (v.attempts >= MAX_ATTEMPTS) throw ApiError(429, "max_attempts", "Исчерпаны попытки ввода кода")
            throw ApiError(400, "invalid_otp", "Неверный код")
        }
        v.used = true
        val user = store.userByPhone(v.phone) ?: User(newId(), v.phone, iso()).also { store.users[it.id] = it }
        tokens(user, v.deviceId) + ("user" to mapOf("id" to user.id, "phone" to user.phone))
    }
    route("POST", "auth/refresh", open = true) { c ->
        val old = store.refreshTokens[c.need("refreshToken")]?.takeIf { it.deviceId == c.str("deviceId") }
            ?: throw ApiError(401, "invalid_refresh_token", "Сессия недействительна")
        endSession(old)
        if (old.refreshExpires <= now()) throw ApiError(401, "refresh_expired", "Сессия истекла, войдите заново")
        tokens(store.users.getValue(old.userId), old.deviceId)
    }
    route("POST", "auth/logout", open = true) { c ->
        store.refreshTokens[c.need("refreshToken")]?.let { endSession(it) }
    }
    route("GET", "me") { c ->
        val u = c.me
        mapOf("id" to u.id, "phone" to u.phone, "name" to u.name, "company" to u.company, "inn" to u.inn,
            "role" to u.role, "onboardingCompleted" to u.onboardingCompleted, "createdAt" to u.createdAt)
    }
    route("POST", "auth/link-carrier") { c ->
        val docs = store.documents.values.filter { it.ownerId == null && it.driverPhone == c.me.phone }
        docs.forEach { it.ownerId = c.me.id }
        mapOf("linked" to docs.size)
    }
    route("DELETE", "me") { c ->
        val u = c.me
        store.sessions.values.filter { it.userId == u.id }.forEach { endSession(it) }
        store.documents.values.filter { it.ownerId == u.id }.forEach { it.ownerId = null }
        store.users.remove(u.id)
    }

    route("GET", "profile") { c -> profile(c.me) }
    route("PUT", "profile") { c ->
        val inn = c.str("inn").orEmpty()
        if (inn.isNotEmpty() && !validInn(inn)) throw ApiError(422, "invalid_inn", "Неверный ИНН", mapOf("failedFields" to listOf("inn")))
        val role = c.str("role").orEmpty()
        if (role !in ROLES) throw ApiError(422, "validation_failed", "Неизвестная роль", mapOf("failedFields" to listOf("role")))
        c.me.apply { name = c.need("name"); company = c.str("company").orEmpty(); this.inn = inn; this.role = role }
        mapOf("status" to "ok")
    }
    route("POST", "profile/onboarding/complete") { c ->
        c.me.onboardingCompleted = true
        mapOf("status" to "ok")
    }
    route("GET", "me/context") { c -> context(c.me) }

    route("GET", "notifications") { c ->
        val all = store.notices.filter { it.userId == c.me.id && (c.query["unreadOnly"] != "true" || !it.read) }.reversed()
        val from = c.query["cursor"]?.toIntOrNull() ?: 0
        val limit = c.query["limit"]?.toIntOrNull()?.coerceIn(1, 100) ?: 20
        mapOf(
            "notifications" to all.drop(from).take(limit).map {
                mapOf("id" to it.id, "kind" to it.kind, "title" to it.title, "body" to it.body, "entityId" to it.entityId,
                    "isRead" to it.read, "createdAt" to it.createdAt)
            },
            "nextCursor" to (from + limit).takeIf { it < all.size }?.toString(),
        )
    }
    route("GET", "notifications/unread-count") { c -> mapOf("count" to store.notices.count { it.userId == c.me.id && !it.read }) }
    route("POST", "notifications/{id}/read") { c ->
        (store.notices.firstOrNull { it.id == c.params["id"] && it.userId == c.me.id }
            ?: throw ApiError(404, "not_found", "Уведомление не найдено")).read = true
    }
    route("POST", "notifications/read-all") { c -> store.notices.filter { it.userId == c.me.id }.forEach { it.read = true } }
    route("PUT", "notifications/device-token") { c -> c.me.deviceTokens[c.need("token")] = c.str("platform") ?: "android" }
    route("DELETE", "notifications/device-token") { c -> c.me.deviceTokens.remove(c.need("token")) }

    route("GET", "posts", open = true) { store.posts }
    route("GET", "config/android-update", open = true) { c ->
        val config = store.updateConfig ?: throw ApiError(404, "not_found", "Конфигурация обновлений не задана")
        val body = json(config)
        val etag = "\"" + MessageDigest.getInstance("SHA-256").digest(body.toByteArray())
            .take(8).joinToString("") { "%02x".format(it) } + "\""
        if (c.header("If-None-Match") == etag) Raw(304, ByteArray(0), "application/json")
        else Raw(200, body.toByteArray(), "application/json", mapOf("ETag" to etag))
    }
}

private fun BackendServer.tokens(user: User, deviceId: String): Map<String, Any?> {
    val s = Session(newId(24), newId(24), user.id, deviceId, now() + accessTtlSec * 1000L, now() + refreshTtlSec * 1000L)
    store.sessions[s.access] = s
    store.refreshTokens[s.refresh] = s
    return mapOf("accessToken" to s.access, "expiresInSec" to accessTtlSec, "refreshToken" to s.refresh,
        "refreshExpiresInSec" to refreshTtlSec)
}

private fun BackendServer.endSession(s: Session) {
    store.sessions.remove(s.access)
    store.refreshTokens.remove(s.refresh)
}

internal fun profile(u: User) = mapOf("userId" to u.id, "phone" to u.phone, "name" to u.name, "company" to u.company,
    "inn" to u.inn, "role" to u.role, "onboardingCompleted" to u.onboardingCompleted)

private fun BackendServer.context(u: User): Map<String, Any?> {
    val app = store.applications.values.lastOrNull { it.userId == u.id }
    val edo = edoConnections(u)
    val memberInns = store.mcds.values.filter { it.ownerId == u.id && it.status == "linked" }.map { it.principalInn }.distinct()
    return mapOf(
        "profile" to profile(u),
        "businesses" to listOfNotNull(u.inn.takeIf { it.isNotBlank() }?.let {
            mapOf("inn" to it, "name" to u.company, "kind" to if (it.length == 12) "ИП" else "ЮЛ", "source" to "profile")
        }),
        "memberInns" to memberInns,
        "edo" to edo,
        "milestones" to mapOf(
            "profileDone" to (u.onboardingCompleted || u.name.isNotBlank()),
            "edoConnected" to edo.any { it["status"] == "registered" },
            "hasBusiness" to u.inn.isNotBlank(),
            "isParkDriver" to store.documents.values.any { it.ownerId == u.id },
        ),
        "certApplication" to app?.let {
            mapOf("id" to it.id, "status" to it.status, "introRequired" to (it.status == "waiting_signed_acquaintance"),
                "issuancePath" to it.issuancePath,
                "caBooking" to it.officeId?.let { office ->
                    mapOf("officeId" to office, "provider" to "ca", "slot" to it.slot, "bookedAt" to it.bookedAt)
                })
        },
    )
}

/** Adds a notification for [userId]. */
internal fun BackendServer.notify(userId: String?, kind: String, title: String, body: String, entityId: String?) {
    if (userId != null) store.notices += Notice(newId(), userId, kind, title, body, entityId, iso())
}

/** Checks the control digits of a 10- or 12-digit INN. */
internal fun validInn(inn: String): Boolean {
    if (!inn.all(Char::isDigit)) return false
    val d = inn.map { it - '0' }
    fun check(weights: List<Int>, n: Int) = weights.indices.sumOf { weights[it] * d[it] } % 11 % 10 == d[n]
    return when (inn.length) {
        10 -> check(listOf(2, 4, 10, 3, 5, 9, 4, 6, 8), 9)
        12 -> check(listOf(7, 2, 4, 10, 3, 5, 9, 4, 6, 8), 10) && check(listOf(3, 7, 2, 4, 10, 3, 5, 9, 4, 6, 8), 11)
        else -> false
    }
}
