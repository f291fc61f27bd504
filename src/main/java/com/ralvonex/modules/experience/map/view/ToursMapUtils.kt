/*
 * Map view helpers for pixel-to-dp conversion, parsing "lat,lng" strings, and laying out card
 * tags. Tag layout is posted so that the container has a width. Tags are then measured one by one
 * and packed greedily into at most two lines.
 */
package com.ralvonex.modules.experience.map.view

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.google.android.flexbox.FlexboxLayout
import com.dravoro.cs_mapkit.bean.Latlng
import com.ralvonex.databinding.ToursMapCardTagBinding
import com.ralvonex.modules.experience.map.model.bean.v2.ToursMapInfo

/**
 * Divides pixels by the screen density, e.g. 300 px at density 3.0 gives 100.0.
 */
fun Int.toDp() = this / Resources.getSystem().displayMetrics.density

// Fills at most two lines of tags; if the second line overflows, an ellipsis tag is appended.
fun addTagsWithOverflow(
    flexboxLayout: FlexboxLayout,
    context: Context,
    tags: List<ToursMapInfo.PoiCardInfo.IconText>
) {
    flexboxLayout.removeAllViews()
    val inflater = LayoutInflater.from(context)
    // Needs a laid-out container; populateTagsWithOverflow posts the call so that this width is
    // set.
    val containerWidth = flexboxLayout.getWidth()
    var line = 1
    var index = 0
    var usedWidth = 0
    while (index < tags.size && line <= 2) {
        val binding = ToursMapCardTagBinding.inflate(inflater, flexboxLayout, false)
        val root = binding.root
        val tagIcon = binding.tagIcon
        val tagText = binding.tagText
        tagIcon.load(tags[index].icon)
        tagText.text = tags[index].text
        // Unspecified specs measure the tag at its natural width.
        root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val tagWidth = root.measuredWidth
        if (usedWidth + tagWidth <= containerWidth) {
            flexboxLayout.addView(root)
            index++
            usedWidth += tagWidth
        } else {
            if (line == 2) {
                val ellipsisBinding =
                    ToursMapCardTagBinding.inflate(inflater, flexboxLayout, false)
                ellipsisBinding.tagIcon.visibility = View.GONE
                ellipsisBinding.tagText.setText("...")
                ellipsisBinding.tagText.maxWidth = containerWidth - usedWidth
                ellipsisBinding.tagText.ellipsize = TextUtils.TruncateAt.END
                flexboxLayout.addView(ellipsisBinding.root)
                return
            } else {
                // retry the same tag on the next line
                line++
                usedWidth = 0
            }
        }
    }
}

fun populateTagsWithOverflow(
    context: Context,
    container: FlexboxLayout,
    tags: List<ToursMapInfo.PoiCardInfo.IconText>
) {
    container.post {
        addTagsWithOverflow(
            container,
            context,
            tags
        )
    }
}

fun String.parseLatlng(): Latlng {
    val parts = split(",")
    // Any count other than two comma-separated parts gives (0.0, 0.0), and an unparsable part
    // becomes 0.0, so "1.5,abc" gives (1.5, 0.0).
    return if (parts.size == 2) {
        Latlng(
            parts[0].toDoubleOrNull() ?: 0.0,
            parts[1].toDoubleOrNull() ?: 0.0
        )
    } else {
        Latlng(0.0, 0.0)
    }
}
