package com.ralvonex.view.feature

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.ralvonex.R
import com.ralvonex.databinding.ViewFeatureIntroduceFourthBinding

/**
 * Always built with the FourthView style, so the base class has already inflated the fourth layout
 * before this class adds its own binding.
 */
class FeatureIntroduceThirdView @JvmOverloads constructor(context: Context, skipCallback: OnClickListener? = null, nextPageCallback: OnClickListener? = null, showPermissionView: Boolean, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FeatureIntroduceView(context, skipCallback, nextPageCallback, FeatureViewStyle.FourthView, attrs, defStyleAttr) {

    /**
     * This inflates the fourth layout a second time into the same parent. The text and visibility
     * changes below only reach this binding's views.
     */
    private val binding = ViewFeatureIntroduceFourthBinding.inflate(LayoutInflater.from(context), this, true)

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
