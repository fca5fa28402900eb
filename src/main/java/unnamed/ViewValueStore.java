/*
 * Stores, for each view, a map from string keys to float arrays.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

public final class ViewValueStore {
    public final HashMap viewValues = new HashMap<>();

    /**
     * Only the first element of a stored array is used. A missing view, missing key, null array or
     * empty array all return NaN, so callers must check with Float.isNaN, not ==.
     */
    public final float getFloat(View view, String key) {
        float result;
        if (viewValues.containsKey(view)) {
            HashMap values = (HashMap) viewValues.get(view);
            if (values != null && values.containsKey(key)) {
                float[] stored = (float[]) values.get(key);
                if (stored != null && stored.length > 0) {
                    result = stored[0];
                } else {
                    result = Float.NaN;
                }

                return result;
            }
        }

        return Float.NaN;
    }
}
