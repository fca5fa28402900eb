/*
 * Annotation kept at runtime for reflection that lists classes, empty by default.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Dependencies {

  Class<?>[] value() default {};
}
