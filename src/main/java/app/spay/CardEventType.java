/*
 * Enumerates the card-list analytics events, each carrying the string name that getEventName
 * reports.
 */
package app.spay;

import androidx.annotation.NonNull;

public enum CardEventType implements NamedEvent {
    TOUCH_CARD("TouchCard"),
    LC_LIST_CARD_VIEW_APPEARED("LCListCardViewAppeared"),
    LC_LIST_CARD_VIEW_DISAPPEARED("LCListCardViewDisappeared");

    CardEventType(final String eventName) {
        this.eventName = eventName;
    }

    @NonNull
    @Override
    public final String getEventName() {
        return eventName;
    }

    /**
     * Set once per constant in the constructor; getEventName returns it unchanged.
     */
    @NonNull public final String eventName;
}
