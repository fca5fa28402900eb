/*
 * Hosts a fraud-review screen whose whole layout is a FragmentContainerView. FraudReviewViewModel
 * events go to one collector that is given the STARTED lifecycle state.
 */
package app.spay

import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ru.evtatia.sdk.kassa.payments.R
import unnamed.CoroutineBuilders
import unnamed.FlowAdapter
import unnamed.ViewBinding

class FraudReviewFragment :
    BaseFragment<FraudReviewViewModel, FraudReviewBinding>() {
    companion object {
        const val ZERO = 0
    }

    override fun getViewModelClass() = FraudReviewViewModel::class.java

    override fun createBinding(): FraudReviewBinding? {
            val view = layoutInflater.inflate(R.layout.spay_fragment_fraud_review, null, false)
            // The inflated root is the container itself, so no child lookups are needed; a null
            // root is reported as "rootView" and yields no binding.
            if (view != null) {
                val containerView = view as FragmentContainerView
                return FraudReviewBinding(containerView)
            }
            ErrorReporter.instance.nullPointer("rootView")
            return null
        }

    override fun inject() {
        Injector.diComponent?.apply {
            uiLoggerFactory = component.uiLoggerFactoryProvider.get() as UiLoggerFactory
            uiLogger = component.uiLoggerProvider.get() as UiLogger
        }
    }

    override fun setupObservers() {
        // The single collector receives the fragment, not the binding, so this method never reads
        // binding.
        val events = FlowAdapter(viewModel.events, 2)
        val state = Lifecycle.State.STARTED
        CoroutineBuilders.launch(
            lifecycleScope, null, null,
            LifecycleFlowCollector(this, state, events, null, this, 12), 3
        )
    }
}
