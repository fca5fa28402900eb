/*
 * Supplies, on demand, the number of entries in one repeated child array of an XMLBeans-generated
 * OOXML or VML element. The kind chosen at construction selects both the concrete implementation
 * class that target is cast to and the sizeOf method that is called. As a result, each get
 * reflects the array's current count rather than a value captured earlier.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTFormulasImpl;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTDLblsImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTDoughnutChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDashStopListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTEffectStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFontCollectionImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGeomGuideListImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTDImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCustomerDataListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTEmbeddedFontListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTExtensionListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataBarImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataValidationsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDefinedNamesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDxfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalDefinedNamesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalReferencesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalRowImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetDataSetImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetNamesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFillsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFunctionGroupsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTEndnotesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFootnotesImpl;

public final class XmlArraySizeSupplier implements Supplier {
    /**
     * Element whose children are counted; its runtime class must be the one that kind casts to, or
     * get throws ClassCastException.
     */
    public final XmlComplexContentImpl target;
    /**
     * Selector from 0 to 28 for the listed classes; any other value, including negatives, uses the
     * default geometry-guide branch.
     */
    public final int kind;

    public XmlArraySizeSupplier(XmlComplexContentImpl target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns the count as a boxed Integer from a fresh call each time, so adding or removing
     * children between calls changes the result.
     */
    @Override
    public final Object get() {
        switch (kind) {
            // Kinds 0 to 13 mix element types from word-processing, presentation, spreadsheet,
            // chart, drawing and math schemas, so a number says nothing about the document type.
            case 0:
                return ((CTCustomXmlPrImpl) target).sizeOfAttrArray();
            case 1:
                return ((CTCustomerDataListImpl) target).sizeOfCustDataArray();
            case 2:
                return ((CTDImpl) target).sizeOfEArray();
            case 3:
                return ((CTDLblsImpl) target).sizeOfDLblArray();
            case 4:
                return ((CTDashStopListImpl) target).sizeOfDsArray();
            case 5:
                return ((CTDataBarImpl) target).sizeOfCfvoArray();
            case 6:
                return ((CTDataFieldsImpl) target).sizeOfDataFieldArray();
            case 7:
                return ((CTDataValidationsImpl) target).sizeOfDataValidationArray();
            case 8:
                return ((CTDefinedNamesImpl) target).sizeOfDefinedNameArray();
            case 9:
                return ((CTDoughnutChartImpl) target).sizeOfSerArray();
            case 10:
                return ((CTDxfsImpl) target).sizeOfDxfArray();
            case 11:
                return ((CTEffectStyleListImpl) target).sizeOfEffectStyleArray();
            case 12:
                return ((CTEmbeddedFontListImpl) target).sizeOfEmbeddedFontArray();
            case 13:
                return ((CTEndnotesImpl) target).sizeOfEndnoteArray();
            // Kinds 14, 15 and 16 all call sizeOfExtArray, but on three different extension-list
            // classes (presentation, spreadsheet and chart), so swapping these numbers fails with
            // ClassCastException even though the method name is the same.
            case 14:
                return ((CTExtensionListImpl) target).sizeOfExtArray();
            case 15:
                return ((org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExtensionListImpl) target)
                        .sizeOfExtArray();
            case 16:
                return ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTExtensionListImpl) target)
                        .sizeOfExtArray();
            // Kinds 17 to 22 count children of the external-reference element types: defined
            // names, references, cells of a row, rows, sheet data sets and sheet names.
            case 17:
                return ((CTExternalDefinedNamesImpl) target).sizeOfDefinedNameArray();
            case 18:
                return ((CTExternalReferencesImpl) target).sizeOfExternalReferenceArray();
            case 19:
                return ((CTExternalRowImpl) target).sizeOfCellArray();
            case 20:
                return ((CTExternalSheetDataImpl) target).sizeOfRowArray();
            case 21:
                return ((CTExternalSheetDataSetImpl) target).sizeOfSheetDataArray();
            case 22:
                return ((CTExternalSheetNamesImpl) target).sizeOfSheetNameArray();
            case 23:
                return ((CTFillsImpl) target).sizeOfFillArray();
            // Kinds 24 and 25 both call sizeOfFontArray, on the drawing font collection and the
            // spreadsheet font table respectively.
            case 24:
                return ((CTFontCollectionImpl) target).sizeOfFontArray();
            case 25:
                return ((CTFontsImpl) target).sizeOfFontArray();
            case 26:
                return ((CTFootnotesImpl) target).sizeOfFootnoteArray();
            // Kind 27 is the only VML element here.
            case 27:
                return ((CTFormulasImpl) target).sizeOfFArray();
            case 28:
                return ((CTFunctionGroupsImpl) target).sizeOfFunctionGroupArray();
            // Kind 29 and every unlisted value end here, so target must then be a geometry-guide
            // list.
            default:
                return ((CTGeomGuideListImpl) target).sizeOfGdArray();
        }
    }
}
