package com.ralvonex.view.feature

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ralvonex.R
import com.ralvonex.databinding.ViewFeatureIntroduceFourthBinding

/**
 * Always built with the FourthView style, so the base class has already inflated the fourth layout
 * before this class binds to it.
 */
class FeatureIntroduceThirdView @JvmOverloads constructor(context: Context, skipCallback: OnClickListener? = null, nextPageCallback: OnClickListener? = null, showPermissionView: Boolean, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FeatureIntroduceView(context, skipCallback, nextPageCallback, FeatureViewStyle.FourthView, attrs, defStyleAttr) {

    /**
     * Binds the fourth layout the base class inflated as this view's only child, so the text and
     * visibility changes below reach the views that carry the click handlers.
     */
    private val binding = ViewFeatureIntroduceFourthBinding.bind(getChildAt(0))

    init {

        // With the permission view shown, the skip link stays visible. Otherwise skip is hidden
        // and the button becomes the enter action.
        if (showPermissionView) {
            binding.nextButton.text = context.getString(R.string._83364)
            binding.featureTvJump.visibility = View.VISIBLE
        } else {
            binding.nextButton.text = context.getString(R.string.feature_enter)
            binding.featureTvJump.visibility = View.GONE
        }
    }
}
