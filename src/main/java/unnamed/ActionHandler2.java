/*
 * Runs one of several behaviours, picked by the integer kind, on the value passed to invoke, with
 * target cast to the type that branch expects. The branches record a state read under a lock,
 * paint a drawable across a drawing scope, forward context-menu data to a nested handler, call a
 * function with a text layout state, move a scroll position within its bounds, add three named
 * elements to a descriptor, or hand a sign sheet state to the intro view model. The kind and
 * target never change after construction, so one instance always takes the same branch.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.obrolio.core.data.localsign.CmsSignOptions;
import com.obrolio.core.data.localsign.LocalSignSource;
import com.obrolio.feature.onboarding.ukep.common.SignSheetState;
import com.obrolio.feature.onboarding.ukep.intro.UkepIntroViewModel;

public final class ActionHandler2 implements OneArgFunction {
   public final int kind;
   public final Object target;

   /**
    * The source argument is not used. Kind is fixed at 2, so invoke forwards the data of a
    * context-menu node to the nested target handler.
    */
   public ActionHandler2(ActionHandler2 target, MenuItemSource source) {
      this.kind = 2;
      this.target = target;
   }

   /**
    * Target must have the type that the branch for this kind casts it to, or invoke fails with
    * ClassCastException.
    */
   public ActionHandler2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0: {
            StateObserver observer = (StateObserver) this.target;
            // The current map, its scope, token and read set are read and updated together under
            // the observer's lock. This keeps them consistent with one another.
            synchronized (observer.lock) {
               ScopeReadMap map = observer.currentMap;
               // A read that arrives with no current map or no current scope is treated as an
               // error, not ignored.
               if (map == null) {
                  throw new NullPointerException();
               }
               Object scope = map.currentScope;
               if (scope == null) {
                  throw new NullPointerException();
               }
               int token = map.currentToken;
               ReadCountMap reads = map.currentReads;
               // The read set is created lazily on the first read of a scope. It is stored both as
               // the current set and under the scope in scopeToReads, so later reads in the same
               // scope reuse it.
               if (reads == null) {
                  reads = new ReadCountMap();
                  map.currentReads = reads;
                  map.scopeToReads.set(scope, reads);
               }

               // The read is recorded with the token captured above for the current scope.
               map.recordRead(value, token, scope, reads);
            }
            return KotlinUnit.INSTANCE;
         }
         case 1: {
            Drawable drawable = (Drawable) this.target;
            DrawingScope scope = (DrawingScope) value;
            DrawCanvas canvas = scope.getDrawContext().getCanvas();
            // the size packs the width float in the high 32 bits and the height float in the low 32 bits
            drawable.setBounds(0, 0, (int) Float.intBitsToFloat((int) (scope.getSize() >> 32)),
                  (int) Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL)));
            // The drawable paints onto the platform canvas behind the drawing scope's canvas.
            drawable.draw(CanvasInterop.nativeCanvas(canvas));
            return KotlinUnit.INSTANCE;
         }
         case 2: {
            ActionHandler2 handler = (ActionHandler2) this.target;
            TraversableNode node = (TraversableNode) value;
            Boolean result;
            // Only a ContextMenuDataNode carries data. Any other node is reported to
            // ErrorReporter, and null is returned in place of TRUE if reporting does not throw.
            if (node instanceof ContextMenuDataNode) {
               handler.invoke(((ContextMenuDataNode) node).data);
               result = Boolean.TRUE;
            } else {
               ErrorReporter.INSTANCE.illegalState("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
               result = null;
            }
            return result;
         }
         case 3: {
            TextLayoutState layoutState = (TextLayoutState) this.target;
            ((OneArgFunction) value).invoke(layoutState);
            return KotlinUnit.INSTANCE;
         }
         case 4: {
            ScrollPosition position = (ScrollPosition) this.target;
            float delta = (Float) value;
            ViewModelHolder current = position.value;
            // The delta is clamped so the value stays within 0 and max. From 90 with max 100, a
            // delta of 20 becomes 10. From 20, a delta of -30 becomes -20. The clamped delta, the
            // amount actually used, is returned.
            float next = current.getFloatValue() + delta;
            ViewModelHolder max = position.maxValue;
            if (next > max.getFloatValue()) {
               delta = max.getFloatValue() - current.getFloatValue();
            } else if (next < 0.0F) {
               delta = -current.getFloatValue();
            }
            current.setFloatValue(current.getFloatValue() + delta);
            return delta;
         }
         case 5: {
            TripleCodec codec = (TripleCodec) this.target;
            DescriptorBuilder builder = (DescriptorBuilder) value;
            // The three element descriptors come from the codec's first, second and third element
            // codecs, added in that order and under those names.
            DescriptorBuilder.addElement(builder, "first", codec.first.getDescriptor());
            DescriptorBuilder.addElement(builder, "second", codec.second.getDescriptor());
            DescriptorBuilder.addElement(builder, "third", codec.third.getDescriptor());
            return KotlinUnit.INSTANCE;
         }
         case 6:
            return UkepIntroViewModel.applyCmsOptions((CmsSignOptions) this.target, (SignSheetState) value);
         // Any kind above 6, or a negative kind, ends up here.
         default:
            return UkepIntroViewModel.applySource((LocalSignSource) this.target, (SignSheetState) value);
      }
   }
}
