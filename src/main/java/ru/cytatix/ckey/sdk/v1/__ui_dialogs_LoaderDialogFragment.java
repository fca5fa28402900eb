/*
 * Shows a loading dialog in one of two forms: a full loader panel holding a description and a
 * progress bar, or a lone plain progress bar. resetSdkViewsToDefaultParams hides both forms and
 * sets the default loading text, then initializeViews shows exactly one of them based on the
 * appearance's plain progress bar flag. Appearance theming is applied only when no custom layout
 * mapper is in use. Window animations are read from the loader setting instead of the dialogs
 * setting, and the base class picks the main background for this type in plain mode.
 */
package ru.cytatix.ckey.sdk.v1;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class __ui_dialogs_LoaderDialogFragment extends __ui_dialogs_DialogFragment<__ui_viewmodels_ViewModel> {
    private static final String TAG = "LoaderDialogFragment";
    // SDK Views (provided by the SDK)
    private ConstraintLayout mSdkLoaderLayout;
    private TextView mSdkLoaderDescription;
    private ProgressBar mSdkLoaderProgressBar;
    private ProgressBar mSdkPlainLoaderProgressBar;

    @Override
    public int getAnimations(){
        Appearance appearance = CKey.getAppearance();
        if (appearance != null) {
            // -1 means the loader animation is unset, which maps to 0 like a missing appearance.
            int anim = appearance.animations.loader.windowAnimations;
            if (anim != -1) {
                return anim;
            }
        }
        return 0;
    }

    @Override
    public View getRootView(LayoutInflater inflater) {
        // The layout resource comes from the layouts mapper, so a custom layout can replace the
        // SDK one if it keeps the four view IDs mapped below.
        return inflater.inflate(layoutsMapper.getDialogs().getLoaderDialogLayoutId(), null);
    }

    @Override
    public boolean mapViews() {
        // A custom layout that puts a different view type under one of these IDs throws
        // ClassCastException, which is reported as a failed mapping.
        try {
            mSdkLoaderLayout = (ConstraintLayout) dialogLayout
                    .findViewById(R.id.ckey_loader_layout);
            mSdkPlainLoaderProgressBar = (ProgressBar) dialogLayout
                    .findViewById(R.id.ckey_plain_loader_progress_bar);
            mSdkLoaderDescription = (TextView) dialogLayout
                    .findViewById(R.id.ckey_loader_description);
            mSdkLoaderProgressBar = (ProgressBar) dialogLayout
                    .findViewById(R.id.ckey_loader_progress_bar);
        } catch (ClassCastException e) {
            _LogSystem.e(TAG, "Error custom mapping view", e);
            return false;
        }
        // A null from any findViewById, meaning the ID is missing from the layout, also fails the
        // mapping.
        return isMappingAllSdkViews(
            mSdkLoaderLayout,
            mSdkPlainLoaderProgressBar,
            mSdkLoaderDescription,
            mSdkLoaderProgressBar
        );
    }

    @Override
    public void resetSdkViewsToDefaultParams() {
        // Both forms start hidden here; each branch of initializeViews makes exactly one of them
        // visible.
        mSdkLoaderLayout.setVisibility(View.GONE);
        mSdkLoaderDescription.setText(R.string.ckey_label_loading);
        mSdkLoaderDescription.setVisibility(View.VISIBLE);
        mSdkLoaderProgressBar.setVisibility(View.VISIBLE);
        mSdkPlainLoaderProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void initializeViews() {
        Appearance appearance = CKey.getAppearance();
        // Custom layouts only get visibility switched and are never themed.
        if (layoutsMapper.isLayoutMapperUsed()) {
            if (appearance != null && appearance.isPlainProgressBarUsed()) {
                _LogSystem.d(TAG, "Showing plain loader, used custom layout");
                mSdkLoaderLayout.setVisibility(View.GONE);
                mSdkPlainLoaderProgressBar.setVisibility(View.VISIBLE);
            } else {
                _LogSystem.d(TAG, "Showing full loader, used custom layout");
                mSdkLoaderLayout.setVisibility(View.VISIBLE);
                mSdkPlainLoaderProgressBar.setVisibility(View.GONE);
            }
        } else {
            if (appearance != null && appearance.isPlainProgressBarUsed()) {
                _LogSystem.d(TAG, "Showing plain loader, used appearance");
                // The whole layout takes the loader view theme first, then the plain bar gets the
                // progress bar theme.
                appearance.applyTheme(dialogLayout, appearance.views.loader);
                mSdkLoaderLayout.setVisibility(View.GONE);
                mSdkPlainLoaderProgressBar.setVisibility(View.VISIBLE);
                appearance.applyTheme(mSdkPlainLoaderProgressBar, appearance.views.progressBar);
            } else {
                _LogSystem.d(TAG, "Showing full loader, used appearance");
                mSdkLoaderLayout.setVisibility(View.VISIBLE);
                mSdkPlainLoaderProgressBar.setVisibility(View.GONE);
                // With no appearance, the full loader keeps the styles from its layout.
                if (appearance != null) {
                    appearance.applyTheme(mSdkLoaderLayout, appearance.views.modal);
                    appearance.applyTheme(mSdkLoaderDescription, appearance.labels.modalDescription);
                    appearance.applyTheme(mSdkLoaderProgressBar, appearance.views.progressBar);
                }
            }
        }
    }
}
