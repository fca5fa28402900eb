/*
 * A string callback that forwards each received value unchanged to the view model's onAddrIndex.
 */
package com.obrolio.feature.onboarding.ukep.application

internal class UkepApplicationRouteOnAddrIndex(
    private val viewModel: UkepApplicationViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onAddrIndex(value)
    }
}
