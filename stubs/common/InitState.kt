// Stand-in for the store SDK's init state (the SDK is not served), which its background workers check without
// waiting for the init to finish.
package common

class InitState {
    @Volatile
    var isInitialized = false
}

fun initWithoutAwait(state: InitState): Boolean = state.isInitialized
