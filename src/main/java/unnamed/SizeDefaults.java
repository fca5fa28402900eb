/*
 * Holds a default size of 200 and keeps an inset state in the composition, keyed on 4.0 converted
 * by roundToPx.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public abstract class SizeDefaults {
    public static final float DEFAULT_SIZE;

    static {
        Dimensions.of(16.0f, 8.0f);
        DEFAULT_SIZE = 200.0f;
    }

    public static InsetState rememberInsetState(Composer composer) {
        Key2 key2 = InsetValues.DEFAULT_KEY;
        LocalKey localKey = LocalKeys.localUnitConverter;
        eh2 impl = (eh2)composer;
        int n = ((UnitConverter)impl.j(localKey)).roundToPx(4.0f);
        boolean bl = impl.d(n);
        Object object = impl.K();
        // The stored state is reused unless d(n) returns true or the slot holds SlotMarkers.EMPTY.
        if (!bl) {
            if (object != SlotMarkers.EMPTY) return (InsetState)object;
        }
        object = new InsetState(n);
        impl.g0(object);
        return (InsetState)object;
    }
}
