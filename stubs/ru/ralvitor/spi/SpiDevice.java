// Stand-in for the token maker's SPI device API (see SpiManager).
package ru.ralvitor.spi;

import java.io.Closeable;
import java.io.IOException;

public interface SpiDevice extends Closeable {
    int getBitJustification();

    void setBitJustification(int justification);

    int getMode();

    void setMode(int mode);

    int getBitsPerWord();

    void setBitsPerWord(int bitsPerWord);

    int getDelay();

    void setDelay(int delayMicros);

    int getFrequency();

    void setFrequency(int frequencyHz);

    void transfer(byte[] out, byte[] in, int length) throws IOException;

    void write(byte[] data, int length) throws IOException;

    void read(byte[] data, int length) throws IOException;
}
