/*
 * Keeps a typed reference to the TextView it is built around. The same view is also passed to the
 * superclass constructor.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHolder extends androidx.recyclerview.widget.y {
    public final TextView textView;

    public TextViewHolder(TextView view) {
        super(view);
        this.textView = view;
    }
}
