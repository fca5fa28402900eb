/*
 * Contract for creating a provider instance from two resolver sources and a descriptor.
 */
package unnamed;

public interface ProviderFactory {
  ProviderInstance createInstance(ResolverSource resolver2, ResolverSource resolver1, DescriptorBase descriptor);

  ProviderConfig getConfig();
}
