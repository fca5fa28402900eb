/*
 * Builder contract: pass the Activity, then call build to obtain an AppComponent.
 */
package unnamed;

import android.app.Activity;

public interface ComponentBuilder {
    ComponentBuilder activity(Activity activity);

    AppComponent build();
}
