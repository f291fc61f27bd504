/*
 * Wraps a Material text field with an optional separate label above it and an optional required
 * rule. A non-null requiredError makes the field required: checkFilled shows that message on the
 * TextInputLayout when the text is blank. Clicks, gaining focus and text edits clear the message
 * again through setError(null). Calling label switches from the floating hint to the separate
 * label and installs a focus listener, while onClicked installs its own focus listener, so
 * whichever is called last decides what happens on focus.
 */
package com.dravoro.widget.form.item

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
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

class DravoRoFormInputItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FormFillable {
    init {
        View.inflate(context, R.layout.cs_widget_dravoro_form_item_input, this)
        // Only the top padding is set to 16dp; the other sides keep the values already on the
        // view.
        val padding = DimenUtils.getDp(16)
        setPadding(paddingLeft, padding, paddingRight, paddingBottom)
    }

    /**
     * Null means the field is optional; required sets the message that checkFilled shows when the
     * field is blank.
     */
    private var requiredError:String? = null

    fun label(label: CharSequence) {
        // Runs first so the floating hint is already off; a later hint call then goes to the edit
        // text instead of the layout.
        setupFocusLabel()
        findViewById<TextView>(R.id.text_label).text = label
    }

    fun label(@StringRes label: Int) {
        setupFocusLabel()
        findViewById<TextView>(R.id.text_label).setText(label)
    }

    fun hint(@StringRes hint: Int) {
        // Where the hint lands depends on whether label was called earlier: with the floating hint
        // on, it is set on the TextInputLayout; otherwise it becomes the edit text's own hint.
        if (findViewById<TextInputLayout>(R.id.text_input_layout).isHintEnabled) {
            findViewById<TextInputLayout>(R.id.text_input_layout).hint = context.getString(hint)
        } else {
            findViewById<TextInputEditText>(R.id.text_input_edit_text)
                .setHint(hint)
        }
    }

    fun hint(hint: CharSequence) {
        if (findViewById<TextInputLayout>(R.id.text_input_layout).isHintEnabled) {
            findViewById<TextInputLayout>(R.id.text_input_layout).hint = hint
        } else {
            findViewById<TextInputEditText>(R.id.text_input_edit_text).hint =
                hint
        }
    }

    fun inputType(inputType: Int) {
        findViewById<TextInputEditText>(R.id.text_input_edit_text).inputType =
            inputType
    }

    fun onClicked(onClicked: () -> Unit) {
        findViewById<TextInputEditText>(R.id.text_input_edit_text).setOnClickListener {
            setError(null)
            onClicked()
        }
        // This replaces the focus listener set by setupFocusLabel, so it repeats the label
        // selection; if label is called after this, the focus trigger is lost and only clicks call
        // onClicked.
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
        // Turns off the floating hint because the separate label takes its place.
        findViewById<TextInputLayout>(R.id.text_input_layout).isHintEnabled = false
        findViewById<TextInputEditText>(R.id.text_input_edit_text).setOnFocusChangeListener { v, hasFocus ->
            findViewById<TextView>(R.id.text_label).isSelected = hasFocus
        }
    }

    fun onTextChanged(onTextChanged: (String) -> Unit) {
        findViewById<TextInputEditText>(R.id.text_input_edit_text)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // This also fires for text set in code, so content(...) clears a shown error
                    // and calls the callback too.
                    setError(null)
                    onTextChanged(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {}
            })
    }

    fun content(content: String?) {
        findViewById<TextInputEditText>(R.id.text_input_edit_text).setText(content)
    }

    fun required(errorText:String){
        requiredError = errorText
    }

    override fun checkFilled(): Boolean {
        if (requiredError == null) return true
        val fieldContent = findViewById<TextInputEditText>(R.id.text_input_edit_text).text
        // isBlank treats whitespace-only text as empty, so "   " fails the check just like an
        // empty field.
        if (fieldContent == null || fieldContent.isBlank()){
            setError(requiredError)
            return false
        }
        return true
    }

    fun content(): String {
        return findViewById<TextInputEditText>(R.id.text_input_edit_text).text.toString()
    }
    fun setError(errorText:String?){
        if (errorText != null){
            findViewById<TextInputLayout>(R.id.text_input_layout).error = errorText
        }else{
            // Turning the error off removes the message and its reserved space, rather than
            // setting an empty error.
            findViewById<TextInputLayout>(R.id.text_input_layout).isErrorEnabled = false
        }
    }
}
