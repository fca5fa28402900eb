package com.obrolio.feature.onboarding.ukep.common

/** Действия с PDF-документом: открыть его по байтам и имени файла. */
class PdfActions(val open: (bytes: ByteArray, fileName: String) -> Unit)
