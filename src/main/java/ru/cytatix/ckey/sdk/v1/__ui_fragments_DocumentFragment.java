/*
 * Fills a screen from the shared OperationViewModel: the toolbar shows the current document's
 * info, and a list has one row per page the view model reports as downloaded. initializeViews
 * subscribes to that page count and then asks the view model to download the document. Each new
 * count either redraws the list or, when the view model renders the local document as text, swaps
 * the list for the text view. Pages are rendered only when their row binds. setCorruptDocState
 * hides the list and the text and shows the corrupt-file title instead.
 */
package ru.cytatix.ckey.sdk.v1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the document opened in the view model: its pages rendered one under another, or its text
 * for documents read locally as text. A document that cannot be shown gets the corrupt-file label.
 */
public final class __ui_fragments_DocumentFragment extends __ui_fragments_Fragment<__ui_viewmodels_OperationViewModel> {
    private static final String TAG = "DocumentFragment";
    private Toolbar mSdkToolbar;
    private RecyclerView mSdkRecyclerViewPages;
    private TextView mSdkTextFile;
    private TextView mSdkTitleCorruptFile;
    private final PagesAdapter pagesAdapter = new PagesAdapter();

    /**
     * When an Appearance is set, its document-screen animation is used; without one, the base
     * fragment's default applies.
     */
    @Override
    public int getEnterAnimation() {
        if (CKey.getAppearance() != null) {
            return CKey.getAppearance().animations.documentFragment.animationEnter;
        }
        return super.getEnterAnimation();
    }

    @Override
    public int getExitAnimation() {
        if (CKey.getAppearance() != null) {
            return CKey.getAppearance().animations.documentFragment.animationExit;
        }
        return super.getExitAnimation();
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container) {
        // The layout id comes from layoutsMapper, not a fixed resource, so whatever layout it
        // names must contain the four ckey_ ids that mapViews looks up.
        return inflater.inflate(layoutsMapper.getFragments().getDocumentFragmentLayoutId(), container, false);
    }

    @Override
    public ru.cytatix.ckey.sdk.v1.utils.Error mapViews() {
        // A view found under an expected id but of another type throws ClassCastException on
        // assignment and is reported as Error(41); views that are missing come back null and are
        // left to checkMappingAllSdkViews.
        try {
            mSdkToolbar = viewRoot.findViewById(R.id.ckey_toolbar);
            mSdkRecyclerViewPages = viewRoot.findViewById(R.id.ckey_recycler_view_pages);
            mSdkTextFile = viewRoot.findViewById(R.id.ckey_text_file);
            mSdkTitleCorruptFile = viewRoot.findViewById(R.id.ckey_title_corrupt_file);
        } catch (ClassCastException e) {
            _LogSystem.e(TAG, "Error custom mapping view", e);
            return new ru.cytatix.ckey.sdk.v1.utils.Error(41);
        }
        return checkMappingAllSdkViews(mSdkToolbar, mSdkRecyclerViewPages, mSdkTextFile, mSdkTitleCorruptFile);
    }

    @Override
    public void resetSdkViewsToDefaultParams() {
        // Default layout: toolbar and page list shown, text and corrupt-file title hidden.
        mSdkToolbar.setVisibility(View.VISIBLE);
        mSdkRecyclerViewPages.setVisibility(View.VISIBLE);
        mSdkTextFile.setVisibility(View.GONE);
        mSdkTitleCorruptFile.setVisibility(View.GONE);
    }

    @Override
    public void initializeViews() {
        // With no current document, the title is set to null.
        mSdkToolbar.setTitle(mViewModel.getCurrentDocument() != null ? mViewModel.getCurrentDocument().getDocumentInfo() : null);
        mSdkToolbar.setNavigationIcon(R.drawable.ckey_icon_back);
        // The back arrow goes through the host activity's back handling, the same path as the
        // system back.
        mSdkToolbar.setNavigationOnClickListener(v -> getHostActivity().handleOnBackPressed());
        mSdkRecyclerViewPages.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        mSdkRecyclerViewPages.setAdapter(pagesAdapter);
        // Observed with the view's lifecycle owner, so updates stop when the view is destroyed and
        // a recreated view gets the latest count.
        mViewModel.getDownloadedPagesCountForCurrentDocument().observe(getViewLifecycleOwner(), this::showPages);
        mViewModel.downloadDocumentForView();
    }

    private void showPages(Integer downloaded) {
        // In TEXT mode the count is ignored, and the whole text is set again on every change.
        if (mViewModel.getLocalDocRenderingMode() == __ui_viewmodels_OperationViewModel.LocalDocRenderingMode.TEXT) {
            mSdkRecyclerViewPages.setVisibility(View.GONE);
            mSdkTextFile.setVisibility(View.VISIBLE);
            mSdkTextFile.setText(mViewModel.getTextFromDocumentFile());
            return;
        }
        // A null count shows no rows; for example, a count of 3 gives rows 0 to 2, each rendering
        // its own page, and notifyDataSetChanged rebinds rows already on screen.
        pagesAdapter.count = downloaded == null ? 0 : downloaded;
        pagesAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves the toolbar as it is, so the title and back arrow stay usable.
     */
    public void setCorruptDocState() {
        mSdkRecyclerViewPages.setVisibility(View.GONE);
        mSdkTextFile.setVisibility(View.GONE);
        mSdkTitleCorruptFile.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAppearance(Appearance appearance) {
        // The text uses the value label style and the corrupt-file title the error style.
        appearance.applyTheme(mSdkToolbar);
        appearance.applyTheme(mSdkTextFile, appearance.labels.value);
        appearance.applyTheme(mSdkTitleCorruptFile, appearance.labels.error);
    }

    /** One row per downloaded page; each page is rendered to the row's width when bound. */
    private final class PagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Set only by showPages, which calls notifyDataSetChanged after each change.
         */
        int count;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View page = LayoutInflater.from(parent.getContext()).inflate(layoutsMapper.getListItems().getDocumentPageItemLayoutId(), parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated page.
            return new RecyclerView.ViewHolder(page) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView image = holder.itemView.findViewById(R.id.ckey_image_pdf_page);
            // The list's width at bind time is the target width; before the list is laid out it is
            // 0.
            mViewModel.renderPage(position, mSdkRecyclerViewPages.getWidth(), image::setImageBitmap);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
