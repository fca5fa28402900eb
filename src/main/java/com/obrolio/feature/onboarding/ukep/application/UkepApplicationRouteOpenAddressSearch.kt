/*
 * A no-argument function object that calls otkrytPoiskAdresa on the held view model whenever
 * invoked.
 */
package com.obrolio.feature.onboarding.ukep.application

internal class UkepApplicationRouteOpenAddressSearch(
    private val viewModel: UkepApplicationViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.otkrytPoiskAdresa()
    }
}
