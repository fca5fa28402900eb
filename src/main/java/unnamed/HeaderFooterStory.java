/*
 * Models a header or footer part of a Word document, keeping its paragraphs, tables and body
 * elements as wrapper lists over the header-footer XML. The no-argument constructor starts from a
 * fresh header-footer element and wraps its direct children, while the part constructor requires a
 * document parent and leaves the lists empty. getText joins paragraph text, then table text, then
 * inline-part text, one entry per line. collectShapes keeps the related document parts and
 * registers each one with the parent document.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHdrFtr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTbl;

public abstract class HeaderFooterStory extends Part implements DocumentContext {
    public ArrayList paragraphs;
    public ArrayList tables;
    public final ArrayList shapes;
    /**
     * Holds paragraph and table wrappers in document order, while paragraphs and tables hold the
     * same wrappers split by kind.
     */
    public ArrayList elements;
    public CTHdrFtr headerFooter;
    public final DocxDocument parentStory;

    public HeaderFooterStory() {
        this.shapes = new ArrayList();
        // With parentStory null, getStory falls back to the generic parent part.
        this.parentStory = null;
        this.headerFooter = CTHdrFtr.Factory.newInstance();
        this.elements = new ArrayList();
        this.paragraphs = new ArrayList();
        this.tables = new ArrayList();
        final XmlCursor cursor = this.headerFooter.newCursor();
        try {
            // Selects only direct children, so paragraphs nested inside tables are not wrapped
            // here.
            cursor.selectPath("./*");
            while (cursor.toNextSelection()) {
                final XmlObject object = cursor.getObject();
                if (object instanceof CTP) {
                    final ParagraphContext paragraphContext = new ParagraphContext((CTP)object, (DocumentContext)this);
                    this.paragraphs.add(paragraphContext);
                    this.elements.add(paragraphContext);
                }
                if (object instanceof CTTbl) {
                    final TableContext tableContext = new TableContext((CTTbl)object, (DocumentContext)this);
                    this.tables.add(tableContext);
                    this.elements.add(tableContext);
                }
            }
        }
        catch (final Throwable t) {
            // Closes the cursor while rethrowing and attaches any failure from close as
            // suppressed, so the scan error is the one reported.
            try {
                throw t;
            }
            finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    }
                    catch (final Throwable t2) {
                        t.addSuppressed(t2);
                    }
                }
            }
        }
        // On the normal path the cursor is closed once the scan finishes.
        cursor.close();
    }
    
    @Override
    public final DocxDocument getStory() {
        return (this.parentStory != null) ? this.parentStory : ((DocxDocument)this.parent);
    }
    
    @Override
    public void collectShapes() throws IOException {
        // Only related parts that are document parts are kept; each one is added to shapes and
        // indexed on the parent document, in relation order.
        for (final Part part : (List<Part>)this.getRelatedParts()) {
            if (part instanceof DocumentPart) {
                final DocumentPart documentPart = (DocumentPart)part;
                this.shapes.add(documentPart);
                this.parentStory.indexPart(documentPart);
            }
        }
    }
    
    public final String getText() {
        final StringBuilder sb = new StringBuilder(64);
        for (final ParagraphContext paragraphContext : (ArrayList<ParagraphContext>)this.paragraphs) {
            // Paragraphs whose XML node has no children are skipped, as are those with empty text,
            // and each kept paragraph ends with a newline. For example, paragraphs "A", "" and "B"
            // give "A\nB\n".
            if (!paragraphContext.ctp.getDomNode().hasChildNodes()) {
                continue;
            }
            final String text = paragraphContext.getText();
            if (text.length() <= 0) {
                continue;
            }
            sb.append(text);
            sb.append('\n');
        }
        final Iterator<TableContext> tableIterator = ((ArrayList<TableContext>)this.tables).iterator();
        while (tableIterator.hasNext()) {
            // Tables come after all paragraphs and use the string form of their content.
            final String string = tableIterator.next().content.toString();
            if (string.length() <= 0) {
                continue;
            }
            sb.append(string);
            sb.append('\n');
        }
        // Inline text is appended even when empty, so an empty inline part still adds a blank
        // line.
        for (final StoryPart storyPart : (List<StoryPart>)Collections.unmodifiableList(this.elements)) {
            if (storyPart instanceof InlinePart) {
                sb.append(((InlinePart)storyPart).textSource.getText());
                sb.append('\n');
            }
        }
        return sb.toString();
    }
    
    public HeaderFooterStory(final Part part, final PackageEntry packageEntry) {
        super(part, packageEntry);
        this.shapes = new ArrayList();
        this.paragraphs = new ArrayList();
        this.tables = new ArrayList();
        this.elements = new ArrayList();
        final Part parent = this.parent;
        // A null or non-document parent is rejected here, so parentStory is never null for
        // instances built this way.
        if (!(parent instanceof DocxDocument)) {
            throw new IllegalArgumentException("Had unexpected type of parent: " + ((parent == null) ? "<null>" : parent.getClass()));
        }
        this.parentStory = (DocxDocument)parent;
    }
}
