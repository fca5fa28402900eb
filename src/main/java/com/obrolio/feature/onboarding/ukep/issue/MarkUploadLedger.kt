package com.obrolio.feature.onboarding.ukep.issue

// отметка загруженного файла (fileType) заявки в ledger загрузок
internal fun UkepIssueViewModel.markUploadLedger(appId: String, fileType: Int) = uploadLedger.mark(appId, fileType)
