/*
 * Holds the layout resource ids the library uses for custom views, dialogs, list items and
 * fragments, each preset in its holder's constructor to a built-in R.layout resource. The
 * constructor creates the four holders once, and the getters hand out those same objects, so
 * callers change ids through the holders' setters. Each setter in CustomViews, DialogsLayouts and
 * ListsItems also sets the used flag on whatever mapper CKey.getLayoutsMapper() returns, so CKey
 * must already be able to supply a mapper when a setter runs.
 */
package ru.cytatix.ckey.sdk.v1;

import java.util.HashMap;

public final class LayoutMapper {
    /**
     * The holder references are final, so an object obtained from a getter stays the one this
     * mapper reads; only the ids inside it change.
     */
    private final FragmentsLayouts fragments;
    private final DialogsLayouts dialogs;
    private final ListsItems listItems;
    private final CustomViews customViews;

    /**
     * Starts false and becomes true when any holder setter reports through CKey.getLayoutsMapper()
     * or a caller passes true here; nothing in this class sets it back to false.
     */
    private boolean isLayoutMapperUsed;

    public LayoutMapper() {
        this.fragments = new FragmentsLayouts();
        this.dialogs = new DialogsLayouts();
        this.listItems = new ListsItems();
        this.customViews = new CustomViews();

        isLayoutMapperUsed = false;
    }

    public CustomViews getCustomViews() {
        return customViews;
    }

    public DialogsLayouts getDialogs() {
        return dialogs;
    }

    public FragmentsLayouts getFragments() {
        return fragments;
    }

    public ListsItems getListItems() {
        return listItems;
    }

    public boolean isLayoutMapperUsed() {
        return isLayoutMapperUsed;
    }

    /**
     * The holder setters pass true; passing false clears the flag even after ids have been
     * replaced.
     */
    public void setLayoutMapperUsed(boolean layoutMapperUsed) {
        isLayoutMapperUsed = layoutMapperUsed;
    }

    /**
     * Ids for the keyboard, PIN entry and document view options menu layouts, each starting at the
     * library's own resource.
     */
    public static final class CustomViews {
        private int keyboardLayoutId;
        private int pinLayoutId;
        private int menuDocumentViewOptionsLayoutId;

        public CustomViews() {
            this.keyboardLayoutId = R.layout.ckey_layout_keyboard;
            this.pinLayoutId = R.layout.ckey_layout_pin;
            this.menuDocumentViewOptionsLayoutId = R.layout.ckey_menu_document_view_options;
        }

        public int getKeyboardLayoutId() {
            return keyboardLayoutId;
        }

        public int getMenuDocumentViewOptionsLayoutId() {
            return menuDocumentViewOptionsLayoutId;
        }

        public int getPinLayoutId() {
            return pinLayoutId;
        }

        /**
         * The id is stored unchecked, so any int is accepted and read back as is by the getter.
         */
        public void setKeyboardLayoutId(int keyboardLayoutId) {
            this.keyboardLayoutId = keyboardLayoutId;
            CKey.getLayoutsMapper().setLayoutMapperUsed(true);
        }

        public void setMenuDocumentViewOptionsLayoutId(int menuDocumentViewOptionsLayoutId) {
            this.menuDocumentViewOptionsLayoutId = menuDocumentViewOptionsLayoutId;
            CKey.getLayoutsMapper().setLayoutMapperUsed(true);
        }

        public void setPinLayoutId(int pinLayoutId) {
            this.pinLayoutId = pinLayoutId;
            CKey.getLayoutsMapper().setLayoutMapperUsed(true);
        }
    }

    public static final class DialogsLayouts {
        /**
         * Maps a message dialog key to the layout id to use for it; starts empty.
         */
        private final HashMap<Integer, Integer> customMessageDialog;
        private int loaderDialogLayoutId;
        private int messageDialogLayoutId;
        private int securityWarningDialogLayoutId;

        public DialogsLayouts() {
            loaderDialogLayoutId = R.layout.ckey_dialog_loader;
            messageDialogLayoutId = R.layout.ckey_dialog_message;
            securityWarningDialogLayoutId = R.layout.ckey_dialog_security_warning;
            customMessageDialog = new HashMap<>();
        }

        /**
         * HashMap.put replaces an earlier layout for the same key, so adding key 3 with layout A
         * and then B leaves B; unlike the setters, this does not set the used flag.
         */
        public void addLayoutIdForMessageDialog(int messageDialog, int layoutId) {
            customMessageDialog.put(messageDialog, layoutId);
        }

        /**
         * Returns the live map, so entries a caller adds or removes here change what the mapper
         * holds.
         */
        public HashMap<Integer, Integer> getCustomMessageDialog() {
            return customMessageDialog;
        }

        public int getLoaderDialogLayoutId() {
            return loaderDialogLayoutId;
        }

        public int getMessageDialogLayoutId() {
            return messageDialogLayoutId;
        }

        public int getSecurityWarningDialogLayoutId() {
            return securityWarningDialogLayoutId;
        }

        /**
         * All three dialog setters follow the same pattern: store the id, then mark the mapper
         * from CKey as used.
         */
        public void setLoaderDialogLayoutId(int layoutId) {
            loaderDialogLayoutId = layoutId;
            CKey.getLayoutsMapper().setLayoutMapperUsed(true);
        }

        public void setMessageDialogLayoutId(int layoutId) {
            messageDialogLayoutId = layoutId;
            CKey.getLayoutsMapper().setLayoutMapperUsed(true);
        }

        public void setSecurityWarningDialogLayoutId(int layoutId) {
            securityWarningDialogLayoutId = layoutId;
            CKey.getLayoutsMapper().setLayoutMapperUsed(true);
        }
    }

    /**
     * Adds no members; its ids and accessors all come from BaseFragmentsCustomLayouts.
     */
    public static final class FragmentsLayouts extends BaseFragmentsCustomLayouts { }

    /**
     * Ids for the document, document page, operation info and profile info list item layouts.
     */
    public static final class ListsItems {
        private int documentItemLayoutId;
        private int operationInfoItemLayoutId;
        private int profileInfoItemLayoutId;
        private int documentPageItemLayoutId;

        public ListsItems() {
            documentItemLayoutId = R.layout.ckey_item_document;
            operationInfoItemLayoutId = R.layout.ckey_item_operation_info;
            profileInfoItemLayoutId = R.layout.ckey_item_profile_info;
            documentPageItemLayoutId = R.layout.ckey_item_document_page;
        }

        public int getDocumentItemLayoutId() {
            return documentItemLayoutId;
        }

        public int getDocumentPageItemLayoutId() {
            return documentPageItemLayoutId;
        }

        public int getOperationInfoItemLayoutId() {
            return operationInfoItemLayoutId;
        }

        public int getProfileInfoItemLayoutId() {
            return profileInfoItemLayoutId;
        }

        /**
         * Each list item setter stores the id without checks and marks the mapper from
         * CKey.getLayoutsMapper() as used.
         */
        public void setDocumentItemLayoutId(int layoutId) {
            documentItemLayoutId = layoutId;
            CKey.getLayoutsMapper().setLayoutMapperUsed(true);
        }

        public void setDocumentPageItemLayoutId(int layoutId) {
            documentPageItemLayoutId = layoutId;
            CKey.getLayoutsMapper().setLayoutMapperUsed(true);
        }

        public void setOperationInfoItemLayoutId(int layoutId) {
            operationInfoItemLayoutId = layoutId;
            CKey.getLayoutsMapper().setLayoutMapperUsed(true);
        }

        public void setProfileInfoItemLayoutId(int layoutId) {
            profileInfoItemLayoutId = layoutId;
            CKey.getLayoutsMapper().setLayoutMapperUsed(true);
        }
    }
}
