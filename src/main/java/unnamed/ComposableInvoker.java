/*
 * Holds every argument of one InputFieldComponents.InputField call so that the call can be
 * repeated later with only a Composer supplied. invoke casts its first argument to Composer and
 * ignores the second. It reads each stored field, forwards them in the same order and returns
 * KotlinUnit.INSTANCE. The object keeps no other state, so repeated invocations pass identical
 * arguments apart from the Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Locale;

public final class ComposableInvoker
implements eo4 {
    public final Modifier modifier;
    public final Long initialValue;
    public final qn4 onValueChange;
    public final hs1 shape;
    public final ve2 colors;
    public final ve2 textStyle;
    public final int flags;
    public final InputOptions keyboardOptions;
    public final InputActions keyboardActions;
    public final Locale locale;
    public final xx2 inputConfig;
    public final DensitySpec density;
    /**
     * Both masks are stored raw and go through wz2.S on every call.
     */
    public final int changedBits;
    public final int changedBits2;

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        Modifier modifier = this.modifier;
        Long l = this.initialValue;
        qn4 onValueChange = this.onValueChange;
        hs1 shape = this.shape;
        ve2 colors = this.colors;
        ve2 textStyle = this.textStyle;
        int flags = this.flags;
        InputOptions keyboardOptions = this.keyboardOptions;
        InputActions keyboardActions = this.keyboardActions;
        Locale locale = this.locale;
        xx2 inputConfig = this.inputConfig;
        DensitySpec density = this.density;
        // The lowest bit of the first mask is forced on before conversion, so changedBits 6
        // becomes 7. The second mask goes through with its bits unmodified.
        int n = wz2.S(this.changedBits | 1);
        int n2 = wz2.S(this.changedBits2);
        InputFieldComponents.InputField(modifier, l, onValueChange, shape, colors, textStyle, flags, keyboardOptions, keyboardActions, locale, inputConfig, density, composer, n, n2);
        return KotlinUnit.INSTANCE;
    }

    public ComposableInvoker(Modifier modifier, Long l, qn4 onValueChange, hs1 shape, ve2 colors, ve2 textStyle, int n, InputOptions keyboardOptions, InputActions keyboardActions, Locale locale, xx2 inputConfig, DensitySpec density, int n2, int n3) {
        this.modifier = modifier;
        this.initialValue = l;
        this.onValueChange = onValueChange;
        this.shape = shape;
        this.colors = colors;
        this.textStyle = textStyle;
        this.flags = n;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.locale = locale;
        this.inputConfig = inputConfig;
        this.density = density;
        this.changedBits = n2;
        this.changedBits2 = n3;
    }
}
