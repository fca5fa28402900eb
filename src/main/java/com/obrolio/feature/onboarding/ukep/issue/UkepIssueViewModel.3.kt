package com.obrolio.feature.onboarding.ukep.issue

import android.util.Base64
import androidx.lifecycle.ViewModel
import com.obrolio.core.data.sign.model.RawApiResponse
import com.obrolio.feature.onboarding.ukep.common.SignTarget
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

class UkepIssueViewModel : ViewModel() {

    private val _uiState: MutableStateFlow<UkepIssueUiState> = MutableStateFlow(UkepIssueUiState())

    /** Последний статус заявки. */
    private val lastStatus: MutableStateFlow<AppStatus?> = MutableStateFlow(null)

    /** Гейт ожидания подписи (создаётся на каждый экран подписи). */
    private var signGate: CompletableDeferred<Unit>? = null

    /** Ждёт первый статус с окончательным исходом (принято или отказано), не дольше 20 минут. */
    private suspend fun awaitSmevVerdict(applicationId: String): Boolean {
        // 1_200_000 ms is 20 minutes. On timeout the block yields null instead of throwing.
        val status = withTimeoutOrNull(1_200_000L) {
            // Any status carrying a prichina sets the error screen, even before a verdict arrives.
            // The error check below then stops the flow.
            lastStatus
                .onEach { current -> current?.prichina?.let { prichina -> fail(prichina) } }
                .firstOrNull { it != null && it.verdictReached() }
        }
        // экран ошибки уже выставлен — дальше не идём
        if (_uiState.value.error != null) return false
        if (status == null) {
            fail(
                "Проверка данных в СМЭВ пока не завершилась. Это не сбой приложения: ведомства " +
                    "отвечают с задержкой. Загляните позже — заявка не потеряется.",
                DeystvieCheloveka.PRODOLZHIT,
            )
            return false
        }
        // принято → двигаемся дальше; отказ → стоп
        return !status.isRejected
    }

    /** Ждёт, пока человек подпишет то, что сейчас на экране. */
    private suspend fun awaitUserSign(target: SignTarget) {
        // Each call gets a new gate, so only a completion of this gate can resume this wait.
        val gate = CompletableDeferred<Unit>()
        signGate = gate
        _uiState.value = _uiState.value.copy(
            pending = if (target == SignTarget.STATEMENT) {
                PendingAction.SignStatement
            } else {
                PendingAction.SignIntro
            },
        )
        // Resumes only when signGate is completed. Until then the pending action stays on screen.
        gate.await()                                    // тут процесс ждёт подписи
        signGate = null
        _uiState.value = _uiState.value.copy(pending = null)
    }

    /** Достаёт файл из ответа: поле «file» в base64, «ext» — расширение (по умолчанию pdf). */
    private fun captureFile(response: RawApiResponse): CapturedFile? {
        if (!response.ok) return null
        // Malformed JSON or invalid base64 makes the result null instead of throwing.
        return runCatching {
            val json = JSONObject(response.body)
            // optString returns an empty string for a missing field. A missing or blank file makes
            // captureFile return null.
            val b64 = json.optString("file").takeIf { it.isNotBlank() } ?: return null
            CapturedFile(
                fileBase64 = b64,
                ext = json.optString("ext").takeIf { it.isNotBlank() } ?: "pdf",
                bytes = Base64.decode(b64, Base64.DEFAULT),
            )
        }.getOrNull()
    }
}
