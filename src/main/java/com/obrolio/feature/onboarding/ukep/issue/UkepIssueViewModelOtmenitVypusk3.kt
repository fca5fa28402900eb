package com.obrolio.feature.onboarding.ukep.issue

/** Очистка локальных следов: сканы и журнал загрузок */
internal suspend fun UkepIssueViewModel.otmenitVypuskClear() {
    // If this throws, the upload ledger is left uncleared.
    scanStore.clear()
    uploadLedger.clear()
}
