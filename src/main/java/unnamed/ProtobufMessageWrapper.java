/*
 * Binds ProtoBase to PcscCall$StatusCall messages; its only member is a constructor that passes
 * the message up.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

import ru.ralvitor.proto.PcscCall$StatusCall;

public final class ProtobufMessageWrapper extends ProtoBase<PcscCall$StatusCall, ProtobufMessageWrapper> implements MessageLiteOrBuilder {
    public ProtobufMessageWrapper(PcscCall$StatusCall message) {
        super(message);
    }
}
