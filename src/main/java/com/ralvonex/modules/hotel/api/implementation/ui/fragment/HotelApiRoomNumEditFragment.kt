/*
 * Shows a bottom sheet where the user picks a room count within limits worked out from four
 * integers passed in the arguments bundle by createInstance. onViewCreated reads those integers
 * and computes minNum and maxNum. Only when that range holds more than one value does it set up
 * the SubAddView stepper and the confirm button. Each stepper click stores the new count in
 * currentNum and calls updateDescription, which shows or hides the hint text. Reaching the maximum
 * through the add button can also open a dialog. updateDescription uses requireView, so it must
 * run only after the view exists.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravoro.R
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.hotel.api.implementation.ui.widget.SubAddView
import com.dravoro.base_library.utils.StringUtils
class HotelApiRoomNumEditFragment : FixedHeightBottomSheetDialogFragment() {


    // 最小可选数量
    private var minBookingNum = -1

    // 可选房间数量
    private var availableRoomNum = -1

    // 成人数量
    private var adultsNum = -1

    // 当前选择的数量
    private var currentNum = -1


    //最小选择数量
    private var minNum = -1
    // 最大选择数量
    private var maxNum = -1

    /**
     * 根据条件 设置提示文案
     */
    private fun updateDescription() {
        // At the lower bound the hint states minNum as the smallest count that can be chosen.
        if(currentNum == minNum) {
            val description = requireView().findViewById<TextView>(R.id.description)
            description.visibility = View.VISIBLE
            description.text = StringUtils.getStringByPlaceHolder(context,R.string.hotel_api_person_and_room_filter_room_min_select_count_indication,"0",minNum)
        } else if(currentNum == maxNum) {

            // At the upper bound the hint is hidden only when the cap comes from the adult count
            // alone, and not from the available rooms or the fixed limit of 8. For example, 5
            // available rooms and 3 adults give maxNum 3, and at 3 the hint hides because
            // onAddClicked shows the adult-limit dialog instead. With 3 rooms and 3 adults the
            // hint shows.
            if(currentNum != availableRoomNum && currentNum != 8 && (currentNum == adultsNum)) {

                val description = requireView().findViewById<TextView>(R.id.description)
                description.visibility = View.GONE
            } else {
                val description = requireView().findViewById<TextView>(R.id.description)
                description.visibility = View.VISIBLE
                description.text = StringUtils.getStringByPlaceHolder(context,R.string.hotel_api_person_and_room_filter_room_max_select_count_indication,"0",maxNum)
            }
        } else {
            // Any count strictly between the two bounds shows no hint.
            val description = requireView().findViewById<TextView>(R.id.description)
            description.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hotel_api_room_num_edit, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        minBookingNum = arguments?.getInt("min_booking_num") ?: -1
        availableRoomNum = arguments?.getInt("available_room_num") ?: -1
        adultsNum = arguments?.getInt("adults_num") ?: -1
        currentNum = arguments?.getInt("current_num") ?: -1
        LogUtil.i("HotelApiRoomChangedFragment","onViewCreate -> minBookingNum = $minBookingNum, availableRoomNum = $availableRoomNum, adultsNum = $adultsNum, currentNum = $currentNum")
        // A -1 in any field makes the method return before the stepper or the confirm button is
        // set up.
        if(minBookingNum == -1 || availableRoomNum == -1 || adultsNum == -1 || currentNum == -1) {
            LogUtil.w("HotelApiRoomChangedFragment","onViewCreated -> invalid arguments")
            return
        }
        // The lower bound is at least 1, so a minBookingNum of 0 gives minNum 1.
        minNum = maxOf(minBookingNum,1)
        // The upper bound is the smallest of the available rooms, the adults and 8. For example, 5
        // rooms and 3 adults give maxNum 3.
        maxNum = minOf(availableRoomNum,minOf(adultsNum,8))
        LogUtil.i("HotelApiRoomChangedFragment","onViewCreated -> minNum = $minNum, maxNum = $maxNum")
        // With equal bounds, such as minNum 1 and maxNum 1, nothing is set up and only a warning
        // is logged.
        if(minNum < maxNum) {
            val subAddView = requireView().findViewById<SubAddView>(R.id.sub_add_view)
            subAddView.setup(minNum,maxNum,currentNum)
            subAddView.callback = (object : SubAddView.SubAddCallback{
                override fun onAddClicked(num: Int,isMaxNum: Boolean) {
                    currentNum = num
                    updateDescription()
                    // This uses the same condition as the upper-bound branch in updateDescription,
                    // so the dialog appears exactly when the hint was hidden. It appears only
                    // after an add click that reached the maximum.
                    if(isMaxNum && currentNum != availableRoomNum && currentNum != 8 && (currentNum == adultsNum)) {
                        val dialog = DravoroMaterialDialog.Builder(context)
                                .content(getString(R.string.hotel_api_person_and_room_filter_adult_limit_by_rooms_indication))
                                .positiveButton(getString(R.string.hotel_api_action_ok),null)
                                .build()
                        dialog.show()
                    }

                }

                override fun onSubClicked(num: Int, isMinNum: Boolean) {
                    currentNum = num
                    updateDescription()
                }

            })
            // Sets the hint for the starting currentNum before any click happens.
            updateDescription()
            val confirmView = requireView().findViewById<TextView>(R.id.confirm)

            confirmView.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {
                    dismiss()
                }
            })
        } else {
            LogUtil.w("HotelApiRoomChangedFragment","onViewCreated -> minNum($minNum) >= maxNum($maxNum)")
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * 构造器
         *
         * @param minBookingNum 最小选择数量
         * @param availableRoomNum 可选房间数量
         * @param adultsNum 成人数量
         * @param currentNum 当前选择数量
         */
        fun createInstance(minBookingNum: Int,availableRoomNum:Int, adultsNum: Int, currentNum: Int): HotelApiRoomNumEditFragment {
            // The keys written here must match the ones onViewCreated reads back.
            val fragment = HotelApiRoomNumEditFragment()
            val bundle = Bundle()
            bundle.putInt("min_booking_num", minBookingNum)
            bundle.putInt("available_room_num", availableRoomNum)
            bundle.putInt("adults_num", adultsNum)
            bundle.putInt("current_num",currentNum)
            fragment.arguments = bundle
            return fragment
        }


    }
}
