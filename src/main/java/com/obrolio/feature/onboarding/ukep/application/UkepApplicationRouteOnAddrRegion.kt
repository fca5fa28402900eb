/*
 * A string callback that forwards each received value unchanged to the view model's onAddrRegion.
 */
package com.obrolio.feature.onboarding.ukep.application

internal class UkepApplicationRouteOnAddrRegion(
    private val viewModel: UkepApplicationViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onAddrRegion(value)
    }
}
