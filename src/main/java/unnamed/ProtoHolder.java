package unnamed;

public final class ProtoHolder extends ProtoBuilderBase implements ProtoMessageView {
   /**
    * Passes the protobuf default instance straight to the builder base.
    */
   public ProtoHolder(com.google.protobuf.d0 defaultInstance) {
      super(defaultInstance);
   }
}
