/*
 * Passes an Android Context to RtPcscBridge through one static call; this class holds no state of
 * its own.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;

import ru.ralvitor.rtpcscbridge.RtPcscBridge;

/**
 * @hide
 */
public class RtPcscBridgeWrapper {

    public static void initRtpcscbridge(Context context) {
        RtPcscBridge.setAppContext(context);
    }
}
