/*
 * Shows an operation's captions as title and value rows in a list. The row layout id comes from
 * the layout mapper, and each holder finds its two text views by id. A holder without both views
 * is marked uninitialized and is skipped at bind time. Binding writes the caption's title and
 * value, then applies the key and value label themes from CKey unless a custom layout mapper is in
 * use.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

final class __ui_adapters_OperationInfoAdapter extends __ui_adapters_Adapter<Operation.Caption, __ui_fragments_OperationFragment, __ui_adapters_OperationInfoAdapter.OperationInfoViewHolder> {
    private static final String TAG = "OperationInfoAdapter";

    public __ui_adapters_OperationInfoAdapter(Context context, List<Operation.Caption> items, __ui_fragments_OperationFragment fragment) {
        super(context, items, fragment);
    }

    /**
     * onBindViewHolder reads the public text view fields directly, without accessors.
     */
    public static final class OperationInfoViewHolder extends __ui_viewholders_ViewHolder {
        public AppCompatTextView infoTitle;
        public AppCompatTextView infoValue;

        public OperationInfoViewHolder(View itemView) {
            super(itemView);
            try {
                this.infoTitle = (AppCompatTextView) itemView.findViewById(R.id.ckey_label_operation_info_title);
                this.infoValue = (AppCompatTextView) itemView.findViewById(R.id.ckey_label_operation_info_value);
            } catch (ClassCastException e) {
                _LogSystem.e(__ui_adapters_OperationInfoAdapter.TAG, "Error custom mapping view", e);
                this.isInitialized = false;
            }
            // onBindViewHolder checks this result before it touches either view.
            this.isInitialized = isMappingAllSdkViews(this.infoTitle, this.infoValue);
        }
    }

    @Override
    public OperationInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OperationInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(this.layoutsMapper.getListItems().getOperationInfoItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(OperationInfoViewHolder holder, int position) {
        if (!holder.isInitialized) {
            _LogSystem.e(TAG, "Error custom mapping view: view not found");
            return;
        }
        Operation.Caption item = this.mItems.get(position);
        // Both views are made visible on every bind, so a row never shows a view that its layout
        // hid.
        holder.infoTitle.setVisibility(0);
        holder.infoValue.setVisibility(0);
        holder.infoTitle.setText(item.getTitle());
        holder.infoValue.setText(item.getValue());
        Appearance appearance = CKey.getAppearance();
        // With a custom layout mapper, the row keeps the look of its own layout.
        if (appearance != null && !this.layoutsMapper.isLayoutMapperUsed()) {
            appearance.applyTheme(holder.infoTitle, appearance.labels.key);
            appearance.applyTheme(holder.infoValue, appearance.labels.value);
        }
    }
}
