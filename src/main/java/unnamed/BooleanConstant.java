/*
 * Value node holding one boolean, with shared TRUE and FALSE instances; it reports type code 2,
 * prints as TRUE or FALSE, and exposes a single "value" property through a PropertyGetter built
 * with selector 3.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class BooleanConstant extends ValueNode {
    public static final BooleanConstant FALSE = new BooleanConstant(false);
    public static final BooleanConstant TRUE = new BooleanConstant(true);
    public final boolean value;

    public BooleanConstant(boolean z) {
        this.value = z;
    }

    @Override
    public final Map properties() {
        return Collections.singletonMap("value", new PropertyGetter(this, 3));
    }

    @Override
    public final int typeCode() {
        return 2;
    }

    @Override
    public final String asText() {
        return this.value ? "TRUE" : "FALSE";
    }
}
