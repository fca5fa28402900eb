package com.obrolio.core.data.update

/**
 * Thrown when a RuStore update flow cannot be started.
 */
class RuStoreNotAvailableException(cause: Throwable? = null) : Exception(cause)
