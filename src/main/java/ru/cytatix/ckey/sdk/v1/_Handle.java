/*
 * Base for handles that keep a fixed native pointer plus a timestamp, which is stamped at
 * construction and can be refreshed through setTime.
 */
package ru.cytatix.ckey.sdk.v1;

/**
 * This class is used to store and initialize a key.
 */
abstract class _Handle {
    private long time;

    private final long pointer;

    public _Handle(long pointer) {
        this.pointer = pointer;
        setTime(System.currentTimeMillis());
    }

    /**
     * Returns true only while current minus the stored time is below HANDLES_BACKGROUND_TIMEOUT; a
     * gap exactly equal to the timeout already fails.
     */
    public boolean checkBackgroundTimeout(long current) {
        return current - getTime() < _CKeyCore.HANDLES_BACKGROUND_TIMEOUT;
    }

    public long getPointer() {
        return pointer;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "0x" + _ByteConverter.longToHex(getPointer());
    }
}
