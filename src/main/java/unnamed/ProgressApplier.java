/*
 * Applies a converted progress value to a view. A MotionLayout is given it through setProgress
 * directly, and any other view is tried through a reflective lookup of a public setProgress(float)
 * method.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProgressApplier extends ProgressBase {
    public boolean fallbackFailed;

    @Override
    public final void applyProgress(float f, View view) {
        if (view instanceof MotionLayout) {
            ((MotionLayout) view).setProgress(convert(f));
            return;
        }
        // After one lookup fails with NoSuchMethodException, fallbackFailed stays true and later
        // calls skip reflection for every view class, not only the one that failed.
        if (!this.fallbackFailed) {
            Method method = null;
            try {
                method = view.getClass().getMethod("setProgress", Float.TYPE);
            } catch (NoSuchMethodException unused) {
                this.fallbackFailed = true;
            }
            if (method != null) {
                try {
                    // Errors from access or from inside the invoked method are swallowed, so a
                    // failing setter leaves the view unchanged without reporting anything.
                    method.invoke(view, Float.valueOf(convert(f)));
                } catch (IllegalAccessException | InvocationTargetException unused2) {
                }
            }
        }
    }
}
