/*
 * Shows the fake-bank screen. It inflates its layout and confirms that the description and title
 * text views exist before wrapping the root in a FakeBankBinding. While the fragment is at least
 * STARTED, it runs each action the view model's events flow emits.
 */
package app.spay

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle.State.STARTED
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayTextView
import support.Callbacks
import unnamed.FlowTransform
import unnamed.ViewLookup

class FakeBankFragment : BaseFragment<FakeBankViewModel, FakeBankBinding>() {

    override fun inject() {
        SPayComponentHolder.component?.run {
            sdkRouter = graph.resultLauncher.get()
            analytics = graph.paymentRepository.get()
        }
    }

    override fun createBinding(): FakeBankBinding? {
        val view = layoutInflater.inflate(R.layout.spay_layout_fake_bank, null, false)
        val layout = view as LinearLayoutCompat
        var id = R.id.spay_slfb_tv_fake_bank_description
        // id is reassigned before each lookup, so the failure message names the first view not
        // found; a missing title, for example, reports the title's resource name.
        if ((ViewLookup.findChildView(id, view) as SPayTextView?) != null) {
            id = R.id.spay_slfb_tv_fake_bank_title
            if ((ViewLookup.findChildView(id, view) as SPayTextView?) != null) {
                return FakeBankBinding(0, layout)
            }
        }
        // If Callbacks.fail returns, the null result reaches onCreateView, where requireBinding
        // throws.
        Callbacks.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun getViewModelClass() = FakeBankViewModel::class.java

    override fun setupObservers() {
        // Each emitted value is a callable that is simply invoked.
        FlowTransform(viewModel.events, 2).collectFlow(this, STARTED) { action -> action() }
    }
}
