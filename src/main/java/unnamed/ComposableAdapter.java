/*
 * Adapts a two-argument call into one of two composable row functions, holding six row arguments
 * captured at construction. The constructor chosen fixes kind: the one taking number first sets 0
 * and routes to renderStepRow, while the one taking title first and number fifth sets 1 and routes
 * to certKeyValueRowContent. invoke casts its two arguments to a Composer and an int changed value
 * and passes them after the stored fields.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.obrolio.feature.main.profile.ProfileScreenKt;
import com.obrolio.feature.onboarding.ukep.capoints.CaApplicationRouteKt;

public final class ComposableAdapter implements BinaryFunction {
    // Selects which composable is invoked.
    final public int kind;
    final public int number;
    final public String title;
    final public String subtitle;
    final public boolean selected;
    final public boolean visible;
    final public int count;

    public ComposableAdapter (int number, String title, String subtitle, boolean selected, boolean visible, int count ) {
        this.kind = 0;
        this.number = number;
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.visible = visible;
        this.count = count;
    }

    @Override
    public final Object invoke( Object composerArg, Object changedArg ) {
        switch ( this.kind ) {
        case 0: {
            Composer composer = (Composer)composerArg;
            // Unboxing means a null changedArg throws NullPointerException, and a non-Integer
            // throws ClassCastException.
            int changed = (Integer)changedArg;
            return CaApplicationRouteKt.renderStepRow( this.number, this.title, this.subtitle, this.selected, this.visible, this.count, composer, changed );
        }
        // Any kind other than 0 lands here; only the second constructor sets 1.
        default: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return ProfileScreenKt.certKeyValueRowContent( this.number, this.title, this.subtitle, this.selected, this.visible, this.count, composer, changed );
        }
        }
    }

    public ComposableAdapter (String title, String subtitle, boolean selected, boolean visible, int number, int count ) {
        this.kind = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.visible = visible;
        this.number = number;
        this.count = count;
    }
}
