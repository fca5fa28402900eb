/*
 * A string callback that forwards each received value unchanged to the view model's onAddrHouse.
 */
package com.obrolio.feature.onboarding.ukep.application

internal class UkepApplicationRouteOnAddrHouse(
    private val viewModel: UkepApplicationViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onAddrHouse(value)
    }
}
