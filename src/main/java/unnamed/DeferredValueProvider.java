/*
 * Produces a value from an ItemHost on each invoke. Kind 0 builds a new ItemHostView over the
 * host, and any other kind returns CollectionUtils.snapshot of the host's items.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DeferredValueProvider implements Function0 {
   public final int kind;
   public final ItemHost source;

   public DeferredValueProvider(ItemHost source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      ItemHost source = this.source;
      switch (kind) {
         case 0:
            return new ItemHostView(source);
         default:
            return CollectionUtils.snapshot(source.items);
      }
   }
}
