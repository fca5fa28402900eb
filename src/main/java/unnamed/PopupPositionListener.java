/*
 * Callback given a PopupLayout and x and y coordinates.
 */
package unnamed;

import androidx.compose.ui.window.PopupLayout;

public interface PopupPositionListener {
    void updatePosition(final PopupLayout popupLayout, final int x, final int y);
}
