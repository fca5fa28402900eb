/*
 * Contract for exposing posts as a flow of ResultState-wrapped post lists.
 */
package com.obrolio.core.data.repository

import com.obrolio.core.common.ResultState
import com.obrolio.core.data.model.Post
import kotlinx.coroutines.flow.Flow

interface PostRepository {
    fun observePosts(): Flow<ResultState<List<Post>>>
}
