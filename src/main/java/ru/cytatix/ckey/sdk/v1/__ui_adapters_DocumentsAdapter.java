/*
 * Binds an operation's documents to list rows, each with an HTML snippet, a details button, a menu
 * icon and a selection checkbox. On each bind, the document's printable and raw flags, together
 * with localDocumentView, decide which controls appear. Whether the view model shows an operation
 * with selection enabled also counts. Clicks go to the owning fragment or its view model, along
 * with that row's document. Theming from CKey applies to each control unless a custom layout
 * mapper is used, but the web view is themed in either case.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

final class __ui_adapters_DocumentsAdapter extends __ui_adapters_Adapter<Operation.Document, __ui_fragments_OperationFragment, __ui_adapters_DocumentsAdapter.DocumentViewHolder> {
    private static final String TAG = "DocumentsAdapter";
    /**
     * When true, a document is treated as if a raw view were available. This holds both for which
     * controls show and for the flag passed to openDocument.
     */
    private final boolean localDocumentView;

    private void onMoreDetailsClick(Operation.Document document, View v) {
        // The second argument is true when the document has a raw view or local viewing is on. The
        // details button only appears when exactly one of printable and raw-or-local holds. So
        // this passes false for a document that is only printable, and true otherwise.
        this.mFragment.getViewModel().openDocument(document, document.isRawViewAvailable || this.localDocumentView);
    }

    private void onMenuIconClick(Operation.Document document, View v) {
        // Plays the nothing animation on the tapped icon, then passes the document and the icon
        // view to the fragment to show the menu.
        v.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.nothing));
        this.mFragment.showDocumentMenu(document, v);
    }

    private void onCheckboxClick(Operation.Document document, DocumentViewHolder holder, View view) {
        // By the time onClick runs, the CheckBox has already toggled, so isChecked gives the new
        // state for the fragment to record.
        this.mFragment.processDocumentSelection(document, DocumentViewHolder.getCheckboxDocument(holder).isChecked());
    }

    public __ui_adapters_DocumentsAdapter(Context context, List<Operation.Document> items, __ui_fragments_OperationFragment fragment, boolean localDocumentView) {
        super(context, items, fragment);
        this.localDocumentView = localDocumentView;
    }

    /**
     * Holds the five views of one document row, found by id in a row layout that the layout mapper
     * supplies.
     */
    public static final class DocumentViewHolder extends __ui_viewholders_ViewHolder {
        private AppCompatTextView buttonDocumentMoreDetails;
        private CheckBox checkboxDocument;
        private AppCompatImageView iconMenu;
        private View layoutCheckDocument;
        private WebView webviewDocument;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            try {
                this.webviewDocument = (WebView) itemView.findViewById(R.id.ckey_webview_document);
                this.buttonDocumentMoreDetails = (AppCompatTextView) itemView.findViewById(R.id.ckey_document_button_more_details);
                this.iconMenu = (AppCompatImageView) itemView.findViewById(R.id.ckey_icon_menu);
                this.checkboxDocument = (CheckBox) itemView.findViewById(R.id.ckey_checkbox_document);
                this.layoutCheckDocument = itemView.findViewById(R.id.ckey_layout_check_document);
            } catch (ClassCastException e) {
                _LogSystem.e(__ui_adapters_DocumentsAdapter.TAG, "Error custom mapping view", e);
                this.isInitialized = false;
            }
            // onBindViewHolder fills this row only when isInitialized is true.
            this.isInitialized = isMappingAllSdkViews(this.webviewDocument, this.buttonDocumentMoreDetails, this.iconMenu, this.checkboxDocument, this.layoutCheckDocument);
        }

        public static AppCompatTextView getButtonDocumentMoreDetails(DocumentViewHolder holder) {
            return holder.buttonDocumentMoreDetails;
        }

        public static CheckBox getCheckboxDocument(DocumentViewHolder holder) {
            return holder.checkboxDocument;
        }

        public static AppCompatImageView getIconMenu(DocumentViewHolder holder) {
            return holder.iconMenu;
        }

        public static View getLayoutCheckDocument(DocumentViewHolder holder) {
            return holder.layoutCheckDocument;
        }

        public static WebView getWebviewDocument(DocumentViewHolder holder) {
            return holder.webviewDocument;
        }
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DocumentViewHolder(LayoutInflater.from(parent.getContext()).inflate(this.layoutsMapper.getListItems().getDocumentItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final DocumentViewHolder holder, int position) {
        // A row whose views could not be mapped is logged and left as it was inflated.
        if (!holder.isInitialized) {
            _LogSystem.e(TAG, "Error custom mapping view: view not found");
            return;
        }
        Appearance appearance = CKey.getAppearance();
        final Operation.Document document = this.mItems.get(position);
        // Documents without a snippet hide the web view. The snippet is loaded as UTF-8 HTML
        // with no base or history URL.
        if (document.snippet != null) {
            DocumentViewHolder.getWebviewDocument(holder).setClickable(false);
            DocumentViewHolder.getWebviewDocument(holder).setVisibility(0);
            DocumentViewHolder.getWebviewDocument(holder).loadDataWithBaseURL(null, document.snippet, "text/html; charset=UTF-8", "utf-8", null);
        } else {
            DocumentViewHolder.getWebviewDocument(holder).setVisibility(8);
        }
        // Hides the details button unless exactly one of printable and raw-or-local holds. For
        // example, printable and raw both true gives true && true, so the button hides and the
        // menu icon below shows instead. With neither set, the button also hides. Printable alone,
        // or raw alone, shows it.
        if (!(document.isPrintableViewAvailable && !document.isRawViewAvailable && !this.localDocumentView) && (document.isPrintableViewAvailable || !(document.isRawViewAvailable || this.localDocumentView))) {
            DocumentViewHolder.getButtonDocumentMoreDetails(holder).setVisibility(8);
        } else {
            DocumentViewHolder.getButtonDocumentMoreDetails(holder).setVisibility(0);
            // The listener is set on every bind so it captures this row's document and replaces
            // any listener left on a recycled holder.
            DocumentViewHolder.getButtonDocumentMoreDetails(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    __ui_adapters_DocumentsAdapter.this.onMoreDetailsClick(document, view);
                }
            });
            if (appearance != null && !this.layoutsMapper.isLayoutMapperUsed()) {
                appearance.applyTheme(DocumentViewHolder.getButtonDocumentMoreDetails(holder), appearance.buttons.documentSnippet);
            }
        }
        // The menu icon shows only when a printable view exists and a raw view or local viewing is
        // also possible, which is exactly the case where the details button was hidden.
        if (document.isPrintableViewAvailable && (document.isRawViewAvailable || this.localDocumentView)) {
            DocumentViewHolder.getIconMenu(holder).setVisibility(0);
            DocumentViewHolder.getIconMenu(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    __ui_adapters_DocumentsAdapter.this.onMenuIconClick(document, view);
                }
            });
            if (appearance != null && !this.layoutsMapper.isLayoutMapperUsed()) {
                appearance.applyTheme(DocumentViewHolder.getIconMenu(holder), appearance.images.dotsForOperations);
            }
        } else {
            DocumentViewHolder.getIconMenu(holder).setVisibility(8);
        }
        // Selection controls show only while the view model is showing an operation and selection
        // is enabled. Otherwise the whole check layout is hidden.
        if (this.mFragment.getViewModel().isShowingOperation() && this.mFragment.getViewModel().isSelectionEnabled()) {
            DocumentViewHolder.getLayoutCheckDocument(holder).setVisibility(0);
            DocumentViewHolder.getCheckboxDocument(holder).setVisibility(0);
            // Each bind sets the box from the view model's selection and tags it with the document
            // id. Later taps report the box's state to the fragment.
            DocumentViewHolder.getCheckboxDocument(holder).setChecked(this.mFragment.getViewModel().getSelectedDocuments().contains(document));
            DocumentViewHolder.getCheckboxDocument(holder).setTag(document.id);
            DocumentViewHolder.getCheckboxDocument(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    __ui_adapters_DocumentsAdapter.this.onCheckboxClick(document, holder, view);
                }
            });
            if (appearance != null && !this.layoutsMapper.isLayoutMapperUsed()) {
                appearance.applyTheme(DocumentViewHolder.getCheckboxDocument(holder), appearance.buttons.checkBoxes);
            }
        } else {
            DocumentViewHolder.getLayoutCheckDocument(holder).setVisibility(8);
        }
        if (appearance != null) {
            if (!this.layoutsMapper.isLayoutMapperUsed()) {
                // The row background is themed only when no custom layout mapper is used, but the
                // web view is themed either way.
                appearance.applyTheme(holder.rootView, appearance.views.documentPreview);
            }
            appearance.applyTheme(DocumentViewHolder.getWebviewDocument(holder), appearance.views.documentPreview);
        }
    }
}
