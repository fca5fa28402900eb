package unnamed

/**
 * What a feature step yields: the state to show and, optionally, a command whose result (an action,
 * or null for none) is handed back to the feature's logic.
 */
class Output<S>(val state: S, val command: (suspend () -> Any?)? = null)
