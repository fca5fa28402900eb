/*
 * Shows the parts-payment order screen: header, commission, total, an agreement checkbox and a pay
 * button, plus cancel and card-selection buttons. Clicks and checkbox changes go to BnplViewModel
 * as events. setupObservers writes view-model values into the views while the view is at least
 * STARTED. closeEvent sends the user back through sdkRouter. The pay button's enabled state is set
 * by the checkbox directly in the view, not through the view model.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal class PartsOrderBnplFragment :
    BaseFragment<BnplViewModel, SpayLayoutPartsOrderBnplBinding>() {

    override fun createBinding() =
        SpayLayoutPartsOrderBnplBinding.inflate(layoutInflater)

    override fun onViewBound() = with(binding) {
        spayPayPartsBtn.setOnClickListener {
            viewModel.onEvent(PayPartsClicked)
        }
        spayCancelBtn.setOnClickListener {
            viewModel.onEvent(CancelClicked)
        }
        spayCardSelectionButton.setOnClickListener {
            viewModel.onEvent(CardSelectionClicked)
        }
        // The pay button is only usable while the agreement is accepted
        spaySlobChckAgreementConditions.setOnCheckedChangeListener { _, isChecked ->
            spayPayPartsBtn.isEnabled = isChecked
            // The listener fires only when the checked state changes, so until the first toggle
            // the button keeps the enabled state it got from the layout. The view model learns of
            // each change through this event.
            viewModel.onEvent(AgreementChecked(isChecked))
        }
    }

    override fun setupObservers() {
        with(binding) {
            val state = Lifecycle.State.STARTED
            // Both payButtonState and payAmountState set spayPayPartsBtn.text, so whichever of
            // them emits last decides the label.
            val payButtonState = viewModel.payButtonState.filterNotNull()
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(state) {
                    payButtonState.collect {
                        spayPayPartsBtn.text = it.text
                    }
                }
            }
            // A null commission is filtered out and leaves the previous text in place.
            val commissionState = viewModel.commissionState.filterNotNull()
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(state) {
                    commissionState.collect {
                        spayCommission.formatTextIfNeeded(it)
                    }
                }
            }
            val agreementState = viewModel.agreementState.filterNotNull()
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(state) {
                    agreementState.collect {
                        // Only the checkbox label is set here; its checked state stays as the user
                        // left it.
                        spaySlobChckAgreementConditions.text = it
                    }
                }
            }
            val headerState = viewModel.headerState.filterNotNull()
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(state) {
                    headerState.collect {
                        spaySlobActvHeader.text = it
                    }
                }
            }
            // Each non-null close event triggers one sdkRouter.back() call.
            val closeEvent = viewModel.closeEvent.filterNotNull()
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(state) {
                    closeEvent.collect {
                        sdkRouter.back()
                    }
                }
            }
            // totalState and payAmountState are collected without filterNotNull, so every value
            // they emit goes to the view as it is.
            val totalState = viewModel.totalState
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(state) {
                    totalState.collect {
                        spaySlobActvTotal.formatTextIfNeeded(it)
                    }
                }
            }
            val payAmountState = viewModel.payAmountState
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(state) {
                    payAmountState.collect {
                        spayPayPartsBtn.text = it
                    }
                }
            }
        }
    }

    override fun setupListeners() = onViewBound()

    override fun inject() {
        // When no component holder is registered, sdkRouter and analytics are not assigned here.
        val holder = SpayRegistry.componentHolder ?: return
        holder.component.apply {
            sdkRouter = routerProvider.get()
            analytics = analyticsProvider.get()
        }
    }

    override fun getViewModelClass() = BnplViewModel::class.java

}
