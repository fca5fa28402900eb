/*
 * Derives a value from an animated state each time it is invoked, so the result follows the
 * state's current value. Kind 0 filters a back stack list, and kinds 1 and 2 return a new Color
 * with the same value. Any other kind tests whether a number is positive.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ComposableFilterSupplier implements Function0 {

    public final AnimatedState source;
    public final int kind;

    @Override
    public final Object invoke() {
        int kind = this.kind;
        boolean result = false;
        AnimatedState source = this.source;
        switch (kind) {
            case 0:
                // Keeps, in list order, only entries whose destination navigator name equals
                // "composable"; an empty list yields an empty ArrayList.
                Iterable entries = (Iterable) (List) source.getValue();
                ArrayList t = new ArrayList<>();
                Iterator iterator = entries.iterator();

                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    if (Objects2.areEqual(((BackStackEntry) element).destination.navigatorName, "composable")) {
                       t.add(element);
                    }
                }

                return t;
            case 1:
                return new Color(((Color) source.getValue()).value);
            case 2:
                MotionSpec spec = MotionDefaults.DEFAULT_SPEC;
                return new Color(((Color) source.getValue()).value);
            case 3:
                // Values above zero give true; zero, negative numbers and NaN give false.
                return ((Number) source.getValue()).floatValue() > 0.0F ? true : result;
            default:
                return ((Number) source.getValue()).floatValue() > 0.0F ? true : result;
        }
    }

    public ComposableFilterSupplier(AnimatedState source, int kind) {
        this.kind = kind;
        this.source = source;

    }
}
