/*
 * Function object that passes each postal index string to CaFormViewModel.onAddrIndex.
 */
package com.obrolio.feature.onboarding.ukep.capoints

internal class CaFormAddrIndexFunction(
    private val viewModel: CaFormViewModel,
) : Function1<String, Unit> {
    override fun invoke(p0: String) = viewModel.onAddrIndex(p0)
}
