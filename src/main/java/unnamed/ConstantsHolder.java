/*
 * Holds one shared Defaults3 instance, created when the class loads.
 */
package unnamed;

public abstract class ConstantsHolder {
  public static final Defaults3 DEFAULT = new Defaults3();

}
