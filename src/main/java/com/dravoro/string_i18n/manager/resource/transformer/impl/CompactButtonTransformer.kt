/*
 * Produces an AppCompatButton for its fully qualified class name and applies text and hint again
 * when they are given as resource references, reading them with the getStyleString extension on
 * Context. After the constructor has used the AttributeSet, each attribute is checked in index
 * order. Names that match no branch fall through the when with no action.
 */
package com.dravoro.string_i18n.manager.resource.transformer.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.dravoro.string_i18n.manager.resource.getStyleString
import com.dravoro.string_i18n.manager.resource.transformer.IViewAttributeTransformer

/**
 * @describe：AppCompatButton
 */
class CompactButtonTransformer : IViewAttributeTransformer {

    companion object {
        private const val ATTRIBUTE_TEXT = "text"
        private const val ATTRIBUTE_ANDROID_TEXT = "android:text"

        private const val ATTRIBUTE_HINT = "hint"
        private const val ATTRIBUTE_ANDROID_HINT = "android:hint"

    }

    override fun getTransformedViewName(): String {
        return "androidx.appcompat.widget.AppCompatButton"
    }

    override fun transform(context: Context, attrs: AttributeSet): View? {
        val view = AppCompatButton(context, attrs)
        val count = attrs.attributeCount
        for (i in 0 until count) {
            // Names must match exactly, so any other spelling or namespace prefix is ignored.
            when (attrs.getAttributeName(i)) {
                ATTRIBUTE_TEXT,
                ATTRIBUTE_ANDROID_TEXT -> {
                    val attrValue = attrs.getAttributeValue(i)
                    // This reads 0 when no resource id is present; together with the "@" test,
                    // that limits rewriting to references.
                    val attrId = attrs.getAttributeResourceValue(i, 0)
                    // only resource references ("@...") are resolved again
                    if (attrValue != null && attrValue.startsWith("@") && attrId != 0) {
                        view.text = context.getStyleString(attrId)
                    }
                }
                ATTRIBUTE_HINT,
                ATTRIBUTE_ANDROID_HINT -> {

                    val attrValue = attrs.getAttributeValue(i)
                    val attrId = attrs.getAttributeResourceValue(i, 0)

                    if (attrValue != null && attrValue.startsWith("@") && attrId != 0) {
                        // The hint follows the same rule as the text, so a literal hint is left
                        // untouched.
                        view.hint = context.getStyleString(attrId)
                    }
                }
            }
        }
        return view
    }
}
