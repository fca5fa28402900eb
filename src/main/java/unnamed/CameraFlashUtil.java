/*
 * Chooses a camera flash mode from the parameters' supported list and sets it only when it differs
 * from the current mode. findFirstSupported returns the first target in argument order that the
 * list contains, or null when the list is null or nothing matches.
 */
package unnamed;

import android.hardware.Camera;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public abstract class CameraFlashUtil {
    public static final int NOT_FOUND;

    public CameraFlashUtil() {
    }

    public static String findFirstSupported(List supportedFlashModes, String... targets) {
        Arrays.toString(targets);
        Objects.toString(supportedFlashModes);
        if (supportedFlashModes != null) {
            for (String target : targets) {
                if (supportedFlashModes.contains(target)) {
                    return target;
                }
            }
        }

        return null;
    }

    public static void setFlashModeIfSupported(Camera.Parameters parameters, boolean enabled) {
        List supportedFlashModes = parameters.getSupportedFlashModes();
        String flashMode;
        if (enabled) {
            // "torch" is preferred over "on"; if neither is supported, the flash mode is left
            // unchanged.
            flashMode = findFirstSupported(supportedFlashModes, "torch", "on");
        } else {
            flashMode = findFirstSupported(supportedFlashModes, "off");
        }

        if (flashMode != null) {
            // Skips the set call when the mode is already active.
            if (!flashMode.equals(parameters.getFlashMode())) {
                parameters.setFlashMode(flashMode);
            }
        }
    }

    static {
        NOT_FOUND = 0;
        Pattern.compile(";");
    }
}
