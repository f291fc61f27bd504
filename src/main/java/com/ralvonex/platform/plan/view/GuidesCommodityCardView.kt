/*
 * Shows a guide item as a card whose width follows the screen width. bindData first sizes the card
 * and its image, then loads the avatar and image, fills in the texts and sets a click that opens
 * the item's deep link through Cable.
 */
package com.ralvonex.platform.plan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.router.Cable
import com.ralvonex.databinding.ViewPlanMapExploreGuidesCommodityBinding
import com.ralvonex.platform.plan.bean.Item

class GuidesCommodityCardView : LinearLayout {
    private val binding = ViewPlanMapExploreGuidesCommodityBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    fun bindData(blog: Item) {
        applySizes()

        val imageUrl = blog.author?.imageUrl
        // A null or empty avatar URL hides the avatar completely instead of leaving an empty slot.
        if (!imageUrl.isNullOrEmpty()){
            binding.ivAvatar.visibility = VISIBLE
            binding.ivAvatar.load(blog.author?.imageUrl)
        }else{
            binding.ivAvatar.visibility = GONE
        }

        binding.ivCommodity.load(blog.imageUrl)
        binding.tvTitle.text = blog.author?.name ?: ""
        binding.tvDesc.text = blog.desc
        // Each bind replaces the click listener, and when deepLink is null a click does nothing.
        this.setOnClickListener {
            blog.deepLink?.let {
                Cable.get().openExternal(context, it)
            }
        }
    }

    private fun applySizes() {
        // With a screen width of 1080 and dip2px(80) = 240, the card is 840 wide; if dip2px(24) =
        // 72, the image is 768 wide and 430 high (768 × 0.56 = 430.08, truncated).
        val cardWidth = ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 80f)
        val params = LayoutParams(cardWidth, LayoutParams.WRAP_CONTENT)
        params.topMargin = CommonUtil.dip2px(context, 3f)
        layoutParams = params

        val percentImageWidth = cardWidth - CommonUtil.dip2px(context, 24f)
        val imageParams = LayoutParams(percentImageWidth, (percentImageWidth * 0.56).toInt())
        imageParams.topMargin = CommonUtil.dip2px(context, 12f)
        binding.ivCommodity.layoutParams = imageParams
    }
}
