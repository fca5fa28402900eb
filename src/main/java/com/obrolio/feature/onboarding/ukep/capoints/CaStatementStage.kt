package com.obrolio.feature.onboarding.ukep.capoints

/** Стадия отправки анкеты и получения заявления. */
enum class CaStatementStage {
    /**
     * Default stage of CaStatementUiState when it is created.
     */
    Submitting,
    Ready,
    Error,
    PaymentRequired,
}
