/*
 * Models one smart card behind a physical reader and serializes access to it. The constructor
 * reads and checks the ATR over a short-lived transmitter. After that, connect and disconnect
 * count users through the builder's access mode. A long-lived transmitter is opened unless the
 * mode reports SHARED_MULTIPLE, and it is closed only when the mode drops to NOT_IN_USE; transmit
 * and reset use that same transmitter under the object's monitor. Transactions use a separate lock
 * and condition, so lock can block without holding the monitor, and notifications are sent only
 * after the monitor is released.
 */
package ru.ralvitor.rtcore.reader.card;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.Objects;

import ru.ralvitor.rtcore.exception.pcsc.InternalErrorException;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.reader.PhysicalReader;
import ru.ralvitor.rtcore.reader.atr.Atr;
import ru.ralvitor.rtcore.reader.state.ReaderStateEvent;

import unnamed.LogConfig;

class CardImpl implements Card {
    public CardImpl(Builder builder) throws PcscException {
        // The null check must come first because initialReceiveAtr reads mBuilder.
        mBuilder = Objects.requireNonNull(builder);
        // The constructor fails with InternalErrorException unless the card answers with a Ralvitor
        // ATR.
        mAtr = initialReceiveAtr();

        final String tag = getClass().getName();
        if (LogConfig.isLoggable(Log.DEBUG)) {
            Log.println(Log.DEBUG, tag, createdMessage());
        }
    }

    @Override
    public String getReaderNamePrefix() {
        return mBuilder.reader.getReaderNamePrefix();
    }

    @Override
    public Atr getAtr() {
        return mAtr;
    }

    @Override
    public synchronized int getState() {
        final AccessMode.Mode mode = mBuilder.accessMode.getMode();
        switch (mode) {
            case EXCLUSIVE:
                return 160;
            case SHARED_MULTIPLE:
            case SHARED_SINGLE:
                return 288;
            case NOT_IN_USE:
            default:
                return 32;
        }
    }

    @Override
    public void connect(Handle.ShareMode mode) throws PcscException {
        // The event is built inside the monitor but delivered in the finally block after leaving
        // it, so listeners run without holding this card's lock.
        ReaderStateEvent readerStateEvent = null;
        try {
            synchronized (this) {
                // When the access mode reports SHARED_MULTIPLE, no transmitter is opened and no
                // state event is sent.
                if (mBuilder.accessMode.open(mode) == AccessMode.Mode.SHARED_MULTIPLE) {
                    return;
                }
                try {
                    mTransmitter = mBuilder.physicalReader.openTransmitter();
                    readerStateEvent = new ReaderStateEvent(mBuilder.reader, getState());
                } catch (Exception e) {
                    // Undoes the count taken by open, so the access mode never claims a connection
                    // that has no transmitter.
                    mBuilder.accessMode.close();
                    throw e;
                }
            }
        } finally {
            if (readerStateEvent != null) {
                mBuilder.notifier.notifyStateChanged(readerStateEvent);
            }
        }
    }

    @Override
    public void disconnect(Handle.Disposition disposition) throws PcscException {
        ReaderStateEvent readerStateEvent = null;
        boolean isReset = false;
        try {
            synchronized (this) {
                // Only the close that brings the mode to NOT_IN_USE releases the transmitter;
                // earlier disconnects just decrement and return.
                if (mBuilder.accessMode.close() != AccessMode.Mode.NOT_IN_USE) {
                    return;
                }
                try {
                    try {
                        if (disposition.value == Handle.Disposition.Type.RESET_CARD) {
                            mBuilder.apduExchange.reset(requireTransmitter());
                            isReset = true;
                        }
                    } finally {
                        // The transmitter is closed even if the reset throws. The next finally
                        // then clears mTransmitter and builds the state event even if close
                        // throws.
                        requireTransmitter().close();
                    }
                } finally {
                    mTransmitter = null;
                    readerStateEvent = new ReaderStateEvent(mBuilder.reader, getState());
                }
            }
        } finally {
            // isReset is set only after a successful reset, and the reset notice is sent before
            // the state change.
            if (isReset) {
                mBuilder.notifier.notifyReset(disposition.sourceHandle);
            }
            if (readerStateEvent != null) {
                mBuilder.notifier.notifyStateChanged(readerStateEvent);
            }

        }
    }

    @Override
    public void lock() throws PcscException {
        try {
            mBuilder.transactionState.lock.lock();
            try {
                // Loops rather than waiting once, because a woken thread must re-check the flags.
                // A card closed while waiting makes every waiter throw instead of taking the lock.
                while (!mBuilder.transactionState.isClosed && mBuilder.transactionState.isLocked) {
                    mBuilder.transactionState.condition.await();
                }
                if (mBuilder.transactionState.isClosed) {
                    throw new InternalErrorException("Card was closed");
                }
                mBuilder.transactionState.isLocked = true;
            } finally {
                mBuilder.transactionState.lock.unlock();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag, since catching InterruptedException clears it, before
            // wrapping the exception as a PcscException.
            Thread.currentThread().interrupt();
            final String tag = getClass().getName();
            if (LogConfig.isLoggable(Log.INFO)) {
                Log.println(Log.INFO, tag, e.getMessage() + "\n" + Log.getStackTraceString(e));
            }
            throw new InternalErrorException(e);
        }
    }

    @Override
    public synchronized ByteBuffer transmit(Apdu apdu) throws PcscException {
        // Synchronized so an APDU cannot interleave with a reset or with the transmitter being
        // closed. It throws IllegalStateException when no connect has opened a transmitter.
        return requireTransmitter().transmit(apdu);
    }

    @Override
    public void reconnect(Handle.Disposition disposition, Handle.ShareMode mode)
            throws PcscException {
        boolean isReset = false;
        try {
            synchronized (this) {
                final AccessMode.Mode currentMode = mBuilder.accessMode.getMode();
                mBuilder.accessMode.reopen(mode);
                try {
                    if (disposition.value == Handle.Disposition.Type.RESET_CARD) {
                        mBuilder.apduExchange.reset(requireTransmitter());
                        isReset = true;
                    }
                } catch (Exception e) {
                    // If the reset fails, the previous mode is restored through asShareMode, so a
                    // failed reconnect leaves access unchanged.
                    mBuilder.accessMode.reopen(currentMode.asShareMode());
                    throw e;
                }
            }
        } finally {
            if (isReset) {
                mBuilder.notifier.notifyReset(disposition.sourceHandle);
            }
        }
    }

    @Override
    public void unlock(Handle.Disposition disposition) throws PcscException {
        try {
            if (disposition.value == Handle.Disposition.Type.RESET_CARD) {
                try {
                    synchronized (this) {
                        mBuilder.apduExchange.reset(requireTransmitter());
                    }
                } finally {
                    // Unlike disconnect and reconnect, the reset notice is sent even when the
                    // reset throws.
                    mBuilder.notifier.notifyReset(disposition.sourceHandle);
                }
            }
        } finally {
            mBuilder.transactionState.lock.lock();
            try {
                mBuilder.transactionState.isLocked = false;
                // Uses signal rather than signalAll because only one waiter can take the
                // transaction at a time.
                mBuilder.transactionState.condition.signal();
            } finally {
                mBuilder.transactionState.lock.unlock();
            }
        }
    }

    @Override
    public void close() throws PcscException {
        LogConfig.log(getClass().getName(), new ClosingMessageSupplier());

        ReaderStateEvent readerStateEvent = null;
        try {
            synchronized (this) {
                // Forces the access count to zero whatever number of connects are outstanding.
                mBuilder.accessMode.resetOpenCounter();

                try {
                    if (mTransmitter != null) {
                        mTransmitter.close();
                    }
                } finally {
                    mTransmitter = null;

                    // The state value is fixed here rather than taken from getState.
                    readerStateEvent = new ReaderStateEvent(mBuilder.reader, 9);
                }
            }
        } finally {
            // The state change is announced last, after the transaction state is marked closed.

            mBuilder.transactionState.lock.lock();
            try {
                mBuilder.transactionState.isClosed = true;
                mBuilder.transactionState.isLocked = false;
                // signalAll wakes every thread blocked in lock; each sees isClosed and throws
                // InternalErrorException.
                mBuilder.transactionState.condition.signalAll();
            } finally {
                mBuilder.transactionState.lock.unlock();
            }

            if (readerStateEvent != null) {
                mBuilder.notifier.notifyStateChanged(readerStateEvent);
            }
        }
    }

    private PhysicalReader.Transmitter requireTransmitter() {
        // mTransmitter is non-null only between a connect that opened it and the disconnect or
        // close that cleared it.
        if (mTransmitter != null) {
            return mTransmitter;
        } else {
            throw new IllegalStateException("There is no active transmitter");
        }
    }

    private Atr initialReceiveAtr() throws PcscException {
        try {
            final Atr result;
            // Try-with-resources closes this temporary transmitter before the method returns or
            // throws, including when the ATR is rejected.
            try (PhysicalReader.Transmitter transmitter = mBuilder.physicalReader.openTransmitter()) {
                result = Atr.parse(mBuilder.apduExchange.receiveAtr(transmitter));
                if (!result.isRalvitorAtr()) {
                    throw new InternalErrorException(result + " is not Ralvitor ATR");
                }
            }
            return result;
        } catch (Atr.AtrParsingException e) {
            // Parse failures are rethrown as InternalErrorException so the constructor only throws
            // PcscException types.
            throw new InternalErrorException(e);
        }
    }

    public static String getClosingMessage() {
        return closingMessage();
    }

    private static String closingMessage() {
        return "Card closing";
    }

    private String createdMessage() {
        return "Card created " + mAtr;
    }

    private final Builder mBuilder;
    private final Atr mAtr;

    /**
     * Guarded by this object's monitor; connect sets it, while disconnect and close clear it.
     */
    private PhysicalReader.Transmitter mTransmitter;
}
