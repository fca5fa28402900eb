/*
 * Iterable over a stream source that refuses iteration until a written length is known; each
 * iterator starts at offset 0 with the current writtenLength.
 */
package unnamed;

import java.util.Iterator;

public final class BufferedStreamIterable implements Iterable {
   public int writtenLength;
   public final StreamSource source;
   public StreamChunk currentChunk;

   public BufferedStreamIterable(StreamSource source) {
      this.source = source;
      // -2 marks a stream that has not been written yet
      this.writtenLength = -2;
   }

   public BufferedStreamIterable(StreamSource source, int writtenLength) {
      this.source = source;
      this.writtenLength = writtenLength;
   }

   @Override
   public final Iterator iterator() {
      int length = this.writtenLength;
      // The -2 sentinel means nothing has been written, so iterating reports an illegal state; the
      // null return is reached only if that helper call returns.
      if (length != -2) {
         return new StreamIterator(this, length, 0);
      } else {
         ListenerErrorHelper.INSTANCE.throwIllegalState("Can't read from a new stream before it has been written to");
         return null;
      }
   }
}
