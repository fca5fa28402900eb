/*
 * Interface for objects that return a byte array for a requested size.
 */
package unnamed;

public interface ByteSource {
  public byte[] readBytes(int fullSizeNeeded);
}
