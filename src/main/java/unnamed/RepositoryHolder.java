/*
 * Holds in a final field the DataRepository given to the constructor.
 */
package unnamed;

public final class RepositoryHolder {
    public final DataRepository repository;

    public RepositoryHolder(RepositoryScope repositoryScope, DataRepository dataRepository) {
        this.repository = dataRepository;
    }
}
