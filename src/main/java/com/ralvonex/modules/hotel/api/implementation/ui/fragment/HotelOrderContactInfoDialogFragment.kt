/*
 * A bottom sheet that shows a hotel's phone number and email as tappable rows, hiding each row
 * whose value is blank. newInstance stores both strings in the fragment arguments, and the lazy
 * fields read them back on first use, so the values come from the arguments bundle rather than
 * from fields set on the instance. onViewCreated fills the rows from those values. Tapping a row
 * starts a call or mail action and then dismisses the sheet, while the cancel row only dismisses
 * it.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.base.business.widget.markdownview.action.MailAction
import com.dravoro.base.business.widget.markdownview.action.CallPhoneAction
import com.ralvonex.R

class HotelOrderContactInfoDialogFragment : FixedHeightBottomSheetDialogFragment(){

    companion object {
        /**
         * The empty defaults mean an omitted contact reaches onViewCreated as blank, and its row
         * is hidden.
         */
        fun newInstance(phone: String = "", email: String = ""): HotelOrderContactInfoDialogFragment {
            return HotelOrderContactInfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("phone_num_string", phone)
                    putString("email_string", email)
                }
            }
        }
    }

    /**
     * These keys must match the ones written in newInstance. A missing bundle or missing key falls
     * back to "".
     */
    private val phoneLazy by lazy {
        arguments?.getString("phone_num_string")?:""
    }

    private val emailLazy by lazy {
        arguments?.getString("email_string")?:""
    }

    private fun getEmail():String= emailLazy
    private fun getPhone():String= phoneLazy

    override fun getHeightRatio(): Float {
        return 0.8f
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_hotel_api_order_contact_info, container, false)
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // isBlank also treats whitespace-only values as absent, so a phone of " " hides the row.
        // Both branches set visibility explicitly instead of relying on the layout's default.
        if (getPhone().isBlank()){
            requireView().findViewById<TextView>(R.id.phone_tv).visibility = View.GONE
            requireView().findViewById<View>(R.id.phone_line).visibility = View.GONE
        }else{
            requireView().findViewById<TextView>(R.id.phone_tv).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.phone_line).visibility = View.VISIBLE
            // The row reads as the localized label, a colon and the raw value, for example
            // "<label>: 12345".
            requireView().findViewById<TextView>(R.id.phone_tv).text = "${getString(R.string.Hotel_api_detail_hotel_telephone)}: ${getPhone()}"
        }
        if (getEmail().isBlank()){
            requireView().findViewById<TextView>(R.id.email_tv).visibility = View.GONE
            requireView().findViewById<View>(R.id.email_line).visibility = View.GONE
        }else{
            requireView().findViewById<TextView>(R.id.email_tv).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.email_line).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.email_tv).text = "${getString(R.string.Hotel_api_detail_hotel_email)}: ${getEmail()}"
        }

        // Listeners are attached even to hidden rows; a GONE view cannot be tapped, so a blank
        // value never reaches CallPhoneAction or MailAction.
        requireView().findViewById<TextView>(R.id.phone_tv).setOnClickListener {
            // The number is passed as a tel: URI, for example "tel:12345". The sheet is dismissed
            // right after the action is started.
            CallPhoneAction(context,"tel:${getPhone()}").actionStartIntent(context)
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.email_tv).setOnClickListener {
            // The address goes in unencoded after "mailto:", in the same way the phone row builds
            // its "tel:" URI.
            MailAction(context,"mailto:${getEmail()}").actionStartIntent(context)
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
