/*
 * Adapts one indexed setter of a CTSystemColorImpl to a two-argument BiConsumer, so a caller can
 * write a colour transform element at a position without knowing which setter is behind it. The
 * selector fixed at construction picks the setter. accept then unboxes the index, casts the value
 * to that setter's element type and forwards both.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTComplementTransform;
import org.openxmlformats.schemas.drawingml.x2006.main.CTFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedAngle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositivePercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSystemColorImpl;

/**
 * Declared as a raw BiConsumer, so both arguments arrive as Object and all type checking happens
 * through the casts inside accept.
 */
public final class ColorArraySetter2 implements BiConsumer {
    public final CTSystemColorImpl target;
    /**
     * Values 0 to 21 each pick one named setter. Every other value, negative or above 21, falls
     * through to setGreenOffArray.
     */
    public final int selector;

    public ColorArraySetter2(CTSystemColorImpl impl, int i) {
        this.selector = i;
        target = impl;
    }

    @Override
    public final void accept(Object index, Object value) {
        switch (selector) {
            case 0:
                target.setHueArray(((Integer) index).intValue(), (CTPositiveFixedAngle) value);
                return;
            case 1:
                target.setSatModArray(((Integer) index).intValue(), (CTPercentage) value);
                return;
            case 2:
                target.setBlueArray(((Integer) index).intValue(), (CTPercentage) value);
                return;
            case 3:
                target.setSatArray(((Integer) index).intValue(), (CTPercentage) value);
                return;
            case 4:
                target.setBlueModArray(((Integer) index).intValue(), (CTPercentage) value);
                return;
            case 5:
                target.setLumArray(((Integer) index).intValue(), (CTPercentage) value);
                return;
            case 6:
                target.setLumOffArray(((Integer) index).intValue(), (CTPercentage) value);
                return;
            case 7:
                target.setAlphaArray(((Integer) index).intValue(), (CTPositiveFixedPercentage) value);
                return;
            case 8:
                target.setGreenModArray(((Integer) index).intValue(), (CTPercentage) value);
                return;
            // Only this case takes a CTComplementTransform. Unlike the percentage cases, the value
            // carries no numeric amount type.
            case 9:
                target.setCompArray(((Integer) index).intValue(), (CTComplementTransform) value);
                return;
            case 10:
                target.setTintArray(((Integer) index).intValue(), (CTPositiveFixedPercentage) value);
                return;
            case 11:
                target.setShadeArray(((Integer) index).intValue(), (CTPositiveFixedPercentage) value);
                return;
            case 12:
                target.setRedOffArray(((Integer) index).intValue(), (CTPercentage) value);
                return;
            case 13:
                target.setHueModArray(((Integer) index).intValue(), (CTPositivePercentage) value);
                return;
            case 14:
                target.setBlueOffArray(((Integer) index).intValue(), (CTPercentage) value);
                return;
            case 15:
                target.setAlphaModArray(((Integer) index).intValue(), (CTPositivePercentage) value);
                return;
            case 16:
                target.setRedModArray(((Integer) index).intValue(), (CTPercentage) value);
                return;
            case 17:
                target.setRedArray(((Integer) index).intValue(), (CTPercentage) value);
                return;
            // Only this case takes a CTFixedPercentage, so alpha, alphaMod and alphaOff each need
            // a different value type.
            case 18:
                target.setAlphaOffArray(((Integer) index).intValue(), (CTFixedPercentage) value);
                return;
            case 19:
                target.setSatOffArray(((Integer) index).intValue(), (CTPercentage) value);
                return;
            case 20:
                target.setLumModArray(((Integer) index).intValue(), (CTPercentage) value);
                return;
            case 21:
                target.setGreenArray(((Integer) index).intValue(), (CTPercentage) value);
                return;
            // Reached for selector 22 and also for any unlisted number such as 99 or -1.
            default:
                target.setGreenOffArray(((Integer) index).intValue(), (CTPercentage) value);
        }
    }
}
