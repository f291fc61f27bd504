package com.ralvonex.share_receiver.data

/**
 * 创建收藏夹失败:携带服务端文案与错误码。
 */
class CreateCollectionException(
    val serverMessage: String?,
    val errorCode: String? = null,
) : Exception(serverMessage)
