package unnamed;

import javax.inject.Provider;

/**
 * This interface adds no methods to the raw Provider, so get returns Object.
 */
public interface InjectedProvider extends Provider {
}
