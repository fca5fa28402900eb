package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class EmojiTextViewHelper {

    public final TextView textView;

    /**
     * Built from the same TextView; all filter and enabled calls go to its delegate, cast to
     * ComposeLambdaFactory.
     */
    public final MultiTypeAdapter emojiProcessor;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.emojiProcessor = new MultiTypeAdapter(textView);
    }

    public final InputFilter[] filter(InputFilter[] inputFilterArr) {
        // Returns the delegate's version of the given filter array, which it may extend with its
        // own filters.
        return ((ComposeLambdaFactory) this.emojiProcessor.delegate).getFilters(inputFilterArr);
    }

    public final boolean isEnabled() {
        return ((ComposeLambdaFactory) this.emojiProcessor.delegate).isEnabled();
    }

    public final void setUserEnabled(boolean z) {
        ((ComposeLambdaFactory) this.emojiProcessor.delegate).setUserEnabled(z);
    }

    public final void setEnabled(boolean z) {
        ((ComposeLambdaFactory) this.emojiProcessor.delegate).setEnabled(z);
    }

    /**
     * Reads the emojiCompatEnabled attribute from the view's styled attributes and applies it
     * through setEnabled, so it should run once the view's attributes are known.
     */
    public final void init(AttributeSet attributeSet, int i) {
        // Stays true when the attribute is absent, so emoji handling defaults to on.
        boolean zHasValue = true;
        // Uses the AppCompatTextView styleable with i as the default style attribute and no
        // default style resource.
        TypedArray typedArrayObtainStyledAttributes = this.textView.getContext().obtainStyledAttributes(attributeSet, Styleables.AppCompatTextView, i, 0);
        try {
            int i2 = Styleables.AppCompatTextView_emojiCompatEnabled;
            if (typedArrayObtainStyledAttributes.hasValue(i2)) {
                zHasValue = typedArrayObtainStyledAttributes.getBoolean(i2, true);
            }
        } finally {
            // Recycling in finally releases the TypedArray even when reading throws.
            typedArrayObtainStyledAttributes.recycle();
        }
        setEnabled(zHasValue);
    }
}
