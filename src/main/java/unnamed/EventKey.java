/*
 * Value object that pairs an event payload, a required priority and product data, with equality
 * and hashing over all three.
 */
package unnamed;

public final class EventKey {

    public final EventPayload payload;
    public final EventPriority priority;

    public final ProductData productData;

    public EventKey(EventPayload payload, EventPriority item, ProductData anomalyData) {
        this.payload = payload;
        // Rejecting a null priority here lets equals and hashCode call priority methods without a
        // check.
        if (item == null) {
            Failures.INSTANCE.nullPointer("Null priority");
            throw null;
        } else {
            this.priority = item;
            this.productData = anomalyData;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object != this) {
            if (object instanceof EventKey) {
                EventKey item = (EventKey)object;
                // The payload is compared by reference, while priority and product data are
                // compared with equals.
                if (this.payload == item.payload && this.priority.equals(item.priority)) {
                    return this.productData.equals(item.productData);
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from 1000003 squared XOR the payload hash. For each later field it multiplies by
        // 1000003 and XORs in that field's hash, and int overflow simply wraps.
        int value = 1000003;
        int hashCode = value * value ^ this.payload.hashCode();
        hashCode = hashCode * value ^ this.priority.hashCode();
        hashCode = hashCode * value ^ this.productData.hashCode();
        return hashCode;
    }

    @Override
    public final String toString() {
        return "Event{code=" + null + ", payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + "}";
    }

}
