/*
 * Shows a list of cards to choose from along with the order sum and its old value, backed by
 * CardListViewModel. The binding getter inflates the card-selection layout and collects its
 * children. setupObservers launches two coroutines in lifecycleScope: one feeds updatedStateFabric
 * into the bound views and the other feeds resultFlow to the fragment. initViews builds a
 * DelegateAdapter from card, header and footer delegates for the list, and the lifecycle sends
 * START and STOP actions to the view model.
 */
package app.spay

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import ru.evtatia.sdk.kassa.payments.R

import spay.sdk.view.SPayTextView

import unnamed.LaunchCoroutine
import unnamed.MultiSuspendLambda
import unnamed.OwnerSuspendLambda
import unnamed.SelectionHandler
import unnamed.StateFlowAdapter
import unnamed.ViewBinding
import unnamed.ViewFinder2

class CardSelectionFragment :
    BaseFragment<CardListViewModel, CardSelectionBinding>() {

    override fun getViewModelClass() = CardListViewModel::class.java

    /**
     * Each read of this property inflates a fresh layout. It yields null when any of the four
     * looked-up children is missing, and the title is only checked, not stored.
     */
    override val binding: ViewBinding?
        get() {
            val view = layoutInflater.inflate(R.layout.spay_layout_card_selection, null, false)
            // Each required child is looked up in turn; the id of the first missing one is reported.
            var missingId = R.id.spay_slcs_actv_order_sum
            val actvOrderSum = ViewFinder2.findView(missingId, view) as SPayTextView?
            if (actvOrderSum != null) {
                missingId = R.id.spay_slcs_actv_order_sum_old
                val actvOrderSumOld = ViewFinder2.findView(missingId, view) as SPayTextView?
                if (actvOrderSumOld != null) {
                    missingId = R.id.spay_slcs_actv_title
                    if ((ViewFinder2.findView(missingId, view) as SPayTextView?) != null) {
                        // The root is cast to ConstraintLayout before the last lookup, so a root
                        // of another type throws here rather than being reported as a missing id.
                        val layout = view as ConstraintLayout
                        missingId = R.id.spay_slcs_rv_cards_list
                        val rvCardsList = ViewFinder2.findView(missingId, view) as RecyclerView?
                        if (rvCardsList != null) {
                            return CardSelectionBinding(layout, actvOrderSum, actvOrderSumOld, rvCardsList)
                        }
                    }
                }
            }
            BindingFailures.HANDLER.report(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
            return null
        }

    /**
     * Assigned in initViews, where the same instance is also set on rvCardsList.
     */
    var adapter: DelegateAdapter? = null

    override fun inject() {
        SpayRegistry.componentHolder?.let { holder ->
            with(holder.appComponent) {
                sdkRouter = sdkRouterProvider.get()
                analytics = analyticsProvider.get()
                initialize()
            }
        }
    }

    override fun setupObservers() {
        // The binding and context are read once here and captured by the state collector, so both
        // must be available when observers are set up.
        val views = _binding ?: throw FragmentErrors.NO_BINDING
        val context = requireContext()
        val stateFlow = StateFlowAdapter(viewModel.updatedStateFabric, 2)
        val state = Lifecycle.State.STARTED
        LaunchCoroutine.launch(
            lifecycleScope, null, null,
            MultiSuspendLambda(this, state, stateFlow, null, views, context, 16), 3
        )

        val resultFlow = StateFlowAdapter(viewModel.resultFlow, 2)
        LaunchCoroutine.launch(
            lifecycleScope, null, null,
            OwnerSuspendLambda(this, state, resultFlow, null, this, 24), 3
        )
    }

    override fun initViews() {
        // The plus badge flag is read once when the adapter is built and handed to both the card
        // and footer delegates as a plain Boolean, so later changes to hasPlusBadge do not reach
        // them.
        adapter = DelegateAdapter(
            CardDelegate(
                viewModel.hasPlusBadge.value as Boolean,
                SelectionHandler(this, 14)
            ),
            HeaderDelegate(HeaderClickHandler.DEFAULT, 1),
            FooterDelegate(viewModel.hasPlusBadge.value as Boolean)
        )
        (_binding ?: throw FragmentErrors.NO_BINDING).rvCardsList.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        viewModel.forwardAction(CardSelectionAction.START)
    }

    override fun onStop() {
        super.onStop()
        viewModel.forwardAction(CardSelectionAction.STOP)
    }
}
