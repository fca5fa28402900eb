package ru.cytatix.ckey.sdk.v1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with the operation's captions, shown over the operation screen.
 */
public final class __ui_fragments_OperationInfoFragment extends DialogFragment {
    private static final String ARG_CAPTIONS = "captions";

    // The fragment manager recreates the dialog through this constructor; the captions come back
    // from the arguments.
    public __ui_fragments_OperationInfoFragment() {
    }

    public __ui_fragments_OperationInfoFragment(List<Operation.Caption> captions) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CAPTIONS, new ArrayList<>(captions));
        setArguments(args);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<Operation.Caption> captions = (List<Operation.Caption>) requireArguments().getSerializable(ARG_CAPTIONS);
        View root = inflater.inflate(CKey.getLayoutsMapper().getFragments().getOperationInfoFragmentLayoutId(), container, false);
        RecyclerView list = root.findViewById(R.id.ckey_recycler_view_operation_info);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The operation screen below this dialog owns the rows.
        __ui_fragments_OperationFragment host = (__ui_fragments_OperationFragment) getParentFragmentManager().findFragmentById(R.id.fragment_container);
        list.setAdapter(new __ui_adapters_OperationInfoAdapter(requireContext(), captions, host));
        return root;
    }
}
