package com.obrolio.feature.onboarding.ukep.issue

import com.obrolio.core.data.sign.model.RawApiResponse

// проверка статуса заявки
internal suspend fun UkepIssueViewModel.fetchStatus(appId: String): RawApiResponse = signRepository.status(appId)
