/*
 * Base for status screens: holds a StatusUiState flow that starts from a null argument, exposes
 * the repository's status state as a read-only flow, and turns view events into analytics records
 * or a dismiss command. Subclasses override handleAction and fall back to this one for the shared
 * events.
 */
package app.spay;

import java.util.Collections;
import java.util.Map;

import unnamed.MutableValueFlow;
import unnamed.StateFlow;
import unnamed.StateFlows;

public abstract class BaseStatusViewModel extends BaseViewModel {

    public final MutableValueFlow initialState;
    public final StateFlow statusFlow;

    public BaseStatusViewModel(ConfigStore configStore, PaymentRepository paymentRepository, NetworkProvider networkProvider) {
        super(configStore, paymentRepository, networkProvider);
        this.initialState = StateFlows.create(new StatusUiState(null));
        // The repository must be a PaymentViewModel2, or this cast throws ClassCastException at
        // construction.
        this.statusFlow = new StateFlow(((PaymentViewModel2) paymentRepository).statusState);
    }

    public final void showStatus(AnalyticsEventType screenId, String errorMessage) {
        // Without an error message the arguments stay null; with one they hold the single entry
        // "Error" mapped to the message.
        Map<String, String> arguments = null;
        if (errorMessage != null) {
            arguments = Collections.singletonMap("Error", errorMessage);
        }
        AnalyticsRecord analyticsArgs = new AnalyticsRecord(
            screenId,
            AnalyticsComponent.STATUS_VIEW,
            AnalyticsSource.LC,
            arguments,
            null,
            null,
            null,
            112
        );
        analytics.track(analyticsArgs);
    }

    public void handleAction(ViewEvent action) {
        // Events are matched with equals against the two constants, and any other event is
        // ignored.
        if (action.equals(StatusEvents.VIEW_DISAPPEARED)) {
            showStatus(AnalyticsEventType.LC_STATUS_VIEW_DISAPPEARED, null);
        } else if (action.equals(StatusEvents.DISMISS_REQUESTED)) {
            ((CommandDispatcher) eventTarget).dispatch(DismissCommand.INSTANCE);
        }
    }
}
