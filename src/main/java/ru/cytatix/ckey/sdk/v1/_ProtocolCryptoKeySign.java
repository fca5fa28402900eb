/*
 * Declares the operations of a signing protocol over native contexts. Each get, set and perform
 * comes in forms that use an implicit context, take an explicit handle, or work across a map of
 * named handles with one main context. Outcomes come back as a boolean, an Error or bytes,
 * alongside the AnyCallback each method receives.
 */
package ru.cytatix.ckey.sdk.v1;

import java.util.HashMap;

import ru.cytatix.ckey.sdk.v1.utils.AnyCallback;

public interface _ProtocolCryptoKeySign {
    /**
     * errCode is an output array for the error code of creating the secondary protocol.
     */
    long generateSecondaryProtocol(int protoType, int[] errCode);

    boolean perform(HashMap<String, Long> handles, Long mainContext, AnyCallback callback);

    ru.cytatix.ckey.sdk.v1.utils.Error perform(long handleContext, AnyCallback callback);

    ru.cytatix.ckey.sdk.v1.utils.Error perform(AnyCallback callback);

    byte[] getProtocolParam(int param, AnyCallback callback);

    byte[] getProtocolParam(long handleContext, int param, AnyCallback callback);

    byte[] getSignProtocolsParam(HashMap<String, Long> handles, Long mainContext, int param, AnyCallback callback);

    boolean setProtocolParam(int param, byte[] data, AnyCallback callback);

    boolean setProtocolParam(long handleContext, int param, byte[] data, AnyCallback callback);

    boolean setSignProtocolsParam(HashMap<String, Long> handles, Long mainContext, int param, byte[] data, AnyCallback callback);

    void releaseProtocol(HashMap<String, Long> handles);
}
