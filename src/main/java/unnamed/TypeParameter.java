/*
 * Read-only description of a generic type parameter, extending Classifier with its declaration
 * details.
 */
package unnamed;

import java.util.List;

public interface TypeParameter extends Classifier {
   Name getName();

   Variance getVariance();

   TypeParameter getOriginal();

   int getIndex();

   List getUpperBounds();

   boolean isReified();

   boolean isCaptured();
}
