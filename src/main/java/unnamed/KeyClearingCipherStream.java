/*
 * CipherInputStream that clears a key when closed. After the stream closes, a non-null result of
 * the owner class's static a(owner) is cast to SpecKey and cleared. Kind 0 treats the owner as the
 * cl_0 class from pc_1; any other kind treats it as the one from pc_0.
 */
package unnamed;

import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

import ru.ZalteVio.CAdES.envelope.pc_1.cl_0;
import ru.ZalteVio.JCP.Key.SpecKey;

public final class KeyClearingCipherStream extends CipherInputStream
{
    public final int kind;
    public final Object owner;
    
    public KeyClearingCipherStream(final Object owner, final InputStream inputStream, final Cipher cipher, final int kind) {
        super(inputStream, cipher);
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void close() {
        switch (this.kind) {
            default: {
                try {
                    super.close();
                }
                catch (final Exception ignored) {}
                if (ru.ZalteVio.CAdES.envelope.pc_0.cl_0.a((ru.ZalteVio.CAdES.envelope.pc_0.cl_0)this.owner) != null) {
                    ((SpecKey) ru.ZalteVio.CAdES.envelope.pc_0.cl_0.a((ru.ZalteVio.CAdES.envelope.pc_0.cl_0)this.owner)).clear();
                }
                break;
            }
            case 0: {
                try {
                    super.close();
                }
                catch (final Exception ignored) {}
                if (cl_0.a((cl_0)this.owner) != null) {
                    ((SpecKey) cl_0.a((cl_0)this.owner)).clear();
                }
                break;
            }
        }
    }
}
