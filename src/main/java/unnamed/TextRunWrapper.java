/*
 * Wraps a DrawingML text run so that it prints as the wrapper class in brackets followed by the
 * run's text.
 */
package unnamed;

import org.openxmlformats.schemas.drawingml.x2006.main.CTRegularTextRun;

public final class TextRunWrapper {
   public final CTRegularTextRun run;

   public TextRunWrapper(CTRegularTextRun run) {
      super();
      this.run = run;
   }

   @Override
   public final String toString() {
      // Concatenating the Class object adds "class " and the qualified name, giving for example
      // "[class unnamed.TextRunWrapper]Hello".
      return "[" + TextRunWrapper.class + "]" + this.run.getT();
   }
}
