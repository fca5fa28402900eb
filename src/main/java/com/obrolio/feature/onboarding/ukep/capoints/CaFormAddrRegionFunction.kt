/*
 * Function object that passes each region string to CaFormViewModel.onAddrRegion.
 */
package com.obrolio.feature.onboarding.ukep.capoints

internal class CaFormAddrRegionFunction(
    private val viewModel: CaFormViewModel,
) : Function1<String, Unit> {
    override fun invoke(p0: String) = viewModel.onAddrRegion(p0)
}
