package com.dravoro.string_i18n.manager.resource.transformer.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dravoro.string_i18n.manager.resource.transformer.IViewAttributeTransformer
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Inflates the Material BottomNavigationView with the (string-wrapped) inflating context, so the
 * titles its app:menu loads come from the remote string bundle.
 */
class BottomNavigationViewTransformer : IViewAttributeTransformer {

    override fun getTransformedViewName(): String {
        return "com.google.android.material.bottomnavigation.BottomNavigationView"
    }

    override fun transform(context: Context, attrs: AttributeSet): View? {
        return BottomNavigationView(context, attrs)
    }
}
