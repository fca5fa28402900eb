/*
 * Annotation kept at runtime so reflection can read its single alwaysAsId flag, which is false
 * unless set.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AlwaysAsIdOption {
    boolean alwaysAsId() default false;
}
