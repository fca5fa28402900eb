/*
 * Shows headline text with an optional tag button, configured from styled attributes once the
 * layout is inflated. The link and tag properties read and write the inflated child views, and a
 * listener overload routes clicks on the whole view and on the tag to separate callbacks.
 */
package ru.evtatia.sdk.gui.widget.headline

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.evtatia.sdk.gui.widget.button.TagButtonView
import unnamed.OnTagActionListener
import ru.evtatia.sdk.gui.R.id as RId
import ru.evtatia.sdk.gui.R.layout as RLayout
import ru.evtatia.sdk.gui.R.style as RStyle
import ru.evtatia.sdk.gui.R.styleable as RStyleable
import unnamed.hide
import unnamed.show

open class HeadlinePrimaryLinkTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = RStyle.ym_HeadlinePrimaryLinkTag_Style
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    private fun getTagView(): TagButtonView = findViewById(RId.tag)

    /**
     * The getter reads the button's text, so the backing field is written but never read, and a
     * null value hides the button.
     */
    var tag: CharSequence? = null
        get() = getTagView().text
        set(value) {
            field = value

            val tv = getTagView()

            tv.apply {
                value?.run {
                    show()
                    text = this
                }
                    ?: run {
                        hide()
                    }
            }
        }

    init {
        // Must come before any findViewById below, and overrides run before subclass initializers
        // yet must still provide the link and tag ids.
        inflateView()
        val a = context.theme.obtainStyledAttributes(attrs, RStyleable.ym_HeadLine, defStyleAttr, 0)

        val headlineHeight = a.getDimensionPixelSize(RStyleable.ym_HeadLine_ym_HeadlineHeight, 0)
        if (headlineHeight > 0) {
            minHeight = headlineHeight
        }

        val headlineTextAppearance = a.getResourceId(RStyleable.ym_HeadLine_ym_HeadlineAppearance, 0)
        if (headlineTextAppearance != 0) {
            getLinkView().setTextAppearance(headlineTextAppearance)
        }

        a.getString(RStyleable.ym_HeadLine_ym_headline)?.run {
            link = this
        }
        // Assigned even when the attribute is absent, so a missing tag hides the button.
        tag = a.getString(RStyleable.ym_HeadLine_ym_action)
        // The Integer.MAX_VALUE default leaves the line count unbounded.
        getLinkView().maxLines = a.getInteger(RStyleable.ym_HeadLine_ym_HeadlineTitleMaxLines, Integer.MAX_VALUE)

        a.recycle()
    }

    private fun getLinkView(): AppCompatTextView = findViewById(RId.link)

    var link: CharSequence
        get() = getLinkView().text
        set(value) {
            getLinkView().text = value
        }

    open fun inflateView() {
        View.inflate(context, RLayout.ym_gui_headline_primary_link_tag, this)
    }

    fun setOnClickListener(listener: OnTagActionListener) {
        // A click on the tag reaches the tag's own listener and calls onTagAction rather than
        // onViewAction.
        setOnClickListener { listener.onViewAction() }
        getTagView().setOnClickListener { listener.onTagAction() }
    }
}
