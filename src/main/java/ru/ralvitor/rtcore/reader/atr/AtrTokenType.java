/*
 * Lists token models by the ASCII bytes of the historical part of their ATR.
 */
package ru.ralvitor.rtcore.reader.atr;

import java.nio.charset.StandardCharsets;

/** Token models by the historical bytes of their ATR. */
public enum AtrTokenType {
    RALVITOR_ECP("RalvitorECP");

    private final byte[] mHistoricalAtr;

    AtrTokenType(String historicalBytes) {
        mHistoricalAtr = historicalBytes.getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * Returns a clone, so a caller writing into the array cannot change the bytes the enum
     * constant shares.
     */
    public byte[] getHistoricalAtr() {
        return mHistoricalAtr.clone();
    }
}
