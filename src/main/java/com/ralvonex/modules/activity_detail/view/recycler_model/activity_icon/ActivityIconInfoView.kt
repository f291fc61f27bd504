/*
 * Builds an Epoxy model view that shows a 24dp icon with a text label to its right in a horizontal
 * row. The icon can be set from a drawable resource through setIconRes or from a URL through
 * setIconUrl.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.activity_icon

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.dravoro.base_platform.util.DimenUtils
import com.dravoro.widget.image.KImageView

/**
 * 增加一个icon 和对应的文字
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ActivityIconInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    val mImageView = KImageView(context)
    val mTextView = TextView(context)

    init {
        // The bottom padding is 0, so stacked rows are spaced only by their 12dp top padding.
        this.setPadding(DimenUtils.getDp(16), DimenUtils.getDp(12), DimenUtils.getDp(16), 0)
        mTextView.minHeight = DimenUtils.getDp(24)
        mTextView.setTextColor(Color.parseColor("#de000000"))
        // Only the left padding changes, which sets a 12dp gap from the icon while keeping the
        // other paddings as they were.
        mTextView.setPadding(DimenUtils.getDp(12), mTextView.paddingTop, mTextView.paddingRight, mTextView.paddingBottom)
        mTextView.gravity = Gravity.CENTER_VERTICAL
        // The icon gets a fixed 24dp square. That matches the text's 24dp minimum height, so a
        // single line of text centres against the icon.
        addView(mImageView, DimenUtils.getDp(24), DimenUtils.getDp(24))
        addView(mTextView)
    }

    @ModelProp
    fun setDesc(desc: String?) {
        mTextView.text = desc
    }

    @ModelProp
    fun setIconRes(@DrawableRes iconRes: Int) {
        // A resource id of 0 is treated as "no icon" and clears the current image.
        if(iconRes!=0){
            mImageView.setImageResource(iconRes)
        } else {
            mImageView.setImageDrawable(null)
        }

    }

    @ModelProp
    fun setIconUrl(url:String?){
        // A null URL leaves the current image in place. By contrast, setIconRes with 0 clears it.
        url?.let {
            mImageView.load(url)
        }
    }



}
