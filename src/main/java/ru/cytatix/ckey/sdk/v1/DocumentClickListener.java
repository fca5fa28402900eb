/*
 * Click listener for a document entry. It forwards each click to one of two static handlers on
 * __ui_adapters_DocumentsAdapter, passing the adapter, the document and the clicked view.
 */
package ru.cytatix.ckey.sdk.v1;

import android.view.View;

public final class DocumentClickListener implements View.OnClickListener {

    /**
     * The mode is final, so opening a document and opening its menu need separate listener
     * instances built over the same adapter and document.
     */
    public final __ui_adapters_DocumentsAdapter adapter;
    public final Operation.Document document;
    public final int mode; // 0 for onDocumentOpenClicked, otherwise onDocumentMenuClicked

    public DocumentClickListener(__ui_adapters_DocumentsAdapter adapter,
                          Operation.Document document,
                          int mode) {
        this.adapter = adapter;
        this.document = document;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Only mode 0 opens the document. Every other value, including negatives, counts as a menu
        // click.
        switch (mode) {
            case 0:
                __ui_adapters_DocumentsAdapter.onDocumentOpenClicked(adapter, document, view);
                break;
            default:
                __ui_adapters_DocumentsAdapter.onDocumentMenuClicked(adapter, document, view);
                break;
        }
    }
}
