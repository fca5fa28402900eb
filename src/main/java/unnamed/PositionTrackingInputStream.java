/*
 * Input stream wrapper that counts the bytes consumed through array reads and keeps that count in
 * step with mark and reset. It also reads fixed-size integers, turning I/O errors and short reads
 * into illegal-state failures instead of checked exceptions.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PositionTrackingInputStream extends FilterInputStream {
   public int markedPosition = -1;
   public int position = 0;

   public PositionTrackingInputStream(InputStream stream) {
      // A stream without mark support is wrapped in an 8096-byte BufferedInputStream, so mark and
      // reset work.
      super(!stream.markSupported() ? new BufferedInputStream(stream, 8096) : stream);
   }

   @Override
   public int available() {
      try {
         return super.available();
      } catch (IOException ex) {
         ExceptionThrower.throwIllegalState(ex);
         return 0;
      }
   }

   /**
    * Passes when expected is 0; otherwise a result of -1, or any count other than expected, fails,
    * for example 3 bytes of 4.
    */
   public static void requireFullRead(int read, int expected) {
      if ((expected != 0)
         && ((read == -1)
            || (read != expected))) {
         ListenerErrorHelper.INSTANCE.throwIllegalState("Unexpected end-of-file");
      }
   }

   public final long readUnsignedInt() {
      // Masks to the low 32 bits, so a read value of -1 becomes 4294967295.
      return readInt() & 0xFFFFFFFFL;
   }

   public final int readShort() {
      var buf = new byte[2];
      try {
         var read = read(buf);
         requireFullRead(read, 2);
      } catch (IOException ex) {
         ExceptionThrower.throwIllegalState(ex);
         return 0;
      }
      return ByteReader.readShort(0, buf);
   }

   @Override
   public synchronized void mark(int readAheadLimit) {
      super.mark(readAheadLimit);
      this.markedPosition = this.position;
   }

   @Override
   public int read(byte[] buf, int o, int len) throws IOException {
      int count = super.read(buf, o, len);
      // Max with 0 keeps an end-of-stream result of -1 from lowering position.
      this.position += Math.max(0, count);
      return count;
   }

   public final void readFully(byte[] buf) {
      int total = buf.length, remain;
      try {
         // Loops because a single read may return fewer bytes than asked; it stops early at end of
         // stream and lets requireFullRead fail.
         for (remain = total; remain > 0;) {
            var l = read(buf, total - remain, remain);
            if (-1 == l) break;
            remain -= l;
         }
         requireFullRead(total - remain, total);
      } catch (IOException ex) {
         ExceptionThrower.throwIllegalState(ex);
      }
   }

   public final int readInt() {
      byte[] buf = new byte[4];
      try {
         // A single read call is made, so getting fewer than 4 bytes from it fails.
         var read = read(buf);
         requireFullRead(read, 4);
      } catch (IOException ex) {
         ExceptionThrower.throwIllegalState(ex);
         return 0;
      }
      return ByteReader.readInt(buf, 0);
   }

   @Override
   public synchronized void reset() throws IOException {
      super.reset();
      // Position is restored only after a recorded mark and the mark is then cleared, so a later
      // reset without a new mark leaves position alone.
      if (this.markedPosition > -1) {
         this.position = this.markedPosition;
         this.markedPosition = -1;
      }
   }
}
