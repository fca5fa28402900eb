/*
 * Contract for laying out and measuring runs of sinks, including glyph counting, range tags and
 * position adjustment from sizes.
 */
package unnamed;

public interface TextShaper {

    LayoutResult layoutRun(AbstractSink[] sinks, DensityScope density, int first, int[] positions, int mainSize, int crossSize, int[] offsets, int lineIndex, int startIndex, int endIndex);

    int measure(AbstractSink sink);

    long getTag(int start, int end, int size, boolean flag);

    void adjustPositions(int total, DensityScope density, int[] sizes, int[] outPositions);

    int countGlyphs(AbstractSink sink);
}
