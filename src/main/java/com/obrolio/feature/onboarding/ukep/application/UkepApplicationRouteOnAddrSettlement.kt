/*
 * A string callback that passes every value it receives, unchanged, to the view model's
 * onAddrSettlement.
 */
package com.obrolio.feature.onboarding.ukep.application

internal class UkepApplicationRouteOnAddrSettlement(
    private val viewModel: UkepApplicationViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onAddrSettlement(value)
    }
}
