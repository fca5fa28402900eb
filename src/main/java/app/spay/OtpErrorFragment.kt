/*
 * Shows an OTP error screen whose only action is a button that returns the user to payment
 * methods. createBinding checks four child views but keeps only the root and the button.
 * setupListeners attaches the click handler, which navigates through the view model's navigator.
 */
package app.spay

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView
import unnamed.ViewBinding
import unnamed.ViewFinder

class OtpErrorFragment :
    BaseFragment<OtpErrorViewModel, OtpErrorBinding>() {
    companion object {
        /**
         * Navigation goes straight through the navigator, cast to DefaultNavigator, rather than
         * through a view model event; the clicked view is ignored.
         */
        @JvmStatic
        fun onRetryClick(
            otpErrorFragment: OtpErrorFragment,
            @Suppress("UNUSED_PARAMETER")
            view: View
        ) {
            val navigator = otpErrorFragment.viewModel.navigator
            (navigator as DefaultNavigator).navigate(OtpErrorEvent.TO_PAYMENT_METHODS)
        }
    }

    override fun getViewModelClass() = OtpErrorViewModel::class.java

    // Inflates the layout and binds its required child views; reports the first one that is missing.
    override fun createBinding(): OtpErrorBinding? {
            val view = layoutInflater.inflate(R.layout.spay_layout_otp_error, null, false)
            // id tracks the view being looked up, so a failure report names that view. The
            // subtitle, title and failure animation are presence checks only.
            var id = R.id.spay_sloe_actv_subtitle
            if (ViewFinder.findChildViewById(id, view) as SPayTextView? != null) {
                id = R.id.spay_sloe_actv_title
                if (ViewFinder.findChildViewById(id, view) as SPayTextView? != null) {
                    val rootLayout = view as ConstraintLayout
                    id = R.id.spay_sloe_lottie_failure
                    if (ViewFinder.findChildViewById(id, view) as LottieAnimationView? != null) {
                        id = R.id.spay_sloe_mb_to_payment_methods_button
                        val button = ViewFinder.findChildViewById(id, view) as SPayMaterialButton?
                        if (button != null) {
                            return OtpErrorBinding(rootLayout, button)
                        }
                    }
                }
            }
            ErrorReporter.instance.nullPointer(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
            return null
        }

    override fun inject() {
        Injector.diComponent?.apply {
            uiLoggerFactory = component.uiLoggerFactoryProvider.get() as UiLoggerFactory
            uiLogger = component.uiLoggerProvider.get() as UiLogger
        }
    }

    /**
     * Delegates to setupButtonListener, which throws BINDING_NOT_INITIALIZED if no binding exists
     * yet.
     */
    override fun setupListeners() {
        setupButtonListener()
    }

    fun setupButtonListener() {
        val currentBinding = binding ?: throw FragmentErrors.BINDING_NOT_INITIALIZED
        (currentBinding as OtpErrorBinding).toPaymentMethodsButton
            .setOnClickListener { view -> onRetryClick(this, view) }
    }
}
