/*
 * Annotation kept at runtime that carries one string, which reads as "defaultReference" when not
 * given.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ReferenceName {
    String value() default "defaultReference";
}
