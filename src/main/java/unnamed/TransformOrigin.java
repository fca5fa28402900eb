/*
 * Value wrapper over a single long that packs two floats. Equality, hashing and text output depend
 * only on that long.
 */
package unnamed;

public final class TransformOrigin {
   /**
    * The origin packing 0.5 on both axes.
    */
   public static final long CENTER = Material.packFloats(0.5F, 0.5F);
   public static final int UNSPECIFIED = 0;
   public final long packedValue;

   public static final boolean areEqual(long first, long second) {
      boolean equal;
      if (first == second) {
         equal = true;
      } else {
         equal = false;
      }

      return equal;
   }

   public static String describe(long packedValue) {
      StringBuilder builder = new StringBuilder("TransformOrigin(packedValue=");
      // Prints the raw packed long, not the two unpacked floats.
      builder.append(packedValue);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public boolean equals(Object other) {
      boolean equal;
      if (other instanceof TransformOrigin && this.packedValue == ((TransformOrigin) other).packedValue) {
         equal = true;
      } else {
         equal = false;
      }

      return equal;
   }

   @Override
   public int hashCode() {
      return Long.hashCode(this.packedValue);
   }

   @Override
   public String toString() {
      return describe(this.packedValue);
   }

   public TransformOrigin(long packedValue) {
      this.packedValue = packedValue;
   }
}
