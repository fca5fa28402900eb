/*
 * Loads an OOXML package's extended document properties into an adapter, or uses a copy of a blank
 * template when they cannot be located. The constructor first initializes the reader, then finds
 * relationships by their type URI, resolves the single target part and parses it with the XMLBeans
 * factory. Custom properties go through the same lookup, fallback and parse.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xmlbeans.XmlException;
import org.openxmlformats.schemas.officeDocument.x2006.extendedProperties.PropertiesDocument;

public final class OoxmlPropertiesLoader {
    /**
     * Blank templates are built once in the static block, each with an empty properties element
     * added. Every fallback takes a copy, so each adapter gets its own document rather than the
     * shared template.
     */
    public static final PropertiesDocument EXTENDED_DEFAULT = PropertiesDocument.Factory.newInstance();
    public static final org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument CUSTOM_DEFAULT;
    public final MultiTypeAdapter properties;

    static {
        EXTENDED_DEFAULT.addNewProperties();
        CUSTOM_DEFAULT = org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument.Factory.newInstance();
        CUSTOM_DEFAULT.addNewProperties();
    }

    public OoxmlPropertiesLoader(ZipPackageReader reader) throws IOException, XmlException {
        super();
        reader.initialize();
        PackageRelationships relationships = reader.findRelationships("http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties");
        // Exactly one relationship is required. Zero or several relationships fall back to the
        // blank template, as does a target URI for which the reader returns no part.
        if (relationships.relationships.size() == 1) {
            PackagePart part = reader.getPart(relationships.getTargetUri());
            if (part == null) {
                this.properties = new MultiTypeAdapter((PropertiesDocument) EXTENDED_DEFAULT.copy(), 16);
            } else {
                // try-with-resources closes the part stream even when parsing fails. The
                // XmlException or IOException then propagates out of the constructor.
                try (InputStream stream = part.getInputStream()) {
                    PropertiesDocument document = PropertiesDocument.Factory.parse(stream, ParseOptions.DEFAULT);
                    this.properties = new MultiTypeAdapter(document, 16);
                }
            }
        } else {
            this.properties = new MultiTypeAdapter((PropertiesDocument) EXTENDED_DEFAULT.copy(), 16);
        }
        // The custom properties are read but not kept.
        relationships = reader.findRelationships("http://schemas.openxmlformats.org/officeDocument/2006/relationships/custom-properties");
        // The same one-relationship rule applies to custom properties. A parse error here still
        // aborts construction, even though the extended properties were already set.
        if (relationships.relationships.size() == 1) {
            PackagePart part = reader.getPart(relationships.getTargetUri());
            if (part == null) {
                var customProperties = (org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument) CUSTOM_DEFAULT.copy();
                return;
            }
            try (InputStream stream = part.getInputStream()) {
                var customProperties = org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument.Factory.parse(stream, ParseOptions.DEFAULT);
            }
            return;
        }
        var customProperties = (org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument) CUSTOM_DEFAULT.copy();
    }
}
