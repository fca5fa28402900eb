package com.obrolio.feature.main.home

/**
 * One entry in the home action list; kind separates received from viewed.
 */
data class ActionItem(
    /** documentId для перехода в просмотр. */
    val documentId: String,
    val title: String,
    val date: String,
    val kind: ActionKind,
)
