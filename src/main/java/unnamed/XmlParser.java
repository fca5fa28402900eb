/*
 * Parses a package entry into a Part, and may fail with an I/O or XML error.
 */
package unnamed;

import java.io.IOException;

import org.apache.xmlbeans.XmlException;

public interface XmlParser {
    Part parse(PackageEntry packageEntry) throws IOException, XmlException;
}
