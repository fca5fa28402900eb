/*
 * Data-free state shared through the single INSTANCE.
 */
package app.spay;

public final class EmptyState extends BaseState {
    public static final EmptyState INSTANCE = new EmptyState();
}
