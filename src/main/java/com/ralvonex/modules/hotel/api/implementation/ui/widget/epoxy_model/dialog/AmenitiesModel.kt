/*
 * Three code-built models for the info sheet: the amenities grid, a facility group header and a
 * description picture. Each one stores its state in private fields through chained setters that
 * return the model. Each builds its view once in createView and fills it in bind, and props
 * returns exactly the fields that bind reads.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.dravoro.hotel_external.bean.HotelFacility
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.CodeBuiltModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.dp
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.iconTextLine
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.rowBox
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.rowText

/** The first facility group of the info sheet (the popular amenities): its name, then its facilities two to a line. */
open class AmenitiesModel : CodeBuiltModel<AmenitiesModel>() {

    private var title: String = ""
    private var facilityList: List<HotelFacility> = emptyList()

    fun title(title: String): AmenitiesModel = apply { this.title = title }

    fun facilityList(facilityList: List<HotelFacility>): AmenitiesModel = apply { this.facilityList = facilityList }

    /**
     * bind casts this view to LinearLayout, so rowBox must keep returning one or every bind
     * throws.
     */
    override fun createView(context: Context): View = context.rowBox(8f)

    override fun bind(view: View) {
        super.bind(view)
        val context = view.context
        val box = view as LinearLayout
        // The view is refilled from scratch on each bind, so a reused view would otherwise keep
        // the previous list's rows.
        box.removeAllViews()
        // A blank title adds no title row; the facility lines then start at the top.
        if (title.isNotBlank()) box.addView(context.rowText(16f, bold = true).apply { text = title; setPadding(0, 0, 0, context.dp(4f)) })
        // Facilities are split into lines of two, so five facilities give lines of 2, 2 and 1.
        facilityList.chunked(2).forEach { pair ->
            box.addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                // Each cell is 0 wide with weight 1, so the two cells of a line share its width
                // equally; a facility whose stress is STRESS_LINE is struck through.
                pair.forEach { facility ->
                    addView(context.iconTextLine(facility.iconUrl, facility.name, strike = facility.stress == HotelFacility.STRESS_LINE),
                            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                }
                // A lone last facility gets an empty weight-1 spacer, so it keeps half the width
                // instead of stretching across the whole line.
                if (pair.size == 1) addView(View(context), LinearLayout.LayoutParams(0, 0, 1f))
            })
        }
    }

    override fun props(): List<Any?> = listOf(title, facilityList)
}

/** The model as the info sheet builds it. */
class AmenitiesModel_ : AmenitiesModel()

/** The name of one further facility group of the info sheet; the first one shown ([header]) has no space above it. */
open class FacilityHeaderModel : CodeBuiltModel<FacilityHeaderModel>() {

    private var title: String = ""
    private var header: Boolean = false

    fun title(title: String): FacilityHeaderModel = apply { this.title = title }

    fun header(header: Boolean): FacilityHeaderModel = apply { this.header = header }

    override fun createView(context: Context): View = context.rowText(16f, bold = true)

    override fun bind(view: View) {
        super.bind(view)
        val context = view.context
        (view as android.widget.TextView).text = title
        // Sides get 16 dp and the bottom 4 dp; the top gets 0 dp for the header group and 16 dp
        // for every other group.
        view.setPadding(context.dp(16f), context.dp(if (header) 0f else 16f), context.dp(16f), context.dp(4f))
    }

    override fun props(): List<Any?> = listOf(title, header)
}

/** The model as the info sheet builds it. */
class FacilityHeaderModel_ : FacilityHeaderModel()

/** The description picture of the info sheet. */
open class PicModel : CodeBuiltModel<PicModel>() {

    private var url: String = ""

    fun url(url: String): PicModel = apply { this.url = url }

    /**
     * The picture is cropped to fill, with 16 dp at the sides and 8 dp above and below.
     */
    override fun createView(context: Context): View = android.widget.ImageView(context).apply {
        scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        adjustViewBounds = true
        setPadding(context.dp(16f), context.dp(8f), context.dp(16f), context.dp(8f))
    }

    override fun bind(view: View) {
        super.bind(view)
        // The picture is loaded again on every bind into the same ImageView built by createView.
        com.bumptech.glide.Glide.with(view).load(url).into(view as android.widget.ImageView)
    }

    override fun props(): List<Any?> = listOf(url)
}

/** The model as the info sheet builds it. */
class PicModel_ : PicModel()
