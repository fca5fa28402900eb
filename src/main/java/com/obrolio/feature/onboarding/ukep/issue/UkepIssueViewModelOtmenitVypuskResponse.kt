package com.obrolio.feature.onboarding.ukep.issue

import com.obrolio.core.data.sign.model.RawApiResponse

/** Отмена заявки на выпуск */
internal suspend fun UkepIssueViewModel.otmenitVypuskResponse(): RawApiResponse =
    signRepository.cancelApplication()
