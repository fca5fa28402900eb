/*
 * Event view model that exposes the repository's event state as eventFlow, transformed by
 * EventHandlerLambda with this handler and the analytics provider. It also turns screen actions
 * into dispatcher commands.
 */
package app.spay;

import app.core.UriResolver;

import unnamed.Flows;
import unnamed.MutableValueFlow;
import unnamed.StateFlow;
import unnamed.TransformedFlow;

public final class PaymentEventHandler extends BaseEventViewModel {
    public final UriResolver router;
    public final TransformedFlow eventFlow;

    public PaymentEventHandler(ConfigStore configStore, PaymentRepository paymentRepository, NetworkProvider networkProvider, AnalyticsProvider analyticsProvider, UriResolver router) {
        super(configStore, paymentRepository, networkProvider);
        this.router = router;
        // The repository must be a PaymentViewModel2; its eventState is wrapped read-only before
        // the transform.
        MutableValueFlow events = ((PaymentViewModel2) paymentRepository).eventState;
        this.eventFlow = Flows.transform(
            new StateFlow(events),
            new EventHandlerLambda(this, analyticsProvider, null)
        );
    }

    public final void handleEvent(ScreenAction action) {
        if (action instanceof PrimaryAction) {
            ((CommandDispatcher) this.commandTarget).dispatch(PrimaryCommand.INSTANCE);
        } else if (action instanceof SecondaryAction) {
            ((CommandDispatcher) this.commandTarget).dispatch(SecondaryCommand.INSTANCE);
        } else {
            // Primary, secondary and dismiss actions each map to their own singleton command, and
            // any other ScreenAction dispatches nothing.
            if (action instanceof DismissAction) {
                ((CommandDispatcher) this.commandTarget).dispatch(DismissCommand.INSTANCE);
            }
        }
    }
}
