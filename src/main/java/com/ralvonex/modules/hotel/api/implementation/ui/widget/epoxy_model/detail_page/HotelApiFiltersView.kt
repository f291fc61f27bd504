/*
 * Renders a hotel detail filter bar as an Epoxy model view, showing a date range, a guest and room
 * summary, and a horizontal strip of selectable labels. Epoxy sets date, peopleAndRoom, labelList,
 * checkedLabels and callback, then calls the @AfterPropsSet updateLabelList(). updateState offers
 * the same path to direct callers. The date and people setters write their text at once, while the
 * inner adapter reads the label lists lazily from this view's fields. setProgress drives the
 * MotionLayout and swaps the taps on both filter areas between opening pickers and reporting
 * expansion. Taps leave only through FilterCallback and expandedCallback.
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
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil as BusinessUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.widget.image.KImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvonex.utils.CommonUtil
import com.dravoro.ui.color.KUIColors
import com.dravoro.base_library.utils.StringUtils
import kotlinx.android.extensions.LayoutContainer

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class HotelApiFiltersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    val contentView: MotionLayout

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_hotel_api_filters, this, true)
        // The inflated layout's first child is cast to MotionLayout, so a layout whose root
        // differs fails here with a ClassCastException.
        contentView = getChildAt(0) as MotionLayout
        // The listeners read date and peopleAndRoom when tapped, not when installed, so they
        // always pass the latest values. They match the handlers setProgress installs below its
        // threshold.
        findViewById<View>(R.id.area_1).setOnClickListener {
            LogUtil.d("HotelApiFiltersView", "date filter click")
            callback?.onClickDate(date)
        }
        findViewById<View>(R.id.area_2).setOnClickListener {
            LogUtil.d("HotelApiFiltersView", "people and room filter click")
            callback?.onClickPeopleAndRoom(peopleAndRoom)
        }
        val labels = findViewById<RecyclerView>(R.id.labels)
        labels.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The adapter has no list of its own and reads labelList and checkedLabels from the
        // enclosing view at bind time.
        labels.adapter = LabelAdapter()
        labels.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Adds an 8dp left gap to every item except the first, so space appears only
                // between labels and not before the first one.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = BusinessUtil.dip2px(context, 8F)
                }
            }
        })
    }

    /**
     * Parses "yyyy-MM-dd" and reformats the result with the pattern from the
     * activity_info_book_time_format resource. Input that does not parse gives "" instead of
     * throwing, which leaves that side of the range blank.
     */
    private fun formatDate(date: String): String {
        return try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .parse(date)
                ?.let { SimpleDateFormat(resources.getString(R.string.activity_info_book_time_format), Locale.US).format(it) }
                .orEmpty()
        } catch (e: ParseException) {
            ""
        }
    }

    @set:SuppressLint("SetTextI18n")
    @set:ModelProp
    var date: Date? = null
        set(value) {
            // The value is stored before the views are updated, so a click on area_1 afterwards
            // passes the new value. A null value clears both texts.
            field = value
            value?.run {
                findViewById<TextView>(R.id.date_range).also {
                    it.text = "${formatDate(checkIn)} - ${formatDate(checkOut)}"
                }
                findViewById<TextView>(R.id.date_count).also {
                    // A count of exactly 1 uses the singular string. Any other count, 0 included,
                    // fills the plural string through StringUtils.getStringByPlaceHolder.
                    val count = CommonUtil.getDaysDistance(checkIn, checkOut)
                    it.text = when {
                        count == 1 -> {
                            resources.getString(R.string.hotel_api_detail_filter_nights_2)
                        }
                        else -> {
                            StringUtils.getStringByPlaceHolder(context, R.string.hotel_api_detail_filter_nights_1, "0", count)
                        }
                    }
                }
            } ?: let {
                findViewById<TextView>(R.id.date_range).also { it.text = "" }
                findViewById<TextView>(R.id.date_count).also { it.text = "" }
            }
        }

    @set:SuppressLint("SetTextI18n")
    @set:ModelProp
    var peopleAndRoom: PeopleAndRoom? = null
        set(value) {
            field = value
            value?.run {
                var childDes = ""
                // The child count comes from the size of childrenAges, and childrenCount only
                // gates it at >= 0. For example, childrenCount 2 with ages [5, 7] gives the plural
                // string with 2. childrenCount 2 with null ages adds no child text at all.
                if (childrenCount >= 0 && !childrenAges.isNullOrEmpty()) {
                    val count = childrenAges.size
                    childDes = if (count == 1) {
                        resources.getString(R.string.hotel_api_detail_filter_child_2)
                    } else {
                        StringUtils.getStringByPlaceHolder(
                            context, R.string.hotel_api_detail_filter_child_1, "0", count
                        )
                    }
                }
                // Adults and rooms follow the same rule: exactly 1 gives the singular string and
                // any other value, 0 included, gives the plural one.
                val peopleDes = if (adultCount == 1) {
                    resources.getString(R.string.hotel_api_detail_filter_adults_2)
                } else {
                    StringUtils.getStringByPlaceHolder(
                        context, R.string.hotel_api_detail_filter_adults_1, "0", adultCount
                    )
                }
                val roomDes = if (roomCount == 1) {
                    resources.getString(R.string.hotel_api_detail_filter_rooms_2)
                } else {
                    StringUtils.getStringByPlaceHolder(
                        context, R.string.hotel_api_detail_filter_rooms_1, "0", roomCount
                    )
                }
                findViewById<TextView>(R.id.people_and_room_count).also {
                    // The child part goes after the adults, separated by a comma. With 2 adults,
                    // no ages and 1 room, the text is "<2 adults> · <1 room>".
                    it.text = if (childDes.isEmpty()) {
                        "$peopleDes · $roomDes"
                    } else {
                        "$peopleDes, $childDes · $roomDes"
                    }
                }
            } ?: let {
                findViewById<TextView>(R.id.people_and_room_count).also { it.text = "" }
            }
        }

    /**
     * Setting this does not redraw the strip by itself. It takes effect when updateLabelList()
     * runs and notifies the adapter.
     */
    @set:ModelProp
    var labelList: List<Label>? = null

    @set:ModelProp
    var checkedLabels: List<Label>? = null

    @set:CallbackProp
    var callback: FilterCallback? = null

    /**
     * This is not a model prop, so the owner must assign it directly. It fires when a filter area
     * is tapped while progress is at or above the setProgress threshold.
     */
    var expandedCallback: (() -> Unit)? = null

    /**
     * Each call replaces both areas' listeners. Below 0.002 they open the date and people pickers,
     * and at or above it a tap on either area only invokes expandedCallback.
     */
    fun setProgress(progress: Float) {
        contentView.progress = progress
        if (progress < 0.002F) {
            findViewById<View>(R.id.area_1).also {
                it.setOnClickListener {
                    LogUtil.d("HotelApiFiltersView", "date filter click")
                    callback?.onClickDate(date)
                }
            }
            findViewById<View>(R.id.area_2).setOnClickListener {
                LogUtil.d("HotelApiFiltersView", "people and room filter click")
                callback?.onClickPeopleAndRoom(peopleAndRoom)
            }
        } else {
            // This local listener shadows the callback property in this branch. Its lambda invokes
            // expandedCallback and never FilterCallback.
            val callback = View.OnClickListener {
                LogUtil.d("HotelApiFiltersView", "expanded")
                expandedCallback?.invoke()
            }
            findViewById<View>(R.id.area_1).also {
                it.setOnClickListener(callback)
            }
            findViewById<View>(R.id.area_2).also {
                it.setOnClickListener(callback)
            }
        }
    }

    /**
     * Runs after Epoxy has set every prop, so the adapter sees labelList and checkedLabels
     * together. An empty or null list hides the strip with GONE and hides divider_2 with
     * INVISIBLE, which keeps its space. Otherwise notifyDataSetChanged rebinds every item from the
     * current fields.
     */
    @AfterPropsSet
    fun updateLabelList() {
        if (labelList.isNullOrEmpty()) {
            findViewById<RecyclerView>(R.id.labels).also { it.visibility = GONE }
            findViewById<View>(R.id.divider_2).also { it.visibility = INVISIBLE }
        } else {
            findViewById<RecyclerView>(R.id.labels).also {
                it.visibility = VISIBLE
                val adapter = it.adapter
                adapter?.notifyDataSetChanged()
            }
            findViewById<View>(R.id.divider_2).also { it.visibility = VISIBLE }
        }
    }

    /**
     * Applies the same state as the Epoxy props for callers outside Epoxy. expandedCallback and
     * the MotionLayout progress are left untouched.
     */
    fun updateState(
        date: Date?,
        peopleAndRoom: PeopleAndRoom?,
        labelList: List<Label>?,
        checkedLabels: List<Label>?,
        callback: FilterCallback?
    ) {
        this.date = date
        this.peopleAndRoom = peopleAndRoom
        this.callback = callback
        // Both label lists are stored first and then the no-argument refresh runs, matching the
        // order Epoxy uses.
        updateLabelList(labelList, checkedLabels)
    }

    fun updateLabelList(
        labelList: List<Label>?,
        checkedLabels: List<Label>?
    ) {
        this.labelList = labelList
        this.checkedLabels = checkedLabels
        updateLabelList()
    }

    inner class LabelAdapter : RecyclerView.Adapter<LabelAdapter.LabelViewHolder>() {

        inner class LabelViewHolder(
            override val containerView: View
        ) : RecyclerView.ViewHolder(containerView), LayoutContainer

        /**
         * labelList is read once per bind, and position indexes it. The item count comes from the
         * same field, so the two agree as long as the list is only swapped through a refresh.
         */
        override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
            labelList?.also { labelList ->
                val label = labelList[position]
                holder.containerView.findViewById<TextView>(R.id.txt_label).also {
                    it.text = label.name
                }
                // The icon is shown only for type 1 with a non-empty iconUrl. In every other case
                // it is set to GONE, so a recycled holder never keeps a previous label's icon.
                if (label.type == 1 && label.iconUrl.isNotEmpty()) {
                    holder.containerView.findViewById<KImageView>(R.id.img_label).also {
                        it.load(label.iconUrl)
                    }
                    holder.containerView.findViewById<KImageView>(R.id.img_label).also {
                        it.visibility = View.VISIBLE
                    }
                } else {
                    holder.containerView.findViewById<KImageView>(R.id.img_label).also {
                        it.visibility = View.GONE
                    }
                }
                // 判断当前item是否被选中，据此设置文本颜色和背景，并将选中状态记录在tag中
                val isChecked = checkedLabels?.map { it.name }?.contains(label.name) ?: false
                // Selection is matched by name alone, so any label sharing a name with a checked
                // one is also drawn as checked.
                val color = if (isChecked) R.attr.color_brand_primary else R.attr.color_text_primary
                holder.containerView.findViewById<TextView>(R.id.txt_label).setTextColor(KUIColors.getColor(context, color))
                holder.containerView.findViewById<LinearLayout>(R.id.layout_label).also {
                    it.background = ContextCompat.getDrawable(context, if (isChecked) R.drawable.bg_hotel_api_filter_label_selected else R.drawable.bg_hotel_api_filter_label)
                }
                holder.containerView.findViewById<TextView>(R.id.txt_label).also {
                    // The tag stores the state drawn at bind time, and the click listener below
                    // reads it back from the view.
                    it.tag = isChecked
                }
                holder.containerView.findViewById<LinearLayout>(R.id.layout_label).setOnClickListener {
                    // checked is the state before the tap, not the toggled state. The view does
                    // not change its own look: it redraws only when new checkedLabels arrive and
                    // the items rebind.
                    val checked = if (holder.containerView.findViewById<TextView>(R.id.txt_label).tag is Boolean) (holder.containerView.findViewById<TextView>(R.id.txt_label).tag as Boolean) else false
                    LogUtil.d("HotelApiFiltersView", "label -> $labelList is checked? $isChecked")
                    callback?.onLabelChecked(label, checked)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
            return LabelViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_hotel_api_filter_label,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            // A null labelList yields zero items, matching the hidden strip in updateLabelList().
            return labelList?.size ?: 0
        }

    }

    /**
     * Both strings are expected in the "yyyy-MM-dd" form that formatDate parses. They are also
     * passed to CommonUtil.getDaysDistance for the night count.
     */
    data class Date(val checkIn: String, val checkOut: String)

    data class PeopleAndRoom(
        val adultCount: Int,
        val childrenCount: Int,
        val childrenAges: List<Int>?,
        val roomCount: Int
    )

    /**
     * This view uses only name, type and iconUrl. The other fields are carried through to
     * onLabelChecked.
     */
    data class Label(
        val name: String,
        val value: String,
        val nameEn: String,
        val type: Int,
        val iconUrl: String
    )

    /**
     * Receives the values held when the user tapped. onLabelChecked gets the label with its state
     * from before the tap.
     */
    interface FilterCallback {
        fun onClickDate(date: Date?)
        fun onClickPeopleAndRoom(peopleAndRoom: PeopleAndRoom?)
        fun onLabelChecked(label: Label, checked: Boolean)
    }

}
