/*
 * Supplies a tinted icon for an ItemListTextView: kind 0 yields the close drawable tinted with the
 * view's disable color, and any other kind yields the ok drawable tinted with its enable color.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.gui.widgetV2.list.ItemListTextView;

public final class IconProvider extends LambdaBase implements Function0 {
    public final int kind;
	public final Context context;
    public final ItemListTextView view;
    
    public IconProvider(Context context, ItemListTextView view, int kind) {
        super(0);
        this.kind = kind;
        this.context = context;
        this.view = view;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        Drawable drawable = null;
        ItemListTextView view = this.view;
        Context context = this.context;
        switch (kind) {
        case 0:
    		Drawable icon = ByteReader.getDrawable(context, Drawables.ic_close_m);
    		if (icon != null) {
    			// The tint is applied to the loaded drawable itself before it is returned.
    			ModifierFactory.setTint(icon, view.disableColor);
    			drawable = icon;
    		} else {
    			// A missing drawable is reported through Failures.illegalArgument; if that call
    			// returns, drawable stays null and null is the result.
    			Failures.INSTANCE.illegalArgument("Required value was null.");
    		}
    		return drawable;
    	default:
    		icon = ByteReader.getDrawable(context, Drawables.ic_ok_m);
    		if (icon != null) {
    			ModifierFactory.setTint(icon, view.enableColor);
    			drawable = icon;
    		} else {
    			Failures.INSTANCE.illegalArgument("Required value was null.");
    		}
    		return drawable;
        }
    }
}
