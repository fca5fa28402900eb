/*
 * Listener handed each callback event.
 */
package unnamed;

public interface EventCallback {
   void onEvent(CallbackEvent event);
}
