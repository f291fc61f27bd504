/*
 * Models a contact-us component result as a tree of nested data classes: optional Dravoro and
 * Merchant sections, each holding titled groups of contacts. Every class uses @Parcelize, so the
 * whole tree can be written to an Android Parcel.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import android.os.Parcelable
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import kotlinx.parcelize.Parcelize

/**
 * Both sections are nullable, so either or both may be absent.
 */
@Parcelize
data class ContactUsResult(
    val dravoro: Dravoro?,
    val merchant: Merchant?,
) : BaseComponentResult() {

    @Parcelize
    data class ContactList(
        val title: String?,
        val contact: List<Contact>?,
    ) : Parcelable

    /**
     * Unlike ContactList, whose fields may be null, every Contact field is required.
     */
    @Parcelize
    data class Contact(
        val type: String,
        val value: String,
        val desc: String,
    ) : Parcelable

    /**
     * Only title and ask_dravoro_desc are non-null; the button, chat and contact fields may each be
     * missing.
     */
    @Parcelize
    data class Dravoro(
        val title: String,
        val ask_dravoro_desc: String,
        val ask_dravoro_btn: String?,
        val chat_btn: String?,
        val chat_btn_url: String?,
        val service_time_desc: String?,
        val contact_list: List<ContactList>?,
        val ask_dravoro_args: AskDravoroArgs?,
    ) : Parcelable

    @Parcelize
    data class Merchant(
        val title: String,
        val contact_list: List<ContactList>?,
    ) : Parcelable

    /**
     * Both numbers are required once these args are present.
     */
    @Parcelize
    data class AskDravoroArgs(
        val order_no: String,
        val booking_reference_no: String,
    ) : Parcelable
}
