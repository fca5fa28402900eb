/*
 * Consumer that removes one element, by Integer index, from a CTVectorImpl. The kind fixed at
 * construction chooses which typed remove method is called. Kinds 0 to 18 each select one variant
 * type, and any other value falls to removeUi4.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;

public final class VectorRemover implements Consumer {

    /**
     * Selects the remove method and never changes, so one instance always targets the same variant
     * type.
     */
    public final int kind;
    public final CTVectorImpl vector;

    public VectorRemover(CTVectorImpl vector, int kind) {
        this.kind = kind;
        this.vector = vector;
    }

    @Override
    public final void accept(Object idx) {
        switch (kind) {
            case 0:
                vector.removeUi2((Integer) idx);
                break;
            case 1:
                vector.removeDate((Integer) idx);
                break;
            case 2:
                vector.removeClsid((Integer) idx);
                break;
            case 3:
                vector.removeI2((Integer) idx);
                break;
            case 4:
                vector.removeR4((Integer) idx);
                break;
            case 5:
                vector.removeBool((Integer) idx);
                break;
            case 6:
                vector.removeI1((Integer) idx);
                break;
            case 7:
                vector.removeFiletime((Integer) idx);
                break;
            case 8:
                vector.removeLpstr((Integer) idx);
                break;
            case 9:
                vector.removeR8((Integer) idx);
                break;
            case 10:
                vector.removeLpwstr((Integer) idx);
                break;
            case 11:
                vector.removeI4((Integer) idx);
                break;
            case 12:
                vector.removeUi8((Integer) idx);
                break;
            case 13:
                vector.removeError((Integer) idx);
                break;
            case 14:
                vector.removeVariant((Integer) idx);
                break;
            case 15:
                vector.removeI8((Integer) idx);
                break;
            case 16:
                vector.removeCy((Integer) idx);
                break;
            case 17:
                vector.removeUi1((Integer) idx);
                break;
            case 18:
                vector.removeBstr((Integer) idx);
                break;
            // Takes every kind outside 0 to 18, including negatives; for example, kind 19 and kind
            // -1 both call removeUi4.
            default:
                vector.removeUi4((Integer) idx);
                break;
        }
    }
}
