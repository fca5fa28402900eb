/*
 * Looks up one child of an ItemLinkLargeView, with index picking which one: 0 gives the left image
 * container, 1 the link text, 2 the subtitle caption, 3 and 4 the view's own subtitle and title
 * getters, and any other value the title text view.
 */
package unnamed;

import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.gui.widget.text.TextBodyView;
import ru.evtatia.sdk.gui.widget.text.TextCaption1View;
import ru.evtatia.sdk.gui.widgetV2.list.item_link_large.ItemLinkLargeView;

public final class ItemLinkViewLookup extends LambdaBase implements Function0 {
    public final int index;
    public final ItemLinkLargeView view;

    public ItemLinkViewLookup(ItemLinkLargeView itemLinkLargeView, int i) {
        super(0);
        this.index = i;
        this.view = itemLinkLargeView;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        ItemLinkLargeView itemLinkLargeView = this.view;
        switch (i) {
            case 0:
                // Each call searches the view tree again with findViewById, which returns null
                // when no child has that id.
                return (FrameLayout) itemLinkLargeView.findViewById(ViewIds.left_image_container);
            case 1:
                return (TextBodyView) itemLinkLargeView.findViewById(ViewIds.link);
            case 2:
                return (TextCaption1View) itemLinkLargeView.findViewById(ViewIds.sub_title);
            case 3:
                return itemLinkLargeView.getSubTitleView();
            case 4:
                return itemLinkLargeView.getTitleView();
            default:
                return (TextBodyView) itemLinkLargeView.findViewById(ViewIds.title);
        }
    }
}
