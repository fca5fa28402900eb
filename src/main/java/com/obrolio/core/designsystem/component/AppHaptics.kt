package com.obrolio.core.designsystem.component

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Haptic vocabulary wrapping [View.performHapticFeedback].
 *
 * - [tap] plays the virtual-key feedback.
 * - [confirm] plays CONFIRM on API 30+, virtual-key feedback below.
 * - [reject] plays REJECT on API 30+, long-press feedback below.
 */
class AppHaptics(private val view: View) {

    fun tap() {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    fun confirm() {
        // CONFIRM and REJECT exist only from API 30 (R); earlier devices get the nearest older
        // effect instead.
        val constant = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            HapticFeedbackConstants.CONFIRM
        } else {
            HapticFeedbackConstants.VIRTUAL_KEY
        }
        // The returned flag is ignored, so an effect that does not play fails silently.
        view.performHapticFeedback(constant)
    }

    fun reject() {
        val constant = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            HapticFeedbackConstants.REJECT
        } else {
            HapticFeedbackConstants.LONG_PRESS
        }
        view.performHapticFeedback(constant)
    }
}
