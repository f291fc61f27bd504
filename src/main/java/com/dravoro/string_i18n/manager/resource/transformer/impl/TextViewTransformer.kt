/*
 * Creates a plain TextView for the TextView tag and overwrites its text and hint with
 * getStyleString results for attributes that reference resources. All attrs reach the constructor
 * first, so the loop acts only as an override pass on those two properties and leaves literal
 * values as the constructor set them.
 */
package com.dravoro.string_i18n.manager.resource.transformer.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.dravoro.string_i18n.manager.resource.getStyleString
import com.dravoro.string_i18n.manager.resource.transformer.IViewAttributeTransformer

class TextViewTransformer : IViewAttributeTransformer {

    private val ATTRIBUTE_TEXT = "text"
    private val ATTRIBUTE_ANDROID_TEXT = "android:text"

    private val ATTRIBUTE_HINT = "hint"
    private val ATTRIBUTE_ANDROID_HINT = "android:hint"

    override fun getTransformedViewName(): String {
        return "TextView"
    }

    override fun transform(context: Context, attrs: AttributeSet): View? {
        // A framework TextView rather than an AppCompat variant is built, unlike the EditText
        // mapping.
        var view: TextView = TextView(context, attrs)
        val attributeCount = attrs.attributeCount
        for (i in 0 until attributeCount) {
            val attributeName = attrs.getAttributeName(i)
            if (attributeName == ATTRIBUTE_ANDROID_TEXT || attributeName == ATTRIBUTE_TEXT) { //如果是支持setText的控件
                val attributeValue = attrs.getAttributeValue(i)
                val resourceId = attrs.getAttributeResourceValue(i, 0)
                // Id 0 is the default for non-reference values, so text="Title" fails this test
                // while @string/title with a resolved id passes.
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
        // Returned even when no attribute matched.
        return view
    }
}
