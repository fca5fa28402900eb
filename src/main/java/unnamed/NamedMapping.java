/*
 * Immutable holder of a name, an attribute map and a PushNotification type; statusDescription is
 * only null-checked and is never stored.
 */
package unnamed;

import java.util.Map;

public final class NamedMapping {
  public final String name;
  public final Map attributes;
  public final PushNotification type;

  public NamedMapping(String name, String statusDescription, Map attributes,
               PushNotification type) {
    statusDescription.getClass();
    attributes.getClass();
    this.name = name;
    this.attributes = attributes;
    this.type = type;
  }
}
