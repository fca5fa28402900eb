/*
 * Adapts a completion source to a downstream observer: it keeps the one subscription it is given,
 * gives itself to the downstream as its dispose handle, and forwards completion and errors
 * unchanged.
 */
package unnamed;

public final class DisposableSubscriber implements CompletionObserver, DisposableResource {
    public final DownstreamObserver downstream;
    public SubscriptionHandle subscription;

    public DisposableSubscriber(DownstreamObserver downstream2) {
        this.downstream = downstream2;
    }

    @Override
    public final void onStart(SubscriptionHandle subscription2) {
        // A second subscription is cancelled and reported through ErrorHooks, and the first one
        // stays in place.
        if (this.subscription != null) {
            subscription2.cancel();
            ErrorHooks.onError(new UnexpectedStateException("Subscription already set!"));
            return;
        }
        this.subscription = subscription2;
        // The downstream gets its handle before demand is requested, so it can dispose before
        // anything is requested.
        this.downstream.onSubscribe(this);
        subscription2.request(Long.MAX_VALUE);
    }

    @Override
    public final void dispose() {
        this.subscription.cancel();
        this.subscription = SubscriptionStatus.CANCELLED;
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }
}
