/*
 * Adapts a source object to the subscribe contract, with mode choosing how the source is read: 0
 * runs an Action with an emitter, 1 calls a Function0 once for a single value, and 2 or any other
 * value subscribes the source through a ProtoReader or a ProtoWriter wrapping the callback.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SubscriptionAdapter<T> extends StreamWrapper<T> {
  public final int mode;
  public final Object source;

  @Override
  public void subscribe(Callback2<? super T> callback2) {
    int i = mode;
    Object target = source;
    Object result;
    switch (i) {
      case 0 -> {
        var rt = new CallbackEmitter<>(callback2);
        // onSubscribe comes before the action runs, and anything the action throws is routed to
        // the emitter's fail.
        callback2.onSubscribe(rt);
        try {
          ((Action) target).invoke(rt);
        } catch (Throwable thr) {
          rt.fail(thr);
        }
      }

      case 1 -> {
        var at = new SyncOneEmitterImpl<>();
        callback2.onSubscribe(at);
        // A callback that disposes inside onSubscribe stops the call, and disposal during the call
        // suppresses both onSuccess and onError.
        if (!at.disposed) {
          Function0 function0 = (Function0) target;
          try {
            result = function0.invoke();
          } catch (Throwable t) {
            result = new Failure2(t);
          }
          if ((!(result instanceof Failure2)) && !at.disposed) {
            callback2.onSuccess((T) result);
          }
          Throwable thr = ResultSupport.exceptionOrNull(result);
          if (thr != null && !at.disposed) {
            callback2.onError(thr);
          }
        }
      }
      case 2 -> {
        @SuppressWarnings("unchecked")
        var procBase = (Subscribable<T>) target;
        var pr = new ProtoReader<>(callback2, this);
        procBase.subscribe(pr);
      }
      default -> {
        @SuppressWarnings("unchecked")
        var procBase = (Subscribable<T>) target;
        var pw = new ProtoWriter<>(callback2, this);
        procBase.subscribe(pw);
      }
    }
  }

  public SubscriptionAdapter(Object obj, int i) {
    super();
    mode = i;
    source = obj;
  }
}
