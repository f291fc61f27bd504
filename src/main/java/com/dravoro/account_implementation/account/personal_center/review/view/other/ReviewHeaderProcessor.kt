/*
 * processView copies the reviewed booking's fields into the header views held by a
 * DefaultViewParam. Texts go through showText, and the image goes through ImageLoaderWrapper. Any
 * view reference may be null and is then skipped.
 */
package com.dravoro.account_implementation.account.personal_center.review.view.other

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dravoro.account_external.bean.ReviewHeaderHandlerParam
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.ralvonex.modules.order_review.bean.DefaultViewParam

/**
 * Fills the header of the review page (what was booked) from the booking being reviewed; a
 * line without data is hidden.
 */
object ReviewHeaderProcessor {

    @JvmStatic
    fun processView(context: Context, viewParam: DefaultViewParam, param: ReviewHeaderHandlerParam) {
        val booking = param.unReviewBean
        val header = booking.booking_data
        // A null booking_data or a null activity_name falls back to booking.name. An empty
        // activity_name does not fall back; it hides the line.
        showText(viewParam.activityNameTv, header?.activity_name ?: booking.name)
        showText(viewParam.packageNameTv, booking.package_name)
        showText(viewParam.unitNameTv, booking.participants)
        showText(viewParam.bookingTimeTv, booking.start_time)
        // If booking_data is null, the URL is null and the image is hidden.
        val imageUrl = header?.activity_img_url
        viewParam.imageView?.let { imageView ->
            if (imageUrl.isNullOrEmpty()) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                ImageLoaderWrapper.displayImage(imageUrl, imageView)
            }
        }
    }

    private fun showText(textView: TextView?, text: String?) {
        // A view the layout doesn't provide is ignored instead of failing.
        textView ?: return
        // Both null and "" hide the view, so no blank line is left behind.
        if (text.isNullOrEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = text
        }
    }
}
