/*
 * Runs one of several unrelated one-argument bodies, chosen by the kind value fixed at
 * construction, against the single captured object. Values 0 through 28 each pick their own branch
 * and any other kind falls to the else branch. Each branch casts both the argument and captured to
 * the types it expects, so a mismatched pair fails with ClassCastException at the call rather than
 * at construction. Branches that only act for effect return y8b.a, while the rest return a
 * computed value such as a Boolean, a label or a new object. Kind 15 builds fresh kind-15
 * instances to walk child nodes, and every kind-16 instance shares the static InvocationGate.fired
 * flag.
 */
package unnamed

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.CancellationSignal
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.input.NullableInputConnectionWrapper
import androidx.fragment.app.DialogFragment
import java.io.IOException
import java.util.WeakHashMap
import ru.evtatia.sdk.gui.drawable.StrokeTagDrawable
import ru.evtatia.sdk.gui.view.ProgressFragment
import ru.evtatia.sdk.gui.widget.avatar.AvatarView
import ru.evtatia.sdk.gui.widget.button.OutlineButtonView
import ru.evtatia.sdk.gui.widget.headline.HeadlinePrimaryActionView

/**
 * One-argument function object whose behaviour is selected by [kind];
 * [captured] holds the value the selected body works on.
 */
class SwitchLambda(val captured: Any?, val kind: Int): LambdaBase(1), qn4 {
    override fun invoke(p1: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val scope = p1 as Scope
                val collector = this.captured as Collector
                if (scope.isReady()) {
                    // A stale line state is refreshed before its entries are read, so the values
                    // recorded below are current rather than left over from an earlier pass.
                    if (scope.lineState().stale) {
                        scope.refresh()
                    }
                    for (element in scope.lineState().lineValues.entries) {
                        Collector.record(collector, element.key as FieldSource, (element.value as Number).toInt(), scope.coordinator())
                    }
                    // Walk outwards until the collector's own coordinator is reached
                    var coordinator = scope.coordinator().outer!!
                    // The walk starts at the scope's outer coordinator, because the scope's own
                    // lines were already recorded from lineState above; each outer link is forced
                    // with !!, so the collector owner's coordinator must sit somewhere on this
                    // chain or the loop throws.
                    while (coordinator != collector.owner.coordinator()) {
                        for (line in collector.linesOf(coordinator).keys) {
                            Collector.record(collector, line, collector.lineValue(coordinator, line), coordinator)
                        }
                        coordinator = coordinator.outer!!
                    }
                }
                y8b.a
            }
            1 -> {
                val request = p1 as Request
                val value = this.captured as Resolver
                value.resolve(request.payload)
            }
            2 -> {
                DrawableShape.create(p1 as Request, this.captured as Resources)
            }
            3 -> {
                val config = p1 as Configuration
                val state = this.captured as MutableLiveState
                // A fresh Configuration is stored, so later changes to the incoming object do not
                // alter the value held in state.
                val copy = Configuration(config)
                val localConfiguration = AndroidCompositionLocals_androidKt.a
                state.setValue(copy)
                y8b.a
            }
            4 -> {
                val option = p1 as Event
                val binding = this.captured as FakeBankBinding
                // Returns a new Handler bound to the captured binding with a fixed second argument
                // of 1.
                Handler(binding, 1)
            }
            5 -> {
                val converter = p1 as UnitConverter
                val element = this.captured as ElementType
                element.accept(converter)
                y8b.a
            }
            6 -> {
                val canvas = p1 as Canvas
                val view = this.captured as AvatarView
                val icon: Drawable? = view.iconShape
                // With no icon, nothing is drawn and the scale type is left unchanged; otherwise
                // the icon is stretched to the full canvas size.
                if (icon != null) {
                    view.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    icon.setBounds(0, 0, canvas.width, canvas.height)
                    icon.draw(canvas)
                }
                y8b.a
            }
            7 -> {
                val context = p1 as ContentDrawScopeDelegate
                val onDraw = this.captured as SwitchLambda2
                onDraw.invoke(context)
                // finishDraw runs only after the captured draw body has returned.
                context.finishDraw()
                y8b.a
            }
            8 -> {
                val components = p1 as Quad
                // Components are clamped before composing: b and a to [0, 1], c and d to [-0.5,
                // 0.5], so b = 1.2 and c = -0.7 become 1.0 and -0.5; composeColor takes them in
                // the order b, c, d, a.
                val clampedB = components.b.coerceIn(0.0f, 1.0f)
                val clampedC = components.c.coerceIn(-0.5f, 0.5f)
                val clampedD = components.d.coerceIn(-0.5f, 0.5f)
                val clampedA = components.a.coerceIn(0.0f, 1.0f)
                val color = ColorMath.composeColor(clampedB, clampedC, clampedD, clampedA, ColorSpaceDefaults.defaultSpace)
                // The composed color is converted into the captured color space and wrapped in
                // ColorAlphaUtil.
                ColorAlphaUtil(ColorAlphaUtil.convert(color, this.captured as ColorSpaceRef))
            }
            9 -> {
                // Only a non-null throwable cancels the signal; a null argument returns without
                // side effects.
                if (p1 as Throwable? != null) {
                    (this.captured as CancellationSignal).cancel()
                }
                y8b.a
            }
            10 -> {
                val state = this.captured as AnimatedState
                // Returns true when the argument does not equal the target's current value, using
                // equals rather than identity.
                p1 != state.target.getValue()
            }
            11 -> {
                val scope = p1 as LayerScope
                // The source value is read as a Number and narrowed to Float; the scope must also
                // be a MutableLayerScope or the cast throws.
                val value = (this.captured as FloatSource).getValue() as Number
                (scope as MutableLayerScope).applyFloat(value.toFloat())
                y8b.a
            }
            12 -> {
                val it = p1 as Throwable?
                val entry = this.captured as ResourceHolder
                val resource = entry.resource
                // The error event is sent before the close, and the resource is closed whether or
                // not an error arrived, but only if it was ever initialized.
                if (it != null) {
                    entry.errors.send(ErrorEvent(it))
                }
                if (resource.isInitialized()) {
                    (resource.getValue() as ClosableResource).close()
                }
                y8b.a
            }
            13 -> {
                val names = p1 as Map.Entry<*, *>
                val viewNames = this.captured as Collection<*>
                val view = names.value as View
                val transitionNames: WeakHashMap<*, *> = androidx.core.view.b.a
                // Returns whether the entry's view has its transitionName in the captured
                // collection.
                viewNames.contains(view.transitionName)
            }
            14 -> {
                val error = p1 as IOException
                (this.captured as TransferState).ioFailed = true
                y8b.a
            }
            15 -> {
                val node = p1 as LocalConsumerNode
                // Detached nodes skip their whole subtree. For attached nodes the provider is
                // visited with a new kind-15 instance, and its descendants are walked only if that
                // visit answers ContinueTraversal.
                if (!node.getNode().isAttached) TraversalDecision.SkipSubtreeAndContinueTraversal else {
                    val provider = node.provider
                    if (provider != null) {
                        val modifier = this.captured as LocalModifier
                        val child = provider as LocalConsumerNode
                        val visitor = SwitchLambda(modifier, 15)
                        if (visitor.invoke(child) == TraversalDecision.ContinueTraversal) {
                            NodeTraversal.traverseDescendants(child, visitor)
                        }
                    }
                    // The provider link and consumed values are cleared after the visit, whether
                    // or not a provider existed.
                    node.provider = null
                    node.consumedValues = null
                    TraversalDecision.ContinueTraversal
                }
            }
            16 -> {
                // compareAndSet lets only the first kind-16 call across all instances reach its
                // sink; later calls just return y8b.a.
                if (InvocationGate.fired.compareAndSet(false, true)) {
                    (this.captured as ValueSink).accept(y8b.a)
                }
                y8b.a
            }
            17 -> {
                val owner = p1 as DrawHost
                val drawer = this.captured as LayerDrawer
                val clip = drawer.clip
                // Clipping is applied only when clipToBounds and clipActive are both true and a
                // clip exists; any other combination draws directly.
                if (!drawer.clipToBounds || !drawer.clipActive || clip == null) {
                    drawer.drawLayer(owner)
                } else {
                    val context = owner.drawContext()
                    val saved = context.snapshot()
                    context.canvas().save()
                    try {
                        ((context.link as ContextLink).context as DrawingContext).canvas().clip(clip)
                        drawer.drawLayer(owner)
                    } finally {
                        // The restore sits in finally, so the canvas state saved above is put back
                        // even if clipping or drawing throws.
                        CanvasRestorer.restore(context, saved)
                    }
                }
                y8b.a
            }
            18 -> {
                val owner = p1 as DrawHost
                val drawHost = this.captured as LayerDrawHost
                val canvas = owner.drawContext().canvas()
                val onDraw = drawHost.onDraw
                // Without an onDraw body this branch draws nothing.
                if (onDraw != null) {
                    onDraw.invoke(canvas, owner.drawContext().layerDrawer as LayerDrawer)
                }
                y8b.a
            }
            19 -> {
                val event = p1 as ChangeEvent
                val dispatcher = this.captured as ChangeDispatcher
                // The dispatcher handles the event before the optional listener sees it.
                dispatcher.dispatch(event)
                val listener = dispatcher.listener
                if (listener != null) {
                    listener.invoke(event)
                }
                y8b.a
            }
            20 -> {
                val it = p1 as View
                (this.captured as HeadlinePrimaryActionView).clickListener.onClick(it)
                y8b.a
            }
            21 -> {
                val delegate = p1 as NullableInputConnectionWrapper
                delegate.disposeDelegate()
                val registry = this.captured as InputSessionRegistry
                val connections = registry.connections
                val items = connections.items
                val count = connections.size
                var index = 0
                // Linear search for the first connection equal to the delegate; index ends at -1
                // when none matches, for example with [a, b] and delegate b it stops at 1.
                while (true) {
                    if (index >= count) {
                        index = -1
                        break
                    }
                    if (items[index] == delegate) {
                        break
                    }
                    index++
                }
                if (index >= 0) {
                    connections.removeAt(index)
                }
                // onEmpty also runs when the list was already empty and nothing was removed.
                if (connections.size == 0) {
                    registry.onEmpty.invoke()
                }
                y8b.a
            }
            22 -> {
                // Decides whether the constructor may serve as an implicit creator
                val candidate = p1 as CreatorCandidate
                val detector = this.captured as CreatorDetector
                val lookup = detector.lookup
                val constructor = candidate.constructor
                val declaringClass = constructor.declaringClass as Class<Any>
                val classCache = lookup.classCache as LookupMap
                // A non-null result from storeIfAbsent is used in place of the freshly built
                // class, so callers converge on one cached value per declaring class.
                val cachedClass = classCache.map.get(declaringClass) as ReflectedClass?
                val reflectedClass: ReflectedClass = if (cachedClass == null) {
                    val created = ClassReflection.instance.classOf(declaringClass)
                    (classCache.storeIfAbsent(declaringClass, created) as ReflectedClass?) ?: created
                } else {
                    cachedClass
                }
                var isCreator = false
                // Returns true only when every check passes: class not ignored, function found,
                // not excluded, all parameters named, and no marked constructor or static factory
                // competes.
                if (!detector.ignoredClasses.contains(reflectedClass)) {
                    val functionCache = lookup.functionCache as LookupMap
                    var function = functionCache.map.get(constructor) as ReflectedFunction?
                    if (function == null) {
                        function = FunctionReflection.functionOf(constructor)
                        if (function != null) {
                            // Same cache pattern as for classes, but a null function is never
                            // stored, so a failed lookup is retried on the next call.
                            val stored = functionCache.storeIfAbsent(constructor, function) as ReflectedFunction?
                            if (stored != null) {
                                function = stored
                            }
                        }
                    }
                    if (function != null) {
                        val propertyNames = ClassMembers.properties(reflectedClass).map { it.name }.toSet()
                        if (!CreatorRules.isExcluded(function, propertyNames)) {
                            if (function.parameters.all { it.name != null }) {
                                val mainConstructor = ClassMembers.mainConstructor(reflectedClass)
                                // Qualifies if it is the main constructor, or if there is no main
                                // constructor and the class declares exactly one constructor.
                                if (mainConstructor == function || mainConstructor == null && reflectedClass.constructorList().size == 1) {
                                    val constructors = CreatorRules.filterCandidates(reflectedClass.constructorList(), propertyNames)
                                    val hasMarkedConstructor = constructors.any { ctor ->
                                        ctor.annotations.any { it is CreatorMarker }
                                    }
                                    val typeClass = candidate.valueType().typeClass
                                    // The factory search uses the associated class of the
                                    // candidate's value type, which need not be the constructor's
                                    // declaring class.
                                    val associated = ClassMembers.associatedClassOf(ClassReflection.instance.classOf(typeClass))
                                    var hasMarkedFactory = false
                                    if (associated != null) {
                                        val members = ((associated as ReflectedClassImpl).data.getValue() as ReflectedClassData).declaredMembers.invoke()
                                        val functions = (members as Collection<*>).filterIsInstance<ReflectedFunction>()
                                        // A factory blocks the result only if it carries both
                                        // CreatorMarker and StaticMarker.
                                        hasMarkedFactory = CreatorRules.filterCandidates(functions, propertyNames).any { factory ->
                                            factory.annotations.any { it is CreatorMarker } &&
                                                factory.annotations.any { it is StaticMarker }
                                        }
                                    }
                                    if (!hasMarkedConstructor && !hasMarkedFactory) {
                                        isCreator = true
                                    }
                                }
                            }
                        }
                    }
                }
                isCreator
            }
            23 -> {
                val cause = p1 as Throwable?
                (this.captured as CancellableTask).cancel(false)
                y8b.a
            }
            24 -> {
                val callback = p1 as DrawCallback
                (this.captured as ObjectVector).add(callback)
                // Always returns true after adding the callback.
                true
            }
            25 -> {
                // An element identical to the collection itself prints as "(this)", avoiding
                // endless recursion when a collection contains itself; kinds 26 and else do the
                // same for their types.
                if (p1 !== this.captured as ElementList) p1.toString() else "(this)"
            }
            26 -> {
                if (p1 !== this.captured as ElementSet) p1.toString() else "(this)"
            }
            27 -> {
                val color = (p1 as Number).toInt()
                val view = this.captured as OutlineButtonView
                // Builds a stroke drawable from the given color, with stroke width and spacing
                // read as pixel sizes from the button's resources.
                StrokeTagDrawable(
                    color,
                    view.resources.getDimensionPixelSize(Dimens.ym_stroke_outline_button_stroke_width),
                    view.resources.getDimensionPixelSize(Dimens.ym_spaceXS)
                )
            }
            28 -> {
                val dialog: DialogFragment = p1 as ProgressFragment
                // Shows the progress dialog under ProgressFragment.TAG, using the captured value
                // as the first argument of show.
                dialog.show(this.captured as androidx.fragment.app.p, ProgressFragment.TAG)
                y8b.a
            }
            else -> {
                if (p1 !== this.captured as EntryMap) p1.toString() else "(this)"
            }
        }
    }
}
