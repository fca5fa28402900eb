/*
 * Base for screens that hold one fragment at a time in R.id.fragment_container. It inflates a
 * shared layout and applies the main theme. Its helpers pass that container id to the base
 * activity's fragment methods. Window focus changes are handed on to the current fragment when it
 * implements FragmentOnFocusListenable.
 */
package ru.cytatix.ckey.sdk.v1;

import android.view.View;

import androidx.fragment.app.Fragment;

import ru.cytatix.ckey.sdk.v1.utils.FragmentOnFocusListenable;

abstract class __ui_activities_SingleFragmentActivity<VIEW_MODEL extends __ui_viewmodels_ViewModel> extends __ui_activities_Activity<VIEW_MODEL> {
    public __ui_activities_SingleFragmentActivity() {}

    public Fragment getCurrentFragment() {
        return getCurrentFragment(R.id.fragment_container);
    }

    @Override
    public View onCreateActivity() {
        View view = getLayoutInflater().inflate(R.layout.ckey_activity_single_fragment, null, false);
        Appearance appearance = CKey.getAppearance();
        if (appearance != null) {
            appearance.applyTheme(view, appearance.views.main);
        }
        setContentView(view);
        return view;
    }

    public void removeCurrentFragment() {
        removeCurrentFragment(R.id.fragment_container);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the fragment currently in the container is told of the change. Other fragments get
        // no focus events from here.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof FragmentOnFocusListenable) {
            ((FragmentOnFocusListenable) fragment).onWindowFocusChanged(hasFocus);
        }
    }

    public void showFragment(__ui_fragments_Fragment<?> fragment) {
        // The two show methods differ only in the flag passed to the base showFragment: true here,
        // and false in showFragmentAboveExisting.
        showFragment(fragment, R.id.fragment_container, true);
    }

    public void showFragmentAboveExisting(__ui_fragments_Fragment<?> fragment) {
        showFragment(fragment, R.id.fragment_container, false);
    }
}
