/*
 * A counter widget with a minus button, a number label and a plus button, which keeps its value
 * inside a min/max range. The widget inflates its own layout. A click on either button moves the
 * value by one, notifies the optional callback, then updates the label and restyles both buttons.
 * A click at a bound changes nothing and only reports the bound to the callback. setup replaces
 * the range and value, and init runs it once with the defaults.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dravoro.R
import com.dravoro.base_platform.log.LogUtil

/**
 * 数字加减控件
 */
class SubAddView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {}

    private var minNum = 0
    private var maxNum = Integer.MAX_VALUE
    /**
     * Starts at the default minimum, 0. After that only setup and the click handlers change it.
     */
    private var currentNum = minNum

    var callback: SubAddCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_sub_add, this, true)
        gravity = Gravity.CENTER
        // init runs after the field initializers, so this applies the range 0..Int.MAX_VALUE with
        // value 0, leaving minus greyed and plus active.
        setup(minNum, maxNum, currentNum)
        findViewById<TextView>(R.id.sub_action).setOnClickListener {
            // At the lower bound the value stays put and the callback gets isMinNum = true. For
            // example, with range 1..5 and value 1, it receives (1, true).
            if (currentNum == minNum) {
                callback?.onSubClicked(currentNum,true)
            } else {
                currentNum--
                callback?.onSubClicked(currentNum,false)
                findViewById<TextView>(R.id.number).text = currentNum.toString()
                // Both buttons are restyled. For example, stepping from 2 to 1 in range 1..5 greys
                // minus and keeps plus active.
                setSubActionStyle(currentNum > minNum)
                setAddActionStyle(currentNum < maxNum)
            }
        }
        findViewById<TextView>(R.id.add_action).setOnClickListener {
            // Mirrors the minus handler. At maxNum the callback gets (maxNum, true) and nothing
            // else changes.
            if (currentNum == maxNum) {
                callback?.onAddClicked(currentNum,true)
            } else {
                currentNum++
                callback?.onAddClicked(currentNum,false)
                findViewById<TextView>(R.id.number).text = currentNum.toString()
                setSubActionStyle(currentNum > minNum)
                setAddActionStyle(currentNum < maxNum)
            }
        }
    }

    /**
     * Only the look changes and the click listener stays attached. The bound checks in the
     * handlers are what stop the value.
     */
    private fun setAddActionStyle(clickable: Boolean) {
        if (clickable) {
            findViewById<TextView>(R.id.add_action).setTextColor(ContextCompat.getColor(context, R.color.orange))

            findViewById<TextView>(R.id.add_action).setBackgroundResource(R.drawable.buttonlineaddstyle)
        }else{
            findViewById<TextView>(R.id.add_action).setTextColor(Color.parseColor("#FFBCA7"))

            findViewById<TextView>(R.id.add_action).setBackgroundResource(R.drawable.buttonlineaddstyle_unuseable)
        }
    }

    private fun setSubActionStyle(clickable: Boolean) {
        if (clickable) {
            findViewById<TextView>(R.id.sub_action).setTextColor(ContextCompat.getColor(context, R.color.orange))
            findViewById<TextView>(R.id.sub_action).setBackgroundResource(R.drawable.buttonlinesubstyle)
        }else{
            findViewById<TextView>(R.id.sub_action).setTextColor(Color.parseColor("#FFBCA7"))
            findViewById<TextView>(R.id.sub_action).setBackgroundResource(R.drawable.buttonlinesubstyle_unuseable)
        }
    }

    /**
     * Accepts the values only when min <= init <= max. For example, setup(1, 5) starts at 1, while
     * setup(5, 1, 3) is only logged and the previous range and value stay.
     */
    fun setup(minNum: Int, maxNum: Int, initNum: Int = minNum) {
        if (minNum <= maxNum && minNum <= initNum && maxNum >= initNum) {
            this.minNum = minNum
            this.maxNum = maxNum
            this.currentNum = initNum
            findViewById<TextView>(R.id.number).text = "$initNum"
            setSubActionStyle(initNum > minNum)
            setAddActionStyle(initNum < maxNum)
        } else {
            LogUtil.e("SubAddView", "setup -> numbers range is illegal: minNum=$minNum maxNum=$maxNum initNum=$initNum")
        }
    }

    /**
     * Each method receives the value after the click. The boolean is true only when the click hit
     * a bound and the value did not change.
     */
    interface SubAddCallback {
        fun onAddClicked(num:Int,isMaxNum:Boolean)
        fun onSubClicked(num:Int,isMinNum:Boolean)
    }
}
