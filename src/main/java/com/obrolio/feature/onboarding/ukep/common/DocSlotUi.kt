package com.obrolio.feature.onboarding.ukep.common

/** Данные одного слота документа: тип файла, заголовок, подсказка, состояние и имя файла. */
data class DocSlotUi(
    val fileType: Int,
    val title: String,
    val hint: String,
    val state: DocSlotState = DocSlotState.Empty,
    val fileName: String? = null,
)
