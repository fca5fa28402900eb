package com.obrolio.core.network.sign.dto

/** Тело запроса отправки подписанного файла. */
data class SubmitSignedFileRequest(
    val applicationId: String,
    val fileType: Int,
    val file: String,
    val signature: String,
    val fileExt: String,
    val archiveCode: Int?,
)
