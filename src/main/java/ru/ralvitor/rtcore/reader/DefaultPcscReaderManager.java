/*
 * Keeps a manager's own readers in a synchronized set and sends added and removed events only for
 * real changes. A reader already present is not announced again, and removal reports exactly the
 * readers the predicate matched. Changes to the set happen under the set's lock, and listeners are
 * notified after that lock is released.
 */
package ru.ralvitor.rtcore.reader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

public abstract class DefaultPcscReaderManager<TReader extends PcscReader> extends AbstractPcscReaderManager {
    private final Set<TReader> mReaders = Collections.synchronizedSet(new HashSet<>());

    public void addReader(TReader reader) {
        if (addReaderHelper(reader)) {
            notifyReaderAdded(reader);
        }
    }

    public void removeReaders(Predicate<TReader> predicate) {
        final List<TReader> removed = removeReadersHelper(predicate);
        for (TReader reader : removed) {
            notifyReaderRemoved(reader);
        }
    }

    public final boolean addReaderHelper(TReader reader) {
        synchronized (mReaders) {
            // Doing contains and add under one lock makes the check-then-add atomic. A null reader
            // passes contains and then throws NullPointerException.
            if (!mReaders.contains(reader)) {
                mReaders.add(Objects.requireNonNull(reader));
                return true;
            }
        }
        return false;
    }

    public final List<TReader> removeReadersHelper(Predicate<TReader> predicate) {
        final ArrayList<TReader> removed = new ArrayList<>();
        synchronized (mReaders) {
            // The predicate runs under the set's lock for every reader, so it should not block or
            // touch this set.
            final Iterator<TReader> iter = mReaders.iterator();
            while (iter.hasNext()) {
                TReader reader = iter.next();
                if (predicate.test(reader)) {
                    iter.remove();
                    removed.add(reader);
                }
            }
        }
        return removed;
    }
}
