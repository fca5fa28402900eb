/*
 * Mutable serializable int holder whose toString prints only the number.
 */
package unnamed;

import java.io.Serializable;

public final class IntHolder2 implements Serializable {
  public int value;

  @Override
  public String toString() {
    return String.valueOf(this.value);
  }
}
