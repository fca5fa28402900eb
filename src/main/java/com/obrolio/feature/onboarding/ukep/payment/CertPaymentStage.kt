package com.obrolio.feature.onboarding.ukep.payment

enum class CertPaymentStage {
    /** Резолвим первичные данные. */
    Loading,

    /** Кредита ещё нет, можно оплатить. */
    Ready,

    /** Кредит уже оплачен. */
    AlreadyPaid,

    /** Кредит ждёт подтверждения оплаты (или 3DS). */
    WaitingPayment,

    /** Кредит оплачен. */
    Paid,

    /**
     * The stage holds no reason; CertPaymentUiState keeps an error string alongside it.
     */
    Failed,
}
