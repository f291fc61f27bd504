/*
 * Shows a form row with a title, an optional content text and a checkbox, inflated from its layout
 * into this view. content makes the content text visible, and onCheckedChange forwards each toggle
 * to the caller after resetting that text to its normal color. setError switches the content text
 * between an error color and the normal color. The class does not implement FormFillable, so the
 * form layout's fill check never inspects it; callers read checkValue and call setError
 * themselves.
 */
package com.dravoro.widget.form.item

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravoro.widget.R

class DravoRoFormCheckableItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.cs_widget_dravoro_form_item_check, this)
    }

    fun title(itemCheckTitle: String?) {
        this.findViewById<TextView>(R.id.item_check_title).text = itemCheckTitle
    }

    fun content(itemCheckContent: String?) {
        findViewById<TextView>(R.id.item_check_content).visibility = View.VISIBLE
        this.findViewById<TextView>(R.id.item_check_content).text = itemCheckContent
    }

    fun checkValue(): Boolean {
        // Reads the live checkbox state on each call rather than a stored value.
        return findViewById<CheckBox>(R.id.item_check_checkbox).isChecked
    }

    fun onCheckedChange(onCheckedChange: (checked: Boolean) -> Unit) {
        // Setting the listener replaces any earlier one, so only the last block passed is called.
        this.findViewById<CheckBox>(R.id.item_check_checkbox)
            .setOnCheckedChangeListener { _, isCheckedState ->
                setError(false)
                onCheckedChange.invoke(isCheckedState)
            }
    }

    fun setError(isError:Boolean){
        if (isError){
            this.findViewById<TextView>(R.id.item_check_content).setTextColor(Color.parseColor("#e64340"))
        }else{
            this.findViewById<TextView>(R.id.item_check_content).setTextColor(Color.parseColor("#4A4A4A"))
        }

    }
}
