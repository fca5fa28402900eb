// Part of the stand-in for the SDK's native library (see WrapperLibrary): the key containers on the cards of the
// token readers that the app's transport has up. (Placeholder: no reader is reached yet.)
package nativewrapper;

import java.util.Collections;
import java.util.List;

final class TokenCards {
    private TokenCards() {
    }

    static List<String> list() {
        return Collections.emptyList();
    }

    static KeyContainer open(String name, String pin) throws KeyContainer.Failure {
        throw new KeyContainer.Failure(WrapperLibrary.BAD_KEYSET);
    }

    static byte[] certificate(String name, String pin) throws KeyContainer.Failure {
        throw new KeyContainer.Failure(WrapperLibrary.BAD_KEYSET);
    }
}
