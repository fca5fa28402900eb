package unnamed;

public abstract class UriCharTable {
   public static final int DEFAULT_VALUE;

   // Builds a lookup table of the characters allowed unescaped; the table itself is not kept.
   static {
      DEFAULT_VALUE = 0;
      char[] chars = "-._~!$'()*&@:abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
      int index = 0;
      int maxChar = -1;

      int length;
      for(length = chars.length; index < length; ++index) {
         char current = chars[index];
         int larger = Math.max(current, maxChar);
         maxChar = larger;
      }

      // Sized by the largest listed character, so every index is in range. '~' is 126, which gives
      // a table of 127 entries.
      boolean[] allowed = new boolean[maxChar + 1];

      for(index = 0; index < chars.length; ++index) {
         char current = chars[index];
         allowed[current] = true;
      }
   }
}
