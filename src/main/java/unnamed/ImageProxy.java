/*
 * Read-only view of one image: planes, format, size and metadata; closeable.
 */
package unnamed;

public interface ImageProxy extends AutoCloseable
{
    ImagePlane[] getPlanes();
    
    int getFormat();
    
    int getHeight();
    
    int getWidth();

    TimestampedSource getImageInfo();
}
