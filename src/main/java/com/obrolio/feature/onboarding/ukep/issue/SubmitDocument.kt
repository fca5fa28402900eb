package com.obrolio.feature.onboarding.ukep.issue

import android.util.Base64

import com.obrolio.core.data.sign.model.RawApiResponse

/**
 * Отправляет документ заявки: [bytes] кодируются в base64 без переносов строк,
 * четвёртый аргумент пустой.
 */
internal suspend fun UkepIssueViewModel.submitDocument(
    appId: String,
    fileType: Int,
    bytes: ByteArray,
    ext: String
): RawApiResponse =
    signRepository.submit(appId, fileType, Base64.encodeToString(bytes, Base64.NO_WRAP), "", ext)
