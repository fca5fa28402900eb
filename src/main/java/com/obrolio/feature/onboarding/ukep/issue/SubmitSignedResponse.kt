package com.obrolio.feature.onboarding.ukep.issue

import com.obrolio.core.data.sign.model.RawApiResponse

// отправка подписанного файла — возвращаем сырой ответ
internal suspend fun UkepIssueViewModel.submitSignedResponse(
    appId: String,
    fileType: Int,
    fileB64: String,
    signatureB64: String,
    fileExt: String?,
): RawApiResponse = signRepository.submit(appId, fileType, fileB64, signatureB64, fileExt ?: "pdf", null)
