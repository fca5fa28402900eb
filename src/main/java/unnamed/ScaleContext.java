/*
 * Coroutine context element that exposes a scale factor read from a float state holder, which
 * starts at 1.0. fold, get, minusKey and plus pass this element to ContextElements, so it behaves
 * as a single-element context.
 */
package unnamed;

public final class ScaleContext implements ScaleElement {
   public final ViewModelHolder scaleState = androidx.compose.runtime.b.f(1.0F);

   @Override
   public Object fold(Object initial, TwoArgFunction operation) {
      // There is only this one element to fold, so the operation runs once with the initial value
      // and this.
      return operation.invoke(initial, this);
   }

   @Override
   public CoroutineContextElement get(CoroutineContextKey key) {
      return ContextElements.getElement(this, key);
   }

   @Override
   public CoroutineContextSet minusKey(CoroutineContextKey key) {
      return ContextElements.minusElement(this, key);
   }

   @Override
   public float getScale() {
      // The state is read on each call, so any later change to scaleState is seen by the next
      // getScale call.
      return this.scaleState.getFloatValue();
   }

   @Override
   public CoroutineContextSet plus(CoroutineContextSet context) {
      return ContextElements.plusContext(this, context);
   }
}
