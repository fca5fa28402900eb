/*
 * Receiver for text; taking a CharSequence lets callers pass a String or any other text type.
 */
package unnamed;

public interface TextValueSink {
   void setValue(CharSequence value);
}
