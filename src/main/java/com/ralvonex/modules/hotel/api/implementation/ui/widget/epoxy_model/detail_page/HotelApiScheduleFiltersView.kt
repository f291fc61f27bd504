/*
 * Renders the filter bar of a hotel detail page as an Epoxy model view: a date range, a
 * guests-and-rooms summary, an optional two-tab switch and a horizontal row of labels. Each prop
 * setter writes straight into the views of the inflated MotionLayout. Taps only report through
 * FilterCallback and never change the view's own state, so the caller must push new props to see a
 * change. The tab row and the label group are hidden both on the view and in the MotionLayout
 * "start" ConstraintSet, so the collapse animation keeps them hidden. updateState repeats the
 * Epoxy binding path for direct use, and setProgress drives the MotionLayout transition.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil as BusinessUtil
import com.dravoro.base_platform.log.LogUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvonex.utils.CommonUtil
import kotlinx.android.extensions.LayoutContainer
import com.dravoro.ui.color.KUIColors
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.string_i18n.manager.resource.getStyleString

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

@ModelView(
        autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT
)
class HotelApiScheduleFiltersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Root of the inflated layout; the cast throws if the first child is not a MotionLayout. Its
     * "start" ConstraintSet is edited whenever the tab row or the label group is shown or hidden.
     */
    val contentView: MotionLayout
    var date: DateRange? = null
        @SuppressLint("SetTextI18n")
        @ModelProp
        set(value) {
            // A null range clears both texts, so a recycled view shows no stale dates.
            field = value
            if (value == null) {
                date_range.text = ""
                date_count.text = ""
            } else {
                // formatDate returns an empty string for an unparsable date, so the text can end
                // up as just " - ".
                date_range.text = formatDate(value.checkIn) + " - " + formatDate(value.checkOut)
                // Exactly 1 night picks the singular string; any other count, including 0, fills
                // placeholder "0" of the plural string, e.g. 3 gives the plural text with 3.
                date_count.text = CommonUtil.getDaysDistance(value.checkIn, value.checkOut).let {
                    if (it == 1) {
                        resources.getString(R.string.hotel_api_detail_filter_nights_2)
                    } else {
                        StringUtils.getStringByPlaceHolder(context, R.string.hotel_api_detail_filter_nights_1, "0", it)
                    }
                }
            }
        }
    var peopleAndRoom: PeopleAndRoom? = null
        @SuppressLint("SetTextI18n")
        @ModelProp
        set(value) {
            field = value
            if (value == null) {
                area_2.text = ""
            } else {
                // Children count as guests: 2 adults plus 1 child gives 3, which takes the plural
                // branch; only a total of exactly 1 uses the singular string.
                val guest = value.adultCount + value.childrenCount
                val str1 = if (guest == 1) context.getString(R.string.hotel_api_confirm_booking_info_guests_1) else StringUtils.getStringByPlaceHolder(context, R.string.hotel_api_confirm_booking_info_guests_2, "0", guest)
                val str2 = if (value.roomCount == 1) resources.getString(R.string.hotel_api_detail_filter_rooms_2) else StringUtils.getStringByPlaceHolder(context, R.string.hotel_api_detail_filter_rooms_1, "0", value.roomCount)
                // Guest and room parts are joined with a middle dot.
                area_2.text = "$str1 \u00b7 $str2"
            }
        }

    /**
     * A null or empty tab hides the tab row. Any value other than ROOM_PLUS_TAB, including unknown
     * strings, highlights the all-room tab.
     */
    var selectTab: String? = null
        @SuppressLint("CutPasteId")
        @ModelProp set(tab) {
            field = tab
            val tabLayout = contentView.findViewById<LinearLayout>(R.id.layout_tab)
            if (field.isNullOrEmpty()) {
                // VISIBILITY_MODE_IGNORE stops the constraint set from applying its own
                // visibility, so the GONE below survives MotionLayout transitions.
                contentView.getConstraintSet(R.id.start).getConstraint(tabLayout.id).propertySet.mVisibilityMode = ConstraintSet.VISIBILITY_MODE_IGNORE
                tabLayout.visibility = GONE
            } else {
                contentView.getConstraintSet(R.id.start).getConstraint(tabLayout.id).propertySet.mVisibilityMode =  ConstraintSet.VISIBILITY_MODE_NORMAL
                tabLayout.visibility = VISIBLE
                txt_all_room.text = getStyleString(context, R.string._16488).toString()
                indicator_all_room.visibility = if (field == ROOM_PLUS_TAB) GONE else VISIBLE
                line_all_room.visibility = if (field == ROOM_PLUS_TAB) VISIBLE else GONE
                txt_room_plus.text = getStyleString(context, R.string._16487).toString()
                indicator_room_plus.visibility = if (field == ROOM_PLUS_TAB) VISIBLE else GONE
                line_room_plus.visibility = if (field == ROOM_PLUS_TAB) GONE else VISIBLE
                if (field == ROOM_PLUS_TAB) {
                    txt_all_room.setTextColor(KUIColors.getColor(context, R.attr.color_text_primary))
                    txt_room_plus.setTextColor(KUIColors.getColor(context, R.attr.color_brand_primary))
                } else {
                    txt_room_plus.setTextColor(KUIColors.getColor(context, R.attr.color_text_primary))
                    txt_all_room.setTextColor(KUIColors.getColor(context, R.attr.color_brand_primary))
                }
                // The listeners only report the tab; the highlight changes only when the caller
                // sets selectTab again. callback is read at click time, so a later callback
                // replaces the earlier one without rebinding.
                layout_room_plus.setOnClickListener {
                    callback?.onSelectTab(ROOM_PLUS_TAB)
                }
                layout_all_room.setOnClickListener {
                    callback?.onSelectTab(ALL_ROOM_TAB)
                }
            }
        }

    /**
     * Plain setter: LabelAdapter reads this list at bind time, so a change shows only after
     * updateLabelList runs.
     */
    var labelList: List<Label>? = null
        @ModelProp set
    /**
     * Labels count as checked by matching name, not by whole-object equality.
     */
    var checkedLabels: List<Label>? = null
        @ModelProp set

    var callback: FilterCallback? = null
        @CallbackProp set

    var expandedCallback: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_hotel_api_schedule_filters, this, true)
        contentView = getChildAt(0) as MotionLayout

        // Reports the date currently held by the property, which may be null.
        area_1.setOnClickListener {
            LogUtil.d("HotelApiFiltersView", "date filter click")
            callback?.onClickDate(date)
        }
        area_2.setOnClickListener {
            LogUtil.d("HotelApiFiltersView", "people and room filter click")
            callback?.onClickPeopleAndRoom(peopleAndRoom)
        }
        labels.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = LabelAdapter()
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Every item except the first gets an 8dp left gap, so the row starts flush
                    // with its container.
                    if (parent.getChildAdapterPosition(view) != 0) {
                        outRect.left = BusinessUtil.dip2px(context, 8f)
                    }
                }
            })
        }
    }

    /**
     * Runs after Epoxy has set all props of a bind, so labelList and checkedLabels are both
     * current here. An empty or null list hides the group with the same ConstraintSet technique
     * used for the tab row.
     */
    @AfterPropsSet
    fun updateLabelList() {
        val group = contentView.findViewById<ConstraintLayout>(R.id.layout_labels)
        if (labelList.isNullOrEmpty()) {
            contentView.getConstraintSet(R.id.start).getConstraint(group.id).propertySet.mVisibilityMode = ConstraintSet.VISIBILITY_MODE_IGNORE
            group.visibility = GONE
        } else {
            contentView.getConstraintSet(R.id.start).getConstraint(group.id).propertySet.mVisibilityMode = ConstraintSet.VISIBILITY_MODE_NORMAL
            group.visibility = VISIBLE
            // Rebinds every item, because checked state can change without the list itself
            // changing.
            labels.adapter?.notifyDataSetChanged()
        }
    }

    fun updateState(date: DateRange?, peopleAndRoom: PeopleAndRoom?, labelList: List<Label>?, checkedLabels: List<Label>?, selectTab: String?, callback: FilterCallback?) {
        this.date = date
        this.peopleAndRoom = peopleAndRoom
        this.callback = callback
        this.selectTab = selectTab
        updateLabelList(labelList, checkedLabels)
    }

    fun updateLabelList(labelList: List<Label>?, checkedLabels: List<Label>?) {
        this.labelList = labelList
        this.checkedLabels = checkedLabels
        updateLabelList()
    }

    /**
     * MotionLayout progress runs from 0 (start set) to 1 (end set).
     */
    fun setProgress(progress: Float) {
        LogUtil.d("HotelApiFiltersView", "setProgress $progress")
        contentView.progress = progress
    }

    inner class LabelAdapter : RecyclerView.Adapter<LabelAdapter.LabelViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder =
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_hotel_api_filter_label, parent, false)
                        .let {
                            LabelViewHolder(it)
                        }

        /**
         * Reads labelList and checkedLabels live from the outer view; a null list binds nothing.
         */
        override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
            labelList?.let { list ->
                val label = list[position]
                holder.txt_label.text = label.name
                // The icon shows only for type "1" with a non-empty URL. Other types hide it, so a
                // recycled holder keeps no old icon.
                if (label.type == "1" && label.iconUrl.isNotEmpty()) {
                    holder.img_label.apply {
                        load(label.iconUrl)
                        visibility = VISIBLE
                    }

                } else {
                    holder.img_label.visibility = GONE
                }

                // With checked names ["A"], a label named "A" is checked even if its value
                // differs.
                val isChecked = checkedLabels?.map { checkedLabel ->
                    checkedLabel.name
                }?.contains(label.name) ?: false

                holder.txt_label.setTextColor(
                    KUIColors.getColor(context, if (isChecked) R.attr.color_brand_primary else R.attr.color_text_primary)
                )
                holder.layout_label.background = ContextCompat.getDrawable(context,
                    if (isChecked) R.drawable.bg_hotel_api_filter_label_selected else R.drawable.bg_hotel_api_filter_label)
                // The tag holds the bound checked state, so the click handler can report its
                // opposite.
                holder.txt_label.tag = isChecked

                holder.layout_label.setOnClickListener {
                    val previousState = holder.txt_label.tag as? Boolean ?: false
                    LogUtil.d("HotelApiFiltersView", "label -> $list is checked? $isChecked")
                    // Reports the flipped state without restyling the item; the new look comes
                    // only from updated checkedLabels.
                    callback?.onLabelChecked(label, !previousState, selectTab)
                }

            }
        }

        /**
         * A null list yields zero items.
         */
        override fun getItemCount(): Int = labelList?.size ?: 0

        inner class LabelViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
    }

    /**
     * All user input leaves the view through this interface.
     */
    interface FilterCallback {
        fun onClickDate(date: DateRange?)
        fun onClickPeopleAndRoom(peopleAndRoom: PeopleAndRoom?)
        fun onLabelChecked(label: Label, checked: Boolean, selectedTab: String?)
        fun onSelectTab(tab: String)
    }

    /**
     * Parses a yyyy-MM-dd string and re-formats it with the pattern from a string resource, both
     * in Locale.US. A parse failure or a null parse result gives an empty string.
     */
    private fun formatDate(date: String): String {
        val dateFormatFrom = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val dateFormatTo = SimpleDateFormat(resources.getString(R.string.activity_info_book_time_format), Locale.US)
        return try {
            dateFormatFrom.parse(date)?.let {
                dateFormatTo.format(it)
            } ?: ""
        } catch (e: ParseException) {
            ""
        }
    }

    /**
     * Tab identifiers compared with == in selectTab and passed to onSelectTab.
     */
    companion object {
        const val ALL_ROOM_TAB = "all_room"
        const val ROOM_PLUS_TAB = "room_plus"
    }

    /**
     * Dates are kept as strings in the yyyy-MM-dd form that formatDate parses.
     */
    data class DateRange(
            val checkIn: String,
            val checkOut: String
    ) {
        override fun toString(): String = "Date(checkIn=$checkIn, checkOut=$checkOut)"
    }

    /**
     * childrenAges is not read by this view; only the counts feed the summary text.
     */
    data class PeopleAndRoom(
            val adultCount : Int,
            val childrenCount : Int,
            val childrenAges: List<Int>?,
            val roomCount : Int
    )

    /**
     * name identifies a label for checked state, and type "1" enables its icon.
     */
    data class Label(
        val name: String,
        val value: String,
        val nameEn: String,
        val type: String,
        val iconUrl: String
    )
}
