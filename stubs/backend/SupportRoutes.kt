// Backend stand-in (see BackendServer): support conversations, their messages and the server-sent event stream.
package backend

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId

private val CATEGORIES = setOf("technical_problem", "consultation", "suggestion")
private const val MAX_OPEN = 3

internal fun BackendServer.supportRoutes() {
    route("GET", "support/availability") {
        val t = Instant.ofEpochMilli(now()).atZone(ZoneId.of("Europe/Moscow"))
        val online = t.dayOfWeek < DayOfWeek.SATURDAY && t.toLocalTime() >= LocalTime.of(9, 0) && t.toLocalTime() < LocalTime.of(18, 0)
        mapOf("online" to online, "message" to if (online) "Операторы на связи" else "Ответим в рабочее время: пн–пт, 9:00–18:00",
            "schedule" to mapOf("timezone" to "Europe/Moscow", "weekdays" to (1..5).toList(), "start" to "09:00", "end" to "18:00"))
    }
    route("GET", "support/conversations") { c ->
        val all = store.conversations.values.filter { it.userId == c.me.id && (c.query["status"].isNullOrEmpty() || it.status == c.query["status"]) }
            .sortedByDescending { it.updatedAt }
        val from = c.query["cursor"]?.toIntOrNull() ?: 0
        val limit = c.query["limit"]?.toIntOrNull()?.coerceIn(1, 100) ?: 20
        mapOf("items" to all.drop(from).take(limit).map { conversation(it) }, "nextCursor" to (from + limit).takeIf { it < all.size }?.toString())
    }
    route("POST", "support/conversations") { c ->
        val category = c.need("category")
        if (category !in CATEGORIES) throw supportError(422, "validation_failed", "Неизвестная тема обращения")
        val text = c.str("message")?.trim().orEmpty()
        if (text.isEmpty()) throw supportError(422, "validation_failed", "Напишите сообщение")
        val open = store.conversations.values.filter { it.userId == c.me.id && it.status == "open" }
        if (open.size >= MAX_OPEN) {
            throw supportError(409, "conversation_limit_reached", "Открыто слишком много обращений", open.map { conversation(it) })
        }
        val conv = Conversation(newId(), c.me.id, category, iso())
        store.conversations[conv.id] = conv
        postSupportMessage(conv.id, "client", c.me.name, text)
        conversation(conv)
    }
    route("GET", "support/conversations/{id}/messages") { c ->
        val conv = conversation(c)
        val after = c.query["after"]?.toLongOrNull() ?: Long.MIN_VALUE
        val before = c.query["before"]?.toLongOrNull() ?: Long.MAX_VALUE
        val limit = c.query["limit"]?.toIntOrNull()?.coerceIn(1, 200) ?: 50
        val all = store.messages.filter { it.conversationId == conv.id && it.id > after && it.id < before }
        val page = all.take(limit)
        mapOf("items" to page.map { message(it) }, "nextCursor" to page.lastOrNull()?.id?.takeIf { all.size > limit }?.toString())
    }
    route("POST", "support/conversations/{id}/messages") { c ->
        val conv = conversation(c)
        if (conv.status == "closed") throw supportError(409, "conversation_closed", "Обращение закрыто")
        val text = c.str("body")?.trim().orEmpty()
        if (text.isEmpty()) throw supportError(422, "validation_failed", "Пустое сообщение")
        message(postSupportMessage(conv.id, "client", c.me.name, text))
    }
    route("POST", "support/conversations/{id}/read") { c ->
        val conv = conversation(c).apply { unreadForClient = 0 }
        conversation(conv).also { event(conv.userId, "conversation_updated", it) }
    }
    route("POST", "support/conversations/{id}/close") { c ->
        val conv = conversation(c)
        if (conv.status != "closed") {
            conv.status = "closed"; conv.closedAt = iso(); conv.closedBy = "client"; conv.updatedAt = conv.closedAt!!
        }
        conversation(conv).also { event(conv.userId, "conversation_updated", it) }
    }
    route("GET", "support/events") { c ->
        val userId = c.me.id
        var last = c.header("Last-Event-ID")?.toLongOrNull() ?: store.events.size.toLong()
        Stream { out ->
            out.write("event: ready\ndata: {}\n\n".toByteArray())
            out.flush()
            while (running) {
                val batch = synchronized(store) {
                    fun pending() = store.events.filter { it.userId == userId && it.seq > last }
                    pending().ifEmpty {
                        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN") (store as Object).wait(15_000)
                        pending()
                    }
                }
                if (batch.isEmpty()) out.write(": ping\n\n".toByteArray())
                batch.forEach {
                    out.write("id: ${it.seq}\nevent: ${it.event}\ndata: ${it.data}\n\n".toByteArray())
                    last = it.seq
                }
                out.flush()
            }
        }
    }
}

/** Adds a message from [role] ("client", "operator") to the conversation and tells the client's event stream. */
internal fun BackendServer.postSupportMessage(conversationId: String, role: String, name: String, text: String): SupportMessage {
    val conv = store.conversations[conversationId] ?: throw ApiError(404, "not_found", "Обращение не найдено")
    val m = SupportMessage(store.next(), conv.id, role, if (role == "client") conv.userId else "operator", name, text, iso())
    store.messages += m
    conv.updatedAt = m.createdAt
    if (role == "client") conv.unreadForOperator++ else conv.unreadForClient++
    if (role != "client") notify(conv.userId, "support_message", "Ответ поддержки", text, conv.id)
    event(conv.userId, "message", message(m))
    event(conv.userId, "conversation_updated", conversation(conv))
    return m
}

private fun BackendServer.event(userId: String, name: String, data: Map<String, Any?>) {
    store.events += SupportEvent(store.events.size + 1L, userId, name, json(data))
}

private fun supportError(status: Int, code: String, message: String, open: List<Map<String, Any?>>? = null) =
    ApiError(status, code, message, mapOf("code" to code, "openConversations" to open))

private fun BackendServer.conversation(c: Call): Conversation =
    store.conversations[c.params["id"]]?.takeIf { it.userId == c.me.id } ?: throw supportError(404, "not_found", "Обращение не найдено")

private fun BackendServer.conversation(conv: Conversation): Map<String, Any?> {
    val last = store.messages.lastOrNull { it.conversationId == conv.id }
    return mapOf("id" to conv.id, "category" to conv.category, "status" to conv.status, "createdAt" to conv.createdAt,
        "updatedAt" to conv.updatedAt, "lastMessageAt" to last?.createdAt, "lastMessagePreview" to last?.body?.take(100),
        "unreadForClient" to conv.unreadForClient, "unreadForOperator" to conv.unreadForOperator,
        "closedAt" to conv.closedAt, "closedBy" to conv.closedBy)
}

private fun message(m: SupportMessage) = mapOf("id" to m.id, "conversationId" to m.conversationId, "senderRole" to m.role,
    "senderId" to m.senderId, "senderName" to m.senderName, "body" to m.body, "createdAt" to m.createdAt)
