/*
 * Deprecated share contract: takes ShareParams and returns a Boolean result.
 */
package com.dravoro.cs_flutter

@Deprecated(
    "弃用",
     ReplaceWith("请使用分享组件 https://docs.example/share-component")
)
interface ShareHandler {
    fun share(shareParams: ShareParams) : Boolean
}
