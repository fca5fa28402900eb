/*
 * A zero-argument callback whose kind selects one of five behaviours over a stored action and
 * flag. Kinds 0, 1 and 2 pass both to routing helpers and return their result. Kind 3 runs the
 * action only when the flag is set, and any other kind runs it only when the flag is unset.
 */
package unnamed;

import com.obrolio.feature.onboarding.edo.hub.EdoHubRouteKt;

import kotlin.jvm.functions.Function0;

public final class HubRouteAction implements Function0<Object> {
    public final int kind;
    public final boolean enabled;
    public final Function0 action;

    public HubRouteAction(boolean enabled, Function0 action, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        KotlinUnit unit = KotlinUnit.INSTANCE;
        Function0 action = this.action;
        boolean enabled = this.enabled;
        // Case 0 is empty and exits the switch to the credentials call after it. The two branches
        // that run the action directly discard its result and always return the shared Unit
        // instance.
        switch (kind) {
            default: {
                if (!enabled) {
                    action.invoke();
                }
                return unit;
            }
            case 3: {
                if (enabled) {
                    action.invoke();
                }
                return unit;
            }
            case 2: {
                Object result = EdoHubRouteKt.showDisconnectDialog(action, enabled);
                return result;
            }
            case 1: {
                Object result = EdoHubRouteKt.onDisconnectConfirm(action, enabled);
                return result;
            }
            case 0:
        }
        Object result = EdoHubRouteKt.runCredentialsAction(action, enabled);
        return result;
    }
}
