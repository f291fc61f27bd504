/*
 * Creates a ContainsEmojiEditText from inflated layout attributes, then replaces its text and hint
 * with strings from getStyleString wherever those attributes point at a resource. The constructor
 * receives the same attrs, so every attribute is applied normally first and the loop only
 * overwrites text and hint afterwards. Attribute names are matched both bare and with the android
 * prefix.
 */
package com.dravoro.string_i18n.manager.resource.transformer.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.dravoro.string_i18n.manager.resource.getStyleString
import com.dravoro.string_i18n.manager.resource.transformer.IViewAttributeTransformer

class ContainsEmojiEditTextTransformer: IViewAttributeTransformer {

    private val ATTRIBUTE_TEXT = "text"
    private val ATTRIBUTE_ANDROID_TEXT = "android:text"

    private val ATTRIBUTE_HINT = "hint"
    private val ATTRIBUTE_ANDROID_HINT = "android:hint"

    override fun getTransformedViewName(): String {
        return "com.dravoro.base_library.views.ContainsEmojiEditText"
    }

    /**
     * Walks every attribute in index order; if both a text and an android:text entry resolve, the
     * later index wins.
     */
    override fun transform(context: Context, attrs: AttributeSet): View? {
        var view: TextView = com.dravoro.base_library.views.ContainsEmojiEditText(context, attrs)
        val attributeCount = attrs.attributeCount
        for (i in 0 until attributeCount) {
            val attributeName = attrs.getAttributeName(i)
            if (attributeName == ATTRIBUTE_ANDROID_TEXT || attributeName == ATTRIBUTE_TEXT) { //如果是支持setText的控件
                val attributeValue = attrs.getAttributeValue(i)
                // Falls back to 0 when the attribute is not a resource reference, and 0 means no
                // override, so text="Hi" keeps the constructor's value.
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
