/*
 * Holds one compose view, fixed at construction; it has no behaviour of its own.
 */
package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;

public final class ComposeViewHolder {
    public final AbstractComposeView view;

    public ComposeViewHolder(AbstractComposeView abstractComposeView) {
        this.view = abstractComposeView;
    }
}
