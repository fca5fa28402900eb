/*
 * Interface constant giving implementers unqualified access to DefaultsHolder.INSTANCE as
 * defaults.
 */
package app.spay;

public interface Defaults {
  DefaultsHolder defaults = DefaultsHolder.INSTANCE;
}
