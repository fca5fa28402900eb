/*
 * Single-argument callback whose action is chosen by caseIndex, from cases 0 to 28 plus a default
 * for any other value. Each case casts the two captured objects and the argument to the types it
 * needs and runs one small action. The actions cover layer scaling, navigation options and
 * back-stack entries, effect disposal, offset placement, settings transforms, delegation to
 * screen, onboarding, database and telemetry functions, shutdown bookkeeping, scene pairs,
 * scrolling, size state, outline drawing, session closing and window insets. Many cases return
 * UnitValue.INSTANCE; the others return a disposable, an entry, a settings object or the
 * delegate's result. Case 24 creates another instance for case 25 to do its drawing.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.obrolio.core.data.onboarding.model.OnboardingPersona;
import com.obrolio.core.database.dao.PostDao_Impl;
import com.obrolio.feature.auth.phone.OtpRequested;
import com.obrolio.feature.auth.phone.PhoneRouteKt;
import com.obrolio.feature.main.notifications.NotificationsScreenKt;
import com.obrolio.feature.main.notifications.NotificationsUiState;
import com.obrolio.feature.onboarding.persona.PersonaRouteKt;
import com.obrolio.feature.onboarding.persona.PersonaViewModel;
import com.obrolio.feature.onboarding.ukep.common.ScanCaptureKt;
import com.obrolio.telemetry.Telemetry;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function0;

public final class SwitchLambda2 implements UnaryCallback {
   public final int caseIndex;
   public final Object captured1;
   public final Object captured2;

   /**
    * The two captured values mean different things in every case, so their types must match the
    * case index given here or invoke fails at a cast.
    */
   public SwitchLambda2(int caseIndex, Object captured1, Object captured2) {
      this.caseIndex = caseIndex;
      this.captured1 = captured1;
      this.captured2 = captured2;
   }

   @Override
   public final Object invoke(Object arg) {
      int caseIndex = this.caseIndex;
      // Scratch values shared by several cases: closeByDefault is used by case 27, lastInsets by
      // the default case, cause by case 16, and result by cases 4, 16 and the default.
      boolean closeByDefault = true;
      InsetsSpec lastInsets = null;
      Throwable cause = null;
      Object result = null;
      switch (caseIndex) {
         case 0: {
            OffsetController controller = (OffsetController) this.captured1;
            FloatSupplier scaleSource = (FloatSupplier) this.captured2;
            LayerScope scope = (LayerScope) arg;
            float offset = ((FloatStateHolder) controller.tracker.offsetState).getFloatValue();
            // The packed size keeps the height as float bits in the low 32 bits, so masking with
            // 0xffffffff and converting the bits back gives the height.
            float height = Float.intBitsToFloat((int) (((LayerScopeImpl) scope).size & 0xffffffffL));
            // Skips the update when either value is NaN or the height is zero, which keeps the
            // division in the pivot below valid.
            if (!Float.isNaN(offset) && !Float.isNaN(height) && height != 0.0F) {
               float scale = ((Number) scaleSource.current()).floatValue();
               float scaleX = LayerScaling.scaleXFor(scope, scale);
               LayerScopeImpl layer = (LayerScopeImpl) scope;
               layer.setScaleX(scaleX);
               layer.setScaleY(LayerScaling.scaleYFor(scope, scale));
               // The pivot is centred horizontally and placed at (offset + height) / height
               // vertically. For example, offset 50 and height 200 give 1.25, a quarter of the
               // height below the bottom edge.
               layer.setTransformOrigin(OriginFactory.create(0.5F, (offset + height) / height));
            }
            return UnitValue.INSTANCE;
         }
         case 1: {
            Destination target = (Destination) this.captured1;
            NavigationController controller = ((NavigationSession) this.captured2).controller;
            NavOptionsConfig options = (NavOptionsConfig) arg;
            OptionsBuilder builder = options.builder;
            // Clears both pop animations before the graph check.
            builder.popEnterAnim = 0;
            builder.popExitAnim = 0;
            // Only graph targets get pop-up-to settings. If some ancestor of the target equals the
            // parent of the current destination, the loop exits and leaves the options unchanged.
            // Otherwise, once the ancestors run out, it pops up to the last destination in the
            // sequence generated from the controller's graph, not inclusive, with state saved.
            if (target instanceof DestinationGraph) {
               int defaultId = Destination.DEFAULT_ID;
               Iterator iterator = DestinationHierarchy.of(target).iterator();
               Destination ancestor;
               Destination current;
               do {
                  if (!iterator.hasNext()) {
                     int graphDefaultId = DestinationGraph.DEFAULT_ID;
                     DestinationGraph graph = controller.graph();
                     options.popUpTo(((Destination) SequenceOps.last(SequenceOps.generate(new SwitchFunction(26), graph))).info.id);
                     options.inclusive = false;
                     options.saveState = true;
                     break;
                  }
                  ancestor = (Destination) iterator.next();
                  current = controller.currentDestination();
               } while (!Equality.areEqual(ancestor, current != null ? current.parent : null));
            }
            return UnitValue.INSTANCE;
         }
         case 2: {
            ObservableState state = (ObservableState) this.captured1;
            EffectHandle handle = (EffectHandle) this.captured2;
            EffectScope scope = (EffectScope) arg;
            // The scope is not used; the result is a DisposeAction built with 6 and the captured
            // state and handle.
            return new DisposeAction(6, state, handle);
         }
         case 3: {
            NavigationHost host = (NavigationHost) this.captured1;
            LifecycleOwner owner = (LifecycleOwner) this.captured2;
            EffectScope scope = (EffectScope) arg;
            // The owner is set on the host right away, before the disposable is returned.
            host.setLifecycleOwner(owner);
            return new NoOpDisposable(2);
         }
         case 4: {
            Navigator navigator = (Navigator) this.captured1;
            NavigatorExtras extras = (NavigatorExtras) this.captured2;
            BackStackEntry entry = (BackStackEntry) arg;
            ArgumentsHolder arguments = entry.savedArgs;
            Destination destination = entry.destination;
            if (destination == null) {
               destination = null;
            }
            // An entry with no destination yields null. Otherwise the navigator navigates with the
            // saved arguments and extras. A null result yields null, the same destination returns
            // the entry unchanged, and a different destination gets a new entry from the
            // navigator's state with that destination's defaults applied to the arguments.
            if (destination != null) {
               Destination navigated = navigator.navigate(destination, arguments.get(), extras);
               if (navigated != null) {
                  if (navigated.equals(destination)) {
                     result = entry;
                  } else {
                     result = navigator.state().createEntry(navigated, navigated.withDefaults(arguments.get()));
                  }
               }
            }
            return result;
         }
         case 5:
            // Delegates to the notification list builder with the captured UI state and callback.
            return NotificationsScreenKt.notificationList((NotificationsUiState) this.captured1, (UnaryCallback) this.captured2, (ListContentScope) arg);
         case 6: {
            HorizontalOffsetNode node = (HorizontalOffsetNode) this.captured1;
            PlaceableItem placeable = (PlaceableItem) this.captured2;
            PlacementHelper placement = (PlacementHelper) arg;
            boolean rtlAware = node.rtlAware;
            float offset = node.offset;
            // Both coordinates are rounded to whole pixels and y is fixed at 0, so the node moves
            // only horizontally. rtlAware chooses placeRelative over place.
            if (rtlAware) {
               PlacementHelper.placeRelative(placement, placeable, placement.roundToPx(offset), placement.roundToPx(0.0F));
            } else {
               placement.place(placeable, placement.roundToPx(offset), placement.roundToPx(0.0F), 0.0F);
            }
            return UnitValue.INSTANCE;
         }
         case 7: {
            OffsetLambdaNode node = (OffsetLambdaNode) this.captured1;
            PlaceableItem placeable = (PlaceableItem) this.captured2;
            PlacementHelper placement = (PlacementHelper) arg;
            // The provider packs x into the high 32 bits and y into the low 32 bits, which are
            // split by shift and mask. For example, 0x0000000A00000014 gives x 10 and y 20.
            long offset = ((IntOffsetValue) node.offsetProvider.invoke(placement)).packed;
            if (node.rtlAware) {
               PlacementHelper.placeRelativeWithLayer(placement, placeable, (int) (offset >> 32), (int) (offset & 0xffffffffL));
            } else {
               PlacementHelper.placeWithLayer(placement, placeable, (int) (offset >> 32), (int) (offset & 0xffffffffL), null, 12);
            }
            return UnitValue.INSTANCE;
         }
         case 8: {
            Transformer transformer = (Transformer) this.captured1;
            UnaryCallback block = (UnaryCallback) this.captured2;
            ListSettings settings = (ListSettings) arg;
            // The block runs on the settings first and its result goes through the transformer;
            // cases 9 and 10 do the same for image and text settings.
            return (ListSettings) transformer.apply(block.invoke(settings));
         }
         case 9: {
            Transformer transformer = (Transformer) this.captured1;
            UnaryCallback block = (UnaryCallback) this.captured2;
            ImageSettings settings = (ImageSettings) arg;
            return (ImageSettings) transformer.apply(block.invoke(settings));
         }
         case 10: {
            Transformer transformer = (Transformer) this.captured1;
            UnaryCallback block = (UnaryCallback) this.captured2;
            TextSettings settings = (TextSettings) arg;
            return (TextSettings) transformer.apply(block.invoke(settings));
         }
         case 11: {
            OffsetNode node = (OffsetNode) this.captured1;
            PlaceableItem placeable = (PlaceableItem) this.captured2;
            PlacementHelper placement = (PlacementHelper) arg;
            boolean rtlAware = node.rtlAware;
            float offsetX = node.offsetX;
            if (rtlAware) {
               // Same as case 6, but y comes from the node's offsetY instead of 0.
               PlacementHelper.placeRelative(placement, placeable, placement.roundToPx(offsetX), placement.roundToPx(node.offsetY));
            } else {
               placement.place(placeable, placement.roundToPx(offsetX), placement.roundToPx(node.offsetY), 0.0F);
            }
            return UnitValue.INSTANCE;
         }
         case 12:
            return PersonaRouteKt.onPersonaSelected((PersonaViewModel) this.captured1, (UnaryCallback) this.captured2, (OnboardingPersona) arg);
         case 13:
            return PhoneRouteKt.onOtpRequested((NavigationCallback) this.captured1, (ObservableState) this.captured2, (OtpRequested) arg);
         case 14:
            // Delegates to the post DAO's bulk insert using the captured list and the given
            // connection.
            return PostDao_Impl.insertPosts((PostDao_Impl) this.captured1, (List) this.captured2, (DatabaseConnection) arg);
         case 15: {
            ResultSink sink = (ResultSink) this.captured1;
            ValueListener listener = (ValueListener) this.captured2;
            // The sink gets the value before the listener, and a null listener is skipped.
            sink.emit(arg);
            if (listener != null) {
               listener.onValue(arg);
            }
            return UnitValue.INSTANCE;
         }
         case 16: {
            ShutdownCoordinator coordinator = (ShutdownCoordinator) this.captured1;
            Throwable runnerCause = (Throwable) this.captured2;
            Throwable closeCause = (Throwable) arg;
            // Under the coordinator's lock, runnerCause is recorded as the close cause, or null
            // when there is none, and ShutDown is published. A non-cancellation closeCause is
            // attached to runnerCause as suppressed. A CancellationException, or any closeCause
            // when runnerCause is null, is dropped.
            synchronized (coordinator.stateLock) {
               if (runnerCause != null) {
                  if (closeCause != null) {
                     if (!(closeCause instanceof CancellationException)) {
                        cause = closeCause;
                        result = cause;
                     }
                     if (result != null) {
                        ThrowableUtils.addSuppressed(runnerCause, cause);
                     }
                  }
                  cause = runnerCause;
                  result = cause;
               }
               coordinator.closeCause = cause;
               coordinator.state.publish(CoordinatorState.ShutDown);
            }
            return UnitValue.INSTANCE;
         }
         case 17: {
            SceneTracker tracker = (SceneTracker) this.captured1;
            SceneState previous = (SceneState) this.captured2;
            SceneState next = (SceneState) arg;
            // Stores the previous and next scene together as one pair, so readers see both in a
            // single value.
            StatePair pair = new StatePair(previous, next);
            tracker.current.setValue(pair);
            return UnitValue.INSTANCE;
         }
         case 18: {
            ContentTracker tracker = (ContentTracker) this.captured1;
            ContentKey key = (ContentKey) this.captured2;
            SceneState next = (SceneState) arg;
            // Like case 17, but pairs the captured content key with the new scene.
            StatePair pair = new StatePair(key, next);
            tracker.current.setValue(pair);
            return UnitValue.INSTANCE;
         }
         case 19:
            return ScanCaptureKt.handleToggle((Function0) this.captured1, (Integer[]) this.captured2, (Boolean) arg);
         case 20:
            // Both scan-capture cases delegate to handlers that share the captured Integer array.
            return ScanCaptureKt.handleIndex((Integer[]) this.captured1, (IndexState) this.captured2, (Integer) arg);
         case 21: {
            ScrollHandle handle = (ScrollHandle) this.captured1;
            ScrollController controller = (ScrollController) this.captured2;
            long delta = ((DeltaValue) arg).packed;
            long axisDelta;
            // The axis comes from the captured controller, but the scroll goes to the handle's
            // controller. The raw delta is turned into an axis delta with selector 1 for
            // horizontal and 2 for any other axis.
            if (controller.axis == ScrollAxis.Horizontal) {
               axisDelta = OffsetMath.copyWith(0.0F, 1, delta);
            } else {
               axisDelta = OffsetMath.copyWith(0.0F, 2, delta);
            }
            ScrollController target = handle.controller;
            // latestSource is set before either path below reads it.
            target.latestSource = 1;
            androidx.compose.foundation.a overscroll = target.overscroll;
            // The overscroll path is used only when an overscroll object exists and the content
            // can scroll in at least one direction; otherwise the delta goes straight to scrollBy.
            if (overscroll != null && (target.scrollable.canScrollForward() || target.scrollable.canScrollBackward())) {
               overscroll.c(axisDelta, target.latestSource, target.performScroll);
            } else {
               target.scrollBy(target.scope, axisDelta, 1);
            }
            return UnitValue.INSTANCE;
         }
         case 22:
            return Telemetry.configure((Telemetry) this.captured1, (Function0) this.captured2, (TelemetryBuilder) arg);
         case 23: {
            ObservableState scaleState = (ObservableState) this.captured1;
            MutableStateHolder sizeState = (MutableStateHolder) this.captured2;
            PackedSize size = (PackedSize) arg;
            float scale = ((Number) scaleState.getValue()).floatValue();
            // Both dimensions are scaled, with the width read from the high 32 bits and the height
            // from the low 32 bits.
            float width = Float.intBitsToFloat((int) (size.packed >> 32)) * scale;
            float height = Float.intBitsToFloat((int) (size.packed & 0xffffffffL)) * scale;
            // A new PackedSize is written only when a dimension differs, so an unchanged size
            // causes no state write. For example, 100×40 at scale 2 stores 200×80.
            if (Float.intBitsToFloat((int) (((PackedSize) sizeState.getValue()).packed >> 32)) != width
                  || Float.intBitsToFloat((int) (((PackedSize) sizeState.getValue()).packed & 0xffffffffL)) != height) {
               // The width goes into the high word; the height is masked before the OR so its sign
               // bits cannot overwrite the width.
               long packed = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
               sizeState.setValue(new PackedSize(packed));
            }
            return UnitValue.INSTANCE;
         }
         case 24: {
            OutlineShape shape = (OutlineShape) this.captured1;
            ColorSource color = (ColorSource) this.captured2;
            CacheScope cache = (CacheScope) arg;
            // The outline is built from the current size and layout direction when the cache is
            // filled, not on every draw.
            OutlineData outline = shape.createOutline(cache.drawContext.currentSize(), cache.drawContext.getLayoutDirection(), cache);
            SwitchLambda2 drawer = new SwitchLambda2(25, outline, color);
            return cache.onDrawBehind(new DrawLambda(drawer, 7));
         }
         case 25: {
            OutlineData outline = (OutlineData) this.captured1;
            ColorSource color = (ColorSource) this.captured2;
            // color() is read on every draw rather than captured when the outline is built.
            OutlineDrawing.drawOutline((CanvasScope) arg, outline, color.color());
            return UnitValue.INSTANCE;
         }
         case 26: {
            MutableStateHolder state = (MutableStateHolder) this.captured1;
            AlphaState alpha = (AlphaState) this.captured2;
            EffectScope scope = (EffectScope) arg;
            // Same shape as case 2: the scope is not used, and the DisposeAction is built with 7,
            // the state and the alpha.
            return new DisposeAction(7, state, alpha);
         }
         case 27: {
            Function0 block = (Function0) this.captured1;
            Function0 shouldClose = (Function0) this.captured2;
            SessionHandle session = (SessionHandle) arg;
            block.invoke();
            // After the block runs, the session closes when shouldClose returns true, or in every
            // case when shouldClose is null.
            if (shouldClose != null ? ((Boolean) shouldClose.invoke()).booleanValue() : closeByDefault) {
               session.close();
            }
            return UnitValue.INSTANCE;
         }
         case 28: {
            TaskScope scope = (TaskScope) this.captured1;
            CallbackTarget callback = (CallbackTarget) this.captured2;
            ReadinessState state = (ReadinessState) arg;
            // The callback block is launched only if the state is ready at this call; otherwise
            // nothing happens.
            if (state.isReady()) {
               Launcher.launch(scope, null, null, new SuspendBlock(callback, null, 19), 3);
            }
            return UnitValue.INSTANCE;
         }
         default: {
            InsetsHolder holder = (InsetsHolder) this.captured1;
            FlagState flags = ((InsetsConfig) this.captured2).flags;
            ModifierHolder modifierHolder = (ModifierHolder) arg;
            InsetsProvider provider = (InsetsProvider) holder.provider;
            InsetsSet insets = provider.current();
            InsetsSpec combined;
            if (insets != null) {
               // Starts from the base insets of the current set, or from null when the provider
               // has none.
               combined = insets.base;
            } else {
               combined = null;
            }
            // Each flag bit adds one more inset group to the union
            InsetsSpec withFirst;
            InsetsSet firstSet;
            // Bit 1 adds the first group, bit 2 the second and bit 4 the third. A null accumulator
            // is not unioned, so with a null base withFirst is just the first group.
            if ((flags.getIntValue() & 1) != 0 && (firstSet = provider.current()) != null) {
               withFirst = firstSet.first;
            } else {
               withFirst = null;
            }
            if (combined != null) {
               withFirst = combined.union(withFirst);
            }
            InsetsSpec withSecond;
            InsetsSet secondSet;
            if ((flags.getIntValue() & 2) != 0 && (secondSet = provider.current()) != null) {
               withSecond = secondSet.second;
            } else {
               withSecond = null;
            }
            if (withFirst != null) {
               withSecond = withFirst.union(withSecond);
            }
            if ((flags.getIntValue() & 4) != 0) {
               InsetsSet thirdSet = provider.current();
               if (thirdSet != null) {
                  lastInsets = thirdSet.third;
                  result = lastInsets;
               }
            }
            // With no earlier group, merged is just the third group or null. For example, flags 4
            // with a null base gives only the third group.
            Object merged = withSecond != null ? withSecond.union(lastInsets) : result;
            ObjectHolder holderRef = new ObjectHolder();
            // A ModifierLambda built with 29, a fresh ObjectHolder, the holder and the merged
            // insets is chained onto the existing modifier, and the result is stored as combined.
            modifierHolder.combined = modifierHolder.modifier.then(new ModifierLambda(holderRef, holder, merged, 29));
            return UnitValue.INSTANCE;
         }
      }
   }

   /**
    * Constructor that takes the case index last; its first argument is not used.
    */
   public SwitchLambda2(Object ignored, Object captured1, Object captured2, int caseIndex) {
      this.caseIndex = caseIndex;
      this.captured1 = captured1;
      this.captured2 = captured2;
   }
}
