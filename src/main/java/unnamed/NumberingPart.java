/*
 * Package part for a numbering definition. load parses the entry's stream as a NumberingDocument
 * and keeps its CTNumbering root. It then wraps each num and each abstract num in an item object,
 * appended in document order to nums and abstractNums.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.xmlbeans.XmlException;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTAbstractNum;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTNum;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTNumbering;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.NumberingDocument;

public final class NumberingPart extends Part {
	public CTNumbering numbering;
	public ArrayList nums;
	public ArrayList abstractNums;

	public NumberingPart() {
	}

	public NumberingPart(Part parent, PackageEntry entry) {
		super(parent, entry);
	}

	@Override
	public final void load() throws IOException {
		InputStream is = entry.openStream();
		try {
			NumberingDocument doc = NumberingDocument.Factory.parse(is, ParseOptions.DEFAULT);
			numbering = doc.getNumbering();
			for (CTNum n : numbering.getNumArray()) {
				NumberedItem item = new NumberedItem(27, false);
				item.value = n;
				nums.add(item);
			}

			for (CTAbstractNum n : numbering.getAbstractNumArray()) {
				AbstractNumItem item = new AbstractNumItem();
				item.num = n;
				abstractNums.add(item);
			}
		} catch (XmlException e) {
			// XML parse errors surface as ParseFailure.
			throw new ParseFailure();
		} finally {
			// The stream is closed whether parsing succeeds or fails.
			is.close();
		}
	}

}
