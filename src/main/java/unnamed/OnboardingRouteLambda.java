/*
 * Composable callback that passes a captured animated state, the composer and change flags to one
 * of four content functions chosen by the type code given at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.obrolio.feature.onboarding.edo.hub.EdoHubRouteKt;
import com.obrolio.feature.onboarding.ukep.success.UkepSuccessRouteKt;

public final class OnboardingRouteLambda implements TwoArgFunction {
   public final AnimatedState $state;
   public final int $type;

   public OnboardingRouteLambda(AnimatedState state, int type) {
      this.$type = type;
      this.$state = state;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Both arguments are cast before the switch, so a wrong argument type fails whatever the
      // type code; codes 0 to 2 pick specific functions and any other value picks the last.
      int type = this.$type;
      Composer composer = (Composer) composerArg;
      int intValue = (Integer) changedArg;
      AnimatedState state = this.$state;
      Object result;
      switch (type) {
      case 0:
         result = EdoHubRouteKt.hubHeader$lambda$29(state, composer, intValue);
         break;
      case 1:
         result = EdoHubRouteKt.hubBody$lambda$30(state, composer, intValue);
         break;
      case 2:
         result = UkepSuccessRouteKt.buildStatusChip$lambda$41$lambda$39(state, composer, intValue);
         break;
      default:
         result = UkepSuccessRouteKt.buildTypeChip$lambda$41$lambda$40(state, composer, intValue);
      }

      return result;
   }
}
