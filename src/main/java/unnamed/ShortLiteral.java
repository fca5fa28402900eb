/*
 * Constant wrapper for a short value: its type resolves to the target's built-in short primitive,
 * and it prints as a conversion expression.
 */
package unnamed;

public final class ShortLiteral extends ValueWrapper {
   public ShortLiteral(short value) {
      super(value);
   }

   @Override
   public final TypeParameter resolveType(DocumentSource module) {
      BuiltInTypes builtIns = module.getTarget();
      return builtIns.getPrimitiveType(NumberType.SHORT);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Prints the value widened to int followed by a conversion call, so 7 prints as 7.toShort().
      builder.append(((Number) super.value).intValue());
      builder.append(".toShort()");
      return builder.toString();
   }
}
