package unnamed;

/**
 * Entry point that supplies a builder for service components.
 */
public interface ComponentBuilderProvider {

    /**
     * Returns a builder for service components.
     *
     * @return a {@link ServiceBuilder} instance
     */
    ServiceBuilder serviceComponentBuilder();
}
