/*
 * Creates the TextView from the ui textview package with the given attributes, then overwrites
 * text and hint with getStyleString results for attributes that reference resources. Since the
 * constructor has already consumed attrs, literal and theme-based values stay as it applied them.
 * Bare and android-prefixed attribute names are both recognised.
 */
package com.dravoro.string_i18n.manager.resource.transformer.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.dravoro.string_i18n.manager.resource.getStyleString
import com.dravoro.string_i18n.manager.resource.transformer.IViewAttributeTransformer

class KUiTextViewTransformer : IViewAttributeTransformer {

    private val ATTRIBUTE_TEXT = "text"
    private val ATTRIBUTE_ANDROID_TEXT = "android:text"

    private val ATTRIBUTE_HINT = "hint"
    private val ATTRIBUTE_ANDROID_HINT = "android:hint"

    /**
     * Returns the fully qualified name of the same class that transform instantiates.
     */
    override fun getTransformedViewName(): String {
        return "com.dravoro.ui.textview.TextView"
    }

    override fun transform(context: Context, attrs: AttributeSet): View? {
        var view: TextView = com.dravoro.ui.textview.TextView(context, attrs)
        val attributeCount = attrs.attributeCount
        for (i in 0 until attributeCount) {
            val attributeName = attrs.getAttributeName(i)
            if (attributeName == ATTRIBUTE_ANDROID_TEXT || attributeName == ATTRIBUTE_TEXT) { //如果是支持setText的控件
                val attributeValue = attrs.getAttributeValue(i)
                val resourceId = attrs.getAttributeResourceValue(i, 0)
                // Both conditions are needed: an @ prefix alone does not guarantee a resource id,
                // and the id lookup returns the 0 default for non-references such as "Hello".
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
        // Always a new view, never null.
        return view
    }
}
