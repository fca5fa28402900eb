/*
 * Collector that handles each PaymentFlowItem in a context made from the given context plus
 * BorderBuilder.create(). There it runs CollectLambda with this collector, the item and the
 * context.
 */
package app.spay;

import unnamed.BorderBuilder;
import unnamed.BuildersKt;
import unnamed.Continuation2;
import unnamed.CoroutineContext2;
import unnamed.CoroutineState;
import unnamed.KotlinUnit;

public final class PaymentFlowCollector extends FlowProcessor {

    public final SessionManager sessionManager;
    public final NetworkProvider stateHolder;
    public final ThemeProvider repository;
    public final PaymentRepository store;
    public final ViewStateHolder analytics;

    public PaymentFlowCollector(SessionManager sessionManager, NetworkProvider stateHolder, ThemeProvider repository, PaymentRepository store, ViewStateHolder analytics, BaseParams extraBaseParam) {
        this.sessionManager = sessionManager;
        this.stateHolder = stateHolder;
        this.repository = repository;
        this.store = store;
        this.analytics = analytics;
    }

    @Override
    public final Object collect(Object value, CoroutineContext2 resultState, Continuation2 continuation) {
        PaymentFlowItem item = (PaymentFlowItem) value;
        Object result = BuildersKt.withContext(resultState.plus(BorderBuilder.create()), new CollectLambda(this, item, resultState, null), continuation);

        // If withContext suspends, the suspension marker is passed up unchanged so that the caller
        // also suspends; otherwise the lambda's result is dropped and Unit is returned.
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }

        return KotlinUnit.INSTANCE;
    }
}
