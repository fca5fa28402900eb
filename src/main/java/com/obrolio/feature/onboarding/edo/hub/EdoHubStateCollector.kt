package com.obrolio.feature.onboarding.edo.hub

import com.obrolio.core.data.localsign.subektPodpisi
import com.obrolio.core.data.onboarding.model.OnboardingPersona
import com.obrolio.core.data.onboarding.model.OnboardingState
import com.obrolio.core.data.onboarding.model.upravlyaetEdo
import kotlinx.coroutines.flow.FlowCollector

/** Подписка хаба на состояние онбординга: обновляет персону, субъекта подписи и подпись. */
internal class EdoHubStateCollector(private val viewModel: EdoHubViewModel) :
    FlowCollector<OnboardingState> {
    override suspend fun emit(state: OnboardingState) {
        // A missing profile or INN is passed on as an empty string.
        val subekt =
            subektPodpisi(state.persona ?: OnboardingPersona.Entrepreneur, state.profile?.inn.orEmpty())
        val podpis = viewModel.podpisDlya(subekt, state.ukepCertificate, state.profile?.inn.orEmpty())
        // Compared against the current state so that other OnboardingState changes do not cause
        // redundant updates.
        val current = viewModel._state.value
        // Состояние меняется только при смене персоны, субъекта или подписи.
        if (state.persona != current.persona ||
            subekt != current.subekt ||
            podpis != current.podpis
        ) {
            // canManage is recomputed only here, so it changes only along with persona, subekt or
            // podpis.
            viewModel._state.value = viewModel._state.value.copy(
                canManage = state.persona.upravlyaetEdo(),
                persona = state.persona,
                subekt = subekt,
                podpis = podpis,
            )
        }
    }
}
