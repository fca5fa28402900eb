/*
 * Shows the error screen after a failed pay-with-binding attempt, using the shared
 * PaymentViewModel. createBinding checks six views in order and reports the first one missing.
 * During setup the subtitle is taken from the SUBTITLE argument and a failure sound plays. The
 * close button sends Event.Cancel. The pay-other button and any Failure payment result both send
 * Event.Close. Event.Start and Event.Stop mark the visible period, and analytics events and
 * payment results are collected while STARTED.
 */
package app.spay

import android.media.MediaPlayer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle.State.STARTED
import com.airbnb.lottie.LottieAnimationView
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView
import support.Callbacks
import unnamed.ViewLookup

class PayBindingErrorFragment : BaseFragment<PaymentViewModel, PayErrorBinding>() {

    override fun inject() {
        SPayComponentHolder.component?.run {
            sdkRouter = graph.resultLauncher.get()
            analytics = graph.paymentRepository.get()
        }
    }

    override fun createBinding(): PayErrorBinding? {
        val view = layoutInflater.inflate(R.layout.spay_layout_pay_binding_error, null, false)
        // The animation is only checked for presence; the other five views are kept in the
        // binding.
        var id = R.id.spay_slpbine_actv_local_session_id
        val localSessionId = ViewLookup.findChildView(id, view) as SPayTextView?
        if (localSessionId != null) {
            id = R.id.spay_slpbine_actv_subtitle
            val subtitle = ViewLookup.findChildView(id, view) as SPayTextView?
            if (subtitle != null) {
                id = R.id.spay_slpbine_actv_title
                val title = ViewLookup.findChildView(id, view) as SPayTextView?
                if (title != null) {
                    id = R.id.spay_slpbine_lottie_failure
                    if ((ViewLookup.findChildView(id, view) as LottieAnimationView?) != null) {
                        id = R.id.spay_slpbine_mb_close_button
                        val closeButton = ViewLookup.findChildView(id, view) as SPayMaterialButton?
                        if (closeButton != null) {
                            id = R.id.spay_slpbine_mb_pay_other_button
                            val payOtherButton = ViewLookup.findChildView(id, view) as SPayMaterialButton?
                            if (payOtherButton != null) {
                                return PayErrorBinding(
                                    view as ConstraintLayout,
                                    localSessionId,
                                    subtitle,
                                    title,
                                    closeButton,
                                    payOtherButton
                                )
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last view looked up, which is the first one found missing.
        Callbacks.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun getViewModelClass() = PaymentViewModel::class.java

    /**
     * Runs after setupListeners in onViewCreated, so the click handlers are set last.
     */
    override fun onViewBound(): Unit = with(requireBinding()) {
        payOtherButton.setOnClickListener { viewModel.handleEvent(Event.Close) }
        closeButton.setOnClickListener { viewModel.handleEvent(Event.Cancel) }
    }

    override fun onStart() {
        super.onStart()
        // Sent after BaseFragment's Action.Start because super runs first.
        viewModel.handleEvent(Event.Start)
    }

    override fun onStop() {
        // Sent before super, so it precedes BaseFragment's Action.Stop, the reverse of the start
        // order.
        viewModel.handleEvent(Event.Stop)
        super.onStop()
    }

    override fun setupObservers() {
        viewModel.analyticsEvents.collectFlow(this, STARTED, ::saveAnalyticsEventHandler)
        viewModel.paymentResult.collectFlow(this, STARTED, ::paymentResultHandler)
    }

    override fun setupListeners() = with(requireBinding()) {
        // A missing argument bundle or key leaves the subtitle empty rather than null.
        subtitle.text = arguments?.getString(SUBTITLE).orEmpty()
        MediaPlayer.create(requireContext(), R.raw.spay_failure_payment_sound).apply {
            // The player releases itself when playback completes, so no reference is kept after
            // the sound ends.
            setOnCompletionListener { it.release() }
            start()
        }
    }

    /**
     * Each analytics event is a callable and is simply invoked.
     */
    private fun saveAnalyticsEventHandler(event: PaymentEvent) = event()

    private fun paymentResultHandler(result: PaymentResult) {
        // Success needs no action here; Failure closes through the same Event.Close as the
        // pay-other button.
        when (result) {
            is PaymentResult.Success -> Unit
            is PaymentResult.Failure -> viewModel.handleEvent(Event.Close)
        }
    }

    private companion object {
        /**
         * Argument key read in setupListeners for the subtitle text.
         */
        const val SUBTITLE = "subTitle"
    }
}
