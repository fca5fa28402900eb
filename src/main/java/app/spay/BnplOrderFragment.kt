/*
 * Shows an order screen for paying in installments. It inflates the order layout into a binding,
 * injects the router and analytics from the shared registry, and forwards user and lifecycle
 * actions to BnplOrderViewModel. State-holding flows are wrapped in StateFlowAdapter and event
 * flows are passed directly. Each flow is collected in its own coroutine launched in
 * lifecycleScope with the fragment and the STARTED state. The apply button follows the agreement
 * checkbox, every click or check becomes an action sent through forwardAction, and onStart and
 * onStop bracket the visible period with START and STOP.
 */
package app.spay

import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import ru.evtatia.sdk.kassa.payments.R

import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

import unnamed.LaunchCoroutine
import unnamed.StateFlowAdapter
import unnamed.ViewBinding
import unnamed.ViewFinder2

class BnplOrderFragment : BaseFragment<BnplOrderViewModel, BnplOrderBinding>() {

    override fun getViewModelClass() = BnplOrderViewModel::class.java

    /**
     * Ten children are looked up but only eight are kept in the binding. The total frame and the
     * root constraint layout are checked for presence only, so removing either from the layout
     * still makes this return null.
     */
    override fun createBinding(): BnplOrderBinding? {
            // Every call inflates a new view tree without a parent; a null return means a required
            // child was not found.
            val view = layoutInflater.inflate(R.layout.spay_layout_order_bnpl, null, false)
            // Each required child is looked up in turn; the id of the first missing one is reported.
            var missingId = R.id.spay_commission
            val commission = ViewFinder2.findView(missingId, view) as SPayTextView?
            if (commission != null) {
                missingId = R.id.spay_lob_mb_apply_payment_in_installments
                val mbApply = ViewFinder2.findView(missingId, view) as SPayMaterialButton?
                if (mbApply != null) {
                    missingId = R.id.spay_lob_mb_decline_payment_in_installments
                    val mbDecline = ViewFinder2.findView(missingId, view) as SPayMaterialButton?
                    if (mbDecline != null) {
                        missingId = R.id.spay_slob_actv_agreement_conditions
                        val actvAgreementConditions = ViewFinder2.findView(missingId, view) as SPayTextView?
                        if (actvAgreementConditions != null) {
                            missingId = R.id.spay_slob_actv_header
                            val actvHeader = ViewFinder2.findView(missingId, view) as SPayTextView?
                            if (actvHeader != null) {
                                missingId = R.id.spay_slob_actv_total
                                val actvTotal = ViewFinder2.findView(missingId, view) as SPayTextView?
                                if (actvTotal != null) {
                                    missingId = R.id.spay_slob_chck_agreement_conditions
                                    val chckAgreementConditions =
                                        ViewFinder2.findView(missingId, view) as AppCompatCheckBox?
                                    if (chckAgreementConditions != null) {
                                        missingId = R.id.spay_slob_fl_total
                                        if ((ViewFinder2.findView(missingId, view) as FrameLayout?) != null) {
                                            missingId = R.id.spay_slob_root
                                            if ((ViewFinder2.findView(missingId, view) as ConstraintLayout?) != null) {
                                                missingId = R.id.spay_slob_rv_bnpl_payment_count
                                                val rvBnplPaymentCount =
                                                    ViewFinder2.findView(missingId, view) as RecyclerView?
                                                if (rvBnplPaymentCount != null) {
                                                    // The inflated root is cast to NestedScrollView, so
                                                    // the layout's top element must be one or this cast
                                                    // throws instead of being reported.
                                                    return BnplOrderBinding(
                                                        view as NestedScrollView,
                                                        commission,
                                                        mbApply,
                                                        mbDecline,
                                                        actvAgreementConditions,
                                                        actvHeader,
                                                        actvTotal,
                                                        chckAgreementConditions,
                                                        rvBnplPaymentCount
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // For example, if the header lookup fails, missingId still holds
            // spay_slob_actv_header, so that full resource name is reported and the caller
            // receives null.
            BindingFailures.HANDLER.report(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
            return null
        }

    override fun inject() {
        // When the registry has no component holder, nothing is assigned here and sdkRouter and
        // analytics keep whatever value they had.
        SpayRegistry.componentHolder?.let { holder ->
            with(holder.appComponent) {
                sdkRouter = sdkRouterProvider.get()
                analytics = analyticsProvider.get()
            }
        }
    }

    override fun setupObservers() {
        // Four state-holding flows are wrapped with StateFlowAdapter before collection, while
        // resultFlow, eventsFlow and commandsFlow below are handed to BnplEventCollector as they
        // are.
        val invoiceFlow = StateFlowAdapter(viewModel.invoiceInfoFlow, 2)
        // Every collector launched in this method receives this same lifecycle state.
        val state = Lifecycle.State.STARTED
        LaunchCoroutine.launch(
            lifecycleScope, null, null,
            BnplStateCollector(this, state, invoiceFlow, null, this, 3), 3
        )

        val finishFlow = StateFlowAdapter(viewModel.finishActionFlow, 2)
        LaunchCoroutine.launch(
            lifecycleScope, null, null,
            BnplStateCollector(this, state, finishFlow, null, this, 2), 3
        )

        val orderIdFlow = StateFlowAdapter(viewModel.orderIdFlow, 2)
        LaunchCoroutine.launch(
            lifecycleScope, null, null,
            BnplStateCollector(this, state, orderIdFlow, null, this, 1), 3
        )

        val paymentInfoFlow = StateFlowAdapter(viewModel.paymentInfoFlow, 2)
        LaunchCoroutine.launch(
            lifecycleScope, null, null,
            BnplStateCollector(this, state, paymentInfoFlow, null, this, 0), 3
        )

        val resultFlow = viewModel.resultFlow
        LaunchCoroutine.launch(
            lifecycleScope, null, null,
            BnplEventCollector(this, state, resultFlow, null, this, 0), 3
        )

        val eventsFlow = viewModel.eventsFlow
        LaunchCoroutine.launch(
            lifecycleScope, null, null,
            BnplEventCollector(this, state, eventsFlow, null, this, 2), 3
        )

        val commandsFlow = viewModel.commandsFlow
        LaunchCoroutine.launch(
            lifecycleScope, null, null,
            BnplEventCollector(this, state, commandsFlow, null, this, 1), 3
        )
    }

    /**
     * Both buttons only turn clicks into actions for the view model. The binding must already be
     * set when this runs, or NO_BINDING is thrown.
     */
    override fun setupListeners() {
        (_binding ?: throw FragmentErrors.NO_BINDING).mbApplyPaymentInInstallments.setOnClickListener {
            viewModel.forwardAction(BnplOrderAction.APPLY)
        }

        (_binding ?: throw FragmentErrors.NO_BINDING).mbDeclinePaymentInInstallments.setOnClickListener {
            viewModel.forwardAction(BnplOrderAction.DECLINE)
        }
    }

    override fun onViewBound() {
        // The base has already run setupListeners; the checkbox listener is bound here before the
        // click listeners are set again. Both steps throw if the binding is unset.
        bindCheckboxListener()
        setupListeners()
    }

    /**
     * Each change of the agreement checkbox is sent to the view model first and then mirrored onto
     * the apply button: checking enables it and unchecking disables it. Until the first change,
     * the button keeps whatever enabled state the layout gives it.
     */
    fun bindCheckboxListener() {
        (_binding ?: throw FragmentErrors.NO_BINDING).chckAgreementConditions.setOnCheckedChangeListener { _, isChecked ->
            viewModel.forwardAction(
                AgreementChecked(isChecked)
            )
            (_binding ?: throw FragmentErrors.NO_BINDING).mbApplyPaymentInInstallments.isEnabled = isChecked
        }
    }

    override fun onStart() {
        super.onStart()
        // START is sent only after the base onStart has finished.
        viewModel.forwardAction(BnplOrderAction.START)
    }

    override fun onStop() {
        super.onStop()
        // STOP is sent after the base onStop has run, which is the reverse of the order used in
        // UserProfileFragment.
        viewModel.forwardAction(BnplOrderAction.STOP)
    }
}
