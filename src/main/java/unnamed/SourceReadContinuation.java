/*
 * Suspension state for BufferedSourceReader.read: on resumption it stores the incoming result,
 * marks label and calls read again with the owning reader and itself, so read continues from its
 * saved label.
 */
package unnamed;

import okio.BufferedSource;

public final class SourceReadContinuation extends ContinuationBase {
    public int label;
    public BufferedSourceReader savedReader;
    public BufferedSource savedSource;
    public Object result;
    public final BufferedSourceReader owner;

    public SourceReadContinuation(BufferedSourceReader reader, ContinuationBase completion) {
        super(completion);
        this.owner = reader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return BufferedSourceReader.read(this.owner, this);
    }
}
