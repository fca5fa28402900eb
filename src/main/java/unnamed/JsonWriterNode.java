/*
 * Tracks the current position while writing JSON as a chain of contexts, each knowing its parent,
 * kind, index, current field name and value. A parent keeps one cached child that beginObject and
 * beginArray reuse, so only one child context per parent is valid at a time and an earlier
 * reference is overwritten on the next begin. An optional DuplicateDetector rejects repeated field
 * names within one object.
 */
package unnamed;

public final class JsonWriterNode extends JsonNodeContext {
   /**
    * Reused by both begin methods; it keeps the detector it was created with, even after switching
    * between object and array.
    */
   public JsonWriterNode cachedChild;
   public final JsonWriterNode parent;
   public final DuplicateDetector context;
   public int start;
   public int end;
   public String fieldName;
   public Object value;

   public JsonWriterNode(JsonWriterNode parent, DuplicateDetector context, int type, int start, int end) {
      this.parent = parent;
      this.context = context;
      this.type = type;
      this.start = start;
      this.end = end;
      this.index = -1;
   }

   @Override
   public final JsonNodeContext getParent() {
      return this.parent;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final void setValue(Object value) {
      this.value = value;
   }

   @Override
   public final String getFieldName() {
      return this.fieldName;
   }

   public final JsonWriterNode beginObject(int start, int end) {
      // Type 1 marks an object; the reuse branch resets index, range, name, value and the
      // detector's remembered names so nothing carries over from the previous object.
      DuplicateDetector childDetector = null;
      if (this.cachedChild == null) {
         DuplicateDetector detector = this.context;
         if (detector != null) {
            childDetector = detector.child();
         }

         this.cachedChild = new JsonWriterNode(this, childDetector, 1, start, end);
         return this.cachedChild;
      } else {
         JsonWriterNode child = this.cachedChild;
         child.type = 1;
         child.index = -1;
         child.start = start;
         child.end = end;
         child.fieldName = null;
         child.value = null;
         DuplicateDetector detector = child.context;
         if (detector != null) {
            detector.firstName = null;
            detector.secondName = null;
            detector.seenNames = null;
         }

         return child;
      }
   }

   public final JsonWriterNode beginArray(int start, int end) {
      // Same as beginObject, but with type 2.
      DuplicateDetector childDetector = null;
      if (this.cachedChild == null) {
         DuplicateDetector detector = this.context;
         if (detector != null) {
            childDetector = detector.child();
         }

         this.cachedChild = new JsonWriterNode(this, childDetector, 2, start, end);
         return this.cachedChild;
      } else {
         JsonWriterNode child = this.cachedChild;
         child.type = 2;
         child.index = -1;
         child.start = start;
         child.end = end;
         child.fieldName = null;
         child.value = null;
         DuplicateDetector detector = child.context;
         if (detector != null) {
            detector.firstName = null;
            detector.secondName = null;
            detector.seenNames = null;
         }

         return child;
      }
   }

   public final boolean hasNextEntry() {
      // Increments first, so after a begin (index -1) the first call returns false and later ones
      // true; type 0 always returns false.
      int next = ++this.index;
      return this.type != 0 && next > 0;
   }

   public final void setFieldName(String name) {
      try {
         this.fieldName = name;
         DuplicateDetector detector = this.context;
         // The name is stored before the check, so it stays set even when the duplicate exception
         // is thrown.
         if (detector != null && detector.isDuplicate(name)) {
            Object source = detector.source;
            JsonOutput output;
            if (source instanceof JsonOutput) {
               output = (JsonOutput)source;
            } else {
               output = null;
            }

            throw new JsonWriteException(output, "Duplicate field '" + name + "'");
         }
      } catch (Throwable thrown) {
         // Every throwable, including the duplicate error above, is rethrown unchanged without
         // being wrapped.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
