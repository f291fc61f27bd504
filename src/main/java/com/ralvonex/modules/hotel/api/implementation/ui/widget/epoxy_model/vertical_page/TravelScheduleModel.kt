/*
 * Fills the search box from the held schedule on each bind and connects every field to its
 * listener; the model only holds state, and the listeners do the work. With no schedule, the three
 * text fields reset to their hints and the business checkbox is left as it was. Each click lambda
 * reads its listener when tapped. Equality compares the schedule, background and module name, so
 * changing a listener alone makes Epoxy do no rebind.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_page

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.tracker.external.KTracker
import com.ralvonex.modules.hotel.white_label.view.widget.FilterIndicationTextView

/**
 * The search box of the hotel vertical page (model_hotel_vertical_travel_schedule, the same fields
 * as the hotel list page's search panel): destination, stay dates, rooms and guests, the
 * business-travel switch and the search button. It shows [travelSchedule] the way the list page
 * does (V2 destinations by override / title, older ones by destination / name; a field without a
 * value shows its hint) and hands each tap to its listener; the search button is tracked as
 * module [moduleName].
 */
class TravelScheduleModel : EpoxyModel<View>() {

    private var travelSchedule: Schedule? = null
    /**
     * Zero means no background was given, and bind then leaves the view's current background
     * untouched.
     */
    @DrawableRes
    private var background: Int = 0
    private var moduleName: String? = null
    private var searchListener: (() -> Unit)? = null
    private var destinationListener: (() -> Unit)? = null
    private var dateListener: (() -> Unit)? = null
    private var personRoomListener: (() -> Unit)? = null
    private var businessTravelListener: ((Boolean) -> Unit)? = null

    override fun id(key: CharSequence?): TravelScheduleModel = apply { super.id(key) }

    fun travelSchedule(travelSchedule: Schedule): TravelScheduleModel = apply { this.travelSchedule = travelSchedule }

    fun background(@DrawableRes background: Int): TravelScheduleModel = apply { this.background = background }

    fun moduleName(moduleName: String): TravelScheduleModel = apply { this.moduleName = moduleName }

    fun searchListener(searchListener: () -> Unit): TravelScheduleModel = apply { this.searchListener = searchListener }

    fun destinationListener(destinationListener: () -> Unit): TravelScheduleModel = apply { this.destinationListener = destinationListener }

    fun dateListener(dateListener: () -> Unit): TravelScheduleModel = apply { this.dateListener = dateListener }

    fun personRoomListener(personRoomListener: () -> Unit): TravelScheduleModel = apply { this.personRoomListener = personRoomListener }

    fun businessTravelListener(businessTravelListener: (Boolean) -> Unit): TravelScheduleModel =
        apply { this.businessTravelListener = businessTravelListener }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_vertical_travel_schedule

    override fun bind(view: View) {
        super.bind(view)
        val context = view.context
        // Zero is skipped because setBackgroundResource(0) removes the background.
        if (background != 0) {
            view.setBackgroundResource(background)
        }
        val destinationView = view.findViewById<FilterIndicationTextView>(R.id.destination)
        val dateView = view.findViewById<FilterIndicationTextView>(R.id.date)
        val personView = view.findViewById<FilterIndicationTextView>(R.id.person_and_rooms)
        val businessView = view.findViewById<CheckBox>(R.id.check)
        val searchView = view.findViewById<TextView>(R.id.search)

        val schedule = travelSchedule
        if (schedule == null) {
            destinationView.reset()
            dateView.reset()
            personView.reset()
        } else {
            val info = schedule.searchAssociateInfo
            // Only isV2 == true uses override and title; false or null uses destination and name.
            // For example, isV2 = null, destination = "" and name = "Bali" shows "Bali".
            val (first, second) = if (info.isV2 != true) info.destination to info.name else info.override to info.title
            // The first non-blank value of the pair wins, and when both are blank the field shows
            // its hint.
            when {
                !first.isNullOrBlank() -> destinationView.setContent(first)
                !second.isNullOrBlank() -> destinationView.setContent(second)
                else -> destinationView.reset()
            }

            val filter = schedule.filter
            // Both dates are required; if either one is blank the field shows its hint instead of
            // half a range.
            if (filter.checkInTime.isBlank() || filter.checkOutTime.isBlank()) {
                dateView.reset()
            } else {
                dateView.setContent(
                    CommonUtil.formatTimeYMD(filter.checkInTime, context) + " - " + CommonUtil.formatTimeYMD(filter.checkOutTime, context)
                )
            }

            // Example: adultNum 2, childNum 1 and roomNum 1 give "2 x adult  1 x child 1 x room",
            // using the localized words. When childNum is 0, the child part is dropped.
            val adult = "${filter.adultNum} x ${context.getString(R.string.hotel_white_label_filter_adult)}"
            val room = "${filter.roomNum} x ${context.getString(R.string.hotel_white_label_filter_room)}"
            personView.setContent(
                if (filter.childNum > 0) "$adult  ${filter.childNum} x ${context.getString(R.string.hotel_white_label_filter_child)} $room"
                else "$adult  $room"
            )
            // A null flag unchecks the box.
            businessView.isChecked = schedule.isBusinessTravel ?: false
        }

        destinationView.setOnClickListener { destinationListener?.invoke() }
        dateView.setOnClickListener { dateListener?.invoke() }
        personView.setOnClickListener { personRoomListener?.invoke() }
        // isChecked is read inside the click, after the CheckBox has toggled itself, so the
        // listener receives the new state.
        businessView.setOnClickListener { businessTravelListener?.invoke(businessView.isChecked) }
        searchView.setOnClickListener { searchListener?.invoke() }
        // The search button is registered for tracking only when a module name was set.
        moduleName?.let { KTracker.trackModule(searchView, it) }
    }

    override fun unbind(view: View) {
        super.unbind(view)
        // Clears the same five views that bind wires, so the recycled view keeps no lambdas that
        // refer to this model.
        for (id in intArrayOf(R.id.destination, R.id.date, R.id.person_and_rooms, R.id.check, R.id.search)) {
            view.findViewById<View>(id).setOnClickListener(null)
        }
    }

    // the listeners are left out, as Epoxy leaves out DoNotHash attributes
    override fun equals(other: Any?): Boolean = other is TravelScheduleModel && super.equals(other) &&
        travelSchedule == other.travelSchedule && background == other.background && moduleName == other.moduleName

    /**
     * Hashes exactly the attributes that equals compares, so equal models give equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (travelSchedule?.hashCode() ?: 0)
        result = 31 * result + background
        result = 31 * result + (moduleName?.hashCode() ?: 0)
        return result
    }
}
