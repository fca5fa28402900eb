/*
 * Collects creator parameter values by index while properties are parsed, tracking which indices
 * are filled and how many remain. assign reports completion, tryBufferCreatorProperty reads the
 * object id value, bufferProperty chains other values, and findMissingValue supplies or rejects
 * absent parameters.
 */
package unnamed;

import java.util.BitSet;

public final class PropertyValueBuffer {
   /**
    * Bit ix set means index ix was assigned; this is used only when there are fewer than 32
    * parameters.
    */
   public int assignedMask;
   public final BitSet assignedIndices;
   public BufferedValue bufferedValues;
   public final DeserializeContext context;
   public Object creatorValue;
   public final ObjectIdReaderInfo creator;
   public int remaining;
   public final TokenStreamParser parser;
   public final Object[] values;

   public PropertyValueBuffer(TokenStreamParser p, DeserializeContext ctx, int paramCount, ObjectIdReaderInfo creator) {
      this.parser = p;
      this.context = ctx;
      this.remaining = paramCount;
      this.creator = creator;
      this.values = new Object[paramCount];
      // An int mask holds only 32 bits, so 32 or more parameters switch to a BitSet.
      if (paramCount >= 32)
         this.assignedIndices = new BitSet();
      else
         this.assignedIndices = null;
   }

   /**
    * Checks in order: injectable id, required flag, FAIL_ON_MISSING_CREATOR_PROPERTIES, then the
    * null provider's absent value, falling back to the deserializer's absent value when that is
    * null.
    */
   public final Object findMissingValue(CreatorParameter prop) {
      try {
         var name = prop.propertyName;
         var ctx = this.context;
         if (prop.getInjectableValueId() != null) {
            ctx.reportInjectableValue(prop.getInjectableValueId());
            throw null;
         }
         if (prop.isRequired()) {
            ctx.reportInputMismatch(prop, "Missing required creator property '%s' (index %d)",
                  name.simpleName, prop.getCreatorIndex());
            throw null;
         }
         if (ctx.isEnabled(DeserializationOption.FAIL_ON_MISSING_CREATOR_PROPERTIES)) {
            ctx.reportInputMismatch(prop,
                  "Missing creator property '%s' (index %d); `DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES` enabled",
                  name.simpleName, prop.getCreatorIndex());
            throw null;
         }
         try {
            Object val = prop.nullValueProvider.getAbsentValue(ctx);
            if (val != null)
               return val;
            return prop.getValueDeserializer().getAbsentValue(ctx);
         } catch (FailureException fx) {
            // Adds the declaring class and property name to the failure before rethrowing it.
            var member = prop.getMember();
            if (member != null) {
               fx.reportError(member.getDeclaringClass(), name.simpleName);
            }
            throw fx;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final boolean assign(CreatorParameter prop, Object value) {
      var ix = prop.getCreatorIndex();
      this.values[ix] = value;
      var indices = this.assignedIndices;
      if (indices == null) {
         var old = this.assignedMask;
         // Example: ix 3 on mask 1 gives 9 and one fewer remaining; assigning ix 3 again keeps 9,
         // so a duplicate overwrites the value without counting twice.
         var newMask = old | (1 << ix);
         if (old != newMask) {
            this.assignedMask = newMask;
            // When a creator reader exists, completion also needs its object id value to have been
            // read.
            if ((--this.remaining <= 0)
                  && ((this.creator == null)
                        || (this.creatorValue != null))) {
               return true;
            }
         }
      } else if (!indices.get(ix)) {
         indices.set(ix);
         this.remaining--;
      }
      return false;
   }

   public final void bufferProperty(CreatorParameter prop, Object value) {
      // Each new value goes to the head, so the chain lists values newest first.
      this.bufferedValues = new BufferedValueNode(this.bufferedValues, value, prop, 1);
   }

   public final boolean tryBufferCreatorProperty(String propName) {
      var idReader = this.creator;
      if ((idReader == null)
            || (!propName.equals(idReader.propertyName.simpleName))) {
         return false;
      }
      this.creatorValue = idReader.deserializer.deserialize(this.parser, this.context);
      return true;
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
