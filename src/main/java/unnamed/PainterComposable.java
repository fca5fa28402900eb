/*
 * Captures the arguments of one painter-drawing call so it can be replayed as a two-argument
 * function of a Composer and an Integer. Invoking it redraws through AnnotatedBase.renderPainter
 * with the stored values, and the Integer is only null-checked.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function0;

public final class PainterComposable implements Function2 {
   public final String contentDescription;
   public final Modifier modifier;
   public final Painter painter;
   public final boolean isVisible;
   public final long size;
   public final long color;
   public final Function0 onClick;
   public final int changedFlags;

   /**
    * The constructor's argument order differs from the render call's, so match values by name and
    * type when changing either.
    */
   public PainterComposable(int i, long size, long color, Modifier m, Painter p, String cd, Function0 function0, boolean z) {
      this.contentDescription = cd;
      this.modifier = m;
      this.painter = p;
      this.isVisible = z;
      this.size = size;
      this.color = color;
      this.onClick = function0;
      this.changedFlags = i;
   }

   @Override
   public final Object invoke(Object o, Object o2) {
      Composer composer = (Composer) o;

      ((Integer) o2).getClass();

      // Sets bit 0 of the stored flags before handing them to updateChangedFlags.
      int changed = LazyKt.updateChangedFlags(this.changedFlags | 1);
      Function0 onClick = this.onClick;
      AnnotatedBase.renderPainter(changed, this.size, this.color, composer, this.modifier, this.painter, this.contentDescription, onClick, this.isVisible);
      return KotlinUnit.INSTANCE;
   }
}
