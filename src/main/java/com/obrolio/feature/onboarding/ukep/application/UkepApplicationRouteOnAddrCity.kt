/*
 * A string callback that forwards each received value unchanged to the view model's onAddrCity.
 */
package com.obrolio.feature.onboarding.ukep.application

internal class UkepApplicationRouteOnAddrCity(
    private val viewModel: UkepApplicationViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onAddrCity(value)
    }
}
