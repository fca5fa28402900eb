package com.obrolio.feature.onboarding.ukep.common

/** Состояние слота документа: пусто, идёт загрузка, загружен. */
enum class DocSlotState { Empty, Uploading, Done }
