/*
 * Delivers a coroutine's result through resumeWith and exposes its context.
 */
package unnamed

interface Continuation2<in T> {
    val context: CoroutineContext

    fun resumeWith(result: Result<T>)
}
