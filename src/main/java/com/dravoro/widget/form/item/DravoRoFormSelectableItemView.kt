/*
 * Mirrors the input item for a field that the caller fills by handling clicks. It has the same
 * label, hint, required and error behavior, but no input type, text listeners or getter for the
 * text. The caller reacts to onClicked, whose click and focus listeners clear any error first, and
 * writes the chosen value back with content. checkFilled then reports the field as unfilled and
 * shows the required message while the text is blank.
 */
package com.dravoro.widget.form.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dravoro.base_platform.util.DimenUtils
import com.dravoro.widget.R
import com.dravoro.widget.form.FormFillable

class DravoRoFormSelectableItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FormFillable {
    init {
        View.inflate(context, R.layout.cs_widget_dravoro_form_item_select, this)
        // Uses the same 16dp top padding as the input item and leaves the other sides unchanged.
        val padding = DimenUtils.getDp(16)
        setPadding(paddingLeft, padding, paddingRight, paddingBottom)
    }

    /**
     * Null keeps the field optional; a non-null message makes checkFilled require non-blank text.
     */
    private var requiredError:String? = null

    fun label(label: CharSequence) {
        setupFocusLabel()
        findViewById<TextView>(R.id.text_label).text = label
    }

    fun label(@StringRes label: Int) {
        setupFocusLabel()
        findViewById<TextView>(R.id.text_label).setText(label)
    }


    fun hint(@StringRes hint: Int) {
        // If label was called first, the floating hint is off, so the hint goes onto the edit text
        // itself.
        if (findViewById<TextInputLayout>(R.id.text_input_layout).isHintEnabled) {
            findViewById<TextInputLayout>(R.id.text_input_layout).hint = context.getString(hint)
        } else {
            findViewById<TextInputEditText>(R.id.text_input_edit_text).setHint(hint)
        }
    }

    fun hint(hint: CharSequence) {
        if (findViewById<TextInputLayout>(R.id.text_input_layout).isHintEnabled) {
            findViewById<TextInputLayout>(R.id.text_input_layout).hint = hint
        } else {
            findViewById<TextInputEditText>(R.id.text_input_edit_text).hint = hint
        }
    }

    fun onClicked(onClicked: () -> Unit) {
        findViewById<TextInputEditText>(R.id.text_input_edit_text).setOnClickListener {
            setError(null)
            onClicked()
        }
        // Overrides the focus listener from setupFocusLabel; call label before onClicked, or the
        // focus trigger is replaced and only clicks reach the callback.
        findViewById<TextInputEditText>(R.id.text_input_edit_text).setOnFocusChangeListener { v, hasFocus ->
            findViewById<TextView>(R.id.text_label).isSelected = hasFocus
            if (hasFocus) {
                setError(null)
                onClicked()
            }
        }
    }

    private fun setupFocusLabel(){
        findViewById<TextView>(R.id.text_label).visibility = View.VISIBLE
        findViewById<TextInputLayout>(R.id.text_input_layout).isHintEnabled = false
        findViewById<TextInputEditText>(R.id.text_input_edit_text).setOnFocusChangeListener { v, hasFocus ->
            findViewById<TextView>(R.id.text_label).isSelected = hasFocus
        }
    }

    fun content(content: String?) {
        // Unlike the input item, setting text here does not clear an error, because no text
        // watcher is attached.
        findViewById<TextInputEditText>(R.id.text_input_edit_text).setText(content)
    }

    fun required(errorText:String){
        requiredError = errorText
    }

    override fun checkFilled(): Boolean {
        if (requiredError == null) return true
        val fieldContent = findViewById<TextInputEditText>(R.id.text_input_edit_text).text
        // Whitespace-only text counts as blank, so the check fails and the required message is
        // shown.
        if (fieldContent == null || fieldContent.isBlank()){
            setError(requiredError)
            return false
        }
        return true
    }

    fun setError(errorText:String?){
        if (errorText != null){
            findViewById<TextInputLayout>(R.id.text_input_layout).error = errorText
        }else{
            // Null hides the error by disabling it on the layout.
            findViewById<TextInputLayout>(R.id.text_input_layout).isErrorEnabled = false
        }
    }
}
