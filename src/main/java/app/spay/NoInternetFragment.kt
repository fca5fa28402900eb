/*
 * Shows the no-internet screen with a failure animation and two buttons. createBinding checks five
 * child views in order and, if one is absent, reports the first missing one's resource name.
 * setupListeners wires the buttons and plays a failure sound each time the view is created. Try
 * again launches the view model's retry in the view model's own scope. The payment-methods button
 * navigates through the view model's navigator, which must be a ScreenNavigator.
 */
package app.spay

import android.media.MediaPlayer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView
import support.Callbacks
import unnamed.ViewLookup

class NoInternetFragment : BaseFragment<NoInternetViewModel, NoInternetBinding>() {

    override fun inject() {
        SPayComponentHolder.component?.run {
            sdkRouter = graph.resultLauncher.get()
            analytics = graph.paymentRepository.get()

        }
    }

    override fun createBinding(): NoInternetBinding? {
        val view = layoutInflater.inflate(R.layout.spay_layout_no_internet, null, false)
        // The subtitle, title and animation are only checked for presence; the two buttons are the
        // ones kept in the binding.
        var id = R.id.spaySlniActvSubtitle
        if ((ViewLookup.findChildView(id, view) as SPayTextView?) != null) {
            id = R.id.spaySlniActvTitle
            if ((ViewLookup.findChildView(id, view) as SPayTextView?) != null) {
                id = R.id.spaySlniLottieFailure
                if ((ViewLookup.findChildView(id, view) as LottieAnimationView?) != null) {
                    id = R.id.spaySlniMbToPaymentMethodsButton
                    val toPaymentMethodsButton = ViewLookup.findChildView(id, view) as SPayMaterialButton?
                    if (toPaymentMethodsButton != null) {
                        id = R.id.spaySlniMbTryAgainButton
                        val tryAgainButton = ViewLookup.findChildView(id, view) as SPayMaterialButton?
                        if (tryAgainButton != null) {
                            return NoInternetBinding(view as ConstraintLayout, toPaymentMethodsButton, tryAgainButton)
                        }
                    }
                }
            }
        }
        Callbacks.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun getViewModelClass() = NoInternetViewModel::class.java

    override fun setupListeners() = with(requireBinding()) {
        tryAgainButton.setOnClickListener { onTryAgainClick() }
        // The cast throws if the navigator is not a ScreenNavigator.
        toPaymentMethodsButton.setOnClickListener {
            (viewModel.navigator as ScreenNavigator).navigate(NavigationCommand.ToPaymentMethods)
        }
        // Plays once each time the view is created, including when it is re-created.
        MediaPlayer.create(requireContext(), R.raw.spay_failure_payment_sound).start()
    }

    private fun onTryAgainClick() {
        val mode = RetryMode.Reload
        if (mode != RetryMode.PaymentMethods) {
            // Launched in viewModelScope, so retry continues across view re-creation and is
            // cancelled only when the view model is cleared.
            viewModel.viewModelScope.launch { viewModel.retry() }
            return
        }
        (viewModel.navigator as ScreenNavigator).navigate(NavigationCommand.ToPaymentMethods)
    }

}
