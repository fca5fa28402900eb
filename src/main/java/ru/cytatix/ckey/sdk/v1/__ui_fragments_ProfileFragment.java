package ru.cytatix.ckey.sdk.v1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.ProfileClickListener;

/**
 * Serves two view models: profile confirmation (CommonViewModel) and device approval
 * (AwaitingDeviceViewModel). The title, the rows and the button actions all depend on which one is
 * attached.
 */
public final class __ui_fragments_ProfileFragment extends __ui_fragments_Fragment<__ui_viewmodels_ViewModelWithScanner> {
    private static final String TAG = "ProfileFragment";
    private AppCompatTextView mSdkButtonConfirmChanges;
    private AppCompatTextView mSdkButtonDeclineChanges;
    private TextView mSdkProfileTitle;
    private RecyclerView mSdkRecyclerViewProfile;
    private Toolbar mSdkToolbar;

    // Entry points used by the click listeners
    public static void onGoBackClicked(__ui_fragments_ProfileFragment fragment, View view) {
        fragment.goBack(view);
    }

    public static void onApproveDeviceClicked(__ui_fragments_ProfileFragment fragment, View view) {
        fragment.approveDevice(view);
    }

    public static void onRejectDeviceClicked(__ui_fragments_ProfileFragment fragment, View view) {
        fragment.rejectDevice(view);
    }

    public static void onConfirmChangesClicked(__ui_fragments_ProfileFragment fragment, View view) {
        fragment.confirmChanges(view);
    }

    public static void onDeclineChangesClicked(__ui_fragments_ProfileFragment fragment, View view) {
        fragment.declineChanges(view);
    }

    private void goBack(View v) {
        getHostActivity().handleOnBackPressed();
    }

    private void confirmChanges(View v) {
        ((__ui_viewmodels_CommonViewModel) this.mViewModel).tryConfirmAccountChanges();
    }

    /**
     * Declining ends the flow with an error rather than just navigating back.
     */
    private void declineChanges(View v) {
        this.mViewModel.closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(32));
    }

    /**
     * The decision flag is set before processDevice is called. Reject follows the same sequence
     * and differs only in the flag value.
     */
    private void approveDevice(View v) {
        ((__ui_viewmodels_AwaitingDeviceViewModel) this.mViewModel).setDeviceToBeApproved(true);
        ((__ui_viewmodels_AwaitingDeviceViewModel) this.mViewModel).processDevice();
    }

    private void rejectDevice(View v) {
        ((__ui_viewmodels_AwaitingDeviceViewModel) this.mViewModel).setDeviceToBeApproved(false);
        ((__ui_viewmodels_AwaitingDeviceViewModel) this.mViewModel).processDevice();
    }

    @Override
    public int getEnterAnimation() {
        // With no appearance configured, the base class animation is used.
        if (CKey.getAppearance() != null) {
            return CKey.getAppearance().animations.profileFragment.animationEnter;
        }
        return super.getEnterAnimation();
    }

    @Override
    public int getExitAnimation() {
        if (CKey.getAppearance() != null) {
            return CKey.getAppearance().animations.profileFragment.animationExit;
        }
        return super.getExitAnimation();
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(layoutsMapper.getFragments().getProfileFragmentLayoutId(), container, false);
    }

    @Override
    public void initializeViews() {
        this.mSdkToolbar.setTitle(null);
        this.mSdkToolbar.setNavigationIcon(R.drawable.ckey_icon_back);
        this.mSdkToolbar.setNavigationOnClickListener(new ProfileClickListener(this, 0));
        this.mSdkRecyclerViewProfile.setHasFixedSize(true);
        this.mSdkRecyclerViewProfile.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        ArrayList<__ui_adapters_ProfileInfoAdapter.ProfileItem> data = new ArrayList<>();
        // The profile must be JSON with a "keys" object (id to display name) and a "values" object
        // (id to value). A row is added only for ids present in both. If either object is missing,
        // no rows are added. Example: keys {"a":"Name"}, values {"a":"Ann","b":"x"} gives one row
        // (a, Name, Ann).
        if (this.mViewModel instanceof __ui_viewmodels_CommonViewModel) {
            this.mSdkProfileTitle.setText(R.string.ckey_title_confirm_profile);
            try {
                String userProfile = ((__ui_viewmodels_ViewModelWithScanner) this.mViewModel).user.profile;
                JSONObject profileJson = new JSONObject(userProfile);
                if (profileJson.has("keys") && profileJson.has("values")) {
                    JSONObject names = profileJson.getJSONObject("keys");
                    JSONObject values = profileJson.getJSONObject("values");
                    Iterator<String> keys = names.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (values.has(key)) {
                            String name = names.getString(key);
                            String value = values.getString(key);
                            data.add(new __ui_adapters_ProfileInfoAdapter.ProfileItem(key, name, value));
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a null or malformed profile, adds one row holding the raw
                // profile text. Rows added before the failure are kept.
                _LogSystem.e(TAG, "Failed to parse profile, showing raw data");
                String userProfile2 = ((__ui_viewmodels_ViewModelWithScanner) this.mViewModel).user.profile;
                data.add(new __ui_adapters_ProfileInfoAdapter.ProfileItem("", "", userProfile2));
            }
        } else if (this.mViewModel instanceof __ui_viewmodels_AwaitingDeviceViewModel) {
            this.mSdkProfileTitle.setText(R.string.ckey_title_confirm_awaiting_device);
            HashMap<String, String> deviceProperties = ((__ui_viewmodels_AwaitingDeviceViewModel) this.mViewModel).deviceData.getPrintableData();
            // The property key serves as both the id and the display name.
            for (String key2 : deviceProperties.keySet()) {
                String value2 = deviceProperties.get(key2);
                data.add(new __ui_adapters_ProfileInfoAdapter.ProfileItem(key2, key2, value2));
            }
        }
        // HashMap and JSON iteration order is arbitrary, so rows are sorted by ProfileItem's own
        // ordering to get a stable list. If the view model is neither type, the list stays empty.
        Collections.sort(data);
        this.mSdkRecyclerViewProfile.setAdapter(new __ui_adapters_ProfileInfoAdapter(requireContext(), data, this));
        // Button text and listeners are set per view-model type. For any other type, the buttons
        // keep their layout text and get no listener.
        if (this.mViewModel instanceof __ui_viewmodels_CommonViewModel) {
            this.mSdkButtonConfirmChanges.setText(R.string.ckey_action_confirm_profile);
            this.mSdkButtonConfirmChanges.setOnClickListener(new ProfileClickListener(this, 1));
            this.mSdkButtonDeclineChanges.setText(R.string.ckey_action_cancel);
            this.mSdkButtonDeclineChanges.setOnClickListener(new ProfileClickListener(this, 2));
            return;
        }
        if (this.mViewModel instanceof __ui_viewmodels_AwaitingDeviceViewModel) {
            this.mSdkButtonConfirmChanges.setText(R.string.ckey_action_approve_awaiting_device);
            this.mSdkButtonConfirmChanges.setOnClickListener(new ProfileClickListener(this, 3));
            this.mSdkButtonDeclineChanges.setText(R.string.ckey_action_reject_awaiting_device);
            this.mSdkButtonDeclineChanges.setOnClickListener(new ProfileClickListener(this, 4));
        }
    }

    @Override
    public ru.cytatix.ckey.sdk.v1.utils.Error mapViews() {
        // A custom layout whose view has the wrong type triggers a ClassCastException, which
        // becomes Error(41). A view that is missing comes back null and is caught by the mapping
        // check below.
        try {
            this.mSdkToolbar = (Toolbar) this.viewRoot.findViewById(R.id.ckey_toolbar);
            this.mSdkProfileTitle = (TextView) this.viewRoot.findViewById(R.id.ckey_profile_title);
            this.mSdkRecyclerViewProfile = (RecyclerView) this.viewRoot.findViewById(R.id.ckey_recycler_view_profile);
            this.mSdkButtonConfirmChanges = (AppCompatTextView) this.viewRoot.findViewById(R.id.ckey_button_confirm_changes);
            this.mSdkButtonDeclineChanges = (AppCompatTextView) this.viewRoot.findViewById(R.id.ckey_button_decline_changes);
        } catch (ClassCastException e) {
            _LogSystem.e(TAG, "Error custom mapping view", e);
            return new ru.cytatix.ckey.sdk.v1.utils.Error(41);
        }
        // All five views are required on this screen.
        return checkMappingAllSdkViews(this.mSdkToolbar, this.mSdkProfileTitle, this.mSdkRecyclerViewProfile, this.mSdkButtonConfirmChanges, this.mSdkButtonDeclineChanges);
    }

    @Override
    public void resetSdkViewsToDefaultParams() {
        // 0 is View.VISIBLE.
        this.mSdkToolbar.setVisibility(0);
        this.mSdkProfileTitle.setVisibility(0);
        this.mSdkRecyclerViewProfile.setVisibility(0);
        this.mSdkButtonConfirmChanges.setVisibility(0);
        this.mSdkButtonDeclineChanges.setVisibility(0);
    }

    @Override
    public void setAppearance(Appearance appearance) {
        appearance.applyTheme(this.mSdkToolbar);
        appearance.applyTheme(this.mSdkButtonConfirmChanges, appearance.buttons.primary);
        appearance.applyTheme(this.mSdkButtonDeclineChanges, appearance.buttons.secondary);
        appearance.applyTheme(this.mSdkProfileTitle, appearance.labels.h1);
    }
}
