/*
 * Shows the guests of a hotel booking one by one in a dialog that the user cannot cancel, then
 * submits the order through the activity-scoped view model and follows its loading, success and
 * error states. Start parameters travel as a Parcelable in the fragment arguments and are read
 * once through a lazy. onViewCreated fills in the room count and sets up the listeners, then
 * starts a Handler loop that adds a guest row every 1500 ms and calls placeOrder after the last
 * step. placeOrder observes orderLoadingState and calls makeOrder only while orderPlaced is false.
 * That flag is kept in the saved instance state, and every timed callback shares one Handler that
 * onDestroyView clears.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.dravoro.R
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.hotel.api.external.model.HotelBookingBedTypeOption
import com.ralvonex.modules.hotel.api.external.model.HotelBookingCheckInPerson
import com.ralvonex.modules.hotel.api.external.model.HotelBookingSpecialRequirementsItem
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelBookingPlaceOrderPageActivity
import com.dravoro.base_library.utils.StringUtils
class HotelApiOrderConfirmDialogFragment : DialogFragment() {

    /**
     * Written field by field, so writeToParcel and createFromParcel must keep exactly the same
     * order and encoding, or every later field is read from the wrong bytes.
     */
    data class StartParams(
            val accountInfo: AccountInfosBean,
            val checkInPersonList: List<HotelBookingCheckInPerson>,
            val bedTypeOption: HotelBookingBedTypeOption,
            val specialRequirements: List<HotelBookingSpecialRequirementsItem>?,
            val otherRequest: String?,
            val rateGroup: String?
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<StartParams> {
                override fun createFromParcel(parcel: Parcel): StartParams {
                    val accountInfo = parcel.readParcelable<AccountInfosBean>(StartParams::class.java.classLoader)!!
                    // The count written before the guests tells the reader how many items follow:
                    // a size of 2 means exactly two HotelBookingCheckInPerson records are read
                    // next.
                    val checkInPersonsSize = parcel.readInt()
                    val checkInPersonList = ArrayList<HotelBookingCheckInPerson>(checkInPersonsSize).apply {
                        repeat(checkInPersonsSize) {
                            add(HotelBookingCheckInPerson.CREATOR.createFromParcel(parcel))
                        }
                    }
                    val bedTypeOption = HotelBookingBedTypeOption.CREATOR.createFromParcel(parcel)
                    // A leading 1/0 flag keeps null apart from empty: null writes only 0, while an
                    // empty list writes 1 and then a size of 0, and each comes back the same.
                    val requirementsHasContent = parcel.readInt() != 0
                    val specialRequirements = if (requirementsHasContent) {
                        val size = parcel.readInt()
                        ArrayList<HotelBookingSpecialRequirementsItem>(size).apply {
                            repeat(size) {
                                add(HotelBookingSpecialRequirementsItem.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else {
                        null
                    }
                    // Both strings are written with writeString, so a null written here is read
                    // back as null.
                    val otherRequest = parcel.readString()
                    val rateGroup = parcel.readString()
                    return StartParams(accountInfo, checkInPersonList, bedTypeOption, specialRequirements, otherRequest, rateGroup)
                }

                override fun newArray(size: Int): Array<StartParams?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(accountInfo, flags)
            parcel.writeInt(checkInPersonList.size)
            checkInPersonList.forEach {
                it.writeToParcel(parcel, 0)
            }
            bedTypeOption.writeToParcel(parcel, 0)
            if (specialRequirements != null) {
                parcel.writeInt(1)
                parcel.writeInt(specialRequirements.size)
                specialRequirements.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(otherRequest)
            parcel.writeString(rateGroup)
        }

    }

    companion object {
        private const val TAG = "HotelApiOrderConfirmDialogFragment"

        /**
         * The params are stored under the "argus" key, which startParamsLazy reads back.
         */
        fun newInstance(startParams: StartParams): HotelApiOrderConfirmDialogFragment {
            return HotelApiOrderConfirmDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("argus", startParams)
                }
            }
        }
    }

    /**
     * Shared by the guest animation, the scroll-to-bottom posts, the progress ticker and the
     * delayed dismiss, so removing its callbacks stops all of them at once.
     */
    val handler = Handler()

    /**
     * Guards makeOrder so the order is submitted at most once per instance, and not again after a
     * restore from saved state.
     */
    private var orderPlaced = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("order_placed", orderPlaced)
    }

    /**
     * Reads the arguments on first access and caches the result, which is null when no params were
     * stored.
     */
    private val startParamsLazy = lazy {
        arguments?.getParcelable<StartParams>("argus")
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With both flags off, back presses and outside taps do nothing, so the dialog closes only
        // through the dismiss calls below.
        isCancelable = false
        dialog?.apply {
            setCanceledOnTouchOutside(false)
        }
        return inflater.inflate(R.layout.fragment_hotel_api_order_confirm_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the animation runs again, but the restored flag makes placeOrder skip
        // makeOrder.
        if (savedInstanceState?.getBoolean("order_placed") == true) {
            orderPlaced = true
        }
        val startParams = getStartParams()
        val checkInPersonList = startParams?.checkInPersonList
        // Without params nothing is filled in, the animation never starts and no order is placed.
        if (startParams == null || checkInPersonList == null) {
            LogUtil.w(TAG, "start params is NULL")
            return
        }
        // Each guest entry counts as one room, so three guests give the plural text with 3 and one
        // guest gives the singular text.
        val roomCount = checkInPersonList.size

        val roomCountText = SpannableString(
                if (roomCount > 1) {
                    // more than one room
                    StringUtils.getStringByPlaceHolder(context, R.string.hotel_api_detail_filter_rooms_1, "0", roomCount)
                } else {
                    // get string by res id
                    getString(R.string.hotel_api_detail_filter_rooms_2)
                }
        )
        // Colors as many leading characters as the count has digits, for example 2 characters for
        // 12 rooms, so the colored part lines up with the number only if the text starts with it.
        roomCountText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.orange)),
                0,
                roomCount.toString().length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.room_count_des_view).text = roomCountText


        requireView().findViewById<NestedScrollView>(R.id.check_in_persons_scroll_view).apply {
            // Because every touch is consumed, the user cannot drag the list, and only the
            // fullScroll calls in the animation move it.
            setOnTouchListener(ConsumeTouchListener)
            setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                val visible = if (scrollY != 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                requireView().findViewById<View>(R.id.name_divider).apply {
                    visibility = visible
                }
            })
        }
        requireView().findViewById<TextView>(R.id.edit_order_info_view).apply {
            setOnClickListener {
                // Dismissing during the animation runs onDestroyView, which clears the Handler, so
                // placeOrder is never reached and no order is sent.
                dismiss()
            }
        }

        // anim
        startCheckInPersonsAnim(checkInPersonList)
    }


    // swallows all touches so the guest list can only be scrolled by the animation
    private object ConsumeTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent?): Boolean {
            return true
        }
    }

    private fun startCheckInPersonsAnim(checkInPersonList: List<HotelBookingCheckInPerson>) {
        var index = 0
        // There are at least two steps, so a single guest still waits one empty step. One guest: a
        // row at 0 ms, nothing at 1500 ms, ordering at 3000 ms. Three guests: rows at 0, 1500 and
        // 3000 ms, ordering at 4500 ms.
        val max = Math.max(2, checkInPersonList.size)
        LogUtil.d(TAG, "startCheckInPersonsAnim -> anim start")
        handler.post(object : Runnable {
            override fun run() {
                LogUtil.d(TAG, "startCheckInPersonsAnim -> index = $index")
                // Returning here ends the loop, because no further post is made.
                if (index == max) {
                    // make order
                    LogUtil.d(TAG, "startCheckInPersonsAnim -> make order")
                    placeOrder()
                    return
                }
                // Skips the padding step that has no guest, but index still advances below.
                if (index < checkInPersonList.size) {
                    val person = checkInPersonList[index]
                    val container = requireView().findViewById<LinearLayout>(R.id.check_in_persons_container)
                    // add person to the scroll linear layout
                    LayoutInflater.from(context).inflate(R.layout.layout_hotel_api_order_confirm_check_in_person_item, requireView().findViewById(R.id.check_in_persons_container), false).apply Root@{
                        findViewById<TextView>(R.id.family_name_view).text = person.familyName
                        findViewById<TextView>(R.id.first_name_view).text = person.firstName
                        // The icon fades in over 200 ms after a 500 ms delay.
                        findViewById<ImageView>(R.id.icon_view).animate()
                                .alpha(1f)
                                .setStartDelay(500)
                                .setDuration(200)
                                .start()
                        container.addView(this)
                    }
                    // The scroll is delayed by 500 ms so that it runs once the new row is in
                    // place, bringing it into view.
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            requireView().findViewById<NestedScrollView>(R.id.check_in_persons_scroll_view).apply {
                                fullScroll(View.FOCUS_DOWN)
                            }
                        }
                    }, 500L)
                }
                index++
                handler.postDelayed(this, 1500)
            }
        })
    }

    private fun placeOrder() {
        // Scoped to the activity, so this dialog shares the view model and its order state with
        // the booking page.
        val placeOrderViewModel = activityViewModels<HotelBookingPlaceOrderPageActivity.PlaceOrderViewModel>().value
        placeOrderViewModel.apply {
            // The ticker sets 10, 20 … 80 at one-second steps and stops when progress reaches 90,
            // so the bar holds at 80 until Success sets 100.
            var progress = 10
            // Observing with the view lifecycle owner ties the observer to the fragment's view
            // rather than the fragment's lifecycle.
            orderLoadingState.observe(viewLifecycleOwner, Observer {
                if (it is HotelBookingPlaceOrderPageActivity.PlaceOrderViewModel.OrderState.LoadingOrderState) {
                    // start
                    requireView().findViewById<TextView>(R.id.edit_order_info_view).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.order_waiting_des_view).visibility = View.VISIBLE

                    handler.post(object : Runnable {
                        override fun run() {
                            if (progress < 90) {
                                requireView().findViewById<ProgressBar>(R.id.loading_progress_bar).apply {
                                    setProgress(progress)
                                }
                                progress += 10
                                handler.postDelayed(this, 1000)
                            }
                        }
                    })
                } else if (it is HotelBookingPlaceOrderPageActivity.PlaceOrderViewModel.OrderState.Success) {
                    // success
                    handler.removeCallbacksAndMessages(null)
                    requireView().findViewById<ProgressBar>(R.id.loading_progress_bar).apply {
                        setProgress(100)
                    }
                    // The 100 ms delay lets the full bar show before the dialog closes.
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            dismiss()
                        }
                    }, 100)
                } else if (it is HotelBookingPlaceOrderPageActivity.PlaceOrderViewModel.OrderState.OrderErrorState) {
                    // dismiss
                    dismiss()
                }
            })

            // make order
            getStartParams()?.let {
                // The flag is set before the call, so a later call to placeOrder cannot submit a
                // second time.
                if (!orderPlaced) {
                    orderPlaced = true
                    placeOrderViewModel.makeOrder(it.accountInfo, it.checkInPersonList, it.bedTypeOption, it.specialRequirements, it.otherRequest, it.rateGroup)
                }
            }
        }
    }

    /**
     * Returns the cached params from the lazy, or null when the arguments lack them.
     */
    private fun getStartParams() = startParamsLazy.value
}
