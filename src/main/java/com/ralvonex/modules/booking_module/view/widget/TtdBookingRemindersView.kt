/*
 * A reminders card with one text row per reminder. It collapses to 100 dp with a view-more link
 * when the content is taller, and its two links switch between full and collapsed height. show
 * rebuilds the rows and resets the card to full height. It then measures the content once after
 * layout to decide whether to collapse it.
 */
package com.ralvonex.modules.booking_module.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dravoro.R
import com.dravoro.base_platform.util.DisplayUtils

class TtdBookingRemindersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_ttd_booking_reminders, this)
        // Expanding swaps the links and sets WRAP_CONTENT; the layout params are reassigned so the
        // new height triggers a relayout.
        findViewById<LinearLayout>(R.id.view_more).setOnClickListener {
            findViewById<LinearLayout>(R.id.view_more).visibility = View.GONE
            findViewById<TextView>(R.id.view_less).visibility = View.VISIBLE
            val content = findViewById<ConstraintLayout>(R.id.content)
            val layoutParams = content.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            content.layoutParams = layoutParams
        }
        // Collapsing restores the 100 dp height used by the automatic collapse in show.
        findViewById<TextView>(R.id.view_less).setOnClickListener {
            findViewById<LinearLayout>(R.id.view_more).visibility = View.VISIBLE
            findViewById<TextView>(R.id.view_less).visibility = View.GONE
            val content = findViewById<ConstraintLayout>(R.id.content)
            val layoutParams = content.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = DisplayUtils.getDp(100)
            content.layoutParams = layoutParams
        }
    }

    fun show(reminders: List<String>?) {
        // A null or empty list hides the whole card, and its rows are left untouched.
        if(reminders.isNullOrEmpty()){
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Rows from an earlier call are removed so that repeated calls do not duplicate reminders.
        findViewById<LinearLayout>(R.id.reminder_container).removeAllViews()
        findViewById<LinearLayout>(R.id.view_more).visibility = View.GONE
        findViewById<TextView>(R.id.view_less).visibility = View.GONE
        val contentView = findViewById<ConstraintLayout>(R.id.content)
        // Resetting to WRAP_CONTENT lets the check after layout measure the full height rather
        // than an earlier 100 dp collapse.
        contentView.layoutParams = contentView.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        reminders.forEach {
            // Inflating with a null root leaves the item unattached until addView below.
            val reminderItem = inflate(context,R.layout.view_ttd_booking_reminder,null)
            val reminderText =reminderItem.findViewById<com.dravoro.ui.textview.TextView>(R.id.reminder)
            reminderText.text = it
            findViewById<LinearLayout>(R.id.reminder_container).addView(reminderItem)
        }
        // Collapse the reminders to a fixed height once they are taller than it
        addOnLayoutChangeListener(object :OnLayoutChangeListener{
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // One-shot: the height change below causes another layout, which must not re-run
                // this check.
                view.removeOnLayoutChangeListener(this)
                // For example, content 180 dp tall is clipped to 100 dp with view-more shown,
                // while 80 dp content stays open with neither link.
                if(findViewById<ConstraintLayout>(R.id.content).height > DisplayUtils.getDp(100)){
                    findViewById<LinearLayout>(R.id.view_more).visibility = View.VISIBLE
                    val content = findViewById<ConstraintLayout>(R.id.content)
                    val layoutParams = content.layoutParams as ViewGroup.LayoutParams
                    layoutParams.height = DisplayUtils.getDp(100)
                    content.layoutParams = layoutParams
                }
            }

        })
    }
}
