/*
 * Resolved type model for Java arrays, pairing a component type with a sample array whose runtime
 * class serves as the raw class. Each with-method returns this when nothing would change and
 * otherwise builds a new instance, so values behave as immutable. Handler changes either replace
 * this type's own handlers or are pushed down into the component type. Signatures are built
 * recursively by prefixing '[' to the component's signature, so each nesting level adds one
 * bracket.
 */
package unnamed;

import java.lang.reflect.Array;

public final class ArrayType extends ResolvedTypeBase {
   public static final int FLAGS = 0;
   private static final long serialVersionUID = 1L;
   public final ResolvedType componentType;
   public final Object arrayValue;

   public ArrayType(ResolvedType componentType, TypeParameterBindings bindings, Object arrayValue, Object valueHandler, Object typeHandler, boolean asStatic) {
      // The raw class comes from the sample array's runtime class and the hash from the
      // component's hash, which fits equals comparing only component types.
      super(arrayValue.getClass(), bindings, null, null, componentType.hashValue, valueHandler, typeHandler, asStatic);
      this.componentType = componentType;
      this.arrayValue = arrayValue;
   }

   @Override
   public final ResolvedType getComponentType() {
      return this.componentType;
   }

   @Override
   public final StringBuilder appendSignature(StringBuilder builder) {
      builder.append('[');
      return this.componentType.appendSignature(builder);
   }

   @Override
   public final StringBuilder appendErasedSignature(StringBuilder builder) {
      builder.append('[');
      return this.componentType.appendErasedSignature(builder);
   }

   @Override
   public final boolean isContainerType() {
      return true;
   }

   @Override
   public final ResolvedType withTypeBindings(Class rawClass, TypeParameterBindings bindings, ResolvedType superType, ResolvedType[] interfaces) {
      return null;
   }

   @Override
   public final ResolvedType withContentType(ResolvedType contentType) {
      // A zero-length array of the new content's raw class supplies the matching array class, e.g.
      // String content yields the String[] class.
      Object emptyArray = Array.newInstance(contentType.rawClass, 0);
      return new ArrayType(contentType, this.bindings, emptyArray, this.valueHandler, this.typeHandler, this.asStatic);
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other == null) {
         return false;
      } else if (other.getClass() != ArrayType.class) {
         return false;
      } else {
         ArrayType otherType = (ArrayType) other;
         // Handlers, bindings and the static flag are not compared, so types differing only in
         // those are equal.
         return this.componentType.equals(otherType.componentType);
      }
   }

   @Override
   public final boolean hasGenericType() {
      boolean result;
      // True when either the base type or the component reports a generic type.
      if (!super.hasGenericType() && !this.componentType.hasGenericType()) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final boolean isArrayType() {
      return true;
   }

   @Override
   public final boolean isConcrete() {
      return true;
   }

   @Override
   public final boolean isSimple() {
      return false;
   }

   @Override
   public final ResolvedType withContentTypeHandler(Object handler) {
      // The check is by identity: an equal but distinct handler object still produces a new
      // instance.
      if (handler == this.valueHandler) {
         return this;
      } else {
         return new ArrayType(this.componentType, this.bindings, this.arrayValue, handler, this.typeHandler, this.asStatic);
      }
   }

   @Override
   public final ResolvedType withContentValueHandler(Object handler) {
      if (handler == this.typeHandler) {
         return this;
      } else {
         return new ArrayType(this.componentType, this.bindings, this.arrayValue, this.valueHandler, handler, this.asStatic);
      }
   }

   @Override
   public final ResolvedType withStaticTyping() {
      if (this.asStatic) {
         return this;
      } else {
         // Static typing is applied to the component as well, so nested arrays become static at
         // every level.
         ResolvedType staticComponent = this.componentType.withStaticTyping();
         return new ArrayType(staticComponent, this.bindings, this.arrayValue, this.valueHandler, this.typeHandler, true);
      }
   }

   @Override
   public final ResolvedType withTypeHandler(ContentHandler handler) {
      ResolvedType component = this.componentType;
      // Unlike withContentTypeHandler, the handler goes into the component type; comparing against
      // the component's handler avoids rebuilding when it is already set.
      if (handler == component.valueHandler) {
         return this;
      } else {
         ResolvedType updated = component.withContentTypeHandler(handler);
         return new ArrayType(updated, this.bindings, this.arrayValue, this.valueHandler, this.typeHandler, this.asStatic);
      }
   }

   @Override
   public final ResolvedType withValueHandler(Object handler) {
      ResolvedType component = this.componentType;
      // Same pattern as withTypeHandler, but for the component's other handler slot.
      if (handler == component.typeHandler) {
         return this;
      } else {
         ResolvedType updated = component.withContentValueHandler(handler);
         return new ArrayType(updated, this.bindings, this.arrayValue, this.valueHandler, this.typeHandler, this.asStatic);
      }
   }

   @Override
   public final String toString() {
      return "[array type, component type: " + this.componentType + "]";
   }
}
