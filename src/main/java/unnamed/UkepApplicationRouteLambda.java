/*
 * Wraps one of three field-rendering composables of the Ukep application route as a three-argument
 * function, binding the view model and animated state at construction. The index picks the
 * renderer: 0 person fields, 1 passport fields, any other value org fields.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.obrolio.feature.onboarding.ukep.application.UkepApplicationRouteKt;
import com.obrolio.feature.onboarding.ukep.application.UkepApplicationViewModel;

public final class UkepApplicationRouteLambda implements TriFunction {
    public final int index;
    public final UkepApplicationViewModel viewModel;
    public final AnimatedState state;

    public UkepApplicationRouteLambda(UkepApplicationViewModel viewModel, AnimatedState state, int index) {
        this.index = index;
        this.viewModel = viewModel;
        this.state = state;
    }

    /**
     * The first two arguments are cast to ComposerHolder and Composer and the third is unboxed as
     * the int flags, so a null third argument throws; all three go to the renderer with the bound
     * values.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int index = this.index;
        AnimatedState state = this.state;
        UkepApplicationViewModel viewModel = this.viewModel;
        ComposerHolder holder = (ComposerHolder) p1;
        Composer composer = (Composer) p2;
        int flags = ((Integer) p3).intValue();

        switch (index) {
            case 0:
                return UkepApplicationRouteKt.renderPersonFields(viewModel, state, holder, composer, flags);
            case 1:
                return UkepApplicationRouteKt.renderPassportFields(viewModel, state, holder, composer, flags);
            default:
                return UkepApplicationRouteKt.renderOrgFields(viewModel, state, holder, composer, flags);
        }
    }
}
