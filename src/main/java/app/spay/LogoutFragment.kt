/*
 * Shows the logout screen with an auth button and a close button. It leaves the screen through
 * sdkRouter.back() whenever the view model emits closeEvent. Each button gets its own listener
 * object, built with a fresh ClickFlag and this fragment.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import unnamed.ClickFlag

internal class LogoutFragment : BaseFragment<LogoutViewModel, SpayLayoutLogoutBinding>() {

    override fun createBinding() = SpayLayoutLogoutBinding.inflate(layoutInflater)

    override fun getViewModelClass() = LogoutViewModel::class.java

    override fun onViewBound() = with(binding) {
        sllBtnAuth.setOnClickListener(LogoutAuthClickListener(ClickFlag(), this@LogoutFragment))
        sllBtnClose.setOnClickListener(LogoutCloseClickListener(ClickFlag(), this@LogoutFragment))
    }

    override fun inject() {
        // With no component holder registered, nothing is assigned.
        val holder = SpayRegistry.componentHolder ?: return
        holder.component.apply {
            sdkRouter = routerProvider.get()
            analytics = analyticsProvider.get()
            inject()
        }
    }

    override fun setupObservers() {
        with(binding) {
            val state = Lifecycle.State.STARTED
            val closeEvent = viewModel.closeEvent
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(state) {
                    // Each emission goes back once, whatever value it carries; collection pauses
                    // while the view is below STARTED.
                    closeEvent.collect {
                        sdkRouter.back()
                    }
                }
            }
        }
    }

    override fun setupListeners() = onViewBound()

}
