/*
 * Wraps a spreadsheet-drawing CTShape's text body as ShapeParagraph objects, built once in the
 * constructor in the shape's paragraph order. Iteration comes straight from that list, so
 * paragraphs added to the shape later are not seen.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Spliterator;

import org.openxmlformats.schemas.drawingml.x2006.main.CTTextBody;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTShape;

/**
 * A shape's text body, held as a list of its paragraphs.
 */

public class ShapeTextBody extends TextBase implements Iterable<ShapeParagraph> {
	public final ArrayList paragraphs;
	public final CTShape shape;

	public ShapeTextBody(DrawingPart part, CTShape shape) {
		this.part = part;
		this.shape = shape;
		this.paragraphs = new ArrayList();
		CTTextBody txBody = shape.getTxBody();
		// A shape without a text body gives an empty list rather than an error.
		if(txBody != null) {
			for (int i = 0; i < txBody.sizeOfPArray(); i++) {
				paragraphs.add(new ShapeParagraph(txBody.getPArray(i), shape));
			}
		}
	}

	@Override
	public final Iterator<ShapeParagraph> iterator() {
		return paragraphs.iterator();
	}

	@Override
	public final Spliterator<ShapeParagraph> spliterator() {
		return paragraphs.spliterator();
	}
}
