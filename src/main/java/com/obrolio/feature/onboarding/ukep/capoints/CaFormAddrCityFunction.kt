/*
 * Function object that passes each city string to CaFormViewModel.onAddrCity.
 */
package com.obrolio.feature.onboarding.ukep.capoints

internal class CaFormAddrCityFunction(
    private val viewModel: CaFormViewModel,
) : Function1<String, Unit> {
    override fun invoke(p0: String) = viewModel.onAddrCity(p0)
}
