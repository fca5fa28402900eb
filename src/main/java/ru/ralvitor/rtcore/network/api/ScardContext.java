/*
 * Registry of the open card handles for one context, keyed by the integer ids given to the client.
 * Handlers add entries on connect, look them up for card operations and remove them on disconnect.
 * Each instance takes an id from a process-wide counter that starts at 1, and close releases every
 * handle still registered.
 */
package ru.ralvitor.rtcore.network.api;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import ru.ralvitor.rtcore.exception.pcsc.InvalidHandleException;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.handle.Handle;

public class ScardContext implements Closeable {
    private static final AtomicLong gNextId = new AtomicLong();

    private final Map<Integer, ScardHandle> mScardHandles;
    private final long mId;

    public ScardContext() {
        mScardHandles = new ConcurrentHashMap<>();
        mId = gNextId.incrementAndGet();
    }

    @Override
    public void close() {
        // Iterates over a copy, because each close removes its own entry from the map.
        for (ScardHandle handle : new ArrayList<>(mScardHandles.values())) {
            tryCloseScardHandle(handle.getId(), Handle.Disposition.Type.LEAVE_CARD);
        }
    }

    public void closeScardHandle(int i, Handle.Disposition.Type type) throws PcscException {
        ScardHandle handle;

        // The entry is removed before the handle is closed, so the id is unregistered even when
        // close throws.
        handle = mScardHandles.remove(Integer.valueOf(i));
        if (handle == null) {
            throw new InvalidHandleException("ScardHandle not found, id: " + i);
        }

        handle.getHandle().close(type);
    }

    public long getId() {
        return mId;
    }

    public Handle getScardHandle(int i) throws InvalidHandleException {
        ScardHandle handle;

        handle = mScardHandles.get(Integer.valueOf(i));
        if (handle == null) {
            throw new InvalidHandleException("ScardHandle not found, id: " + i);
        }

        return handle.getHandle();
    }

    public void putScardHandle(int i, Handle handle) {
        mScardHandles.put(Integer.valueOf(i), new ScardHandle(i, handle));
    }

    public void tryCloseScardHandle(int i, Handle.Disposition.Type type) {
        // Logs and swallows failures, including an id that was already removed, which suits
        // cleanup paths.
        try {
            closeScardHandle(i, type);
        } catch (PcscException e) {
            e.printStackTrace();
        }
    }
}
