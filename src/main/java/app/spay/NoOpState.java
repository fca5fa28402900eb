/*
 * Field-less ScreenState exposed as the shared singleton INSTANCE.
 */
package app.spay;

public final class NoOpState extends ScreenState {

    public static final NoOpState INSTANCE = new NoOpState();
}
