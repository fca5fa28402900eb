/*
 * Builds a Message, starting from its default instance and editing through edit().
 */
package unnamed;

import ru.ralvitor.proto.PcscMessage$Message;

public final class MessageBuilder extends ProtoBase<PcscMessage$Message, MessageBuilder> {
    public MessageBuilder(PcscMessage$Message defaultInstance) {
        super(defaultInstance);
    }
}
