/*
 * A horizontal LinearLayout that shows up to three optional parts from map_floating_tip: a tip
 * line, an underlined clickable line and a progress bar. The constructor sets each part's starting
 * text and visibility from the XML attributes. Afterwards the setters change the same three child
 * views in code. Each setter returns this, so calls can be chained, for example
 * build().setTipText(...).showLoading(true). Blank text hides its view rather than showing an
 * empty line.
 */
package com.dravoro.cs_mapkit.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravoro.cs_mapkit.R
import kotlin.jvm.JvmOverloads

/**
 * 类描述:悬浮窗
 */
class MapFloatingTip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr:Int=0
):LinearLayout(context,attrs,defStyleAttr) {

    /**
     * Bound once in initView during construction, and every setter relies on them, so they are
     * always set before any setter can run.
     */
    private lateinit var tvMapFloatingTipContent: TextView
    private lateinit var tvMapFloatingTipClickable: TextView
    private lateinit var tvMapFloatingTipPb: ProgressBar

    init {
        // Because attachToRoot is true, the layout's contents become children of this LinearLayout
        // and the returned view is this itself.
        val view = LayoutInflater.from(context).inflate(R.layout.map_floating_tip, this, true)
        initView(view, attrs)
    }

    private fun initView(view: View, attrs: AttributeSet?) {
        tvMapFloatingTipContent = view.findViewById(R.id.tv_map_floating_tip_content)
        tvMapFloatingTipClickable = view.findViewById(R.id.tv_map_floating_tip_clickable)
        tvMapFloatingTipPb = view.findViewById(R.id.tv_map_floating_tip_pb)

        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Converts 20dp to pixels, rounded to the nearest whole pixel. At density 2.625 it
        // computes 52.5 + 0.5 = 53.0, which gives 53px side margins on the inner container.
        val dd = 20 * context.resources.displayMetrics.density + 0.5f
        layoutParams.setMargins(dd.toInt(),0,dd.toInt(),0)
        view.findViewById<ConstraintLayout>(R.id.cl).layoutParams = layoutParams

        val obtainStyledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.MapFloatingTip)
        // A missing or blank tip attribute sets the text view to GONE so it takes no space. The
        // attribute is read twice: once to test it and once to set the text.
        if (obtainStyledAttributes.getString(R.styleable.MapFloatingTip_tip).isNullOrBlank()) {
            tvMapFloatingTipContent.visibility = View.GONE
        } else {
            tvMapFloatingTipContent.visibility = View.VISIBLE
            tvMapFloatingTipContent.text =
                obtainStyledAttributes.getString(R.styleable.MapFloatingTip_tip)
        }

        if (obtainStyledAttributes.getString(R.styleable.MapFloatingTip_clickTip)
                .isNullOrBlank()
        ) {
            tvMapFloatingTipClickable.visibility = View.GONE
        } else {
            tvMapFloatingTipClickable.visibility = View.VISIBLE
            // Assigns the underline flag as the paint's flags, so the clickable text is drawn
            // underlined.
            tvMapFloatingTipClickable.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            tvMapFloatingTipClickable.text =
                obtainStyledAttributes.getString(R.styleable.MapFloatingTip_clickTip)
        }
        // showLoading defaults to false, so the bar stays hidden unless the XML asks for it.
        if (obtainStyledAttributes.getBoolean(R.styleable.MapFloatingTip_showLoading, false)) {
            tvMapFloatingTipPb.visibility = View.VISIBLE
        } else {
            tvMapFloatingTipPb.visibility = View.GONE
        }
        // Releases the TypedArray, so it must come after the last attribute read above.
        obtainStyledAttributes.recycle()
    }



    /**
     * Hides all three children no matter what the XML set. Text and listeners already set are
     * kept.
     */
    fun build(): MapFloatingTip {
        tvMapFloatingTipPb.visibility = View.GONE
        tvMapFloatingTipContent.visibility = View.GONE
        tvMapFloatingTipClickable.visibility = View.GONE
        return this
    }


    fun setClickTipListener(l:OnClickListener): MapFloatingTip {
        tvMapFloatingTipClickable.setOnClickListener(l)
        return this
    }


    fun setClickTipText(clickTip:String): MapFloatingTip {
        // Blank input hides the line, but the text is still assigned.
        tvMapFloatingTipClickable.visibility = if (clickTip.isBlank()) View.GONE else View.VISIBLE
        tvMapFloatingTipClickable.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvMapFloatingTipClickable.text = clickTip
        return this
    }

    fun setTipText(tip:String): MapFloatingTip {
        tvMapFloatingTipContent.visibility = if (tip.isBlank()) View.GONE else View.VISIBLE
        tvMapFloatingTipContent.text = tip
        return this
    }


    fun showLoading(isShow:Boolean): MapFloatingTip {
        if (isShow) {
            tvMapFloatingTipPb.visibility = View.VISIBLE
        } else {
            tvMapFloatingTipPb.visibility = View.GONE
        }
        return this
    }

}
