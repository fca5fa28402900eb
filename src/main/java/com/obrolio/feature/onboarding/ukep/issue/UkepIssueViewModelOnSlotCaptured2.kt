package com.obrolio.feature.onboarding.ukep.issue

import com.obrolio.feature.onboarding.ukep.common.DocSlotState
import com.obrolio.feature.onboarding.ukep.common.DocSlotUi

/** Результат загрузки документа: при ошибке слот сбрасывается в Empty
 *         и показывается ошибка, при успехе слот помечается Done;
 *         когда все слоты в Done, открывается docGate */
internal suspend fun UkepIssueViewModel.onSlotCaptured2(
    fileType: Int,
    appId: String,
    bytes: ByteArray,
    ext: String,
) {
    val response =
        io { submitSlotDocument(appId, fileType, bytes, ext) }
    if (!response.ok) {
        // Preview is cleared too, so the failed slot goes back to a fresh state that can be
        // captured again.
        updateSlot(fileType) { markEmpty(it) }
        _uiState.value = _uiState.value.copy(
            error =
            "Не удалось загрузить документ. ${shortBody(response)}",
        )
        return
    }
    io { recordSlotUpload(appId, fileType) }
    updateSlot(fileType) { markDone(it) }
    // all() is true for an empty slot list, so the gate opens then as well.
    if (_uiState.value.docSlots.all { it.state == DocSlotState.Done }) {
        // Reached only on success, after this slot was marked Done.
        docGate?.complete(Unit)
    }
}

private fun markEmpty(ui: DocSlotUi): DocSlotUi =
    ui.copy(state = DocSlotState.Empty, fileName = null)

private fun markDone(ui: DocSlotUi): DocSlotUi =
    ui.copy(state = DocSlotState.Done)
