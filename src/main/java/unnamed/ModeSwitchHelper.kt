/*
 * Groups small strategies behind one class: clock readings, byte parsing into a list, Compose
 * drawing of a Drawable or Icon, row and column placement, an equality check, a disposal strategy
 * for a compose view, and no-op decay, spacing and menu callbacks. drawIcon loads a Drawable and
 * hands it to drawDrawable, and both attach a restart block to the scope returned by endGroup. The
 * companion holds shared instances, a config module that must be set before config is read,
 * credential masking and a window-bounds calculation using reflection.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.view.Display
import android.view.DisplayCutout
import androidx.appcompat.view.menu.MenuBuilder
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.`ViewCompositionStrategy$DisposeOnViewTreeLifecycleDestroyed$installFor$listener$1`
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.time.Clock
import java.time.Instant
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * mode is fixed at construction and only arrangeHorizontal, arrangeVertical and toString branch on
 * it; every other member behaves the same for any mode.
 */
class ModeSwitchHelper(@JvmField val mode: Int) : TimeSource, SampleFilter, BytesParser, SpecFactory, MutationPolicy,
    CompositionStrategy, FloatDecaySpec, MenuCallback, DecayVelocitySpec, SpacingProvider, HorizontalArrangement,
    VerticalArrangement {

    override fun now(): Long = getTimeNanos(true)

    override fun nanoTime(): Long = System.nanoTime()

    /**
     * The high-precision path sums whole seconds and the nano-of-second of the UTC instant, e.g.
     * epochSecond 2 and nano 5 give 2_000_000_005; the other path scales milliseconds, so its last
     * six digits are always zero.
     */
    fun getTimeNanos(highPrecision: Boolean): Long {
        if (highPrecision) {
            val instant: Instant = Clock.systemUTC().instant()
            return TimeUnit.SECONDS.toNanos(instant.epochSecond) + instant.nano
        }
        return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis())
    }

    override fun spacing(): Float {
        return 0f
    }

    override fun decayValue(luminance1: Float, luminance2: Float, color: Long): Float {
        return 0f
    }

    /**
     * IOException and IllegalStateException from parsing or mapping are both rethrown as
     * InvalidDataException; other runtime exceptions pass through unchanged.
     */
    @Throws(InvalidDataException::class)
    override fun parse(
        data: ByteArray
    ): ArrayList<*> {
        try {
            return ListMapper.INSTANCE.toList(EncodedList.PARSER.parseFrom(data) as EncodedList)
        } catch (e: IOException) {
            throw InvalidDataException(e)
        } catch (e: IllegalStateException) {
            throw InvalidDataException(e)
        }
    }

    /**
     * Follows the composer's group protocol: start a group with a fixed key, run or skip, end the
     * group, then attach a RecomposeAction so the same drawable and changed flags are replayed
     * when the scope is invalidated.
     */
    fun drawDrawable(drawable: Drawable, composer: Composer, changed: Int) {
        val core = composer as ComposerCore
        core.startGroup(257732500)
        // 4 marks a changed drawable and 2 an unchanged one, merged with the caller's bits; e.g.
        // changed 0 and an unchanged drawable give 2, whose low two bits equal 2, so shouldExecute
        // gets false, while a changed drawable gives 4 and passes true.
        val dirty = (if (core.changedInstance(drawable)) 4 else 2) or changed
        if (core.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val modifier: Modifier = androidx.compose.foundation.layout.d.m(ModifierRoot.EMPTY, LayoutValues.fill)
            val drawableChanged = core.changedInstance(drawable)
            var value = core.rememberedValue()
            // The DrawableDrawer is rebuilt only when the drawable instance changes or nothing is
            // stored yet, so recompositions with the same drawable reuse it.
            if (drawableChanged || value === ComposerSentinel.EMPTY) {
                value = DrawableDrawer(drawable, 1)
                core.updateRememberedValue(value)
            }
            LayoutBox.render(androidx.compose.ui.draw.a.a(modifier, value as ValueCallback), core, 0)
        } else {
            core.skipToGroupEnd()
        }
        val scope = core.endGroup()
        if (scope != null) {
            scope.block = RecomposeAction(this, drawable, changed, 20)
        }
    }

    /**
     * Loads the icon with the Context from composition locals, remembering the Drawable until the
     * icon or context changes, then draws it through drawDrawable.
     */
    fun drawIcon(icon: Icon, composer: Composer, changed: Int) {
        val core = composer as ComposerCore
        core.startGroup(2116504409)
        val dirty = (if (core.changedInstance(icon)) 4 else 2) or changed
        // Masking with 0x13 keeps the bits of value 1, 2 and 16; only the pattern 18 allows
        // skipping, e.g. an unchanged icon with changed 16 gives 2 or 16 = 18, so shouldExecute
        // gets false.
        if (core.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val context = core.consume(AndroidCompositionLocals_androidKt.b_2) as Context
            val inputsChanged = core.changed(icon) or core.changed(context)
            var value = core.rememberedValue()
            if (inputsChanged || value === ComposerSentinel.EMPTY) {
                // Icon.loadDrawable can return null; that null is remembered like any value until
                // the inputs change.
                value = icon.loadDrawable(context)
                core.updateRememberedValue(value)
            }
            val drawable = value as Drawable?
            if (drawable == null) {
                val scope = core.endGroup()
                if (scope != null) {
                    scope.block = IconRecompose(this, icon, changed, 0)
                    return
                }
                return
            }
            drawDrawable(drawable, core, 48)
        } else {
            core.skipToGroupEnd()
        }
        val scope = core.endGroup()
        if (scope == null) {
            return
        }
        scope.block = IconRecompose(this, icon, changed, 1)
    }

    override fun onOpenSubMenu(subMenu: MenuBuilder?): Boolean {
        return false
    }

    override fun onCloseMenu(menu: MenuBuilder?, allMenusAreClosing: Boolean) {
    }

    /**
     * Mode 26 centres, 27 uses space-between and every other mode, 28 included, uses space-evenly;
     * the last argument is true for any direction other than Ltr.
     */
    override fun arrangeHorizontal(
        density: ScreenDensity,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDir,
        outPositions: IntArray
    ) {
        when (mode) {
            26 -> {
                if (layoutDirection == LayoutDir.Ltr) {
                    ArrangementPlacement.placeCenter(totalSize, sizes, outPositions, false)
                } else {
                    ArrangementPlacement.placeCenter(totalSize, sizes, outPositions, true)
                }
            }
            27 -> {
                if (layoutDirection == LayoutDir.Ltr) {
                    ArrangementPlacement.placeSpaceBetween(totalSize, sizes, outPositions, false)
                } else {
                    ArrangementPlacement.placeSpaceBetween(totalSize, sizes, outPositions, true)
                }
            }
            else -> {
                if (layoutDirection == LayoutDir.Ltr) {
                    ArrangementPlacement.placeSpaceEvenly(totalSize, sizes, outPositions, false)
                } else {
                    ArrangementPlacement.placeSpaceEvenly(totalSize, sizes, outPositions, true)
                }
            }
        }
    }

    override fun createSpec(params: CreationParams): CreatedSpec? {
        return null
    }

    override fun arrangeVertical(
        totalSize: Int,
        density: DensityScope,
        sizes: IntArray,
        outPositions: IntArray
    ) {
        when (mode) {
            26 -> ArrangementPlacement.placeCenter(totalSize, sizes, outPositions, false)
            27 -> ArrangementPlacement.placeSpaceBetween(totalSize, sizes, outPositions, false)
            else -> ArrangementPlacement.placeSpaceEvenly(totalSize, sizes, outPositions, false)
        }
    }

    /**
     * These decay methods, like decayValue and spacing above, return zero for every input, so a
     * decay driven by this object has no target, threshold, velocity or duration.
     */
    override fun decayTarget(initialValue: Float, initialVelocity: Float): Float {
        return 0f
    }

    override fun velocityThreshold(): Float {
        return 0f
    }

    override fun decayVelocity(playTimeNanos: Long, initialVelocity: Float): Float {
        return 0f
    }

    override fun decayDuration(value: Float): Long {
        return 0L
    }

    override fun equivalent(a: Any?, b: Any?): Boolean {
        return Checks.areEqual(a, b)
    }

    /**
     * When already attached, disposal follows the lifecycle of the view tree's owner; with no
     * owner the problem is reported, abort is called and null is returned.
     */
    override fun installFor(view: AbstractComposeView): Function0<Unit>? {
        if (view.isAttachedToWindow) {
            val owner: LifecycleOwner? = ViewTreeLifecycleOwner.get(view)
            if (owner != null) {
                return CompositionInstaller.installForLifecycle(view, owner.lifecycle)
            }
            Diagnostics.report("View tree for $view has no ViewTreeLifecycleOwner")
            Logger2.instance.abort()
            return null
        }
        // Not yet attached: the ref starts at 0 and is shared with the listener, then holds a
        // ViewCallback built from the view and listener once registered; the returned RefCallback
        // wraps the same ref.
        val disposer = MutableRef(0)
        val listener = `ViewCompositionStrategy$DisposeOnViewTreeLifecycleDestroyed$installFor$listener$1`(view, disposer)
        view.addOnAttachStateChangeListener(listener)
        disposer.value = ViewCallback(16, view, listener)
        return RefCallback(disposer, 4)
    }

    override fun toString(): String {
        return when(mode) {
            26 -> {
                "Arrangement#Center"
            }
            27 -> {
                "Arrangement#SpaceBetween"
            }
            1 -> {
                "StructuralEqualityPolicy"
            }
            4 -> {
                "SystemClock{}"
            }
            8 -> {
                "TraceBasedExemplarFilter"
            }
            28 -> {
                "Arrangement#SpaceEvenly"
            }
            else -> super.toString()
        }
    }

    companion object {

        const val DEFAULT_MODE: Int = 0

        @JvmField
        var enabled = false

        @Volatile
        @JvmField
        var configModule: ConfigModule? = null

        /**
         * The number in each name is not the mode: MODE_NINE is mode 8, MODE_ELEVEN mode 10, and
         * MODE_SEVEN, MODE_EIGHT, MODE_FIFTEEN and MODE_SIXTEEN hold other types.
         */
        @JvmField
        val MODE_ZERO: ModeSwitchHelper = ModeSwitchHelper(0)
        @JvmField
        val MODE_ONE: ModeSwitchHelper = ModeSwitchHelper(1)
        @JvmField
        val MODE_TWO: ModeSwitchHelper = ModeSwitchHelper(2)
        @JvmField
        val MODE_THREE: ModeSwitchHelper = ModeSwitchHelper(3)
        @JvmField
        val MODE_FOUR: ModeSwitchHelper = ModeSwitchHelper(4)
        @JvmField
        val MODE_FIVE: ModeSwitchHelper = ModeSwitchHelper(5)
        @JvmField
        val MODE_SIX: ModeSwitchHelper = ModeSwitchHelper(6)
        @JvmField
        val MODE_SEVEN: RowMeasure = RowMeasure(5)
        @JvmField
        val MODE_EIGHT: RowMeasure = RowMeasure(6)
        @JvmField
        val MODE_NINE: ModeSwitchHelper = ModeSwitchHelper(8)
        @JvmField
        val MODE_TEN: ModeSwitchHelper = ModeSwitchHelper(9)
        @JvmField
        val MODE_ELEVEN: ModeSwitchHelper = ModeSwitchHelper(10)
        @JvmField
        val MODE_TWELVE: ModeSwitchHelper = ModeSwitchHelper(11)
        @JvmField
        val MODE_THIRTEEN: ModeSwitchHelper = ModeSwitchHelper(12)
        @JvmField
        val MODE_FOURTEEN: ModeSwitchHelper = ModeSwitchHelper(13)
        @JvmField
        val MODE_FIFTEEN: ErrorReporter = ErrorReporter(4)
        @JvmField
        val MODE_SIXTEEN: SharedHolder = SharedHolder()
        @JvmField
        val MODE_EIGHTEEN: ModeSwitchHelper = ModeSwitchHelper(18)

        // Masks credential values in the text; the masked result is not used.
        @JvmStatic
        fun redactSensitive(s: String) {
            try {
                // A text mentioning Authorization takes the blanket branch: asterisks 13 fewer
                // than the text length are built and the key pattern is never tried.
                if (Texts.contains(s, "Authorization", false)) {
                    Texts.repeat("*", s.length - 13)
                    return
                }
                // The lookbehind needs a quoted key from the list, a colon with at most one
                // whitespace on each side, an opening quote and up to 1024 non-quote characters,
                // so each value character up to the 1025th is replaced; e.g. "pin": "1234" becomes
                // "pin": "****".
                val regex = Pattern.compile(
                    "(?<=\"(?:token|accessToken|authCryptogram|salt|hash|Authorization|code|secureCode|landingUrl|pan|pin|client_secret|signature)\"\\s?:\\s?\"[^\"]{0,1024})[^\"]")
                regex.matcher(s).replaceAll("*")
                return
            } catch (exc: Exception) {
                exc.message
                return
            }
        }

        /**
         * The configuration module set by ConfigModule.init().
         */
        @JvmStatic
        val config: ConfigModule?
            get() {
                // The volatile field is read once so the check and the return see the same value;
                // when unset, throwIllegalState is called and null is returned if that call comes
                // back.
                val module = configModule
                if (module != null) {
                    return module
                }
                Logger2.instance.throwIllegalState("ConfigModule.init() must be called before accessing its members")
                return null
            }

        /**
         * Starts from the window configuration's bounds in multi-window mode or its app bounds
         * otherwise, falling back to the display's rect size; in full-screen mode it then extends
         * edges over a navigation bar and cutout insets where they line up with the real display
         * size.
         */
        @JvmStatic
        fun computeWindowBounds(activity: Activity): Rect {
            val rect = Rect()
            val configuration = activity.resources.configuration
            var cutout: DisplayCutout? = null
            try {
                val windowConfigurationField: Field = Configuration::class.java.getDeclaredField("windowConfiguration")
                windowConfigurationField.isAccessible = true
                val windowConfiguration = windowConfigurationField.get(configuration)
                if (activity.isInMultiWindowMode) {
                    val bounds = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration)
                    rect.set(bounds as Rect)
                } else {
                    val bounds = windowConfiguration.javaClass.getDeclaredMethod("getAppBounds").invoke(windowConfiguration)
                    rect.set(bounds as Rect)
                }
            } catch (e: ReflectiveOperationException) {
                // Hidden window configuration not reachable: use the display size instead.
                activity.windowManager.defaultDisplay.getRectSize(rect)
            }
            val defaultDisplay: Display = activity.windowManager.defaultDisplay
            val point = Point()
            defaultDisplay.getRealSize(point)
            if (!activity.isInMultiWindowMode) {
                val resources: Resources = activity.resources
                val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                val navigationBarHeight: Int
                if (identifier > 0) {
                    navigationBarHeight = resources.getDimensionPixelSize(identifier)
                } else {
                    navigationBarHeight = 0
                }
                // The bar is placed at the first edge that lines up: e.g. bottom 2200, bar 136 and
                // real height 2336 give bottom 2336; failing that the right edge is tried, and
                // failing both a left edge equal to the bar height is reset to 0.
                val extendedBottom = rect.bottom + navigationBarHeight
                if (extendedBottom == point.y) {
                    rect.bottom = extendedBottom
                } else {
                    val extendedRight = rect.right + navigationBarHeight
                    if (extendedRight == point.x) {
                        rect.right = extendedRight
                    } else if (rect.left == navigationBarHeight) {
                        rect.left = 0
                    }
                }
            }
            if ((rect.width() < point.x || rect.height() < point.y) && !activity.isInMultiWindowMode) {
                try {
                    // DisplayInfo and Display.getDisplayInfo are non-public; on any reflective
                    // failure cutout stays null and the rect is returned as it stands.
                    val displayInfoConstructor: Constructor<*> = Class.forName("android.view.DisplayInfo").getConstructor()
                    displayInfoConstructor.isAccessible = true
                    val displayInfo = displayInfoConstructor.newInstance()
                    val getDisplayInfo: Method =
                        defaultDisplay.javaClass.getDeclaredMethod("getDisplayInfo", displayInfo.javaClass)
                    getDisplayInfo.isAccessible = true
                    getDisplayInfo.invoke(defaultDisplay, displayInfo)
                    val cutoutField: Field = displayInfo.javaClass.getDeclaredField("displayCutout")
                    cutoutField.isAccessible = true
                    val value = cutoutField.get(displayInfo)
                    if (value is DisplayCutout) {
                        cutout = value
                    }
                } catch (e: ReflectiveOperationException) {
                }
                // Each edge absorbs its safe inset only when its gap to the display edge equals
                // the inset, e.g. width 1080, right 1000 and safeInsetRight 80 give right 1080;
                // top and left are reset to 0 instead.
                if (cutout != null) {
                    if (rect.left == cutout.safeInsetLeft) {
                        rect.left = 0
                    }
                    if (point.x - rect.right == cutout.safeInsetRight) {
                        val right = rect.right
                        rect.right = cutout.safeInsetRight + right
                    }
                    if (rect.top == cutout.safeInsetTop) {
                        rect.top = 0
                    }
                    if (point.y - rect.bottom == cutout.safeInsetBottom) {
                        val bottom = rect.bottom
                        rect.bottom = cutout.safeInsetBottom + bottom
                    }
                }
            }
            return rect
        }
    }

}
