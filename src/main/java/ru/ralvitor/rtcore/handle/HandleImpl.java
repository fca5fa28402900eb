/*
 * Implements a card handle over one PcscReader. The constructor registers the handle as a reader
 * state listener and connects the card in the requested share mode. Transactions are counted in
 * mLockCounter so nesting works: the card is locked on the first beginTransaction and unlocked on
 * the matching last endTransaction. If transmit runs outside a transaction, it wraps itself in
 * one. A reset made through another handle sets mWasReset, which blocks transactions and transmit
 * until reconnect clears it. close unlocks any open transaction and then disconnects, and it logs
 * errors rather than throwing them.
 */
package ru.ralvitor.rtcore.handle;

import android.util.Log;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.ralvitor.rtcore.exception.pcsc.InvalidHandleException;
import ru.ralvitor.rtcore.exception.pcsc.NotTransactedException;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.exception.pcsc.ProtoMismatchException;
import ru.ralvitor.rtcore.exception.pcsc.RemovedCardException;
import ru.ralvitor.rtcore.exception.pcsc.ResetCardException;
import ru.ralvitor.rtcore.reader.AllPcscReaderManager;
import ru.ralvitor.rtcore.reader.PcscReader;
import ru.ralvitor.rtcore.reader.atr.Atr;
import ru.ralvitor.rtcore.reader.card.Apdu;
import ru.ralvitor.rtcore.reader.state.ReaderStateEvent;

import unnamed.CloseChecker;
import unnamed.LogConfig;

/**
 * Handle to a card in a {@link PcscReader}. Call {@link #close(Disposition.Type)} when the
 * handle is no longer needed.
 */
/* package */ class HandleImpl implements Handle {
    public HandleImpl(final AllPcscReaderManager allPcscReaderManager,
               final PcscReader pcscReader,
               final int protocol,
               final Handle.ShareMode shareMode) throws PcscException {
        mCloseChecker.closed = false;
        // One received PCI, carrying the connect protocol and no data, is reused in every
        // TransmitResult.
        mReceivedPci = new ScardIoRequest(protocol);
        mProtocol = protocol;
        mAllPcscReaderManager = Objects.requireNonNull(allPcscReaderManager);
        mReader = Objects.requireNonNull(pcscReader);
        mReader.addStateListener(this);
        mReader.getCard().connect(shareMode);
    }

    /**
     * Send PCI must carry this handle's protocol and no extra PCI data; anything else is a
     * mismatch.
     */
    private void checkSendPci(final ScardIoRequest sendPci) throws ProtoMismatchException {
        if (sendPci.protocol != mProtocol || sendPci.pciData.limit() != 0) {
            throw new ProtoMismatchException("Protocols mismatch, mProtocol: " + mProtocol
                    + ", sendPci.protocol: " + sendPci.protocol);
        }
    }

    @Override
    public void beginTransaction() throws PcscException {
        mCloseChecker.checkNotClosed();
        if (mWasReset.get()) {
            throw new ResetCardException("Card was reset");
        }
        // Only the outermost call locks the card; nested calls just raise the counter.
        if (0 == mLockCounter) {
            mReader.getCard().lock();
        }
        ++mLockCounter;
    }

    @Override
    public void close(final Disposition.Type disposition) {
        mCloseChecker.close();
        mReader.removeStateListener(this);
        if (mLockCounter > 0) {
            try {
                // Open transactions are released with LEAVE_CARD whatever disposition was passed;
                // the caller's disposition applies only to the disconnect below.
                mReader.getCard().unlock(new Disposition(Disposition.Type.LEAVE_CARD, this));
            } catch(RemovedCardException e) {
                String name = getClass().getName();
                if (LogConfig.isLoggable(Log.VERBOSE)) {
                    Log.println(Log.VERBOSE, name, e.getMessage());
                }
            } catch(PcscException e) {
                e.printStackTrace();
            } finally{
                // The counter is zeroed even if unlocking failed, so no later call sees a stale
                // transaction.
                mLockCounter = 0;
            }
        }
        try {
            mReader.getCard().disconnect(new Disposition(disposition, this));
        } catch(RemovedCardException e) {
            String name = getClass().getName();
            if (LogConfig.isLoggable(Log.VERBOSE)) {
                Log.println(Log.VERBOSE, name, e.getMessage());
            }
        } catch (PcscException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void endTransaction(final Disposition.Type disposition) throws PcscException {
        mCloseChecker.checkNotClosed();
        if (mLockCounter <= 0) {
            throw new NotTransactedException("Transaction locks counter is negative");
        } else {
            --mLockCounter;
            // Only the final end unlocks, and only its disposition counts. Example: after two
            // begins, endTransaction(RESET_CARD) then endTransaction(LEAVE_CARD) unlocks with
            // LEAVE_CARD.
            if (0 == mLockCounter) {
                mReader.getCard().unlock(new Disposition(disposition, this));
            }
        }
    }

    @Override
    public Atr getAtr() throws PcscException {
        mCloseChecker.checkNotClosed();
        final int state = getState();
        // Any state with the 8 bit set is refused before the ATR is read.
        if ((state & 8) != 0) {
            throw new InvalidHandleException("Invalid state: " + state);
        }
        return mReader.getCard().getAtr();
    }

    @Override
    public String getName() throws PcscException {
        mCloseChecker.checkNotClosed();
        return mAllPcscReaderManager.getReaderName(mReader);
    }

    @Override
    public int getProtocol() {
        return mProtocol;
    }

    @Override
    public int getState() {
        mCloseChecker.checkNotClosed();
        return mReader.getState();
    }

    @Override
    public int getStatus() {
        mCloseChecker.checkNotClosed();
        return mReader.getStatus();
    }

    @Override
    public void onReaderReset(PcscReader reader, Handle sourceHandle) {
        // Resets this handle caused itself are not flagged; only resets reported from other
        // handles block it.
        if (this != sourceHandle) {
            mWasReset.set(true);
        }
    }

    @Override
    public void onReaderStateChanged(ReaderStateEvent stateEvent) {

    }

    @Override
    public void reconnect(Disposition.Type disposition, ShareMode shareMode,
                          int preferredProtocols) throws PcscException {
        mCloseChecker.checkNotClosed();
        // Same bitmask rule as Handle.getInstance, but against the protocol fixed at connect time.
        if (0 == (mProtocol & preferredProtocols)) {
            throw new ProtoMismatchException("Protocols mismatch, mProtocol: " + mProtocol
                    + ", preferredProtocols: " + preferredProtocols);
        }
        mReader.getCard().reconnect(new Disposition(disposition, this), shareMode);
        // Cleared only after the card reconnect succeeds, so a failed reconnect leaves the handle
        // blocked.
        mWasReset.set(false);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) +
                " protocol: " + mProtocol + ", reader: " + mReader;
    }

    @Override
    public TransmitResult transmit(Apdu command, ScardIoRequest sendPci) throws PcscException {
        // The PCI is checked before the closed check, so a bad PCI on a closed handle throws
        // ProtoMismatchException.
        checkSendPci(sendPci);
        mCloseChecker.checkNotClosed();
        if (mWasReset.get()) {
            throw new ResetCardException("Card was reset");
        }
        boolean needReset = false;
        // Outside a transaction the call opens one of its own. The finally block closes it with
        // LEAVE_CARD even when transmit throws. Inside a caller's transaction, the counter is left
        // untouched.
        if (0 == mLockCounter) {
            beginTransaction();
            needReset = true;
        }
        try {
            return new TransmitResult(mReader.getCard().transmit(command), mReceivedPci);
        } finally {
            if (needReset) {
                endTransaction(Disposition.Type.LEAVE_CARD);
            }
        }
    }

    private final ScardIoRequest mReceivedPci;
    private final CloseChecker mCloseChecker = new CloseChecker();
    private final int mProtocol;
    private final AllPcscReaderManager mAllPcscReaderManager;
    private final PcscReader mReader;
    private final AtomicBoolean mWasReset = new AtomicBoolean(false);
    /**
     * Number of undone transactions. Initially 0, means no transaction was started. If transaction
     * has started, counter increments by 1, if transaction has finished, counter decrements by 1.
     */
    private int mLockCounter = 0;
}
