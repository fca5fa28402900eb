/*
 * Computes one reflective property of a callable on demand, chosen by the integer kind fixed at
 * construction, so one class can back several lazy values. Kinds 0 to 5 yield the annotations, the
 * parameter list, the wrapped return type, the type parameters, the array of default arguments,
 * and whether any parameter has an inline class type. Any other kind yields the Java return type.
 * Kinds 4 and 5 read getParameters rather than the descriptor. Kind 2 hands ReflectedType a kind 6
 * provider, which lands in the default branch, to supply the Java type.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class CallableReflectionProvider implements Function0 {
   public final int kind;
   public final ReflectedCallable callable;

   public CallableReflectionProvider(ReflectedCallable callable, int kind) {
      this.kind = kind;
      this.callable = callable;
   }

   // Each kind computes a different lazily evaluated property of the callable.
   @Override
   public final Object invoke() {
      int kind = this.kind;
      Type type = null;
      int i = 0;
      ReflectedCallable callable = this.callable;
      switch (kind) {
         case 0:
            return TypedPair2.annotationsOf(callable.getDescriptor());
         case 1: {
            CallableInfo descriptor = callable.getDescriptor();
            ArrayList list = new ArrayList<>();
            int index;
            // Receivers get parameter slots only for unbound callables. With both an instance and
            // an extension receiver, they take indexes 0 and 1 and value parameters start at 2. A
            // bound callable numbers its value parameters from 0.
            if (!callable.isBound()) {
               ReceiverInfo instanceReceiver = TypedPair2.instanceReceiverOf(descriptor);
               if (instanceReceiver != null) {
                  list.add(new CallableParameter(callable, 0, ParameterKind.INSTANCE, new ReceiverSupplier(instanceReceiver, 0)));
                  index = 1;
               } else {
                  index = 0;
               }

               ReceiverInfo extensionReceiver = descriptor.getExtensionReceiver();
               if (extensionReceiver != null) {
                  list.add(new CallableParameter(callable, index, ParameterKind.EXTENSION_RECEIVER, new ReceiverSupplier(extensionReceiver, 1)));
                  index++;
               }
            } else {
               index = 0;
            }

            int size = ((Collection)descriptor.getValueParameters()).size();
            while (i < size) {
               list.add(new CallableParameter(callable, index, ParameterKind.VALUE, new ValueParameterSupplier(descriptor, i)));
               i++;
               index++;
            }

            // Java annotation constructors with two or more parameters are reordered by
            // IndexedComparator(16), while the index stored in each CallableParameter stays as
            // assigned above.
            if (callable.isAnnotationConstructor() && descriptor instanceof JavaCallableInfo && list.size() > 1) {
               ListSorting.sortWith(list, new IndexedComparator(16));
            }

            // The list is returned as is, so it is trimmed here to drop spare capacity.
            list.trimToSize();
            return list;
         }
         case 2:
            return new ReflectedType(Objects.requireNonNull(callable.getDescriptor().getReturnType()), new CallableReflectionProvider(callable, 6));
         case 3: {
            List typeParameters = callable.getDescriptor().getTypeParameters();
            // Fails with NullPointerException if the descriptor gives no list.
            typeParameters.getClass();
            Iterable iterable = (Iterable)typeParameters;
            // Presized from the iterable, with 10 as the fallback capacity.
            ArrayList list = new ArrayList<>(CollectionUtils2.sizeOrDefault(iterable, 10));
            for (TypeParameterInfo typeParameter : (Iterable<TypeParameterInfo>)iterable) {
               list.add(new ReflectedTypeParameter(callable, Objects.requireNonNull(typeParameter)));
            }

            return list;
         }
         case 4: {
            List parameters = callable.getParameters();
            int size = parameters.size();
            // A suspend callable needs one extra trailing slot after its declared parameters.
            int slotCount = (callable.isSuspend() ? 1 : 0) + size;
            int valueCount;
            // When flattening is needed, a value parameter may take several mask bits, so each
            // counts parameterSlotCount. Otherwise each value parameter counts once, with a guard
            // against int overflow.
            if ((Boolean)callable.needsFlattening.getValue()) {
               valueCount = 0;
               for (CallableParameter parameter : (List<CallableParameter>)parameters) {
                  valueCount += parameter.kind == ParameterKind.VALUE ? callable.parameterSlotCount(parameter) : 0;
               }
            } else {
               Iterable iterable = (Iterable)parameters;
               if (iterable instanceof Collection && ((Collection)iterable).isEmpty()) {
                  valueCount = 0;
               } else {
                  valueCount = 0;
                  for (CallableParameter parameter : (Iterable<CallableParameter>)iterable) {
                     if (parameter.kind == ParameterKind.VALUE && ++valueCount < 0) {
                        CollectionUtils.throwCountOverflow();
                        throw null;
                     }
                  }
               }
            }

            // Rounds up to whole 32-bit masks: 3 value parameters give (3 + 31) / 32 = 1 mask, and
            // 33 give 64 / 32 = 2.
            valueCount += 31;
            int maskSize = valueCount / 32;
            // The layout is parameter slots, then mask ints, then one final slot left null. A
            // non-suspend callable with 3 value parameters gets 3 + 1 + 1 = 5 entries.
            Object[] values = new Object[slotCount + maskSize + 1];
            for (CallableParameter parameter : (List<CallableParameter>)parameters) {
               boolean optional = parameter.isOptional();
               int index = parameter.index;
               // Optional parameters get the default value of their Java type unless their Kotlin
               // type's classifier is an inline class. Those fall through to the vararg check and
               // otherwise stay null, as do required non-vararg parameters.
               if (optional) {
                  ReflectedType parameterType = parameter.getType();
                  QualifiedName marker = TypedPair2.inlineMarker;
                  KotlinTypeInfo kotlinType = parameterType.kotlinType;
                  if (kotlinType == null) {
                     values[index] = TypedPair2.defaultValueOf(BorderModifier.javaTypeOf(parameter.getType()));
                     continue;
                  }

                  int level = InlineClassChecks.level;
                  ClassifierInfo classifier = kotlinType.getConstructor().getDeclaration();
                  if (classifier != null ? !InlineClassChecks.isInlineClass(classifier) : true) {
                     values[index] = TypedPair2.defaultValueOf(BorderModifier.javaTypeOf(parameter.getType()));
                     continue;
                  }
               }

               // Reached only by required parameters and by optional ones of inline class type;
               // varargs among them are prefilled by defaultValueForType.
               if (parameter.isVararg()) {
                  values[index] = ReflectedCallable.defaultValueForType(parameter.getType());
               }
            }

            for (int maskIndex = 0; maskIndex < maskSize; maskIndex++) {
               // Every mask starts as an Integer 0, so all its bits are clear.
               values[slotCount + maskIndex] = 0;
            }

            return values;
         }
         case 5: {
            Iterable parameters = (Iterable)callable.getParameters();
            // Returns true at the first parameter whose Kotlin type is non-null and an inline
            // class type. An empty list, or a full pass without a match, gives false.
            if (!(parameters instanceof Collection) || !((Collection)parameters).isEmpty()) {
               Iterator iterator = parameters.iterator();
               KotlinTypeInfo kotlinType;
               do {
                  if (!iterator.hasNext()) {
                     return i != 0;
                  }

                  ReflectedType parameterType = ((CallableParameter)iterator.next()).getType();
                  QualifiedName marker = TypedPair2.inlineMarker;
                  kotlinType = parameterType.kotlinType;
               } while (kotlinType == null || !InlineClassChecks.isInlineClassType(kotlinType));

               i = 1;
            }

            return i != 0;
         }
         default:
            // If the caller's last Java parameter is Continuation2 parameterized with a wildcard,
            // its first lower bound is used, so Continuation2<? super String> yields String.
            if (callable.isSuspend()) {
               Object last = Collections2.lastOrNull(callable.getCaller().getParameterTypes());
               ParameterizedType parameterizedType;
               if (last instanceof ParameterizedType) {
                  parameterizedType = (ParameterizedType)last;
               } else {
                  parameterizedType = null;
               }

               if (Objects2.areEqual(parameterizedType != null ? parameterizedType.getRawType() : null, Continuation2.class)) {
                  Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                  actualTypeArguments.getClass();
                  Object argument = ArrayUtils2.single(actualTypeArguments);
                  WildcardType wildcardType;
                  if (argument instanceof WildcardType) {
                     wildcardType = (WildcardType)argument;
                  } else {
                     wildcardType = null;
                  }

                  if (wildcardType != null) {
                     Type[] lowerBounds = wildcardType.getLowerBounds();
                     if (lowerBounds != null) {
                        type = (Type)ArrayUtils2.first(lowerBounds);
                     }
                  }
               }
            }

            // Falls back to the caller's declared Java return type when the callable is not
            // suspend or no lower bound was found.
            return type == null ? callable.getCaller().getReturnType() : type;
      }
   }
}
