/*
 * Holds the resume value and state for a suspended ServerTimeService.getServerTime call and, when
 * resumed, re-enters that method with itself as the continuation.
 */
package ru.evtatia.sdk.auth.api.serverTime;

import unnamed.ContinuationImpl2;

public final class ServerTimeContinuation extends ContinuationImpl2 {
    public Object result;
    public int state;
    public final ServerTimeService owner;
    public ServerTimeService pending;

    public ServerTimeContinuation(ServerTimeService service, ContinuationImpl2 completion) {
        super(completion);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored first so that getServerTime can read the resumed value.
        this.result = obj;
        // flags the state as resumed before re-entering the suspend function
        this.state |= Integer.MIN_VALUE;
        return this.owner.getServerTime(this);
    }
}
