/*
 * Adapts a platform Image to the FrameImage interface. Planes are wrapped once at construction,
 * while size, format and close go straight to the image.
 */
package unnamed;

import android.graphics.Matrix;
import android.media.Image;

public final class ImageWrapper implements FrameImage {
    public final FrameInfo imageInfo;
    public final Image image;
    public final PlaneWrapper[] planes;

    public ImageWrapper(Image image) {
        int i = 0;

        this.image = image;
        Image.Plane[] planeArray = image.getPlanes();
        // A null plane array becomes an empty one, so getPlanes never returns null.
        if (planeArray != null) {
            planes = new PlaneWrapper[planeArray.length];
            while (i < planeArray.length) {
                planes[i] = new PlaneWrapper(planeArray[i]);
                i += 1;
            }
        }
        else {
            this.planes = new PlaneWrapper[0];
        }

        TimeStamp timeStamp = TimeStamp.EMPTY;
        long imageTimeStamp = this.image.getTimestamp();
        Matrix matrix = new Matrix();

        // Frame info pairs the image's own timestamp with TimeStamp.EMPTY and a fresh identity
        // Matrix.
        this.imageInfo = new FrameInfo(timeStamp, imageTimeStamp, 0, matrix, 0);
    }

    @Override
    public final TimestampedSource getImageInfo() {
        return this.imageInfo;
    }

    @Override
    public final ImagePlane[] getPlanes() {
        return this.planes;
    }

    @Override
    public final int getHeight() {
        return this.image.getHeight();
    }

    @Override
    public final int getWidth() {
        return this.image.getWidth();
    }

    @Override
    public final int getFormat() {
        return this.image.getFormat();
    }

    @Override
    public final void close() {
        // Close goes to the wrapped image; the wrapper still keeps its plane array and frame info.
        this.image.close();
    }
}
