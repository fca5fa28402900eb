package com.obrolio.core.data.model

data class Post(
    val id: Long,
    val title: String,
    val body: String,
)
