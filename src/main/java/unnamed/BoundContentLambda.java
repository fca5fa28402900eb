/*
 * A two-argument callback that holds up to two captured objects and a boolean, and on invoke casts
 * them back and calls one of four composable functions chosen by kind. The first constructor fixes
 * kind 0 for the reservations dialog. The second takes kind from the caller: 1 picks the hub
 * dialog, 2 picks the organization card, and any other value falls to the welcome screen content.
 * In every case, the two invoke arguments are cast to a Composer and an Integer change mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.obrolio.core.data.dadata.model.OrganizationParty;
import com.obrolio.core.data.documents.model.CargoReservations;
import com.obrolio.feature.auth.welcome.WelcomeScreenKt;
import com.obrolio.feature.main.documents.DocumentDetailScreenKt;
import com.obrolio.feature.onboarding.edo.hub.EdoHubRouteKt;
import com.obrolio.feature.onboarding.profile.ProfileKartochkiKt;

import kotlin.jvm.functions.Function0;

public final class BoundContentLambda implements TwoArgFunction {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final boolean flag;

    public BoundContentLambda(ReservationsCallback callback, CargoReservations cargoReservations, boolean enabled) {
        this.kind = 0;
        this.primary = callback;
        this.secondary = cargoReservations;
        this.flag = enabled;
    }

    /**
     * Arguments arrive in a different order from the fields: value becomes primary and action
     * becomes secondary. So for any kind other than 1 or 2, value must also be a Function0.
     */
    public BoundContentLambda(Object value, boolean enabled, Function0 action, int kind) {
        this.kind = kind;
        this.primary = value;
        this.flag = enabled;
        this.secondary = action;
    }

    // Dispatches to the composable selected by kind
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Object secondary = this.secondary;
        Object primary = this.primary;
        // The casts below are checked only here. If kind does not match the captured types, the
        // failure shows up as a ClassCastException at this call, not at construction.
        switch (kind) {
            case 0:
                ReservationsCallback callback = (ReservationsCallback) primary;
                CargoReservations cargoReservations = (CargoReservations) secondary;
                boolean enabled = this.flag;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return DocumentDetailScreenKt.reservationsDialog(callback, cargoReservations, enabled, composer, changed);
            case 1:
                String text = (String) primary;
                boolean visible = this.flag;
                Function0 onAction = (Function0) secondary;
                return EdoHubRouteKt.unverifiedDialog(text, visible, onAction, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                OrganizationParty organizationParty = (OrganizationParty) primary;
                boolean expanded = this.flag;
                Function0 onClick = (Function0) secondary;
                return ProfileKartochkiKt.invokeOrganizatsiyaKartochka(organizationParty, expanded, onClick, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                Function0 firstAction = (Function0) primary;
                Function0 secondAction = (Function0) secondary;
                // Here flag is passed between the two actions, not right after the first captured
                // object as in the other cases.
                boolean state = this.flag;
                return WelcomeScreenKt.welcomeScreenContent(firstAction, state, secondAction, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
