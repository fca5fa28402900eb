/*
 * Shows the user's profile with an icon, name, phone and info text, and offers pay and quit
 * buttons, backed by UserProfileViewModel. The binding getter inflates the profile layout.
 * setupObservers collects userProfileFlow into the bound views together with the context, and
 * collects cancelActionFlow into a StateCollector. initViews attaches click listeners, each
 * wrapping a fresh ClickFlag, and the lifecycle callbacks forward START and STOP to the view
 * model.
 */
package app.spay

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView

import ru.evtatia.sdk.kassa.payments.R

import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

import unnamed.ClickFlag
import unnamed.LaunchCoroutine
import unnamed.MultiSuspendLambda
import unnamed.StateFlowAdapter
import unnamed.ViewBinding
import unnamed.ViewFinder2

class UserProfileFragment : BaseFragment<UserProfileViewModel, UserProfileBinding>() {

    override fun getViewModelClass() = UserProfileViewModel::class.java

    /**
     * Each read inflates a new tree. Of the nine looked-up children, the info image, the card and
     * the mail text are checked but not kept, which leaves six children in the binding plus the
     * root.
     */
    override val binding: ViewBinding?
        get() {
            val view = layoutInflater.inflate(R.layout.spay_layout_user_profile, null, false)
            // Each required child is looked up in turn; the id of the first missing one is reported.
            var missingId = R.id.spay_slup_aciv_info
            if ((ViewFinder2.findView(missingId, view) as AppCompatImageView?) != null) {
                missingId = R.id.spay_slup_actv_info
                val actvInfo = ViewFinder2.findView(missingId, view) as SPayTextView?
                if (actvInfo != null) {
                    missingId = R.id.spay_slup_cv_info
                    if ((ViewFinder2.findView(missingId, view) as MaterialCardView?) != null) {
                        missingId = R.id.spay_slup_mb_btn_pay
                        val mbBtnPay = ViewFinder2.findView(missingId, view) as SPayMaterialButton?
                        if (mbBtnPay != null) {
                            missingId = R.id.spay_slup_mb_btn_quit
                            val mbBtnQuit = ViewFinder2.findView(missingId, view) as SPayMaterialButton?
                            if (mbBtnQuit != null) {
                                missingId = R.id.spay_slup_siv_user_icon
                                val sivUserIcon = ViewFinder2.findView(missingId, view) as ShapeableImageView?
                                if (sivUserIcon != null) {
                                    missingId = R.id.spay_slup_tv_user_mail
                                    if ((ViewFinder2.findView(missingId, view) as SPayTextView?) != null) {
                                        missingId = R.id.spay_slup_tv_user_name
                                        val tvUserName = ViewFinder2.findView(missingId, view) as SPayTextView?
                                        if (tvUserName != null) {
                                            missingId = R.id.spay_slup_tv_user_phone
                                            val tvUserPhone = ViewFinder2.findView(missingId, view) as SPayTextView?
                                            if (tvUserPhone != null) {
                                                // Casting the root to ConstraintLayout throws if the
                                                // layout's top element is another type, and that
                                                // case is not reported through BindingFailures.
                                                return UserProfileBinding(
                                                    view as ConstraintLayout,
                                                    actvInfo,
                                                    mbBtnPay,
                                                    mbBtnQuit,
                                                    sivUserIcon,
                                                    tvUserName,
                                                    tvUserPhone
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // For example, a missing phone text leaves missingId at spay_slup_tv_user_phone, and
            // its full resource name is reported before null is returned.
            BindingFailures.HANDLER.report(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
            return null
        }

    override fun inject() {
        // With no component holder, nothing is injected and initialize is not called.
        SpayRegistry.componentHolder?.let { holder ->
            with(holder.appComponent) {
                sdkRouter = sdkRouterProvider.get()
                analytics = analyticsProvider.get()
                initialize()
            }
        }
    }

    override fun setupObservers() {
        val context = requireContext()
        // The binding must exist before observers are set up, and both collectors share the views
        // read here.
        val views = _binding ?: throw FragmentErrors.NO_BINDING
        val profileFlow = StateFlowAdapter(viewModel.userProfileFlow, 2)
        val state = Lifecycle.State.STARTED
        LaunchCoroutine.launch(
            lifecycleScope, null, null,
            MultiSuspendLambda(this, state, profileFlow, null, views, context, 20), 3
        )

        val cancelFlow = StateFlowAdapter(viewModel.cancelActionFlow, 2)
        LaunchCoroutine.launch(
            lifecycleScope, null, null,
            StateCollector(this, state, cancelFlow, null, views, 7), 3
        )
    }

    /**
     * Each button gets its own new ClickFlag, so the quit and pay listeners do not share that
     * flag's state.
     */
    override fun setupListeners() {
        (_binding ?: throw FragmentErrors.NO_BINDING).mbBtnQuit.setOnClickListener(
            QuitClickListener(ClickFlag(), this)
        )
        (_binding ?: throw FragmentErrors.NO_BINDING).mbBtnPay.setOnClickListener(
            PayClickListener(ClickFlag(), this)
        )
    }

    override fun initViews() {
        // Attaches the listeners by calling setupListeners, which throws NO_BINDING if the binding
        // is not yet set.
        setupListeners()
    }

    override fun onStart() {
        super.onStart()
        viewModel.forwardAction(UserProfileAction.START)
    }

    override fun onStop() {
        // Unlike onStart, this sends STOP before the base onStop runs.
        viewModel.forwardAction(UserProfileAction.STOP)
        super.onStop()
    }
}
