/*
 * Shows a review header with a name, a summary line and an optional activity image, inflated from
 * ViewCommonReviewHeaderBinding and styled as a full-width white block with 16 dp padding on every
 * side. Callers fill it through showHeaderForView, which returns the view for chaining. The
 * binding getter lets that call still work after the view has been detached and its binding
 * dropped.
 */
package com.dravoro.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_platform.util.dp
import com.dravoro.widget.databinding.ViewCommonReviewHeaderBinding

class CommonReviewHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Rebinds to the already-inflated children when onDetachedFromWindow has cleared the backing
     * binding.
     */
    private val binding get() = _binding ?: ViewCommonReviewHeaderBinding.bind(this).also { _binding = it }

    private var _binding: ViewCommonReviewHeaderBinding? = null

    init {
        _binding = ViewCommonReviewHeaderBinding.inflate(LayoutInflater.from(context), this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val padding = 16.dp
        this.setPadding(padding, padding, padding, padding)
        setBackgroundColor(Color.WHITE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the binding makes the binding getter rebind to the existing children on next use.
        _binding = null
    }

    /**
     * A null activityImgUrl hides the image with GONE, so it takes no space; any other value shows
     * the image and passes the URL to ImageLoaderWrapper.
     */
    fun showHeaderForView(
        reviewName: String?,
        dataSummery: String?,
        activityImgUrl: String?,
        onClickListener: OnClickListener?
    ): CommonReviewHeaderView {
        binding.reviewTvName.text = reviewName
        binding.dataSummeryTv.text = dataSummery
        if (activityImgUrl != null){
            binding.reviewImvActivity.visibility = View.VISIBLE
            ImageLoaderWrapper.displayImage(activityImgUrl, binding.reviewImvActivity)
        }else{
            binding.reviewImvActivity.visibility = View.GONE
        }
        // Passing null removes the listener, but View.setOnClickListener still leaves the view
        // marked clickable.
        setOnClickListener(onClickListener)
        return this
    }
}
