/*
 * Runs one of four three-argument bodies on a captured object, chosen by kind. Kind 2 sets a
 * modifier and composite key hash on a node, 1 returns the captured value from inside a replace
 * group, and 0 measures a child and lays it out at its own size. Any other kind hooks an activity
 * tracker into an Application's lifecycle callbacks. Each body casts its arguments to what it
 * expects, so the arguments must match the kind or a ClassCastException follows.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.CompositionLocalMapInjectionElement;
import androidx.compose.ui.Modifier;

import ru.fp.sdk.corext.Mb;

// Several three-argument lambda bodies merged into one class; kind selects the body.
public final class CompositeFunction extends LambdaBase implements TriFunction {
    public final int kind;
    public final Object captured;

    public CompositeFunction(Object captured, int kind) {
        super(3);
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        Composer innerComposer;
        Modifier m;
        switch (kind) {
        case 2:
            innerComposer = ((UpdaterScope) p1).composer;
            int flags = ((Number) p3).intValue();
            int hash = Integer.hashCode(DrawableShape.compositeKeyHash((Composer) p2));
            m = (Modifier) captured;
            // Materializing is skipped for the empty companion modifier. Otherwise the current
            // composition locals are injected ahead of the captured modifier, so composed modifier
            // factories can read them.
            if (m != ModifierCompanion.INSTANCE) {
                m = ModifierFactory.materialize((Composer) p2,
                        new CompositionLocalMapInjectionElement(
                                ((ComposerImpl) p2).getCompositionLocalMap()).then(m));
            }
            ComposerImpl composer = (ComposerImpl) innerComposer;
            composer.startReplaceableGroup(509942095);
            ComposeNodeHolder.Companion.getClass();
            ComposeNodeSetter.set(ComposeNodeConstructors.setModifier, composer, m);
            ComposeNodeKey k = ComposeNodeConstructors.setCompositeKeyHash;
            boolean insertIfMissing = composer.inserting;
            // The hash is written while the node is being inserted, or when the remembered value
            // differs, so an unchanged hash is not rewritten on recomposition.
            boolean needToSetHashCode =
                    insertIfMissing || !KeyEventUtils.areEqual(composer.rememberedValue(), hash);
            if (needToSetHashCode) {
                StaticHelpers.configureHandler(
                        hash, composer, hash, k);
            }
            composer.end(false);
            return KotlinUnit.INSTANCE;
        case 1:
            innerComposer = ((Composer) p2);
            flags = ((Number) p3).intValue();
            ComposerImpl composer3 = ((ComposerImpl) innerComposer);
            composer3.startReplaceGroup(955869654);
            ComposedValue rcxt = (ComposedValue) captured;
            composer3.end(false);
            return rcxt;
        case 0:
            // Measures with the given constraints and reports a layout the same size as the
            // measured result; placement is left to the LayoutPlacer built with the captured
            // handler.
            AbstractSink rec = ((MeasureTarget) p2).measure(((LayoutConstraints) p3).value);
            return ((DensityScope) p1).layout(
                    rec.width,
                    rec.height,
                    EmptyValue.INSTANCE,
                    new LayoutPlacer(
                            9,
                            rec,
                            ((PlacementHandler) captured)));
        default:
            Mb activityTracker = ((Mb) ((TrackerHolder) captured).tracker);
            boolean withScreen = (boolean) (Boolean) p3;
            Activity activity = (Activity) p2;
            Application application = (Application) p1;
            // A non-null activity goes straight to the tracker. Without one, the value read from
            // the tracker gets a(true) only when withScreen is set and that value is non-null.
            // Registration for lifecycle callbacks happens in every case.
            if (activity != null) {
                activityTracker.a(activity, true);
            }
            if (activity == null && withScreen) {
                ru.fp.sdk.corext.j scopes = (ru.fp.sdk.corext.j) activityTracker.a.a.getValue();
                if (scopes != null) {
                    scopes.a(true);
                }
            }
            application.registerActivityLifecycleCallbacks(activityTracker);
            return KotlinUnit.INSTANCE;
        }
    }
}
