/*
 * Tracks one object's id during serialization and writes it, either natively or as a named
 * property. writeObjectId marks the id as written. tryWriteObjectId reads that flag, so once the
 * id has been written, later calls can emit the id value alone through the writer's serializer.
 */
package unnamed;

public final class ObjectIdHandler {
   public final IdGenerator idInfo;
   public Object idValue;
   /**
    * False until writeObjectId runs; tryWriteObjectId reads it.
    */
   public boolean idWritten = false;

   public ObjectIdHandler(IdGenerator info) {
      this.idInfo = info;
   }

   public final void writeObjectId(OutputGenerator generator, SerializerContext context, ObjectIdWriter writer) {
      // Set before anything is written, so the flag is true even if the write then fails.
      this.idWritten = true;
      if(generator.canWriteObjectId()) {
         Object id = this.idValue;
         String text;
         // A null id is passed to the generator as null text, not as the string "null".
         if(id == null) {
            text = null;
         } else {
            text = String.valueOf(id);
         }

         generator.writeObjectId(text);
      } else {
         SerializedFieldName name = (SerializedFieldName)writer.propertyName;
         // With no property name, nothing is written on this path.
         if(name != null) {
            generator.writeFieldName(name);
            ((ValueSerializer)writer.serializer).serialize(this.idValue, generator, context);
         }
      }

   }

   public final boolean tryWriteObjectId(OutputGenerator generator, SerializerContext context, ObjectIdWriter writer) {
      try {
         // Acts only when an id exists and either it was already written or the writer always
         // writes ids as ids; otherwise it returns false.
         if(this.idValue != null && (this.idWritten || writer.alwaysAsId)) {
            if(generator.canWriteObjectId()) {
               throw new GenerationException("No native support for writing Object Ids", generator);
            } else {
               ((ValueSerializer)writer.serializer).serialize(this.idValue, generator, context);
               return true;
            }
         } else {
            return false;
         }
      } catch (Throwable error) {
         // Any failure, checked ones included, is rethrown unchanged without being wrapped.
         throw sneakyThrow(error);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
