package ru.ralvitor.rtcore.reader.card;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.handle.Handle.Disposition;
import ru.ralvitor.rtcore.handle.Handle.ShareMode;
import ru.ralvitor.rtcore.reader.AbstractPcscReader;
import ru.ralvitor.rtcore.reader.PcscReader;
import ru.ralvitor.rtcore.reader.PhysicalReader;
import ru.ralvitor.rtcore.reader.atr.Atr;

/**
 * Being AutoCloseable lets a Card be used in try-with-resources; close() narrows the thrown type
 * to PcscException.
 */
public interface Card extends AutoCloseable {

    /**
     * Transmits APDU synchronously, returning APDU response as a ByteBuffer.
     *
     * @param apdu command to be transferred to the card
     */
    ByteBuffer transmit(Apdu apdu) throws PcscException;

    /**
     * Connects to the card with the provided share mode.
     *
     * @param mode type of access to the card
     * @throws PcscException if connection fails
     */
    void connect(ShareMode mode) throws PcscException;

    /**
     * Disconnects from the card.
     *
     * @param disposition value defining state of the card after disconnection
     * @throws PcscException if disconnection fails
     */
    void disconnect(Disposition disposition) throws PcscException;

    /**
     * Performs an advanced operation of disconnecting, followed by re-connecting with another {@link ShareMode} and
     * new leading {@link Disposition}.
     *
     * @param disposition disposition value to be used as a default operation during the following disconnection
     * @param shareMode   desired share mode attempt to be used during reconnection
     * @throws PcscException if reconnection fails for any reason
     */
    void reconnect(Disposition disposition, ShareMode shareMode) throws PcscException;

    /**
     * Locks the card for a transaction.
     *
     * @throws PcscException if locking fails
     */
    void lock() throws PcscException;

    /**
     * Unlocks the card.
     *
     * @param disposition value defining state of the card in the end of the function call
     * @throws PcscException if unlocking fails
     */
    void unlock(Disposition disposition) throws PcscException;

    /**
     * @return The current state
     */
    int getState();

    /**
     * @return The reader name prefix
     */
    String getReaderNamePrefix();

    /**
     * Closes connection to the card.
     *
     * @throws PcscException if close fails for any reason
     */
    @Override
    void close() throws PcscException;

    /**
     * @return Atr of the card
     */
    Atr getAtr();

    /**
     * Collects collaborators for CardImpl. Each builder creates its own TransactionState,
     * AccessModeImpl and ApduExchange unless a setter replaces them, and setters reject null.
     */
    class Builder {
        final PcscReader reader;
        final PhysicalReader physicalReader;
        final AbstractPcscReader.Notifier notifier;

        /**
         * Passing the same instance to several builders makes those cards share lock and
         * open-count state.
         */
        TransactionState transactionState = new TransactionState();
        AccessMode accessMode = new AccessModeImpl();
        ApduExchange apduExchange = new ApduExchange();

        /**
         * @param reader              reader corresponding to the card to be opened
         * @param physicalReader      internal physical {@link PhysicalReader} that gives access to
         *                            low level API operations
         * @param notifier            notifier of the {@link AbstractPcscReader}
         * @throws NullPointerException if any of parameters are null
         */
        public Builder(PcscReader reader, PhysicalReader physicalReader, AbstractPcscReader.Notifier notifier) {
            // Nulls fail here, at construction, rather than later inside CardImpl.
            this.reader = Objects.requireNonNull(reader);
            this.physicalReader = Objects.requireNonNull(physicalReader);
            this.notifier = Objects.requireNonNull(notifier);
        }

        public Builder setAccessMode(AccessMode accessMode) {
            this.accessMode = Objects.requireNonNull(accessMode);
            return this;
        }

        public Builder setApduExchange(ApduExchange apduExchange) {
            this.apduExchange = Objects.requireNonNull(apduExchange);
            return this;
        }

        public Builder setTransactionState(TransactionState transactionState) {
            this.transactionState = Objects.requireNonNull(transactionState);
            return this;
        }

        /**
         * build() may throw PcscException, so construction can fail and no card is returned.
         */
        public Card build() throws PcscException {
            return new CardImpl(this);
        }
    }

    /**
     * Fields are package-private and mutable. The flags are meant to be read and changed while
     * holding the lock.
     */
    class TransactionState {
        boolean isLocked = false;
        boolean isClosed = false;
        ReentrantLock lock = new ReentrantLock();
        /**
         * The condition is bound to this lock, so await and signal need that lock held. Replacing
         * the lock alone would leave the condition tied to the old one.
         */
        Condition condition = lock.newCondition();
    }
}
