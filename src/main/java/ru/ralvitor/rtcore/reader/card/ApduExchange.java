/*
 * Sends APDUs through a PhysicalReader.Transmitter and checks the status words that come back.
 * transmitWithoutLengthLe retries once on a bare two-byte answer. 6C XX resends the same command
 * with its last byte set to XX. 61 XX sends GET RESPONSE with Le XX. receiveAtr and reset go
 * through it and then require 90 00.
 */
package ru.ralvitor.rtcore.reader.card;

import java.nio.ByteBuffer;

import ru.ralvitor.rtcore.exception.pcsc.InternalErrorException;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.reader.PhysicalReader;

public class ApduExchange {
    private static final byte BAD_LENGTH_LE = 0x6c;
    private static final byte RESPONSE_BYTES_AVAILABLE = 0x61;

    /**
     * Reads the last two bytes; a response shorter than two bytes makes get throw
     * IndexOutOfBoundsException.
     */
    public static boolean isFailedSw(ByteBuffer apduResultBuffer) {
        byte sw1 = apduResultBuffer.get(apduResultBuffer.limit() - 2);
        byte sw2 = apduResultBuffer.get(apduResultBuffer.limit() - 1);
        // Success is SW1 SW2 = 90 00
        return sw1 != (byte) 0x90 || sw2 != 0;
    }

    private static void checkSucceeded(ByteBuffer apduResultBuffer) throws InternalErrorException {
        if (!isFailedSw(apduResultBuffer)) {
            return;
        }
        byte sw1 = apduResultBuffer.get(apduResultBuffer.limit() - 2);
        byte sw2 = apduResultBuffer.get(apduResultBuffer.limit() - 1);
        throw new InternalErrorException("Command failed. Response SW1, SW2 are: "
                + String.format("0x%02x", sw1) + ", " + String.format("0x%02x", sw2));
    }


    private ByteBuffer transmitWithoutLengthLe(PhysicalReader.Transmitter transmitter, Apdu reqApdu) throws PcscException {
        ByteBuffer resp = transmitter.transmit(reqApdu);
        // Only a status-only response triggers a retry, and the retried result is returned without
        // a further retry.
        if (resp.limit() == 2) {
            if (resp.get(0) == BAD_LENGTH_LE) {
                byte[] newCommand = reqApdu.asBytes();
                // The last byte is Le for commands built with an Le; 00 CA 5F 51 00 answered with
                // 6C 10 is resent as 00 CA 5F 51 10.
                newCommand[newCommand.length - 1] = resp.get(1);
                reqApdu = Apdu.wrap(ByteBuffer.wrap(newCommand));
                return transmitter.transmit(reqApdu);
            } else if (resp.get(0) == RESPONSE_BYTES_AVAILABLE) {
                // Values above 0x7F become negative here, but t0t1 casts back to a byte, so the
                // original byte is sent.
                int responseBytesExpected = resp.get(1);
                reqApdu = Apdu.t0t1(0, Apdu.Ins.GET_RESPONSE.get(), 0, 0, responseBytesExpected);
                return transmitter.transmit(reqApdu);
            }
        }

        return resp;
    }

    private static final int ATR_TAG = 95;
    private static final int ATR_CHILD_TAG = 81;

    /**
     * Requests the ATR from the card with a GET DATA command (P1 = 0x5F, P2 = 0x51).
     *
     * @param transmitter transmitter used to exchange APDUs with the card
     * @return Atr in raw byte format.
     */
    public ByteBuffer receiveAtr(PhysicalReader.Transmitter transmitter) throws PcscException {
        Apdu reqApdu = Apdu.t0t1(0, Apdu.Ins.GET_DATA.get(), ATR_TAG, ATR_CHILD_TAG, 0);
        ByteBuffer resp = transmitWithoutLengthLe(transmitter, reqApdu);
        checkSucceeded(resp);
        // Drops SW1 and SW2; the slice runs from the current position up to the shortened limit.
        resp.limit(resp.limit() - Apdu.SW1SW2_SIZE);
        return resp.slice();
    }

    /**
     * Sends 80 00 00 00 with Le = 0 and throws InternalErrorException unless the answer ends in 90
     * 00.
     */
    public void reset(PhysicalReader.Transmitter transmitter) throws PcscException {
        Apdu reqApdu = Apdu.t0t1(0x80, 0x00, 0x00, 0x00, 0);
        ByteBuffer resp = transmitWithoutLengthLe(transmitter, reqApdu);
        checkSucceeded(resp);
    }
}
