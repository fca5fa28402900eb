/*
 * Applies the app's colours, corner radii and two layouts to the CryptoKey SDK's Appearance and
 * LayoutMapper objects, and only does so when enabled is true. Each object is touched only when it
 * is non-null. Each group of settings runs in its own runCatching, so a failure in one group still
 * lets the remaining groups run.
 */
package com.obrolio.core.data.cryptokey

import android.content.Context

import androidx.core.content.ContextCompat

import com.obrolio.core.data.R

import ru.cytatix.ckey.sdk.v1.Appearance
import ru.cytatix.ckey.sdk.v1.LayoutMapper

object CryptoKeyThemeCustomizer {
    private const val TAG = "CKeyTheme"

    /**
     * Resolves a colour resource to a packed ARGB Int through ContextCompat.
     */
    private fun applyAppearanceColor(c: Context, colorRes: Int): Int = ContextCompat.getColor(c, colorRes)

    /**
     * Applies the app's colours and layouts to the CryptoKey SDK; failures are ignored.
     */
    fun apply(
        context: Context,
        enabled: Boolean,
        appearance: Appearance?,
        layouts: LayoutMapper?,
    ) {
        // A disabled call returns before touching either object, leaving both as they were.
        if (!enabled) return
        if (appearance != null) {
            // The failure's message is read but neither logged nor rethrown, so apply gives no
            // sign of whether theming took effect.
            runCatching { applyAppearance(context, appearance) }
                .onFailure { it.message }
        }
        if (layouts != null) {
            runCatching { applyLayouts(layouts) }
                .onFailure { it.message }
        }
    }

    // ── Appearance ─────────────────────

    private fun applyAppearance(context: Context, lookAndFeel: Appearance) {
        // These colours are resolved before any assignment, so a missing resource throws here.
        // That aborts the whole appearance step, and apply's runCatching then absorbs the error.
        val clr = { res: Int -> applyAppearanceColor(context, res) }
        val primaryInt    = clr(R.color.trn_ckey_primary)
        val primaryPressed = clr(R.color.trn_ckey_primary_pressed)
        val primaryDisabled = clr(R.color.trn_ckey_primary_disabled)
        val titleInt   = clr(R.color.trn_ckey_title)
        val subtitleInt = clr(R.color.trn_ckey_subtitle)

        // Primary and modal primary buttons: full background + text color
        runCatching {
            val primary = lookAndFeel.buttons.primary
            primary.backgroundColor        = primaryInt
            primary.backgroundColorPressed = primaryPressed
            primary.backgroundColorUnable  = primaryDisabled
            primary.cornerRadius           = dp(context, 16)
            // The inner runCatching keeps a failure on the primary text colour from skipping the
            // modal button settings that follow.
            runCatching { primary.getAppearance().color = -1 } // white text on primary
            val modal = lookAndFeel.buttons.modalPrimary
            modal.backgroundColor        = primaryInt
            modal.backgroundColorPressed = primaryPressed
            modal.cornerRadius           = dp(context, 16)
            modal.getAppearance().color = -1
        }

        // Secondary buttons: background + colored text
        runCatching {
            val secondary = lookAndFeel.buttons.secondary
            // clr is called inside this block, so a missing secondary background colour skips only
            // the secondary button.
            secondary.backgroundColor = clr(R.color.trn_ckey_secondary_bg)
            secondary.cornerRadius    = dp(context, 16)
            secondary.getAppearance().color = primaryInt
        }

        // Labels
        runCatching {
            lookAndFeel.labels.h1.color = titleInt
            lookAndFeel.labels.h2.color = titleInt
            lookAndFeel.labels.subtitle.color = subtitleInt
            lookAndFeel.labels.value.color = clr(R.color.trn_ckey_value)
            lookAndFeel.labels.key.color = clr(R.color.trn_ckey_key)
        }

        // Base appearance
        runCatching {
            lookAndFeel.baseAppearance.main.tintColor = primaryInt
            lookAndFeel.baseAppearance.main.toolbarTintColor = primaryInt
        }
    }

    // ── Layouts ──────────────────────

    private fun applyLayouts(layouts: LayoutMapper) {
        // Each layout id is set in its own runCatching, so the operation fragment layout is still
        // tried if the dialog one fails.
        runCatching { layouts.dialogs.setMessageDialogLayoutId(R.layout.trn_ckey_dialog_message) }
        runCatching { layouts.fragments.setOperationFragmentLayoutId(R.layout.trn_ckey_fragment_operation) }
    }

    /**
     * Converts dp to pixels by multiplying by display density and truncating. For example, 16 dp
     * at density 2.75 gives 44, and at 1.33 gives 21.28, which truncates to 21.
     */
    private fun dp(c: Context, v: Int): Int =
        (v * c.resources.displayMetrics.density).toInt()
}
