/*
 * A single Function1 whose invoke runs one of three unrelated actions chosen by kind, casting
 * owner, data and key to different types for each action. Kind 0 keeps, in an IntMap, the smallest
 * shift value seen for each ObservedState read other than the owner record. Kind 1 measures an
 * item and places it at a horizontal offset. Any other kind, including the 2 set by the first
 * constructor, fills a CacheSource with the type handler found for one serializer element. The
 * constructor used must match the kind, because each branch casts its fields unchecked.
 */
package unnamed;

import java.util.Map;

public final class CalculationAction implements Function1 {
    public final int kind;

    public final Object owner;
    public final int index;
    public final Object data;
    public final Object key;

    /**
     * Always gives kind 2, which invoke handles in its default branch; index selects the
     * descriptor element.
     */
    public CalculationAction(SerializerInterface owner, int index, Map data, String key) {
        kind = 2;

        this.owner = owner;
        this.index = index;
        this.data = data;
        this.key = key;
    }

    /**
     * General constructor: the caller's kind decides which branch of invoke reads these fields and
     * which types they must hold.
     */
    public CalculationAction(Object owner, Object data,
                             Object key, int index, int kind) {
        this.kind = kind;

        this.owner = owner;
        this.data = data;
        this.key = key;
        this.index = index;
    }

    @Override
    public final Object invoke(Object record) {


        switch (kind) {
            default: {
                SerializerInterface serializer = (SerializerInterface)owner;
                Map typeLookup = (Map) data;
                String field = (String) key;
                // The record is a ValueHolder whose CacheSource receives the resolved handler.
                ValueHolder tempResult = (ValueHolder)record;
                CacheSource source = tempResult.source;
                SerialDescriptor elementDescriptor = serializer.getDescriptor().getElementDescriptor(index);
                boolean isNullable = elementDescriptor.isNullable();
                TypeHandler targetType = SerializerUtils.findTypeHandler(elementDescriptor, typeLookup);
                KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
                // A found handler is stored together with the element's nullability; optional is
                // only ever set to true here and never cleared.
                if (targetType != null) {
                    source.handler = targetType;
                    source.nullable = isNullable;
                    if (serializer.getDescriptor().isElementOptional(index)) {
                        source.optional = true;
                    }
                } else {
                    // No handler was found for the element, so the report names the field, the
                    // element and owner serial names, and the lookup map contents.
                    Logger2.ListenerErrorHelper.throwIllegalArgumentMessage(SerializerUtils.formatError(field, elementDescriptor.getSerialName(), serializer.getDescriptor().getSerialName(), typeLookup.toString()));
                    return null;
                }

                return kotlinUnit;
            }
            case 0: {
                IntMap offsets;
                StateRecord previousRecord;
                ScopeBounds windowBounds;
                previousRecord = (StateRecord) owner;
                windowBounds = (ScopeBounds) data;
                offsets = (IntMap) key;
                // A record that reads itself is reported as an illegal state; any other record
                // that is not an ObservedState is ignored.
                if (record != previousRecord) {
                    if (!(record instanceof ObservedState)) {
                        return KotlinUnit.INSTANCE;
                    }
                    // The delta is start minus index. Start 10 and index 4 give 6, and if the map
                    // already holds 3 for this record, 3 is kept because the smaller value wins. A
                    // missing entry compares as Integer.MAX_VALUE, so the first delta is always
                    // stored.
                    final int shiftDelta = windowBounds.start - index;
                    final int existingPos = offsets.indexOf(record);
                    final int currentShift = existingPos >= 0 ? offsets.values[existingPos] : Integer.MAX_VALUE;
                    offsets.set(Math.min(shiftDelta, currentShift), record);
                } else {
                    Logger2.ListenerErrorHelper.throwIllegalState("A derived state calculation cannot read itself");
                    return null;
                }
                return KotlinUnit.INSTANCE;
            }
            case 1:
                Measurement result;
                MeasureRequest request = (MeasureRequest) owner;
                DensityScope layoutScope = (LayoutScope) data;
                AbstractSink abstractSink = (AbstractSink) key;
                DrawContext drawContext = (DrawContext) record;
                int current = request.position;
                ItemLayout itemLayout = request.layout;
                FilterResult filterResult = request.filter;
                // The provider is invoked on every call, and a null holder passes a null layout
                // result on to measuring.
                LayoutResultHolder lazyProvider = (LayoutResultHolder) request.provider.invoke();
                LayoutResult layoutResult = (lazyProvider != null) ? lazyProvider.value : null;
                // Right-to-left is taken from the scope's layout direction, not from the request.
                boolean RTL = (layoutScope.getLayoutDirection() == LayoutDirection2.Rtl);
                long hint = abstractSink.scale;

                result = MeasureUtils.measure(drawContext, current, filterResult, layoutResult,
                        RTL, hint);

                // The item is placed horizontally, then the sink is applied at the negated,
                // rounded offset: an offset of 12.6 shifts it by -13 on x and 0 on y.
                itemLayout.place(Orientation.Horizontal, result, index, abstractSink.scale);
                DrawContext.applyLayout(drawContext, abstractSink, Math.round(-itemLayout.offset.getFloatValue()), 0);
                break;
        }

        return KotlinUnit.INSTANCE;
    }
}
