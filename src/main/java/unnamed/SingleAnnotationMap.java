/*
 * Annotation lookup holding exactly one annotation keyed by its type, answering queries by class
 * identity.
 */
package unnamed;

import java.io.Serializable;
import java.lang.annotation.Annotation;

public final class SingleAnnotationMap implements AnnotationLookup, Serializable {
   private static final long serialVersionUID = 1L;
   public final Annotation annotation;
   public final Class annotationType;

   public SingleAnnotationMap(Class annotationType, Annotation annotation) {
      this.annotationType = annotationType;
      this.annotation = annotation;
   }

   @Override
   public final boolean hasAnyOf(Class[] types) {
      for (Class type : types) {
         if (type == this.annotationType) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final Annotation get(Class type) {
      // Only an exact class match returns the annotation; a subtype or any other class gives null.
      if (this.annotationType == type) {
         return this.annotation;
      }

      return null;
   }

   @Override
   public final int size() {
      return 1;
   }
}
