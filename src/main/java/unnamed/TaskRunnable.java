/*
 * Runnable that carries two objects and an int, and when run performs one of six actions chosen by
 * kind. These are: setting a TextView typeface, sending a biometric error, passing a view and
 * value to a bottom sheet's L method, storing one finished future's result in a FutureAggregator,
 * delivering a ResultReceiver result, or passing a code and Intent to an IntentCallback.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;

import androidx.biometric.BiometricFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskRunnable implements Runnable {

    public final Object first;
    public final int value;
    public final Object second;

    public final int kind;

    /**
     * Argument order here is (second, first, value, kind), while the other general constructor
     * takes (first, value, second, kind). Callers must match the layout that run expects for their
     * kind.
     */
    public TaskRunnable(Object second, Object first, int value, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.value = value;
    }

    /**
     * Fixes kind 2, the bottom-sheet action.
     */
    public TaskRunnable(BottomSheetBehavior first, View second, int value) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.value = value;
    }

    public TaskRunnable(Object first, int value, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.value = value;
        this.second = second;
    }

    @Override
    public final void run() {
        final int value = this.value;
        final Object first = this.first;
        final Object second = this.second;

        final int kind = this.kind;
        switch (kind) {
            case 0:
                ((TextView) second).setTypeface((Typeface) first, value);
                break;

            case 1:
                ((BiometricFragment) first).sendErrorAndDismiss(value, (CharSequence) second);
                break;

            case 2:
                final BottomSheetBehavior sheet = (BottomSheetBehavior) first;
                final View view = (View) second;
                sheet.L(view, value, false);
                break;

            case 3:
                final FutureAggregator aggregator = (FutureAggregator) first;
                final ListenableTask task = (ListenableTask) second;

                // allMustSucceed decides whether cancellation or a failure of this one input
                // affects the whole aggregate.
                final boolean flag = aggregator.allMustSucceed;
                final AtomicInteger remaining = aggregator.remaining;
                final ArrayList values = aggregator.values;

                final boolean done = aggregator.isDone();
                // A result is stored only while the aggregate is not done and its values list
                // exists; value is this input's slot index.
                if (!done && values != null) {
                    try {
                        // The task must already be done, and a failing check or getDone is handled
                        // by the catch blocks below.
                        AnnotatedBase.check("Tried to set value from future which is not done", task.isDone());
                        values.set(value, CollectionUtils.getDone(task));
                    } catch (CancellationException e) {
                        // Cancellation cancels the whole aggregate only when allMustSucceed is
                        // set.
                        if (flag) {
                            aggregator.cancel(false);
                        }
                    } catch (ExecutionException e) {
                        // An ExecutionException's cause, or a RuntimeException, is reported as a
                        // failure only when allMustSucceed is set.
                        if (flag) {
                            aggregator.callback.onFailure(e.getCause());
                        }
                    } catch (RuntimeException e) {
                        if (flag) {
                            aggregator.callback.onFailure(e);
                        }
                    } catch (Error e) {
                        // An Error is always reported, whatever the flag.
                        aggregator.callback.onFailure(e);
                    } finally {
                        // The count drops even when the input failed. For example, with remaining
                        // at 1, this run takes it to 0 and fires completion.
                        int result = remaining.decrementAndGet();
                        AnnotatedBase.check("Less than 0 remaining futures", result >= 0);
                        if (result == 0) {
                            ArrayList ls = aggregator.values;
                            if (ls != null) {
                                // The callback receives a copy, so later changes to values do not
                                // reach it.
                                aggregator.callback.onSuccess(new ArrayList(ls));
                            } else {
                                AnnotatedBase.check(null, aggregator.isDone());
                            }
                        }

                    }

                } else {
                    // Reached when the aggregate is already done or values is null; the check
                    // fails unless allMustSucceed is set.
                    AnnotatedBase.check("Future was done before all dependencies completed", flag);
                }
                break;

            case 4:
                receiveResult((ResultReceiver) first, value, (Bundle) second);
                break;

            default:
                ((IntentCallback) second).onResult(value, (Intent) first);
                break;
        }
    }

    /**
     * Reflection reaches ResultReceiver's protected onReceiveResult and calls it directly on this
     * thread. Unchecked exceptions from inside are rethrown unwrapped, and checked causes and
     * lookup failures are wrapped in RuntimeException.
     */
    private static void receiveResult(ResultReceiver receiver, int code, Bundle data) {
        try {
            Method method = ResultReceiver.class.getDeclaredMethod("onReceiveResult", int.class, Bundle.class);
            method.setAccessible(true);
            method.invoke(receiver, code, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
