package com.obrolio.feature.onboarding.ukep.capoints

import com.obrolio.feature.onboarding.ukep.common.QrInitDecoder

private fun CaIssueUiState.applyQrError(): CaIssueUiState = copy(
    stage = CaIssueStage.Error,
    error = "Не удалось распознать QR-код на фото. Лучше навести камеру на код в " +
        "режиме сканирования — он поймается сам.",
)

/** Распознаёт QR-код на фото и запускает заявку; если код не найден — сообщение об ошибке. */
internal suspend fun CaApplicationViewModel.handleQrCaptured(
    imageBytes: ByteArray,
) {
    // Decoding runs on the IO dispatcher, off the caller's thread.
    val initUrl = io { QrInitDecoder.decodeImage(imageBytes) }
    // Null or blank means no code was found, so the error is shown and no request starts.
    if (initUrl.isNullOrBlank()) {
        update { it.applyQrError() }
        return
    }
    issue(initUrl)
}
