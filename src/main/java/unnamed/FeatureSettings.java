/*
 * Holds an immutable set of capture options, such as mode, bit depth, stabilization, HDR, high
 * speed and a target frame-rate range, as a value object. Equality, hashing and the text form all
 * cover the same ten fields, so instances built from equal arguments are interchangeable as map
 * keys.
 */
package unnamed;

import android.util.Range;

public final class FeatureSettings {
   public final int  cameraMode;
   public final boolean  hasVideoCapture;
   public final int  requiredMaxBitDepth;
   public final boolean  previewStabilizationOn;
   public final boolean  ultraHdrOn;
   public final boolean  highSpeedOn;
   public final boolean  featureComboInvocation;
   public final boolean  requiresFeatureComboQuery;
   public final Range targetFpsRange;
   public final boolean  strictFpsRequired;

    public FeatureSettings(int getCameraMode, boolean videoCapture, int getRequiredMaxBitDepth, boolean isPreviewStabilizationOn, boolean isUltraHdrOn, boolean isHighSpeedOn, boolean isFeatureComboInvocation, boolean requiresFeatureComboQuery, Range getTargetFpsRange, boolean isStrictFpsRequired) {
        this.cameraMode = getCameraMode;
        this.hasVideoCapture = videoCapture;
        this.requiredMaxBitDepth = getRequiredMaxBitDepth;
        this.previewStabilizationOn = isPreviewStabilizationOn;
        this.ultraHdrOn = isUltraHdrOn;
        this.highSpeedOn = isHighSpeedOn;
        this.featureComboInvocation = isFeatureComboInvocation;
        this.requiresFeatureComboQuery = requiresFeatureComboQuery;
        // The range is the only reference field and must not be null; if throwNullPointer returns
        // instead of throwing, throw null still raises a NullPointerException, so no instance ever
        // holds a null range.
        if (getTargetFpsRange == null) {
            ListenerErrorHelper.INSTANCE.throwNullPointer("Null getTargetFpsRange");
            throw null;
        }
        this.targetFpsRange = getTargetFpsRange;
        this.strictFpsRequired = isStrictFpsRequired;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; otherwise the object must be a FeatureSettings with
        // all ten fields equal, the range compared with equals and the rest with ==.
        if (obj != this) {
            if (obj instanceof FeatureSettings) {
                FeatureSettings featureSettings = (FeatureSettings) obj;
                if (this.cameraMode == featureSettings.cameraMode && this.hasVideoCapture == featureSettings.hasVideoCapture && this.requiredMaxBitDepth == featureSettings.requiredMaxBitDepth && this.previewStabilizationOn == featureSettings.previewStabilizationOn && this.ultraHdrOn == featureSettings.ultraHdrOn && this.highSpeedOn == featureSettings.highSpeedOn && this.featureComboInvocation == featureSettings.featureComboInvocation && this.requiresFeatureComboQuery == featureSettings.requiresFeatureComboQuery && this.targetFpsRange.equals(featureSettings.targetFpsRange) && this.strictFpsRequired == featureSettings.strictFpsRequired) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order: each step multiplies by 1000003 and XORs in the
        // next field, booleans as 1231 or 1237 and the range by its own hash, with int overflow
        // wrapping. For cameraMode 1 the first term is 1 ^ 1000003 = 1000002.
        return ((((((((((((((((((this.cameraMode ^ 1000003) * 1000003) ^ (this.hasVideoCapture ? 1231 : 1237)) * 1000003) ^ this.requiredMaxBitDepth) * 1000003) ^ (this.previewStabilizationOn ? 1231 : 1237)) * 1000003) ^ (this.ultraHdrOn ? 1231 : 1237)) * 1000003) ^ (this.highSpeedOn ? 1231 : 1237)) * 1000003) ^ (this.featureComboInvocation ? 1231 : 1237)) * 1000003) ^ (this.requiresFeatureComboQuery ? 1231 : 1237)) * 1000003) ^ this.targetFpsRange.hashCode()) * 1000003) ^ (this.strictFpsRequired ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Labels keep getter-style names such as getCameraMode rather than the field names; the
        // final helper call appends the last flag and the closing brace.
        StringBuilder sb = new StringBuilder("FeatureSettings{getCameraMode=");
        sb.append(this.cameraMode);
        sb.append(", hasVideoCapture=");
        sb.append(this.hasVideoCapture);
        sb.append(", getRequiredMaxBitDepth=");
        sb.append(this.requiredMaxBitDepth);
        sb.append(", isPreviewStabilizationOn=");
        sb.append(this.previewStabilizationOn);
        sb.append(", isUltraHdrOn=");
        sb.append(this.ultraHdrOn);
        sb.append(", isHighSpeedOn=");
        sb.append(this.highSpeedOn);
        sb.append(", isFeatureComboInvocation=");
        sb.append(this.featureComboInvocation);
        sb.append(", requiresFeatureComboQuery=");
        sb.append(this.requiresFeatureComboQuery);
        sb.append(", getTargetFpsRange=");
        sb.append(this.targetFpsRange);
        sb.append(", isStrictFpsRequired=");
        return StaticHelpers.appendBoolean("}", sb, this.strictFpsRequired);
    }
}
