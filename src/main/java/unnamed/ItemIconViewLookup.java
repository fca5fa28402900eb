/*
 * Resolves one child view of an ItemIconLargeView, chosen by index. Indices 0 to 2 look up the
 * image container, the icon and the subtitle by id, and 3 and 4 return the view's own subtitle and
 * title getters. Any other index, negative ones included, looks up the title by id.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.gui.widget.text.TextBodyView;
import ru.evtatia.sdk.gui.widget.text.TextCaption1View;
import ru.evtatia.sdk.gui.widgetV2.list.item_icon_large.ItemIconLargeView;

public final class ItemIconViewLookup extends LambdaBase implements Function0 {
    public final int index;
    public final ItemIconLargeView view;

    public ItemIconViewLookup(ItemIconLargeView itemIconLargeView, int i) {
        super(0);
        this.index = i;
        this.view = itemIconLargeView;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        ItemIconLargeView itemIconLargeView = this.view;
        switch (i) {
            case 0:
                // findViewById returns null when no child has the id, and the cast passes that
                // null through unchanged.
                return (FrameLayout) itemIconLargeView.findViewById(ViewIds.left_image_container);
            case 1:
                return (AppCompatImageView) itemIconLargeView.findViewById(ViewIds.icon);
            case 2:
                return (TextCaption1View) itemIconLargeView.findViewById(ViewIds.sub_title);
            case 3:
                return itemIconLargeView.getSubTitleView();
            case 4:
                return itemIconLargeView.getTitleView();
            default:
                return (TextBodyView) itemIconLargeView.findViewById(ViewIds.title);
        }
    }
}
