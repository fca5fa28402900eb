/*
 * Copies the first and second values of a PairSource and casts each to PairValue. A value of
 * another type throws ClassCastException.
 */
package unnamed;

public final class ViewPair {
   public final PairValue first;
   public final PairValue second;

   public ViewPair(PairSource pair) {
      this.first = (PairValue) pair.first;
      this.second = (PairValue) pair.second;
   }
}
