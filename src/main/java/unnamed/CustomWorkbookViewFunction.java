/*
 * Adapts a custom workbook views element to a Function from index to view. Kind 0 fetches the
 * existing view at that index; any other kind inserts a new view there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomWorkbookViewsImpl;

public final class CustomWorkbookViewFunction
implements Function {
    public final CTCustomWorkbookViewsImpl views;
    public final int kind;

    public CustomWorkbookViewFunction(CTCustomWorkbookViewsImpl cTCustomWorkbookViewsImpl, int n) {
        this.kind = n;
        this.views = cTCustomWorkbookViewsImpl;
    }

    @Override
    public final Object apply(Object object) {
        int n = this.kind;
        CTCustomWorkbookViewsImpl cTCustomWorkbookViewsImpl = this.views;
        // The argument must be an Integer, or the cast throws ClassCastException.
        object = (Integer)object;
        switch (n) {
            default: {
                return cTCustomWorkbookViewsImpl.insertNewCustomWorkbookView(((Number)object).intValue());
            }
            case 0: 
        }
        return cTCustomWorkbookViewsImpl.getCustomWorkbookViewArray(((Number)object).intValue());
    }
}
