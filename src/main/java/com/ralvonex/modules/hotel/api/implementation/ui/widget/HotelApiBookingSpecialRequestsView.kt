/*
 * Builds a booking form section that shows bed-type and special-requirement choices as radio
 * grids, along with a free-text remark field, and reports what the user picked. setup clears all
 * state and inflates one item view per usable group into the container. It preselects the first
 * option of each group. After that, the grids' checked callbacks keep selectedBedType and
 * specialRequestChecked current. getInfo packages those two values with the trimmed remark, and
 * returns null while no bed type is selected. update snapshots the current choices and remark,
 * calls setup with the new data, then re-applies old choices that still match.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.hotel.api.external.model.HotelBookingBedTypeOption
import com.ralvonex.modules.hotel.api.external.model.HotelBookingSpecialRequirementsItem
import com.ralvonex.modules.hotel.api.external.model.HotelBookingSpecialRequirementsOption
import com.rengwuxian.materialedittext.MaterialEditText

class HotelApiBookingSpecialRequestsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // <特殊需求类型名称， 特殊需求列表>
    private val specialRequestData: MutableMap<String, List<HotelBookingSpecialRequirementsOption>> by lazy {
        mutableMapOf<String, List<HotelBookingSpecialRequirementsOption>>()
    }

    // 可选床型列表
    private val bedTypeData: MutableList<HotelBookingBedTypeOption> by lazy {
        mutableListOf<HotelBookingBedTypeOption>()
    }

    // 已选选项记录 <特殊需求类型名称，选项结果>
    private val specialRequestChecked: MutableMap<String, HotelBookingSpecialRequirementsOption> by lazy {
        mutableMapOf<String, HotelBookingSpecialRequirementsOption>()
    }

    // 已选床型
    private var selectedBedType: HotelBookingBedTypeOption? = null

    init {
        // Attaching to this view puts the layout's children directly inside it, so the later
        // findViewById calls on this view reach them.
        LayoutInflater.from(context).inflate(R.layout.view_hotel_api_booking_special_requests, this, true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        orientation = VERTICAL
        // Padding is 16dp on the left, top and right, and 8dp at the bottom.
        CommonUtil.dip2px(context, 16f).let { padding ->
            setPadding(
                padding,
                padding,
                padding,
                CommonUtil.dip2px(context, 8f)
            )
        }
        findViewById<TextView>(R.id.other_request).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only displays the count, for example "12/200" after twelve characters; this
                // listener does not limit the input itself.
                findViewById<TextView>(R.id.other_request_input_length_hint).text = "${s?.length ?: 0}/200"
            }
        })
    }

    /**
     * 床型改变回调函数
     */
    private fun onBedTypeChecked(checked: RadioGridGroup.Item) {
        // All three fields must match, with value compared against checkToken falling back to
        // name, the same rule used to build the grid items in setup; with no match the previous
        // selection is kept.
        bedTypeData.find { bedType ->
            checked.name == bedType.name && checked.value == (bedType.checkToken ?: bedType.name) && checked.des == bedType.display
        }?.let { bedType ->
            selectedBedType = bedType
        }
    }

    /**
     * 其他选项需求选择改变事件
     */
    private fun onSpecialRequestChecked(type: String, checked: RadioGridGroup.Item) {
        // An unknown type or an option that does not match leaves the previous choice for that
        // type unchanged.
        specialRequestData[type]?.find { special ->
            checked.name == special.name && checked.value == special.value && checked.des == special.display
        }?.let { special ->
            specialRequestChecked[type] = special
        }
    }

    /**
     * 如果没有已选床型，那么无法构建选项数据，返回null
     * 首先；获取已选的床型数据
     * 然后：将已选的特殊需求数据构建通用结构 List<HotelBookingSpecialRequirementsItem>
     * 最后：数据打包返回
     */
    fun getInfo(): Triple<HotelBookingBedTypeOption, List<HotelBookingSpecialRequirementsItem>, String>? {
        // The return inside let exits getInfo itself, not just the lambda.
        val bedType = selectedBedType ?: let {
            LogUtil.w(TAG, "getInfo -> bed type is not initialized")
            // 床型没有数据
            return null
        }

        // Each chosen pair becomes an item holding a single option, for example type "Smoking"
        // with option o becomes Item("Smoking", [o]).
        val specialRequirements = specialRequestChecked.toList().map {
            HotelBookingSpecialRequirementsItem(it.first, listOf(it.second))
        }

        // Null text becomes an empty string; surrounding whitespace is trimmed off.
        val specialRequest: String = findViewById<MaterialEditText>(R.id.other_request).text?.trim()?.toString() ?: ""

        return Triple(bedType, specialRequirements, specialRequest)
    }

    /**
     * 数据初始化
     */
    fun setup(bedType: List<HotelBookingBedTypeOption>, specialRequirements: List<HotelBookingSpecialRequirementsItem>) {
        // Removing old views keeps repeated setup or update calls from stacking duplicate groups.
        val container = findViewById<LinearLayout>(R.id.radio_group_container)
            .apply {
                this.removeAllViews()
            }

        // All selection state is reset so choices from the previous data cannot carry over into
        // getInfo.
        specialRequestData.clear()
        bedTypeData.clear()
        specialRequestChecked.clear()
        selectedBedType = null

        /**
         * Setup bed type view
         */
        if (bedType.isNotEmpty()) {
            val name = bedType.firstOrNull()?.name
            // Only the first option's name is checked; if it is blank, no grid is shown and the
            // first option is chosen without any user input.
            if (name.isNullOrBlank()) {
                // 没有床型name，那么直接选择第一项就好
                selectedBedType = bedType.firstOrNull()
            } else {
                val bedTypeView = LayoutInflater.from(context).inflate(R.layout.layout_hotel_api_special_request_item, this, false)
                with(bedTypeView) {
                    val typeDesView = findViewById<TextView>(R.id.type_des_view)
                    typeDesView.text = resources.getString(R.string.hotel_api_booking_special_requires_bed_type)
                    findViewById<RadioGridGroup>(R.id.radio_gird_group).apply {
                        setPadding(0, 0, 0, CommonUtil.dip2px(context, 20f))
                    }.setup(
                        dataList = bedType.map { bed ->
                            RadioGridGroup.Item(bed.name, bed.checkToken ?: bed.name, bed.display)
                        }
                    )
                    // The callback is attached after the grid is filled; the default selection is
                    // set separately below rather than through this callback.
                    findViewById<RadioGridGroup>(R.id.radio_gird_group).itemCheckedFun = {
                        onBedTypeChecked(it)
                    }
                    // update uses this tag to find the bed-type grid again.
                    tag = "bed_type"
                }

                container.addView(bedTypeView)
                bedTypeData += bedType
                // Sets the default to the first option directly, without waiting for a grid
                // callback.
                selectedBedType = bedType[0]
            }
        } else {
            LogUtil.w(TAG, "setup -> bed type is empty")
        }

        /**
         * Setup special request type view
         */
        if (specialRequirements.isNotEmpty()) {
            specialRequirements.forEach {
                val type: String = it.name
                // Empty groups get no view, no data and no default, so getInfo leaves them out.
                if (it.optionList.isEmpty()) {
                    LogUtil.w(TAG, "setup -> option list of $type is empty")
                    return@forEach
                }

                val specialRequestView: View = LayoutInflater.from(context).inflate(R.layout.layout_hotel_api_special_request_item, this, false)
                with(specialRequestView) {
                    val typeDesView = findViewById<TextView>(R.id.type_des_view)
                    typeDesView.text = type
                    findViewById<RadioGridGroup>(R.id.radio_gird_group).apply {
                        setPadding(0, 0, 0, CommonUtil.dip2px(context, 20f))
                    }.setup(
                        dataList = it.optionList.map { option ->
                            RadioGridGroup.Item(option.name, option.value, option.display)
                        }
                    )
                    // Inside this lambda, it refers to the checked grid item, not to the
                    // requirement being iterated.
                    findViewById<RadioGridGroup>(R.id.radio_gird_group).itemCheckedFun = {
                        onSpecialRequestChecked(type, it)
                    }
                    // For example, a type named "Smoking" gets the tag "special_request_Smoking",
                    // which update looks up.
                    tag = "special_request_$type"
                }

                container.addView(specialRequestView)

                specialRequestData[type] = it.optionList
                // Every shown group starts with its first option chosen, so getInfo always returns
                // an entry for each shown group.
                specialRequestChecked[type] = it.optionList[0]
            }
        } else {
            LogUtil.d(TAG, "setup -> special request is empty")
        }
        // The remark is cleared here; update puts back the previously entered text afterwards.
        findViewById<EditText>(R.id.other_request).setText(null)
    }

    /**
     * 更新数据
     * 流程：
     * a. 提取旧数据，binding 新数据，执行初始化
     * b. 将旧数据存储到新页面
     */
    fun update(bedType: List<HotelBookingBedTypeOption>, specialRequirements: List<HotelBookingSpecialRequirementsItem>) {
        // 记录已选的特殊需求
        val specialRequestCheckedCache = specialRequestChecked.toMap()
        // 记录已选的床型
        val selectedBedTypeCache = selectedBedType
        // 用户输入的备注信息
        val remark = findViewById<MaterialEditText>(R.id.other_request).text

        // setup wipes all selection state, so the snapshots above must be taken before this call.
        this@HotelApiBookingSpecialRequestsView.setup(bedType, specialRequirements)

        // 开始进行数据恢复
        /** --- 将已选的特殊需求恢复到新页面 --- **/
        specialRequestCheckedCache.forEach { cache ->
            specialRequestData[cache.key]?.find { option ->
                option.value == cache.value.value
            }?.let { option ->
                findViewById<LinearLayout>(R.id.radio_group_container).findViewWithTag<LinearLayout>("special_request_${cache.key}")?.let { view ->
                    LogUtil.d(TAG, "update -> restore last checked special request type = ${cache.key}, value = $option")
                    // Matching uses value only, so an option whose name or display text changed is
                    // still restored; the grid and the state are updated together.
                    view.findViewById<RadioGridGroup>(R.id.radio_gird_group)
                        .check(RadioGridGroup.Item(option.name, option.value, option.display))
                    specialRequestChecked[cache.key] = option
                }
            }
        }

        /** --- 将已选的床型恢复到新页面 --- **/
        bedTypeData.find {
            // Bed types are matched by name only, so a new option with the same name but a
            // different token is still re-checked.
            it.name == selectedBedTypeCache?.name
        }?.let { bed ->
            findViewById<LinearLayout>(R.id.radio_group_container).findViewWithTag<LinearLayout>("bed_type")?.let { view ->
                LogUtil.d(TAG, "update -> restore last checked bed type = $bed")
                view.findViewById<RadioGridGroup>(R.id.radio_gird_group)
                    .check(RadioGridGroup.Item(bed.name, bed.checkToken ?: bed.name, bed.display))
                selectedBedType = bed
            }
        }

        /** --- 将用户备注恢复到新页面 --- **/
        findViewById<EditText>(R.id.other_request).setText(remark)
    }

    companion object {
        private const val TAG = "HotelApiBookingSpecialRequestsView"
    }
}
