/*
 * Picks body and string converters by the kind value fixed at construction, so one class serves as
 * several converter factories. Each override switches on kind and returns a converter for the
 * types that kind handles. It returns null for a type the kind does not handle, so the registry
 * can try another factory. Kinds an override does not cover go to the base class.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class BodyConverterFactory extends ConverterFactoryBase {
    /**
     * Chooses the branch in every override: 0 handles plain bodies and request bodies, 1 Optional,
     * 2 one fixed type and 3 enum strings, while any other value reaches the base class in all
     * three methods.
     */
    public final int kind;

    public BodyConverterFactory(int i) {
        this.kind = i;
    }

    @Override
    public BodyConverter responseBodyConverter(Type type, Annotation[] annotationArr, ConverterRegistry converterRegistry) {
        switch (this.kind) {
            case 0:
                BodyConverter bodyConverter = null;
                if (type == ResponseBody.class) {
                    // A raw ResponseBody gets the streaming converter only when the NoBody
                    // annotation is present, and the buffered body converter otherwise.
                    bodyConverter = Comparisons.hasAnnotation(annotationArr, NoBody.class) ? ComposableOwner.streamingResponseConverter : ComposableOwner.responseBodyConverter;
                } else if (type == Void.class) {
                    bodyConverter = ComposableOwner.voidConverter;
                } else if (Comparisons.kotlinUnitSupported && type == KotlinUnit.class) {
                    bodyConverter = ComposableOwner.unitConverter;
                }
                return bodyConverter;
            case 1:
                // Optional<T> is unwrapped: the registry's converter for T is looked up and
                // wrapped with tag 4, so the type must be parameterized for the cast below to
                // succeed.
                if (ConverterFactoryBase.getRawType(type) != Optional.class) {
                    return null;
                }
                BodyConverter so = converterRegistry.responseConverter(ConverterFactoryBase.getParameterUpperBound(0, (ParameterizedType) type), annotationArr);
                return new NumberedItem(so, 4);
            case 2:
                // Each of these throws NullPointerException for a null argument before the type is
                // checked.
                type.getClass();
                annotationArr.getClass();
                converterRegistry.getClass();
                if (type != npi.spay.nr.class) {
                    return null;
                }
                BodyConverter spayConverter = new npi.spay.s();
                return spayConverter;
            default:
                return super.responseBodyConverter(type, annotationArr, converterRegistry);
        }
    }

    @Override
    public BodyConverter requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, ConverterRegistry converterRegistry) {
        switch (this.kind) {
            case 0:
                // Any RequestBody subtype, not just the exact class, passes through with the same
                // request body converter.
                return RequestBody.class.isAssignableFrom(Comparisons.getRawClass(type)) ? ComposableOwner.requestBodyConverter : null;
            default:
                return super.requestBodyConverter(type, annotationArr, annotationArr2, converterRegistry);
        }
    }

    @Override
    public BodyConverter stringConverter(Type type, Annotation[] annotationArr, ConverterRegistry converterRegistry) {
        switch (this.kind) {
            case 3:
                // Only enum classes get a converter; parameterized types and non-enum classes
                // return null.
                return (!(type instanceof Class) || !((Class) type).isEnum()) ? null : new Logger2.ListenerErrorHelper(this, 18);
            default:
                return super.stringConverter(type, annotationArr, converterRegistry);
        }
    }
}
