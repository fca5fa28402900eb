/*
 * OutputStream adapter that routes written bytes into one of four sinks chosen by sinkType: 0 for
 * a ByteBuffer, 1 for a MessageDigest, 2 for a RandomAccessFile and 3 for a Signature. The
 * int-only constructor leaves sink null, so the caller must assign a sink object that matches the
 * type before writing. close and flush reach the file only for type 2; other types use the base
 * OutputStream behaviour. A SignatureException from the signature is handed, with its message, to
 * PrimitiveFactory.throwIoException.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.SignatureException;

public final class MultiSinkOutputStream extends OutputStream {

    /**
     * Equals the sinkType value for the ByteBuffer sink.
     */
    public static final int MODE_BUFFER = 0;


    public final int sinkType;
    public Object sink;

    public MultiSinkOutputStream(int type) {
        super();
        sinkType = type;
    }

    /**
     * Opens type 2 on the file obtained from the source; getRandomAccessFile may itself throw
     * IOException.
     */
    public MultiSinkOutputStream(RandomAccessFileSource file) throws IOException {
        super();
        this.sinkType = 2;
        this.sink = file.getRandomAccessFile();
    }

    public MultiSinkOutputStream(ByteBuffer buf) {
        this.sinkType = 0;
        this.sink = buf;
    }

    @Override
    public void close()
            throws IOException {
        switch (sinkType) {
            case 2: {
                ((RandomAccessFile) sink).close();
                super.close();
                break;
            }
            default: {
                super.close();
                break;
            }
        }
    }

    @Override
    public void flush()
            throws IOException {
        switch (sinkType) {
            case 2: {
                ((RandomAccessFile) sink).getChannel().force(true);
                super.flush();
                break;
            }
            default: {
                super.flush();
                break;
            }
        }
    }

    @Override
    public final void write(int byte_value)
            throws IOException {
        switch (sinkType) {
            case 0: {
                ((ByteBuffer) sink).put((byte) byte_value);
                break;
            }
            case 1: {
                ((MessageDigest) sink).update((byte) byte_value);
                break;
            }
            case 2: {
                ((RandomAccessFile) sink).write(byte_value);
                break;
            }
            default: {
                try {
                    ((Signature) sink).update((byte) byte_value);
                } catch (SignatureException exception1) {
                    PrimitiveFactory.throwIoException(exception1.getMessage(), exception1);
                }
                break;
            }
        }
    }

    @Override
    public void write(byte[] bytes)
            throws IOException {
        switch (sinkType) {
            default: {
                // For types 0 and 2, OutputStream.write(byte[]) calls write(bytes, 0, length). For
                // type 0 that puts the bytes into the buffer; for type 2 the base version writes
                // them one at a time through write(int).
                super.write(bytes);
                break;
            }
            case 1: {
                ((MessageDigest) sink).update(bytes);
                break;
            }
            case 3: {
                try {
                    ((Signature) sink).update(bytes);
                } catch (SignatureException exception1) {
                    PrimitiveFactory.throwIoException(exception1.getMessage(), exception1);
                  break;
                }
            }
        }
    }

    @Override
    public void write(byte[] bytes, int i, int j)
            throws IOException {
        switch (sinkType) {
            case 0: {
                ((ByteBuffer) sink).put(bytes, i, j);
                break;
            }
            case 1: {
                ((MessageDigest) sink).update(bytes, i, j);
                break;
            }
            case 3: {
                try {
                    ((Signature) sink).update(bytes, i, j);
                } catch (SignatureException exception1) {
                    PrimitiveFactory.throwIoException(exception1.getMessage(), exception1);
                }
                break;
            }
            default: {
                // Only type 2 reaches this branch; the base implementation writes each byte in
                // turn through write(int) to the file.
                super.write(bytes, i, j);
                break;
            }
        }
    }
}
