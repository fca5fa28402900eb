/*
 * Callbacks a source uses to report its start with a Subscription, then its completion or an
 * error.
 */
package unnamed;

public interface CompletionObserver {
    void onComplete();

    void onError(Throwable th);

    void onStart(Subscription s);
}
