/*
 * Holds a shared default NavigationState built once at class load, and a composable helper that
 * remembers a saveable NavigationViewModel keyed by an id.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

public abstract class ComposeDefaults {
   public static final NavigationState defaultConfig;

    static {
        StateCallback onUiEditDragCallback = new StateCallback();
        ScrollOrientation vertical = ScrollOrientation.Vertical;
        ContextScope coroutineScope = LazyKt.scopeOf(EmptyCoroutineContext.INSTANCE);
        DensityImpl density = NoStackElements.createDensity();
        long constraints = ConstraintUtils.create(0, 0, 15);
        defaultConfig = new NavigationState(null, 0, false, 0.0F, onUiEditDragCallback, 0.0F, false, coroutineScope, density, constraints, EmptyLists.INSTANCE, 0, 0, 0, vertical, 0, 0);
    }

    /**
     * Bit 0 of i marks id as not supplied, and then 0 is used instead; for example i = 1 with id 7
     * still remembers id 0.
     */
    public static final NavigationViewModel rememberValue(int id, Composer composer, int i) {
        if ((i & 1) != 0) {
            id = 0;
        }
        int i2 = id;

        Object[] args = new Object[0];
        StateSaver factory = NavigationViewModel.SAVER;
        // The factory is rebuilt when the id differs from the last composition or when nothing was
        // remembered yet; otherwise the cached factory is reused.
        boolean changed = ((ComposerImpl) composer).changed(i2) | ((ComposerImpl) composer).changed(0);
        Object cached = ((ComposerImpl) composer).rememberedValue();
        if (changed || cached == ComposerSentinels.EMPTY) {
            cached = new InitialStateFactory(id);
            ((ComposerImpl) composer).updateRememberedValue(cached);
        }
        // Hands the empty input array, SAVER and the remembered factory to rememberSaveable.
        return (NavigationViewModel) ComposeLambdaFactory.rememberSaveable(args, factory, (Function0) cached, (ComposerImpl) composer, 0);
    }
}
