/*
 * Selectable package option tile that shows an option name and an optional promotion tag. It
 * widens the option box so the tag never overhangs it. A numeric status code switches the
 * background, the name's selected state and a date icon.
 */
package com.ralvonex.modules.activity_detail.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.dravoro.base_platform.util.DimenUtils
import com.dravoro.ui.textview.TextView
import com.ralvonex.R

/**
 * Details Page - Option
 */
class PackageOptionItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_package_option, this, true)

    }

    var option: String
        get() = findViewById<TextView>(R.id.option_name).text.toString()
        set(value) {
            findViewById<TextView>(R.id.option_name).text = value
        }

    /**
     * Setting any value, even an empty string, makes the promotion tag group visible, and nothing
     * in this view hides it again.
     */
    var promotionTag: String
        get() = findViewById<TextView>(R.id.promotion_tag).text.toString()
        set(value) {
            findViewById<Group>(R.id.promotion_tag_group).visibility = VISIBLE
            findViewById<TextView>(R.id.promotion_tag).text = value
        }

    /**
     * After the normal measure, a tag wider than the option box sets the box width to the tag
     * width plus 1dp; a 120px tag over a 100px box gives 120px plus 1dp. Assigning layoutParams
     * requests another layout, and that pass measures the wider box.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth =
            View.MeasureSpec.getSize(findViewById<TextView>(R.id.promotion_tag).measuredWidth)
        val optionWidth =
            View.MeasureSpec.getSize(findViewById<LinearLayout>(R.id.option_layout).measuredWidth)
        if (measuredWidth > optionWidth) {
            findViewById<LinearLayout>(R.id.option_layout).layoutParams = findViewById<LinearLayout>(
                R.id.option_layout
            ).layoutParams.apply {
                this.width = measuredWidth + DimenUtils.getDp(1)
            }
        }
    }


    /**
     * Codes are 0 normal, 1 selected, 2 disabled and 3 date unavailable, and any other value
     * leaves the view as it was. Only 1 marks the name selected and only 3 shows the date icon.
     * Codes 2 and 3 share the disabled background.
     */
    fun updateStatus(status: Int) {
        when (status) {
            // normal
            0 -> {
                findViewById<LinearLayout>(R.id.option_layout).setBackgroundResource(R.drawable.shape_sku_item_bg_normal_new)
                findViewById<TextView>(R.id.option_name).isSelected = false
                findViewById<ImageView>(R.id.ic_date_unavailable).visibility = View.GONE
            }
            // disabled
            2 -> {
                findViewById<LinearLayout>(R.id.option_layout).setBackgroundResource(R.drawable.shape_sku_item_bg_disable_new)
                findViewById<TextView>(R.id.option_name).isSelected = false
                findViewById<ImageView>(R.id.ic_date_unavailable).visibility = View.GONE
            }
            // date unavailable
            3 -> {
                findViewById<LinearLayout>(R.id.option_layout).setBackgroundResource(R.drawable.shape_sku_item_bg_disable_new)
                findViewById<TextView>(R.id.option_name).isSelected = false
                findViewById<ImageView>(R.id.ic_date_unavailable).visibility = View.VISIBLE
            }
            // selected
            1 -> {
                findViewById<LinearLayout>(R.id.option_layout).setBackgroundResource(R.drawable.shape_sku_item_bg_selected_new)
                findViewById<TextView>(R.id.option_name).isSelected = true
                findViewById<ImageView>(R.id.ic_date_unavailable).visibility = View.GONE
            }
            else -> {

            }
        }

    }

}
