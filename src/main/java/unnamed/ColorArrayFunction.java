/*
 * Function from an Integer position to a color element of one duotone effect, with the operation
 * fixed by index at construction. Indexes 0 to 10 each select one typed getter or insertNew call
 * on the CTDuotoneEffectImpl. The getters return the element at that position, and the insertNew
 * calls create one there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl;

public final class ColorArrayFunction implements Function
{
    public final int index;
    public final CTDuotoneEffectImpl impl;

    public ColorArrayFunction(CTDuotoneEffectImpl cTDuotoneEffectImpl, int i) {
        this.index = i;
        this.impl = cTDuotoneEffectImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.index;
        CTDuotoneEffectImpl cTDuotoneEffectImpl = this.impl;
        // A null argument fails on unboxing, and a non-Integer one fails the cast.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                return cTDuotoneEffectImpl.getHslClrArray(intValue);
            case 1:
                return cTDuotoneEffectImpl.getSysClrArray(intValue);
            case 2:
                return cTDuotoneEffectImpl.insertNewSysClr(intValue);
            case 3:
                return cTDuotoneEffectImpl.getScrgbClrArray(intValue);
            case 4:
                return cTDuotoneEffectImpl.insertNewScrgbClr(intValue);
            case 5:
                return cTDuotoneEffectImpl.getPrstClrArray(intValue);
            case 6:
                return cTDuotoneEffectImpl.insertNewPrstClr(intValue);
            case 7:
                return cTDuotoneEffectImpl.getSrgbClrArray(intValue);
            case 8:
                return cTDuotoneEffectImpl.insertNewSrgbClr(intValue);
            case 9:
                return cTDuotoneEffectImpl.insertNewHslClr(intValue);
            case 10:
                return cTDuotoneEffectImpl.getSchemeClrArray(intValue);
            // Index 11 and every value outside 0 to 10 land here, which inserts a new scheme
            // color.
            default:
                return cTDuotoneEffectImpl.insertNewSchemeClr(intValue);
        }
    }
}
