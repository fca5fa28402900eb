/*
 * A base card view for a tip: a message between a left and a right icon container, set up from XML
 * attributes. Construction runs in a fixed order. The layout is inflated, then onViewInflated lets
 * subclasses fill the containers, then init and obtainAttrs read the styled attributes. Subclasses
 * may override each step. The lazy view lookups only find views once inflate has added the layout.
 */
package ru.evtatia.sdk.gui.widgetV2.tip

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ru.evtatia.sdk.gui.R
import ru.evtatia.sdk.gui.widget.BaseCardView
import ru.evtatia.sdk.gui.widget.text.TextBodyView
import unnamed.applyRippleColor
import unnamed.fetchColor

abstract class AbstractTipDoubleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {

    val leftIconContainer: FrameLayout by lazy { findViewById<FrameLayout>(R.id.ym_tip_left_icon_container) }
    private val messageView: TextBodyView by lazy { findViewById<TextBodyView>(R.id.ym_tip_message) }
    val rightIconContainer: FrameLayout by lazy { findViewById<FrameLayout>(R.id.ym_tip_right_icon_container) }

    /**
     * Starts as the theme's card tint. Assigning it repaints the card with the fixed ripple color.
     * obtainAttrs paints through setBackgroundColor directly, so this property keeps its initial
     * value after XML setup.
     */
    var background = context.fetchColor(R.attr.colorCardTint)
        set(value) {
            field = value
            setBackgroundColor(
                value,
                ContextCompat.getColor(context, R.color.color_ripple)
            )
        }

    var message: CharSequence?
        get() = messageView.text
        set(value) {
            messageView.text = value
        }

    // The setter only applies the appearance; the stored value keeps its initial one
    var messageAppearance = R.style.Text_Body_Medium
        set(value) {
            // A resource id of 0 means the attribute was absent, so the message view keeps its
            // current appearance.
            if (value != 0) messageView.setTextAppearance(value)
        }

    init {
        inflate()
        // This hook runs before the attributes are read. Views a subclass creates here therefore
        // already exist when obtainAttrs configures them.
        onViewInflated()
        init(attrs, defStyleAttr)
    }

    open fun inflate() {
        inflate(context, R.layout.ym_tip_double_icon, this)
    }

    open fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ym_TipView,
            defStyleAttr,
            0
        ).apply {
            obtainAttrs(this)
            // This first TypedArray is released once all tip attributes have been copied.
            recycle()
        }
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TextInputView,
            defStyleAttr,
            0
        ).apply {
            // Without a maxLines attribute the message has no line limit.
            messageView.maxLines = getInt(R.styleable.TextInputView_android_maxLines, Int.MAX_VALUE)
        }
    }

    open fun obtainAttrs(a: TypedArray) = a.run {
        setBackgroundColor(
            getColor(R.styleable.ym_TipView_ym_tip_background_color, context.fetchColor(R.attr.colorCardTint)),
            getColor(R.styleable.ym_TipView_ym_tip_background_ripple_color, ContextCompat.getColor(context, R.color.color_ripple))
        )
        messageAppearance = getResourceId(R.styleable.ym_TipView_ym_tip_message_text_appearance, 0)
        message = getString(R.styleable.ym_TipView_ym_tip_message)
        // This goes through the overridden setEnabled, so the message view and any subclass views
        // take on the same state.
        isEnabled = getBoolean(R.styleable.ym_TipView_ym_tip_enabled, true)

    }

    /**
     * The default hook does nothing. Subclasses add their own child views here.
     */
    open fun onViewInflated() = Unit

    private fun setBackgroundColor(bg: Int, ripple: Int) {
        setCardBackgroundColor(bg)
        applyRippleColor(ripple)
    }

    /**
     * The message view follows the card's enabled state so both render the same state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        messageView.isEnabled = enabled
    }

    fun setLeftIconClickListener(action: () -> Unit) = leftIconContainer.setOnClickListener { action() }

    fun setRightIconClickListener(action: () -> Unit) = rightIconContainer.setOnClickListener { action() }

}
