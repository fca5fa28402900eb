package com.obrolio.feature.main.documents

import android.graphics.Bitmap
import com.obrolio.core.data.documents.model.DocumentDetail

/**
 * Screen state for one document. The defaults describe the first render: loading is true, and
 * detail, error and message are null. The nullable Boolean flags have three states, so null (not
 * known yet) must not be read as false.
 */
data class DocumentDetailUiState(
    val loading: Boolean = true,
    val error: String? = null,
    val detail: DocumentDetail? = null,
    val assigning: Boolean = false,
    val signing: Boolean = false,
    val refusing: Boolean = false,
    val message: String? = null,
    // true — есть активная МЧД; false — активных нет; null — ещё неизвестно.
    val hasActiveMcd: Boolean? = null,
    /** Показать подсказку о МЧД. */
    val mcdNudge: Boolean = false,
    /** Ждём код подтверждения. */
    val awaitingCode: Boolean = false,
    /** Активный абонемент (null — ещё неизвестно). */
    val packageActive: Boolean? = null,
    /** Интро ещё не пройдено. */
    val introPending: Boolean = false,
    /** Платит компания. */
    val paidByCompany: Boolean = false,
    /** Нужно спросить ПИН текущего токена. */
    val tokenPinAsk: Boolean = false,
    /** Ошибка ввода ПИН. */
    val tokenPinError: String? = null,
    /** Текущий токен не найден. */
    val tokenMissing: Boolean = false,
    /** Сколько подписей ещё может произвести текущий токен. */
    val signaturesRemaining: Int = 0,
    val qrImage: Bitmap? = null,
    /** Оператор приостановил обмен. */
    val operatorPaused: Boolean = false,
)
