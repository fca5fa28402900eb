/*
 * A base RecyclerView view holder that keeps the item view as rootView and offers a null check for
 * views looked up from custom layouts.
 */
package ru.cytatix.ckey.sdk.v1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

abstract class __ui_viewholders_ViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "__ui_viewholders_ViewHolder";
    protected boolean isInitialized = false;
    protected final View rootView;

    /**
     * Logs and returns false at the first null view; with no arguments it returns true.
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

    public __ui_viewholders_ViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }
}
