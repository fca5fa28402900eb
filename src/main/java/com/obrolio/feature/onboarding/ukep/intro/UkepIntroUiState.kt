package com.obrolio.feature.onboarding.ukep.intro

import com.obrolio.feature.onboarding.ukep.common.SignSheetState

/** Состояние экрана ознакомления с УКЭП. Чистые данные для UI. */
data class UkepIntroUiState(
    /** Текущая стадия. */
    val stage: IntroStage = IntroStage.Loading,
    /** Байты PDF ознакомления — когда загружены. */
    val pdf: ByteArray? = null,
    /** Состояние шторки подписи. */
    val signSheet: SignSheetState? = null,
    /** Текст ошибки — когда что-то пошло не так. */
    val error: String? = null,
)
