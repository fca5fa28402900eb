/*
 * Function reference object that builds the next ChannelSegment. Invoke takes an id as any Number,
 * narrowed to long, plus the previous segment, and hands the previous segment's channel on to the
 * new one.
 */
package unnamed;

import java.util.Objects;

public final class CreateSegmentReference
    extends FunctionReferenceBase
    implements BinaryFunction {

    public CreateSegmentReference(int i, Class class1, String s, String s1, int j) {
        super(i, class1, s, s1, j);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        long l = ((Number)obj).longValue();
        obj = (ChannelSegment)obj1;
        ChannelSegment sentinel = SegmentFactory.SENTINEL;
        // requireNonNull throws NullPointerException if the previous segment has no channel, so no
        // segment is created without one.
        return new ChannelSegment(l, ((ChannelSegment) (obj)), Objects.requireNonNull(((ChannelSegment) (obj)).channel), 0);
    }

    public static final CreateSegmentReference INSTANCE = new CreateSegmentReference(2, SegmentFactory.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);
}
