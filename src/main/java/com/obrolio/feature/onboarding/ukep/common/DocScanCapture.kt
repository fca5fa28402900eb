package com.obrolio.feature.onboarding.ukep.common

/**
 * Колбэки запуска съёмки документа: с камеры и из галереи.
 */
class DocScanCapture(
    val camera: () -> Unit,
    val gallery: () -> Unit,
)
