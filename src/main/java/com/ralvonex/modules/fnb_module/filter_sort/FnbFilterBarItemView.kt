/*
 * A compact filter-bar chip that inflates its layout into itself, reads an optional title from XML
 * attributes, and applies fixed padding and a rounded white background. Callers then update it
 * through setItemTitle and setItemCount. setItemCount hides the badge for null or zero, shows a
 * single digit in a narrow badge and shows "9+" in a wider one otherwise.
 */
package com.ralvonex.modules.fnb_module.filter_sort

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dravoro.base.business.util.CommonUtil
import com.ralvonex.R
import com.ralvonex.databinding.ViewFnbFilterBarItemBinding

class FnbFilterBarItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    var itemTitle = ""

    /**
     * Badge widths in pixels (16dp and 28dp), converted only when setItemCount first needs them.
     */
    private val countTextPaddingMinLazy = lazy {
        CommonUtil.dip2px(context, 16.toFloat())
    }

    private val countTextPaddingMaxLazy = lazy {
        CommonUtil.dip2px(context, 28.toFloat())
    }

    private val binding: ViewFnbFilterBarItemBinding

    private val countTextPaddingMin by countTextPaddingMinLazy

    private val countTextPaddingMax by countTextPaddingMaxLazy

    init {
        // Passing this as parent attaches the inflated views directly into this layout, and the
        // binding must exist before setItemTitle runs below.
        binding = ViewFnbFilterBarItemBinding.inflate(LayoutInflater.from(context), this)

        // set custom attr
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.FnbFilterBarItemView)
            // A missing attribute leaves the title empty.
            itemTitle = typedArray.getString(R.styleable.FnbFilterBarItemView_itemTitleName) ?: ""
            typedArray.recycle()
        }

        // Later setItemTitle calls do not update itemTitle.
        setItemTitle(itemTitle)

        // Sets 9dp horizontal and 8dp vertical padding.
        CommonUtil.dip2px(context, 9f).also {
            CommonUtil.dip2px(context, 8f).let { vertical ->
                setPadding(it, vertical, it, vertical)
            }
        }
        background = ContextCompat.getDrawable(context, R.drawable.shape_rectangle_white_corner_4dp)
    }

    fun setItemCount(count: Int?) {
        if (count == null || count == 0) {
            binding.filterBarItemCountTv.visibility = View.GONE
        } else if (count in 1..9) {
            binding.filterBarItemCountTv.run {
                layoutParams = layoutParams.apply { width = countTextPaddingMin }
                visibility = View.VISIBLE
                text = count.toString()
            }
        } else {
            binding.filterBarItemCountTv.run {
                layoutParams = layoutParams.apply { width = countTextPaddingMax }
                visibility = View.VISIBLE
                text = "9+"
            }
        }
    }

    fun setItemTitle(title: String?) {
        binding.filterBarItemTitleTv.run {
            text = title
        }
    }
}
