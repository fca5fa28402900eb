/*
 * Wraps an optional delegate Timeline and narrows its start and end by combining given functions
 * with the delegate's own bounds. Most reads are forwarded to the delegate, or to
 * TimelineUtils.fallback when there is none. Mutating operations other than setSize, flush and
 * close are rejected through ContainerKt.throwUnsupported. subscribe and windowed apply the
 * combined start either inside the delegate or, when isStart is false, around the delegate's
 * result.
 */
package unnamed;

public final class WindowedTimeline extends Timeline {
    public final Timeline delegate;
    public final boolean isStart;
    public final boolean releaseDelegateOnClose;
    /**
     * Copied from the superclass startPoint after construction, and returned by both getStart and
     * getStartPoint.
     */
    public UnaryFunction start;
    public UnaryFunction end;
    /**
     * Holds CodingUtils.currentThreadId() as read at construction.
     */
    public final long createdAt;

    public WindowedTimeline(final Timeline delegate, final UnaryFunction function1, final UnaryFunction function2, final boolean isStart, final boolean releaseDelegateOnClose) {
        // The bounds are worked out from the arguments alone, before super runs; the kind passed
        // up is always EMPTY, while getKind reads the delegate's kind.
        super(0L, TimelineKind.EMPTY, startOf(delegate, function1, isStart), endOf(delegate, function2));
        this.delegate = delegate;
        this.isStart = isStart;
        this.releaseDelegateOnClose = releaseDelegateOnClose;
        this.start = this.startPoint;
        this.end = this.endPoint;
        this.createdAt = CodingUtils.currentThreadId();
    }

    private static UnaryFunction startOf(final Timeline timeline, final UnaryFunction function1, final boolean b) {
        final TimelineDefaults defaults = TimelineUtils.defaults;
        UnaryFunction startPoint;
        // A missing delegate and a delegate with no start point both fall back to
        // TimelineUtils.fallback.startPoint.
        if (timeline == null || (startPoint = timeline.getStartPoint()) == null) {
            startPoint = TimelineUtils.fallback.startPoint;
        }
        return TimelineUtils.combineStart(function1, startPoint, b);
    }

    private static UnaryFunction endOf(final Timeline timeline, final UnaryFunction function2) {
        UnaryFunction endPoint;
        // Reads the delegate's getEnd and falls back to TimelineUtils.fallback.endPoint when
        // either the delegate or that end is null.
        if (timeline == null || (endPoint = timeline.getEnd()) == null) {
            endPoint = TimelineUtils.fallback.endPoint;
        }
        return TimelineUtils.combineEnd(function2, endPoint);
    }

    @Override
    public void bind(final TimelineSegment timelineSegment) {
        ContainerKt.throwUnsupported();
        // throw null ends the method for the compiler; if throwUnsupported ever returned, a
        // NullPointerException would be thrown instead.
        throw null;
    }

    @Override
    public void close() {
        this.closed = true;
        // The delegate is closed only when this wrapper owns it, as the wrappers built by windowed
        // do.
        if (this.releaseDelegateOnClose) {
            final Timeline delegate = this.delegate;
            if (delegate != null) {
                delegate.close();
            }
        }
    }

    @Override
    public void flush() {
        this.delegateOrEmpty().flush();
    }

    @Override
    public void accept(final TimelineVisitor timelineVisitor) {
        this.delegateOrEmpty().accept(timelineVisitor);
    }

    @Override
    public TimelineKind getKind() {
        return this.delegateOrEmpty().getKind();
    }

    @Override
    public UnaryFunction getStart() {
        return this.start;
    }

    @Override
    public boolean isEmpty() {
        return this.delegateOrEmpty().isEmpty();
    }

    @Override
    public long getCount() {
        return this.delegateOrEmpty().getCount();
    }

    @Override
    public void activate() {
        ContainerKt.throwUnsupported();
        throw null;
    }

    @Override
    public void deactivate() {
        ContainerKt.throwUnsupported();
        throw null;
    }

    @Override
    public void setKind(final TimelineKind timelineKind) {
        ContainerKt.throwUnsupported();
        throw null;
    }

    @Override
    public void setCount(final long n) {
        ContainerKt.throwUnsupported();
        throw null;
    }

    @Override
    public int getSize() {
        return this.delegateOrEmpty().getSize();
    }

    @Override
    public void setSize(final int size) {
        this.delegateOrEmpty().setSize(size);
    }

    @Override
    public UnaryFunction getEnd() {
        return this.end;
    }

    @Override
    public UnaryFunction getStartPoint() {
        return this.start;
    }

    /**
     * Returns the delegate, or TimelineUtils.fallback when it is null, so every forwarding method
     * works without a delegate.
     */
    public final Timeline delegateOrEmpty() {
        final Timeline delegate = this.delegate;
        Timeline fallback;
        if ((fallback = delegate) == null) {
            fallback = TimelineUtils.fallback;
        }
        return fallback;
    }

    @Override
    public TimeRange range() {
        return this.delegateOrEmpty().range();
    }

    @Override
    public TimelineSegment segment() {
        return this.delegateOrEmpty().segment();
    }

    @Override
    public TimelineResult subscribe(final UnaryFunction function1) {
        // The caller's function is combined with this wrapper's start, with the combine flag fixed
        // to true.
        final UnaryFunction combineStart = TimelineUtils.combineStart(function1, this.getStartPoint(), true);
        if (!this.isStart) {
            // When isStart is false, the delegate subscribes with no function, and
            // TimelineUtils.wrap applies the combined start around its result.
            return TimelineUtils.wrap(this.delegateOrEmpty().subscribe((UnaryFunction)null), combineStart, true);
        }
        return this.delegateOrEmpty().subscribe(combineStart);
    }

    @Override
    public Timeline windowed(final UnaryFunction function1, final UnaryFunction function2) {
        final UnaryFunction combineStart = TimelineUtils.combineStart(function1, this.getStartPoint(), true);
        final UnaryFunction combineEnd = TimelineUtils.combineEnd(function2, this.getEnd());
        if (!this.isStart) {
            // Only the end is pushed into the delegate, and the new wrapper owns the delegate's
            // windowed result, so closing it also closes that inner timeline.
            return new WindowedTimeline(this.delegateOrEmpty().windowed((UnaryFunction)null, combineEnd), combineStart, combineEnd, false, true);
        }
        return this.delegateOrEmpty().windowed(combineStart, combineEnd);
    }
}
