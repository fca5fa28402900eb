/*
 * Base RecyclerView adapter that holds the item list, the context and the owning fragment, which
 * subclasses use when they bind rows and forward clicks. It reads the layout mapper from CKey
 * once, when it is constructed.
 */
package ru.cytatix.ckey.sdk.v1;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

abstract class __ui_adapters_Adapter<ITEM, FRAGMENT extends __ui_fragments_Fragment<?>, VIEW_HOLDER extends __ui_viewholders_ViewHolder> extends RecyclerView.Adapter<VIEW_HOLDER> {
    private static final String TAG = "Adapter";
    final Context mContext;
    final FRAGMENT mFragment;
    /**
     * The list passed in is kept by reference and is not copied.
     */
    List<ITEM> mItems;
    protected final LayoutMapper layoutsMapper = CKey.getLayoutsMapper();

    public __ui_adapters_Adapter(Context context, List<ITEM> items, FRAGMENT fragment) {
        this.mItems = items;
        this.mFragment = fragment;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return this.mItems.size();
    }

    public void updateItem(int position, ITEM item) {
        // The position must lie inside the list, since List.set throws otherwise. Only that one
        // row is redrawn.
        this.mItems.set(position, item);
        notifyItemChanged(position);
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void updateItems(List<ITEM> items) {
        _LogSystem.d(TAG, "Updating items, new amount = " + items.size() + "; old amount = " + (this.mItems == null ? 0 : this.mItems.size()));
        this.mItems = items;
        notifyDataSetChanged();
    }
}
