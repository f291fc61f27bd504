/*
 * Transformer registered under a view name that builds a View from a context and inflation
 * attributes, or returns null.
 */
package com.dravoro.string_i18n.manager.resource.transformer

import android.content.Context
import android.util.AttributeSet
import android.view.View

interface IViewAttributeTransformer {

    fun getTransformedViewName(): String

    fun transform(context: Context, attrs: AttributeSet): View?
}
