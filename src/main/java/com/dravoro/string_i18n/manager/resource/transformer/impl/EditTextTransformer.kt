/*
 * Inflates an AppCompatEditText for the EditText tag and rewrites its text and hint with strings
 * obtained from getStyleString for every resource-backed value. Because the view is built with the
 * same attrs, all attributes first take effect through the constructor and the loop afterwards
 * overwrites only text and hint.
 */
package com.dravoro.string_i18n.manager.resource.transformer.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.dravoro.string_i18n.manager.resource.getStyleString
import com.dravoro.string_i18n.manager.resource.transformer.IViewAttributeTransformer

class EditTextTransformer : IViewAttributeTransformer {

    private val ATTRIBUTE_TEXT = "text"
    private val ATTRIBUTE_ANDROID_TEXT = "android:text"

    private val ATTRIBUTE_HINT = "hint"
    private val ATTRIBUTE_ANDROID_HINT = "android:hint"

    /**
     * Reports the plain "EditText" name while transform builds an AppCompatEditText, so the
     * returned view is the AppCompat subclass.
     */
    override fun getTransformedViewName(): String {
        return "EditText"
    }

    override fun transform(context: Context, attrs: AttributeSet): View? {
        val view: TextView = AppCompatEditText(context, attrs)
        val attributeCount = attrs.attributeCount
        for (i in 0 until attributeCount) {
            val attributeName = attrs.getAttributeName(i)
            if (attributeName == ATTRIBUTE_ANDROID_TEXT || attributeName == ATTRIBUTE_TEXT) { //如果是支持setText的控件
                val attributeValue = attrs.getAttributeValue(i)
                val resourceId = attrs.getAttributeResourceValue(i, 0)
                // Requires both an @-prefixed value and a non-zero id; a literal hint or a
                // ?-prefixed theme reference fails and is left as the constructor set it.
                if (attributeValue != null && attributeValue.startsWith("@")
                    && resourceId != 0
                ) {
                    view.text = getStyleString(
                        context,
                        resourceId
                    )
                }
            } else if (attributeName == ATTRIBUTE_ANDROID_HINT || attributeName == ATTRIBUTE_HINT) {
                val attributeValue = attrs.getAttributeValue(i)
                val resourceId = attrs.getAttributeResourceValue(i, 0)
                if (attributeValue != null && attributeValue.startsWith("@")
                    && resourceId != 0
                ) {
                    view.hint = getStyleString(
                        context,
                        resourceId
                    )
                }
            }
        }
        // The view is always returned, never null.
        return view
    }
}
