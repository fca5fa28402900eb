package com.obrolio.core.designsystem.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

/**
 * Remembers an [AppHaptics] bound to the host [View][android.view.View]; a new one is
 * created only when the host view changes.
 */
@Composable
public fun rememberHaptics(): AppHaptics {
    val view = LocalView.current
    // Keying on the view means the haptics never keep a view that has been replaced.
    return remember(view) { AppHaptics(view) }
}
