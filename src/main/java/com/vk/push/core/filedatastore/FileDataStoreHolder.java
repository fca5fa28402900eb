/*
 * Creates a DataStoreImpl on the first request and reuses it afterwards. It forwards the file
 * name, deserializer, migration, error handler, enabled flag and scope given at construction.
 * getOrCreate returns at once without suspending.
 */
package com.vk.push.core.filedatastore;

import android.content.Context;

import com.vk.push.core.data.repository.ErrorHandler2;
import com.vk.push.core.filedatastore.migration.DataStoreMigration;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class FileDataStoreHolder implements FileDataStoreDelegate {
    /**
     * Volatile so that a thread which sees this field non-null also sees the fully built store.
     */
    public volatile DataStoreImpl cachedStore;
    public final String fileName;
    public final JsonDeserializer serializer;
    public final DataStoreMigration migration;
    public final ErrorHandler2 repository;
    public final boolean enabled;
    public final CoroutineScope scope;

    public FileDataStoreHolder(String fileName, JsonDeserializer deserializer, DataStoreMigration migration, ErrorHandler2 errorHandler, boolean enabled, CoroutineScope scope) {
        this.fileName = fileName;
        this.serializer = deserializer;
        this.migration = migration;
        this.repository = errorHandler;
        this.enabled = enabled;
        this.scope = scope;
    }

    public final Object getOrCreate(Object obj, Continuation continuation) {
        // obj must be a Context. Only the context from the call that creates the store is used;
        // contexts passed in later calls are ignored.
        Context context = (Context) obj;
        // double-checked lazy creation of the store
        if (cachedStore == null) {
            synchronized (this) {
                // Rechecked under the lock so that two threads racing past the first check build
                // only one store.
                if (cachedStore == null) {
                    cachedStore = new DataStoreImpl(context, fileName, serializer, migration, repository, enabled, scope);
                }
            }
        }
        DataStoreImpl dataStoreImpl = cachedStore;
        return dataStoreImpl;
    }
}
