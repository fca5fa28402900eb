/*
 * Serializer for a single fixed object that is written as an empty structure. Reading that
 * structure back returns the same instance.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;

public final class ObjectSerializer implements ValueSerializer {
   public List annotations;
   public final Object value;
   public final Lazy descriptor;

   public ObjectSerializer(String serialName, Object value, Annotation[] classAnnotations) {
      this(serialName, value);
      List list = Arrays.asList(classAnnotations);
      this.annotations = list;
   }

   public ObjectSerializer(String serialName, Object value) {
      this.value = value;
      this.annotations = EmptyList.INSTANCE;
      LazyThreadSafety mode = LazyThreadSafety.PUBLICATION;
      // PUBLICATION mode can build the descriptor more than once under concurrent first access.
      // Only one result is kept.
      this.descriptor = LazyKt.lazy(mode, new DispatchFunction0(15, serialName, this));
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return (SerialDescriptor) this.descriptor.getValue();
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      SerialDescriptor descriptor = this.getDescriptor();
      // The value argument is ignored. Only an empty structure is written.
      encoder.beginStructure(descriptor).endStructure(this.getDescriptor());
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      StructureDecoder structure = decoder.beginStructure(descriptor);
      int index = structure.decodeElementIndex(this.getDescriptor());
      // An empty structure must report -1 (end) at once. Any element index, for example 0, fails
      // with the message Unexpected index 0.
      if (index != -1) {
         throw new SerializationFailure(StringUtil.appendNumber(index, "Unexpected index "));
      } else {
         structure.endStructure(descriptor);
         return this.value;
      }
   }
}
