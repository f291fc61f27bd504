/*
 * Epoxy row with no props that shows the shadow drawable as its background across the full width,
 * so every instance looks the same.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.ttd2

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.epoxy.ModelView
import com.ralvonex.R

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SelectedPackageDetailShadow(context: Context) : AppCompatImageView(context) {
    init {
        setBackgroundResource(R.drawable.view_selected_package_detail_shadow)
    }
}
