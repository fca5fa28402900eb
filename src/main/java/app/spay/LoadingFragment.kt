/*
 * Shows a loading screen with a Lottie logo, a spinner group, a loading text and a session ID, all
 * driven by LoadingViewModel. createBinding builds the binding, and setupListeners loads the logo
 * animation from a string resource. setupObservers launches two collectors: one over screenConfig
 * that also receives the Context, and one over uiState.
 */
package app.spay

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayTextView
import spay.sdk.view.SpayDotsLoaderView
import unnamed.ContextFlowCollector
import unnamed.CoroutineBuilders
import unnamed.FlowAdapter
import unnamed.ViewBinding
import unnamed.ViewFinder

class LoadingFragment :
    BaseFragment<LoadingViewModel, LoadingBinding>() {
    companion object {
        const val ZERO = 0
    }

    override fun getViewModelClass() = LoadingViewModel::class.java

    // Inflates the layout and binds its required child views; reports the first one that is missing.
    override fun createBinding(): LoadingBinding? {
            val view = layoutInflater.inflate(R.layout.spay_layout_loading, null, false)
            // The root is cast before any lookup, so a layout whose root is not a ConstraintLayout
            // fails with ClassCastException instead of a missing-view report.
            val rootLayout = view as ConstraintLayout
            // id holds the view being looked up; for example, if the guideline is absent, the
            // report names spay_sll_gl_vertical_middle.
            var id = R.id.spay_sll_actv_local_session_id
            val sessionIdView = ViewFinder.findChildViewById(id, view) as SPayTextView?
            if (sessionIdView != null) {
                id = R.id.spay_sll_gl_vertical_middle
                // The guideline and, further down, the dots loader are only checked for presence
                // and are not kept in the binding.
                if (ViewFinder.findChildViewById(id, view) as Guideline? != null) {
                    id = R.id.spay_sll_group_spinner
                    val spinnerGroup = ViewFinder.findChildViewById(id, view) as Group?
                    if (spinnerGroup != null) {
                        id = R.id.spay_sll_lottie_spay_logo
                        val logoAnimation = ViewFinder.findChildViewById(id, view) as LottieAnimationView?
                        if (logoAnimation != null) {
                            id = R.id.spay_sll_sdlv_progress
                            if (ViewFinder.findChildViewById(id, view) as SpayDotsLoaderView? != null) {
                                id = R.id.spay_sll_tv_loading_text
                                val loadingText = ViewFinder.findChildViewById(id, view) as SPayTextView?
                                if (loadingText != null) {
                                    return LoadingBinding(
                                        rootLayout,
                                        sessionIdView,
                                        spinnerGroup,
                                        logoAnimation,
                                        loadingText
                                    )
                                }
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

    override fun setupListeners() {
        // The string resource is passed through StringCodec.decode, and the result is handed to
        // the Lottie view as animation JSON with a null cache key.
        val assetName = requireContext().getString(R.string.spay_ic_sbpay_loading_lottie)

        val animationJson =
            StringCodec.decode(assetName)

        // Needs the binding from createBinding; otherwise BINDING_NOT_INITIALIZED is thrown.
        val currentBinding = binding ?: throw FragmentErrors.BINDING_NOT_INITIALIZED
        (currentBinding as LoadingBinding).logoAnimation.setAnimationFromJson(animationJson, null)
    }

    override fun inject() {
        Injector.diComponent?.apply {
            uiLoggerFactory = component.uiLoggerFactoryProvider.get() as UiLoggerFactory
            uiLogger = component.uiLoggerProvider.get() as UiLogger
        }
    }

    override fun setupObservers() {
        // requireContext throws if the fragment is not attached, so this must run while attached;
        // the same Context is given to the screenConfig collector.
        val context = requireContext()
        val screenConfig = FlowAdapter(viewModel.screenConfig, 2)
        val state = Lifecycle.State.STARTED
        CoroutineBuilders.launch(
            lifecycleScope, null, null,
            ContextFlowCollector(this, state, screenConfig, null, this, context, 21), 3
        )
        // uiState goes to LifecycleFlowCollector directly, without a FlowAdapter wrapper.
        val uiState = viewModel.uiState
        CoroutineBuilders.launch(
            lifecycleScope, null, null,
            LifecycleFlowCollector(this, state, uiState, null, this, 11), 3
        )
    }
}
