package ru.cytatix.ckey.sdk.v1;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * Operation screen: the operation's title and captions, its documents and the confirm and decline
 * buttons. When documents are signed without an operation it lists them and signs them on confirm.
 */
public final class __ui_fragments_OperationFragment extends __ui_fragments_Fragment<__ui_viewmodels_OperationViewModel> {
    private static final String TAG = "OperationFragment";
    private Toolbar mSdkToolbar;
    private TextView mSdkTitle;
    private RecyclerView mSdkRecyclerViewDocuments;
    private RecyclerView mSdkRecyclerViewOperationInfo;
    private TextView mSdkSelectedDocsCount;
    private CheckBox mSdkConfirmIfRead;
    private AppCompatTextView mSdkButtonConfirmOperation;
    private AppCompatTextView mSdkButtonDeclineOperation;

    @Override
    public int getEnterAnimation() {
        if (CKey.getAppearance() != null) {
            return CKey.getAppearance().animations.operationFragment.animationEnter;
        }
        return super.getEnterAnimation();
    }

    @Override
    public int getExitAnimation() {
        if (CKey.getAppearance() != null) {
            return CKey.getAppearance().animations.operationFragment.animationExit;
        }
        return super.getExitAnimation();
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(layoutsMapper.getFragments().getOperationFragmentLayoutId(), container, false);
    }

    @Override
    public ru.cytatix.ckey.sdk.v1.utils.Error mapViews() {
        try {
            mSdkToolbar = viewRoot.findViewById(R.id.ckey_toolbar);
            mSdkTitle = viewRoot.findViewById(R.id.ckey_title);
            mSdkRecyclerViewDocuments = viewRoot.findViewById(R.id.ckey_recyclerView);
            mSdkRecyclerViewOperationInfo = viewRoot.findViewById(R.id.ckey_recycler_view_operation_info);
            mSdkSelectedDocsCount = viewRoot.findViewById(R.id.ckey_selected_docs_count);
            mSdkConfirmIfRead = viewRoot.findViewById(R.id.ckey_confirm_if_read);
            mSdkButtonConfirmOperation = viewRoot.findViewById(R.id.ckey_button_confirm_operation);
            mSdkButtonDeclineOperation = viewRoot.findViewById(R.id.ckey_button_decline_operation);
        } catch (ClassCastException e) {
            _LogSystem.e(TAG, "Error custom mapping view", e);
            return new ru.cytatix.ckey.sdk.v1.utils.Error(41);
        }
        // The toolbar, the title, the caption list, the selection counter and the read check box
        // are optional.
        return checkMappingAllSdkViews(mSdkRecyclerViewDocuments, mSdkButtonConfirmOperation, mSdkButtonDeclineOperation);
    }

    @Override
    public void resetSdkViewsToDefaultParams() {
        mSdkRecyclerViewDocuments.setVisibility(View.VISIBLE);
        mSdkButtonConfirmOperation.setVisibility(View.VISIBLE);
        mSdkButtonDeclineOperation.setVisibility(View.VISIBLE);
    }

    @Override
    public void initializeViews() {
        if (mSdkToolbar != null) {
            mSdkToolbar.setTitle(null);
            mSdkToolbar.setNavigationIcon(R.drawable.ckey_icon_back);
            mSdkToolbar.setNavigationOnClickListener(v -> getHostActivity().handleOnBackPressed());
        }
        List<Operation.Document> documents;
        if (mViewModel.isShowingOperation()) {
            Operation operation = mViewModel.getOperation();
            setTitle(operation.getDescription() != null && operation.getDescription().getCaption() != null
                    ? operation.getDescription().getCaption() : getString(R.string.ckey_title_view_operation));
            documents = Arrays.asList(operation.getDocuments());
            mSdkButtonConfirmOperation.setText(R.string.ckey_action_confirm_operation);
            mSdkButtonConfirmOperation.setOnClickListener(v -> mViewModel.confirmOperation());
            mSdkButtonDeclineOperation.setOnClickListener(v -> mViewModel.declineOperation());
        } else {
            setTitle(getString(R.string.ckey_title_view_operation));
            documents = mViewModel.getDocumentsToSign();
            mSdkButtonConfirmOperation.setOnClickListener(v -> mViewModel.signDocuments());
            mSdkButtonDeclineOperation.setOnClickListener(v -> mViewModel.closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(16)));
        }
        mSdkRecyclerViewDocuments.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        mSdkRecyclerViewDocuments.setAdapter(new __ui_adapters_DocumentsAdapter(requireContext(), documents, this, mViewModel.getLocalDocumentView()));
        if (mSdkRecyclerViewOperationInfo != null) {
            mSdkRecyclerViewOperationInfo.setLayoutManager(new LinearLayoutManager(getHostActivity()));
            mSdkRecyclerViewOperationInfo.setAdapter(new __ui_adapters_OperationInfoAdapter(requireContext(), mViewModel.getCaptionList(), this));
        }
        if (mSdkSelectedDocsCount != null) {
            mViewModel.getSelectedDocumentsCounter().observe(getViewLifecycleOwner(),
                    count -> mSdkSelectedDocsCount.setText(String.valueOf(count)));
        }
        if (mSdkConfirmIfRead != null) {
            mSdkConfirmIfRead.setChecked(mViewModel.isConfirmIfRead);
            mViewModel.isConfirmIfReadChange.observe(getViewLifecycleOwner(), mSdkConfirmIfRead::setChecked);
        }
    }

    private void setTitle(String title) {
        if (mSdkTitle != null) {
            mSdkTitle.setText(title);
        }
    }

    @Override
    public void setAppearance(Appearance appearance) {
        if (mSdkToolbar != null) {
            appearance.applyTheme(mSdkToolbar);
        }
        if (mSdkTitle != null) {
            appearance.applyTheme(mSdkTitle, appearance.labels.h2);
        }
        appearance.applyTheme(mSdkButtonConfirmOperation, appearance.buttons.primary);
        appearance.applyTheme(mSdkButtonDeclineOperation, appearance.buttons.secondary);
    }

    /**
     * Offers the document's printable and raw views, each only when the document has it.
     */
    public void showDocumentMenu(Operation.Document document, View anchor) {
        PopupMenu menu = new PopupMenu(requireContext(), anchor);
        if (document.isPrintableViewAvailable) {
            menu.getMenu().add(0, R.id.ckey_menu_item_view_printable_document, 0, R.string.ckey_action_view_pdf_document);
        }
        if (document.isRawViewAvailable) {
            menu.getMenu().add(0, R.id.ckey_menu_item_view_raw_document, 1, R.string.ckey_action_view_raw_document);
        }
        menu.setOnMenuItemClickListener((MenuItem item) -> {
            mViewModel.openDocument(document, item.getItemId() == R.id.ckey_menu_item_view_raw_document);
            return true;
        });
        menu.show();
    }

    public void processDocumentSelection(Operation.Document document, boolean isSelected) {
        if (isSelected) {
            mViewModel.selectDocument(document);
        } else {
            mViewModel.unselectDocument(document);
        }
    }
}
