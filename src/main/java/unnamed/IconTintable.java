/*
 * Contract for views that take an icon drawable and a tint for the right icon.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public interface IconTintable {
	void setIcon(Drawable icon);

	void setRightIconTint(ColorStateList color);
}
