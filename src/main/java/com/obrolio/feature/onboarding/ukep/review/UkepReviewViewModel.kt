package com.obrolio.feature.onboarding.ukep.review

import androidx.lifecycle.ViewModel

import com.obrolio.core.data.onboarding.OnboardingRepository

import javax.inject.Inject

/**
 * Состояние обзора сертификата УКЭП: данные профиля онбординга (пустые или
 * пробельные значения заменяются пустой строкой) + фиксированные метаданные
 * сертификата. СНИЛС и email остаются пустыми.
 *
 * @param onboardingRepository Репозиторий состояния онбординга, из которого
 * берутся данные владельца.
 */
public class UkepReviewViewModel @Inject constructor(
    onboardingRepository: OnboardingRepository,
) : ViewModel() {

    public val state: UkepReviewUiState

    init {
        // The profile is read only at construction. A null profile leaves owner, INN and
        // organization empty.
        val profile = onboardingRepository.currentState().profile
        // Blank values collapse to "", so whitespace-only input shows as an empty row.
        state = UkepReviewUiState(
            owner = profile?.fullName?.takeUnless { it.isBlank() }.orEmpty(),
            snils = "",
            innOrg = profile?.inn?.takeUnless { it.isBlank() }.orEmpty(),
            organization = profile?.companyName?.takeUnless { it.isBlank() }.orEmpty(),
            email = "",
            issuerCa = "УЦ «Росэлторг»",
            provider = "КриптоПро CSP (КриптоКлюч)",
            type = "УКЭП (квалифицированная)",
            algorithm = "ГОСТ Р 34.10-2012, 256 бит",
            validity = "1 год",
        )
    }
}
