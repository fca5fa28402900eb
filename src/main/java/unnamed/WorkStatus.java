/*
 * Names an operation's state by kind: 0 prints IN_PROGRESS, and any other value prints SUCCESS.
 */
package unnamed;

/**
 * Progress state: in progress or succeeded.
 */
public final class WorkStatus
    extends OperationState {
    public WorkStatus(int i) {
        super();
        kind = i;
    }

    @Override
    public final String toString() {
        switch(kind) {
        // Any kind other than 0, including negative values, reads as SUCCESS.
        default:
            return "SUCCESS";

        case 0:
            return "IN_PROGRESS";
        }
    }

    public final int kind;
}
