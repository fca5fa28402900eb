/*
 * Holds one static PairSource built from six short string keys.
 */
package unnamed;

public abstract class SerialKeys {
   public static final PairSource keys = PairSource.of("s", "e", "o", "nm", "m", "hd");
}
