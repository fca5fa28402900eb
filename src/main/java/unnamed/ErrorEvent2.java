/*
 * BaseEvent subclass that declares no members of its own and is used through the shared INSTANCE.
 */
package unnamed;

public final class ErrorEvent2 extends BaseEvent {

    public static final ErrorEvent2 INSTANCE = new ErrorEvent2();
}
