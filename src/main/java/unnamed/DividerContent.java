/*
 * Composable content that shows a single "-" text in the given color, or skips its group when the
 * composer says no render is needed.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class DividerContent implements TwoArgFunction {
   public final long color;

   public DividerContent(long color) {
      this.color = color;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // changed carries the composer's change bits. Bit 0 and a check that the two low bits are
      // not 2 are passed to shouldRender.
      int changed = ((Number) changedArg).intValue();
      ComposerImplementation composerImpl = (ComposerImplementation) composer;
      if (composerImpl.shouldRender(changed & 1, (changed & 3) != 2)) {
         // Apart from the text and color, every argument is a zero, null or false value, with the
         // trailing numbers fixed.
         TextRenderer.drawText("-", null, this.color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262138);
      } else {
         // When no render is needed, the group is skipped and nothing is drawn.
         composerImpl.skipGroup();
      }

      return KotlinUnit.INSTANCE;
   }
}
