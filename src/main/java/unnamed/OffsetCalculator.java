/*
 * Computes integer offsets for content aligned inside an AlignedContentState. The offset is packed
 * into both halves of a size long (width in the high 32 bits, height in the low) and passed with a
 * container size to the state's alignment, in left-to-right direction. The x or y of the result is
 * then read back from the high or low half. Types 0 to 3 use the state's current size; types 4 to
 * 7 use the animated size stored for the transition's target state, or 0 when none is stored.
 */
package unnamed;

public final class OffsetCalculator extends LambdaBase implements ValueFunction {
    public final int type;
    public final AlignedContentState state;

    public OffsetCalculator(AlignedContentState owner, int type) {
        super(1);
        this.type = type;
        this.state = owner;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (type) {
            case 0: {
                int offset = ((Number) argument).intValue();
                // Container width minus the aligned x. If the alignment places a 100-wide item at
                // x 100 in a 300-wide space, the result is 200.
                int width = (int) (AlignedContentState.currentSize(state) >> 32);
                // Masking with 0xFFFFFFFFL keeps a negative offset from sign-extending into the
                // width half.
                int outputOffset = (int) (state.alignment.align(((long) offset << 32) | ((long) offset & 0xFFFFFFFFL), AlignedContentState.currentSize(state), LayoutDirection2.Ltr) >> 32);
                return width - outputOffset;
            }
            case 1: {
                int offset = ((Number) argument).intValue();
                // Returns -x - offset; with x 100 and offset 100 this gives -200.
                int input = (int) (state.alignment.align(((long) offset << 32) | ((long) offset & 0xFFFFFFFFL), AlignedContentState.currentSize(state), LayoutDirection2.Ltr) >> 32);
                return -input - offset;
            }
            case 2: {
                int offset = ((Number) argument).intValue();
                // Same as case 0 but on the height, read from the low 32 bits, against the aligned
                // y.
                int height = (int) (AlignedContentState.currentSize(state) & 0xFFFFFFFFL);
                int outputOffset = (int) (state.alignment.align(((long) offset << 32) | ((long) offset & 0xFFFFFFFFL), AlignedContentState.currentSize(state), LayoutDirection2.Ltr) & 0xFFFFFFFFL);
                return height - outputOffset;
            }
            case 3: {
                int offset = ((Number) argument).intValue();
                // Same as case 1 but using the aligned y from the low half.
                int input = (int) (state.alignment.align(((long) offset << 32) | ((long) offset & 0xFFFFFFFFL), AlignedContentState.currentSize(state), LayoutDirection2.Ltr) & 0xFFFFFFFFL);
                return -input - offset;
            }
            case 4: {
                int offset = ((Number) argument).intValue();
                AnimatedState animatedState = (AnimatedState) state.sizeAnimations.get(state.transition.targetState.getValue());
                // With no animation stored for the target state, the size is 0, meaning zero width
                // and height.
                long animatedOffset = animatedState != null ? ((IntSizeValue) animatedState.getValue()).packedValue : 0;
                // Like case 1, but aligned against the animated size.
                int input = (int) (state.alignment.align(((long) offset << 32) | ((long) offset & 0xFFFFFFFFL), animatedOffset, LayoutDirection2.Ltr) >> 32);
                return -input - offset;
            }
            case 5: {
                int offset = ((Number) argument).intValue();
                AnimatedState animatedState = (AnimatedState) state.sizeAnimations.get(state.transition.targetState.getValue());
                long animatedOffset = animatedState != null ? ((IntSizeValue) animatedState.getValue()).packedValue : 0;
                // Animated width minus the aligned x, mirroring case 0.
                int width = (int) (animatedOffset >> 32);
                int output = (int) (state.alignment.align(((long) offset << 32) | ((long) offset & 0xFFFFFFFFL), animatedOffset, LayoutDirection2.Ltr) >> 32);
                return -output + width;
            }
            case 6: {
                int offset = ((Number) argument).intValue();
                AnimatedState animatedState = (AnimatedState) state.sizeAnimations.get(state.transition.targetState.getValue());
                long animatedOffset = animatedState != null ? ((IntSizeValue) animatedState.getValue()).packedValue : 0;
                // Like case 3, but aligned against the animated size.
                int input = (int) (state.alignment.align(((long) offset << 32) | ((long) offset & 0xFFFFFFFFL), animatedOffset, LayoutDirection2.Ltr) & 0xFFFFFFFFL);
                return -input - offset;
            }
            default: {  // case 7
                int offset = ((Number) argument).intValue();
                AnimatedState animatedState = (AnimatedState) state.sizeAnimations.get(state.transition.targetState.getValue());
                long animatedOffset = animatedState != null ? ((IntSizeValue) animatedState.getValue()).packedValue : 0;
                // Animated height minus the aligned y, mirroring case 2.
                int height = (int) (animatedOffset & 0xFFFFFFFFL);
                int output = (int) (state.alignment.align(((long) offset << 32) | ((long) offset & 0xFFFFFFFFL), animatedOffset, LayoutDirection2.Ltr) & 0xFFFFFFFFL);
                return -output + height;
            }
        }
    }
}
