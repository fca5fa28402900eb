package com.obrolio.feature.onboarding.ukep.application

/** Передаёт ввод поля «Наименование отделения» в [UkepApplicationViewModel.onNameBranch]. */
internal class UkepApplicationRouteOnNameBranch(
    private val viewModel: UkepApplicationViewModel,
) : (String) -> Unit {
    /**
     * Forwards each value as typed, with no trimming or filtering here.
     */
    override fun invoke(value: String) {
        viewModel.onNameBranch(value)
    }
}
