/*
 * Records a use case's session config, use-case config, stream spec and capture types, all fixed
 * at construction. The attached and active flags start false and are the only mutable state.
 * toString prints every field with "m"-prefixed labels.
 */
package unnamed;

import java.util.List;

public final class UseCaseAttachInfo {
    public final SessionConfig sessionConfig;
    public final UseCaseConfig useCaseConfig;
    public final StreamSpec streamSpec;
    public final List captureTypes;
    /**
     * Public and non-final, so callers set these flags directly.
     */
    public boolean attached = false;
    public boolean active = false;

    public UseCaseAttachInfo(SessionConfig sessionConfig, UseCaseConfig useCaseConfig, StreamSpec streamSpec, List list) {
        this.sessionConfig = sessionConfig;
        this.useCaseConfig = useCaseConfig;
        this.streamSpec = streamSpec;
        this.captureTypes = list;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UseCaseAttachInfo{mSessionConfig=");
        sb.append(this.sessionConfig);
        sb.append(", mUseCaseConfig=");
        sb.append(this.useCaseConfig);
        sb.append(", mStreamSpec=");
        sb.append(this.streamSpec);
        sb.append(", mCaptureTypes=");
        sb.append(this.captureTypes);
        sb.append(", mAttached=");
        sb.append(this.attached);
        sb.append(", mActive=");
        // Hands the final active value and the closing brace to ChecksumLogFormatter.p.
        return ChecksumLogFormatter.p(sb, this.active, '}');
    }
}
