/*
 * Bundles a CallbackDispatcher created for a host with seven fixed tint callbacks taken from
 * UiCallbackFunction constants; dispatch only forwards to that dispatcher, so the holder adds no
 * behaviour of its own.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ArrayHelperHolder {
   public final CallbackDispatcher delegate;
   public final UiCallbackFunction primaryTint;
   public final UiCallbackFunction secondaryTint;
   public final UiCallbackFunction tertiaryTint;
   public final UiCallbackFunction surfaceTint;
   public final UiCallbackFunction onSurfaceTint;
   public final UiCallbackFunction errorTint;
   public final UiCallbackFunction outlineTint;
   /**
    * The tint fields hold references to the shared static constants, so every holder exposes the
    * same seven objects.
    */
   public ArrayHelperHolder(HostOwner host) {
      this.delegate = new CallbackDispatcher(host);
      this.primaryTint = UiCallbackFunction.PRIMARY_TINT;
      this.secondaryTint = UiCallbackFunction.SECONDARY_TINT;
      this.tertiaryTint = UiCallbackFunction.TERTIARY_TINT;
      this.surfaceTint = UiCallbackFunction.SURFACE_TINT;
      this.onSurfaceTint = UiCallbackFunction.ON_SURFACE_TINT;
      this.errorTint = UiCallbackFunction.ERROR_TINT;
      this.outlineTint = UiCallbackFunction.OUTLINE_TINT;
   }

   public final void dispatch(DispatchTarget target, UnaryFunction callback, Function0 onDone) {
      this.delegate.dispatch(target, callback, onDone);
   }
}
