package com.obrolio.feature.onboarding.ukep.progress

/** Куда перейти после завершения этапа. */
enum class UkepProgressNext {
    /**
     * UkepProgressRoute maps OpenReview to onReview and OpenSuccess to onComplete.
     */
    OpenReview,

    OpenSuccess,
}
