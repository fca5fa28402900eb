/*
 * Lets protobuf parsing accept a command number only when ScardCommand.forNumber knows it.
 */
package unnamed;

import com.google.protobuf.Internal;

public final class EnumVerifiers {
    public static final Internal.EnumVerifier SCARD_COMMAND = number -> ScardCommand.forNumber(number) != null;

    private EnumVerifiers() {}
}
