/*
 * Instantiates a MaterialEditText from layout attributes and re-sets its text and hint from
 * getStyleString wherever the attribute is a resource reference. The view gets the full attrs in
 * its constructor first, so every other attribute and any literal text or hint is applied there
 * and left alone by the loop that follows.
 */
package com.dravoro.string_i18n.manager.resource.transformer.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.dravoro.string_i18n.manager.resource.getStyleString
import com.dravoro.string_i18n.manager.resource.transformer.IViewAttributeTransformer

class MaterialEditTextTransformer: IViewAttributeTransformer {

    private val ATTRIBUTE_TEXT = "text"
    private val ATTRIBUTE_ANDROID_TEXT = "android:text"

    private val ATTRIBUTE_HINT = "hint"
    private val ATTRIBUTE_ANDROID_HINT = "android:hint"

    override fun getTransformedViewName(): String {
        return "com.rengwuxian.materialedittext.MaterialEditText"
    }

    /**
     * If the same logical attribute appears under both names, each resolved one is assigned in
     * index order and the last one stays.
     */
    override fun transform(context: Context, attrs: AttributeSet): View? {
        var view: TextView = com.rengwuxian.materialedittext.MaterialEditText(context, attrs)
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
                val resourceId = attrs.getAttributeResourceValue(i, 0)
                // A hint given as plain text fails the @ check and keeps its constructor value; a
                // reference with id 0 is skipped as well.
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
