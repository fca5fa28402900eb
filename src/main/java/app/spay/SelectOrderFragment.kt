/*
 * Drives the order screen. It checks and binds a large layout, sets up the amount and hint lists,
 * wires clicks to OrderAction values and keeps the views in step with the view model's states.
 * createBinding reports the first missing view and returns null. setupListeners builds the
 * adapters and then calls onViewBound, and setupObservers starts one task per flow in
 * lifecycleScope, all with state STARTED. Every binding access reads currentBinding and throws
 * BindingErrors.NOT_BOUND if it is null. Start and stop reach the view model as SCREEN_STARTED and
 * SCREEN_STOPPED.
 */
package app.spay

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.BnplButtonCompositeView
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView
import spay.sdk.view.SpasiboBonusesButtonCompositeView
import spay.sdk.view.SpayBnplGraphCompositeView
import spay.sdk.view.SpayBonusOverallCompositeView
import spay.sdk.view.SpayUserDataCompositeView
import unnamed.FragmentFlowTask
import unnamed.OrderScreenFlowTask
import unnamed.h10
import unnamed.o99
import unnamed.os9
import unnamed.ugb

class SelectOrderFragment : BaseFragment<OrderViewModel, SpayLayoutOrderBinding>() {

  /**
   * These three lateinit fields are set in setupListeners; reading them before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var amountAdapter: AmountAdapter
  lateinit var hintAdapter: HintAdapter
  lateinit var layoutHelper: LayoutHelper

  companion object {
    const val DEFAULT_FLAG = 0

    /**
     * Static click targets; each sends one fixed OrderAction to the view model, whichever view was
     * clicked.
     */
    @JvmStatic
    fun onBackClick(fragment: SelectOrderFragment, view: View) {
      fragment.viewModel.handleAction(OrderAction.BACK_CLICK)
    }

    @JvmStatic
    fun onInfoClick(fragment: SelectOrderFragment, view: View) {
      fragment.viewModel.handleAction(OrderAction.INFO_CLICK)
    }

    @JvmStatic
    fun onAlternateClick(fragment: SelectOrderFragment, view: View) {
      fragment.viewModel.handleAction(OrderAction.ALTERNATE_CLICK)
    }

    @JvmStatic
    fun onPayClick(fragment: SelectOrderFragment, view: View) {
      fragment.viewModel.handleAction(OrderAction.PAY_CLICK)
    }

  }

  override fun onViewBound() {
    (currentBinding ?: throw BindingErrors.NOT_BOUND).spaySloMbPay.setOnClickListener {
      onPayClick(this, it)
    }
    (currentBinding ?: throw BindingErrors.NOT_BOUND).spaySloAcbCancel.setOnClickListener {
      // The listener on spaySloAcbCancel sends INFO_CLICK.
      onInfoClick(this, it)
    }
    (currentBinding ?: throw BindingErrors.NOT_BOUND).spaySloCompositeBtnBnpl.setOnClickListener {
      onAlternateClick(this, it)
    }
    (currentBinding ?: throw BindingErrors.NOT_BOUND).spaySloCvCardSelectionButton.setOnClickListener {
      // The card selection view sends BACK_CLICK.
      onBackClick(this, it)
    }
    (currentBinding ?: throw BindingErrors.NOT_BOUND).spaySpasiboBtn.setListener(SpasiboClickListener(this))
  }

  override fun setupObservers() {
    // requireContext throws IllegalStateException if the fragment is not attached. The context is
    // read once and passed to the bnpl, hints and user data tasks.
    val context = requireContext()
    val binding = currentBinding ?: throw BindingErrors.NOT_BOUND
    // Some flows go through h10 before collection. Others, namely spasiboState, selectedCardState,
    // loadingState and cardLoadingState, are collected as they are.
    val bnplState = h10(viewModel.bnplState, 2)
    val state = Lifecycle.State.STARTED
    os9.f0(lifecycleScope, null, null,
        OrderScreenFlowTask(this, state, bnplState, null, binding, context, this, 7), 3)
    val spasiboState = viewModel.spasiboState
    os9.f0(lifecycleScope, null, null, OrderFlowTask(this, state, spasiboState, null, binding, 2), 3)
    val bonusState = h10(viewModel.bonusState, 2)
    os9.f0(lifecycleScope, null, null, FlowCollectTask(this, state, bonusState, null, this), 3)
    val hintsState = h10(viewModel.hintsState, 2)
    os9.f0(lifecycleScope, null, null,
        OrderContextFlowTask(this, state, hintsState, null, binding, context, 0), 3)
    val amountsState = h10(viewModel.amountsState, 2)
    os9.f0(lifecycleScope, null, null, OrderBindingFlowTask(this, state, amountsState, null, binding, 1), 3)
    val selectedCardState = viewModel.selectedCardState
    os9.f0(lifecycleScope, null, null, OrderFlowTask(this, state, selectedCardState, null, binding, 1), 3)
    val payButtonState = h10(viewModel.payButtonState, 2)
    os9.f0(lifecycleScope, null, null, OrderBindingFlowTask(this, state, payButtonState, null, binding, 0), 3)
    val userDataState = h10(viewModel.userDataState, 2)
    os9.f0(lifecycleScope, null, null,
        OrderContextFlowTask(this, state, userDataState, null, binding, context, 1), 3)
    // contentAlpha is wrapped first by h10 and then by MappedFlow before its task receives it.
    val contentAlpha = MappedFlow(h10(viewModel.contentAlpha, 2), 0)
    os9.f0(lifecycleScope, null, null,
        FragmentFlowTask(this, state, contentAlpha, null, this, binding, 25), 3)
    val loadingState = viewModel.loadingState
    os9.f0(lifecycleScope, null, null,
        FragmentFlowTask(this, state, loadingState, null, binding, this, 17), 3)
    val cardLoadingState = viewModel.cardLoadingState
    os9.f0(lifecycleScope, null, null, OrderFlowTask(this, state, cardLoadingState, null, binding, 0), 3)
  }

  override fun inject() {
    val holder = SpayRegistry.componentHolder
    if (holder != null) {
      val component = holder.component
      this.sdkRouter = component.sdkRouterProvider.get()
      this.analytics = component.analyticsProvider.get()
      // Unlike the fraud screens, this also calls the component's prepare, after the router and
      // analytics are taken; with no holder, none of the three happens.
      component.prepare()
    }
  }

  override fun createBinding(): ugb? {
    val view = layoutInflater.inflate(R.layout.spay_layout_order, null, false)
    // holds the id of the view that was looked up last, so a missing one can be reported
    var id = R.id.spay_slo_acb_cancel
    val cancelButton = o99.g(id, view) as AppCompatButton?
    if (cancelButton != null) {
      id = R.id.spay_slo_composite_btn_bnpl
      val bnplButton = o99.g(id, view) as BnplButtonCompositeView?
      if (bnplButton != null) {
        id = R.id.spay_slo_cv_card_selection_button
        val cardSelectionButton = o99.g(id, view) as CardView?
        if (cardSelectionButton != null) {
          id = R.id.spay_slo_include_compound_wallet
          val compoundWalletView = o99.g(id, view)
          if (compoundWalletView != null) {
            // Each included card view is bound through SpayCardViewBinding as soon as it is found,
            // before the remaining views are checked.
            val compoundWallet = SpayCardViewBinding.bindCompoundWallet(compoundWalletView)
            id = R.id.spay_slo_include_selected_card
            val selectedCardView = o99.g(id, view)
            if (selectedCardView != null) {
              val selectedCard = SpayCardViewBinding.bindSelectedCard(selectedCardView)
              id = R.id.spay_slo_inlude_no_card_error
              val noCardView = o99.g(id, view)
              if (noCardView != null) {
                // Missing views inside the no-card include are reported and return here, because
                // id still names the include itself and the shared report at the end would name
                // the wrong view.
                var noCardId = R.id.spay_silnc_iv_alert_image
                if (o99.g(noCardId, noCardView) as AppCompatImageView? == null) {
                  SpayHelpers.Errors.reportMissingView(
                      "Missing required view with ID: " + noCardView.resources.getResourceName(noCardId))
                  return null
                }
                noCardId = R.id.spay_silnc_tv_choose_another_way
                if (o99.g(noCardId, noCardView) as SPayTextView? == null) {
                  SpayHelpers.Errors.reportMissingView(
                      "Missing required view with ID: " + noCardView.resources.getResourceName(noCardId))
                  return null
                }
                noCardId = R.id.spay_silnc_tv_no_card_text
                if (o99.g(noCardId, noCardView) as SPayTextView? == null) {
                  SpayHelpers.Errors.reportMissingView(
                      "Missing required view with ID: " + noCardView.resources.getResourceName(noCardId))
                  return null
                }
                // the no-card layout is only validated, it is not kept in the binding
                noCardView as ConstraintLayout
                id = R.id.spay_slo_mb_pay
                val payButton = o99.g(id, view) as SPayMaterialButton?
                if (payButton != null) {
                  id = R.id.spay_slo_root
                  // The spay_slo_root ConstraintLayout must exist but is not passed to the
                  // binding.
                  if (o99.g(id, view) as ConstraintLayout? != null) {
                    id = R.id.spay_slo_rv_amount
                    val amountList = o99.g(id, view) as RecyclerView?
                    if (amountList != null) {
                      id = R.id.spay_slo_rv_hint_helper
                      val hintList = o99.g(id, view) as RecyclerView?
                      if (hintList != null) {
                        id = R.id.spay_slo_sbgcv_graph
                        val graph = o99.g(id, view) as SpayBnplGraphCompositeView?
                        if (graph != null) {
                          id = R.id.spay_slo_sbocv_bonus
                          val bonus = o99.g(id, view) as SpayBonusOverallCompositeView?
                          if (bonus != null) {
                            id = R.id.spay_slo_sudcv_user_data
                            val userData = o99.g(id, view) as SpayUserDataCompositeView?
                            if (userData != null) {
                              id = R.id.spay_slo_tv_client_name
                              val clientName = o99.g(id, view) as SPayTextView?
                              if (clientName != null) {
                                id = R.id.spay_spasibo_btn
                                val spasiboButton = o99.g(id, view) as SpasiboBonusesButtonCompositeView?
                                if (spasiboButton != null) {
                                  // The binding root is the inflated view cast to
                                  // NestedScrollView, which throws ClassCastException if the
                                  // layout root is of another type. The other thirteen arguments
                                  // are the views checked above, in lookup order.
                                  return SpayLayoutOrderBinding(view as NestedScrollView, cancelButton,
                                      bnplButton, cardSelectionButton, compoundWallet, selectedCard, payButton,
                                      amountList, hintList, graph, bonus, userData, clientName, spasiboButton)
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, when the pay button is absent, id is spay_slo_mb_pay, so the report names that
    // resource.
    SpayHelpers.Errors.reportMissingView("Missing required view with ID: " + view.resources.getResourceName(id))
    return null
  }

  override fun setupListeners() {
    // Each call creates a fresh helper and adapters, replacing any earlier ones.
    layoutHelper = LayoutHelper()
    // The amount adapter gets two item delegates, one with PrimaryAmountRenderer and one with
    // SecondaryAmountRenderer.
    amountAdapter = AmountAdapter(arrayOf<ItemDelegate>(
        AmountItemDelegate(PrimaryAmountRenderer, 0), AmountItemDelegate(SecondaryAmountRenderer, 2)))
    // The list is horizontal and not reversed, since the third argument of LinearLayoutManager is
    // reverseLayout.
    val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    val recyclerView = (currentBinding ?: throw BindingErrors.NOT_BOUND).spaySloRvAmount
    recyclerView.setLayoutManager(layoutManager)
    recyclerView.setAdapter(amountAdapter)
    RecyclerAttachHelper(SpayHelpers.FragmentCallback(this, 13)).attach(recyclerView)
    val adapter = HintAdapter(HintDiffCallback(0), HintClickListener(this, 1))
    // The adapter is stored in hintAdapter before it is set on the hint list, so the field already
    // refers to the adapter that list shows.
    hintAdapter = adapter
    (currentBinding ?: throw BindingErrors.NOT_BOUND).spaySloRvHintHelper.setAdapter(adapter)
    // onViewBound runs last, after both lists have their adapters.
    onViewBound()
  }

  override fun getViewModelClass(): Class<OrderViewModel> {
    return OrderViewModel::class.java
  }

  override fun onStart() {
    super.onStart()
    viewModel.handleAction(OrderAction.SCREEN_STARTED)
  }

  override fun onStop() {
    // SCREEN_STOPPED is sent before super.onStop, the same order BaseScreenFragment uses.
    viewModel.handleAction(OrderAction.SCREEN_STOPPED)
    super.onStop()
  }

}
