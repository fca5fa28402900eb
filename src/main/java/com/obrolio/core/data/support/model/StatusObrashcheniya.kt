package com.obrolio.core.data.support.model

/** Статус обращения из домена. */
enum class StatusObrashcheniya {
    /**
     * Only two states, with no unknown fallback like the one the participant enum has.
     */
    OTKRYTO,
    ZAKRYTO,
}
