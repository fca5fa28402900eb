package com.obrolio.feature.onboarding.ukep.issue

import com.obrolio.core.data.localsign.LocalSignGateway
import com.obrolio.feature.onboarding.ukep.common.SignSourcesLive

/**
 * Наблюдает источники ЭП из [gateways] и применяет каждый новый список к состоянию экрана.
 */
internal suspend fun UkepIssueViewModel.loadSources(gateways: List<LocalSignGateway>) {
    // collect suspends until the flow ends, so this call holds its coroutine the whole time.
    SignSourcesLive.observe(gateways).collect { srcs ->
        primenitIstochniki(srcs)
    }
}
