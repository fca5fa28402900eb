/*
 * List value whose type function is a FixedTypeFunction over receiverType, which is also kept as
 * receiver.
 */
package unnamed;

import java.util.List;

public final class ReceiverList extends ListValue {
    public final ResolvedType receiver;

    public ReceiverList(List list, ResolvedType receiverType) {
        super(list, new FixedTypeFunction(receiverType, 0));
        this.receiver = receiverType;
    }
}
