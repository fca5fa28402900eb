/*
 * Turns the current parser token into a Boolean for either a boolean or a Boolean target. JSON
 * true and false tokens are answered directly. Any other token goes to parseBooleanPrimitive for
 * the primitive instance, or to parseBoolean with valueClass for the wrapper. The two shared
 * instances differ only in that branch and in their null value.
 */
package unnamed;

public final class BooleanDeserializer extends PrimitiveOrWrapperDeserializer {
   /**
    * The primitive instance passes FALSE as nvl, while the wrapper instance passes null.
    */
   public static final BooleanDeserializer PRIMITIVE = new BooleanDeserializer(boolean.class, Boolean.FALSE);
   private static final long serialVersionUID = 1;
   public static final BooleanDeserializer WRAPPER = new BooleanDeserializer(Boolean.class, null);

   public BooleanDeserializer(Class<Boolean> cls, Boolean nvl) {
      super(cls, ValueLogicalType.Boolean, nvl, Boolean.FALSE);
   }

   @Override
   public final Object deserialize(TokenStreamParser p, DeserializeContext ctx) {
      JsonTokenKind t = p.currentToken();
      if (t == JsonTokenKind.VALUE_TRUE)
         return Boolean.TRUE;
      if (t == JsonTokenKind.VALUE_FALSE)
         return Boolean.FALSE;
      else if (primitive)
         return parseBooleanPrimitive(p, ctx);
      else
         return parseBoolean(p, ctx, this.valueClass);
   }

   @Override
   public final Object deserializeWithType(TokenStreamParser p, DeserializeContext ctx, TypeInfoDeserializer typeDeserializer) {
      JsonTokenKind t = p.currentToken();
      if (t == JsonTokenKind.VALUE_TRUE)
         return Boolean.TRUE;
      if (t == JsonTokenKind.VALUE_FALSE)
         return Boolean.FALSE;
      else if (primitive)
         return parseBooleanPrimitive(p, ctx);
      else
         return parseBoolean(p, ctx, this.valueClass);
   }
}
