/*
 * Pairs a card handle with the id it was registered under. getNextId draws from one counter shared
 * by all contexts: the first call returns 1, the next 2, and so on.
 */
package ru.ralvitor.rtcore.network.api;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import ru.ralvitor.rtcore.handle.Handle;

public class ScardHandle {
    private static final AtomicInteger gNextId = new AtomicInteger();

    private final Handle mHandle;
    private final int mId;

    public ScardHandle(int i, Handle handle) {
        mId = i;
        Objects.requireNonNull(handle);
        mHandle = handle;
    }

    public static int getNextId() {
        return gNextId.incrementAndGet();
    }

    public Handle getHandle() {
        return mHandle;
    }

    public int getId() {
        return mId;
    }
}
