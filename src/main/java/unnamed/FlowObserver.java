/*
 * Receives a subscription, each item, and a terminal error or completion signal.
 */
package unnamed;

public interface FlowObserver {
    void onSubscribe(Subscription s);
    void onNext(Object t);
    void onError(Throwable t);
    void onComplete();
}
