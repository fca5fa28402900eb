/*
 * Builds a DOM tree from a Word document's ranges and flattens it to plain text. visitRange hands
 * each section to processRange, which writes one div per range with p elements for paragraphs and
 * tr and td elements for tables, adding run content through appendContent. appendNote leaves a
 * numbered inline marker and gathers note bodies in a notes div that visitRange attaches after all
 * sections. getText serialises the whole Document held by the document field; noteCounter and
 * notesRoot persist across calls on one instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class OfficeTextExtractor extends TextExtractorBase {

    public static final LogChannel logger = LogProvider.getLogger(OfficeTextExtractor.class);

    /**
     * Made by the first appendNote; while it is null, visitRange adds no notes block.
     */
    public Element notesRoot;
    /**
     * getAndIncrement numbers notes 1, 2, 3 in call order.
     */
    public final AtomicInteger noteCounter = new AtomicInteger( 1 );
    /**
     * Its tracker serves as the DOM Document creating every node; its context is the Element
     * receiving section divs and the notes block.
     */
    public final PushNotificationHandler document;

    public OfficeTextExtractor() {
        this.document = new PushNotificationHandler(XmlFactories.newDocumentBuilder().newDocument());
    }

    @Override
    public final void visitRange(final WordDocumentReader document, final DocRange range) {
        // Process every section of the range.
        for ( int i = 0; ; i++ ) {
            range.initSections();
            // The section count is sectionEnd - sectionStart: bounds 2 and 5 process i = 0, 1, 2,
            // and equal bounds process nothing.
            if ( i >= range.sectionEnd - range.sectionStart ) {
                break;
            }
            processRange( document, range.subRange(i) );
        }

        // Attached last, so note bodies follow all body text.
        if(notesRoot != null) {
            PushNotificationHandler pushNotificationHandler = this.document;
            Element root = notesRoot;
            ( (Element) pushNotificationHandler.context ).appendChild( root );
        }
    }

    public final void appendParagraph( final WordDocumentReader document, final Element element, final DocParagraph par,
                                    final String bulletText ) {
        final PushNotificationHandler pushNotificationHandler = this.document;
        final Element ele = ( (Document) pushNotificationHandler.tracker ).createElement( "p" );
        ele.appendChild(( (Document) pushNotificationHandler.tracker ).createTextNode( bulletText ) );
        // Integer.MIN_VALUE is the table level for content outside tables, the same value
        // processRange treats as no table.
        appendContent( document, Integer.MIN_VALUE, par, ele );
        ele.appendChild(( (Document) pushNotificationHandler.tracker ).createTextNode( "\n" ) );
        element.appendChild( ele );
    }

    public final void appendNote( final FastDocumentReader document, final Element element, final DocRange range ) {
        final int number = noteCounter.getAndIncrement();
        // The inline marker combines the note number with zero-width-space bracket strings at the
        // point of reference.
        final String surround = TextConcat.wrap( number, "\u200b[", "]\u200b" );
        final Document doc = (Document) this.document.tracker;
        element.appendChild( doc.createTextNode( surround ) );

        if ( notesRoot == null ) {
            notesRoot = doc.createElement( "div" );
        }

        final Element ele = doc.createElement( "div" );
        notesRoot.appendChild( ele );

        // The count includes the div just attached, so with 300 notes present the 301st makes it
        // 301 and triggers the call before any text is added.
        if ( ele.getParentNode() != null && ele.getParentNode().getChildNodes().getLength() > 300 ) {
            ListenerErrorHelper.INSTANCE.throwIllegalState( "Had more than the limit of 300 nested child notes" );
            return;
        }

        // Note 3's body starts with ^3 and a tab, then its content and a newline.
        ele.appendChild( doc.createTextNode( "^" + number + "\t " ) );
        appendContent( document, Integer.MIN_VALUE, range, ele );
        ele.appendChild( doc.createTextNode( "\n" ) );
    }

    @Override
    public final boolean extractEmbedded( final Element element, final OleEntry embeddedEntry ) {
        if ( !( embeddedEntry instanceof OleDirectory ) ) {
            return false;
        }

        final OleDirectory node = (OleDirectory) embeddedEntry;
        // A WordDocument entry marks an embedded Word file; FastDocumentReader is tried first, and
        // LegacyDocumentReader is used on UnsupportedFormatException.
        if ( node.hasEntry( "WordDocument" ) ) {
            WordDocumentReader reader;
            try {
                reader = new FastDocumentReader( node );
            } catch ( UnsupportedFormatException ex ) {
                reader = new LegacyDocumentReader( node );
            }

            // The nested extractor writes into its own new Document and uses its own counter, so
            // only its final text enters this tree.
            final OfficeTextExtractor extractor = new OfficeTextExtractor( XmlFactories.newDocumentBuilder().newDocument() );

            extractor.extractAll( reader );

            // joinWrapped receives zero-width-space arguments along with the nested text, and its
            // result becomes one text node.
            final String text = ChecksumLogFormatter.joinWrapped( '\u200b', "\u200b", extractor.getText() );
            element.appendChild( ( (Document) document.tracker ).createTextNode( text ) );

            return true;
        } else {
            final Object extractor;
            try {
                // The static createExtractor is found and called reflectively; any failure is
                // logged as a warning and returns false.
                extractor = EmbeddedExtractorFactory.class.getMethod( "createExtractor", OleDirectory.class ).invoke( null, node );
            } catch ( final Exception e ) {
                logger.atWarn().withCause( e ).logWithArgs(
                        "There is an OLE object entry '{}', but there is no text extractor for this object type or text extractor factory is not available",
                        embeddedEntry.name.getName() );
                return false;
            }

            try {
                // A null result from createExtractor fails here on getClass and, like any other
                // exception, logs an error and returns false.
                final java.lang.reflect.Method getTextMethod = extractor.getClass().getMethod( "getText" );
                final String extracted = (String) getTextMethod.invoke( extractor );

                final String text = "\u200b" + extracted + "\u200b";
                element.appendChild( ( (Document) document.tracker ).createTextNode( text ) );

                return true;
            } catch ( final Exception e ) {
                logger.atError().withCause( e ).logWithArgs( "Unable to extract text from OLE entry '{}'",
                        embeddedEntry.name.getName() );
                return false;
            }
        }
    }

    @Override
    public final void processRange(
            final WordDocumentReader reader,
            final ParagraphRange range
    ) {
        final PushNotificationHandler pushNotificationHandler = this.document;
        final Document doc = (Document) pushNotificationHandler.tracker;
        // Each range's output collects in one div that is attached to the context after every
        // paragraph is handled.
        final Element parent = doc.createElement( "div" );

        final int paragraphCount = range.paragraphCount();
        for ( int paragraphNum = 0; paragraphNum < paragraphCount; paragraphNum++ ) {
            final DocParagraph paragraph = range.paragraphAt( paragraphNum );
            final SprmProperties props = paragraph.properties;
            // A tableDepth of Integer.MIN_VALUE means no table level, so the paragraph takes the
            // plain branch even if inTable is set.
            if ( props.inTable && props.tableDepth != Integer.MIN_VALUE ) {
                final int tableDepth = props.tableDepth;
                if ( tableDepth < Integer.MIN_VALUE ) {
                    ListenerErrorHelper.INSTANCE.throwIllegalState( StaticHelpers.appendIntThenString(
                            new StringBuilder(
                                    "Trying to process table cell with higher level (" ), ")" +
                            " than current table level (" + Integer.MIN_VALUE + ") as inner table part",
                            props.tableDepth ));
                    return;
                }

                if ( !props.inTable ) {
                    ListenerErrorHelper.INSTANCE.throwIllegalArgumentMessage( "This paragraph doesn't belong to a table" );
                    return;
                }
                // The table search indexes range.paragraphs, so the paragraph must belong to this
                // range.
                if ( paragraph.parent != range ) {
                    ListenerErrorHelper.INSTANCE.throwIllegalArgumentMessage( "This paragraph is not a child of this range instance" );
                    return;
                }

                // Find the last paragraph of this table, including inner tables
                final ArrayList paragraphs = range.paragraphs;
                paragraph.initCharacterRuns();
                paragraph.initParagraphs();
                paragraph.initSections();
                final int tableLevel = props.tableDepth;
                // tableEnd starts at the paragraph's index in range.paragraphs and advances to the
                // table's last paragraph.
                int tableEnd = paragraph.paragraphStart;
                if ( tableEnd != 0 ) {
                    final DocParagraph previous = DocParagraph.of( range, (ParagraphNode) paragraphs.get( tableEnd - 1 ) );
                    final SprmProperties previousProps = previous.properties;
                    // A previous paragraph at the same level whose sectionEnd reaches this one's
                    // sectionStart means the table began earlier.
                    if ( previousProps.inTable && previousProps.tableDepth == tableLevel && previous.sectionEnd >= paragraph.sectionStart ) {
                        ListenerErrorHelper.INSTANCE.throwIllegalArgumentMessage( "This paragraph is not the first one in the table" );
                        return;
                    }
                }
                final DocRange overallRange = range.doc.overallRange();
                final int size = paragraphs.size();
                // Deeper levels count as part of this table: depths 1, 2, 1 at indexes 4 to 6
                // followed by a non-table paragraph at 7 leave tableEnd at 6.
                while ( tableEnd < size - 1 ) {
                    final SprmProperties nextProps = DocParagraph.of( overallRange, (ParagraphNode) paragraphs.get( tableEnd + 1 ) ).properties;
                    if ( !nextProps.inTable || nextProps.tableDepth < tableLevel ) {
                        break;
                    }
                    tableEnd++;
                }
                range.initCharacterRuns();
                range.initParagraphs();
                range.initSections();
                // A table running past paragraphEnd is only logged, and processing continues with
                // the larger end.
                if ( tableEnd >= range.paragraphEnd ) {
                    DocRange.logger.atWarn().logWith4Args(
                            "The table's bounds [{}; {}) fall outside of this Range paragraphs numbers [{}; {})",
                            range.paragraphStart, IntBoxing.box( tableEnd ), IntBoxing.box( range.paragraphStart ),
                            IntBoxing.box( range.paragraphEnd ) );
                }
                if ( tableEnd < 0 ) {
                    throw new ArrayIndexOutOfBoundsException( "The table's end is negative, which isn't allowed!" );
                }
                final int tableEndOffset = ( (ParagraphNode) paragraphs.get( tableEnd ) ).end;
                final DocTable table = new DocTable( paragraph.start, tableEndOffset, range );
                table.tableLevel = props.tableDepth;

                table.initRows();
                table.initRows();
                final int rowCount = table.rows.size();
                for ( int tblNum = 0; tblNum < rowCount; tblNum++ ) {
                    table.initRows();
                    final DocTableRow rowRange = (DocTableRow) table.rows.get( tblNum );
                    final Node row = doc.createElement( "tr" );
                    rowRange.initCells();
                    final int cellCount = rowRange.cells.length;
                    for ( int cellNum = 0; cellNum < cellCount; cellNum++ ) {
                        rowRange.initCells();
                        final DocTableCell cellRange = rowRange.cells[ cellNum ];
                        final Element cell = doc.createElement( "td" );
                        // Cells after the first start with a tab, so cells a, b, c read as a, tab,
                        // b, tab, c, followed by the row's newline.
                        if(cellNum != 0) {
                            cell.appendChild(doc.createTextNode("\t"));
                        }
                        appendContent( reader, table.tableLevel, cellRange, cell );
                        row.appendChild( cell );
                    }
                    row.appendChild( doc.createTextNode( "\n" ) );
                    parent.appendChild( row );
                }
                // Skips the table's other paragraphs: a 3-paragraph table at paragraphNum 4 sets
                // it to 6, and the loop increment resumes at 7.
                paragraphNum += table.paragraphCount() - 1;
            } else {
                // A paragraph whose whole text is a form feed first adds a div holding a newline.
                if ( paragraph.text().equals( "\f" ) ) {
                    Node newPar = doc.createElement( "div" );
                    newPar.appendChild( doc.createTextNode( "\n" ) );
                    parent.appendChild( newPar );
                }

                // A listType other than 0 and 0xF801 gets a marker from formatMarker, which uses
                // this extractor's listState.
                if ( props.listType != 0 && props.listType != 0xF801 ) {
                    try {
                        final ListFormat listFmt = paragraph.getListFormat();
                        final String num = WordConverterUtils.formatMarker( this.listState, listFmt, (char) props.listChar );
                        appendParagraph( reader, parent, paragraph, num );
                    } catch ( Exception e ) {
                        // If the marker can't be built, the paragraph is still written, without
                        // one.
                        baseLogger.atWarn().withCause( e ).log(
                                "Can't process paragraph as list entry, will be processed without list information" );
                        appendParagraph( reader, parent, paragraph, "" );
                    }
                } else {
                    appendParagraph( reader, parent, paragraph, "" );
                }
            }
        }
        parent.appendChild( doc.createTextNode( "\n" ) );

        ( (Element) pushNotificationHandler.context ).appendChild( parent );
    }

    public final String getText() {
        try {
            BufferWriter sw = new BufferWriter(0);
            DOMSource domSource = new DOMSource((Document) this.document.tracker);
            StreamResult sr = new StreamResult(sw);
            Transformer transformer = XmlFactories.newTransformer();
            // The text method keeps only text-node data and drops every tag, so the tabs, newlines
            // and markers added above give the result its layout.
            transformer.setOutputProperty("method", "text");
            transformer.transform(domSource, sr);
            return sw.buffer.toString();
        } catch (TransformerException transformerException) {
            throw OfficeTextExtractor.<RuntimeException>sneakyThrow(transformerException);
        }
    }

    public OfficeTextExtractor( final Document document ) {
        this.document = new PushNotificationHandler( document );
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the original exception unchanged; the return type lets getText
        // write throw before the call.
        throw (T) thrown;
    }
}
