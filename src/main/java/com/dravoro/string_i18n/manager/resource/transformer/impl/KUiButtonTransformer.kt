/*
 * Builds a Button from the imported ui button package and replaces its text and hint with
 * getStyleString results whenever the attribute holds a resource reference. Creation comes first
 * so the constructor applies all attributes; the loop then overwrites only text and hint, leaving
 * literal values untouched. Names are matched with and without the android prefix.
 */
package com.dravoro.string_i18n.manager.resource.transformer.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.dravoro.string_i18n.manager.resource.getStyleString
import com.dravoro.string_i18n.manager.resource.transformer.IViewAttributeTransformer
import com.dravoro.ui.button.Button

class KUiButtonTransformer : IViewAttributeTransformer {

    private val ATTRIBUTE_TEXT = "text"
    private val ATTRIBUTE_ANDROID_TEXT = "android:text"

    private val ATTRIBUTE_HINT = "hint"
    private val ATTRIBUTE_ANDROID_HINT = "android:hint"

    override fun getTransformedViewName(): String {
        return "com.dravoro.ui.button.Button"
    }

    override fun transform(context: Context, attrs: AttributeSet): View? {
        var view: TextView = Button(context, attrs)
        val attributeCount = attrs.attributeCount
        for (i in 0 until attributeCount) {
            val attributeName = attrs.getAttributeName(i)
            // Text and hint are checked in an else-if chain, so an attribute counts for one of
            // them at most; any other name is skipped.
            if (attributeName == ATTRIBUTE_ANDROID_TEXT || attributeName == ATTRIBUTE_TEXT) { //如果是支持setText的控件
                val attributeValue = attrs.getAttributeValue(i)
                val resourceId = attrs.getAttributeResourceValue(i, 0)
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
                // A reference like @string/x with a non-zero id passes; the value "Go" or id 0
                // does not.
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
        return view
    }
}
