package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation kept at runtime so it can be read by reflection. It sets a type-id mode, an inclusion
 * style that defaults to PROPERTY, a property name, a visibility flag and a default implementation
 * class.
 */
@Retention(value = RetentionPolicy.RUNTIME)
public @interface PolymorphicTypeInfo {
    /**
     * Required; has no default.
     */
    TypeIdMode use();

    TypeIdInclusion include() default TypeIdInclusion.PROPERTY;

    String property() default "";

    boolean visible() default false;

    Class defaultImpl() default PolymorphicTypeInfo.class;

}
