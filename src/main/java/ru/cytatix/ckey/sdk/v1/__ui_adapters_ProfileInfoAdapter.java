/*
 * Shows profile entries as name and value rows, using a row layout that the layout mapper
 * supplies. ProfileItem carries a key, used only for ordering, plus the name and value that appear
 * on screen. A holder that cannot find both text views is marked uninitialized and left unbound.
 * Themes from CKey apply only when no custom layout mapper is used.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public final class __ui_adapters_ProfileInfoAdapter extends __ui_adapters_Adapter<__ui_adapters_ProfileInfoAdapter.ProfileItem, __ui_fragments_ProfileFragment, __ui_adapters_ProfileInfoAdapter.ProfileInfoViewHolder> {
    private static final String TAG = "ProfileInfoAdapter";

    public static final class ProfileInfoViewHolder extends __ui_viewholders_ViewHolder {
        public TextView itemName;
        public TextView itemValue;

        public ProfileInfoViewHolder(View itemView) {
            super(itemView);
            try {
                this.itemName = (TextView) itemView.findViewById(R.id.ckey_profile_item_name);
                this.itemValue = (TextView) itemView.findViewById(R.id.ckey_profile_item_value);
            } catch (ClassCastException e) {
                _LogSystem.e(__ui_adapters_ProfileInfoAdapter.TAG, "Error custom mapping view", e);
                this.isInitialized = false;
            }
            // Set from isMappingAllSdkViews. onBindViewHolder checks it before it uses the two
            // views.
            this.isInitialized = isMappingAllSdkViews(this.itemName, this.itemValue);
        }
    }

    /**
     * An immutable entry. The name and value are displayed, and the key only decides the order.
     */
    public static final class ProfileItem implements Comparable<ProfileItem> {
        final String key;
        final String name;
        final String value;

        public ProfileItem(String key, String name, String value) {
            this.key = key;
            this.name = name;
            this.value = value;
        }

        @Override
        public int compareTo(ProfileItem o) {
            // Ordering uses the key alone, so two items with equal keys compare as 0 whatever
            // their names are. A null key on either side throws NullPointerException.
            return this.key.compareTo(o.key);
        }
    }

    public __ui_adapters_ProfileInfoAdapter(Context context, List<ProfileItem> items, __ui_fragments_ProfileFragment fragment) {
        super(context, items, fragment);
    }

    @Override
    public ProfileInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProfileInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(this.layoutsMapper.getListItems().getProfileInfoItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(ProfileInfoViewHolder holder, int position) {
        // A holder with unmapped views is logged and left as it was inflated.
        if (!holder.isInitialized) {
            _LogSystem.e(TAG, "Error custom mapping view: view not found");
            return;
        }
        ProfileItem item = this.mItems.get(position);
        // Made visible on every bind, so a row never stays hidden the way its layout left it.
        holder.itemName.setVisibility(0);
        holder.itemValue.setVisibility(0);
        holder.itemName.setText(item.name);
        holder.itemValue.setText(item.value);
        Appearance appearance = CKey.getAppearance();
        // With a custom layout mapper, the row keeps the look of its own layout.
        if (appearance != null && !this.layoutsMapper.isLayoutMapperUsed()) {
            appearance.applyTheme(holder.itemName, appearance.labels.key);
            appearance.applyTheme(holder.itemValue, appearance.labels.value);
        }
    }
}
