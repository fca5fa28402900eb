package com.obrolio.feature.onboarding.ukep.issue

import com.obrolio.core.data.localsign.LocalSignGateway
import com.obrolio.core.data.localsign.LocalSignResult
import com.obrolio.feature.onboarding.ukep.common.SignSheetState

// подпись файла целиком в формате CAdES-BES
internal suspend fun signCades(
    gateway: LocalSignGateway,
    certId: String,
    sheet: SignSheetState,
    fileBytes: ByteArray,
): Result<LocalSignResult> = gateway.signCAdESBes(certId, sheet.pin, fileBytes, sheet.cmsOptions)
