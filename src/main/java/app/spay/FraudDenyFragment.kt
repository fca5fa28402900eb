/*
 * Shows a fraud-denial screen with a title, a message, a session ID and a button back to payment
 * methods. All user and lifecycle signals go to FraudDenyViewModel as event objects taken from
 * Injector. createBinding requires five child views, and onViewBound wires the button.
 * setupObservers needs the binding to exist, because both collectors it launches receive the
 * binding rather than the fragment.
 */
package app.spay

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView
import unnamed.CoroutineBuilders
import unnamed.FlowAdapter
import unnamed.ViewBinding
import unnamed.ViewFinder

class FraudDenyFragment :
    BaseFragment<FraudDenyViewModel, FraudDenyBinding>() {
    companion object {
        /**
         * Ignores the clicked view and only sends the payment-methods event to the view model.
         */
        @JvmStatic
        fun onContinueClick(
            fragment: FraudDenyFragment,
            @Suppress("UNUSED_PARAMETER")
            view: View
        ) {
            fragment.viewModel.onEvent(Injector.fraudDenyToPaymentMethods)
        }
    }

    override fun getViewModelClass(): Class<FraudDenyViewModel> =
        FraudDenyViewModel::class.java

    // Inflates the layout and binds its required child views; reports the first one that is missing.
    override fun createBinding(): FraudDenyBinding? {
            val view = layoutInflater.inflate(R.layout.spay_layout_fraud_deny, null, false)
            // id tracks the view being looked up, so a failure report names the first missing view
            // in the order message, title, container, session ID, button.
            var id = R.id.spay_fd_actv_message
            val messageView = ViewFinder.findChildViewById(id, view) as SPayTextView?
            if (messageView != null) {
                id = R.id.spay_fd_actv_title
                val titleView = ViewFinder.findChildViewById(id, view) as SPayTextView?
                if (titleView != null) {
                    id = R.id.spay_fd_llc_container
                    // The inner container is checked for presence only, and the inflated root
                    // itself is cast to LinearLayoutCompat to become the binding root.
                    if (ViewFinder.findChildViewById(id, view) as LinearLayoutCompat? != null) {
                        val rootLayout = view as LinearLayoutCompat
                        id = R.id.spay_fdb_actv_local_session_id
                        val sessionIdView = ViewFinder.findChildViewById(id, view) as SPayTextView?
                        if (sessionIdView != null) {
                            id = R.id.spay_fdb_mb_to_payment_methods
                            val button = ViewFinder.findChildViewById(id, view) as SPayMaterialButton?
                            if (button != null) {
                                return FraudDenyBinding(rootLayout, messageView, titleView, sessionIdView, button)
                            }
                        }
                    }
                }
            }
            ErrorReporter.instance.nullPointer(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
            return null
        }

    override fun onViewBound() {
        val currentBinding = binding ?: throw FragmentErrors.BINDING_NOT_INITIALIZED
        (currentBinding as FraudDenyBinding).toPaymentMethodsButton
            .setOnClickListener { view -> onContinueClick(this, view) }
    }

    override fun inject() {
        Injector.diComponent?.apply {
            uiLoggerFactory = component.uiLoggerFactoryProvider.get() as UiLoggerFactory
            uiLogger = component.uiLoggerProvider.get() as UiLogger
        }
    }

    override fun setupObservers() {
        // Read first, so calling this before createBinding has produced a binding throws
        // BINDING_NOT_INITIALIZED before any collector starts.
        val currentBinding = binding ?: throw FragmentErrors.BINDING_NOT_INITIALIZED
        val fraudDenyBinding = currentBinding as FraudDenyBinding
        val events = FlowAdapter(viewModel.events, 2)
        val state = Lifecycle.State.STARTED
        CoroutineBuilders.launch(
            lifecycleScope, null, null,
            LifecycleFlowCollector(this, state, events, null, fraudDenyBinding, 13), 3
        )
        // Unlike events, uiState is passed to its collector directly, without a FlowAdapter
        // wrapper.
        val uiState = viewModel.uiState
        CoroutineBuilders.launch(
            lifecycleScope, null, null,
            LifecycleFlowCollector(this, state, uiState, null, fraudDenyBinding, 10), 3
        )
    }

    override fun onStart() {
        super.onStart()
        // The start event is sent after the superclass callback runs, and onStop sends the stop
        // event in the same order.
        viewModel.onEvent(Injector.fraudDenyStarted)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onEvent(Injector.fraudDenyStopped)
    }
}
