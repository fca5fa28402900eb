/*
 * Composable callback that passes the composer and change flags to one of two preview functions,
 * picked by the type code fixed at construction, along with the captured item lists, back action
 * and captured change bits.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.obrolio.feature.onboarding.ukep.capoints.CaChoiceRouteKt;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class CaChoiceRouteLambda implements TwoArgFunction {
   public final int $type;
   public final List $primaryItems;
   public final List $secondaryItems;
   public final Function0 $onBack;
   public final int $$changed;

   public CaChoiceRouteLambda(List primaryItems, List secondaryItems, Function0 onBack, int changed, int type) {
      this.$type = type;
      this.$primaryItems = primaryItems;
      this.$secondaryItems = secondaryItems;
      this.$onBack = onBack;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Object result;
      // Type 0 selects one preview; every other value, including negatives, falls through to the
      // default preview.
      switch (this.$type) {
      case 0: {
         Composer composer = (Composer) composerArg;
         // The second argument must be a boxed Integer; null or another type fails at the cast or
         // unboxing.
         int intValue = (Integer) changedArg;
         result = CaChoiceRouteKt.invokeOfficesPreviewAgain(this.$primaryItems, this.$secondaryItems, this.$onBack, this.$$changed, composer, intValue);
         break;
      }
      default: {
         Composer composer = (Composer) composerArg;
         int intValue = (Integer) changedArg;
         result = CaChoiceRouteKt.invokeOfficesPreview(this.$primaryItems, this.$secondaryItems, this.$onBack, this.$$changed, composer, intValue);
      }
      }

      return result;
   }
}
