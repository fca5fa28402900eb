/*
 * Builds the fraud-review hint screen, sends one view-model event for each of its three clickable
 * views and reports start and stop as fraud-review events. createBinding checks five views of the
 * inflated layout and returns a binding, or reports the first missing one and returns null.
 * onViewBound and setupObservers both throw BindingErrors.NOT_BOUND if currentBinding is null.
 * Both collection tasks use state STARTED; the uiState task receives the binding and the
 * navigationEvents task receives the fragment itself.
 */
package app.spay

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

class FraudReviewFragment2 : BaseFragment<FraudReviewViewModel, SpayLayoutFraudReviewHintBinding>() {

  companion object {
    /**
     * Each companion method is the static target of one click listener in onViewBound and maps
     * that view to a single registry event.
     */
    @JvmStatic
    fun onConfirmClick(fragment: FraudReviewFragment2, view: View) {
      fragment.viewModel.handleEvent(SpayRegistry.fraudReviewConfirmClicked)
    }

    @JvmStatic
    fun onCancelClick(fragment: FraudReviewFragment2, view: View) {
      fragment.viewModel.handleEvent(SpayRegistry.fraudReviewCancelClicked)
    }

    @JvmStatic
    fun onHintClick(fragment: FraudReviewFragment2, view: View) {
      fragment.viewModel.handleEvent(SpayRegistry.fraudReviewHintClicked)
    }

  }

  override fun onViewBound() {
    val binding = currentBinding ?: throw BindingErrors.NOT_BOUND
    binding.spayFrhMbConfirm.setOnClickListener {
      onConfirmClick(this, it)
    }
    binding.spayFrhMbCancel.setOnClickListener {
      onCancelClick(this, it)
    }
    // Setting a listener on the hyperlink text view makes it clickable, and a click sends
    // fraudReviewHintClicked.
    binding.spayFrhActvHyperlink.setOnClickListener {
      onHintClick(this, it)
    }
  }

  override fun setupObservers() {
    val binding = currentBinding ?: throw BindingErrors.NOT_BOUND
    val uiState = h10(viewModel.uiState, 2)
    val state = Lifecycle.State.STARTED
    os9.f0(lifecycleScope, null, null, FlowCollectTask(this, state, uiState, null, binding, 20), 3)
    val navigationEvents = h10(viewModel.navigationEvents, 2)
    // This task is given the fragment, not the binding, along with the navigation events.
    os9.f0(lifecycleScope, null, null, FlowCollectTask(this, state, navigationEvents, null, this, 23), 3)
  }

  override fun inject() {
    val holder = SpayRegistry.componentHolder
    if (holder != null) {
      val component = holder.component
      this.sdkRouter = component.sdkRouterProvider.get()
      this.analytics = component.analyticsProvider.get()
    }
  }

  override fun getViewModelClass(): Class<FraudReviewViewModel> {
    return FraudReviewViewModel::class.java
  }

  override fun createBinding(): ugb? {
    val view = layoutInflater.inflate(R.layout.spay_layout_fraud_review_hint, null, false)
    // holds the id of the view that was looked up last, so a missing one can be reported
    var id = R.id.spay_frh_actv_hyperlink
    val hyperlink = o99.g(id, view) as SPayTextView?
    if (hyperlink != null) {
      id = R.id.spay_frh_actv_message
      val message = o99.g(id, view) as SPayTextView?
      if (message != null) {
        id = R.id.spay_frh_actv_title
        val title = o99.g(id, view) as SPayTextView?
        if (title != null) {
          // No container is checked here. The root is the inflated view cast to
          // LinearLayoutCompat, which throws ClassCastException if the layout root is of another
          // type.
          val root = view as LinearLayoutCompat
          id = R.id.spay_frh_mb_cancel
          val cancelButton = o99.g(id, view) as SPayMaterialButton?
          if (cancelButton != null) {
            id = R.id.spay_frh_mb_confirm
            val confirmButton = o99.g(id, view) as SPayMaterialButton?
            if (confirmButton != null) {
              return SpayLayoutFraudReviewHintBinding(root, hyperlink, message, title, cancelButton, confirmButton)
            }
          }
        }
      }
    }
    // id names the last view checked, so a missing confirm button reports spay_frh_mb_confirm.
    SpayHelpers.Errors.reportMissingView("Missing required view with ID: " + view.resources.getResourceName(id))
    return null
  }

  override fun onStart() {
    super.onStart()
    viewModel.handleEvent(SpayRegistry.fraudReviewStarted)
  }

  /**
   * super.onStop runs before the stopped event is sent.
   */
  override fun onStop() {
    super.onStop()
    viewModel.handleEvent(SpayRegistry.fraudReviewStopped)
  }

}
