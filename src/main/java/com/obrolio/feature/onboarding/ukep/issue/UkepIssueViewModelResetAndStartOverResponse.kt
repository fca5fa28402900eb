package com.obrolio.feature.onboarding.ukep.issue

import com.obrolio.core.data.sign.model.RawApiResponse

/** Сброс заявки на сервере */
internal suspend fun UkepIssueViewModel.resetAndStartOverResponse(): RawApiResponse =
    signRepository.reset()
