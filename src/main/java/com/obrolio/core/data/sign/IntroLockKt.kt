@file:JvmName("IntroLockKt")

package com.obrolio.core.data.sign

/** Extracts the string value of the first `"status"` field from a raw response body. */
private val STATUS_FIELD = Regex("\"status\"\\s*:\\s*\"([^\"]*)\"")

/**
 * Lock decision for the intro screen: true only for the known in-progress poll statuses
 * that should keep the full-screen progress shown; terminal or unknown statuses give false.
 */
internal fun introLockRanniayaStadiya(statusBody: String): Boolean =
    when (STATUS_FIELD.find(statusBody)?.groupValues?.get(1)) {
        "waiting_cert_request", "in_progress", "waiting_qr_scan",
        "waiting_signed_application", "issuing" -> true
        else -> false
    }

/** Terminal poll state (`"success"` or `"rejected"`). */
internal fun introLockTerminalno(statusBody: String): Boolean =
    when (STATUS_FIELD.find(statusBody)?.groupValues?.get(1)) {
        "success", "rejected" -> true
        else -> false
    }
