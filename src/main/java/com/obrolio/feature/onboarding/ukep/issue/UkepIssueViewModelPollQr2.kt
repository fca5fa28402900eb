package com.obrolio.feature.onboarding.ukep.issue

import com.obrolio.core.data.sign.model.RawApiResponse
import com.obrolio.feature.onboarding.ukep.common.QrInitDecoder

/** Разбор ответа polling QR */
internal fun pollQrDecode(response: RawApiResponse, png: String) =
    QrInitDecoder.fromResponse(response.body, png)
