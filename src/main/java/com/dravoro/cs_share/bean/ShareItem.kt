package com.dravoro.cs_share.bean

import android.graphics.drawable.Drawable

/**
 * Describes one share option: its type, an icon as a drawable or resource id, a label and the
 * listener that performs the share.
 */
class ShareItem {
    var shareType: ShareType? = null
    var iconDraw: Drawable? = null
    var iconRes: Int? = null
    var label: String? = null
    var shareListener: ShareListener? = null
}
