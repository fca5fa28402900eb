package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Implementers receive a badge drawable and the text shown as the left value.
 */
public interface BadgeAndLabel {

    /**
     * Sets the badge to display
     * @param badge The badge to display
     */
    void setBadge(Drawable badge);

    /**
     * Sets the left value
     * @param value The value to show
     */
    void setLeftValue(CharSequence value);
}
