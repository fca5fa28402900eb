/*
 * Exposes the repository's post stream as an invokable use case and adds no logic of its own.
 */
package com.obrolio.core.data.usecase

import com.obrolio.core.data.repository.PostRepository
import javax.inject.Inject

class ObservePostsUseCase @Inject constructor(
    private val repository: PostRepository,
) {
    operator fun invoke() = repository.observePosts()
}
