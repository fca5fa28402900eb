/*
 * Payment screen view model that assembles three flows from the repository and providers. uiState
 * combines payment, bonus and details state through UiStateCombiner; bonusState maps the bonus
 * flow through BonusStateLambda; cardState combines personal, bank and theme state through
 * CardStateCombiner. uiState and bonusState are shared as StateFlows in the view model scope with
 * a null start value, while cardState is exposed as the combined flow itself. A shown-success
 * event is tracked as an analytics event, and every other event goes to the base class.
 */
package app.spay;

import androidx.lifecycle.ViewModelKt;

import unnamed.CombinedFlow;
import unnamed.DerivedFlow;
import unnamed.Flow;
import unnamed.FlowStepLambda;
import unnamed.Flows;
import unnamed.SharingPolicies;
import unnamed.StateFlow;

public final class PayViewModel extends BaseStatusViewModel {

    public final StateFlow uiState;
    public final StateFlow bonusState;
    public final CombinedFlow cardState;

    public PayViewModel(ConfigStore config, PaymentRepository repository, NetworkProvider loggerProvider, BonusInfoProvider bonusInfoProvider,
                        ThemeProvider themeProvider, PersonalInfoProvider personalInfoProvider, AnalyticsProvider analyticsProvider) {
        super(config, repository, loggerProvider);
        // The same cast as in the base constructor, so the repository must be a PaymentViewModel2.
        PaymentViewModel2 paymentRepo = (PaymentViewModel2) repository;
        // bonusFlow is built first because both uiState and bonusState build on this one shared
        // StateFlow.
        StateFlow bonusFlow = Flows.stateIn(
            Flows.transform(paymentRepo.bonusSource, new FlowStepLambda(2, null, 6)),
            ViewModelKt.getViewModelScope(this),
            SharingPolicies.defaultPolicy(),
            null
        );

        StateFlow paymentStateFlow = new StateFlow(paymentRepo.paymentState);
        StateFlow detailsStateFlow = paymentRepo.detailsState;
        UiStateCombiner uiStateMapper = new UiStateCombiner(repository, bonusInfoProvider, analyticsProvider, personalInfoProvider, null);
        Flow[] uiFlows = {paymentStateFlow, bonusFlow, detailsStateFlow};
        this.uiState = Flows.stateIn(
            new CombinedFlow(4, uiFlows, uiStateMapper),
            ViewModelKt.getViewModelScope(this),
            SharingPolicies.defaultPolicy(),
            null
        );

        this.bonusState = Flows.stateIn(
            Flows.transform(new DerivedFlow(bonusFlow, 2), new BonusStateLambda(bonusInfoProvider, null)),
            ViewModelKt.getViewModelScope(this),
            SharingPolicies.defaultPolicy(),
            null
        );

        // The personal info provider must be a PersonalInfoStore, or this cast throws
        // ClassCastException.
        StateFlow personalStateFlow = ((PersonalInfoStore) personalInfoProvider).state;
        StateFlow bankStateFlow = paymentRepo.bankState;
        StateFlow themeStateFlow = paymentRepo.themeState;
        CardStateCombiner bankOptionMapper = new CardStateCombiner(themeProvider, null);
        Flow[] bankFlows = {personalStateFlow, bankStateFlow, themeStateFlow};
        this.cardState = new CombinedFlow(4, bankFlows, bankOptionMapper);
    }

    @Override
    public final void handleAction(ViewEvent action) {
        if (action instanceof SuccessShownEvent) {
            showStatus(AnalyticsEventType.LC_STATUS_SUCCESS_VIEW_APPEARED, null);
        } else {
            super.handleAction(action);
        }
    }
}
