/*
 * Assembles one bulk-in response from chunks of any size. addData first fills a 10-byte header,
 * then validates the little-endian data length and reallocates mBuffer to header plus data. It
 * then copies further bytes until bytesLeft() is zero, and bytes past the message stay in the
 * caller's buffer.
 */
package ru.ralvitor.rtcore.usb.ccid.message;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import ru.ralvitor.rtcore.exception.CcidException;

public class Response extends Message {
    public Response() {
        mBuffer = ByteBuffer.allocate(HEADER_SIZE);
    }

    public void addData(final ByteBuffer additionalBuffer)
            throws CcidException {
        if (!isHeaderRead()) {
            // A chunk that cannot complete the header is taken whole; for example 4 bytes at
            // position 3 leave the position at 7.
            if (mBuffer.position() + additionalBuffer.limit() < HEADER_SIZE) {
                mBuffer.put(additionalBuffer);
                return;
            }

            // Takes only the bytes the header still lacks. Setting additionalBuffer's position to
            // the slice limit assumes it started at position 0.
            final ByteBuffer headerBuffer = additionalBuffer.slice();
            ((Buffer) headerBuffer).limit(HEADER_SIZE - mBuffer.position());
            ((Buffer) additionalBuffer).position(headerBuffer.limit());
            mBuffer.put(headerBuffer);

            mBuffer.order(ByteOrder.LITTLE_ENDIAN);
            final int dataLength = getDataLength();
            if (dataLength < 0 || dataLength > MAX_BLOCK_SIZE) {
                throw new CcidException("Bad data length: " + dataLength);
            }

            final ByteBuffer tmpBuffer = mBuffer;
            ((Buffer) tmpBuffer).position(0);
            mBuffer = ByteBuffer.allocate(getDataLength() + HEADER_SIZE);
            mBuffer.put(tmpBuffer);
        }

        final ByteBuffer dataBuffer = additionalBuffer.slice();
        // Caps the copy at what the message still needs; for example 100 bytes with 60 left copies
        // 60 and leaves 40 unread.
        if (dataBuffer.limit() > bytesLeft()) {
            ((Buffer) dataBuffer).limit(bytesLeft());
        }
        ((Buffer) additionalBuffer).position(additionalBuffer.position() + dataBuffer.limit());
        mBuffer.put(dataBuffer);
    }

    public int bytesLeft() {
        return mBuffer.remaining();
    }

    public CcidResponse getCcidResponse(final CcidResponse ccidResponse) {
        final byte typeByte = mBuffer.get(MESSAGE_TYPE_OFFSET);
        // A zero type byte is replaced in the buffer by the expected type; any other byte must
        // name a known response.
        if (typeByte == 0) {
            mBuffer.put(MESSAGE_TYPE_OFFSET, ccidResponse.getValue());
            return ccidResponse;
        } else {
            return CcidResponse.fromValue(typeByte);
        }
    }

    public boolean isHeaderRead() {
        return mBuffer.position() >= HEADER_SIZE;
    }
}
