/*
 * Constructs a KTextView from the layout's attributes and then swaps in strings from
 * getStyleString for text and hint entries that reference resources. The constructor already
 * applies all attributes, so this pass only overwrites; non-resource values such as a literal text
 * stay as set. Both the bare and android-prefixed attribute names are accepted.
 */
package com.dravoro.string_i18n.manager.resource.transformer.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.dravoro.base_library.views.KTextView
import com.dravoro.string_i18n.manager.resource.getStyleString
import com.dravoro.string_i18n.manager.resource.transformer.IViewAttributeTransformer

class KTextViewTransformer : IViewAttributeTransformer {

    private val ATTRIBUTE_TEXT = "text"
    private val ATTRIBUTE_ANDROID_TEXT = "android:text"

    private val ATTRIBUTE_HINT = "hint"
    private val ATTRIBUTE_ANDROID_HINT = "android:hint"

    override fun getTransformedViewName(): String {
        return "com.dravoro.base_library.views.KTextView"
    }

    /**
     * Attributes are scanned from index 0 to attributeCount - 1; an empty set leaves the view
     * exactly as its constructor built it.
     */
    override fun transform(context: Context, attrs: AttributeSet): View? {
        var view: TextView = KTextView(context, attrs)
        val attributeCount = attrs.attributeCount
        for (i in 0 until attributeCount) {
            val attributeName = attrs.getAttributeName(i)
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
                // 0 is the default returned when the hint is not a resource reference, and that
                // default blocks the override, e.g. hint="Name" is kept.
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
        return view
    }
}
