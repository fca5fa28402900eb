/*
 * Function object that passes each house string to CaFormViewModel.onAddrHouse.
 */
package com.obrolio.feature.onboarding.ukep.capoints

internal class CaFormAddrHouseFunction(
    private val viewModel: CaFormViewModel,
) : Function1<String, Unit> {
    override fun invoke(p0: String) = viewModel.onAddrHouse(p0)
}
