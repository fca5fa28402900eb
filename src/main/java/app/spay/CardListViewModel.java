/*
 * Drives the card list screen by deriving a card list and a screen mode as state flows from the
 * shared payment view model and seeding the selected card from the card selection store. Appear
 * and disappear events only send analytics. A card touch event sends analytics, writes the
 * matching card into the selection store and then launches a coroutine effect. The constructor
 * fails unless the store already holds ready content, so the view model can only be built after
 * the cards have loaded. Both repository arguments are cast to concrete types, so other
 * implementations fail with ClassCastException.
 */
package app.spay;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelKt;

import java.util.Iterator;
import java.util.List;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

import unnamed.BuildersKt;
import unnamed.CardActions;
import unnamed.CombineFlow;
import unnamed.CollectionUtils;
import unnamed.Flow;
import unnamed.FlowMapper;
import unnamed.FlowUtils;
import unnamed.KProperty;
import unnamed.LazyValue;
import unnamed.MutableStateFlow;
import unnamed.Objects2;
import unnamed.PropertyReference1;
import unnamed.SharingStarted;
import unnamed.SharingStrategy;
import unnamed.StateFlow;
import unnamed.TypeRegistry;

public final class CardListViewModel extends BaseViewModel {

    @NonNull public final CardSelectionSource repository;
    @NonNull public final NetworkProvider router;
    @NonNull public final ThemeProvider cardSelector;
    @NonNull public final CardActions cardActions;
    @NonNull public final LazyValue screenModeHolder;
    @NonNull public final StateFlow cardsFlow;
    @NonNull public final StateFlow screenModeFlow;
    @NonNull public final StateFlow selectedCardState;

    public CardListViewModel(@NonNull final ConfigStore configStore, @NonNull final PaymentRepository paymentRepository, @NonNull final CardSelectionSource repository, @NonNull final NetworkProvider router, @NonNull final ThemeProvider cardSelector) {
        super(configStore, paymentRepository, router);
        // Each getClass call acts as a null check: a null argument throws NullPointerException
        // before the fields are assigned.
        paymentRepository.getClass();
        repository.getClass();
        router.getClass();
        cardSelector.getClass();
        this.repository = repository;
        this.router = router;
        this.cardSelector = cardSelector;
        // The card field of CardActions is filled in below from the store's ready content.
        this.cardActions = new CardActions(2);

        PaymentViewModel2 vm = ((PaymentViewModel2) paymentRepository);
        this.screenModeHolder = new LazyValue(new ScreenModeProvider(paymentRepository, this));

        // Maps the payment view model's card state and shares it eagerly in the view model scope.
        // It stays null until the first mapped value arrives, and onEvent reads its current value
        // when a card is touched.
        this.cardsFlow = FlowUtils.stateIn(
                FlowUtils.map(vm.cardsState, new MapCardsSuspend(2, null)),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Eagerly, null);

        // Combines the screen mode, the card state and the selected card flow into one state flow.
        // It uses a different sharing strategy from the eager start of cardsFlow, and its initial
        // value is also null.
        this.screenModeFlow = FlowUtils.stateIn(
                new CombineFlow(4,
                        new Flow[]{
                            new FlowMapper(new StateFlow(vm.screenModeState), 2),
                            new FlowMapper(vm.cardsState, 2),
                            vm.selectedCardFlow
                        },
                        new SuspendCombiner(4, null)),
                ViewModelKt.getViewModelScope(this),
                new SharingStrategy(0L, Long.MAX_VALUE), null);

        // This local mutable flow is exposed read-only through selectedCardState. It starts as
        // null, so the compareAndSet below succeeds at construction.
        MutableStateFlow selectedCardState = CollectionUtils.createStateFlow(null);
        this.selectedCardState = new StateFlow(selectedCardState);
        StateFlow state = ((CardSelectionStore) repository).state;
        // Any content other than ready content is reported through the error helper, and
        // construction does not complete.
        if (!(((CardListState) state.stateFlow.getValue()).content instanceof ReadyContent)) {
            ListenerErrorHelper.INSTANCE.throwWithValueText((CardListState) state.stateFlow.getValue());
            throw null;
        } else {
            ContentState value = ((CardListState) state.stateFlow.getValue()).content;
            value.getClass();
            ReadyContent readyContent = (ReadyContent) value;
            SelectedCardInfo cardInfo = readyContent.cardInfo;
            // The property lookup and the getClass calls are null checks made before the card info
            // is stored in cardActions.
            KProperty[] kPropertyArr = CardListViewModel.PROPERTIES;
            kPropertyArr[0].getClass();
            cardInfo.getClass();
            cardActions.card = cardInfo;
            // This seeds the selected card state with the store's selected card, because the flow
            // still holds the null it was created with.
            selectedCardState.compareAndSet(null, readyContent.selectedCard);
        }
    }

    /**
     * Dispatches screen events. Any event that is not appear, disappear or AuthAnalytics goes to
     * throwNotSupported.
     */
    public final void onEvent(@NonNull final BaseEvent event) {
        if (event.equals(CardListEvents.APPEARED)) {
            configStore.track(new AnalyticsEvent(CardEventType.LC_LIST_CARD_VIEW_APPEARED, ScreenName.LIST_CARD_VIEW, EventCategory.LC, null, null, null, null, 120));
        } else if (event.equals(CardListEvents.DISAPPEARED)) {
            configStore.track(new AnalyticsEvent(CardEventType.LC_LIST_CARD_VIEW_DISAPPEARED, ScreenName.LIST_CARD_VIEW, EventCategory.LC, null, null, null, null, 120));
        } else if (event instanceof AuthAnalytics) {
            final SelectedCard selectedCard = ((AuthAnalytics) event).card;
            configStore.track(new AnalyticsEvent(CardEventType.TOUCH_CARD, ScreenName.LIST_CARD_VIEW, EventCategory.TOUCH, null, null, null, null, 120));

            // If cardsFlow has not emitted a list yet, the store is left untouched, but the effect
            // below is still launched.
            List list = (List) cardsFlow.stateFlow.getValue();
            if (list != null) {
                Object obj = null;
                Iterator iterator = list.iterator();
                // Linear search for the first card whose number equals the touched card's number.
                // obj ends as null when nothing matches.
                while (true) {
                    if (iterator.hasNext()) {
                        obj = iterator.next();
                        if (Objects2.equal(((ListOfCardsResponseBody.PaymentToolInfo.Tool) obj).getCardNumber(), selectedCard.cardNumber)) {
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }

                ListOfCardsResponseBody.PaymentToolInfo.Tool card = (ListOfCardsResponseBody.PaymentToolInfo.Tool) obj;
                if (card != null) {
                    CardSelectionStore store = (CardSelectionStore) repository;
                    store.getClass();
                    MutableStateFlow mutableState = store.mutableState;
                    Object current;
                    // Compare-and-set retry loop: it re-reads the state and retries until no
                    // concurrent update intervened, so the copy is based on the latest store
                    // state.
                    do {
                        current = mutableState.getValue();
                    } while (!mutableState.compareAndSet(current, CardListState.copy((CardListState) current, null, card, false, 5)));
                }
            }

            // Launched in the view model scope on every touch event, whether or not a card
            // matched.
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(this),
                    null,
                    null,
                    new CardSelectionEffect(this, null, 12),
                    3);
        } else {
            ListenerErrorHelper.INSTANCE.throwNotSupported();
        }
    }

    /**
     * Single-entry property table; the constructor only reads element zero, as a null check.
     */
    public static final KProperty[] PROPERTIES = {
        TypeRegistry.INSTANCE.mutableProperty1(new PropertyReference1(
                CardListViewModel.class,
                "screenMode",
                "getScreenMode()Lspay/sdk/domain/OrderScreenMode;",
                0))
    };
}
