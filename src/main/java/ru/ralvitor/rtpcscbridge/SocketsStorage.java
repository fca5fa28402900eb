/*
 * Keeps one native socket descriptor per scope address, created from RtCore's maintenance object.
 * open fails if the address already has one, and getSocket returns -1 when it has none. close only
 * drops the mapping.
 */
package ru.ralvitor.rtpcscbridge;

import android.os.ParcelFileDescriptor;

import java.util.concurrent.ConcurrentHashMap;

import ru.ralvitor.rttransport.RtCore;

final class SocketsStorage {

    private static final int FAIL = -1;

    private static final ConcurrentHashMap<Long, Integer> sockets = new ConcurrentHashMap<>();

    private SocketsStorage() { }

    public static void close(long scopeAddress) {
        sockets.remove(scopeAddress);
    }

    public static int getSocket(long scopeAddress) {
        try {
            Integer socket = sockets.get(scopeAddress);
            if (socket != null) {
                return socket;
            } else {
                return FAIL;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return FAIL;
        }
    }

    public static boolean open(long scopeAddress) {
        try {
            // compute makes check-and-create atomic per key. When the lambda throws, the map stays
            // unchanged and false is returned.
            sockets.compute(scopeAddress, (key, socket) -> {
                if (socket == null) {
                    ParcelFileDescriptor parcelFileDescriptor = RtCore.getInstance().getMaintenance().makeNewConnectedSocketFd();
                    if (parcelFileDescriptor != null) {
                        // detachFd gives the raw descriptor to this map, and the
                        // ParcelFileDescriptor no longer closes it.
                        return parcelFileDescriptor.detachFd();
                    } else {
                        throw new IllegalStateException("Cannot makeNewConnectedSocketFd: parcel file descriptor is null");
                    }
                } else {
                    throw new IllegalStateException("ScopeAddress already in use " + toUnsigned(scopeAddress));
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Десятичная запись значения как беззнакового 64-битного числа
    private static String toUnsigned(long x) {
        // Shifting right by one and then dividing by 5 gives the unsigned quotient by 10, and r is
        // the last digit. For -1, d is 1844674407370955161 and r is 5, so the result is
        // 18446744073709551615.
        long d = (x >>> 1) / 5;
        long r = x - d * 10;
        return Long.toString(d) + r;
    }
}
