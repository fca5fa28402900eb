package ru.evtatia.sdk.gui

import android.content.Context
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evtatia.sdk.gui.widget.chip.BonusesView
import ru.evtatia.sdk.gui.widgetV2.shopping.card.ShoppingCardMedium

@RunWith(RobolectricTestRunner::class)
class GuiWidgetsTest {

    /**
     * Wraps the application context in a Material Components theme for the views to be created
     * under.
     */
    private val context: Context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light,
    )

    @Test
    fun bonusesGroupDigitsAndHideTheIconForNoBonuses() {
        // emptyValue is the text shown when there are no bonuses.
        val view = BonusesView(context).apply { emptyValue = "-" }
        val text = view.requireViewById<TextView>(R.id.ym_bonuses_value)
        val icon = view.requireViewById<View>(R.id.ym_bonuses_icon)

        view.value = "1234567"
        // The digits are grouped in threes with spaces, counting from the right: 1234567 becomes
        // "1 234 567".
        assertEquals("1 234 567", text.text.toString())
        assertEquals(View.VISIBLE, icon.visibility)

        // A value of zero shows emptyValue and hides the icon, rather than showing "0".
        view.value = "0"
        assertEquals("-", text.text.toString())
        assertEquals(View.GONE, icon.visibility)
    }

    @Test
    fun mediumCardKeepsItsProportionAndBookmarkState() {
        val card = ShoppingCardMedium(context)
        // The width is fixed at 200 and the height is left unspecified, so the card sets its own
        // height from the width.
        card.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(344, card.measuredHeight)

        // With the bookmark on, the button's content description switches to the
        // remove-from-wishlist text.
        card.isBookmarkEnabled = true
        assertEquals(
            context.getString(R.string.shopping_card_medium_remove_from_wishlist),
            card.requireViewById<View>(R.id.bookmarkImageView).contentDescription,
        )

        // Disabling the card dims it to 0.3 alpha and hides its bookmark.
        card.isEnabled = false
        assertEquals(0.3f, card.alpha)
        assertEquals(false, card.isBookmarkVisible)
    }
}
