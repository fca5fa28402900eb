/*
 * Pointer input handler built around a FocusManager: invoke runs detectTapGestures in the pointer
 * scope, and each detected tap calls clearFocus. The call suspends while that pointer input stays
 * active.
 */
package com.obrolio.feature.main.support

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class SupportListFocusClearHandler(
    private val focusManager: FocusManager,
) : PointerInputEventHandler {
    // Any tap on the screen drops the current focus
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = { focusManager.clearFocus() })
    }
}
