/*
 * Shows a screen that hands the payment off to a bank app. The binding getter inflates the
 * redirect layout, and setupObservers collects resultFlow and the view model's progress source in
 * separate lifecycleScope coroutines. The buttons dispatch actions to RedirectPaymentViewModel.
 * The pay button first tries to start an ACTION_VIEW intent built from the URI and package the
 * view model resolves, then reports the true or false outcome as BankAppResult.
 */
package app.spay

import android.content.Intent
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import ru.evtatia.sdk.kassa.payments.R

import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

import unnamed.LaunchCoroutine
import unnamed.StateSource
import unnamed.ViewBinding
import unnamed.ViewFinder2

class RedirectPaymentFragment :
    BaseScreenFragment<RedirectPaymentViewModel, RedirectPaymentBinding>() {

    override fun getViewModelClass() = RedirectPaymentViewModel::class.java

    /**
     * Only four children go into the binding, and the image and the buttons container are checked
     * for presence only.
     */
    override val binding: ViewBinding?
        get() {
            val view = layoutInflater.inflate(R.layout.spay_layout_redirect_pay_in_bank, null, false)
            // Each required child is looked up in turn; the id of the first missing one is reported.
            var missingId = R.id.pay_slcpib_img
            if ((ViewFinder2.findView(missingId, view) as AppCompatImageView?) != null) {
                missingId = R.id.spay_slcpib_actv_local_session_id
                val actvLocalSessionId = ViewFinder2.findView(missingId, view) as SPayTextView?
                if (actvLocalSessionId != null) {
                    missingId = R.id.spay_slcpib_actv_title
                    val actvTitle = ViewFinder2.findView(missingId, view) as SPayTextView?
                    if (actvTitle != null) {
                        missingId = R.id.spay_slcpib_button
                        val bPay = ViewFinder2.findView(missingId, view) as SPayMaterialButton?
                        if (bPay != null) {
                            missingId = R.id.spay_slcpib_buttons_container
                            if ((ViewFinder2.findView(missingId, view) as LinearLayout?) != null) {
                                missingId = R.id.spay_slcpib_close_button
                                val bClose = ViewFinder2.findView(missingId, view) as SPayMaterialButton?
                                if (bClose != null) {
                                    // The root must be a ConstraintLayout or this cast throws
                                    // instead of reporting a missing id.
                                    val layout = view as ConstraintLayout
                                    return RedirectPaymentBinding(layout, actvLocalSessionId, actvTitle, bPay, bClose)
                                }
                            }
                        }
                    }
                }
            }
            BindingFailures.HANDLER.report(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
            return null
        }

    override fun inject() {
        SpayRegistry.componentHolder?.let { holder ->
            with(holder.appComponent) {
                sdkRouter = sdkRouterProvider.get()
                analytics = analyticsProvider.get()
            }
        }
    }

    override fun setupObservers() {
        val resultFlow = viewModel.resultFlow
        val state = Lifecycle.State.STARTED
        LaunchCoroutine.launch(
            lifecycleScope, null, null,
            RedirectStateCollector(this, state, resultFlow, null, this, 1), 3
        )
        // Reads progressState's current value once and casts it to StateSource, so the collector
        // works on that object rather than on progressState itself.
        val progressSource = viewModel.progressState.value as StateSource
        LaunchCoroutine.launch(
            lifecycleScope, null, null,
            RedirectStateCollector(this, state, progressSource, null, this, 0), 3
        )
    }

    override fun setupListeners() {
        (_binding ?: throw FragmentErrors.NO_BINDING).bClose.setOnClickListener {
            viewModel.dispatchAction(RedirectAction.OPEN_BANK)
        }

        (_binding ?: throw FragmentErrors.NO_BINDING).bPay.setOnClickListener {
            // The outcome is computed before the dispatch, so the view model learns whether an
            // activity was actually started.
            val result = openBankApp()
            viewModel.dispatchAction(BankAppResult(result))
        }
    }

    /**
     * Returns true only when a URI was resolved and startActivity returned without throwing. A
     * null URI makes the block yield null, and any exception is logged and also ends as false.
     * Because setPackage pins the intent to the resolved package, startActivity throws when that
     * app cannot handle it, and the result is then false.
     */
    fun openBankApp(): Boolean {
        return runCatching {
            val uri = viewModel.resolveBankIntent(requireContext())
            // Logs the resolved URI before launching, and the message shows null when nothing was
            // resolved.
            SdkLogger.log(6, "open bankUri: ${uri?.uri}", TAG)
            uri?.let { data ->
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, data.uri).apply { setPackage(data.packageName) }
                requireActivity().startActivity(browserIntent)
                true
            }
        }.onFailure {
            SdkLogger.log(6, "open bankUri failed: $it", TAG)
        }.getOrNull() ?: false
    }

    companion object {
        private const val TAG = "RedirectPayment"
    }
}
