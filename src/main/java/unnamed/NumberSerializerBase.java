/*
 * Base for number serializers that records whether the handled number type is integral and, per
 * property, can replace itself with a string-writing serializer. createContextual looks up format
 * overrides for the property and the handled type. A STRING shape returns the BigDecimal string
 * serializer when the handled type is BigDecimal, and the generic number-as-string serializer
 * otherwise. No override, or any other shape, keeps this instance.
 */
package unnamed;

import java.math.BigDecimal;

public abstract class NumberSerializerBase extends ScalarSerializerBase implements ContextualSerializer {
    public final boolean _isInt;

    @Override
    public final TypeAdapter createContextual(SerializerProvider serializerProvider, BeanProperty beanProperty) {
        ScalarSerializerBase serializer = this;
        Class cls = this.handledType;
        FormatValue findFormatOverrides = FormatUtils.findFormatOverrides(serializerProvider, beanProperty, cls);
        if (findFormatOverrides != null) {
            switch (findFormatOverrides.shape) {
                case STRING:
                    if (cls == BigDecimal.class) {
                        NumberFeature numberFeature = NumberFeature.STRING_FEATURE;
                        return StringNumberSerializers.BIG_DECIMAL_AS_STRING;
                    }
                    serializer = StringNumberSerializers.NUMBER_AS_STRING;
                    break;
                default:
                    break;
            }
        }
        return serializer;
    }

    public NumberSerializerBase(Class cls, NumberType numberType) {
        super(cls);
        // Only INT, LONG and BIG_INTEGER set this to true; any other NumberType leaves it false.
        this._isInt = numberType == NumberType.INT || numberType == NumberType.LONG || numberType == NumberType.BIG_INTEGER;
    }

    @Override
    public final void acceptJsonFormatVisitor(JsonFormatVisitorWrapper jsonFormatVisitorWrapper, JavaType javaType) {
        if (this._isInt) {
            jsonFormatVisitorWrapper.getClass();
        } else {
            jsonFormatVisitorWrapper.getClass();
        }
    }
}
