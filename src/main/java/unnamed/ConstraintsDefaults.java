/*
 * Holds a packed all-zero constraints value and a composable helper that turns any model object
 * into a DispatchHolder, returning it unchanged when it already is one.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ConstraintsDefaults {
   public static final int ZERO_INT;
   public static final long ZERO_CONSTRAINTS;

   static {
      ZERO_INT = 0;
      if ((1 & 1) == 0) {
         ArgumentChecks.throwIllegalArgument("width and height must be >= 0");
      }
      ZERO_CONSTRAINTS = ConstraintsKit.createConstraints(ZERO_INT, ZERO_INT, ZERO_INT, ZERO_INT);
   }

   public static final DispatchHolder rememberPainter(Object obj, Composer composer) {
      DispatchHolder paint;
      if (obj instanceof DispatchHolder) {
         paint = (DispatchHolder) obj;
      } else {
         // The composer must be a ComposerImpl or this cast fails; the Android Context for the
         // builder comes from LocalContext.
         Context context = (Context) ((ComposerImpl) composer).consume(
               AndroidCompositionLocals_androidKt.LocalContext);
         DispatchHolderBuilder builder
               = new DispatchHolderBuilder(context);
         // obj becomes the builder's data as is, whatever its type.
         builder.data = obj;
         paint = builder.build();
      }
      return paint;
   }
}
