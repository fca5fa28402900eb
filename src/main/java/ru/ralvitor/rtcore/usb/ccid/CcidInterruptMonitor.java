/*
 * Turns CCID interrupt messages into card insertion and removal callbacks. The constructor starts
 * the repeating receive loop right away, so no separate start call is needed. Each message is
 * decoded on the main thread, and a slot 0 change is passed to every registered listener. close()
 * stops the loop and then closes the receiver.
 */
package ru.ralvitor.rtcore.usb.ccid;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import ru.ralvitor.rtcore.exception.CcidException;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.usb.ccid.message.InterruptReceiver;

import unnamed.LogConfig;

public class CcidInterruptMonitor implements AutoCloseable
{
    /**
     * repeatTimes goes straight to RxJava repeat: Long.MAX_VALUE repeats without bound, and a
     * negative value makes repeat throw IllegalArgumentException in the monitor constructor.
     */
    public static class RxParameters
    {
        public RxParameters(
                long repeatTimes,
                Scheduler subscribeScheduler)
        {
            this.repeatTimes = repeatTimes;
            this.subscribeScheduler = Objects.requireNonNull(subscribeScheduler);
        }

        final long repeatTimes;
        final Scheduler subscribeScheduler;
    }

    public interface Listener
    {
        void onCardInserted();

        void onCardRemoved();
    }

    private final InterruptReceiver mInterruptReceiver;

    private final Disposable mInterruptMonitorDisposable;

    /**
     * As a copy-on-write set, this ignores a listener added twice and lets notification iterate
     * over a snapshot while listeners are added from another thread.
     */
    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    public CcidInterruptMonitor(InterruptReceiver interruptReceiver, RxParameters rxParameters)
    {
        mInterruptReceiver = Objects.requireNonNull(interruptReceiver);

        // Every receive, and so every blocking read, runs on the given scheduler, not on the
        // caller's thread. With zero repeats nothing is received. Received messages go to
        // handleInterruptMessage on the main thread; receive failures are only logged and do not
        // reach listeners.
        mInterruptMonitorDisposable = Observable.fromCallable(interruptReceiver::receiveInterrupt)
                .subscribeOn(rxParameters.subscribeScheduler)
                .repeat(rxParameters.repeatTimes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleInterruptMessage, this::logReceiveFailure);
    }

    /**
     * Only RDR_to_PC_NotifySlotChange is handled. Within it, nothing happens unless slot 0
     * changed, and the present bit then chooses insertion or removal for each listener. An
     * exception thrown here, for a hardware error or any other message type, makes RxJava dispose
     * the subscription and pass the exception to logReceiveFailure, so no further interrupts are
     * received.
     */
    private void handleInterruptMessage(final InterruptReceiver.ReceiveResult receiveResult) throws CcidException
    {
        InterruptReceiver.Message message = receiveResult.getMessage();
        switch (message.getType())
        {
            case RDR_to_PC_NotifySlotChange:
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
                throw new CcidException("Ccid hardware error");
            default:
                throw new IllegalStateException("Unexpected message: " + message.getType());
        }
    }

    private void logReceiveFailure(final Throwable throwable) throws Exception
    {
        LogConfig.e(getClass().getName(), throwable,
                () -> "Interrupt receive error");
    }

    public void addListener(Listener listener)
    {
        mListeners.add(Objects.requireNonNull(listener));
    }

    @Override
    public void close() throws PcscException
    {
        // Disposing before closing the receiver stops further repeats from calling
        // receiveInterrupt on a closed receiver.
        mInterruptMonitorDisposable.dispose();
        mInterruptReceiver.close();
    }
}
