/*
 * Fills the header of a pending review: each constructor inflates a fixed layout into this view
 * and styles it. showReviewHeader then gathers five child views of that layout and passes them,
 * with the review result, to ReviewHeaderProcessor to fill in.
 */
package com.dravoro.account_implementation.account.personal_center.review.view.other

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.dravoro.account_implementation.R
import com.dravoro.account_external.bean.ReviewHeaderHandlerParam
import com.dravoro.account_external.bean.UnreviewBean
import com.dravoro.base_platform.util.dp
import com.ralvonex.modules.order_review.bean.DefaultViewParam

class DefaultReviewHeaderView : LinearLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    /**
     * Both shorter constructors delegate here, so the layout, padding and white background are
     * applied however the view is created.
     */
    constructor(context: Context, attr: AttributeSet?, defStyleRes: Int) : super(context, attr, defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.view_default_review_header, this)
        val padding  = 16.dp
        // The bottom padding is 24dp, while the other three sides get 16dp.
        setPadding( padding,padding,padding, 24.dp)
        setBackgroundResource(R.color.white)
    }


    fun showReviewHeader(unreviewBean: UnreviewBean.Result) {
        // Each of these IDs must exist in view_default_review_header, which the constructor has
        // already inflated into this view.
        val param = DefaultViewParam().also {
            it.packageNameTv = findViewById(R.id.package_name_tv)
            it.imageView = findViewById(R.id.review_imv_activity)
            it.unitNameTv = findViewById(R.id.review_tv_units)
            it.bookingTimeTv = findViewById(R.id.review_tv_booktime)
            it.activityNameTv = findViewById(R.id.review_tv_name)
        }
        ReviewHeaderProcessor.processView(context,param , ReviewHeaderHandlerParam(unreviewBean))
    }

}
