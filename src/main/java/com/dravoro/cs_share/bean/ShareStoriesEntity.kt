/*
 * Mutable holder for a stories share: target type, background and sticker material as URLs or
 * Uris, material type and two background layer colours.
 */
package com.dravoro.cs_share.bean

import android.net.Uri

class ShareStoriesEntity {

    var shareType: ShareType? = null

    var backgroundMaterialType: Int = 0

    var backgroundMaterialUrl: String? = null

    var stickerMaterialUrl: String? = null

    var backgroundMaterialUri: Uri? = null

    var stickerMaterialUri: Uri? = null

    var backgroundLayerTopColor: String? = null

    var backgroundLayerBottomColor: String? = null

    /**
     * Converts a string to a ShareType through the toShareTypeOf extension.
     */
    fun shareTypeToEnum(shareType: String): ShareType = shareType.toShareTypeOf()
}
