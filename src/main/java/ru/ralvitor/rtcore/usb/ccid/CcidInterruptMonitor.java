package ru.ralvitor.rtcore.usb.ccid;

import app.core.ListenerErrorHelper;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import ru.ralvitor.rtcore.exception.CcidException;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.usb.ccid.message.InterruptReceiver;

import unnamed.AbstractSchedulerWorker;
import unnamed.BufferDefaults;
import unnamed.CallableSource;
import unnamed.CallbackObserver;
import unnamed.DisposableHandle;
import unnamed.EmptySource;
import unnamed.ErrorHooks;
import unnamed.EventSource;
import unnamed.FatalErrors;
import unnamed.ForwardingSource;
import unnamed.HandlerScheduler;
import unnamed.HandlerSchedulers;
import unnamed.IntMessageFormat;
import unnamed.LogUtils;
import unnamed.LongMessageFormat;
import unnamed.MessageHelper;
import unnamed.NullChecks;
import unnamed.ReceiveCallable;
import unnamed.RepeatSource;
import unnamed.SubscribeOnSource;
import unnamed.TaskScheduler;
import unnamed.WorkerObserver;

/**
 * Receives interrupt messages on the subscribe scheduler and handles them on the handler
 * scheduler. Slot 0 changes are passed to listeners. Closing stops the subscription and closes the
 * receiver.
 */
public class CcidInterruptMonitor implements AutoCloseable
{
    public static class RxParameters
    {
        public RxParameters(
                long repeatTimes,
                TaskScheduler subscribeScheduler)
        {
            this.repeatTimes = repeatTimes;
            this.subscribeScheduler = Objects.requireNonNull(subscribeScheduler);
        }

        /**
         * Number of receive calls. 0 means none at all, and negative values are rejected by the
         * monitor constructor.
         */
        final long repeatTimes;
        final TaskScheduler subscribeScheduler;
    }

    public interface Listener
    {
        void onCardInserted();

        void onCardRemoved();
    }

    private final InterruptReceiver mInterruptReceiver;

    private final DisposableHandle mInterruptMonitorDisposable;

    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    public CcidInterruptMonitor(InterruptReceiver interruptReceiver, RxParameters rxParameters)
    {
        mInterruptReceiver = Objects.requireNonNull(interruptReceiver);

        CallableSource receiveSource = new CallableSource(new ReceiveCallable(interruptReceiver, 0));
        TaskScheduler subscribeScheduler = rxParameters.subscribeScheduler;
        NullChecks.requireNonNull(subscribeScheduler, "scheduler is null");
        // Every receive, and so every blocking read, runs on the given scheduler, not on the
        // caller's thread.
        SubscribeOnSource subscribedSource = new SubscribeOnSource(receiveSource, subscribeScheduler);

        long repeatTimes = rxParameters.repeatTimes;
        if (repeatTimes < 0L)
        {
            ListenerErrorHelper.throwIllegalArgumentMessage(
                    LongMessageFormat.format(repeatTimes, "times >= 0 required but it was "));
            // Ends the branch even if the helper returns; throw null raises NullPointerException.
            throw null;
        }
        // With zero repeats, an empty source is used and nothing is received.
        EventSource repeatedSource = repeatTimes == 0L
                ? EmptySource.INSTANCE
                : new RepeatSource(subscribedSource, repeatTimes);
        EventSource source = new ForwardingSource(repeatedSource);

        // Results are delivered on the handler scheduler
        HandlerScheduler observeScheduler = HandlerSchedulers.DEFAULT;
        if (observeScheduler == null)
        {
            ListenerErrorHelper.throwNullPointerMessage("scheduler == null");
            throw null;
        }
        int bufferSize = BufferDefaults.BUFFER_SIZE;
        if (bufferSize <= 0)
        {
            ListenerErrorHelper.throwIllegalArgumentMessage(
                    IntMessageFormat.format(bufferSize, "bufferSize > 0 required but it was "));
            throw null;
        }

        // Received messages go to handleInterruptMessage. Receive failures are only logged and do
        // not reach listeners.
        CallbackObserver observer = new CallbackObserver(this::handleInterruptMessage, this::logReceiveFailure);
        try
        {
            AbstractSchedulerWorker worker = observeScheduler.createWorker();
            source.subscribeObserver(new WorkerObserver(observer, worker, bufferSize));
        }
        catch (NullPointerException e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            FatalErrors.throwIfFatal(e);
            ErrorHooks.report(e);
            NullPointerException npe =
                    new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }

        // The observer doubles as the subscription handle disposed in close.
        mInterruptMonitorDisposable = observer;
    }

    private void handleInterruptMessage(final InterruptReceiver.ReceiveResult receiveResult) throws CcidException
    {
        InterruptReceiver.Message message = receiveResult.getMessage();
        switch (message.getType())
        {
            case RDR_to_PC_NotifySlotChange:
                // Listeners hear only about slot 0, and only when its state changed. The present
                // bit picks insert or remove.
                if (message.isSlot0StateChanged())
                {
                    for (Listener listener : mListeners)
                    {
                        if (message.isSlot0Present())
                        {
                            listener.onCardInserted();
                        }
                        else
                        {
                            listener.onCardRemoved();
                        }
                    }
                }
                break;
            case RDR_to_PC_HardwareError:
                // Ends handling with a CcidException; no listener is notified.
                throw new CcidException("Ccid hardware error");
            default:
                MessageHelper.handleUnexpected(message.getType(), "Unexpected message: ");
        }
    }

    private void logReceiveFailure(final Throwable throwable) throws Exception
    {
        LogUtils.e(getClass().getName(), throwable,
                () -> "Interrupt receive error");
    }

    public void addListener(Listener listener)
    {
        // The set ignores duplicates, and it lets listeners be added while a notification loop
        // runs.
        mListeners.add(Objects.requireNonNull(listener));
    }

    @Override
    public void close() throws PcscException
    {
        // Stops the subscription before closing the receiver it reads from.
        mInterruptMonitorDisposable.dispose();
        mInterruptReceiver.close();
    }
}
