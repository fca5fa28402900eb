/*
 * Drives one screen feature from a ViewModel. State lives in a StateFlow the screen collects, and
 * one-off effects queue in a channel. Actions go to a logic function that createViewModel attaches
 * after construction, and the logic answers through showState and showEffect.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The view model of one feature: it holds the shown state, queues one-off effects for the screen
 * and hands every action to the feature's logic.
 */
class FeatureRuntime<S : Any, A : Any, E : Any>(val name: String, initial: S) : ViewModel() {

    private val stateFlow = MutableStateFlow(initial)
    val states: StateFlow<S> = stateFlow

    /**
     * UNLIMITED means send never suspends, and receiveAsFlow gives each effect to one collector
     * only, so effects sent while no screen collects wait in the channel.
     */
    private val effectChannel = Channel<E>(Channel.UNLIMITED)
    val effects: Flow<E> = effectChannel.receiveAsFlow()

    /**
     * Set by createViewModel before its first run; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var logic: suspend (A) -> Unit

    suspend fun showState(state: S) {
        stateFlow.value = state
    }

    suspend fun showEffect(effect: E) {
        effectChannel.send(effect)
    }

    fun dispatch(action: A) {
        viewModelScope.launch { logic(action) }
    }

    /** Shows the output's state, then runs its command and dispatches the action it returns. */
    @Suppress("UNCHECKED_CAST")
    fun run(output: Output<S>) {
        stateFlow.value = output.state
        val command = output.command ?: return
        // Runs in viewModelScope, so clearing the ViewModel cancels it; a null result dispatches
        // nothing, and the cast to A is unchecked.
        viewModelScope.launch { (command() as A?)?.let { logic(it) } }
    }
}

/** Builds the runtime, attaches the logic made for it and runs the initial output. */
fun <S : Any, A : Any, E : Any> createViewModel(
    name: String,
    initial: () -> Output<S>,
    logic: (FeatureRuntime<S, A, E>) -> suspend (A) -> Unit,
): FeatureRuntime<S, A, E> {
    val output = initial()
    return FeatureRuntime<S, A, E>(name, output.state).apply {
        this.logic = logic(this)
        run(output)
    }
}
