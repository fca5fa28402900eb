/*
 * Shows the helpers screen: order amount, merchant name, user data, a list of helpers and a cancel
 * button whose label the view model can change. setupListeners builds both lists' adapters.
 * setupObservers pushes each view-model value into its view while the view is at least STARTED.
 * onStart and onStop report the screen's visibility back to the view model as events. The helper
 * list reaches the screen only through helpersAdapter, so a list emitted before that adapter
 * exists is never shown.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R

internal class HelpersFragment : BaseFragment<LogoutViewModelPlaceholder, SpayLayoutHeplersBinding>() {

    /**
     * Created in setupListeners and fed by the helpersState collector; while it is null, emitted
     * lists are dropped by the safe call, not kept for later.
     */
    var helpersAdapter: HelpersAdapter? = null

    /**
     * Adapter for slhRvHelpers, built from the item, payment-method and helper delegates.
     */
    var concatAdapter: CompositeAdapter? = null

    override fun getViewModelClass() = LogoutViewModelPlaceholder::class.java

    override fun createBinding() = SpayLayoutHeplersBinding.inflate(layoutInflater)

    /**
     * A cancel click is only reported as an event; what follows is decided by the view model.
     */
    override fun onViewBound() = with(binding) {
        slhMbCancel.setOnClickListener {
            viewModel.onEvent(HelpersEvent.CANCEL_CLICKED)
        }
    }

    override fun inject() {
        // With no component holder the method returns at once and assigns nothing.
        val holder = SpayRegistry.componentHolder ?: return
        holder.component.apply {
            sdkRouter = routerProvider.get()
            analytics = analyticsProvider.get()
            inject()
        }
    }

    override fun setupObservers() {
        // Read once here so the cancel-text collector can resolve string resources inside its
        // coroutine.
        val context = requireContext()
        with(binding) {
            // Every collector below uses repeatOnLifecycle with this state: collection starts when
            // the view reaches STARTED, is cancelled on stop, and starts again on the next start.
            val state = Lifecycle.State.STARTED
            // filterNotNull drops nulls, so a null leaves the previous text on screen instead of
            // clearing it.
            val orderAmountState = viewModel.orderAmountState.filterNotNull()
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(state) {
                    orderAmountState.collect {
                        slhActvOrderAmount.formatTextIfNeeded(it)
                    }
                }
            }
            val merchantNameState = viewModel.merchantNameState.filterNotNull()
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(state) {
                    merchantNameState.collect {
                        slhActvMerchantName.text = it
                    }
                }
            }
            val userDataState = viewModel.userDataState.filterNotNull()
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(state) {
                    userDataState.collect {
                        sludcvUserData.bind(it)
                    }
                }
            }
            val helpersState = viewModel.helpersState.filterNotNull()
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(state) {
                    helpersState.collect {
                        helpersAdapter?.submitList(it)
                    }
                }
            }
            // Unlike the flows above, this one is not null-filtered, and each value is used as a
            // string resource id.
            val cancelTextEvents = viewModel.cancelTextEvents
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(state) {
                    cancelTextEvents.collect {
                        slhMbCancel.text = context.getString(it)
                    }
                }
            }
        }
    }

    override fun setupListeners() {
        // Each adapter and delegate gets its own HelpersCallback bound to this fragment,
        // distinguished by the integer passed with it.
        helpersAdapter = HelpersAdapter(ItemDiffCallback(0), HelpersCallback(this, 3))
        with(binding) {
            slhRvHintHelper.apply {
                adapter = helpersAdapter
                addOnItemTouchListener(HelpersTouchListener())
            }
        }
        val asItems = ItemsDelegate(HelpersCallback(this, 1))
        val asPMethods = PaymentMethodsDelegate(HelpersCallback(this, 0))
        val asHelpers = HelpersDelegate(HelpersCallback(this, 2))
        concatAdapter = CompositeAdapter(asItems, asPMethods, asHelpers)
        with(binding) {
            slhRvHelpers.apply {
                adapter = concatAdapter
                // Item spacing is the spay_8dp dimension converted to whole pixels for the current
                // display.
                addItemDecoration(SpacingItemDecoration(context.resources.getDimensionPixelSize(R.dimen.spay_8dp)))
                SwipeHelper(SpayRegistry()).attachTo(this)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with SCREEN_STOPPED in onStop, so the view model sees each visible period of the
        // screen as a start and stop event pair.
        viewModel.onEvent(HelpersEvent.SCREEN_STARTED)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onEvent(HelpersEvent.SCREEN_STOPPED)
    }

}
