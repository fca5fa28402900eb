/*
 * Reads the pending application ID from OnboardingRepository once at construction, using 0 when
 * none exists, for the screen.
 */
package com.obrolio.feature.onboarding.ukep.qr

import androidx.lifecycle.ViewModel
import com.obrolio.core.data.onboarding.OnboardingRepository
import javax.inject.Inject

class UkepQrViewModel @Inject constructor(
    repo: OnboardingRepository,
) : ViewModel() {
    private val applicationId: Int = repo.pendingUkepApplicationId ?: 0

    fun getApplicationId(): Int = applicationId
}
