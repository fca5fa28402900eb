/*
 * Writes one indexed element of a repeated color-transform list on a scheme color, so a generic
 * (index, value) callback can target any of those lists. The list is chosen once, by the type code
 * given at construction. Each accept call then casts the value to that list's element type and
 * stores it at the given index on the held color.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTComplementTransform;
import org.openxmlformats.schemas.drawingml.x2006.main.CTFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedAngle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositivePercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSchemeColorImpl;

public final class ColorArraySetter implements BiConsumer {
    /**
     * Selects the target list. Codes 0 to 21 each map to one setter, and 22 or any other value
     * falls to the green-modulation setter.
     */
    public final int type;
    public final CTSchemeColorImpl color;

    /**
     * Keeps the color object itself, so every write lands on that same instance.
     */
    public ColorArraySetter(CTSchemeColorImpl schemeColor, int i) {
        this.type = i;
        this.color = schemeColor;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object index, Object value) {
        int intValue = ((Integer) index).intValue();
        switch (this.type) {
            case 0:
                this.color.setAlphaModArray(intValue, (CTPositivePercentage) value);
                return;
            case 1:
                this.color.setSatArray(intValue, (CTPercentage) value);
                return;
            case 2:
                this.color.setAlphaOffArray(intValue, (CTFixedPercentage) value);
                return;
            case 3:
                this.color.setRedOffArray(intValue, (CTPercentage) value);
                return;
            case 4:
                this.color.setRedModArray(intValue, (CTPercentage) value);
                return;
            case 5:
                this.color.setBlueModArray(intValue, (CTPercentage) value);
                return;
            case 6:
                this.color.setShadeArray(intValue, (CTPositiveFixedPercentage) value);
                return;
            case 7:
                this.color.setLumArray(intValue, (CTPercentage) value);
                return;
            case 8:
                this.color.setBlueArray(intValue, (CTPercentage) value);
                return;
            case 9:
                this.color.setAlphaArray(intValue, (CTPositiveFixedPercentage) value);
                return;
            case 10:
                this.color.setBlueOffArray(intValue, (CTPercentage) value);
                return;
            case 11:
                this.color.setSatModArray(intValue, (CTPercentage) value);
                return;
            case 12:
                this.color.setLumModArray(intValue, (CTPercentage) value);
                return;
            case 13:
                this.color.setRedArray(intValue, (CTPercentage) value);
                return;
            case 14:
                this.color.setSatOffArray(intValue, (CTPercentage) value);
                return;
            case 15:
                this.color.setHueModArray(intValue, (CTPositivePercentage) value);
                return;
            case 16:
                this.color.setGreenOffArray(intValue, (CTPercentage) value);
                return;
            case 17:
                this.color.setLumOffArray(intValue, (CTPercentage) value);
                return;
            case 18:
                this.color.setTintArray(intValue, (CTPositiveFixedPercentage) value);
                return;
            case 19:
                this.color.setHueArray(intValue, (CTPositiveFixedAngle) value);
                return;
            case 20:
                this.color.setCompArray(intValue, (CTComplementTransform) value);
                return;
            case 21:
                this.color.setGreenArray(intValue, (CTPercentage) value);
                return;
            // Catches code 22 and every unlisted code, so an out-of-range code writes to the
            // green-modulation list instead of failing.
            default:
                this.color.setGreenModArray(intValue, (CTPercentage) value);
                return;
        }
    }
}
