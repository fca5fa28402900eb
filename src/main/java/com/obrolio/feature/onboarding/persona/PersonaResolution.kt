package com.obrolio.feature.onboarding.persona

import com.obrolio.core.data.onboarding.model.OnboardingPersona

/**
 * Result of resolving the user's onboarding persona.
 *
 * @property Auto       Persona determined without user input.
 * @property Ask        Still ambiguous; the user should be asked to pick one.
 */
sealed interface PersonaResolution {

    /**
     * Persona was resolved automatically.
     */
    data class Auto(val persona: OnboardingPersona) : PersonaResolution

    /**
     * Could not be determined automatically; the caller must present a
     * selection UI.
     */
    data object Ask : PersonaResolution
}
