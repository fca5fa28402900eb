/*
 * Creates and reads spreadsheet and drawing package parts, picking the part type from the kind
 * number given at construction. init() builds a new, mostly empty part in memory, and parse()
 * reads one from a package entry's stream. The two methods use disjoint kind numbers. A kind that
 * one method does not list falls to its default: init() then builds a NumberingPart and parse() a
 * GenericPart. For example, kind 1 passed to init() yields a NumberingPart, not a VML drawing.
 * Each instance keeps only its fixed kind, so one factory serves one part type.
 */
package unnamed;

import com.microsoft.schemas.office.office.CTIdMap;
import com.microsoft.schemas.office.office.CTShapeLayout;
import com.microsoft.schemas.office.office.STConnectType;
import com.microsoft.schemas.office.office.ShapelayoutDocument;
import com.microsoft.schemas.vml.CTGroup;
import com.microsoft.schemas.vml.CTPath;
import com.microsoft.schemas.vml.CTShapetype;
import com.microsoft.schemas.vml.CTStroke;
import com.microsoft.schemas.vml.STExt;
import com.microsoft.schemas.vml.STStrokeJoinStyle;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.poi.schemas.vmldrawing.XmlDocument;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTChartSpace;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPageMargins;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPrintSettings;
import org.openxmlformats.schemas.drawingml.x2006.main.ThemeDocument;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTDrawing;
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STTrueFalse;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCalcChain;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTMapInfo;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotCache;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotCacheDefinition;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotCacheRecords;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotTableDefinition;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSingleXmlCells;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTable;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CalcChainDocument;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.ExternalLinkDocument;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.SingleXmlCellsDocument;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.TableDocument;

public final class OoxmlPartFactory implements PartSource, XmlParser {

	// selects which kind of part init() creates and parse() reads
	public final int kind;

	public OoxmlPartFactory(int kind) {
		this.kind = kind;
	}

	/**
	 * Never returns normally, because it always throws an AssertionError. The value's string form
	 * is appended after the message, so fail(7, "bad kind ") gives "bad kind 7".
	 */
	public static void fail(Object value, String message) {
		throw new AssertionError(new StringBuilder(message).append(value).toString());
	}

	@Override
	public Part init() {
		switch (this.kind) {
			case 0:
				ThemePart part_a = new ThemePart();
				// The theme document gets a theme element with an empty themeElements child, so
				// the part starts with that minimal structure.
				ThemeDocument doc_a = ThemeDocument.Factory.newInstance();
				part_a.document = doc_a;
				org.openxmlformats.schemas.drawingml.x2006.main.CTTheme tag_a = doc_a.addNewTheme();
				tag_a.addNewThemeElements();
				return part_a;
			case 4:
				CalcChainPart part_s = new CalcChainPart();
				part_s.calcChain = CTCalcChain.Factory.newInstance();
				return part_s;
			case 6:
				return new ExternalLinkPart();
			case 8:
				PivotTablePart part_d = new PivotTablePart();
				part_d.definition = CTPivotTableDefinition.Factory.newInstance();
				new PivotCacheHolder().cache = CTPivotCache.Factory.newInstance();
				new PivotCache();
				new PivotCacheRecordsPart();
				return part_d;
			case 10:
				return new PivotCache();
			case 12:
				ChartPart part_e = new ChartPart();
				// This relies on the no-argument ChartPart constructor having already set up a
				// chart space with a chart and plot area, because those are dereferenced without
				// null checks.
				CTChartSpace chartspace = part_e.chartSpace;
				chartspace.getChart().getPlotArea().addNewLayout();
				chartspace.getChart().addNewPlotVisOnly().setVal(true);
				CTPrintSettings printSettings = chartspace.addNewPrintSettings();
				printSettings.addNewHeaderFooter();
				CTPageMargins pageMargins = printSettings.addNewPageMargins();
				// Fixed default page margins: 0.75 at bottom and top, 0.7 at left and right, and
				// 0.3 for header and footer.
				pageMargins.setB(0.75d);
				pageMargins.setL(0.7d);
				pageMargins.setR(0.7d);
				pageMargins.setT(0.75d);
				pageMargins.setHeader(0.3d);
				pageMargins.setFooter(0.3d);
				printSettings.addNewPageSetup();
				return part_e;
			case 13:
				return new PivotCacheRecordsPart();
			case 14:
				return new SharedStringsPart();
			case 17:
				DrawingPart part_f = new DrawingPart();
				CTDrawing drawing = CTDrawing.Factory.newInstance();
				part_f.drawing = drawing;
				return part_f;
			case 19:
				VmlDrawingPart part_b = new VmlDrawingPart();
				// The VML part is given the same buffer size here as on the parse path, so parts
				// built both ways match.
				part_b.bufferSize = 1024;
				XmlDocument doc_b = XmlDocument.Factory.newInstance();
				part_b.document = doc_b;
				// The cursor sits inside the new xml element and is closed by try-with-resources
				// after both fragments have been copied in.
				try (XmlCursor c = doc_b.addNewXml().newCursor()) {
					ShapelayoutDocument doc = ShapelayoutDocument.Factory.newInstance();
					CTShapeLayout shapeLayout = doc.addNewShapelayout();
					shapeLayout.setExt(STExt.EDIT);
					CTIdMap idmap = shapeLayout.addNewIdmap();
					idmap.setExt(STExt.EDIT);
					idmap.setData("1");
					// Moving to the end token makes the copy land as the last child of the xml
					// element, so the shape layout goes in first.
					c.toEndToken();
					try (XmlCursor copier = doc.newCursor()) {
						// copyXmlContents copies only what is inside the shape layout document,
						// which is the shapelayout element itself and not a document wrapper.
						copier.copyXmlContents(c);
					}
					// The CTGroup is only a scratch container. Copying its contents moves the
					// shapetype into the xml element without the group element around it.
					CTGroup group = CTGroup.Factory.newInstance();
					CTShapetype shapetype = group.addNewShapetype();
					shapetype.setId("_x0000_t202");
					shapetype.setCoordsize("21600,21600");
					shapetype.setSpt(202.0f);
					shapetype.setPath2("m,l,21600r21600,l21600,xe");
					CTStroke stroke = shapetype.addNewStroke();
					stroke.setJoinstyle(STStrokeJoinStyle.MITER);
					CTPath path = shapetype.addNewPath();
					path.setGradientshapeok(STTrueFalse.T);
					path.setConnecttype(STConnectType.RECT);
					// The cursor is set to the end token again so the shapetype is appended after
					// the shape layout copied above.
					c.toEndToken();
					try (XmlCursor copier = group.newCursor()) {
						copier.copyXmlContents(c);
					}
				}
				return part_b;
			case 21:
				MapInfoPart part_g = new MapInfoPart();
				CTMapInfo mapInfo = CTMapInfo.Factory.newInstance();
				part_g.mapInfo = mapInfo;
				return part_g;
			case 23:
				SingleXmlCellsPart part_v = new SingleXmlCellsPart();
				CTSingleXmlCells singleXmlCells = CTSingleXmlCells.Factory.newInstance();
				part_v.cells = singleXmlCells;
				return part_v;
			case 25:
				XssfTable part_h = new XssfTable();
				CTTable table = CTTable.Factory.newInstance();
				part_h.table = table;
				return part_h;
			default:
				// This path handles kind values that init() does not list, including every kind
				// that only parse() handles.
				NumberingPart part_i = new NumberingPart();
				part_i.abstractNums = new ArrayList<>();
				part_i.nums = new ArrayList<>();
				part_i.abstractNums = new ArrayList<>();
				part_i.nums = new ArrayList<>();
				return part_i;
		}
	}

	@Override
	public Part parse(PackageEntry partData) throws IOException, XmlException {
		switch (this.kind) {
			case 1:
				VmlDrawingPart part_a = new VmlDrawingPart(null, partData);
				part_a.bufferSize = 1024;
				try (java.io.InputStream input = part_a.entry.getInputStream()) {
					// The VML part reads from the stream of the entry it holds instead of calling
					// partData directly.
					part_a.read(input);
				}
				return part_a;
			case 2:
				return new KeyTemplateSerializer(partData);
			case 3:
				ThemePart part_c = new ThemePart(null, partData);
				try (java.io.InputStream input = partData.getInputStream()) {
					part_c.document = ThemeDocument.Factory.parse(input, ParseOptions.DEFAULT_XML_OPTIONS);
				} catch (XmlException e) {
					// The XmlException's message is kept and the exception is also chained as the
					// cause, as in case 11. Cases 5, 7, 9, 15, 24 and 26 pass only the message.
					throw new IOException(e.getLocalizedMessage(), e);
				}
				return part_c;
			case 5:
				CalcChainPart part_s = new CalcChainPart(null, partData);
				try (java.io.InputStream input = partData.getInputStream()) {
					CalcChainDocument document = CalcChainDocument.Factory.parse(input, ParseOptions.DEFAULT_XML_OPTIONS);
					part_s.calcChain = document.getCalcChain();
				} catch (org.apache.xmlbeans.XmlException e) {
					throw new IOException(e.getLocalizedMessage());
				}
				return part_s;
			case 7:
				ExternalLinkPart external = new ExternalLinkPart(null, partData);
				try (java.io.InputStream input = partData.getInputStream()) {
					ExternalLinkDocument linkDocument = ExternalLinkDocument.Factory.parse(input, ParseOptions.DEFAULT_XML_OPTIONS);
					external.externalLink = linkDocument.getExternalLink();
				} catch (XmlException e) {
					throw new IOException(e.getLocalizedMessage());
				}
				return external;
			case 9:
				PivotTablePart part_d = new PivotTablePart(null, partData);
				try (java.io.InputStream input = partData.getInputStream()) {
					XmlOptions options = new XmlOptions(ParseOptions.DEFAULT_XML_OPTIONS);
					// With a null replacement name, XmlBeans drops the root element on load. Its
					// attributes and children then parse straight into the bean type, with no
					// document wrapper. The same setting is used for the pivot cache, the cache
					// records and the drawing.
					options.setLoadReplaceDocumentElement(null);
					part_d.definition = CTPivotTableDefinition.Factory.parse(input, options);
				} catch (org.apache.xmlbeans.XmlException e) {
					throw new IOException(e.getLocalizedMessage());
				}
				return part_d;
			case 11:
				PivotCache cache = new PivotCache(null, partData);
				try (java.io.InputStream input = partData.getInputStream()) {
					XmlOptions options = new XmlOptions(ParseOptions.DEFAULT_XML_OPTIONS);
					options.setLoadReplaceDocumentElement(null);
					cache.definition = CTPivotCacheDefinition.Factory.parse(input, options);
				} catch (org.apache.xmlbeans.XmlException e) {
					throw new IOException(e.getLocalizedMessage(), e);
				}
				return cache;
			case 15:
				PivotCacheRecordsPart part = new PivotCacheRecordsPart(null, partData);
				try (java.io.InputStream input = partData.getInputStream()) {
					XmlOptions options = new XmlOptions(ParseOptions.DEFAULT_XML_OPTIONS);
					options.setLoadReplaceDocumentElement(null);
					part.records = CTPivotCacheRecords.Factory.parse(input, options);
				} catch (org.apache.xmlbeans.XmlException e) {
					throw new IOException(e.getLocalizedMessage());
				}
				return part;
			case 16:
				return new SharedStringsPart(partData);
			case 18:
				DrawingPart part_f = new DrawingPart(null, partData);
				XmlOptions options = new XmlOptions(ParseOptions.DEFAULT_XML_OPTIONS);
				options.setLoadReplaceDocumentElement(null);
				// No XmlException is caught here, so a parse error leaves this method as the
				// XmlException it declares and not as an IOException.
				try (java.io.InputStream input = partData.getInputStream()) {
					part_f.drawing = CTDrawing.Factory.parse(input, options);
				}
				return part_f;
			case 20:
				return new ChartPart(partData);
			case 22:
				MapInfoPart mapInfoPart = new MapInfoPart(null, partData);
				try (java.io.InputStream input = partData.getInputStream()) {
					// Parsing is delegated to the part's own read method, and the stream is closed
					// afterwards.
					mapInfoPart.read(input);
				}
				return mapInfoPart;
			case 24:
				SingleXmlCellsPart part_v = new SingleXmlCellsPart(null, partData);
				try (java.io.InputStream input = partData.getInputStream()) {
					SingleXmlCellsDocument document = SingleXmlCellsDocument.Factory.parse(input, ParseOptions.DEFAULT_XML_OPTIONS);
					part_v.cells = document.getSingleXmlCells();
				} catch (XmlException e) {
					throw new IOException(e.getLocalizedMessage());
				}
				return part_v;
			case 26:
				XssfTable part_h = new XssfTable(null, partData);
				try (java.io.InputStream input = partData.getInputStream()) {
					TableDocument document = TableDocument.Factory.parse(input, ParseOptions.DEFAULT_XML_OPTIONS);
					part_h.table = document.getTable();
				} catch (XmlException e) {
					throw new IOException(e.getLocalizedMessage());
				}
				return part_h;
			default:
				return new GenericPart(partData);
		}
	}
}
