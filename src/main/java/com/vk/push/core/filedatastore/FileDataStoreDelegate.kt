/*
 * Callers suspend in getOrCreate; its context parameter is typed Any, not Context.
 */
package com.vk.push.core.filedatastore

import app.core.DataStore

/** Gives the data store of one file, created for the first context asked. */
interface FileDataStoreDelegate {
    suspend fun getOrCreate(context: Any): DataStore
}
