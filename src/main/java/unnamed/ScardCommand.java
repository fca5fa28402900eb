/*
 * Protobuf lite enum of smart-card commands numbered 1 to 13 from Connect to Cancel; getNumber
 * gives the wire number and forNumber maps it back.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum ScardCommand implements Internal.EnumLite {

    Connect(1),
    Reconnect(2),
    Disconnect(3),
    BeginTransaction(4),
    EndTransaction(5),
    Status(6),
    GetStatusChange(7),
    GetAttrib(8),
    Transmit(9),
    ListReaders(10),
    SaveKey(11),
    ReadKey(12),
    Cancel(13);

    /**
     * Constant expressions equal to each command's number, usable as switch case labels over raw
     * ints.
     */
    public static final int Connect_VALUE = 1;
    public static final int Reconnect_VALUE = 2;
    public static final int Disconnect_VALUE = 3;
    public static final int BeginTransaction_VALUE = 4;
    public static final int EndTransaction_VALUE = 5;
    public static final int Status_VALUE = 6;
    public static final int GetStatusChange_VALUE = 7;
    public static final int GetAttrib_VALUE = 8;
    public static final int Transmit_VALUE = 9;
    public static final int ListReaders_VALUE = 10;
    public static final int SaveKey_VALUE = 11;
    public static final int ReadKey_VALUE = 12;
    public static final int Cancel_VALUE = 13;

    /**
     * Wraps forNumber as an Internal.EnumLiteMap, so lookups through it follow the same
     * null-on-unknown rule.
     */
    private static final Internal.EnumLiteMap<ScardCommand> internalValueMap = ScardCommand::forNumber;

    private final int value;

    ScardCommand(int value) {
        this.value = value;
    }

    @Override public final int getNumber() { return value; }

    /**
     * Returns null rather than throwing for numbers with no command, such as 0, 14 or negatives,
     * so callers must handle an unrecognized value.
     */
    public static ScardCommand forNumber(int number) {
        switch (number) {
            case 1: return Connect;
            case 2: return Reconnect;
            case 3: return Disconnect;
            case 4: return BeginTransaction;
            case 5: return EndTransaction;
            case 6: return Status;
            case 7: return GetStatusChange;
            case 8: return GetAttrib;
            case 9: return Transmit;
            case 10: return ListReaders;
            case 11: return SaveKey;
            case 12: return ReadKey;
            case 13: return Cancel;
            default: return null;
        }
    }
}
