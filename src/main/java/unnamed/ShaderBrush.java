/*
 * Brush that creates its shader from a draw size and caches it in a holder, together with the size
 * it was made for. applyTo rebuilds the shader only when the size changes or nothing is cached. It
 * then pushes color, shader and alpha onto the paint, skipping each setter whose current value
 * already matches.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

public abstract class ShaderBrush extends Brush {
    // 9205357640488583168L is the packed value of an unspecified size
    public long cachedSize = 9205357640488583168L;
    public NumberedItem cachedShader;

    public abstract Shader createShader(long size);

    @Override
    public void applyTo(final float alpha, final long size, final DrawScope drawscope) {
        var s = cachedShader;
        if (s == null || !Sizes.isSame(cachedSize, size)) {
            // An empty size drops the cache, so the paint's shader is then cleared to null.
            if (Sizes.isEmpty(size)) {
                s = null; 
                cachedShader = null;
                cachedSize = 9205357640488583168L; 
            } else {
                if ((s = cachedShader) == null) {
                    // The holder object is reused across sizes, and only its value is replaced.
                    cachedShader = s = new NumberedItem(22, false);
                }
                s.value = createShader(size);
                cachedShader = s;
                cachedSize = size; 
            }
        }

        final var sq = (Paint2) drawscope;
        final var p = (Paint) sq.nativePaint;
        if (!ColorAlphaUtil.same(ColorConversions.fromArgb(p.getColor()), ColorAlphaUtil.defaultColor)) sq.setColor(ColorAlphaUtil.defaultColor);
        if (!Objects2.areEqual((Shader) sq.shader, (s != null) ?  (Shader) s.value : null)) sq.setShader((s != null) ?  (Shader) s.value : null);
        // The paint stores alpha as 0–255, so it is divided by 255 before comparing with the 0–1
        // alpha argument.
        if ((((Paint) sq.nativePaint).getAlpha() / 255.0f) != alpha) sq.setAlpha(alpha);
    }
}
