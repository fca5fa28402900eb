/*
 * Exposes a Material Chip to accessibility services as two virtual views: id 0 for the chip body
 * and id 1 for its close icon. Touch lookup, the visible-view list, click handling and node
 * contents all key off these two ids. Chip state is read from the chip field, while the host given
 * to the superclass is the second constructor argument. Focus on id 1 is written back into the
 * chip so its close-icon drawable can redraw.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(final Chip chip, final Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override
    public final int getVirtualViewAt(final float x, final float y) {
        final Chip chip = this.chip;
        // A point maps to id 1 only if a close icon exists and its touch bounds contain the point;
        // any other point, including one outside the chip, maps to id 0.
        return (chip.hasCloseIcon() && chip.getCloseIconTouchBounds().contains(x, y)) ? 1 : 0;
    }

    @Override
    public final void getVisibleVirtualViews(final ArrayList list) {
        // Id 0 is listed unconditionally; id 1 is listed only if the icon exists, is visible and
        // has a click listener, so an icon without a listener is not exposed.
        list.add(0);
        final Chip chip = this.chip;
        if (chip.hasCloseIcon() && chip.isCloseIconVisible() && chip.onCloseIconClickListener != null) {
            list.add(1);
        }
    }

    @Override
    public final boolean performActionForVirtualView(final int virtualViewId, final int action, final Bundle bundle) {
        // 16 is AccessibilityNodeInfo.ACTION_CLICK; any other action, or an id other than 0 or 1,
        // returns false as not handled.
        if (action == 16) {
            final Chip chip = this.chip;
            if (virtualViewId == 0) {
                return chip.performClick();
            }
            if (virtualViewId == 1) {
                return chip.performCloseIconClick();
            }
        }
        return false;
    }

    @Override
    public final void populateNodeForHost(final AccessibilityNodeWrapper node) {
        final Chip chip = this.chip;
        final AccessibilityNodeInfo info = node.info;
        info.setCheckable(chip.isCheckable());
        info.setClickable(chip.isClickable());
        node.setClassName(chip.getAccessibilityClassName());
        node.setText(chip.getText());
    }

    @Override
    public final void populateNodeForVirtualView(final int virtualViewId, final AccessibilityNodeWrapper node) {
        final AccessibilityNodeInfo info = node.info;
        switch (virtualViewId) {
            default: {
                // Every id except 1, including 0, gets an empty description and the empty bounds.
                node.setContentDescription("");
                info.setBoundsInParent(Chip.EMPTY_BOUNDS);
                break;
            }
            case 1: {
                final Chip chip = this.chip;
                final CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
                if (closeIconContentDescription != null) {
                    node.setContentDescription(closeIconContentDescription);
                }
                else {
                    final CharSequence text = chip.getText();
                    // A null or empty chip text becomes "" before formatting, and trim() removes
                    // any surrounding whitespace left in the result.
                    final CharSequence label = TextUtils.isEmpty(text) ? "" : text;
                    node.setContentDescription(chip.getContext()
                            .getString(StringIds.mtrl_chip_close_icon_content_description, label).trim());
                }
                info.setBoundsInParent(chip.getCloseIconTouchBoundsInt());
                node.addAction(NodeAction.CLICK);
                info.setEnabled(chip.isEnabled());
                node.setClassName(Button.class.getName());
                break;
            }
        }
    }

    @Override
    public final void onFocusChanged(final int virtualViewId, final boolean closeIconFocused) {
        final Chip chip = this.chip;
        if (virtualViewId == 1) {
            chip.closeIconFocused = closeIconFocused;
        }
        // The drawable is re-checked on every focus change, but drawable state is refreshed only
        // when the check reports a change.
        if (chip.chipDrawable.refreshCloseIconFocus(chip.closeIconFocused)) {
            chip.refreshDrawableState();
        }
    }
}
