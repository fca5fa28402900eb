/*
 * Tracks a drag over a range controller and decides when the selection should snap to a
 * neighbouring value. Each update stores the new start and end in the controller's holders. When
 * the holder already held a number, it then picks the values on either side of the new position,
 * stores their span distance in lastSpan, and offers the value ahead in the drag direction once
 * the position is at least half that distance from the current value.
 */
package unnamed;

public final class RangeSliderState {
	
	public final RangeController controller;
    public float lastSpan;
    public Object lowerValue;
    public Object upperValue;

    public RangeSliderState(RangeController rangeController) {
		this.controller = rangeController;
		this.lastSpan = Float.NaN;
	}
	
    public static void reset(RangeSliderState rangeSliderState, float f) {
        rangeSliderState.update(f, 0.0F);
    }
    
    public final void update(float start, float end) {
        RangeController ctrl = controller;
        FloatState lowerHolder = (FloatState) ctrl.lowerHolder;
        // This is the previous start; a NaN here, such as from an unset holder, skips everything
        // after the two writes.
        float f3 = (float) lowerHolder.getFloatValue();
        lowerHolder.setFloatValue(start);
        ((FloatState) ctrl.upperHolder).setFloatValue(end);
        if (!Float.isNaN(f3)) {
            // true means the drag moved forward or stayed put; it decides which neighbour is
            // looked up and which value is offered.
            boolean z2 = start >= f3;
            ValueHolder current = (MutableValueHolder) ctrl.currentValue;
            float spanOfCurrent = (float) ctrl.spanProvider().spanOf(current.getValue());
            // When the position sits exactly on the current value's span, the neighbour is one
            // whole step away in the drag direction.
            if (lowerHolder.getFloatValue() == spanOfCurrent) {
                float targetSpan = lowerHolder.getFloatValue() + (z2 ? 1.0f : -1.0f);
                Object oppositeValue = ctrl.spanProvider().valueAt(targetSpan, z2);
                if (oppositeValue == null) {
                    oppositeValue = current.getValue();
                }
                if (z2) {
                    lowerValue = current.getValue();
                    upperValue = oppositeValue;
                } else {
                    lowerValue = oppositeValue;
                    upperValue = current.getValue();
                }
            } else {
                Object lowerButone = ctrl.spanProvider().valueAt(lowerHolder.getFloatValue(), false);
                if (lowerButone == null) {
                    lowerButone = current.getValue();
                }
                Object upperButone = ctrl.spanProvider().valueAt(lowerHolder.getFloatValue(), true);
                if (upperButone == null) {
                    upperButone = current.getValue();
                }
                lowerValue = lowerButone;
                upperValue = upperButone;
            }
            SpanProvider rangeSpanProvider = ctrl.spanProvider();
            Object obj = lowerValue;
            obj.getClass();
            float lowerSpanOfCurrent = (float) rangeSpanProvider.spanOf(obj);
            SpanProvider rangeSpanProvider2 = ctrl.spanProvider();
            Object obj2 = upperValue;
            obj2.getClass();
            lastSpan = Math.abs(lowerSpanOfCurrent - ((float) rangeSpanProvider2.spanOf(obj2)));
            // Example: with the current value at span 3, a forward drag to 3.6 and neighbours at
            // spans 3 and 4, lastSpan is 1; since 0.6 >= 0.5, the span-4 value is offered.
            if (Math.abs(lowerHolder.getFloatValue() - ctrl.spanProvider().spanOf(current.getValue())) >= lastSpan / 2) {
                Object value = z2 ? upperValue : lowerValue;
                if (value == null) {
                    value = current.getValue();
                }
                if ((Boolean) ((Function1) ctrl.onValueChange).invoke(value)) {
                    ctrl.commit(value);
                }
            }
        }
    }
}
