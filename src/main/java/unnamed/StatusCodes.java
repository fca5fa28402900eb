/*
 * Three status code constants, numbered 0, 1 and 2, each paired with its label.
 */
package unnamed;

public abstract class StatusCodes {

  public static final EnumValue UNSET = new EnumValue(0, "STATUS_CODE_UNSET");
  public static final EnumValue OK = new EnumValue(1, "STATUS_CODE_OK");
  public static final EnumValue ERROR = new EnumValue(2, "STATUS_CODE_ERROR");

}
