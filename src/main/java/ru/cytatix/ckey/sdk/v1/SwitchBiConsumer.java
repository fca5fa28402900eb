/*
 * A raw BiConsumer whose kind decides how its two untyped arguments are cast and routed. Kind 0
 * releases a protocol by String id and Long, and any other kind hands an Error and a NetworkError
 * to the NFC model.
 */
package ru.cytatix.ckey.sdk.v1;

import java.util.function.BiConsumer;

import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;

public final class SwitchBiConsumer implements BiConsumer {

    public final int kind;

    public SwitchBiConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object first, Object second) {
        switch (kind) {
            // Arguments of the wrong type throw ClassCastException when accept is called.
            case 0: _ProtocolCryptoKey.releaseProtocolById((String) first, (Long) second); break;
            default: __ui_viewmodels_NfcModel.invokeSubmitPasswordCallback((Error) first, (NetworkError) second); break;
        }
    }

}
