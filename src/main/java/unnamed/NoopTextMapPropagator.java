/*
 * Shared singleton propagator whose a() returns the immutable empty list and whose toString
 * returns a fixed name.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;

public final class NoopTextMapPropagator implements TextMapPropagator {
    public static final NoopTextMapPropagator INSTANCE = new NoopTextMapPropagator();

    @Override
    public final Collection a() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public final String toString() {
        return "NoopTextMapPropagator";
    }
}
