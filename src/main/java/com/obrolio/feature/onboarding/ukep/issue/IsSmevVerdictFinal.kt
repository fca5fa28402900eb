package com.obrolio.feature.onboarding.ukep.issue

/**
 * Вердикт СМЭВ окончателен, если статус получен и заявка отклонена
 * либо её код уже не «in_progress».
 */
internal fun isSmevVerdictFinal(status: UkepIssueViewModel.AppStatus?): Boolean =
    status != null && (status.isRejected || status.code != "in_progress")
