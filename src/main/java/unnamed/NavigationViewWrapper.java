/*
 * Adapts a Material NavigationView to the NavigationHost interface by holding a reference to it.
 */
package unnamed;

import com.google.android.material.navigation.NavigationView;

public final class NavigationViewWrapper implements NavigationHost {
    public final NavigationView navigationView;

    public NavigationViewWrapper(NavigationView navigationView) {
        this.navigationView = navigationView;
    }
}
