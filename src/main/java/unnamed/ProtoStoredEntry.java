/*
 * A typed ProtoBase subclass for PcscResult$EndTransactionResult, built from that message's
 * default instance and adding no members of its own.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

import ru.ralvitor.proto.PcscResult$EndTransactionResult;

public final class ProtoStoredEntry extends ProtoBase<PcscResult$EndTransactionResult, ProtoStoredEntry> implements MessageLiteOrBuilder {
    public ProtoStoredEntry(PcscResult$EndTransactionResult defaultInstance) {
        super(defaultInstance);
    }
}
