/*
 * Coroutine lambda of arity three whose index chooses one of three actions: cancel a job, set a
 * boolean flag, or hand back the first argument. Each invoke builds a new instance from the
 * continuation in the third argument; for indexes 0 and 1 it binds the stored subject and runs the
 * body at once with a unit result.
 */
package unnamed;

import app.spay.w20;

public final class SuspendAction extends CoroutineLambda implements TriFunction {
    public final int index;
    public Object subject;

    public SuspendAction(Object obj, Continuation2 continuation2, int i) {
        super(3, continuation2);
        this.index = i;
        this.subject = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.index) {
            case 0:
                // Runs the body synchronously and returns unit without suspending.
                new SuspendAction((JobHandle) this.subject, (Continuation2) obj3, 0).invokeSuspend(KotlinUnit.INSTANCE);
                return KotlinUnit.INSTANCE;
            case 1:
                new SuspendAction((BooleanFlag) this.subject, (Continuation2) obj3, 1).invokeSuspend(KotlinUnit.INSTANCE);
                return KotlinUnit.INSTANCE;
            default:
                // This constructor leaves subject unset, so it is filled from the first argument
                // right after.
                SuspendAction suspendAction = new SuspendAction(3, (Continuation2) obj3);
                suspendAction.subject = (w20) obj;
                ResultUtils.throwOnFailure(KotlinUnit.INSTANCE);
                // Returns the first argument cast to w20 without calling invokeSuspend.
                return (w20) suspendAction.subject;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.index) {
            case 0:
                // Index 0 then cancels the stored job with a null cause.
                ResultUtils.throwOnFailure(obj);
                ((JobHandle) this.subject).cancel(null);
                return KotlinUnit.INSTANCE;
            case 1:
                // Index 1 then sets the stored flag's value to true.
                ResultUtils.throwOnFailure(obj);
                ((BooleanFlag) this.subject).value = true;
                return KotlinUnit.INSTANCE;
            default:
                ResultUtils.throwOnFailure(obj);
                return (w20) this.subject;
        }
    }

    /**
     * Fixes index at 2 whatever arity is passed, which selects the pass-through action.
     */
    public SuspendAction(int i, Continuation2 continuation2) {
        super(i, continuation2);
        this.index = 2;
    }
}
