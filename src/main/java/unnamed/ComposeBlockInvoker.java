/*
 * Captures all fifteen arguments of a ByteReader.TextField call so the call can be replayed once a
 * Composer is supplied. The constructor copies the arguments into final fields. invoke passes them
 * back to TextField in the same order, adds the composer and two flag words derived through
 * ComposeBits.updateChangedFlags, and returns KotlinUnit.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Map;

public final class ComposeBlockInvoker implements Function2 {
    public ComposeBlockInvoker(Modifier modifier, FilterInput filterInput, Function1 function1, boolean z, Map map, TextStyle2 textStyle2, int i, boolean z2, int i2, int i3, TextStyle textStyle, KeyboardOptions keyboardOptions, Function1 function12, int i4, int i5) {
        this.modifier = modifier;
        this.state = filterInput;
        this.onValueChange = function1;
        this.enabled = z;
        this.properties = map;
        this.shape = textStyle2;
        this.minLines = i;
        this.singleLine = z2;
        this.maxLines = i2;
        this.maxLength = i3;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.trailingIcon = function12;
        this.changedFlags = i4;
        this.defaultFlags = i5;
    }

    public final Modifier modifier;
    public final FilterInput state;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final Map properties;
    public final TextStyle2 shape;
    public final int minLines;
    public final boolean singleLine;
    public final int maxLines;
    public final int maxLength;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final Function1 trailingIcon;
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composerImpl = (Composer) object;
        ((Integer) object2).intValue();
        // Bit 0 is ORed into the captured changed word before conversion, so a captured value of 4
        // is passed in as 5; the default word gets no extra bit.
        int changed = ComposeBits.updateChangedFlags(this.changedFlags | 1);
        int defaults = ComposeBits.updateChangedFlags(this.defaultFlags);
        ByteReader.TextField(this.modifier, this.state, this.onValueChange, this.enabled, this.properties, this.shape, this.minLines, this.singleLine, this.maxLines, this.maxLength, this.textStyle, this.keyboardOptions, this.trailingIcon, composerImpl, changed, defaults);
        return KotlinUnit.INSTANCE;
    }
}
