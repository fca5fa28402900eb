/*
 * Typed builder-style wrapper for a begin-transaction call message. Its only code passes the given
 * message to the generic base.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

import ru.ralvitor.proto.PcscCall$BeginTransactionCall;

public final class ProtoBackedImpl extends ProtoBase<PcscCall$BeginTransactionCall, ProtoBackedImpl> implements MessageLiteOrBuilder {
    public ProtoBackedImpl(PcscCall$BeginTransactionCall protoBase) {
        super(protoBase);
    }
}
