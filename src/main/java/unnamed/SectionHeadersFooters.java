/*
 * Resolves the header and footer parts referenced by a Word section's properties into first, even
 * and default slots. When no section is given, it uses the body's final section properties and
 * adds an empty one if none exists, so construction may change the document. Headers and footers
 * are scanned in two matching passes. Each reference id is looked up among the document's parts,
 * and the part is stored in the slot named by the reference's type.
 */
package unnamed;

import org.apache.xmlbeans.impl.schema.SimpleTypeFactory;
import org.apache.xmlbeans.impl.values.XmlValueOutOfRangeException;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBody;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHdrFtrRef;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STHdrFtr;

public final class SectionHeadersFooters {
    public final CTSectPr sectPr;
    public final HeaderPart firstHeader;
    public final HeaderPart evenHeader;
    public final HeaderPart defaultHeader;
    public FooterPart firstFooter;
    public FooterPart evenFooter;
    public FooterPart defaultFooter;

    static {
        // Touches the factory so that STHdrFtr is initialized up front
        SimpleTypeFactory<STHdrFtr> factory = STHdrFtr.Factory;
    }

    public SectionHeadersFooters(DocxDocument doc, CTSectPr sect) {
        if (sect == null) {
            CTBody body = doc.mainDocument.getBody();
            if (body.isSetSectPr()) {
                sect = body.getSectPr();
            } else {
                sect = body.addNewSectPr();
            }
        }
        sectPr = sect;

        HeaderPart first = null;
        HeaderPart even = null;
        HeaderPart defaultHdr = null;
        for (int i = 0; i < sectPr.sizeOfHeaderReferenceArray(); i++) {
            CTHdrFtrRef hdrftrRef = sectPr.getHeaderReferenceArray(i);
            RelatedPart relatedPart = doc.indexPart(hdrftrRef.getId());
            HeaderPart header = null;
            // A reference whose part is missing or is not a header still fills its slot, with
            // null.
            if ((relatedPart instanceof final HeaderPart headerPart)) {
                header = headerPart;
            }
            STHdrFtr.Enum type;
            try {
                type = hdrftrRef.getType();
            } catch (XmlValueOutOfRangeException e) {
                type = STHdrFtr.DEFAULT;
            }
            if (type == STHdrFtr.FIRST) {
                first = header;
            } else if (type == STHdrFtr.EVEN) {
                even = header;
            } else {
                defaultHdr = header;
            }
        }
        firstHeader = first;
        evenHeader = even;
        defaultHeader = defaultHdr;

        FooterPart firstFtr = null, evenFtr = null;
        for (int i = 0; i < sectPr.sizeOfFooterReferenceArray(); i++) {
            CTHdrFtrRef hdrftrRef = sectPr.getFooterReferenceArray(i);
            RelatedPart relatedPart = doc.indexPart(hdrftrRef.getId());
            FooterPart footer = null;
            if ((relatedPart instanceof final FooterPart footerPart)) {
                footer = footerPart;
            }

            STHdrFtr.Enum type;
            try {
                type = hdrftrRef.getType();
            } catch (XmlValueOutOfRangeException e) {
                type = STHdrFtr.DEFAULT;
            }
            if (type == STHdrFtr.FIRST) {
                firstFtr = footer;
            } else if (type == STHdrFtr.EVEN) {
                evenFtr = footer;
            } else {
                // The default footer is written straight to the field, so it stays null when no
                // reference maps to it.
                this.defaultFooter = footer;
            }
        }
        this.firstFooter = firstFtr;
        this.evenFooter = evenFtr;
    }
}
