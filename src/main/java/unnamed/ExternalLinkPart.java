/*
 * Spreadsheet package part that wraps an external-link record and resolves the file it points to.
 * The no-argument constructor starts an empty record with a single external book, and
 * getLinkedFileName follows that book's relationship id to its target.
 */
package unnamed;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalLink;

public class ExternalLinkPart extends Part {
    public ExternalLinkPart(Part parent, PackageEntry partEntry) {
        super(parent, partEntry);
    }

    public String getLinkedFileName() {
        // Uses the external book's relationship id as the key into this part's relationships.
        String id = externalLink.getExternalBook().getId();
        // Return null unless the relationship exists and targets an external file
        PartRelationship relationship = packagePart.relationships.getById(id);
        // Relationships that point inside the package are rejected here, so only external targets
        // are returned as URI strings.
        if (relationship != null && relationship.targetMode == LinkTargetMode.EXTERNAL) {
            return relationship.getTargetUri().toString();
        } else {
            return null;
        }
    }
    public CTExternalLink externalLink;

    public ExternalLinkPart() {
        externalLink = CTExternalLink.Factory.newInstance();
        externalLink.addNewExternalBook();
    }
}
