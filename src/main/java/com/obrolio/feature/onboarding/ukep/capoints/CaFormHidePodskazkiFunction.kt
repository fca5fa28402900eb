/*
 * Zero-argument function object that calls CaFormViewModel.skrytPodskazkiAdresa.
 */
package com.obrolio.feature.onboarding.ukep.capoints

internal class CaFormHidePodskazkiFunction(
    private val viewModel: CaFormViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.skrytPodskazkiAdresa()
}
