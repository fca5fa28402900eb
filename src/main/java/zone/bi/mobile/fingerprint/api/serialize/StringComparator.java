/*
 * Orders strings in natural lexicographic order by delegating to String.compareTo.
 */
package zone.bi.mobile.fingerprint.api.serialize;

import java.util.Comparator;

public final class StringComparator
implements Comparator<String>
{
  public final int compare(String t1, String t2) {
    // A null t1 or t2 throws NullPointerException.
    return t1.compareTo(t2);
  }
}
