/*
 * Keeps a copy-on-write set of listeners and broadcasts reader-added and reader-removed events to
 * it, passing itself as the source manager on additions. A null reader throws only when at least
 * one listener is registered, because the check sits inside the loop.
 */
package ru.ralvitor.rtcore.reader;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class AbstractPcscReaderManager implements PcscReaderManager {

    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    @Override
    public void addListener(Listener listener) {
        mListeners.add(Objects.requireNonNull(listener));
    }

    public final void notifyReaderAdded(PcscReader reader) {
        for (Listener listener : mListeners) {
            listener.onReaderAdded(Objects.requireNonNull(reader), this);
        }
    }

    public final void notifyReaderRemoved(PcscReader reader) {
        for (Listener listener : mListeners) {
            listener.onReaderRemoved(Objects.requireNonNull(reader));
        }
    }
}
