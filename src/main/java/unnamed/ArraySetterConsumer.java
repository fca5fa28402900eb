/*
 * Routes a two-argument call to one of many setters, picked by an integer fixed at construction.
 * For kinds 0 to 26 and 28, the first argument is unboxed to an int index and the second is cast
 * to the element type. Both are then passed to an XmlBeans indexed array setter on the target,
 * which replaces the element at that index. Kind 27 instead treats the target as a
 * ConcurrentHashMap and may remove one key, and any other kind hands both arguments to an
 * AttributeStore. One instance serves one pairing of kind and target, so callers must pass
 * arguments whose types match that kind.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.ConnectType;
import com.microsoft.schemas.office.visio.x2012.main.impl.ConnectsTypeImpl;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdownload.DownloadedSchemaEntry;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemasDocumentImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTStrVal;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTStrDataImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableCell;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableCol;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableRow;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableStyle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraph;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextTabStop;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableGridImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableRowImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextBodyImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextTabStopListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideIdListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideMasterIdListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.CTTLTimeCondition;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideMasterIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTLTimeConditionListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFileRecoveryPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRow;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRst;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSelection;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSingleXmlCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSortCondition;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableColumn;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTablePart;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyleElement;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSingleXmlCellsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSortStateImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSstImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableColumnsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTablePartsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStyleImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStylesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorkbookImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTAttr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTStyle;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTabStop;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblGridCol;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStylesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTabsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblGridBaseImpl;

/**
 * {@link BiConsumer} whose action on the target is selected by {@code kind}.
 */
public final class ArraySetterConsumer
    implements BiConsumer {
    /**
     * Selects the branch taken in accept and never changes after construction, so the target's
     * concrete type must match it for the whole life of the instance.
     */
    public final int kind;
    /**
     * The object the chosen setter acts on. It is cast to the kind's concrete type on every call,
     * so a mismatch shows up as a ClassCastException only when accept runs, not when the instance
     * is built.
     */
    public final Object target;
    /**
     * The pairing is not checked here: any int is accepted, and values outside 0 to 28 fall
     * through to the AttributeStore branch.
     */
    public ArraySetterConsumer(Object target, int i) {
        kind = i;
        this.target = target;
    }

    /**
     * In the index cases, a null first argument fails with NullPointerException on unboxing, and a
     * second argument of the wrong element type fails with ClassCastException before the setter is
     * reached.
     */
    @Override
    public final void accept(Object firstParam, Object secondParam) {
        switch(kind) {
        // Example: with kind 0, accept(2, row) replaces the element at index 2, the third row of
        // the sheet data, with row.
        case 0:
            ((CTSheetDataImpl)target).setRowArray(((Integer)firstParam).intValue(), (CTRow)secondParam);
            // Every case ends in break; falling through would run the next setter with the wrong
            // casts.
            break;

        case 1:
            ((CTSheetViewImpl)target).setSelectionArray(((Integer)firstParam).intValue(), (CTSelection)secondParam);
            break;

        case 2:
            ((CTSheetViewsImpl)target).setSheetViewArray(((Integer)firstParam).intValue(), (CTSheetView)secondParam);
            break;

        case 3:
            ((CTSheetsImpl)target).setSheetArray(((Integer)firstParam).intValue(), (CTSheet)secondParam);
            break;

        case 4:
            ((CTSingleXmlCellsImpl)target).setSingleXmlCellArray(((Integer)firstParam).intValue(), (CTSingleXmlCell)secondParam);
            break;

        case 5:
            ((CTSlideIdListImpl)target).setSldIdArray(((Integer)firstParam).intValue(), (CTSlideIdListEntry)secondParam);
            break;

        case 6:
            ((CTSlideMasterIdListImpl)target).setSldMasterIdArray(((Integer)firstParam).intValue(), (CTSlideMasterIdListEntry)secondParam);
            break;

        case 7:
            ((CTSmartTagPrImpl)target).setAttrArray(((Integer)firstParam).intValue(), (CTAttr)secondParam);
            break;

        case 8:
            ((CTSortStateImpl)target).setSortConditionArray(((Integer)firstParam).intValue(), (CTSortCondition)secondParam);
            break;

        case 9:
            ((CTSstImpl)target).setSiArray(((Integer)firstParam).intValue(), (CTRst)secondParam);
            break;

        case 10:
            ((CTStrDataImpl)target).setPtArray(((Integer)firstParam).intValue(), (CTStrVal)secondParam);
            break;

        case 11:
            ((CTStylesImpl)target).setStyleArray(((Integer)firstParam).intValue(), (CTStyle)secondParam);
            break;

        case 12:
            ((CTTLTimeConditionListImpl)target).setCondArray(((Integer)firstParam).intValue(), (CTTLTimeCondition)secondParam);
            break;

        case 13:
            ((CTTableColumnsImpl)target).setTableColumnArray(((Integer)firstParam).intValue(), (CTTableColumn)secondParam);
            break;

        // This is the same setter name as kind 22, but here it is on a DrawingML table grid taking
        // CTTableCol, while kind 22 targets the WordprocessingML grid with CTTblGridCol.
        case 14:
            ((CTTableGridImpl)target).setGridColArray(((Integer)firstParam).intValue(), (CTTableCol)secondParam);
            break;

        case 15:
            ((CTTableImpl)target).setTrArray(((Integer)firstParam).intValue(), (CTTableRow)secondParam);
            break;

        case 16:
            ((CTTablePartsImpl)target).setTablePartArray(((Integer)firstParam).intValue(), (CTTablePart)secondParam);
            break;

        case 17:
            ((CTTableRowImpl)target).setTcArray(((Integer)firstParam).intValue(), (CTTableCell)secondParam);
            break;

        case 18:
            ((CTTableStyleImpl)target).setTableStyleElementArray(((Integer)firstParam).intValue(), (CTTableStyleElement)secondParam);
            break;

        // Uses the imported DrawingML CTTableStyle. Kind 20 spells out the SpreadsheetML
        // CTTableStyle by its full name because both types share a simple name.
        case 19:
            ((CTTableStyleListImpl)target).setTblStyleArray(((Integer)firstParam).intValue(), (CTTableStyle)secondParam);
            break;

        case 20:
            ((CTTableStylesImpl)target).setTableStyleArray(((Integer)firstParam).intValue(), (org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyle)secondParam);
            break;

        case 21:
            ((CTTabsImpl)target).setTabArray(((Integer)firstParam).intValue(), (CTTabStop)secondParam);
            break;

        case 22:
            ((CTTblGridBaseImpl)target).setGridColArray(((Integer)firstParam).intValue(), (CTTblGridCol)secondParam);
            break;

        case 23:
            ((CTTextBodyImpl)target).setPArray(((Integer)firstParam).intValue(), (CTTextParagraph)secondParam);
            break;

        case 24:
            ((CTTextTabStopListImpl)target).setTabArray(((Integer)firstParam).intValue(), (CTTextTabStop)secondParam);
            break;

        case 25:
            ((CTWorkbookImpl)target).setFileRecoveryPrArray(((Integer)firstParam).intValue(), (CTFileRecoveryPr)secondParam);
            break;

        case 26:
            ((ConnectsTypeImpl)target).setConnectArray(((Integer)firstParam).intValue(), (ConnectType)secondParam);
            break;

        // This is the only case whose first argument is a map key rather than an index, so it
        // expects a CacheKey and a TrackedEntry instead of an Integer and an element.
        case 27:
            ConcurrentHashMap map = (ConcurrentHashMap)target;
            CacheKey key = (CacheKey)firstParam;
            // Drop the key once its entry is no longer active.
            if(!((TrackedEntry)secondParam).state.active) {
                // Removes by key alone, without comparing the value currently mapped to
                // secondParam.
                map.remove(key);
            }
            break;

        // The target here is the nested DownloadedSchemasImpl type inside
        // DownloadedSchemasDocumentImpl, not the document object itself.
        case 28:
            ((DownloadedSchemasDocumentImpl.DownloadedSchemasImpl)target).setEntryArray(((Integer)firstParam).intValue(), (DownloadedSchemaEntry)secondParam);
            break;

        // Catches every kind not listed, including negative values; the second argument is passed
        // on uncast, so its accepted type is decided by AttributeStore.
        default:
            ((AttributeStore)target).set((AttributeHolder)firstParam, secondParam);
            break;
        }
    }

}
