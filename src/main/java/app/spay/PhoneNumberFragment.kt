/*
 * Shows the phone-number entry screen and passes input to its view model. createBinding inflates
 * the layout, resolves each required view and fails with the id of the first one missing.
 * setupObservers collects the state flow from CREATED and the loading, error and event flows from
 * STARTED. setupListeners reads an optional reason argument, gives it to the view model and labels
 * the back button by it. It also wires the continue click to PaymentEvent and the back click to
 * PhoneNumberEvent.BACK.
 */
package app.spay

import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import ru.evtatia.sdk.kassa.payments.R

import spay.sdk.view.PhoneNumberCompositeView
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

import unnamed.FlowAdapter
import unnamed.Launcher
import unnamed.ViewLookup

class PhoneNumberFragment :
    BaseFragment<PhoneNumberViewModel, PhoneNumberBinding>() {

    override fun getViewModelClass(): Class<*> =
        PhoneNumberViewModel::class.java

    override fun inject() {
        // Without an SDK scope, the router and analytics are left unassigned.
        SdkState.sdkScope?.let { sdkScope ->
            val component = sdkScope.component
            sdkRouter = component.sdkRouter.get()
            analytics = component.analytics.get()
        }
    }

    override fun createBinding(): PhoneNumberBinding {
        val rootView = layoutInflater.inflate(R.layout.spay_layout_phone_number, null, false)

        // Id of the view looked up last; reported when that view is missing
        var viewId = R.id.spay_slpn_acb_backward
        val view = ViewLookup.findChild(viewId, rootView) as AppCompatButton?
        if (view != null) {
            viewId = R.id.spay_slpn_acet_phone_number
            val view2 = ViewLookup.findChild(viewId, rootView) as PhoneNumberCompositeView?
            if (view2 != null) {
                viewId = R.id.spay_slpn_actv_exception
                val view3 = ViewLookup.findChild(viewId, rootView) as SPayTextView?
                if (view3 != null) {
                    viewId = R.id.spay_slpn_actv_title
                    // The title view must exist but is not stored in the binding.
                    if ((ViewLookup.findChild(viewId, rootView) as SPayTextView?) != null) {
                        viewId = R.id.spay_slpn_mb_continue
                        val view4 = ViewLookup.findChild(viewId, rootView) as SPayMaterialButton?
                        if (view4 != null) {
                            viewId = R.id.spay_slpn_stv_terms_of_service
                            val view5 = ViewLookup.findChild(viewId, rootView) as SPayTextView?
                            if (view5 != null) {
                                return PhoneNumberBinding(
                                    rootView as ConstraintLayout,
                                    view,
                                    view2,
                                    view3,
                                    view4,
                                    view5
                                )
                            }
                        }
                    }
                }
            }
        }
        // viewId names the first view not found; for example, a missing continue button reports
        // the resource name of spay_slpn_mb_continue.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(viewId)
        )
    }

    override fun setupObservers() {
        val createdState = Lifecycle.State.CREATED
        // Only the state flow is tied to CREATED; the loading, error and event flows below are
        // tied to STARTED.
        Launcher.launch(
            lifecycleScope, null, null,
            FragmentFlowCollector(this, createdState, FlowAdapter(viewModel.stateFlow, 2), null, this, 1),
            3
        )
        val startedState = Lifecycle.State.STARTED
        Launcher.launch(
            lifecycleScope, null, null,
            LifecycleFlowCollector(this, startedState, viewModel.loadingFlow, null, this, 4),
            3
        )
        Launcher.launch(
            lifecycleScope, null, null,
            LifecycleFlowCollector(this, startedState, viewModel.errorFlow, null, this, 5),
            3
        )
        Launcher.launch(
            lifecycleScope, null, null,
            FragmentFlowCollector(this, startedState, FlowAdapter(viewModel.eventFlow, 2), null, this, 0),
            3
        )
    }

    override fun setupListeners() {
        // The reason is passed as the ordinal of PhoneNumberReason, -1 when absent
        val reason = arguments?.getInt("ARG_REASON", -1)?.takeIf { it != -1 }?.let {
            PhoneNumberReason.values().firstOrNull { reason -> reason.ordinal == it }
        }

        // When no reason is passed, the view model keeps the reason it already has.
        if (reason != null) {
            viewModel.reason = reason
        }

        with(binding) {
            continueButton.setOnClickListener {
                onContinueClick(
                    this,
                    it
                )
            }

            val backButton = backButton
            when (reason) {
                // Only these two reasons change the label; with no reason, the back button keeps
                // the layout's own text.
                PhoneNumberReason.CRITICAL_ERROR -> backButton.text = getString(R.string.spay_label_close)
                PhoneNumberReason.INVALIC_ESIA_PHONE -> backButton.text = getString(R.string.spay_btn_label_back)
                null -> {}
            }
            backButton.setOnClickListener {
                onBackClick(it)
            }
        }
    }

    private fun onContinueClick(
        binding: PhoneNumberBinding,
        view: View
    ) {
        // The field text is read when the click happens, so the number sent is the one typed last.
        viewModel.process(PaymentEvent(binding.phoneNumber.text.toString()))
    }

    private fun onBackClick(view: View) {
        viewModel.process(PhoneNumberEvent.BACK)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
