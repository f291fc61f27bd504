/*
 * Fixed Epoxy text row showing a bold green heading from a string resource; it declares no props,
 * so every instance looks the same.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.ttd2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.ModelView
import com.dravoro.base_platform.util.dp
import com.ralvonex.R

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SelectedPackageDetailTitle(context: Context) : AppCompatTextView(context) {
    init {
        // A bare float given to textSize is read in sp, so the text scales with the user's font
        // size setting.
        textSize = 14f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(Color.parseColor("#16aa77"))
        setText(R.string.selected_package_detail_below_text)
        setPadding(16.dp, 8.dp, 16.dp, 13.dp)
    }
}
