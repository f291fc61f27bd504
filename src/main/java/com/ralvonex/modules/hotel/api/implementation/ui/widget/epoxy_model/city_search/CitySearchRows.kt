package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.city_search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dravoro.R
import com.dravoro.hotel_external.bean.SearchAssociateInfo
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/*
 * Row and section helpers shared by the destination search models: a city row is the search page's
 * item_search_city (icon, name, second line); a section is model_hotel_api_search_city_section
 * (title, optional clear icon, a wrapping box of rows or tags).
 */

/** Fills a city row; the icon is the server's icon when it sends one, else the location pin. */
internal fun bindCityRow(row: View, name: String?, subTitle: String?, iconUrl: String? = null) {
    row.findViewById<TextView>(R.id.item_search_city_tv_city_name).text = name.orEmpty()
    row.findViewById<TextView>(R.id.item_search_city_tv_country_name).apply {
        text = subTitle.orEmpty()
        visibility = if (subTitle.isNullOrBlank()) View.GONE else View.VISIBLE
    }
    val icon = row.findViewById<ImageView>(R.id.logoIv)
    if (iconUrl.isNullOrBlank()) {
        icon.setImageResource(R.drawable.icon_hotel_location)
    } else {
        Glide.with(icon).load(iconUrl).into(icon)
    }
}

/** Name and second line of a destination as the search shows it (V2 entries: title / subtitle). */
internal fun SearchAssociateInfo.rowName(): String? = getHistroyTitle() ?: name

internal fun SearchAssociateInfo.rowSubTitle(): String? = getHistroySubTitle()

/** Binds the section frame and returns its (emptied) box for the rows or tags. */
internal fun bindSection(section: View, title: String, onClear: View.OnClickListener?): FlexboxLayout {
    section.findViewById<TextView>(R.id.title_tv).text = title
    section.findViewById<ImageView>(R.id.iv_delete).apply {
        visibility = if (onClear == null) View.GONE else View.VISIBLE
        setOnClickListener(onClear)
    }
    return section.findViewById<FlexboxLayout>(R.id.flex_box_layout).apply {
        flexWrap = FlexWrap.WRAP
        removeAllViews()
    }
}

/** Adds one city row to a section's box; a tap hands [onClick] the row's item. */
internal fun FlexboxLayout.addCityRow(name: String?, subTitle: String?, onClick: () -> Unit) {
    val row = LayoutInflater.from(context).inflate(R.layout.item_search_city, this, false)
    bindCityRow(row, name, subTitle)
    row.setOnClickListener { onClick() }
    addView(row)
}

/** Adds one tag (a destination name) to a section's box. */
internal fun FlexboxLayout.addTag(name: String?, onClick: () -> Unit) {
    val tag = LayoutInflater.from(context).inflate(R.layout.item_hotel_api_search_city_tag, this, false)
    tag.findViewById<TextView>(R.id.tv_name).text = name.orEmpty()
    tag.setOnClickListener { onClick() }
    addView(tag)
}

/** "check-in - check-out" from yyyy-MM-dd dates, in the app's booking date format; unreadable dates stay as given. */
internal fun stayDates(context: Context, checkIn: String?, checkOut: String?): String {
    val from = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val to = SimpleDateFormat(context.getString(R.string.activity_info_book_time_format), Locale.US)
    fun format(date: String?): String = try {
        date?.let { from.parse(it) }?.let { to.format(it) } ?: date.orEmpty()
    } catch (e: ParseException) {
        date.orEmpty()
    }
    return format(checkIn) + " - " + format(checkOut)
}
