/*
 * Holds the state of a suspended showNotification call on its handler. Resuming stores the result,
 * sets the sign bit of mode, and calls showNotification again with null and zero arguments and
 * this continuation.
 */
package unnamed;

public final class SuspendedCall extends ContinuationImpl2 {
    public final PushNotificationHandler this$0;
    public int mode;
    public Object result;
    public int I$0;
    public PushNotificationHandler L$0;
    public com.vk.push.common.messaging.c L$1;
    public NotificationPayload L$2;
    public com.vk.push.common.messaging.b L$3;

    public SuspendedCall(PushNotificationHandler handler, ContinuationImpl2 completion) {
        super(completion);
        this.this$0 = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.mode |= Integer.MIN_VALUE;
        return this.this$0.showNotification(null, 0, null, null, this);
    }
}
