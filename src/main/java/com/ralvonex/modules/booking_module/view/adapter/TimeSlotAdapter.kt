/*
 * Keeps its own filtered copy of the slots and the selected time, both replaced on each bindModels
 * call, and creates one TimeSlotWidget per row in code. Each bind hands the widget its slot, the
 * app currency symbol looked up during bindModels, whether the slot is selected, and the shared
 * listener.
 */
package com.ralvonex.modules.booking_module.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.ralvonex.modules.activity_detail.model.bean.PackagesSchedulesAndUnitsBean
import com.ralvonex.modules.booking_module.view.widget.timeslot.TimeSlotWidget

/**
 * List of the time slots of one date, one [TimeSlotWidget] per slot. The slot whose shown time
 * equals the current selection is marked selected.
 */
class TimeSlotAdapter : RecyclerView.Adapter<TimeSlotAdapter.ViewHolder>() {

    private val timeSlots = ArrayList<PackagesSchedulesAndUnitsBean.TimeSlot>()
    private var selectedTime: String? = null
    private var listener: TimeSlotWidget.TimeSlotListener? = null
    private var currencySymbol: String = ""

    class ViewHolder(val widget: TimeSlotWidget) : RecyclerView.ViewHolder(widget)

    fun bindModels(
        dataList: List<PackagesSchedulesAndUnitsBean.TimeSlot>?,
        currentSelectedTime: String?,
        listener: TimeSlotWidget.TimeSlotListener?
    ) {
        timeSlots.clear()
        // Slots without a time or a price are not shown, as on the booking page's flat list.
        dataList?.filterTo(timeSlots) { it.timeSlot != null && it.sellingPrice != null }
        selectedTime = currentSelectedTime
        this.listener = listener
        /**
         * The symbol is looked up through the router once per bindModels call, so a currency
         * change shows only after the next call.
         */
        val currencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
        currencySymbol = currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val widget = TimeSlotWidget(parent.context)
        // Widgets are created in code with no parent, so the row layout params are set here: full
        // width, with height wrapping the content.
        widget.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(widget)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val slot = timeSlots[position]
        // Selection compares the widget's formatted time rather than the raw slot, so selectedTime
        // must use that same format. A null selection marks no row.
        val selected = selectedTime != null && selectedTime == holder.widget.formatTime(slot)
        holder.widget.bind(slot, currencySymbol, selected, listener)
    }

    override fun getItemCount(): Int = timeSlots.size
}
