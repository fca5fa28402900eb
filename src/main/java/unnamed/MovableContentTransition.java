/*
 * A ChangeOperation whose execute reads four objects from its arguments, releases the movable
 * content through the composition, then reports an error and throws. It never returns normally.
 */
package unnamed;

public final class MovableContentTransition extends ChangeOperation {
    /**
     * Shared instance; the three values pass straight to the ChangeOperation constructor.
     */
    public static final MovableContentTransition DEFAULT = new MovableContentTransition(0, 4, 1);

    @Override // unnamed.ChangeOperation
    public final void execute(OperationArgs operations, AnchorList anchorChanges, SlotTableWriter state, RememberDispatcher to, OffsetTracker offset) {
        MovableContentRef movable = (MovableContentRef) operations.getObject(2);
        MovableContentRef scope = (MovableContentRef) operations.getObject(3);
        CompositionHandle composition = (CompositionHandle) operations.getObject(1);
        MovableContentParent parent = (MovableContentParent) operations.getObject(0);
        // The release happens before the error is reported, so its effect remains even though
        // execute throws.
        composition.releaseMovableContent(movable);
        RuntimeErrors.reportError("Could not resolve state for movable content");
        throw new ComposeInternalError();
    }

    public MovableContentTransition(int intArgs, int objectArgs, int variant) {
        super(intArgs, objectArgs, variant);
    }
}
