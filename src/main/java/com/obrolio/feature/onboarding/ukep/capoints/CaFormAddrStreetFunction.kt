/*
 * Function object that passes each street string to CaFormViewModel.onAddrStreet.
 */
package com.obrolio.feature.onboarding.ukep.capoints

internal class CaFormAddrStreetFunction(
    private val viewModel: CaFormViewModel,
) : Function1<String, Unit> {
    override fun invoke(p0: String) = viewModel.onAddrStreet(p0)
}
