package com.obrolio.feature.onboarding.ukep.issue

import androidx.lifecycle.ViewModel
import com.obrolio.core.common.zhurnal.Zhurnal
import com.obrolio.core.data.sign.SignCertificateRepository
import com.obrolio.core.data.sign.model.RawApiResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

class UkepIssueViewModel(
    private val signRepository: SignCertificateRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UkepIssueUiState())

    private var posledniyOtvetQr: String? = null
    private var qrInitString: String? = null
    private var qrNuzhenNovyy = false

    private suspend fun pollFile(
        appId: String,
        fileType: Int,
        maxPolls: Int = 120,
    ): CapturedFile? {
        // 120 polls at 2.5 s give about 5 minutes. Null means nothing was captured or an error was
        // set.
        repeat(maxPolls) {
            if (_uiState.value.error != null) return null
            val otvet = io { signRepository.file(appId, fileType) }
            val zahvat = captureFile(otvet)
            if (zahvat != null) return zahvat
            delay(2500L)
        }
        return null
    }

    /** Ожидание QR-кода: опрос qr, пока ответ не содержит непустой код. */
    private suspend fun pollQr(appId: String): Boolean {
        // 240 polls with a 2.5 s pause give about 10 minutes before giving up.
        repeat(240) {
            // An error already in the state stops polling early.
            if (_uiState.value.error != null) return false

            // с 18-го опроса разрешаем запросить новый QR-код
            if (it == 18 && !_uiState.value.qrMozhnoObnovit) {
                _uiState.value = _uiState.value.copy(qrMozhnoObnovit = true)
            }

            // The refresh request is used once: the flag is cleared before the call, so only this
            // qr request asks for a new code.
            val obnovit = qrNuzhenNovyy
            if (obnovit) qrNuzhenNovyy = false
            val otvet = io { signRepository.qr(appId, obnovit) }
            val png = if (otvet.ok)
                runCatching { JSONObject(otvet.body).optString("qr").takeIf { !it.isBlank() } }.getOrNull() else null
            if (png != null) {
                qrInitString = io { signRepository.pollQrInit(otvet, png) }
                _uiState.value = _uiState.value.copy(qrMozhnoObnovit = false, prichinaZhdaniya = null)
                return true
            }

            val prichina = raspoznatOtvetUC(otvet.body, otvet.httpCode)
            // Non-waiting replies are recorded and logged only when the body differs from the
            // previous one, so an identical answer is not logged every 2.5 s.
            if (prichina.tip != TipPrichiny.ZHDYOM && otvet.body != posledniyOtvetQr) {
                posledniyOtvetQr = otvet.body
                zapomnitSyroy("qr", otvet)
                Zhurnal.sobytie("vypusk.qr.otvet", "zayavka" to appId, "http" to otvet.httpCode,
                    "tip" to prichina.tip.name, "telo" to otvet.body)
            }

            when (prichina.tip) {
                TipPrichiny.TERMINAL -> {
                    fail(prichina)
                    return false
                }
                TipPrichiny.ZHDYOM_S_PRICHINOY ->
                    _uiState.value = _uiState.value.copy(prichinaZhdaniya = prichina.tekst)
                TipPrichiny.ZHDYOM ->
                    _uiState.value = _uiState.value.copy(prichinaZhdaniya = null)
            }

            delay(2500L)
        }
        return false
    }

}
