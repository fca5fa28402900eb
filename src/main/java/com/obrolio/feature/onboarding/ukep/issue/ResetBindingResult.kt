package com.obrolio.feature.onboarding.ukep.issue

// Сброс привязки на стороне SDK.
internal suspend fun UkepIssueViewModel.resetBindingResult(): Result<Int> = sdkGateway.resetBinding()
