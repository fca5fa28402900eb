/*
 * Wraps a protobuf message for LiteMessageBuilder and exposes it as a MessageAccessor.
 */
package unnamed;

public final class DefaultMessageWrapper extends LiteMessageBuilder
      implements MessageAccessor {
   public DefaultMessageWrapper(com.google.protobuf.d0 native_) {
      super(native_);
   }
}
