package unnamed;

import java.util.function.Supplier;

/**
 * A {@link Supplier} of values of type {@code T}.
 *
 * @param <T> the type of results supplied by this supplier
 */
@FunctionalInterface
@MarkerAnnotation
public interface ValueSupplier2<T> extends Supplier<T> {

  /**
   * Gets a result.
   *
   * @return a result
   */
  @Override
  T get();
}
