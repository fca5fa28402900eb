/*
 * Supplies the IO coroutine dispatcher through one injectable singleton.
 */
package com.obrolio.core.common

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Singleton
class CoroutineDispatchers @Inject constructor() {
    /**
     * Dispatchers.IO suits blocking file or network work.
     */
    val io: CoroutineDispatcher = Dispatchers.IO
}
