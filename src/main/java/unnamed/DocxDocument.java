/*
 * Opens a Word package and builds an in-memory view of it. The constructor loads the package
 * parts, then `onRead` parses the main document XML and rejects node depth above 1000. It loads
 * styles and numbering first, then walks the body's direct children into paragraph, table and
 * content-control wrappers. Next it sends each related part to its own reader by relationship
 * type, and it finishes by collecting hyperlink relationships. The typed lists, `bodyParts` and
 * `partsById` are filled only during this read sequence.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlTokenSource;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBody;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDocument1;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtBlock;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTbl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.DocumentDocument;

public final class DocxDocument extends OfficeDocument implements DocumentContext {
    public static final AppLogger LOGGER = LoggerProvider.forClass(DocxDocument.class);
    public StyleDefinitions stylesPart;
    public ListDefinitions numberingPart;
    public CTDocument1 mainDocument;
    public SettingsPart settingsPart;
    public SectionProperties sectionPart;
    /**
     * Holds a LinkedList of IdRange entries, seeded in the constructor with one range.
     */
    public final MultiTypeHolder zipContext;
    public final ArrayList footerParts = new ArrayList<>();
    public final ArrayList headerParts = new ArrayList<>();
    /**
     * Not final because `loadRelationshipInfo` replaces it; entries are `Map.entry(id, target)`
     * pairs.
     */
    public ArrayList relationshipInfos = new ArrayList<>();
    public final ArrayList paragraphParts = new ArrayList<>();
    public final ArrayList tableParts = new ArrayList<>();
    public final ArrayList sdtParts = new ArrayList<>();
    /**
     * Holds paragraphs, tables and content controls in document order; the three typed lists hold
     * the same objects split by kind.
     */
    public final ArrayList bodyParts = new ArrayList<>();
    public final ArrayList commentParts = new ArrayList<>();
    /**
     * Maps a comment part's id to the list of comment parts with that id.
     */
    public final HashMap partsById = new HashMap<>();
    public final ArrayList footnoteParts = new ArrayList<>();

    /**
     * `loadParts` must run before `onRead` so the relation parts exist to be read. An
     * `InvalidPackageException` from loading surfaces as `ParseFailure`.
     */
    public DocxDocument(FileInputStream stream) throws IOException {
        super(PackageLoader.open(stream));
        MultiTypeHolder zipContext = new MultiTypeHolder(2, false);
        LinkedList linkedList = new LinkedList();
        zipContext.value = linkedList;
        // the whole unsigned 32-bit range starts out free
        linkedList.add(new IdRange(0L, 4294967295L));
        this.zipContext = zipContext;
        DocumentPartFactory defaultRelPartFactory = DocumentPartFactory.DEFAULT;
        // The map passed to `loadParts` is emptied once reading is done.
        HashMap attributesAndValues = new HashMap();
        try {
            loadParts(defaultRelPartFactory, attributesAndValues);
        } catch (InvalidPackageException e) {
            throw new ParseFailure(e);
        }
        onRead();
        attributesAndValues.clear();
    }

    /**
     * The list for an id is created on first use through the mapping function. The `contains`
     * check, based on equals, keeps the same part from being listed twice under one id.
     */
    public final void indexPart(CommentPart commentPart) {
        List parts = (List) this.partsById.computeIfAbsent(commentPart.getId(), new MappingFunctions(27));
        if (!parts.contains(commentPart)) {
            parts.add(commentPart);
        }
    }

    @Override
    public final DocxDocument getDocument() {
        return this;
    }

    @Override
    public final void onRead() throws IOException {
        try {
            DocumentDocument document;
            // try-with-resources closes the part's stream as soon as parsing ends, before any
            // other part is touched.
            try (InputStream stream = packagePart.getInputStream()) {
                document = DocumentDocument.Factory.parse(stream, ParseOptions.DEFAULT);
                this.mainDocument = document.getDocument();
            }
            // guard against deeply nested documents
            int depth = DomUtils.getNodeDepth(this.mainDocument.getDomNode(), 0);
            // A depth of exactly 1000 is accepted; 1001 or more aborts the read with an
            // IOException.
            if (depth > 1000) {
                Locale locale = Locale.ROOT;
                String message = "The document is too complex, it has a node depth of " + depth + ", which exceeds the maximum allowed of 1000";
                throw new IOException(message);
            }
            // Styles and numbering are read before the body walk, so they are already loaded when
            // the body wrappers are constructed.
            loadStylesAndNumbering();
            try (XmlCursor cursor = this.mainDocument.newCursor()) {
                cursor.selectPath("./*");
                while (cursor.toNextSelection()) {
                    XmlTokenSource object = cursor.getObject();
                    if (object instanceof CTBody) {
                        try (XmlCursor bodyCursor = object.newCursor()) {
                            bodyCursor.selectPath("./*");
                            while (bodyCursor.toNextSelection()) {
                                XmlObject bodyElement = bodyCursor.getObject();
                                if (bodyElement instanceof CTP) {
                                    BodyParagraph paragraph = new BodyParagraph((CTP) bodyElement, this);
                                    this.bodyParts.add(paragraph);
                                    this.paragraphParts.add(paragraph);
                                } else if (bodyElement instanceof CTTbl) {
                                    BodyTable table = new BodyTable((CTTbl) bodyElement, this);
                                    this.bodyParts.add(table);
                                    this.tableParts.add(table);
                                } else if (bodyElement instanceof CTSdtBlock) {
                                    BodyContentControl contentControl = new BodyContentControl((CTSdtBlock) bodyElement, this);
                                    this.bodyParts.add(contentControl);
                                    this.sdtParts.add(contentControl);
                                }
                            }
                        }
                    }
                }
            }
            CTBody body = document.getDocument().getBody();
            // Section properties are created only when the body carries a `sectPr`; otherwise
            // `sectionPart` keeps its current value.
            if (body != null && body.getSectPr() != null) {
                this.sectionPart = new SectionProperties(this, null);
            }
            // Each related part is read according to its relationship type, and relations not
            // listed here are ignored. A part whose class does not match its relation raises
            // ClassCastException, which is rethrown with both the relation and the class named.
            for (RelationPart relationPart : (List<RelationPart>) getRelationParts()) {
                Part part = relationPart.part;
                String relation = relationPart.relationship.type;
                try {
                    if (relation.equals(WordRelation.ENDNOTES.relation)) {
                        ((EndnotesPart) part).onRead();
                    } else if (relation.equals(WordRelation.THEME.relation)) {
                        ((ThemeLoader) part).onRead();
                    } else if (relation.equals(WordRelation.NUMBERING_PART.relation)) {
                        ((NumberingPart) part).onRead();
                    } else if (relation.equals(WordRelation.FOOTER.relation)) {
                        // The footer is listed before its `onRead` runs, so it stays in the list
                        // even if reading it throws.
                        FooterPart footerPart = (FooterPart) part;
                        this.footerParts.add(footerPart);
                        footerPart.onRead();
                    } else if (relation.equals(WordRelation.HEADER.relation)) {
                        HeaderPart headerPart = (HeaderPart) part;
                        this.headerParts.add(headerPart);
                        headerPart.onRead();
                    } else if (relation.equals(WordRelation.SETTINGS.relation)) {
                        SettingsPart settings = (SettingsPart) part;
                        this.settingsPart = settings;
                        settings.onRead();
                    } else if (relation.equals(WordRelation.FONT_TABLE.relation)) {
                        ((FontTablePart) part).onRead();
                    } else if (relation.equals(WordRelation.COMMENTS.relation)) {
                        // Comment parts are indexed and listed but not read here; footnote parts
                        // below are only listed.
                        CommentPart commentPart = (CommentPart) part;
                        indexPart(commentPart);
                        this.commentParts.add(commentPart);
                    } else if (relation.equals(WordRelation.FOOTNOTES.relation)) {
                        this.footnoteParts.add((FootnotePart) part);
                    } else if (relation.equals(WordRelation.GLOSSARY_DOCUMENT.relation)) {
                        // For the glossary, only the parts related to it are read, not the
                        // glossary part itself.
                        for (Part relatedPart : (List<Part>) part.getRelatedParts()) {
                            relatedPart.onRead();
                        }
                    }
                } catch (ClassCastException e) {
                    throw new IllegalArgumentException("Relation and type of document-part did not match, had relation " + relation + " and type of document-part: " + String.valueOf(part.getClass()), e);
                }
            }
            // Hyperlinks are collected last, after every part has been handled.
            loadRelationshipInfo();
        } catch (PackageException e) {
            Exceptions.handle(e);
        } catch (XmlException e) {
            throw new ParseFailure(e);
        }
    }

    /**
     * A part is taken only when both the relationship type and its class match; mismatches are
     * skipped silently. If several parts match, the last one wins.
     */
    public final void loadStylesAndNumbering() throws IOException {
        for (RelationPart relationPart : (List<RelationPart>) getRelationParts()) {
            Part part = relationPart.part;
            String relation = relationPart.relationship.type;
            if (relation.equals(WordRelation.LIST_DEFINITIONS.relation) && (part instanceof ListDefinitions)) {
                this.numberingPart = (ListDefinitions) part;
                this.numberingPart.onRead();
                this.numberingPart.getClass();
                continue;
            }
            if (relation.equals(WordRelation.STYLES.relation) && (part instanceof StyleDefinitions)) {
                this.stylesPart = (StyleDefinitions) part;
                this.stylesPart.onRead();
                this.stylesPart.getClass();
            }
        }
    }

    /**
     * The list is replaced on each call, so repeated calls do not accumulate entries. One entry is
     * added per hyperlink relationship, holding its id and target.
     */
    public final void loadRelationshipInfo() {
        try {
            this.relationshipInfos = new ArrayList<>();
            PackageEntry packageEntry = this.packagePart;
            String relation = WordRelation.HYPERLINK.relation;
            // The package is checked for readability before its relationships are listed; a
            // `RelationshipException` surfaces as `ParseFailure`.
            packageEntry.container.checkReadable();
            for (Relationship relationship : (Iterable<Relationship>) packageEntry.getRelationshipsByType(relation)) {
                ArrayList arrayList = this.relationshipInfos;
                String id = relationship.id;
                String target = relationship.getTargetUri().toString();
                arrayList.add(Map.entry(id, target));
            }
        } catch (RelationshipException e) {
            throw new ParseFailure(e);
        }
    }
}
