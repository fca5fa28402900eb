/*
 * Exposes a content object and a method writing to a given OutputStream.
 */
package unnamed;

import java.io.OutputStream;

public interface ContentSource {
    Object getContent();

    void write(OutputStream output);
}
