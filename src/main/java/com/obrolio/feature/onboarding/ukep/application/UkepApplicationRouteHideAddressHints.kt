/*
 * A no-argument function object that calls skrytPodskazkiAdresa on the held view model whenever
 * invoked.
 */
package com.obrolio.feature.onboarding.ukep.application

internal class UkepApplicationRouteHideAddressHints(
    private val viewModel: UkepApplicationViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.skrytPodskazkiAdresa()
    }
}
