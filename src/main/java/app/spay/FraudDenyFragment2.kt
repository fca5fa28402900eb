/*
 * Builds the fraud-deny screen, wires its return button to the view model and reports start and
 * stop as fraud-deny events. createBinding checks the inflated views and returns a binding, or
 * reports the first missing view and returns null. onViewCreated then calls onViewBound, which
 * throws BindingErrors.NOT_BOUND if currentBinding is null. setupObservers starts two tasks in
 * lifecycleScope, both with state STARTED: one for uiState and one for messageState.
 */
package app.spay

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView
import unnamed.h10
import unnamed.o99
import unnamed.os9
import unnamed.ugb

class FraudDenyFragment2 : BaseFragment<FraudDenyViewModel, SpayLayoutFraudDenyBlockBinding>() {

  companion object {
    /**
     * Static target for the button's click listener; it sends fraudDenyReturnClicked to the
     * fragment's view model.
     */
    @JvmStatic
    fun onDenyClick(fragment: FraudDenyFragment2, view: View) {
      fragment.viewModel.handleEvent(SpayRegistry.fraudDenyReturnClicked)
    }
  }

  override fun onViewBound() {
    val binding = currentBinding ?: throw BindingErrors.NOT_BOUND
    binding.spayFdbMbReturnToShop.setOnClickListener {
      onDenyClick(this, it)
    }
  }

  override fun setupObservers() {
    val binding = currentBinding ?: throw BindingErrors.NOT_BOUND
    val uiState = h10(viewModel.uiState, 2)
    val state = Lifecycle.State.STARTED
    // uiState goes through h10 before its task receives it, while messageState below is passed as
    // it is.
    os9.f0(lifecycleScope, null, null, FlowCollectTask(this, state, uiState, null, binding, 19), 3)
    val messageState = viewModel.messageState
    os9.f0(lifecycleScope, null, null, FlowCollectTask(this, state, messageState, null, binding, 18), 3)
  }

  override fun inject() {
    val holder = SpayRegistry.componentHolder
    // If there is no component holder, nothing is assigned and sdkRouter and analytics keep their
    // previous values.
    if (holder != null) {
      val component = holder.component
      sdkRouter = component.sdkRouterProvider.get()
      analytics = component.analyticsProvider.get()
    }
  }

  override fun getViewModelClass(): Class<FraudDenyViewModel> {
    return FraudDenyViewModel::class.java
  }

  override fun createBinding(): ugb? {
    val view = layoutInflater.inflate(R.layout.spay_layout_fraud_deny_block, null, false)
    // holds the id of the view that was looked up last, so a missing one can be reported
    var id = R.id.spay_fdb_actv_local_session_id
    // Each view is checked in turn. The first null result skips to the report at the end with id
    // still naming that view, so a missing title reports spay_fdb_actv_title.
    val localSessionId = o99.g(id, view) as SPayTextView?
    if (localSessionId != null) {
      id = R.id.spay_fdb_actv_message
      val message = o99.g(id, view) as SPayTextView?
      if (message != null) {
        id = R.id.spay_fdb_actv_title
        val title = o99.g(id, view) as SPayTextView?
        if (title != null) {
          id = R.id.spay_fdb_llc_container
          // The container only has to exist; it is not kept in the binding.
          if (o99.g(id, view) as LinearLayoutCompat? != null) {
            // The binding root is the inflated view itself, and this cast throws
            // ClassCastException if the layout root is not a LinearLayoutCompat.
            val root = view as LinearLayoutCompat
            id = R.id.spay_fdb_mb_return_to_shop
            val returnToShop = o99.g(id, view) as SPayMaterialButton?
            if (returnToShop != null) {
              return SpayLayoutFraudDenyBlockBinding(root, localSessionId, message, title, returnToShop)
            }
          }
        }
      }
    }
    SpayHelpers.Errors.reportMissingView("Missing required view with ID: " + view.resources.getResourceName(id))
    return null
  }

  override fun onStart() {
    super.onStart()
    viewModel.handleEvent(SpayRegistry.fraudDenyStarted)
  }

  /**
   * Unlike in BaseScreenFragment, the stopped event is sent after super.onStop, not before it.
   */
  override fun onStop() {
    super.onStop()
    viewModel.handleEvent(SpayRegistry.fraudDenyStopped)
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    onViewBound()
  }

}
