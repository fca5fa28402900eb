/*
 * Flow adapter that collects its source through a CollectorWrapper wrapped around the downstream
 * collector, with the wrapper mode picked by index. Index 3 expects another FilteredFlow as its
 * source, and every other index expects a MappedFlow. A source of the wrong type throws
 * ClassCastException when collected.
 */
package app.spay;

import unnamed.CoroutineState;
import unnamed.Continuation;
import unnamed.Flow;
import unnamed.FlowCollector;
import unnamed.KotlinUnit;

public final class FilteredFlow implements Flow {
    public FilteredFlow(Flow flow, int i) {
        this.index = i;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object obj = KotlinUnit.INSTANCE;
        Flow flow = this.source;
        // Maps index to wrapper mode: 0 gives 8, 1 gives 16, 2 gives 2 and 3 gives 4, while any
        // other value, including a negative one, gives 7.
        switch (index) {
            case 0:
                Object collect = ((MappedFlow) flow).collect(new CollectorWrapper(flowCollector, 8), continuation);
                // A suspended collection passes COROUTINE_SUSPENDED up unchanged. A finished one
                // returns the Unit instance.
                return collect == CoroutineState.COROUTINE_SUSPENDED ? collect : obj;
            case 1:
                Object collect2 = ((MappedFlow) flow).collect(new CollectorWrapper(flowCollector, 16), continuation);
                return collect2 == CoroutineState.COROUTINE_SUSPENDED ? collect2 : obj;
            case 2:
                Object collect3 = ((MappedFlow) flow).collect(new CollectorWrapper(flowCollector, 2), continuation);
                return collect3 == CoroutineState.COROUTINE_SUSPENDED ? collect3 : obj;
            case 3:
                Object collect4 = ((FilteredFlow) flow).collect(new CollectorWrapper(flowCollector, 4), continuation);
                return collect4 == CoroutineState.COROUTINE_SUSPENDED ? collect4 : obj;
            default:
                Object collect5 = ((MappedFlow) flow).collect(new CollectorWrapper(flowCollector, 7), continuation);
                return collect5 == CoroutineState.COROUTINE_SUSPENDED ? collect5 : obj;
        }
    }

    public final int index;
    public final Flow source;
}
