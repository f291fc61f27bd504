/*
 * Builds a VerticalTextView from its inflated XML attributes, then swaps a text attribute that
 * refers to a string resource for the string returned by getStyleString. getTransformedViewName
 * gives the fully qualified class name this transformer handles, and transform returns the
 * finished view.
 */
package com.dravoro.string_i18n.manager.resource.transformer.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dravoro.base_library.views.VerticalTextView
import com.dravoro.string_i18n.manager.resource.getStyleString
import com.dravoro.string_i18n.manager.resource.transformer.IViewAttributeTransformer

class VerticalTextViewTransformer : IViewAttributeTransformer{
    private val ATTRIBUTE_TEXT = "text"
    private val ATTRIBUTE_ANDROID_TEXT = "android:text"

    override fun getTransformedViewName() : String {
        return "com.dravoro.base_library.views.VerticalTextView"
    }

    override fun transform(context: Context, attrs : AttributeSet) : View? {
        var v: VerticalTextView? = null
        // The constructor applies all attributes first, so a literal text value stays as set and
        // only resource references are overwritten below.
        v = VerticalTextView(context, attrs)
        val attrCount: Int = attrs.getAttributeCount()
        for (i in 0 until attrCount) {
            val name: String = attrs.getAttributeName(i)
            // Both prefixed and unprefixed names are accepted; if both are present, the later
            // matching attribute sets the final text.
            if (name == ATTRIBUTE_ANDROID_TEXT || name == ATTRIBUTE_TEXT) {
                val text: String? = attrs.getAttributeValue(i)
                // The default of 0 comes back when the attribute is not a resource reference,
                // which the check below relies on.
                val number: Int = attrs.getAttributeResourceValue(i, 0)
                // only resource references ("@...") are resolved through the i18n strings
                if (text != null && text.startsWith("@") && number != 0) {
                    v.setText(getStyleString(context, number).toString())
                }
            }
        }
        return v
    }
}
