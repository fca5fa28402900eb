package com.obrolio.feature.onboarding.ukep.issue

/** тип причины */
enum class TipPrichiny {
    /** ожидание */
    ZHDYOM,

    /** ожидание с указанной причиной */
    ZHDYOM_S_PRICHINOY,

    /** окончательное состояние */
    TERMINAL,
}
