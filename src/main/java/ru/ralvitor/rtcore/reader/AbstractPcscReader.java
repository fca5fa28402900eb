/*
 * Base PC/SC reader that holds at most one card and a set of state listeners. insertCard builds
 * the card with a Notifier that passes reset and state-change events on to every registered
 * listener. closeResources detaches the card and closes it, and the status getters answer from
 * whether a card is present. insertCard hands the card builder whatever physical reader was
 * injected, which is null if none was.
 */
package ru.ralvitor.rtcore.reader;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.exception.pcsc.RemovedCardException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.reader.card.Card;
import ru.ralvitor.rtcore.reader.state.ReaderStateEvent;

public abstract class AbstractPcscReader<R extends PhysicalReader> implements PcscReader {
    /**
     * With a copy-on-write set, listeners can be added or removed while a notification loop runs;
     * the loop works on a snapshot. Adding the same listener twice has no effect.
     */
    private final CopyOnWriteArraySet<StateListener> mListeners = new CopyOnWriteArraySet<>();
    private Card mCard;

    protected R mPhysicalReader;

    @Override
    public void addStateListener(StateListener listener) {
        mListeners.add(Objects.requireNonNull(listener));
    }

    @Override
    public void closeResources() throws PcscException {
        // The card is taken and cleared under the lock but closed outside it, so close() does not
        // hold this reader's monitor. A second call finds null and returns at once.
        final Card cardToClose;
        synchronized (this) {
            if (mCard == null) {
                return;
            }
            cardToClose = mCard;
            mCard = null;
        }
        cardToClose.close();
    }

    @Override
    public synchronized Card getCard() throws PcscException {
        if (mCard == null) {
            throw new RemovedCardException("No card in reader");
        }
        return mCard;
    }

    @Override
    public synchronized int getState() {
        // Returns a fixed 9 when there is no card; otherwise returns the card's own state.
        return mCard == null ? 9 : mCard.getState();
    }

    @Override
    public synchronized int getStatus() {
        return hasCard() ? 5 : 2;
    }

    @Override
    public synchronized boolean hasCard() {
        return mCard != null;
    }

    public void injectPhysicalReader(R physicalReader) {
        mPhysicalReader = Objects.requireNonNull(physicalReader);
    }

    public void insertCard() throws PcscException {
        // The anonymous Notifier keeps a reference to this reader, so onReaderReset receives the
        // reader together with the handle.
        mCard = new Card.Builder(
                this,
                mPhysicalReader,
                new Notifier() {
                    @Override
                    public void notifyStateChanged(ReaderStateEvent event) {
                        for (StateListener listener : mListeners) {
                            // The null check runs inside the loop. With no listeners a null event
                            // passes unnoticed; with listeners it throws before the first one is
                            // called.
                            listener.onReaderStateChanged(Objects.requireNonNull(event));
                        }
                    }

                    @Override
                    public void notifyReset(Handle scardHandle) {
                        for (StateListener listener : mListeners) {
                            listener.onReaderReset(AbstractPcscReader.this, scardHandle);
                        }
                    }
                }
        ).build();
    }

    @Override
    public void removeStateListener(StateListener listener) {
        mListeners.remove(listener);
    }

    public interface Notifier {
        void notifyReset(Handle handle);

        void notifyStateChanged(ReaderStateEvent event);
    }
}
