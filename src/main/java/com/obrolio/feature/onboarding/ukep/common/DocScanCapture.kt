package com.obrolio.feature.onboarding.ukep.common

/**
 * Колбэки запуска съёмки документа: с камеры и из галереи.
 */
class DocScanCapture(
    val camera: (slotId: Int) -> Unit,
    val gallery: (slotId: Int) -> Unit,
)
