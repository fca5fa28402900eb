/*
 * Protobuf enum check: a number counts as valid only when RpcMessageType.forNumber finds it.
 */
package unnamed;

import com.google.protobuf.Internal;

public final class Verifiers {
    public static final Internal.EnumVerifier RPC_TYPE = number -> RpcMessageType.forNumber(number) != null;

    private Verifiers() {}
}
