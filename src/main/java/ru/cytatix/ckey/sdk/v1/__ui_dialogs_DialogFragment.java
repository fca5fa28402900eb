/*
 * Builds and places the SDK's dialogs: onCreateDialog makes a plain Dialog, gets the view model
 * shared with the host activity, then calls the subclass hooks in a fixed order (getRootView,
 * mapViews, resetSdkViewsToDefaultParams, initializeViews) before setting the content and styling
 * the window from the appearance. If mapViews reports failure, the empty dialog is returned with
 * no layout and no window styling. onStart then sizes the window: most dialogs sit at the top,
 * below the status bar, and take the height left over, while the security warning subclass gets
 * 90% of the width and wraps its content. Bar heights come from the host activity when nonzero,
 * otherwise from system dimension resources or from comparing display sizes.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

abstract class __ui_dialogs_DialogFragment<VIEW_MODEL extends __ui_viewmodels_ViewModel> extends DialogFragment {
    private static final String TAG = "DialogFragment";

    /**
     * Read once when the fragment instance is created; subclasses use it to pick layouts and to
     * decide whether appearance theming applies, since custom layouts are left unthemed.
     */
    protected final LayoutMapper layoutsMapper = CKey.getLayoutsMapper();
    /**
     * Set by onCreateDialog from getRootView before mapViews runs, so it is null until then and
     * subclasses look up their views inside it.
     */
    protected View dialogLayout;
    /**
     * Scoped to the host activity through ViewModelProvider(requireActivity()), so the dialog
     * shares one instance with the activity; it is assigned before getRootView, which the message
     * dialog relies on.
     */
    VIEW_MODEL mViewModel;
    private DialogInterface mListener;

    public __ui_dialogs_DialogFragment() {}

    /**
     * Display.getSize reports the area available to the app, which leaves out decorations such as
     * a navigation bar; getRealSize below includes them.
     */
    public static Point getAppUsableScreenSize(Context context) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
        display.getSize(size);
            return size;
    }

    public static Point getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    Point size = new Point();

    display.getRealSize(size);

    return size;
    }

    /**
     * Compares the two sizes, checking width first so a side bar wins; for example, real 1080x2400
     * and usable 1080x2274 give a bottom bar of (1080, 126), and equal sizes give (0, 0).
     */
    public static Point getNavigationBarSize(Context context) {
        Point appUsableSize = getAppUsableScreenSize(context);
        Point realScreenSize = getRealScreenSize(context);

        // navigation bar on the side
        if (appUsableSize.x < realScreenSize.x) {
        return new Point(realScreenSize.x - appUsableSize.x, appUsableSize.y);
        }

        // navigation bar at the bottom
        if (appUsableSize.y < realScreenSize.y) {
        return new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
        }

        // navigation bar is not present
        return new Point();
    }

    /**
     * Returns 0 when the system reports no navigation bar, or on screens narrower than 600dp in
     * landscape; otherwise uses the system dimension for the current orientation.
     */
    private int getNavigationBarHeight() {
        if (!hasNavBar(getResources())) {
            return 0;
        }
        // No navigation bar height on small screens in landscape
        int currentOrientation = getResources().getConfiguration().orientation;
        if (getResources().getConfiguration().smallestScreenWidthDp < 600) {
            if (Configuration.ORIENTATION_LANDSCAPE == currentOrientation) {
                return 0;
            }
        }

        // getIdentifier returns 0 when the named resource does not exist, which sends the lookup
        // to the display-size fallback.
        int id = getResources().getIdentifier(getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" :
                "navigation_bar_height_landscape", "dimen", "android");

        if (id > 0) {
            return getResources().getDimensionPixelSize(id);
        } else {
            // Fallback when the platform has no such dimension: the y part of the size measured
            // from the display.
            return getNavigationBarSize(getHostActivity()).y;
        }
    }

    /**
     * Returns 0 when the platform has no status bar dimension for the current orientation.
     */
    public int getStatusBarHeight() {
        int id = getResources().getIdentifier(getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT ? "status_bar_height" :
                        "status_bar_height_landscape", "dimen", "android");
        int statusBarHeight = 0;
        if (id > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(id);
        }
        return statusBarHeight;
    }

    public static boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");

        // A missing config resource counts as no navigation bar.
        boolean hasNav = id > 0 ? resources.getBoolean(id) : false;
        _LogSystem.d(TAG, "hasNavBar");
        return hasNav;
    }

    /**
     * The appearance marks an unset animation with -1; that and a null appearance both map to 0,
     * so the result is never -1. The loader overrides this to read its own setting.
     */
    public int getAnimations() {
        Appearance appearance = CKey.getAppearance();
        if (appearance != null) {
            int anim = appearance.animations.dialogs.windowAnimations;
            if (anim != -1) {
                return anim;
            }
        }
        return 0;
    }

    public __ui_activities_Activity<VIEW_MODEL> getHostActivity() {
        // Unchecked cast: hosting this dialog in any other activity type fails with
        // ClassCastException where the result is used.
        return (__ui_activities_Activity<VIEW_MODEL>) getActivity();
    }

    /**
     * Any exception from dismiss is logged and swallowed, so click handlers and initializeViews
     * can close the dialog without guarding the call.
     */
    public void tryDismiss() {
        _LogSystem.d(TAG, "tryDismiss()");
        try {
            dismiss();
        } catch (Exception e) {
            _LogSystem.e(TAG, "Exception caught dismissing the dialog", e);
        }
    }

    /**
     * Called once per onCreateDialog, after mViewModel is set; the result becomes dialogLayout.
     */
    public abstract View getRootView(LayoutInflater inflater);

    /**
     * Returning false makes onCreateDialog return the empty dialog and skip the next two hooks, so
     * those may assume every mapped view is non-null.
     */
    public abstract boolean mapViews();

    /**
     * Puts the mapped views back in their base state before initializeViews applies content.
     */
    public abstract void resetSdkViewsToDefaultParams();

    /**
     * Returns false and logs at the first null view; mapViews uses it for the views it requires.
     */
    public boolean isMappingAllSdkViews(View... views) {
        for (View view : views) {
            if (view == null) {
                _LogSystem.e(TAG, "Error custom mapping view: view not found");
                return false;
            }
        }
        return true;
    }

    /**
     * Initialize views, apply themes. Use <strong>layoutsMapper</strong> for customization
     */
    public void initializeViews() {
        // Subclasses override this; the base version only logs.
        _LogSystem.i(TAG, "Default implementation of initializeViews() - nothing is done");
    }

    /** @noinspection unchecked*/
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null appearance selects the transparent window background below.
        final Appearance appearance = CKey.getAppearance();
        // Create empty dialog
        final Dialog dialog = new Dialog(getActivity(), R.style.ckey_DialogFragment);
        // The view model class comes from the host activity, so the fragment and activity resolve
        // the same instance.
        mViewModel = new ViewModelProvider(requireActivity()).get((Class<VIEW_MODEL>) getHostActivity().getViewModelClass());
        dialogLayout = getRootView(getHostActivity().getLayoutInflater());
        if (!mapViews()) {
            _LogSystem.e(TAG, "Error custom mapping view");
            return dialog;
        }
        // Reset runs before initialization so the content hooks always start from known
        // visibility.
        resetSdkViewsToDefaultParams();
        // Initialize views from parent
        initializeViews();
        // Hide dialog title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Content is set only after requestWindowFeature, which the platform requires to come
        // before any content is added.
        dialog.setContentView(dialogLayout);
        // Set style for dialog window
        final Window window = dialog.getWindow();
        if (window != null) {
            _LogSystem.d(TAG, "Setting up dialog layout");
            // Resource or theming failures are logged here and the dialog is still returned with
            // its content.
            try {
                // Custom layouts and a missing appearance both get a transparent window; the
                // loader in plain mode uses the main background, and other dialogs use the dialogs
                // background, where 0 means unset and falls back to transparent.
                if (appearance == null || layoutsMapper.isLayoutMapperUsed()) {
                    window.setBackgroundDrawableResource(R.color.ckey_colorDialogTransparent);
                } else {
                    if (this instanceof __ui_dialogs_LoaderDialogFragment && appearance.usePlainProgressBar) {
                        window.setBackgroundDrawableResource(appearance.views.main.backgroundColor);
                    } else {
                        // Set background for dialog
                        int backgroundColorInt = appearance.views.dialogs.backgroundColor;
                        // If dialog background was not define through appearance, set it transparent
                        if (backgroundColorInt != 0) {
                            window.setBackgroundDrawableResource(backgroundColorInt);
                        } else {
                            window.setBackgroundDrawableResource(R.color.ckey_colorDialogTransparent);
                        }
                    }
                }
                if (getAnimations() != -1) {
                    // getAnimations resolves to the subclass override, so the loader applies the
                    // loader animations here.
                    window.setWindowAnimations(getAnimations());
                }
            } catch (Exception e) {
                _LogSystem.e(TAG, "Caught exception trying to customize dialog window", e);
            }
        }
        return dialog;
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog window, so its attributes can be adjusted after this
        // call.
        super.onStart();
        // Place dialog at the top of the screen (not counting status bar)
        if (getDialog() != null) {
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow == null) {
                return;
            }
            int width;
            int deviceHeight;
            // From API 30, WindowMetrics gives the activity window bounds; older versions read the
            // default display metrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics metrics = getHostActivity().getWindowManager().getCurrentWindowMetrics();
                width = metrics.getBounds().width();
                deviceHeight = metrics.getBounds().height();
            } else{
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getHostActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                width = displayMetrics.widthPixels;
                deviceHeight = displayMetrics.heightPixels;
            }
            int statusBarHeight = getHostActivity().heightStatusBar;
            int navigationBarHeight = getHostActivity().heightNavBar;
            // A height of 0 cached on the host activity means it is unknown, so it is computed
            // here instead.
            if (statusBarHeight == 0) {
                statusBarHeight = getStatusBarHeight();
                _LogSystem.d(TAG, "Height for status bar was recalculation: " + statusBarHeight);
            }
            if (navigationBarHeight == 0) {
                navigationBarHeight = getNavigationBarHeight();
                _LogSystem.d(TAG, "Height for navigation bar was recalculation: " + navigationBarHeight);
            }
            int height;
            if ((this instanceof __ui_dialogs_SecurityWarningDialogFragment)){
                // For example, a 1080px wide window gives a 972px wide warning dialog.
                width = (int) (width*0.9);
                height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                // For example, height 2400, status bar 63 and navigation bar 126 give 2211 from
                // API 30, and 2337 below it, where the navigation bar is not subtracted.
                height = (deviceHeight - statusBarHeight - (Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? 0 : navigationBarHeight));
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                params.gravity = android.view.Gravity.TOP;
                // With TOP gravity this offset starts the dialog just under the status bar.
                params.y = statusBarHeight;

                dialogWindow.setAttributes(params);
            }

            dialogWindow.setLayout(width, height);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // With no outline provider, the decor view casts no elevation shadow.
            dialogWindow.getDecorView().setOutlineProvider(null);
        }
    }

    /**
     * Only cancellation is forwarded to this listener; a dismissal from an action button does not
     * reach it.
     */
    public void setListener(DialogInterface dialogInterface) {
        mListener = dialogInterface;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mListener != null){
            mListener.cancel();
        }
    }
}
