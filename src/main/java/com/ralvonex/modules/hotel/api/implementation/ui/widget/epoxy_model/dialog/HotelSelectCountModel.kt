/*
 * Drives one counter row in a selection dialog for adults, children or rooms, keeping the number
 * within the limits in entity. On bind, updateCountView writes the subtitle, sets the button
 * states and shows the bound count. Each proposed change then goes through
 * BeforeNumChangeListener, which can veto it. A change that is allowed reaches NumChangeListener,
 * which reports it to the outside listener. The change listener is detached while the bound count
 * is set, so only user changes are reported.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.snackbar.Snackbar
import com.dravoro.R
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.ContainerHolder
import com.ralvonex.net.netbeans.order.PriceListBean
import com.ralvonex.view.viewpage.AddAndSubView
import com.dravoro.base_library.ApplicationContainer
import com.dravoro.base_library.utils.StringUtils
@EpoxyModelClass(layout = R.layout.model_hotel_api_select_count_model)
abstract class HotelSelectCountModel : EpoxyModelWithHolder<ContainerHolder>() {
    /**
     * The type code picks which min/max pair in entity and which subtitle apply; any other value
     * makes bind skip all setup and every proposed change be rejected.
     */
    companion object {
        const val TYPE_ADULTS = 0x1
        const val TYPE_CHILDREN = 0x2
        const val TYPE_ROOMS = 0x3
    }

    @EpoxyAttribute
    var type: Int = 0

    /**
     * The count at bind time; it is also sent as oldCounts on every change, even after the shown
     * number has moved on.
     */
    @EpoxyAttribute
    var count: Int = 0

    /**
     * DoNotHash keeps the listener out of Epoxy's diffing, so a new listener instance alone does
     * not trigger a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: CountsChangedListener? = null

    /**
     * Must be set before bind; otherwise reading it throws UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var entity: Entity

    private var numChangeListener: AddAndSubView.OnNumChangeListener = NumChangeListener()
    private var beforeNumChangeListener: AddAndSubView.BeforeNumChangeListener = BeforeNumChangeListener()

    /**
     * Holds the last number shown or accepted; it is reset to count on each bind.
     */
    private var changeCount = -1

    interface CountsChangedListener {
        fun onCountsChanged(oldCounts: Int, newCounts: Int)
    }

    /**
     * Inclusive limits: a count equal to the min or the max is still accepted.
     */
    data class Entity(
        var minAdults: Int = 1,
        var maxAdults: Int = 10,
        var minChildren: Int = 0,
        var maxChildren: Int = 8,
        var minRooms: Int = 1,
        var maxRooms: Int = 8
    )

    private inner class NumChangeListener : AddAndSubView.OnNumChangeListener {
        override fun onNumChange(view: View, num: Int, price: PriceListBean.Price) {
            // The old count is taken from the bound attribute, not from changeCount.
            listener?.onCountsChanged(count, num)
            changeCount = num
        }
    }

    private inner class BeforeNumChangeListener : AddAndSubView.BeforeNumChangeListener {
        /**
         * Returns whether num may be applied, and updates the button states either way. For
         * example, with adults limited to 1 to 10: 11 shows a snackbar and is rejected, 10 is
         * accepted with add disabled, and 0 is rejected with no message.
         */
        private fun checkCount(view: View, num: Int, type: Int): Boolean {
            val addAndSubView = view as AddAndSubView

            val maxCount: Int
            val minCount: Int
            val desId: Int

            when (type) {
                TYPE_ADULTS -> {
                    desId = R.string.hotel_white_label_indication_max_adults
                    minCount = entity.minAdults
                    maxCount = entity.maxAdults
                }
                TYPE_CHILDREN -> {
                    desId = R.string.hotel_white_label_indication_max_children
                    minCount = entity.minChildren
                    maxCount = entity.maxChildren
                }
                TYPE_ROOMS -> {
                    desId = R.string.hotel_white_label_indication_max_rooms
                    minCount = entity.minRooms
                    maxCount = entity.maxRooms
                }
                else -> {
                    return false
                }
            }

            var canClickAdd = true

            // Only going over the maximum shows a message; going under the minimum is refused
            // without one.
            if (num > maxCount) {
                val message =
                    StringUtils.getStringByPlaceHolder(ApplicationContainer.getApplication(), desId, "0", maxCount)
                Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
                canClickAdd = false
            }

            // Add stays enabled only below the maximum, and subtract only above the minimum.
            addAndSubView.updateButtonStyle(
                (num < maxCount),
                (num > minCount)
            )

            return num >= minCount && canClickAdd
        }

        override fun beforeNumChange(view: View, num: Int, price: PriceListBean.Price): Boolean {
            return checkCount(view, num, type)
        }
    }

    private fun updateCountView(holder: ContainerHolder, type: Int) {
        var canClickSub: Boolean

        // Set before the type check, so the rooms case compares against the freshly bound count.
        changeCount = count

        // The divider is reset to visible first, because a recycled view may have hidden it for a
        // rooms row.
        holder.containerView.findViewById<View>(R.id.line).visibility = View.VISIBLE
        val strId: Int
        when (type) {
            TYPE_ADULTS -> {
                canClickSub = count > entity.minAdults
                strId = R.string.hotel_api_person_and_room_filter_sub_title_adult
            }
            TYPE_CHILDREN -> {
                canClickSub = count > entity.minChildren
                strId = R.string.hotel_api_person_and_room_filter_sub_title_child
            }
            TYPE_ROOMS -> {
                canClickSub = changeCount > entity.minRooms
                strId = R.string.hotel_api_person_and_room_filter_sub_title_room
                val line = holder.containerView.findViewById<View>(R.id.line)
                line.visibility = View.GONE
            }
            else -> return
        }

        val subTitle = holder.containerView.findViewById<TextView>(R.id.description)
        subTitle.text = ApplicationContainer.getApplication().getString(strId)
        val countsView = holder.containerView.findViewById<AddAndSubView>(R.id.counts_view)
        countsView.updateSubBtnStyle(canClickSub)
        // Add always starts enabled; it is disabled only once a change reaches the maximum.
        countsView.updateAddBtnStyle(true)
        countsView.setBeforeNumChangeListener(beforeNumChangeListener)
        // Detach the change listener so that setting the bound count does not report a change
        countsView.setOnNumChangeListener(null)
        countsView.setNum(changeCount, PriceListBean.Price())
        countsView.setOnNumChangeListener(numChangeListener)
    }

    override fun bind(holder: ContainerHolder) {
        super.bind(holder)
        updateCountView(holder, type)
    }
}
