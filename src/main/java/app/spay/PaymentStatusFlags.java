/*
 * Accumulator that records which of three payment statuses (succeeded, failed, cancelled) it has
 * seen and answers condition queries from those flags. accept only sets flags and never clears
 * them, so answers reflect every status accepted so far.
 */
package app.spay;

import app.core.ListenerErrorHelper;

import unnamed.Objects2;

public final class PaymentStatusFlags implements StatusAccumulator {

    public boolean hasSuccess;
    public boolean hasFailed;
    public boolean hasCancelled;

    @Override
    public final void accept(StatusEvent statusEvent) {
        PaymentStatus status = (PaymentStatus) statusEvent;
        if (Objects2.areEqual(status, PaymentStatus.SUCCEEDED)) {
            this.hasSuccess = true;
        } else if (Objects2.areEqual(status, PaymentStatus.FAILED)) {
            this.hasFailed = true;
        } else if (Objects2.areEqual(status, PaymentStatus.CANCELLED)) {
            this.hasCancelled = true;
        }
    }

    @Override
    public final Object check(StatusQuery condition) {
        boolean stateMatches = false;
        StatusCondition targetState = (StatusCondition) condition;
        // A null condition maps to -1 and answers false, while the switch map turns other
        // conditions into 1 to 5; any other value reaches throwNotSupported, and null is returned
        // if that call returns.
        int stateIndex = targetState == null ? -1 : StatusConditionSwitch.$SwitchMap$npi$spay$xq[targetState.ordinal()];

        if (stateIndex == -1) {
            return stateMatches;
        }
        if (stateIndex == 1) {
            return this.hasSuccess;
        }
        if (stateIndex == 2) {
            return this.hasFailed;
        }
        if (stateIndex == 3) {
            return this.hasCancelled;
        }
        // For example, after SUCCEEDED and then CANCELLED, index 4 (success plus a failure or a
        // cancel) and index 5 (any flag) are both true, while index 2 is false.
        if (stateIndex == 4) {
            if (this.hasSuccess && (this.hasFailed || this.hasCancelled)) {
                stateMatches = true;
            }
            return stateMatches;
        }
        if (stateIndex == 5) {
            if (this.hasSuccess || this.hasFailed || this.hasCancelled) {
                stateMatches = true;
            }
            return stateMatches;
        }

        ListenerErrorHelper.throwNotSupported();
        return null;
    }
}
