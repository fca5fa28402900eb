/*
 * Builds a StreamPair from the stored ComponentOwner and a given config. Both go into an
 * npi.spay.gm task, which is wrapped in a SubscriptionAdapter and paired with the owner's
 * processor.
 */
package unnamed;

public final class StreamFactory {
   public final ComponentOwner source;

   public StreamFactory(ComponentOwner source) {
      super();
      this.source = source;
   }

   public final StreamPair toStream(StreamConfig config) {
      npi.spay.gm task = new npi.spay.gm(2, this.source, config);
      SubscriptionAdapter adapter = new SubscriptionAdapter(task, 1);
      // The processor field is cast without a check, so any other type there throws
      // ClassCastException.
      ProcessorHandle processor = (ProcessorHandle) this.source.processor;
      return new StreamPair((StreamWrapper) adapter, (ProcessorRef) processor);
   }
}
