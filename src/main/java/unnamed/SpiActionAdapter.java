/*
 * Wraps an integer code and forwards it to KeyStoreConfigBase.c when executed and to
 * SpiTransmitter.f when a string is requested. Both calls receive the same stored code.
 */
package unnamed;

import ru.ZalteVio.JCP.tools.ActionTools;
import ru.ZalteVio.JCSP.KeyStore.KeyStoreConfigBase;
import ru.ralvitor.rtcore.spi.SpiTransmitter;

public final class SpiActionAdapter implements ActionTools.Action, StringSupplier {
    public final int code;

    public SpiActionAdapter(int code) {
        this.code = code;
    }

    @Override
    public Object execute() {
        return KeyStoreConfigBase.c(this.code);
    }

    @Override
    public String get() {
        return SpiTransmitter.f(this.code);
    }
}
