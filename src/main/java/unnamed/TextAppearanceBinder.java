/*
 * Stores a text appearance resource id and applies it to the TextView supplied by the provider
 * each time it is set. Reading returns the stored value without touching the view.
 */
package unnamed;

import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public final class TextAppearanceBinder implements PropertyDelegate {
    public final Function0 textViewProvider;
    /**
     * Stays −1 until bindTextAppearance first runs.
     */
    public int textAppearance = -1;

    public TextAppearanceBinder(Function0 textViewProvider) {
        this.textViewProvider = textViewProvider;
    }

    public final Integer resolveTextAppearance(Object state, PropertyRef context) {
        return Integer.valueOf(this.textAppearance);
    }

    public final void bindTextAppearance(Object state, PropertyRef context, int value) {
        this.textAppearance = value;
        ((TextView) this.textViewProvider.invoke()).setTextAppearance(value);
    }
}
