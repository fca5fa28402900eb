/*
 * Shows the payment success screen, built from a layout whose required views are checked one by
 * one before the binding is created. Once bound, it plays a success sound. Its observers keep the
 * shop name, order sum, bonus visibility and local session id in step with PayViewModel flows,
 * each in its own coroutine that runs only while the lifecycle is at least STARTED. Tapping the
 * close card sends Action.End to the view model. Router and analytics come from SpayRegistry when
 * a component is registered.
 */
package app.spay

import android.media.MediaPlayer
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayTextView
import spay.sdk.view.SpayBonusOverallCompositeView
import unnamed.ViewLookup

internal class SuccessFragment : BaseScreenFragment<PayViewModel, SuccessBinding>() {

    override fun getViewModelClass() = PayViewModel::class.java

    override fun inject() {
        val component = SpayRegistry.component
        if (component != null) {
            val providers = component.providers
            sdkRouter = providers.router.get()
            analytics = providers.analytics.get()
        }
    }

    override fun createBinding(): SuccessBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_success_payment, null, false)
        val layout = view as ConstraintLayout
        // Each lookup first stores its ID, so the exception thrown at the end names the first
        // missing view. The lottie view and the close label are required but not kept in the
        // binding.
        var id = R.id.spay_slsp_actv_local_session_id
        val localSessionId = ViewLookup.findChildViewById(id, view) as SPayTextView?
        if (localSessionId != null) {
            id = R.id.spay_slsp_actv_order_sum
            val orderSum = ViewLookup.findChildViewById(id, view) as SPayTextView?
            if (orderSum != null) {
                id = R.id.spay_slsp_actv_shop_name
                val shopName = ViewLookup.findChildViewById(id, view) as SPayTextView?
                if (shopName != null) {
                    id = R.id.spay_slsp_lottie_success
                    if ((ViewLookup.findChildViewById(id, view) as LottieAnimationView?) != null) {
                        id = R.id.spay_slsp_sbocv_bonus
                        val bonus = ViewLookup.findChildViewById(id, view) as SpayBonusOverallCompositeView?
                        if (bonus != null) {
                            id = R.id.spay_slsp_tv_close
                            if ((ViewLookup.findChildViewById(id, view) as SPayTextView?) != null) {
                                id = R.id.spay_slsp_сv_btn_close
                                val close = ViewLookup.findChildViewById(id, view) as CardView?
                                if (close != null) {
                                    return SuccessBinding(layout, localSessionId, orderSum, shopName, bonus, close)
                                }
                            }
                        }
                    }
                }
            }
        }
        ListenerErrorHelper.throwNullPointer(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    override fun onViewBound() {
        setUpMedia()
    }

    override fun setUpListeners() {
        // Closing is handed to the view model as Action.End, not routed from the fragment.
        binding.spaySlspCvBtnClose.setOnClickListener { viewModel.handleAction(Action.End) }
    }

    private fun setUpMedia() {
        MediaPlayer.create(requireContext(), R.raw.spay_success_payment_sound).start()
    }

    override fun setUpObservers() {
        // The binding is read once, and all four collectors write into those same views.
        val successBinding = binding
        val state = Lifecycle.State.STARTED
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(state) {
                // Null shop names and order sums are skipped, so the last non-null text stays on
                // screen.
                viewModel.shopName.filterNotNull().collect {
                    successBinding.spaySlspActvShopName.text = it
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(state) {
                viewModel.orderSum.filterNotNull().collect {
                    successBinding.spaySlspActvOrderSum.text = it
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(state) {
                // A false value uses GONE rather than INVISIBLE, so the bonus view takes no space
                // in the layout.
                viewModel.bonusVisibility.collect { isVisible ->
                    successBinding.spaySlspSbocvBonus.visibility = if (isVisible) View.VISIBLE else View.GONE
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(state) {
                // Unlike the shop name and order sum, the session id is assigned without a null
                // filter, so every emitted value becomes the text.
                viewModel.localSessionId.collect {
                    successBinding.spaySlspActvLocalSessionId.text = it
                }
            }
        }
    }
}
