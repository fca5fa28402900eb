/*
 * Subscribes an observer by wrapping it in an ObserverDisposable, giving it that disposable, and
 * then subscribing the disposable to a publisher that the TypefaceSource creates for this
 * subscription.
 */
package unnamed;

public final class TypefaceSubscription extends FlowSubscriber {
    public final TypefaceSource source;

    public TypefaceSubscription(FlowBase flowBase, TypefaceSource source) {
        super(flowBase);
        this.source = source;
    }

    @Override
    public final void subscribeActual(FlowObserver flowObserver) {
        ObserverDisposable observerDisposable = new ObserverDisposable(flowObserver);
        // onSubscribe runs before the source is asked for a publisher, so the observer holds the
        // disposable before any work starts.
        flowObserver.onSubscribe(observerDisposable);
        Observables.subscribe(observerDisposable, this.source.createPublisher(new TaskWrapper(11, this, observerDisposable, false)));
    }
}
