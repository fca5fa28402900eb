/*
 * Abstract source of Views looked up by index, with a readiness check.
 */
package unnamed;

import android.view.View;

public abstract class ViewSource {

    public abstract View viewAt(int index);

    public abstract boolean isReady();
}
