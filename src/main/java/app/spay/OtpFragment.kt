/*
 * Runs the one-time-password screen and feeds codes to OtpViewModel from three sources: typing in
 * the code view, an SMS Retriever broadcast received while the fragment is started, and an SMS
 * consent result delivered to onActivityResult. OtpEvent.Start and OtpEvent.Stop are sent as the
 * receiver is registered and unregistered, so the receiver exists only between onStart and onStop.
 * Observers collect the screen state, several one-shot callback flows and the error text while
 * STARTED, and updateState sets the code hint, the retry-timer button and whether continue is
 * enabled. Consent is requested when listeners are set up and again whenever smsListenerStarted
 * emits true.
 */
package app.spay

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle.State.STARTED
import com.google.android.gms.auth.api.phone.SmsRetriever
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.utils.receiver.OtpReceiver
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView
import spay.sdk.view.otpTextView.SpayOtpTextView
import support.Callbacks
import unnamed.FlowTransform
import unnamed.ViewLookup

class OtpFragment : BaseFragment<OtpViewModel, OtpBinding>() {

    /**
     * A new receiver is created on each onStart and unregistered in onStop.
     */
    var smsReceiver: OtpReceiver? = null

    /**
     * Returned by getViewModelClass, so BaseFragment builds an OtpViewModel.
     */
    val viewModelType: Class<OtpViewModel> = OtpViewModel::class.java

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with SMS_CONSENT_REQUEST_CODE are handled; a non-OK result, a null intent
        // or a missing message extra is ignored.
        if (requestCode == SMS_CONSENT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.let {
                    viewModel.handleEvent(OtpMessage(it))
                }
            }
        }
    }

    override fun inject() {
        SPayComponentHolder.component?.run {
            sdkRouter = graph.resultLauncher.get()
            analytics = graph.paymentRepository.get()
            graph.buildScreenComponent()
        }
    }

    /**
     * Looks up six views in order and passes all of them to OtpBinding; if any is absent,
     * Callbacks.fail names the first missing one and null is returned.
     */
    override fun createBinding(): OtpBinding? {
        val view = layoutInflater.inflate(R.layout.spay_layout_one_time_password, null, false)
        var id = R.id.spay_slotp_mb_btn_cancel
        val cancelButton = ViewLookup.findChildView(id, view) as SPayMaterialButton?
        if (cancelButton != null) {
            id = R.id.spay_slotp_mb_btn_continue
            val continueButton = ViewLookup.findChildView(id, view) as SPayMaterialButton?
            if (continueButton != null) {
                id = R.id.spay_slotp_socecv_code
                val codeView = ViewLookup.findChildView(id, view) as SpayOtpTextView?
                if (codeView != null) {
                    id = R.id.spay_slotp_tv_error_message
                    val errorMessage = ViewLookup.findChildView(id, view) as SPayTextView?
                    if (errorMessage != null) {
                        id = R.id.spay_slotp_tv_message
                        val message = ViewLookup.findChildView(id, view) as SPayTextView?
                        if (message != null) {
                            id = R.id.spay_slotp_tv_retry_btn
                            val retryButton = ViewLookup.findChildView(id, view) as SPayTextView?
                            if (retryButton != null) {
                                return OtpBinding(
                                    view as ConstraintLayout,
                                    cancelButton,
                                    continueButton,
                                    codeView,
                                    errorMessage,
                                    message,
                                    retryButton
                                )
                            }
                        }
                    }
                }
            }
        }
        Callbacks.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun getViewModelClass() = viewModelType

    override fun onStart() {
        super.onStart()
        // super runs first, so BaseFragment forwards Action.Start before OtpEvent.Start is sent.
        viewModel.handleEvent(OtpEvent.Start)
        smsReceiver = OtpReceiver().apply {
            listener = object : OtpReceiver.Listener {
                override fun onSuccess(content: String) {
                    // An SMS read by the receiver takes the same OtpMessage path as a consent
                    // result.
                    viewModel.handleEvent(OtpMessage(content))
                }

                // Retrieval failures are dropped, and the code can still be typed into the code
                // view.
                override fun onFailure(error: Exception) = Unit
            }
        }
        // The broadcast is accepted only from senders holding the Play services SEND permission,
        // and RECEIVER_NOT_EXPORTED keeps it from being exposed to other apps.
        ContextCompat.registerReceiver(
            requireContext(),
            smsReceiver,
            IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
            "com.google.android.gms.auth.api.phone.permission.SEND",
            null,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStop() {
        super.onStop()
        // OtpEvent.Stop follows BaseFragment's Action.Stop, mirroring the start order.
        viewModel.handleEvent(OtpEvent.Stop)
        // Unregisters through the activity, the same context requireContext gave in onStart.
        requireActivity().unregisterReceiver(smsReceiver)
    }

    override fun setupObservers() {
        requireBinding().run {
            // Every collector here runs only while the lifecycle is at least STARTED, the same
            // period in which the SMS receiver is registered.
            viewModel.screenState.collectState(this@OtpFragment, STARTED, ::updateState)
            FlowTransform(viewModel.activityFinished, 2).collectFlow(this@OtpFragment, STARTED, ::activityFinishedHandler)
            viewModel.launchIntent.collectFlow(this@OtpFragment, STARTED, ::launchIntentHandler)
            viewModel.finishWithError.collectFlow(this@OtpFragment, STARTED, ::finishWithErrorHandler)
            viewModel.otpString.collectState(this@OtpFragment, STARTED, ::otpStringHandler)
            // Each true emission starts a new consent request; false is ignored.
            FlowTransform(viewModel.smsListenerStarted, 2).collectFlow(this@OtpFragment, STARTED) { start ->
                if (start) requestSmsConsent()
            }
            // Each emitted string replaces the error text shown under the code.
            FlowTransform(viewModel.otpError, 2).collectFlow(this@OtpFragment, STARTED) { error ->
                errorMessage.text = error
            }
        }
    }

    override fun setupListeners() {
        requireBinding().run {
            // Debounced listeners keep rapid taps from sending repeated events.
            cancelButton.setOnCancelClick { viewModel.handleEvent(OtpEvent.Back) }
            continueButton.setOnContinueClick()
            retryButton.setOnRetryClick {
                viewModel.handleEvent(OtpEvent.OnResendCodeClick)
            }
            // Every change in the code view is forwarded as an OtpString event.
            codeView.setSpayOtpListener { viewModel.handleEvent(OtpString(it)) }
        }
        // Consent is requested once per view creation, in addition to requests triggered by
        // smsListenerStarted.
        requestSmsConsent()
    }

    fun requestSmsConsent() {
        val client = SmsRetriever.getClient(requireContext())

        // A null sender means consent can match a message from any sender; the success and failure
        // of starting the request are not acted on here.
        client.startSmsUserConsent(null)
            .addOnSuccessListener {
            }
            .addOnFailureListener {
            }
    }

    /**
     * Continue always sends OtpEvent.Continue, while the cancel and retry helpers take their
     * action as a block.
     */
    private fun SPayMaterialButton.setOnContinueClick() =
        setOnDebouncedClickListener {
            viewModel.handleEvent(OtpEvent.Continue)
        }

    private fun SPayMaterialButton.setOnCancelClick(block: () -> Unit) {
        setOnDebouncedClickListener {
            block.invoke()
        }
    }

    private fun SPayTextView.setOnRetryClick(block: () -> Unit) {
        setOnDebouncedClickListener {
            block.invoke()
        }
    }

    private fun updateState(newState: OtpState) {
        requireBinding().run {
            codeView.hint = newState.resendHint

            val timerState = newState.timerState

            // When the timer is visible, its text and colour are copied to the retry button;
            // otherwise the comparison on the else branch is false and the button is hidden.
            if (timerState.visibility == View.VISIBLE) {
                retryButton.isVisible = true
                retryButton.text = timerState.text
                retryButton.setTextColor(timerState.color)
            } else {
                retryButton.isVisible = timerState.visibility == View.VISIBLE
            }

            // Continue is enabled unless the timer's visibility equals Timer.INVISIBLE.
            continueButton.isEnabled = timerState.visibility != Timer.INVISIBLE
        }
    }

    /**
     * Each of these handlers invokes the emitted callback with Unit as its argument.
     */
    private fun activityFinishedHandler(action: (Any) -> Unit) = invokeCallback(action, Unit)

    private fun launchIntentHandler(action: (Any) -> Unit) = invokeCallback(action, Unit)

    private fun finishWithErrorHandler(action: (Any) -> Unit) = invokeCallback(action, Unit)

    private fun otpStringHandler(action: (Any) -> Unit) = invokeCallback(action, Unit)

    private fun invokeCallback(action: (Any) -> Unit, param: Any) = action.invoke(param)

    private companion object {
        // Matches the request code checked in onActivityResult.
        const val SMS_CONSENT_REQUEST_CODE = 200
    }
}
