package com.obrolio.feature.onboarding.ukep.capoints

/** Состояние экрана отправки анкеты и показа заявления. */
data class CaStatementUiState(
    val stage: CaStatementStage = CaStatementStage.Submitting,
    val subStatus: String? = null,
    val error: String? = null,
    val statementPdf: ByteArray? = null,
    val statementExt: String = "pdf",
    /** id созданной заявки. */
    val applicationId: String? = null,
)
