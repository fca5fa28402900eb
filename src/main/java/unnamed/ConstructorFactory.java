/*
 * Callable of arity one that wraps a reflective Constructor in a ConstructorWrapper and describes
 * itself as that wrapper's constructor. It reports the name <init>, the owner ConstructorWrapper,
 * and a JVM signature that takes a Constructor and returns void.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ConstructorFactory extends FunctionReferenceBase implements Function1 {
   public static final ConstructorFactory INSTANCE = new ConstructorFactory(1);

   public ConstructorFactory(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object value) {
      // Any argument other than a Constructor fails here with ClassCastException.
      Constructor constructor = (Constructor)value;
      return new ConstructorWrapper(constructor);
   }

   @Override
   public final String getName() {
      return "<init>";
   }

   @Override
   public final ClassReference getOwner() {
      return TypeRegistry.factory.classOf(ConstructorWrapper.class);
   }

   @Override
   public final String getSignature() {
      return "<init>(Ljava/lang/reflect/Constructor;)V";
   }
}
