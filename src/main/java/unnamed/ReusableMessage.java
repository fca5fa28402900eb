/*
 * Mutable log message that is refilled on each logging call instead of being allocated again. Each
 * withParams method stores a pattern and its arguments, either in an internal array of ten slots
 * or, for the varargs form, in the caller's array. initialize then analyses the pattern and picks
 * out a trailing throwable. formatTo, getFormattedMessage, forEachParameter and getParameters all
 * read the same argCount and parse state. clear resets the pattern, throwable and overflow array
 * between uses, and serialization writes an immutable copy instead.
 */
package unnamed;

import java.util.Arrays;

@PerformanceCritical("allocation")
public class ReusableMessage implements MessageWrapper, ParameterVisitableMessage, ClearableState {
   private static final int DEFAULT_CAPACITY = 10;
   private static final long serialVersionUID = 7800075879295123856L;
   /**
    * Number of valid arguments. Slots at or past this index in the reusable array may still hold
    * values from earlier calls.
    */
   private int argCount;
   private final StringBuilder builder;
   /**
    * Set by retain and reset by clear.
    */
   transient boolean retained;
   /**
    * Holds the fixed-arity arguments. Every assignment in this class leaves it at least ten slots
    * long, which withParams10 depends on.
    */
   private transient Object[] reusableArray;
   /**
    * Filled by PatternFormatter.analyze and reused for every message. formatTo and clear read its
    * placeholder data.
    */
   private final PatternFormatter.Analysis parseState;
   private transient Throwable throwable;
   /**
    * Non-null only after the varargs withParams call. While set, it takes the place of the
    * reusable array as the argument source.
    */
   private transient Object[] overflowArray;
   private String messagePattern;

   public ReusableMessage() {
      this.parseState = new PatternFormatter.Analysis(0);
      this.builder = new StringBuilder(LoggingLimits.MESSAGE_BUILDER_SIZE);
      this.retained = false;
      this.reusableArray = new Object[10];
   }

   /**
    * An argument is treated as the throwable only when there are more arguments than placeholders
    * and the last one is a Throwable. Example: one placeholder and two arguments ending in an
    * exception returns that exception. With two placeholders the same arguments return null.
    */
   private static Throwable extractThrowable(Object[] args, int argCount, int placeholderCount) {
      Throwable result = null;
      if (placeholderCount < argCount) {
         Object last = args[argCount - 1];
         if (last instanceof Throwable) {
            result = (Throwable)last;
         }
      }

      return result;
   }

   /**
    * Returns the live backing array without copying it. Callers must stop at argCount because the
    * reusable array can hold stale entries beyond it.
    */
   private Object[] peekParameters() {
      Object[] params;
      if (this.overflowArray == null) {
         params = this.reusableArray;
      } else {
         params = this.overflowArray;
      }

      return params;
   }

   /**
    * The reusable array is trimmed to argCount by copying, so the caller's copy stays intact when
    * the message is refilled. The overflow array is returned as it is.
    */
   private Object[] copyParameters() {
      Object[] params;
      if (this.overflowArray == null) {
         params = Arrays.copyOf(this.reusableArray, this.argCount);
      } else {
         params = this.overflowArray;
      }

      return params;
   }

   /**
    * Clears the overflow array first, so the varargs withParams must set it again after this call.
    * The throwable is read from args only after analysis has stored the placeholder count.
    */
   private void initialize(String pattern, int count, Object[] args) {
      this.overflowArray = null;
      this.messagePattern = pattern;
      this.argCount = count;
      PatternFormatter.analyze(pattern, count, this.parseState);
      this.throwable = extractThrowable(args, count, this.parseState.placeholderCount);
   }

   /**
    * Java serialization hook: the transient reusable state is replaced by an immutable message.
    */
   private Object writeReplace() {
      return this.toImmutableMessage();
   }

   @Override
   public final Throwable getThrowable() {
      return this.throwable;
   }

   @Override
   public final <S> void forEachParameter(ParameterAction<S> action, S state) {
      // Passes each argument with its position, up to argCount, together with the caller's state
      // object.
      Object[] params = this.peekParameters();

      for(int index = 0; index < this.argCount; index++, index = (short)index) {
         action.accept(params[index], index, state);
      }

   }

   @Override
   public final void formatTo(StringBuilder target) {
      Object[] params = this.peekParameters();
      PatternFormatter.formatMessage(target, this.messagePattern, params, this.argCount, this.parseState);
   }

   @Override
   public final void clear() {
      this.retained = false;
      this.overflowArray = null;
      this.messagePattern = null;
      this.throwable = null;
      PatternFormatter.Analysis state = this.parseState;
      int[] indices = state.placeholderIndices;
      // Keeps a placeholder index array that grew past 16 entries from being held onto between
      // messages.
      if (indices != null && indices.length > 16) {
         state.placeholderIndices = new int[16];
      }

   }

   // Hands the current parameters to the caller and keeps the given array for reuse when it is large enough.
   @Override
   public final Object[] swapParameters(Object[] emptyReplacement) {
      int index = 0;
      Object[] current;
      Object[] result;
      int count;
      // Fixed-arity case: the arguments live in reusableArray.
      if (this.overflowArray == null) {
         current = this.reusableArray;
         // A replacement of ten or more slots becomes the new internal array, and the old one,
         // still holding the arguments, goes to the caller.
         if (emptyReplacement.length >= 10) {
            this.reusableArray = emptyReplacement;
            result = current;
         } else {
            count = this.argCount;
            // A smaller replacement that still fits receives a copy of the arguments. The internal
            // slots are then nulled so they drop their references. Example: argCount 3 with a
            // 4-slot replacement copies three values and clears slots 0 to 2.
            if (count <= emptyReplacement.length) {
               System.arraycopy(current, 0, emptyReplacement, 0, count);

               while(index < this.argCount) {
                  this.reusableArray[index] = null;
                  ++index;
               }

               result = emptyReplacement;
            } else {
               // When the replacement is too small, the caller takes the filled internal array and
               // a new ten-slot array is allocated for reuse.
               this.reusableArray = new Object[10];
               result = current;
            }
         }
      } else {
         // Varargs case: the overflow arguments are copied into the replacement, which is enlarged
         // first if it has fewer than argCount slots.
         count = this.argCount;
         if (count > emptyReplacement.length) {
            emptyReplacement = new Object[count];
         }

         System.arraycopy(this.overflowArray, 0, emptyReplacement, 0, count);
         result = emptyReplacement;
      }

      return result;
   }

   @Override
   public final String getFormat() {
      return this.messagePattern;
   }

   @Override
   public final Object[] getParameters() {
      return this.copyParameters();
   }

   public final ReusableMessage retain() {
      this.retained = true;
      return this;
   }

   public final ReusableMessage withParams(String pattern, Object... arguments) {
      // A null argument array counts as zero arguments.
      this.initialize(pattern, arguments == null ? 0 : arguments.length, arguments);
      this.overflowArray = arguments;
      return this;
   }

   public final ReusableMessage withParams1(String pattern, Object p0) {
      // Writes into the reusable array before initialize so the throwable check sees these
      // arguments. The other fixed-arity overloads follow the same order.
      Object[] params = this.reusableArray;
      params[0] = p0;
      this.initialize(pattern, 1, params);
      return this;
   }

   public final ReusableMessage withParams10(String pattern, Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9) {
      Object[] params = this.reusableArray;
      params[0] = p0;
      params[1] = p1;
      params[2] = p2;
      params[3] = p3;
      params[4] = p4;
      params[5] = p5;
      params[6] = p6;
      params[7] = p7;
      params[8] = p8;
      params[9] = p9;
      this.initialize(pattern, 10, params);
      return this;
   }

   public final ReusableMessage withParams2(String pattern, Object p0, Object p1) {
      Object[] params = this.reusableArray;
      params[0] = p0;
      params[1] = p1;
      this.initialize(pattern, 2, params);
      return this;
   }

   public final ReusableMessage withParams3(String pattern, Object p0, Object p1, Object p2) {
      Object[] params = this.reusableArray;
      params[0] = p0;
      params[1] = p1;
      params[2] = p2;
      this.initialize(pattern, 3, params);
      return this;
   }

   public final ReusableMessage withParams4(String pattern, Object p0, Object p1, Object p2, Object p3) {
      Object[] params = this.reusableArray;
      params[0] = p0;
      params[1] = p1;
      params[2] = p2;
      params[3] = p3;
      this.initialize(pattern, 4, params);
      return this;
   }

   public final ReusableMessage withParams5(String pattern, Object p0, Object p1, Object p2, Object p3, Object p4) {
      Object[] params = this.reusableArray;
      params[0] = p0;
      params[1] = p1;
      params[2] = p2;
      params[3] = p3;
      params[4] = p4;
      this.initialize(pattern, 5, params);
      return this;
   }

   public final ReusableMessage withParams6(String pattern, Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) {
      Object[] params = this.reusableArray;
      params[0] = p0;
      params[1] = p1;
      params[2] = p2;
      params[3] = p3;
      params[4] = p4;
      params[5] = p5;
      this.initialize(pattern, 6, params);
      return this;
   }

   public final ReusableMessage withParams7(String pattern, Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
      Object[] params = this.reusableArray;
      params[0] = p0;
      params[1] = p1;
      params[2] = p2;
      params[3] = p3;
      params[4] = p4;
      params[5] = p5;
      params[6] = p6;
      this.initialize(pattern, 7, params);
      return this;
   }

   public final ReusableMessage withParams8(String pattern, Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
      Object[] params = this.reusableArray;
      params[0] = p0;
      params[1] = p1;
      params[2] = p2;
      params[3] = p3;
      params[4] = p4;
      params[5] = p5;
      params[6] = p6;
      params[7] = p7;
      this.initialize(pattern, 8, params);
      return this;
   }

   public final ReusableMessage withParams9(String pattern, Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8) {
      Object[] params = this.reusableArray;
      params[0] = p0;
      params[1] = p1;
      params[2] = p2;
      params[3] = p3;
      params[4] = p4;
      params[5] = p5;
      params[6] = p6;
      params[7] = p7;
      params[8] = p8;
      this.initialize(pattern, 9, params);
      return this;
   }

   @Override
   public final String getFormattedMessage() {
      String formatted;
      try {
         // Formats into the shared builder to avoid allocating a new one on each call.
         this.formatTo(this.builder);
         formatted = this.builder.toString();
      } finally {
         // Runs in finally, so even after a formatting failure the builder is shrunk to its size
         // limit and emptied for the next call.
         StringBuilderUtils.trimToMaxSize(this.builder, LoggingLimits.MESSAGE_BUILDER_SIZE);
         this.builder.setLength(0);
      }

      return formatted;
   }

   @Override
   public final LogMessage toImmutableMessage() {
      // Copies the parameters so the immutable message does not share the reusable array. The
      // throwable is not passed, so null goes in its place.
      return new ParameterizedLogMessage(this.messagePattern, this.copyParameters(), null);
   }

   @Override
   public final String toString() {
      StringBuilder text = new StringBuilder();
      text = text.append("ReusableParameterizedMessage[messagePattern=");
      String pattern = this.messagePattern;
      text = text.append(pattern);
      text = text.append(", argCount=");
      int count = this.argCount;
      short shortCount = (short)count;
      text = text.append(shortCount);
      text = text.append(", throwableProvided=");
      Throwable provided = this.throwable;
      boolean hasThrowable;
      if (provided != null) {
         hasThrowable = true;
      } else {
         hasThrowable = false;
      }

      text = text.append(hasThrowable);
      text.append(']');
      return text.toString();
   }

   @Override
   public final short getParameterCount() {
      return (short)this.argCount;
   }
}
