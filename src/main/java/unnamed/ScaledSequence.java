/*
 * Exposes the base, entries, offset and scale of a sequence; implementations supply the values.
 */
package unnamed;

import java.util.List;

public interface ScaledSequence {
    long getBase();

    List getEntries();

    int getOffset();

    int getScale();
}
