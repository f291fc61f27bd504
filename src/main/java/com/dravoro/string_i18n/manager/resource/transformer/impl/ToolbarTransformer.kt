/*
 * Builds an AppCompat Toolbar from layout attributes and replaces its title with a getStyleString
 * result when the title attribute references a resource. The constructor applies all attributes
 * first; this pass only overwrites the title, and accepts both the bare and app-prefixed names.
 */
package com.dravoro.string_i18n.manager.resource.transformer.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.dravoro.string_i18n.manager.resource.getStyleString
import com.dravoro.string_i18n.manager.resource.transformer.IViewAttributeTransformer

class ToolbarTransformer : IViewAttributeTransformer {

    private val ATTRIBUTE_TITLE = "title"
    private val ATTRIBUTE_APP_TITLE = "app:title"

    override fun getTransformedViewName(): String {
        return "androidx.appcompat.widget.Toolbar"
    }

    override fun transform(context: Context, attrs: AttributeSet): View? {
        var toolbar = androidx.appcompat.widget.Toolbar(context, attrs)
        val attributeCount = attrs.attributeCount
        for (i in 0 until attributeCount) {
            val attributeName = attrs.getAttributeName(i)
            if (attributeName == ATTRIBUTE_APP_TITLE || attributeName == ATTRIBUTE_TITLE) {
                val attributeValue = attrs.getAttributeValue(i)
                val resourceId = attrs.getAttributeResourceValue(i, 0)
                // Requires an @-prefixed value and a non-zero id, so a literal title such as
                // "Home" keeps the constructor's value.
                if (attributeValue != null && attributeValue.startsWith("@")
                    && resourceId != 0
                ) {
                    toolbar.title = getStyleString(
                        context,
                        resourceId
                    )
                }
            }
        }
        return toolbar
    }
}
