/*
 * Closes the held resource when notified that an image closed; the notifying image itself is
 * ignored.
 */
package unnamed;

import androidx.camera.core.ImageProcessingUtil;

public final class ResourceCloser implements ImageCloseListener {
    public final int kind;
    public final ImageResource resource;

    /**
     * The owner argument is not stored; only resource and kind are kept.
     */
    public ResourceCloser(ImageResource owner, ImageResource resource, int i) {
        this.kind = i;
        this.resource = resource;
    }

    @Override // unnamed.ImageCloseListener
    public final void onImageClosed(ClosedImage closedImage) {
        switch (this.kind) {
            case 0:
                int i = ImageProcessingUtil.a;
                ImageResource current = this.resource;
                // Kind 0 tolerates a null resource, while every other kind closes it
                // unconditionally and throws NullPointerException on null.
                if (current != null) {
                    current.close();
                }
                return;
            default:
                int i2 = ImageProcessingUtil.a;
                this.resource.close();
                return;
        }
    }
}
