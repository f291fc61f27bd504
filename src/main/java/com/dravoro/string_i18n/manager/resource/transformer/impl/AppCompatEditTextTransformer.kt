/*
 * Creates an AppCompatEditText from layout attributes, then scans those attributes and, where text
 * or hint is given as a resource reference, sets it again from Context.getString. The view's
 * constructor applies every attribute first, so the loop only overwrites text and hint and leaves
 * all other styling as inflation set it. getTransformedViewName returns the fully qualified class
 * name of the view this transformer creates.
 */
package com.dravoro.string_i18n.manager.resource.transformer.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import com.dravoro.string_i18n.manager.resource.transformer.IViewAttributeTransformer

/**
 * @describe：AppCompatEditText, text and hint resources are read with Context.getString
 */
class AppCompatEditTextTransformer : IViewAttributeTransformer {

    companion object {
        /**
         * Both the bare name and the "android:"-prefixed name are listed, so either spelling
         * reported by the AttributeSet is handled.
         */
        private const val ATTRIBUTE_TEXT = "text"
        private const val ATTRIBUTE_ANDROID_TEXT = "android:text"

        private const val ATTRIBUTE_HINT = "hint"
        private const val ATTRIBUTE_ANDROID_HINT = "android:hint"

    }

    override fun getTransformedViewName(): String {
        return "androidx.appcompat.widget.AppCompatEditText"
    }

    override fun transform(context: Context, attrs: AttributeSet): View? {
        val view = AppCompatEditText(context, attrs)
        val count = attrs.attributeCount
        // The loop has no early exit, so if a name appears twice, the later match wins.
        for (i in 0 until count) {
            val attrName = attrs.getAttributeName(i)
            when (attrName) {
                ATTRIBUTE_TEXT,
                ATTRIBUTE_ANDROID_TEXT -> {
                    val value = attrs.getAttributeValue(i)
                    // The default 0 comes back when the attribute holds no resource id, and the
                    // check below rejects it.
                    val id = attrs.getAttributeResourceValue(i, 0)
                    // only resource references ("@...") are resolved again
                    if (value != null && value.startsWith("@") && id != 0) {
                        // Example: android:text="@string/title" passes all three checks and is
                        // read again; a literal "Hello" fails the "@" test and keeps the
                        // constructor's value.
                        view.setText(context.getString(id))
                    }
                }
                ATTRIBUTE_HINT,
                ATTRIBUTE_ANDROID_HINT -> {
                    val value = attrs.getAttributeValue(i)
                    val id = attrs.getAttributeResourceValue(i, 0)
                    if (value != null && value.startsWith("@") && id != 0) {
                        view.hint = context.getString(id)
                    }
                }
            }

        }
        // A view is returned even when no attribute matched.
        return view
    }
}
