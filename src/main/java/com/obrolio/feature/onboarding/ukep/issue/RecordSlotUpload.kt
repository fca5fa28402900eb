package com.obrolio.feature.onboarding.ukep.issue

/**
 * Отмечает в журнале загрузок, что слот [fileType] заявки [appId] уже загружен.
 */
internal suspend fun UkepIssueViewModel.recordSlotUpload(appId: String, fileType: Int) {
    // Call this only after the slot's upload succeeded, because nothing here checks that.
    uploadLedger.mark(appId, fileType)
}
