/*
 * Holds two capture flags derived from a camera's quirks. NONE and ALL are preset combinations.
 * The quirk-based constructor chooses its derivation by kind. For kind 3, the first flag is set
 * when any CaptureIntentPreviewQuirk reports a workaround through the preview capture intent, and
 * the second flag reflects ImageCaptureFailedForVideoSnapshotQuirk. For every other kind, the
 * first flag reflects ImageCaptureFailWithAutoFlashQuirk in the given quirks. The second flag
 * reflects whether the global device quirks hold the auto-flash crash quirk.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import java.util.Iterator;

public final class ImageCaptureQuirks {
    public static final ImageCaptureQuirks NONE = new ImageCaptureQuirks(false, false);
    public static final ImageCaptureQuirks ALL = new ImageCaptureQuirks(true, true);
    public final boolean imageCaptureFailsWithAutoFlash;
    public final boolean videoSnapshotFails;

    public ImageCaptureQuirks(boolean imageCaptureFailsWithAutoFlash, boolean videoSnapshotFails) {
        this.imageCaptureFailsWithAutoFlash = imageCaptureFailsWithAutoFlash;
        this.videoSnapshotFails = videoSnapshotFails;
    }

    public ImageCaptureQuirks(CameraQuirks quirks, int kind) {
        switch (kind) {
            case 3:
                Iterator iterator = quirks.getAll(CaptureIntentPreviewQuirk.class).iterator();

                CaptureIntentPreviewQuirk quirk;
                // Stops at the first quirk reporting the workaround; with no such quirk, including
                // an empty list, the first flag stays false.
                do {
                    if (!iterator.hasNext()) {
                        this.imageCaptureFailsWithAutoFlash = false;
                        this.videoSnapshotFails = quirks.contains(ImageCaptureFailedForVideoSnapshotQuirk.class);
                        return;
                    }

                    quirk = (CaptureIntentPreviewQuirk) iterator.next();
                } while (!quirk.workaroundByCaptureIntentPreview());

                this.imageCaptureFailsWithAutoFlash = true;
                this.videoSnapshotFails = quirks.contains(ImageCaptureFailedForVideoSnapshotQuirk.class);
                return;
        }


        this.imageCaptureFailsWithAutoFlash = quirks.contains(ImageCaptureFailWithAutoFlashQuirk.class);
        this.videoSnapshotFails = DeviceQuirks.quirks.get(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null;
    }
}
