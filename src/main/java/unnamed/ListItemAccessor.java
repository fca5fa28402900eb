/*
 * Function over an Integer index on a captured combo box. Kind 0 returns the list item at that
 * index, and any other kind inserts a new list item there and returns the result.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtComboBoxImpl;

public final class ListItemAccessor implements Function {
    public final int kind;
    public final CTSdtComboBoxImpl comboBox;

    public ListItemAccessor(CTSdtComboBoxImpl cTSdtComboBoxImpl, int i) {
        this.kind = i;
        this.comboBox = cTSdtComboBoxImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int intValue = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                return this.comboBox.getListItemArray(intValue);
            default:
                return this.comboBox.insertNewListItem(intValue);
        }
    }
}
