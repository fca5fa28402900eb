/*
 * Holds raw image bytes with their stored resolution, a separate output width and height, and a
 * mutable inversion flag and clip rectangle.
 */
package unnamed;

import android.graphics.Rect;

public final class ImageFrame {
   public final RawImageBuffer buffer;
   public final int height;
   public final int width;
   public boolean inverted;
   public Rect clipRect;

   public ImageFrame(byte[] data, int dataWidth, int dataHeight, int width, int height) {
      this.buffer = new RawImageBuffer(data, dataWidth, dataHeight);
      this.height = height;
      this.width = width;
      int pixelCount = dataWidth * dataHeight;
      // Rejects buffers smaller than dataWidth times dataHeight bytes, e.g. 640x480 needs at least
      // 307200; larger buffers pass.
      if (pixelCount > data.length) {
         StringBuilder message = StaticHelpers.buildIndexedString(dataWidth, dataHeight, "Image data does not match the resolution. ", "x", " > ");
         ErrorHelpers.failWithValue(data.length, message);
         throw null;
      }
   }
}
