/*
 * Shows an agreement page in a WebView with share and return controls, and turns taps and
 * lifecycle changes into AgreementEvent values for AgreementViewModel. The base fragment supplies
 * the view model and binding, and createBinding builds the binding from the inflated layout.
 * setupListeners then sizes the container, installs click handlers through onViewBound and
 * configures the WebView. setupObservers launches three collectors over the actions, UI state and
 * toast flows, and each collector receives this fragment.
 */
package app.spay

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayTextView
import unnamed.CoroutineBuilders
import unnamed.FlowAdapter
import unnamed.ViewBinding
import unnamed.ViewFinder

class AgreementFragment :
    BaseFragment<AgreementViewModel, AgreementBinding>() {
    companion object {
        const val ZERO = 0

        /**
         * Static click entry point that ignores the clicked view and only sends the share event to
         * the fragment's view model.
         */
        @JvmStatic
        fun onShareClick(
            agreementFragment: AgreementFragment,
            @Suppress("UNUSED_PARAMETER")
            view: View
        ) {
            agreementFragment.viewModel.onEvent(AgreementEvent.SHARE_CLICKED)
        }

        @JvmStatic
        fun onReturnClick(
            agreementFragment: AgreementFragment,
            @Suppress("UNUSED_PARAMETER")
            view: View
        ) {
            agreementFragment.viewModel.onEvent(AgreementEvent.RETURN_CLICKED)
        }
    }

    /**
     * Set only in setupListeners, when the view model implements UrlProcessInterface. Because it
     * is lateinit, reading it before then, or after that check fails, throws.
     */
    lateinit var urlProcessor: UrlProcessInterface

    override fun getViewModelClass() = AgreementViewModel::class.java

    // Inflates the layout and binds its required child views; reports the first one that is missing.
    override fun createBinding(): AgreementBinding? {
            val view = layoutInflater.inflate(R.layout.spay_layout_bnpl_agreement, null, false)
            // id always holds the ID of the view being looked up, so a failed lookup is reported
            // by that view's name. For example, if the share icon is found but the header
            // container is not, the message uses the resource name of
            // spay_slba_fl_header_container.
            var id = R.id.spay_slba_apiv_share_icon
            val shareIcon = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
            if (shareIcon != null) {
                id = R.id.spay_slba_fl_header_container
                // The header container is only checked for presence and is not stored in the
                // binding.
                if (ViewFinder.findChildViewById(id, view) as FrameLayout? != null) {
                    val rootLayout = view as ConstraintLayout
                    id = R.id.spay_slba_tv_btn_return_label
                    if (ViewFinder.findChildViewById(id, view) as SPayTextView? != null) {
                        id = R.id.spay_slba_tv_title
                        val titleView = ViewFinder.findChildViewById(id, view) as SPayTextView?
                        if (titleView != null) {
                            id = R.id.spay_slba_сv_btn_return
                            val returnButton = ViewFinder.findChildViewById(id, view) as CardView?
                            if (returnButton != null) {
                                id = R.id.spay_slba_wv_content
                                val webView = ViewFinder.findChildViewById(id, view) as WebView?
                                if (webView != null) {
                                    return AgreementBinding(
                                        rootLayout,
                                        shareIcon,
                                        rootLayout,
                                        titleView,
                                        returnButton,
                                        webView
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup returns null; after the report, null is returned instead of
            // a binding.
            ErrorReporter.instance.nullPointer(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
            return null
        }

    override fun onViewBound() {
        // Throws the shared BINDING_NOT_INITIALIZED error if called before a binding exists.
        val currentBinding = binding ?: throw FragmentErrors.BINDING_NOT_INITIALIZED
        with(currentBinding as AgreementBinding) {
            shareIcon.setOnClickListener { view -> onShareClick(this@AgreementFragment, view) }
            returnButton.setOnClickListener { view -> onReturnClick(this@AgreementFragment, view) }
        }
    }

    override fun inject() {
        // When diComponent is null, nothing is assigned; otherwise the logger factory and logger
        // come from the component's providers.
        Injector.diComponent?.apply {
            uiLoggerFactory = component.uiLoggerFactoryProvider.get() as UiLoggerFactory
            uiLogger = component.uiLoggerProvider.get() as UiLogger
        }
    }

    override fun setupObservers() {
        // Each flow is collected in lifecycleScope, and STARTED is the lifecycle state handed to
        // its collector. The three launches are independent and differ only in the flow and the
        // collector's trailing integer.
        val actions = FlowAdapter(viewModel.actions, 2)
        val state = Lifecycle.State.STARTED
        CoroutineBuilders.launch(
            lifecycleScope, null, null,
            AgreementFlowCollector(this, state, actions, null, this, 0), 3
        )

        val uiState = FlowAdapter(viewModel.uiState, 2)
        CoroutineBuilders.launch(
            lifecycleScope, null, null,
            AgreementFlowCollector(this, state, uiState, null, this, 2), 3
        )

        val toastEvents = FlowAdapter(viewModel.toastEvents, 2)
        CoroutineBuilders.launch(
            lifecycleScope, null, null,
            AgreementFlowCollector(this, state, toastEvents, null, this, 1), 3
        )
    }

    override fun setupListeners() {
        // The as? cast yields null for a view model that does not implement UrlProcessInterface,
        // which skips all setup below and only produces an illegal-state report.
        val processor = viewModel as? UrlProcessInterface
        if (processor != null) {
            urlProcessor = processor

            // The container height becomes the display height minus the return button's bottom
            // margin; for example, a 2400 px display with a 96 px margin gives 2184 px.
            val currentBinding = binding ?: throw FragmentErrors.BINDING_NOT_INITIALIZED
            (currentBinding as AgreementBinding).containerLayout.layoutParams.height =
                requireContext().resources.displayMetrics.heightPixels -
                        resources.getDimensionPixelSize(R.dimen.spay_bnpl_return_btn_bottom_margin)
            // Click listeners are installed here, so they exist only on the path where the view
            // model implements UrlProcessInterface.
            onViewBound()

            val boundBinding = binding ?: throw FragmentErrors.BINDING_NOT_INITIALIZED
            val webView = (boundBinding as AgreementBinding).webView
            with(webView.settings) {
                javaScriptEnabled = true
                allowFileAccess = true
                domStorageEnabled = true
            }

            webView.webChromeClient = WebChromeClient()
            val urlHandler = AgreementUrlHandler(this)
            // Page loading is handled by AgreementWebViewClient, which receives this fragment and
            // an AgreementUrlHandler built from it.
            webView.webViewClient = AgreementWebViewClient(this, urlHandler)
            return
        }
        ErrorReporter.instance.illegalState("AgreementFragmentViewModel must implement UrlProcessInterface!")
    }

    override fun onStart() {
        super.onStart()
        // Sent after super.onStart has run; onStop follows the same order with SCREEN_STOPPED.
        viewModel.onEvent(AgreementEvent.SCREEN_STARTED)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onEvent(AgreementEvent.SCREEN_STOPPED)
    }
}
