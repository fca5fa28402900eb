package com.obrolio.core.network.api

import com.obrolio.core.network.model.PostDto
import retrofit2.http.GET

interface PostsApi {
    @GET("posts")
    suspend fun getPosts(): List<PostDto>
}
