package com.dravoro.account_implementation.account.personal_center.review.view.other.lobView

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dravoro.account_external.bean.ReviewHeaderHandlerParam
import com.dravoro.account_external.bean.UnreviewBean
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.account.personal_center.review.view.other.ReviewHeaderProcessor
import com.dravoro.base_platform.util.dp
import com.ralvonex.modules.order_review.bean.DefaultViewParam

class HotelApiReviewHeaderView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleRes: Int = 0
) : LinearLayout(context, attr, defStyleRes) {
    init {
        // Inflating with this as root attaches the layout's views directly to this LinearLayout.
        inflate(context, R.layout.view_hotel_api_review_header, this)
        val padding = 16.dp
        // Bottom padding is 24dp while the other three sides are 16dp.
        setPadding(padding, padding, padding, 24.dp)
        setBackgroundResource(R.color.white)
    }

    fun showReviewHeader(unreviewBean: UnreviewBean.Result) {
        // Each call builds a new DefaultViewParam and looks the views up again with findViewById;
        // they come from the layout inflated in init, so the ids must exist there.
        ReviewHeaderProcessor.processView(context, DefaultViewParam().also {
            it.packageNameTv = findViewById(R.id.package_name_tv)
            it.imageView = findViewById(R.id.review_imv_activity)
            it.unitNameTv = findViewById(R.id.review_tv_units)
            it.bookingTimeTv = findViewById(R.id.review_tv_booktime)
            it.activityNameTv = findViewById(R.id.review_tv_name)
        }, ReviewHeaderHandlerParam(unreviewBean))
    }
}
