// Stand-in for the token maker's SPI system service API (Context.getSystemService("spi")), which
// only such devices carry; this host has no SPI bus, so nothing here is ever handed out.
package ru.ralvitor.spi;

import java.io.IOException;
import java.util.List;

public interface SpiManager {
    List<String> getRalvitorDevices();

    SpiDevice openSpiDevice(String name) throws IOException;
}
