/*
 * Shows a bottom sheet that lists provider contacts. newInstance stores the list in the fragment
 * arguments as a Serializable. onViewCreated reads it back and hands it to ProviderContactAdapter,
 * which turns each contact into an Epoxy model. Phone-type models get this dialog as their
 * TransferClickCallback, so a phone click closes the sheet through onPhoneClick.
 */
package com.ralvonex.modules.order_detail.view.widget.content.airport

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dravoro.order_external.order_detail.bean.AirportTransferBean.ContactBean
import com.ralvonex.R

class ProviderContactBottomSheetDialog : BottomSheetDialogFragment(), TransferClickCallback {

    companion object {
        @JvmStatic
        fun newInstance(contactList: ArrayList<ContactBean>): ProviderContactBottomSheetDialog {
            val fragment = ProviderContactBottomSheetDialog()
            val bundle = Bundle()
            // Fragment arguments survive recreation, so the list is read back from here rather
            // than kept in a field. This key must match the one read in onViewCreated.
            bundle.putSerializable("contact_list", contactList)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the dialog is created, so the bottom sheet theme applies to it.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_provider_contact_list_bottom_sheet, container, false)
    }

    override fun onPhoneClick() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null when the arguments or the key are absent. The adapter then adds no models
        // and the list is empty.
        val contactList: ArrayList<ContactBean>? = arguments?.getSerializable("contact_list") as ArrayList<ContactBean>?
        val epoxyRecyclerView: EpoxyRecyclerView = view.findViewById(R.id.recycler_view)
        epoxyRecyclerView.apply {
            layoutManager = LinearLayoutManager(epoxyRecyclerView.context)
            setNestedScrollingEnabled(false)
            setItemSpacingDp(20)
            adapter = ProviderContactAdapter(epoxyRecyclerView.context, contactList, this@ProviderContactBottomSheetDialog)
        }
    }

    class ProviderContactAdapter(
        private val context: Context,
        private val contactList: ArrayList<ContactBean>?,
        private val clickCallback: TransferClickCallback
    ) : EpoxyAdapter() {

        init {
            contactList?.forEach {
                // Type 1 contacts get the clickable phone model wired to the callback, and every
                // other type gets the common model. Models follow the list order.
                if (it.type == 1) {
                    addModel(ProviderContactPhoneModel(context, it, clickCallback))
                } else {
                    addModel(ProviderContactCommonModel(context, it))
                }
            }
        }
    }
}
