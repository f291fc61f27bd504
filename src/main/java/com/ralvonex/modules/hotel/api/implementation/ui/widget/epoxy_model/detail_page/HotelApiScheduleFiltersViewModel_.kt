package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R

/**
 * The model of the @ModelView [HotelApiScheduleFiltersView] (the detail page's date / guests / room-label bar), as Epoxy's
 * processor makes it: the view built in code at full width, the props set in bind and then its @AfterPropsSet; getters for
 * the sticky copy of the bar, which the page's behaviour fills from this model. Equality over the props (callback excluded).
 */
class HotelApiScheduleFiltersViewModel_ : EpoxyModel<HotelApiScheduleFiltersView>() {

    private var date: HotelApiScheduleFiltersView.DateRange? = null
    private var peopleAndRoom: HotelApiScheduleFiltersView.PeopleAndRoom? = null
    private var selectTab: String? = null
    private var labelList: List<HotelApiScheduleFiltersView.Label>? = null
    private var checkedLabels: List<HotelApiScheduleFiltersView.Label>? = null
    private var callback: HotelApiScheduleFiltersView.FilterCallback? = null

    fun date(date: HotelApiScheduleFiltersView.DateRange?): HotelApiScheduleFiltersViewModel_ = apply { onMutation(); this.date = date }
    fun date(): HotelApiScheduleFiltersView.DateRange? = date

    fun peopleAndRoom(peopleAndRoom: HotelApiScheduleFiltersView.PeopleAndRoom?): HotelApiScheduleFiltersViewModel_ =
            apply { onMutation(); this.peopleAndRoom = peopleAndRoom }
    fun peopleAndRoom(): HotelApiScheduleFiltersView.PeopleAndRoom? = peopleAndRoom

    fun selectTab(selectTab: String?): HotelApiScheduleFiltersViewModel_ = apply { onMutation(); this.selectTab = selectTab }
    fun selectTab(): String? = selectTab

    fun labelList(labelList: List<HotelApiScheduleFiltersView.Label>?): HotelApiScheduleFiltersViewModel_ = apply { onMutation(); this.labelList = labelList }
    fun labelList(): List<HotelApiScheduleFiltersView.Label>? = labelList

    fun checkedLabels(checkedLabels: List<HotelApiScheduleFiltersView.Label>?): HotelApiScheduleFiltersViewModel_ =
            apply { onMutation(); this.checkedLabels = checkedLabels }
    fun checkedLabels(): List<HotelApiScheduleFiltersView.Label>? = checkedLabels

    fun callback(callback: HotelApiScheduleFiltersView.FilterCallback?): HotelApiScheduleFiltersViewModel_ = apply { onMutation(); this.callback = callback }
    fun callback(): HotelApiScheduleFiltersView.FilterCallback? = callback

    override fun id(id: CharSequence?): HotelApiScheduleFiltersViewModel_ = apply { super.id(id) }

    /** Never inflated: [buildView] makes the view. */
    override fun getDefaultLayout(): Int = R.layout.view_hotel_api_schedule_filters

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): HotelApiScheduleFiltersView = HotelApiScheduleFiltersView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: HotelApiScheduleFiltersView) {
        super.bind(view)
        // the callback first: the tab setter wires the tab clicks to it
        view.callback = callback
        view.date = date
        view.peopleAndRoom = peopleAndRoom
        view.selectTab = selectTab
        view.labelList = labelList
        view.checkedLabels = checkedLabels
        view.updateLabelList()
    }

    override fun unbind(view: HotelApiScheduleFiltersView) {
        super.unbind(view)
        view.callback = null
    }

    override fun equals(other: Any?): Boolean = other is HotelApiScheduleFiltersViewModel_ && super.equals(other) &&
            date == other.date && peopleAndRoom == other.peopleAndRoom && selectTab == other.selectTab &&
            labelList == other.labelList && checkedLabels == other.checkedLabels

    override fun hashCode(): Int = 31 * super.hashCode() + listOf(date, peopleAndRoom, selectTab, labelList, checkedLabels).hashCode()
}
