/*
 * Builds a vertical form in Kotlin builder style. Each item function creates an item view with
 * this layout's context, runs the caller's configuration block on it, appends it as the next child
 * and returns it, so items appear in the order they are called. checkAllFilled then walks the
 * direct children and asks each FormFillable child whether it is filled. Children that are not
 * FormFillable, such as the check and title items, are ignored.
 */
package com.dravoro.widget.form

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import com.dravoro.widget.form.item.DravoRoFormCheckableItemView
import com.dravoro.widget.form.item.DravoRoFormInputItemView
import com.dravoro.widget.form.item.DravoRoFormSelectableItemView
import com.dravoro.widget.form.item.DravoRoFormTitleItemView

open class DravoRoFormLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        // Vertical orientation makes each added item stack below the previous one.
        orientation = VERTICAL
    }

    /**
     * add check item
     */
    fun checkItem(init: DravoRoFormCheckableItemView.() -> Unit): DravoRoFormCheckableItemView {
        val checkItem = DravoRoFormCheckableItemView(context)
        // The block runs before addView, so all settings are applied before the item is attached;
        // the other item functions keep the same order.
        checkItem.init()
        addView(checkItem)
        return checkItem
    }

    /**
     * add input item
     */
    fun inputItem(init: DravoRoFormInputItemView.() -> Unit): DravoRoFormInputItemView {
        val inputItem = DravoRoFormInputItemView(context)
        inputItem.init()
        addView(inputItem)
        return inputItem
    }

    /**
     * add select item
     */
    fun selectItem(init: DravoRoFormSelectableItemView.() -> Unit): DravoRoFormSelectableItemView {
        val selectItem = DravoRoFormSelectableItemView(context)
        selectItem.init()
        addView(selectItem)
        return selectItem
    }

    /**
     * add title item
     */
    fun titleItem(init: DravoRoFormTitleItemView.() -> Unit): DravoRoFormTitleItemView {
        val titleItem = DravoRoFormTitleItemView(context)
        titleItem.init()
        addView(titleItem)
        return titleItem
    }

    open fun checkAllFilled():Boolean{
        var allClear = true
        for (child in children){
            // The loop does not stop at the first failure, so every required item shows its error
            // in one pass; for example, two empty required inputs both show errors and the result
            // is false.
            if (child is FormFillable && !child.checkFilled()){
                allClear = false
            }
        }
        return allClear
    }
}
