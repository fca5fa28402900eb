/*
 * Base for the SDK's screens, tying a typed view model to an activity and its dialogs and
 * fragments. onCreate checks that a CKey instance exists, builds the subclass view and tints the
 * system bars from CKey.getAppearance(). It sends back presses to the view model and initializes
 * the view model only once per ViewModelProvider instance. The view model's state LiveData drives
 * the screen: the codes -1, -2 and -3 finish the activity or show or hide a loader dialog, and any
 * other code goes to the subclass. Its message LiveData opens a message dialog, and showFragment
 * and removeCurrentFragment swap fragments inside a container view.
 */
package ru.cytatix.ckey.sdk.v1;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import ru.cytatix.ckey.sdk.v1.utils.Error;

/**
 * Subclasses supply the content view, the view model class and the handling of their own state
 * codes; all else in the lifecycle is handled here.
 */
abstract class __ui_activities_Activity<VIEW_MODEL extends __ui_viewmodels_ViewModel> extends AppCompatActivity {

    private static final String TAG = "Activity";
    private static final String DIALOG_LOADER_FRAGMENT_TAG = "dialog_loader_fragment_tag";
    private static final String DIALOG_MESSAGE_FRAGMENT_TAG = "dialog_message_fragment_tag";

    protected FragmentManager mFragmentManager;

    /**
     * Request code that requestPermission passes, so a subclass can match it in its permission
     * result callback.
     */
    protected static final int REQUEST_PERMISSIONS = 100;

    protected VIEW_MODEL mViewModel;

    /**
     * These heights are written only by the inset listener, which is set only above TIRAMISU; on
     * older systems both stay 0.
     */
    public int heightStatusBar;
    public int heightNavBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The security warnings activity is exempt so it can open without a CKey instance; the
        // early return also skips the view, the bar colors and the view model, so mViewModel stays
        // null.
        if (CKey.getInstance() == null && !(this instanceof __ui_activities_SecurityWarningsActivity)) {
            _LogSystem.e(TAG, "__ui_Coordinator instance is lost");
            finish();
            return;
        }
        disableRotationForPhone();
        // The subclass view is built first because setColorsForBars attaches the inset listener to
        // it; when insets arrive its layout params must be MarginLayoutParams, as the listener
        // casts them.
        View customView = onCreateActivity();
        // Every extra is logged by key with its runtime type; a failure while reading the extras
        // is only logged and creation goes on.
        try {
            if (getIntent() != null) {
                _LogSystem.d(TAG, "Activity is passed the intent: ");
                Bundle intentBundle = getIntent().getExtras();
                if (intentBundle != null) {
                    for (String key : intentBundle.keySet()) {
                        Object value = intentBundle.get(key);
                        _LogSystem.d(TAG, "" + key + ": " +
                                (value == null ? "null" : "[" + value.getClass().getSimpleName() + "] " + value));
                    }
                }
            }
        } catch (Exception e) {
            _LogSystem.e(TAG, "Unexpected exception (while checking if the activity was passed any intent)", e);
        }
        mFragmentManager = getSupportFragmentManager();
        setColorsForBars(customView);
        getOnBackPressedDispatcher().addCallback(getBackPressedCallback());
        // ViewModelProvider returns the same instance when the activity is recreated, for example
        // after a configuration change, so isInitialized keeps initialize from running a second
        // time.
        mViewModel = new ViewModelProvider(this).get(getViewModelClass());
        if (!mViewModel.isInitialized()) {
            _LogSystem.d(TAG, "Initializing new " + mViewModel.getClass().getSimpleName());
            Error initError = mViewModel.initialize(
                    getIntent()
            );
            // A type of 0 means success; any other type closes the view model with that error and
            // returns before the observers are attached, so this activity sees no state from it.
            if (initError.getType() != 0) {
                _LogSystem.e(TAG, "Initialization of " + getViewModelClass().getSimpleName() + " failed");
                mViewModel.closeWithError(initError);
                return;
            }
            mViewModel.setInitialized(true);
            // setInitialized comes before resolveNextState so a recreated activity takes the else
            // branch; the state set here reaches onStateChanged once the observer below becomes
            // active.
            mViewModel.resolveNextState();
        } else {
            _LogSystem.d(TAG, mViewModel.getClass().getSimpleName() + " already initialized");
        }
        // Both observers are bound to this activity's lifecycle, so they stop on destroy and a
        // recreated activity gets the latest values again.
        mViewModel.getState().observe(this, this::onStateChanged);
        mViewModel.getMessage().observe(this, this::onMessageReceived);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void disableRotationForPhone() {
        Resources res = getResources();
        // Portrait is locked only when this boolean resource is true; otherwise the requested
        // orientation is left as it is.
        if (res.getBoolean(R.bool.ckey_portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void setColorsForBars(View customView) {
        Appearance appearance = CKey.getAppearance();
        Window window = getWindow();
        if (window == null) {
            _LogSystem.w(TAG, "Window is null, cannot customize colors for bars");
            return;
        }
        if (appearance == null) {
            _LogSystem.w(TAG, "Appearance is null, cannot customize colors for bars");
            return;
        }
        // The security warnings activity takes the dialog variants of every bar color and light
        // flag; all other screens take the normal ones.
        boolean isDialog = this instanceof __ui_activities_SecurityWarningsActivity;
        int statusColorId = isDialog ?
                appearance.baseAppearance.statusBarColorForDialogs
                :
                appearance.baseAppearance.statusBarColor;
        int navColorId = isDialog ?
                appearance.baseAppearance.navigationBarColorForDialogs
                :
                appearance.baseAppearance.navigationBarColor;
        boolean isLightStatus = isDialog ?
                appearance.baseAppearance.isLightStatusBarForDialogs
                :
                appearance.baseAppearance.isLightStatusBar;
        boolean isLightNav = isDialog ?
                appearance.baseAppearance.isLightNavigationBarForDialogs
                :
                appearance.baseAppearance.isLightNavigationBar;
        try {
            // Each mask is passed both as the value and as the mask, so the value equals the mask
            // to set light bars and 0 to clear them.
            int statusBarAppearanceMask = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
            int navigationBarAppearanceMask = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
            // From Q onward, the system contrast enforcement on the bars is turned off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.setStatusBarContrastEnforced(false);
                window.setNavigationBarContrastEnforced(false);
            }
            // Only API 34 and above takes the edge-to-edge path; API 33 and below goes to the else
            // branch, which only sets colors and light flags.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                // The content is laid out edge-to-edge: system bar insets become margins and
                // colored views are placed under the status and navigation bars
                WindowCompat.setDecorFitsSystemWindows(window, false);
                OnApplyWindowInsetsListener listener = new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                        Insets statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                        heightStatusBar = statusBar.top;

                        Insets systemBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                        heightNavBar = systemBar.bottom;

                        // With no navigation bar reported, the bottom margin and bottom strip are
                        // dropped.
                        if (!__ui_dialogs_DialogFragment.hasNavBar(getResources())) {
                            heightNavBar = 0;
                        }

                        int orientation = getResources().getConfiguration().orientation;

                        // On a phone-sized screen in landscape the bottom inset is ignored; for
                        // example a 411dp-wide phone turned sideways gets heightNavBar 0, no
                        // bottom margin and no bottom strip.
                        if (getResources().getConfiguration().smallestScreenWidthDp < 600) {
                            if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                                heightNavBar = 0;
                            }
                        }

                        _LogSystem.d(TAG, "onApplyWindowInsets statusbar " + heightStatusBar + " navbar " + heightNavBar);
                        // The insets become margins on the content view, so a top inset of 63 px
                        // and a bottom inset of 126 px give topMargin 63 and bottomMargin 126,
                        // leaving those bands uncovered.
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        mlp.topMargin = heightStatusBar;
                        mlp.bottomMargin = heightNavBar;

                        view.setLayoutParams(mlp);

                        if (isDialog) {
                            int color = getResources().getColor(appearance.views.dialogs.backgroundColor,null);
                            view.setBackgroundColor(color);
                        }

                        // A color id of 0 means no status bar color is configured; otherwise a
                        // full-width strip of heightStatusBar pixels is pinned to the top to fill
                        // the band left by the top margin.
                        if(statusColorId != 0) {
                            View viewAddStat = new View(__ui_activities_Activity.this);
                            FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    heightStatusBar);
                            vlp.gravity = Gravity.TOP;

                            viewAddStat.setLayoutParams(vlp);
                            int primaryColor = getResources().getColor(statusColorId,null);
                            viewAddStat.setBackgroundColor(primaryColor);
                            addContentView(viewAddStat, viewAddStat.getLayoutParams());
                        }

                        // The bottom strip also needs a nonzero height, so it is skipped on the
                        // cases zeroed above.
                        if(navColorId != 0 && heightNavBar != 0) {
                            View viewAddStat = new View(__ui_activities_Activity.this);
                            FrameLayout.LayoutParams vlp2 = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    heightNavBar);
                            vlp2.gravity = Gravity.BOTTOM;

                            viewAddStat.setLayoutParams(vlp2);
                            int primaryColor = getResources().getColor(navColorId,null);
                            viewAddStat.setBackgroundColor(primaryColor);
                            addContentView(viewAddStat, viewAddStat.getLayoutParams());
                        }

                        new WindowInsetsControllerCompat(window, view).setAppearanceLightStatusBars(isLightStatus);
                        new WindowInsetsControllerCompat(window, view).setAppearanceLightNavigationBars(isLightNav);
                        // Returning CONSUMED keeps these insets from reaching the children of the
                        // content view.
                        return WindowInsetsCompat.CONSUMED;
                    }
                };
                ViewCompat.setOnApplyWindowInsetsListener(customView, listener);
                // Requests an inset pass so the listener runs for the view it was just attached
                // to.
                customView.requestApplyInsets();
                if(statusColorId != 0) {
                    window.setStatusBarColor(getResources().getColor(statusColorId,null));
                }
                if(navColorId != 0) {
                    window.setNavigationBarColor(getResources().getColor(navColorId,null));
                }

                // getInsetsController can return null, so the light flags are only set here when a
                // controller exists; the listener sets them again through
                // WindowInsetsControllerCompat.
                if(window.getInsetsController() != null) {
                    window.getInsetsController().setSystemBarsAppearance(
                            isLightStatus ? statusBarAppearanceMask : 0, statusBarAppearanceMask);
                    window.getInsetsController().setSystemBarsAppearance(
                            isLightNav ? navigationBarAppearanceMask : 0, navigationBarAppearanceMask);
                }
            } else {
                // Each bar is touched only when its color id is nonzero, so an unset color also
                // leaves that bar's light flag unchanged.
                if(statusColorId != 0) {
                    window.setStatusBarColor(getResources().getColor(statusColorId,null));
                    // From R on the insets controller sets the light flag; before R the flag is
                    // set or cleared in the decor view's system UI visibility, reading the current
                    // flags first so the others are kept.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        window.getInsetsController().setSystemBarsAppearance(isLightStatus ? statusBarAppearanceMask : 0, statusBarAppearanceMask);
                    } else {
                        View decorView = window.getDecorView();
                        int flags = decorView.getWindowSystemUiVisibility();
                        if (isLightStatus) {
                            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        } else {
                            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        }
                        decorView.setSystemUiVisibility(flags);
                    }
                }
                if(navColorId != 0) {
                    window.setNavigationBarColor(getResources().getColor(navColorId,null));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        window.getInsetsController().setSystemBarsAppearance(isLightNav ? navigationBarAppearanceMask : 0, navigationBarAppearanceMask);
                    } else {
                        View decorView = window.getDecorView();
                        int flags = decorView.getWindowSystemUiVisibility();
                        if (isLightNav) {
                            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                        } else {
                            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                        }
                        decorView.setSystemUiVisibility(flags);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, and the bars keep whatever state they had reached.
            _LogSystem.e(TAG, "Caught exception while adjusting status and navigation bars", e);
        }
    }

    public OnBackPressedCallback getBackPressedCallback() {
        // The callback is created enabled, so it takes every back press and hands it to the
        // overridable handleOnBackPressed instead of the default finish.
        return new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                __ui_activities_Activity.this.handleOnBackPressed();
            }
        };
    }

    /**
     * Runs before mFragmentManager and mViewModel are assigned, so both are still null inside it;
     * the returned view receives the inset margins.
     */
    public abstract View onCreateActivity();

    /**
     * Receives every state other than -1, -2 and -3, after the loader has been hidden.
     */
    public abstract void onViewModelStateReceived(int state);

    public abstract Class<VIEW_MODEL> getViewModelClass();

    /**
     * The default back action only interrupts the view model and does not finish the activity
     * here.
     */
    public void handleOnBackPressed() {
        _LogSystem.i(TAG, " -- " + "handleOnBackPressed()");
        mViewModel.interrupt();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button counts as back; true is returned for every item, so no item is
        // passed on to the default handling.
        if (item.getItemId() == android.R.id.home) {
            handleOnBackPressed();
        }
        return true;
    }

    public boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(String permission) {
        // Asks for a single permission with REQUEST_PERMISSIONS as the request code.
        requestPermissions(new String[] {permission}, REQUEST_PERMISSIONS);
    }

    private void onStateChanged(Integer state) {
        _LogSystem.d(TAG, "Observed state: " + state);
        if (state != null) {
            // Negative states are handled here, all others go to the subclass
            switch (state) {
                // -3 only hides the loader and the subclass is not told.
                case -3:
                    hideLoader();
                    break;
                case -2:
                    showLoader();
                    break;
                case -1:
                    finish();
                    // Zero animations close the activity with no exit transition.
                    overridePendingTransition(0, 0);
                    break;
                default:
                    // Any screen state hides a loader left on screen before the subclass handles
                    // it.
                    hideLoader();
                    onViewModelStateReceived(state);
            }
        }
    }

    private void onMessageReceived(__ui_Message message) {
        _LogSystem.d(TAG, "Observed message: " + message);
        // The message object itself is not handed on; a non-null value only triggers the dialog,
        // and a null one is ignored.
        if (message != null) {
            showMessage();
        }
    }

    public void showMessage() {
        // runOnUiThread lets callers on background threads show the dialog; on the main thread it
        // runs at once.
        runOnUiThread(this::showMessageDialog);
    }

    private void showMessageDialog() {
        // The tag lookup stops a second message dialog from stacking over one already shown.
        Fragment fragment = mFragmentManager.findFragmentByTag(DIALOG_MESSAGE_FRAGMENT_TAG);
        if (fragment instanceof __ui_dialogs_MessageDialogFragment) {
            _LogSystem.w(TAG, "Message dialog is already shown, quitting");
            return;
        }
        DialogFragment dialog = new __ui_dialogs_MessageDialogFragment();
        // Not cancelable, so back presses and outside taps do not close it.
        dialog.setCancelable(false);
        mFragmentManager.beginTransaction()
                .add(dialog, DIALOG_MESSAGE_FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    public void showLoader() {
        runOnUiThread(this::showLoaderDialog);
    }

    private void showLoaderDialog() {
        Fragment fragment = mFragmentManager.findFragmentByTag(DIALOG_LOADER_FRAGMENT_TAG);
        if (fragment instanceof __ui_dialogs_LoaderDialogFragment) {
            _LogSystem.w(TAG, "Loader dialog is already shown, quitting");
            return;
        }
        DialogFragment dialog = new __ui_dialogs_LoaderDialogFragment();
        // The loader can be cancelled, and both cancel and dismiss from its listener interrupt the
        // view model.
        dialog.setCancelable(true);
        ((__ui_dialogs_LoaderDialogFragment) dialog).setListener(new DialogInterface() {
            @Override
            public void cancel() {
                _LogSystem.d(TAG, "Cancelling loader dialog");
                mViewModel.interrupt();
            }

            @Override
            public void dismiss() {
                _LogSystem.d(TAG, "Dismissing loader dialog");
                mViewModel.interrupt();
            }
        });
        // commitNow adds the loader at once, so a hideLoader that follows straight away can
        // already find it by tag.
        mFragmentManager.beginTransaction()
                .add(dialog, DIALOG_LOADER_FRAGMENT_TAG)
                .commitNowAllowingStateLoss();
    }

    public void hideLoader() {
        // Nothing happens when no loader is found under the tag, so calling this with no loader
        // shown does no harm.
        Fragment fragment = mFragmentManager.findFragmentByTag(DIALOG_LOADER_FRAGMENT_TAG);
        if (fragment instanceof __ui_dialogs_LoaderDialogFragment) {
            _LogSystem.d(TAG, "Found loader dialog, hiding");
            ((__ui_dialogs_LoaderDialogFragment) fragment).tryDismiss();
            mFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        } else {
            _LogSystem.d(TAG, "Loader is not found in fragments stack");
        }
    }

    public void removeCurrentFragment(int container) {
        _LogSystem.d(TAG, " -- removeCurrentFragment()");
        try {
            // findFragmentById gives the fragment that currently occupies the container, which is
            // the one removed.
            Fragment oldFragment = mFragmentManager.findFragmentById(container);
            if (oldFragment != null) {
                int exitAnimationResId = 0;
                if (oldFragment instanceof __ui_fragments_Fragment) {
                    exitAnimationResId = ((__ui_fragments_Fragment)oldFragment).getExitAnimation();
                }
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                // R.anim.nothing is the enter animation, and the removed fragment's own exit
                // animation is used only when it returns a nonzero id.
                if (exitAnimationResId != 0) {
                    transaction.setCustomAnimations(R.anim.nothing, exitAnimationResId);
                }
                transaction.remove(oldFragment)
                        .commitAllowingStateLoss();
                Fragment nowFragment = mFragmentManager.findFragmentById(container);
                if (nowFragment != null) {
                    _LogSystem.d(TAG, "Previous fragment of type " + nowFragment.getClass().getSimpleName() +
                            " found in given container");
                }
            } else {
                _LogSystem.w(TAG, "No fragment found in target container to be removed");
            }
        } catch (Exception e) {
            _LogSystem.e(TAG, "Unexpected exception while removing fragment", e);
        }
    }

    public Fragment getCurrentFragment(int container) {
        return mFragmentManager.findFragmentById(container);
    }

    /**
     * Adds when the container is empty or removePrevious is false and the class differs, replaces
     * when removePrevious is true and a fragment exists, and does nothing when removePrevious is
     * false and the current fragment has the same class as the new one.
     */
    public void showFragment(__ui_fragments_Fragment<?> newFragment, int container, boolean removePrevious) {
        try {
            int enterAnimResId = newFragment.getEnterAnimation();
            int exitAnimResId = R.anim.nothing;
            _LogSystem.d(TAG, "Showing fragment of type " + newFragment.getClass().getSimpleName());
            Fragment oldFragment = mFragmentManager.findFragmentById(container);
            _LogSystem.d(TAG, "Current fragment is " + (oldFragment == null ? null : oldFragment.getClass().getSimpleName()));
            if (oldFragment == null || removePrevious || !oldFragment.getClass().equals(newFragment.getClass())) {
                if (oldFragment == null || !removePrevious) {
                    _LogSystem.d(TAG, "Adding a new fragment without replacing any existing ones");
                    mFragmentManager.beginTransaction()
                            .setCustomAnimations(enterAnimResId, exitAnimResId)
                            .add(container, newFragment, Integer.toHexString(container))
                            .commitAllowingStateLoss();
                } else {
                    // On replace the old fragment's own exit animation is used instead of
                    // R.anim.nothing.
                    if (oldFragment instanceof __ui_fragments_Fragment) {
                        exitAnimResId = ((__ui_fragments_Fragment)oldFragment).getExitAnimation();
                    }
                    _LogSystem.d(TAG, "Replacing existing fragment with a new one");
                    mFragmentManager.beginTransaction()
                            .setCustomAnimations(enterAnimResId, exitAnimResId)
                            .replace(container, newFragment, Integer.toHexString(container))
                            .commitAllowingStateLoss();
                }
            } else {
                _LogSystem.d(TAG, newFragment.getClass().getSimpleName() + " already exists, not adding a new one");
            }
        } catch (Exception e) {
            // Failures while showing are only logged and are not passed to the caller.
            _LogSystem.e(TAG, "Unexpected exception while showing fragment", e);
        }
    }

    /**
     * Null until onCreate reaches the ViewModelProvider call, and it stays null when onCreate
     * returns early.
     */
    public VIEW_MODEL getViewModel() {
        return mViewModel;
    }

}
