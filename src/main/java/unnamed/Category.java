/*
 * Declares an annotation of string labels, kept in class files but hidden from runtime reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Category {
    String[] value() default "";
}
