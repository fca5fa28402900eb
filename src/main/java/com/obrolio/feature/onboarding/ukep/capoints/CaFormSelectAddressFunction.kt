/*
 * Function object that passes a chosen AddressSuggestion to CaFormViewModel.vybratAdres, so
 * callers need only a plain function.
 */
package com.obrolio.feature.onboarding.ukep.capoints

import com.obrolio.core.data.dadata.model.AddressSuggestion

internal class CaFormSelectAddressFunction(
    private val viewModel: CaFormViewModel,
) : Function1<AddressSuggestion, Unit> {
    override fun invoke(p0: AddressSuggestion) = viewModel.vybratAdres(p0)
}
