/*
 * Supplier that reports how many child elements of one kind a captured scRGB color element holds,
 * such as its alpha, hue or gamma entries. The kind, fixed at construction, selects which count
 * each get() reads. The count is read on every call, so it follows later additions and removals on
 * the same element.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTScRgbColorImpl;

public final class ScRgbColorSizeSupplier implements Supplier {
    public final int kind;
    public final CTScRgbColorImpl color;

    /**
     * Kinds 0 to 26 select named counts in the order of the switch, and every other value,
     * negative ones included, falls to the sat-off count. For example, kind 5 gives
     * sizeOfAlphaArray and kind 27 gives sizeOfSatOffArray.
     */
    public ScRgbColorSizeSupplier(CTScRgbColorImpl cTScRgbColorImpl, int i) {
        this.kind = i;
        this.color = cTScRgbColorImpl;
    }

    @Override
    public final Object get() {
        int size;
        // Each case reads exactly one count method; because the kinds are positional, reordering
        // cases changes which count an existing kind number returns.
        switch (this.kind) {
            case 0:
                size = this.color.sizeOfRedOffArray();
                break;
            case 1:
                size = this.color.sizeOfInvArray();
                break;
            case 2:
                size = this.color.sizeOfHueModArray();
                break;
            case 3:
                size = this.color.sizeOfLumArray();
                break;
            case 4:
                size = this.color.sizeOfBlueOffArray();
                break;
            case 5:
                size = this.color.sizeOfAlphaArray();
                break;
            case 6:
                size = this.color.sizeOfAlphaModArray();
                break;
            case 7:
                size = this.color.sizeOfHueOffArray();
                break;
            case 8:
                size = this.color.sizeOfSatArray();
                break;
            case 9:
                size = this.color.sizeOfInvGammaArray();
                break;
            case 10:
                size = this.color.sizeOfGreenModArray();
                break;
            case 11:
                size = this.color.sizeOfCompArray();
                break;
            case 12:
                size = this.color.sizeOfLumOffArray();
                break;
            case 13:
                size = this.color.sizeOfShadeArray();
                break;
            case 14:
                size = this.color.sizeOfSatModArray();
                break;
            case 15:
                size = this.color.sizeOfBlueModArray();
                break;
            case 16:
                size = this.color.sizeOfGreenOffArray();
                break;
            case 17:
                size = this.color.sizeOfGammaArray();
                break;
            case 18:
                size = this.color.sizeOfTintArray();
                break;
            case 19:
                size = this.color.sizeOfHueArray();
                break;
            case 20:
                size = this.color.sizeOfBlueArray();
                break;
            case 21:
                size = this.color.sizeOfRedModArray();
                break;
            case 22:
                size = this.color.sizeOfGrayArray();
                break;
            case 23:
                size = this.color.sizeOfGreenArray();
                break;
            case 24:
                size = this.color.sizeOfLumModArray();
                break;
            case 25:
                size = this.color.sizeOfRedArray();
                break;
            case 26:
                size = this.color.sizeOfAlphaOffArray();
                break;
            // Reached by kind 27 and by any value outside 0–26.
            default:
                size = this.color.sizeOfSatOffArray();
                break;
        }
        // Boxed because Supplier returns an object; a count of 0 means the element has no entries
        // of that kind.
        return Integer.valueOf(size);
    }
}
