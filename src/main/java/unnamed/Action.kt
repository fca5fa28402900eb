package unnamed

/** A one-argument callback; Java files use kotlin.jvm.functions.Function1 itself. */
typealias Action = (Any?) -> Unit
