package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.ralvonex.R

/**
 * The live room's chat input: a text field with a send button, opened over the keyboard. The text
 * a failed send left behind comes back as [initialText]. Sending (button or the keyboard's send
 * key) hands the text to the listener; the page clears it with [clearInputText] once the room took it.
 */
class InputDialog(context: Context, themeResId: Int, private val initialText: String) : Dialog(context, themeResId) {

    private var onTextSend: ((msg: String, fromSendButton: Boolean) -> Unit)? = null
    private lateinit var inputEt: EditText

    fun setOnTextSendListener(listener: (msg: String, fromSendButton: Boolean) -> Unit) {
        onTextSend = listener
    }

    fun clearInputText() {
        if (::inputEt.isInitialized) inputEt.setText("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_live_streaming_input)
        inputEt = findViewById(R.id.et_input)
        inputEt.setText(initialText)
        inputEt.setSelection(inputEt.text.length)
        findViewById<TextView>(R.id.btn_send).setOnClickListener {
            onTextSend?.invoke(inputEt.text.toString(), true)
        }
        inputEt.setOnEditorActionListener { _, actionId, event ->
            val send = actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            if (send) onTextSend?.invoke(inputEt.text.toString(), false)
            send
        }
        inputEt.requestFocus()
    }
}
