/*
 * Binds ProtoBase to the BeginTransactionResult message, seeded with the default instance the
 * caller passes, and names itself as the second type argument.
 */
package unnamed;

import ru.ralvitor.proto.PcscResult$BeginTransactionResult;

public final class BeginTransactionResultBuilder extends ProtoBase<PcscResult$BeginTransactionResult, BeginTransactionResultBuilder> {
    public BeginTransactionResultBuilder(PcscResult$BeginTransactionResult defaultInstance) {
        super(defaultInstance);
    }
}
