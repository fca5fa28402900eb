/*
 * A string callback that forwards each received value unchanged to the view model's onAddrStreet.
 */
package com.obrolio.feature.onboarding.ukep.application

internal class UkepApplicationRouteOnAddrStreet(
    private val viewModel: UkepApplicationViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onAddrStreet(value)
    }
}
