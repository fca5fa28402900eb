/*
 * Dialog listing the captions in a RecyclerView whose adapter also gets the fragment found in the
 * parent fragment manager's fragment_container. The captions come in through the constructor and
 * are kept in a field for onCreateView.
 */
package ru.cytatix.ckey.sdk.v1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Dialog with the operation's captions, shown over the operation screen.
 */
public final class __ui_fragments_OperationInfoFragment extends DialogFragment {
    private final List<Operation.Caption> captions;

    public __ui_fragments_OperationInfoFragment(List<Operation.Caption> captions) {
        this.captions = captions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(CKey.getLayoutsMapper().getFragments().getOperationInfoFragmentLayoutId(), container, false);
        RecyclerView list = root.findViewById(R.id.ckey_recycler_view_operation_info);
        // Rows come from the layout id that CKey's layouts mapper gives, so that layout must
        // contain ckey_recycler_view_operation_info.
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The operation screen below this dialog owns the rows.
        __ui_fragments_OperationFragment host = (__ui_fragments_OperationFragment) getParentFragmentManager().findFragmentById(R.id.fragment_container);
        list.setAdapter(new __ui_adapters_OperationInfoAdapter(requireContext(), captions, host));
        return root;
    }
}
