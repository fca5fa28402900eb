/*
 * Gathers the readers reported by any number of reader managers into one registry keyed by name.
 * Each added reader gets a ReaderData that holds the lowest free index and a name made from the
 * card's reader-name prefix plus that index. open delegates to the manager that reported the
 * reader. Add and remove events are posted to listeners on the Android main looper, and the PnP
 * notifier also hears about additions. getStatusChange compares the caller's states with the
 * current ones and waits on a monitor only when none differ.
 */
package ru.ralvitor.rtcore.reader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.exception.pcsc.UnknownReaderException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.reader.state.CancelNotifier;
import ru.ralvitor.rtcore.reader.state.PcscReaderNotifier;
import ru.ralvitor.rtcore.reader.state.PnpNotifier;
import ru.ralvitor.rtcore.reader.state.ReaderState;
import ru.ralvitor.rtcore.reader.state.ReaderStateEvent;
import ru.ralvitor.rtcore.reader.state.ReaderStateMonitor;

import unnamed.LogConfig;

public class AllPcscReaderManagerImpl implements AllPcscReaderManager {
    /**
     * A plain HashSet used under this object's monitor in the methods shown; add returns false for
     * a listener that is already present.
     */
    private final Set<Listener> mListeners = new HashSet<>(0);

    /**
     * Keyed by the generated name, such as the prefix followed by " 2". Each value carries the
     * reader, the manager it came from and its index.
     */
    private final Map<String, ReaderData> mReaderDatas = new HashMap<>();

    /**
     * Shared by all getStatusChange calls; cancel hands the context to whatever monitors are
     * subscribed.
     */
    private final CancelNotifier mCancelNotifier = new CancelNotifier();
    private final PnpNotifier mPnpNotifier = new PnpNotifier();

    @Override
    public boolean addListener(Listener listener) {
        synchronized (this) {
            // A duplicate listener gets false and no replay. A new listener gets one posted
            // onReaderAdded for each reader already known, so it learns the current set.
            if (!mListeners.add(listener)) {
                return false;
            }
            for (ReaderData readerData : mReaderDatas.values()) {
                // Callbacks run later on the main thread, after this lock has been released, so
                // they cannot run inside this method.
                new Handler(Looper.getMainLooper())
                        .post(() -> notifyExistingReaderAdded(listener, readerData));
            }
        }
        return true;
    }

    @Override
    public void cancel(long context) {
        mCancelNotifier.notifyObservers(context);
    }

    @Override
    public synchronized PcscReader getReader(String readerName) throws PcscException {
        return requireReaderData(readerName).reader;
    }

    @Override
    public synchronized String getReaderName(PcscReader reader) throws PcscException {
        Optional<ReaderData> reported = findReaderData(reader);
        if (!reported.isPresent()) {
            // Building the message calls getCard(); for an AbstractPcscReader with no card, that
            // throws RemovedCardException instead.
            throw new UnknownReaderException("Unknown reader: " + reader.getCard().getReaderNamePrefix() + " " + reader);
        }
        return reported.get().readerName;
    }

    @Override
    public synchronized List<String> getReadersNames() {
        // Returns a copy in HashMap order, not index order, so callers can iterate it without
        // holding the lock.
        return new ArrayList<>(mReaderDatas.keySet());
    }

    @Override
    public void getStatusChange(
            Map<String, Integer> readerStates,
            Map<String, ReaderState> fileRemap,
            int filteredReports,
            long context
    ) throws PcscException {
        // One monitor per call, bound to the caller's context. The finally block unsubscribes it
        // from every notifier, even when a reader lookup throws partway through the loop.
        ReaderStateMonitor releasable = new ReaderStateMonitor(this, context);
        try {
            releasable.subscribe(mCancelNotifier);
            boolean hasChange = false;
            for (Map.Entry<String, Integer> entry : readerStates.entrySet()) {
                String readerName = entry.getKey();
                int state = entry.getValue();
                // Bits 2 and 4 are cleared before the comparison, so those flags in the caller's
                // value never count as a change. For example, 0x36 compares as 0x30.
                int clearState = state & ~6;

                // Ignored readers are reported back without waiting for them
                if ((state & 1) != 0) {
                    fileRemap.put(
                            readerName,
                            new ReaderState(readerName, ByteBuffer.allocate(0), 1)
                    );
                    continue;
                }

                final ReaderState readerState;
                // The PnP pseudo-reader has no ATR and a current state of 0, so any cleared caller
                // state other than 0 counts as a change.
                if (readerName.equals("\\\\?PnP?\\Notification")) {
                    releasable.subscribe(mPnpNotifier);
                    readerState = new ReaderState(readerName, ByteBuffer.allocate(0), 0);
                } else {
                    // An unknown name throws UnknownReaderException. The ATR is read through
                    // getCard(), so a reader without a card makes the whole call fail.
                    ReaderData readerData = requireReaderData(readerName);
                    releasable.subscribe(new PcscReaderNotifier(readerData.reader));
                    readerState = new ReaderState(readerData.readerName,
                            readerData.reader.getCard().getAtr().getRawAtr(),
                            readerData.reader.getState());
                }
                // When the states differ, bit 2 is set on the reported value. For example, caller
                // 0x10 against current 0x20 is reported as 0x22.
                if (clearState != readerState.state) {
                    hasChange = true;
                    readerState.state |= 2;
                }
                fileRemap.put(readerName, readerState);
            }

            // Waits only when nothing differed and at least one reader is watched. An empty map
            // counts as all ignored, so the call returns immediately.
            if (!hasChange && !allReadersIgnored(readerStates)) {
                releasable.waitForEvent(fileRemap, filteredReports);
            }
        } finally {
            releasable.unsubscribeAll();
        }
    }

    @Override
    public synchronized void onReaderAdded(PcscReader reader, PcscReaderManager manager) {
        String tag = getClass().getName();
        if (LogConfig.isLoggable(3)) {
            Log.println(3, tag, describeAddedReader(reader));
        }
        // Adding the same reader twice throws RuntimeException. A PcscException raised while
        // ReaderData reads the card's name prefix is rethrown wrapped in one.
        if (findReaderData(reader).isPresent()) {
            throw new RuntimeException("PcscReader is already present: " + reader);
        }
        final ReaderData data;
        try {
            data = new ReaderData(reader, manager, getAvailableIndex());
        } catch (PcscException e) {
            throw new RuntimeException(e);
        }

        // The reader is stored before any notification is posted or sent, so its name already
        // resolves through getReader.
        mReaderDatas.put(data.readerName, data);
        for (Listener listener : mListeners) {
            new Handler(Looper.getMainLooper()).post(() -> notifyReaderAdded(listener, data));
        }
        // Sends the new reader's current state to every observer subscribed to the PnP notifier.
        mPnpNotifier.notifyObservers(new ReaderStateEvent(reader, reader.getState()));
    }

    @Override
    public synchronized void onReaderRemoved(PcscReader reader) {
        String tag = getClass().getName();
        if (LogConfig.isLoggable(3)) {
            Log.println(3, tag, describeRemovedReader(reader));
        }
        // A reader that is not registered is ignored without a log or an error.
        findReaderData(reader).ifPresent(this::removeReaderData);
    }

    @Override
    public synchronized Handle open(String readerName, Handle.ShareMode shareMode, int preferredProtocols)
            throws PcscException {
        ReaderData readerData = requireReaderData(readerName);
        // Delegates to the manager that reported the reader and passes this aggregator along with
        // the call.
        Handle handle = readerData.pcscReaderManager.open(this, readerData.reader, shareMode, preferredProtocols);
        String tag = getClass().getName();
        if (LogConfig.isLoggable(2)) {
            Log.println(2, tag, describeOpenedHandle(handle));
        }
        return handle;
    }

    @Override
    public synchronized void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    private synchronized Optional<ReaderData> findReaderData(PcscReader reader) {
        // A linear scan over a copy of the values, matching with equals.
        for (ReaderData item : new ArrayList<>(mReaderDatas.values())) {
            if (item.reader.equals(reader)) {
                return Optional.of(item);
            }
        }
        return Optional.empty();
    }

    private synchronized ReaderData requireReaderData(final String readerName)
            throws UnknownReaderException {
        final ReaderData data = mReaderDatas.get(readerName);
        if (data == null) {
            throw new UnknownReaderException("Unknown reader: " + readerName);
        }
        return data;
    }

    // Returns the smallest free index, or one past the largest index when none is free
    private synchronized int getAvailableIndex() {
        // For example, indexes {1,2,4} give a max of 4 and the loop stops at 3, while {1,2,3} run
        // on to 4. A removed reader's index is reused this way.
        if (mReaderDatas.isEmpty()) {
            return 1;
        }

        List<Integer> indexes = mReaderDatas.values()
                .stream()
                .mapToInt(AllPcscReaderManagerImpl::readerIndex)
                .boxed()
                .collect(Collectors.toList());
        int maxIndex = Collections.max(indexes);
        int index = 1;
        while (index != maxIndex + 1 && indexes.contains(index)) {
            index++;
        }
        return index;
    }

    private void removeReaderData(ReaderData data) {
        String readerName = data.readerName;
        try {
            // A close failure is only logged; the name is still dropped and removal is still
            // posted to listeners.
            data.close();
        } catch (PcscException e) {
            String tag = getClass().getName();
            if (LogConfig.isLoggable(4)) {
                Log.println(4, tag, describeCloseFailure() + "\n" + Log.getStackTraceString(e));
            }
        }
        mReaderDatas.remove(readerName);
        for (Listener listener : mListeners) {
            new Handler(Looper.getMainLooper())
                    .post(() -> notifyReaderRemoved(listener, readerName));
        }
    }

    private static boolean allReadersIgnored(Map<String, Integer> readerStates) {
        for (int state : readerStates.values()) {
            if ((state & 1) == 0) {
                return false;
            }
        }
        return true;
    }

    private static void notifyReaderAdded(Listener listener, ReaderData readerData) {
        listener.onReaderAdded(readerData.readerName);
    }

    private static void notifyExistingReaderAdded(Listener listener, ReaderData readerData) {
        listener.onReaderAdded(readerData.readerName);
    }

    private static void notifyReaderRemoved(Listener listener, String readerName) {
        listener.onReaderRemoved(readerName);
    }

    private static String describeAddedReader(PcscReader reader) {
        return "onReaderAdded: " + reader;
    }

    private static String describeRemovedReader(PcscReader reader) {
        return "onReaderRemoved: " + reader;
    }

    private static String describeCloseFailure() {
        return "Cannot close ReaderData";
    }

    private static String describeOpenedHandle(Handle handle) {
        return "opened " + handle;
    }

    /**
     * Public bridges to the private notify methods; ReaderEventRunnable calls this method and
     * dispatchReaderAdded.
     */
    public static void dispatchExistingReaderAdded(Listener listener, final ReaderData readerData) {
        notifyExistingReaderAdded(listener, readerData);
    }

    public static void dispatchReaderRemoved(Listener listener, String readerName) {
        notifyReaderRemoved(listener, readerName);
    }

    /**
     * Used as the mapper in getAvailableIndex and by ReaderIndexFunction.
     */
    public static int readerIndex(ReaderData readerData) {
        return readerData.index;
    }

    public static void dispatchReaderAdded(Listener listener, ReaderData readerData) {
        notifyReaderAdded(listener, readerData);
    }

    /**
     * close() closes the reader's resources, which for an AbstractPcscReader detaches and closes
     * its card.
     */
    public static class ReaderData implements AutoCloseable {
        final int index;
        final PcscReader reader;
        final PcscReaderManager pcscReaderManager;
        final String readerName;

        public ReaderData(PcscReader reader, PcscReaderManager pcscReaderManager, int index)
                throws PcscException {
            this.index = index;
            this.reader = Objects.requireNonNull(reader);
            this.pcscReaderManager = Objects.requireNonNull(pcscReaderManager);
            // The name is fixed when the ReaderData is created, from the card present at that
            // moment: prefix "X" with index 2 gives "X 2".
            this.readerName = reader.getCard().getReaderNamePrefix() + " " + index;
        }

        @Override
        public void close() throws PcscException {
            this.reader.closeResources();
        }
    }
}
