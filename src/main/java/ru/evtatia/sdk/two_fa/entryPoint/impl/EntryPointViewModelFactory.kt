/*
 * Builds the entry-point view model from a saved-state handle and picks its first state from any
 * failure stored there. It then keeps that stored failure in step with every later state. The
 * initial load runs through FactoryLoadContinuation, which reads this factory's config and loader.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.EntryPointActivity
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import ru.evtatia.sdk.two_fa.exception.Failure

import unnamed.Output
import unnamed.createViewModel

class EntryPointViewModelFactory(
    val config: Config,
    val contextLoader: AuthContextLoader,
    activity: EntryPointActivity
) : AbstractSavedStateViewModelFactory(
    activity,
    null
) {
    companion object {
        /**
         * The saved-state key is prefixed with this class's full name, which scopes it to this
         * factory.
         */
        @JvmField
        val failureKey: String = EntryPointViewModelFactory::class.java.name + ".failure"
    }

    @Suppress("UNCHECKED_CAST")
    public override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // If a failure is stored, the screen restarts as InitialError for the same process id; if
        // none is stored, it starts as Init.
        val initialState = handle.get<Failure>(
            failureKey
        )?.let {
            EntryPoint.State.InitialError(config.processId, failure = it)
        } ?: EntryPoint.State.Init(config.processId)

        val viewModel =
            createViewModel<EntryPoint.State, EntryPoint.Action, EntryPoint.Effect>(
                "EntryPoint",
                { Output(initialState) { FactoryLoadContinuation(this@EntryPointViewModelFactory)() } },
                { runtime -> EntryPointViewModel(runtime, contextLoader) }
            )

        // Keeps the current failure in the saved state so a recreated screen starts from it
        val stateLiveData = viewModel.states.asLiveData()
        // Any state other than InitialError writes null, which clears the stored failure.
        val stateObserver = Observer<EntryPoint.State> { state ->
            handle[failureKey] = (state as? EntryPoint.State.InitialError)?.failure
        }
        stateLiveData.observeForever(stateObserver)
        // observeForever has no lifecycle owner, so the observer must be removed when the view
        // model closes. Otherwise it stays attached and keeps the handle referenced.
        viewModel.addCloseable { stateLiveData.removeObserver(stateObserver) }

        return viewModel as T
    }
}
