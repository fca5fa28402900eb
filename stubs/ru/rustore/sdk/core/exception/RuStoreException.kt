// Stand-in for the RuStore SDK's error type (the store SDK is not served).
package ru.rustore.sdk.core.exception

open class RuStoreException(message: String) : RuntimeException(message)
