/*
 * Adapts a CTItemsImpl as a Function of an index. Kind 0 returns the item at that index; any other
 * kind inserts a new item there and returns it. The index is unboxed from an Integer, so null
 * throws.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTItemsImpl;

public final class ItemsFunction implements Function {
    public final int kind;
    public final CTItemsImpl items;

    public ItemsFunction(final CTItemsImpl items, final int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object apply(final Object index) {
        switch (this.kind) {
            default: {
                return this.items.insertNewItem((int)index);
            }
            case 0: {
                return this.items.getItemArray((int)index);
            }
        }
    }
}
