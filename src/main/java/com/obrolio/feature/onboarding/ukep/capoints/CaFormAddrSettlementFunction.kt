/*
 * Function object that passes each settlement string to CaFormViewModel.onAddrSettlement.
 */
package com.obrolio.feature.onboarding.ukep.capoints

internal class CaFormAddrSettlementFunction(
    private val viewModel: CaFormViewModel,
) : Function1<String, Unit> {
    override fun invoke(p0: String) = viewModel.onAddrSettlement(p0)
}
