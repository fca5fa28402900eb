/*
 * Wraps the shared boolean converter under the name "Boolean" as one reusable convertible type.
 */
package unnamed;

public final class BooleanType extends ConvertibleType {
   public static final BooleanType BOOLEAN_TYPE = new BooleanType(ValueConverters.BOOLEAN_CONVERTER, "Boolean");

   public BooleanType(UnaryCallback converter, String name) {
      super(converter, name);
   }
}
