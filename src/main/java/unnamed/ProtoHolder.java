/*
 * Ties the status-result protobuf message type to the generic base, seeded with that message's
 * default instance.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

import ru.ralvitor.proto.PcscResult$StatusResult;

public final class ProtoHolder extends ProtoBase<PcscResult$StatusResult, ProtoHolder> implements MessageLiteOrBuilder {
   public ProtoHolder(PcscResult$StatusResult defaultInstance) {
      super(defaultInstance);
   }
}
