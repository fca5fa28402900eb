/*
 * Shows the NFC screen, which switches between prompting the user to present a token and showing
 * that the token is being read. The base fragment calls getRootView first and then mapViews. Only
 * when mapViews returns error type 0 does it go on to resetSdkViewsToDefaultParams and
 * initializeViews, and then to setAppearance when an appearance exists and the layout mapper is
 * not in use. setReadState relies on that sequence having run, because it uses the progress bar
 * without a null check.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import ru.cytatix.ckey.sdk.v1.utils.Error;

/**
 * Fragment that supports states visible by user as: scan for NFC token / reading NFC token
 */
public final class __ui_fragments_NfcReaderFragment extends __ui_fragments_Fragment<__ui_viewmodels_NfcModel> {
    private static final String TAG = "NfcReaderFragment";

    //Additional properties of already introduced views
    private TextView mSdkLabelNfc;
    /**
     * The icon and the label are optional, since mapViews does not require them, so every use
     * checks them for null.
     */
    private AppCompatImageView mSdkNfc;

    //All SDK views
    private Toolbar mSdkToolbar;
    private ProgressBar mSdkNfcProgressBar;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container){
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutsMapper.getFragments().getNfcReaderLayoutId(), container, false);
    }

    @Override
    public void initializeViews() {
        mSdkToolbar.setTitle("");
        mSdkToolbar.setNavigationIcon(R.drawable.ckey_icon_back);
        mSdkToolbar.setNavigationOnClickListener(v-> getHostActivity().handleOnBackPressed());
        // hide the soft keyboard once the toolbar is laid out
        mSdkToolbar.post(() -> {
            try {
                // The posted task can run after the view is destroyed: getView may then return
                // null, and requireActivity throws IllegalStateException, so both cases are caught
                // below.
                View rootView = getView().getRootView();
                if(rootView != null){
                    InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                }
            }catch (IllegalStateException|NullPointerException e) {
                _LogSystem.e(TAG, "Soft keyboard not hide", e);
            }
        });
    }

    @Override
    public Error mapViews() {
        try {
            // findViewById's generic result is cast to each field's type, so a custom layout that
            // gives one of these ids to another view class throws ClassCastException here.
            mSdkToolbar = viewRoot.findViewById(R.id.ckey_toolbar);
            mSdkNfc = viewRoot.findViewById(R.id.ckey_icon_nfc);
            mSdkLabelNfc = viewRoot.findViewById(R.id.ckey_label_nfc);
            mSdkNfcProgressBar = viewRoot.findViewById(R.id.ckey_loader_progress_bar);
        }catch (ClassCastException castException){
            _LogSystem.e(TAG, "Error custom mapping view", castException);
            // 41: custom mapping view has wrong type
            return new Error(41);
        }

        // Only the toolbar and progress bar are required; if either is null, error 42 comes back
        // and the base fragment closes the screen through the view model.
        return checkMappingAllSdkViews(
                mSdkToolbar,
                mSdkNfcProgressBar
        );
    }

    @Override
    public void setAppearance(Appearance currentAppearance) {
        // The toolbar and progress bar are themed without checks because mapViews has already
        // verified them.
        currentAppearance.applyTheme(mSdkToolbar);
        if (mSdkLabelNfc != null)
            currentAppearance.applyTheme(mSdkLabelNfc, currentAppearance.labels.h1);
        currentAppearance.applyTheme(mSdkNfcProgressBar, currentAppearance.views.loader);
        if (mSdkNfc != null)
            currentAppearance.applyTheme(mSdkNfc, currentAppearance.images.nfcConnect);
    }

    @Override
    public void resetSdkViewsToDefaultParams() {
        //ProgressBar hidden by default
        mSdkToolbar.setVisibility(View.VISIBLE);
        // The progress bar stays hidden until setReadState(true) shows it.
        mSdkNfcProgressBar.setVisibility(View.GONE);
    }

    /**
     * change GUI state
     * @param isReadState - state reading or not
     */
    public void setReadState(boolean isReadState) {
        if(isReadState) {
            mSdkNfcProgressBar.setVisibility(View.VISIBLE);
            // Keeps the screen awake while the progress bar is visible.
            mSdkNfcProgressBar.setKeepScreenOn(true);
            if(mSdkLabelNfc != null) {
                mSdkLabelNfc.setText(R.string.ckey_label_read_nfc);
            }

            if(CKey.getAppearance() != null) {
                Appearance theme = CKey.getAppearance();
                // While reading, the progress bar takes the progressBar style instead of the
                // loader style from setAppearance, and the icon switches from nfcConnect to
                // nfcRead.
                theme.applyTheme(mSdkNfcProgressBar,theme.views.progressBar);
                if(mSdkNfc != null) {
                    theme.applyTheme(mSdkNfc, theme.images.nfcRead);
                }
            }
        }else {
            mSdkNfcProgressBar.setVisibility(View.GONE);
            if(mSdkLabelNfc != null) {
                mSdkLabelNfc.setText(R.string.ckey_label_scan_instruction);
            }
            if(CKey.getAppearance() != null) {
                Appearance theme = CKey.getAppearance();
                if(mSdkNfc != null) {
                    theme.applyTheme(mSdkNfc, theme.images.nfcConnect);
                }
            }
        }
    }


    /**
     * This fragment has specific enter animation set
     * @return enter animation if exist, otherwise default animation
     */
    @Override
    public int getEnterAnimation() {
        if(CKey.getAppearance() != null) {
            // With an appearance set, returns its NFC-screen animation resource; otherwise falls
            // back to the base class's R.anim.nothing.
            return CKey.getAppearance().animations.nfcReaderFragment.animationEnter;
        }else {
            return super.getEnterAnimation();
        }
    }

    /**
     * This fragment has specific exit animation set
     * @return exit animation if exist, otherwise default animation
     */
    @Override
    public int getExitAnimation() {
        if(CKey.getAppearance() != null) {
            return CKey.getAppearance().animations.nfcReaderFragment.animationExit;
        }else {
            return super.getExitAnimation();
        }
    }
}
