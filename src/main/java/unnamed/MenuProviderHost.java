/*
 * Contract for registering and unregistering MenuContributor instances.
 */
package unnamed;

public interface MenuProviderHost {

  void addMenuProvider(MenuContributor provider);

  void removeMenuProvider(MenuContributor provider);
}
