/*
 * Shows the screen for when no card matches and passes user and lifecycle events to its view
 * model. inject takes the router, analytics and a result flow from the current SDK scope.
 * createBinding resolves each required child of the inflated layout. setupObservers collects the
 * loading, toolbar and error flows, each tied to the STARTED state. Start, stop, retry and cancel
 * all become NoMatchingCardsEvent values given to viewModel.process.
 */
package app.spay

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import ru.evtatia.sdk.kassa.payments.R

import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

import unnamed.FlowAdapter
import unnamed.Launcher
import unnamed.ScopedFlowCollector
import unnamed.ViewLookup

class NoMatchingCardsFragment :
    BaseFragment<NoMatchingCardsViewModel, NoMatchingCardsBinding>() {

    override fun getViewModelClass(): Class<*> =
        NoMatchingCardsViewModel::class.java

    /**
     * Assigned in inject; stays null when no SDK scope exists at that point.
     */
    var executor: ResultFlow? = null

    override fun inject() {
        // With no SDK scope this returns before assigning anything, so the router, analytics and
        // executor keep their previous values.
        val component = SdkState.sdkScope?.component ?: return
        sdkRouter = component.sdkRouter.get()
        analytics = component.analytics.get()
        executor = component.createResultFlow()
    }

    override fun createBinding(): NoMatchingCardsBinding {
        val rootView = layoutInflater.inflate(R.layout.spay_layout_no_matching_cards, null, false)

        // Id of the view looked up last; reported when that view is missing
        var viewId = R.id.spay_lnmc_aciv_image
        val image = ViewLookup.findChild(viewId, rootView) as AppCompatImageView?
        if (image != null) {
            viewId = R.id.spay_lnmc_actv_content
            val content = ViewLookup.findChild(viewId, rootView) as SPayTextView?
            if (content != null) {
                viewId = R.id.spay_lnmc_actv_header
                // The header and the container must exist, but neither is kept in the binding.
                if ((ViewLookup.findChild(viewId, rootView) as SPayTextView?) != null) {
                    viewId = R.id.spay_lnmc_fl_container
                    if ((ViewLookup.findChild(viewId, rootView) as LinearLayoutCompat?) != null) {
                        viewId = R.id.spay_lnmc_mb_cancel
                        val cancelButton = ViewLookup.findChild(viewId, rootView) as SPayMaterialButton?
                        if (cancelButton != null) {
                            viewId = R.id.spay_lnmc_mb_issue_card
                            val issueCardButton = ViewLookup.findChild(viewId, rootView) as SPayMaterialButton?
                            if (issueCardButton != null) {
                                return NoMatchingCardsBinding(
                                    rootView as ConstraintLayout,
                                    image,
                                    content,
                                    cancelButton,
                                    issueCardButton
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails, and viewId then still holds the id of the first missing
        // view. For example, a missing header makes the message give the resource name of
        // spay_lnmc_actv_header.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(viewId)
        )
    }

    /**
     * Each collector runs in the fragment's lifecycleScope and is tied to STARTED; the trailing
     * integers are passed unchanged to the collector classes.
     */
    override fun setupObservers() {
        val binding = binding
        val state = Lifecycle.State.STARTED
        Launcher.launch(
            lifecycleScope, null, null,
            LifecycleFlowCollector(this, state, FlowAdapter(viewModel.loadingFlow, 2), null, binding, 9),
            3
        )
        Launcher.launch(
            lifecycleScope, null, null,
            ScopedFlowCollector(this, state, FlowAdapter(viewModel.toolbarFlow, 2), null, binding, this, 18),
            3
        )
        Launcher.launch(
            lifecycleScope, null, null,
            LifecycleFlowCollector(this, state, FlowAdapter(viewModel.errorFlow, 2), null, this, 25),
            3
        )
    }

    /**
     * Lifecycle
     */
    override fun onViewBound() {
        // Listen user action events
        val binding = binding
        // The issue-card button goes to onRetryClick, so it sends RETRY.
        binding.issueCardButton.setOnClickListener(::onRetryClick)
        binding.cancelButton.setOnClickListener(::onCancelClick)
    }

    override fun onStart() {
        super.onStart()

        // START and STOP are sent in onStart and onStop, so the view model gets one of each per
        // visible period.
        viewModel.process(NoMatchingCardsEvent.START)
    }

    override fun onStop() {
        super.onStop()

        viewModel.process(NoMatchingCardsEvent.STOP)
    }

    /**
     * UI Actions
     */
    private fun onRetryClick(view: View) {
        viewModel.process(NoMatchingCardsEvent.RETRY)
    }

    private fun onCancelClick(view: View) {
        viewModel.process(NoMatchingCardsEvent.CANCEL)
    }
}
