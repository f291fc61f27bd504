/*
 * A LinearLayout exposed to Epoxy as a full-width, wrap-height view that inflates a fixed spacer
 * layout into itself; the package options list adds one between consecutive package groups.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelView
import com.ralvonex.R

@ModelView(
    autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT
)
class FnbActivityPackageItemSpaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        View.inflate(context, R.layout.model_fnb_activity_package_space_view, this)
    }

}
