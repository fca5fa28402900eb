/*
 * Holds a camera quirk fetched from QuirkRegistry.INSTANCE at each construction, plus two shared
 * constants: a 320 by 240 default size and a SizeSetting built with false.
 */
package unnamed;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.RepeatingStreamConstraintForVideoRecordingQuirk;

public final class VideoSizeConfig {
    public final RepeatingStreamConstraintForVideoRecordingQuirk videoRecordingQuirk = (RepeatingStreamConstraintForVideoRecordingQuirk) QuirkRegistry.INSTANCE.getQuirk(RepeatingStreamConstraintForVideoRecordingQuirk.class);
    public static final Size DEFAULT_SIZE = new Size(320, 240);
    public static final SizeSetting DISABLED = new SizeSetting(false);

}
