package com.obrolio.core.data.localsign

/**
 * Оценка сертификата на вкладке «Токен»: вердикт и ИНН, найденный в сертификате.
 */
data class TokenMatchResult(
    val verdict: TokenMatchVerdict,
    /** ИНН из сертификата; null, если его там нет. */
    val certificateInn: String?,
)
