/*
 * Mutable holder for a surface holder and a surface texture, both null until assigned.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public final class SurfaceBinding {
    public SurfaceHolder surfaceHolder;
    public SurfaceTexture surfaceTexture;
}
