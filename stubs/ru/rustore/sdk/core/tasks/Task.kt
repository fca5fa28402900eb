// Stand-in for the RuStore SDK's task (the store SDK is not served): a result that is set once, handed to the
// listeners added before or after it arrives.
package ru.rustore.sdk.core.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(throwable: Throwable)
}

class Task<T> {
    private var done = false
    private var value: T? = null
    private var error: Throwable? = null
    private val successListeners = mutableListOf<OnSuccessListener<T>>()
    private val failureListeners = mutableListOf<OnFailureListener>()

    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> {
        val now = synchronized(this) { if (!done) successListeners += listener; done && error == null }
        @Suppress("UNCHECKED_CAST")
        if (now) listener.onSuccess(value as T)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        val failed = synchronized(this) { if (!done) failureListeners += listener; if (done) error else null }
        failed?.let(listener::onFailure)
        return this
    }

    fun setResult(result: T) = finish(result, null)

    fun setError(throwable: Throwable) = finish(null, throwable)

    private fun finish(result: T?, throwable: Throwable?) {
        synchronized(this) {
            check(!done) { "task already completed" }
            done = true
            value = result
            error = throwable
        }
        @Suppress("UNCHECKED_CAST")
        if (throwable == null) successListeners.forEach { it.onSuccess(result as T) }
        else failureListeners.forEach { it.onFailure(throwable) }
        successListeners.clear()
        failureListeners.clear()
    }

    companion object {
        fun <T> completed(result: T): Task<T> = Task<T>().apply { setResult(result) }

        fun <T> failed(throwable: Throwable): Task<T> = Task<T>().apply { setError(throwable) }
    }
}
