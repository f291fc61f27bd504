/*
 * Groups nullable references to one image view and four text views so they can be passed and
 * filled as one unit.
 */
package com.ralvonex.modules.order_review.bean

import android.widget.ImageView
import android.widget.TextView

class DefaultViewParam {
    var imageView: ImageView? = null
    var activityNameTv: TextView? = null
    var unitNameTv: TextView? = null
    var packageNameTv: TextView? = null
    var bookingTimeTv: TextView? = null
}
