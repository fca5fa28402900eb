package com.obrolio.feature.onboarding.ukep.issue

import com.obrolio.core.data.sign.model.RawApiResponse

/**
 * Сбрасывает сертификат подписи через репозиторий и возвращает сырой ответ сервера.
 */
internal suspend fun UkepIssueViewModel.resetSignCertificate(): RawApiResponse =
    signRepository.reset()
