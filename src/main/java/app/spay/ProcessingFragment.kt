/*
 * Shows the payment processing screen: it inflates the layout, checks that each required view
 * exists, plays a processing sound and sets either the title or the message text. While the
 * lifecycle is at least STARTED, it collects the view model's paymentInProgress flow and reacts to
 * failures, either routing to the failure screen or opening an error status dialog. Router and
 * analytics come from SpayRegistry in inject, and the close button reports CloseClicked to the
 * view model's store.
 */
package app.spay

import android.media.MediaPlayer
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView
import unnamed.ViewLookup

internal class ProcessingFragment : BaseScreenFragment<StatusViewModel, ProcessingBinding>() {

    override fun getViewModelClass() = StatusViewModel::class.java

    override fun setUpObservers() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null emissions are dropped, and a status whose data is null is ignored.
                // Collection is cancelled when the lifecycle falls below STARTED and relaunched
                // when it returns to STARTED.
                viewModel.paymentInProgress.filterNotNull().collect { status ->
                    status.data?.run {
                        when (this) {
                            ProcessFailure.PaymentWasBeforehand -> toFailure()
                            is ProcessFailure.CommonFailure -> {
                                // The error dialog gets a true flag under STATUS_KEY and the
                                // failure's message resource id under TITLE_KEY.
                                val arguments = Bundle()
                                arguments.putBoolean(STATUS_KEY, true)
                                arguments.putInt(TITLE_KEY, message)
                                sdkRouter.dialog(DialogFragmentType.ErrorStatusDialog(arguments))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun inject() {
        val component = SpayRegistry.component
        // With no registered component, the router and analytics are left unassigned here.
        if (component != null) {
            val providers = component.providers
            sdkRouter = providers.router.get()
            analytics = providers.analytics.get()
        }
    }

    override fun createBinding(): ProcessingBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_processing_payment, null, false)
        val layout = view as ConstraintLayout
        // id is updated before each lookup, so when a view is missing the thrown message names the
        // first ID that was not found. The lottie view must exist but is not kept in the binding.
        var id = R.id.spay_slpp_actv_processing_message
        val processingMessage = ViewLookup.findChildViewById(id, view) as SPayTextView?
        if (processingMessage != null) {
            id = R.id.spay_slpp_actv_title
            val title = ViewLookup.findChildViewById(id, view) as SPayTextView?
            if (title != null) {
                id = R.id.spay_slpp_lottie_success
                if ((ViewLookup.findChildViewById(id, view) as LottieAnimationView?) != null) {
                    id = R.id.spay_slpp_mb_btn_close
                    val closeButton = ViewLookup.findChildViewById(id, view) as SPayMaterialButton?
                    if (closeButton != null) {
                        return ProcessingBinding(layout, processingMessage, title, closeButton)
                    }
                }
            }
        }
        ListenerErrorHelper.throwNullPointer(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    override fun onViewBound() {
        setUpListeners()
        setUpMedia()
        // When the arguments yield a title string, only the title text is set. Otherwise only the
        // processing message is set, from the HTML string run through parseHTML.
        if (arguments?.getInt("title")?.let { resources.getString(it) } != null) {
            binding.spaySlppActvTitle.text = arguments?.getInt("title")?.let {
                resources.getString(
                    it
                )
            }
        } else {
            binding.spaySlppActvProcessingMessage.text = getString(R.string.spay_processing_payment_text).parseHTML()
        }
    }

    override fun setUpListeners() {
        binding.spaySlppMbBtnClose.setOnClickListener { viewModel.store.dispatch(CloseClicked) }
    }

    private fun setUpMedia() {
        // A new MediaPlayer is created and started each time the view is bound.
        MediaPlayer.create(requireContext(), R.raw.spay_processing_payment_sound).start()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
