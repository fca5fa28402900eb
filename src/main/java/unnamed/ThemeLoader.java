/*
 * Document part that parses its package part's XML stream as a theme and keeps the resulting style
 * sheet in theme once onDocumentRead has run.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xmlbeans.XmlException;
import org.openxmlformats.schemas.drawingml.x2006.main.CTOfficeStyleSheet;
import org.openxmlformats.schemas.drawingml.x2006.main.ThemeDocument;

public final class ThemeLoader extends Part {
    public CTOfficeStyleSheet theme;

    @Override
    public void onDocumentRead() throws IOException {
        // Try-with-resources closes the stream whether parsing succeeds or fails. XmlException is
        // wrapped in ParseFailure, while IOException propagates unchanged.
        try (final InputStream stream = this.packagePart.getInputStream()) {
            this.theme = (ThemeDocument.Factory.parse(stream, ParseOptions.DEFAULT_OPTIONS)).getTheme();
        }
        catch (final XmlException ex) {
            throw new ParseFailure("Unable to read theme", ex);
        }
    }

    public ThemeLoader() {}

    public ThemeLoader(Part parent, PackageEntry packageEntry) {
        super(parent, packageEntry);
    }
}
