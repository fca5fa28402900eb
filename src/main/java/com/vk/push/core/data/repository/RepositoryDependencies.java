/*
 * Pairs a DataStore with a UriResolver; both fields are final and set once in the constructor.
 */
package com.vk.push.core.data.repository;

import app.core.DataStore;
import app.core.UriResolver;

public final class RepositoryDependencies {
    public final DataStore store;
    public final UriResolver contextProvider;

    public RepositoryDependencies(DataStore store, UriResolver contextProvider) {
        this.store = store;
        this.contextProvider = contextProvider;
    }
}
