/*
 * Flow adapter over a FlowSourceWrapper. Collecting it wraps the downstream collector in a
 * CollectorWrapper whose mode is picked by index, then collects the source through that wrapper.
 * The return value follows the coroutine convention: COROUTINE_SUSPENDED is passed through so the
 * caller suspends, and any other result means collection finished and Unit is returned.
 * FilteredFlow uses instances of this class as its source for every index except 3.
 */
package app.spay;

import unnamed.CoroutineState;
import unnamed.Continuation;
import unnamed.Flow;
import unnamed.FlowCollector;
import unnamed.FlowSourceWrapper;
import unnamed.KotlinUnit;

public final class MappedFlow implements Flow {

    public MappedFlow(final FlowSourceWrapper source, final int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object collect(final FlowCollector collector, final Continuation continuation) {
        // Maps index to wrapper mode: 0 gives 10, 1 gives 14, 2 gives 15, 3 gives 1 and 4 gives 3,
        // and any other value gives 5. For example, index 7 falls to the default branch and uses
        // mode 5.
        switch (index) {
            case 0:
                Object collect = source.collect(new CollectorWrapper(collector, 10), continuation);
                KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
                return collect == CoroutineState.COROUTINE_SUSPENDED ? collect : kotlinUnit;
            case 1:
                Object collect2 = source.collect(new CollectorWrapper(collector, 14), continuation);
                KotlinUnit kotlinUnit2 = KotlinUnit.INSTANCE;
                return collect2 == CoroutineState.COROUTINE_SUSPENDED ? collect2 : kotlinUnit2;
            case 2:
                Object collect3 = source.collect(new CollectorWrapper(collector, 15), continuation);
                KotlinUnit kotlinUnit3 = KotlinUnit.INSTANCE;
                return collect3 == CoroutineState.COROUTINE_SUSPENDED ? collect3 : kotlinUnit3;
            case 3:
                Object collect4 = source.collect(new CollectorWrapper(collector, 1), continuation);
                KotlinUnit kotlinUnit4 = KotlinUnit.INSTANCE;
                return collect4 == CoroutineState.COROUTINE_SUSPENDED ? collect4 : kotlinUnit4;
            case 4:
                Object collect5 = source.collect(new CollectorWrapper(collector, 3), continuation);
                KotlinUnit kotlinUnit5 = KotlinUnit.INSTANCE;
                return collect5 == CoroutineState.COROUTINE_SUSPENDED ? collect5 : kotlinUnit5;
            default:
                Object collect6 = source.collect(new CollectorWrapper(collector, 5), continuation);
                KotlinUnit kotlinUnit6 = KotlinUnit.INSTANCE;
                return collect6 == CoroutineState.COROUTINE_SUSPENDED ? collect6 : kotlinUnit6;
        }
    }

    /**
     * A new wrapper is built on each collect call, and this class keeps no state between
     * collections.
     */
    public final FlowSourceWrapper source;
    public final int index;
}
