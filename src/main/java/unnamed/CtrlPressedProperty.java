/*
 * Property reference that reports whether Ctrl is held on a wrapped key event.
 */
package unnamed;

public final class CtrlPressedProperty extends ReadOnlyPropertyRef {
   public static final int STABILITY_FLAGS;

   static {
      STABILITY_FLAGS = 0;
      new CtrlPressedProperty(KeyEventHelpers.class, "isCtrlPressed", "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z", 1);
   }

   public CtrlPressedProperty(Class ownerClass, String name, String signature, int flags) {
      super(ownerClass, name, signature, flags);
   }

   @Override
   public final Object get(Object receiver) {
      // The receiver must be a KeyEventWrapper; any other type throws ClassCastException.
      return ((KeyEventWrapper) receiver).nativeKeyEvent.isCtrlPressed();
   }
}
