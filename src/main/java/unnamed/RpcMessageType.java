/*
 * Protobuf lite enum for the three RPC message kinds, numbered 1 to 3 on the wire. getNumber
 * returns a constant's number, and forNumber maps a number back to its constant. internalValueMap
 * uses forNumber for lookups.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum RpcMessageType implements Internal.EnumLite {
   Call(1),
   Result(2),
   Close(3);

   public static final int Call_VALUE = 1;
   public static final int Result_VALUE = 2;
   public static final int Close_VALUE = 3;
   /**
    * Lookups through this map use forNumber, so an unknown number gives null here too.
    */
   private static final Internal.EnumLiteMap<RpcMessageType> internalValueMap = RpcMessageType::forNumber;
   private final int value;

   private RpcMessageType(int value) {
      this.value = value;
   }

   @Override
   public final int getNumber() {
      return this.value;
   }

   public static RpcMessageType forNumber(int value) {
      switch(value) {
         case 1:
            return Call;
         case 2:
            return Result;
         case 3:
            return Close;
         // Any number other than 1, 2 or 3, including 0, gives null. Callers must handle that case
         // for unknown wire values.
         default:
            return null;
      }
   }
}
