package com.obrolio.core.data;

public final class R {
    private R() {
    }

    /**
     * Color resources start here.
     */
    public static final class color {
        public static int trn_ckey_background = 2131100795;
        public static int trn_ckey_key = 2131100796;
        public static int trn_ckey_primary = 2131100797;
        public static int trn_ckey_primary_disabled = 2131100798;
        public static int trn_ckey_primary_pressed = 2131100799;
        public static int trn_ckey_scrim = 2131100800;
        public static int trn_ckey_secondary_bg = 2131100801;
        public static int trn_ckey_secondary_text = 2131100802;
        public static int trn_ckey_subtitle = 2131100803;
        public static int trn_ckey_surface = 2131100804;
        public static int trn_ckey_title = 2131100805;
        public static int trn_ckey_value = 2131100806;

        private color() {
        }
    }

    /**
     * Drawable resources start here.
     */
    public static final class drawable {
        public static int trn_ckey_bg = 2131231466;
        public static int trn_ckey_btn_primary = 2131231467;
        public static int trn_ckey_btn_secondary = 2131231468;
        public static int trn_ckey_card = 2131231469;

        private drawable() {
        }
    }

    /**
     * View identifiers.
     */
    public static final class id {
        public static int ckey_button_confirm_operation = 2131361961;
        public static int ckey_button_decline_operation = 2131361964;
        public static int ckey_button_primary_action = 2131361969;
        public static int ckey_button_secondary_action = 2131361970;
        public static int ckey_buttons_layout = 2131361973;
        public static int ckey_confirm_if_read = 2131361977;
        public static int ckey_label_message_description = 2131362003;
        public static int ckey_label_message_title = 2131362004;
        public static int ckey_layout_message = 2131362026;
        public static int ckey_layout_toolbar = 2131362031;
        public static int ckey_recyclerView = 2131362048;
        public static int ckey_selected_docs_count = 2131362052;

        private id() {
        }
    }

    /**
     * Layout resources start here.
     */
    public static final class layout {
        public static int trn_ckey_dialog_message = 2131558610;
        public static int trn_ckey_fragment_operation = 2131558611;

        private layout() {
        }
    }

    /**
     * Raw resources start here.
     */
    public static final class raw {
        public static int feedback_error = 2131886089;
        public static int feedback_success = 2131886090;

        private raw() {
        }
    }
}
