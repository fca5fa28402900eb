/*
 * Builds a table from each MessageMethod ordinal to a case number from 1 to 7, so a switch on a
 * MessageMethod can branch on a plain int; unset slots stay 0.
 */
package unnamed;

public abstract class MethodToInvokeSwitchMap2 {
  public static final int[] $SwitchMap$unnamed$MessageMethod = new int[MessageMethod.values().length];

  static {
    // Each assignment is in its own try, so a NoSuchFieldError for one constant leaves only that
    // slot at 0 and the table is still built.
    try {
      $SwitchMap$unnamed$MessageMethod[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
    }
    catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$unnamed$MessageMethod[MessageMethod.NEW_BUILDER.ordinal()] = 2;
    }
    catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$unnamed$MessageMethod[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
    }
    catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$unnamed$MessageMethod[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
    }
    catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$unnamed$MessageMethod[MessageMethod.GET_PARSER.ordinal()] = 5;
    }
    catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$unnamed$MessageMethod[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
    }
    catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$unnamed$MessageMethod[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
    }
    catch (NoSuchFieldError ignored) {
    }
  }
}
