/*
 * Provides a base for screen fragments that ties a ScreenViewModel's lifecycle to the fragment's
 * and builds the view from a binding the subclass supplies. Dependencies are injected in onAttach,
 * the view model is taken in onCreate from the hosting RedirectActivity's factory and sent
 * Action.Init, and later lifecycle callbacks forward a matching Action only once the view model
 * exists. If the activity has no factory, redirectOnFailure runs instead and onDestroy finishes
 * the activity. onCreateView runs createBinding and then setupObservers; onViewCreated adds inset
 * padding and then calls setupListeners and onViewBound.
 */
package app.spay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import spay.sdk.RedirectActivity
import unnamed.LayoutBinding

/** Base fragment */
abstract class BaseFragment<VM : ScreenViewModel, VB : LayoutBinding> : Fragment() {

    /**
     * Set only in onCreate when the host supplies a factory, so it can stay unset; every lifecycle
     * forward checks isInitialized first.
     */
    lateinit var viewModel: VM
        private set

    abstract fun getViewModelClass(): Class<VM>

    /**
     * This and analytics are filled by a subclass's inject() and stay null when no component is
     * available.
     */
    var sdkRouter: ResultLauncher? = null

    var analytics: PaymentRepository? = null

    var binding: VB? = null

    /**
     * Throws BindingErrors.missingBinding if createBinding returned null or has not run yet, so
     * call it only from onCreateView onward.
     */
    fun requireBinding(): VB = binding ?: throw BindingErrors.missingBinding

    final override fun onAttach(context: Context) {
        // Runs before super.onAttach, so injected properties are already set when onCreate runs.
        inject()
        super.onAttach(context)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a RedirectActivity; any other activity makes the cast throw.
        if ((requireActivity() as RedirectActivity).hasViewModelFactory()) {
            val viewModelFactory = (requireActivity() as RedirectActivity).viewModelFactory
            viewModel = ViewModelProvider(this, viewModelFactory).get(getViewModelClass())
            // Init is sent on every onCreate, including after re-creation, when ViewModelProvider
            // can hand back the existing instance.
            viewModel.handleAction(Action.Init)
        } else {
            // Runs in the lifecycle scope, so it is cancelled if the fragment is destroyed before
            // it finishes.
            lifecycleScope.launch {
                redirectOnFailure()
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A null result makes requireBinding on the next line throw.
        binding = createBinding()
        val view = requireBinding().root
        setupObservers()
        return view
    }

    final override fun onDestroy() {
        super.onDestroy()
        // An unset view model means onCreate took the failure path, so the whole activity is
        // finished rather than just this screen.
        if (::viewModel.isInitialized) {
            viewModel.handleAction(Action.Destroy)
        } else {
            requireActivity().finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // This forward, like the Resume, Start and Stop ones, is skipped when the view model was
        // never created.
        if (::viewModel.isInitialized) viewModel.handleAction(Action.Pause)
    }

    override fun onResume() {
        super.onResume()
        if (::viewModel.isInitialized) viewModel.handleAction(Action.Resume)
    }

    override fun onStart() {
        super.onStart()
        if (::viewModel.isInitialized) viewModel.handleAction(Action.Start)
    }

    override fun onStop() {
        super.onStop()
        if (::viewModel.isInitialized) viewModel.handleAction(Action.Stop)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only top and bottom padding follow the system bars; left and right padding keep their
        // values.
        ViewCompat.setOnApplyWindowInsetsListener(requireBinding().root, ::applyWindowInsets)
        setupListeners()
        onViewBound()
    }

    /**
     * Returns null by default, so a subclass that doesn't override it makes onCreateView throw.
     */
    open fun createBinding(): VB? = null

    open fun setupObservers() = Unit

    open fun setupListeners() = Unit

    open fun onViewBound() = Unit

    /** Inject dependencies into properties */
    abstract fun inject()

    private companion object {
        fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The insets are returned unchanged rather than consumed.
            view.updatePadding(top = bars.top, bottom = bars.bottom)
            return insets
        }
    }
}
