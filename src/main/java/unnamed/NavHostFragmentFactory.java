/*
 * Builds a NavHostFragment whose argument bundle carries an optional graph id and optional
 * start-destination arguments.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

public final class NavHostFragmentFactory {
    public static NavHostFragment create(int graphId, Bundle startDestinationArgs) {
        // The bundle is created only when needed. For example, create(0, null) returns a fragment
        // with no arguments set, while a non-zero id or a non-null bundle adds only its own key.
        Bundle args = null;
        if(graphId != 0) {
            args = new Bundle();
            args.putInt("android-support-nav:fragment:graphId", graphId);
        }

        if(startDestinationArgs != null) {
            if(args == null) {
                args = new Bundle();
            }
            ((Bundle)args).putBundle("android-support-nav:fragment:startDestinationArgs", startDestinationArgs);
        }

        NavHostFragment fragment = new NavHostFragment();
        if(args != null) {
            fragment.setArguments(((Bundle)args));
        }

        return fragment;
    }
}
