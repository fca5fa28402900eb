/*
 * Chooses one of three actions by kind whenever a value arrives. Kind 0 releases the held Surface
 * and then its SurfaceTexture. Kind 1 hands target, argument and the event to
 * DefaultSurfaceProcessor, and any other kind hands them to DualSurfaceProcessor.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;

/**
 * Потребитель, выбираемый по kind: освобождает Surface и SurfaceTexture
 * либо передаёт событие в DefaultSurfaceProcessor или DualSurfaceProcessor.
 */
public final class SurfaceConsumer
        implements ValueConsumer {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SurfaceConsumer(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                Surface surface = (Surface) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                // The cast makes kind 0 throw ClassCastException for anything but a SurfaceResult,
                // before either release runs.
                SurfaceResult result = (SurfaceResult) obj;
                // The Surface is released first, then the texture held in argument.
                surface.release();
                surfaceTexture.release();
                break;
            case 1:
                DefaultSurfaceProcessor.g((DefaultSurfaceProcessor) target, (ProcessorOutput) argument, (ProcessorOutputEvent) obj);
                break;
            default:
                DualSurfaceProcessor.e((DualSurfaceProcessor) target, (ProcessorOutput) argument, (ProcessorOutputEvent) obj);
                break;
        }
    }
}
