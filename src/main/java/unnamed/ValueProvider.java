/*
 * Supplies a long by reading its source with the inverted flag fixed at construction.
 */
package unnamed;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class ValueProvider implements ch7 {
    public final LongSource source;
    public final boolean inverted;

    @Override
    public long getValue() {
        return source.read(inverted);
    }
}
