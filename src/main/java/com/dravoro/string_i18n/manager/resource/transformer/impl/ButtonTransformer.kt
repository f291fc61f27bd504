/*
 * Builds an AppCompatButton for the plain view name "Button", then reads text and hint again
 * through the getStyleString extension on Context when they reference a resource. The constructor
 * applies all attributes first. The loop then visits each attribute by index and overwrites text
 * or hint only when the raw value starts with "@" and has a nonzero resource id.
 */
package com.dravoro.string_i18n.manager.resource.transformer.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.dravoro.string_i18n.manager.resource.getStyleString
import com.dravoro.string_i18n.manager.resource.transformer.IViewAttributeTransformer

/**
 * @describe：Button
 */
class ButtonTransformer : IViewAttributeTransformer {

    companion object {
        private const val ATTRIBUTE_TEXT = "text"
        private const val ATTRIBUTE_ANDROID_TEXT = "android:text"

        private const val ATTRIBUTE_HINT = "hint"
        private const val ATTRIBUTE_ANDROID_HINT = "android:hint"

    }

    override fun getTransformedViewName(): String {
        // The name is short, not fully qualified, but the view created is an AppCompatButton.
        return "Button"
    }

    override fun transform(context: Context, attrs: AttributeSet): View? {
        val view = AppCompatButton(context, attrs)
        val count = attrs.attributeCount
        for (i in 0 until count) {
            val attrName = attrs.getAttributeName(i)
            when (attrName) {
                ATTRIBUTE_TEXT,
                ATTRIBUTE_ANDROID_TEXT -> {
                    val attrValue = attrs.getAttributeValue(i)
                    // 0 is returned when the attribute holds no resource id, so it marks literal
                    // text.
                    val attrId = attrs.getAttributeResourceValue(i, 0)
                    // only resource references ("@...") are resolved again
                    if (attrValue != null && attrValue.startsWith("@") && attrId != 0) {
                        // Example: android:text="Save" fails the "@" check and keeps the value the
                        // constructor set.
                        view.text = context.getStyleString(attrId)
                    }
                }
                ATTRIBUTE_HINT,
                ATTRIBUTE_ANDROID_HINT -> {

                    val attrValue = attrs.getAttributeValue(i)
                    val attrId = attrs.getAttributeResourceValue(i, 0)

                    if (attrValue != null && attrValue.startsWith("@") && attrId != 0) {
                        view.hint = context.getStyleString(attrId)
                    }
                }
            }
        }
        return view
    }
}
