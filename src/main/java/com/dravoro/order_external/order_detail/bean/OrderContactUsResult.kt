package com.dravoro.order_external.order_detail.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the result can travel in an Intent or Bundle; both sections are nullable, so
 * either the Dravoro or the merchant block may be absent.
 */
@Parcelize
data class OrderContactUsResult (
    @JvmField
    val dravoro: Dravoro?,
    @JvmField
    val merchant: Merchant?
) : Parcelable {

    @Parcelize
    data class Dravoro(
        val title: String,
        val ask_dravoro_desc: String,
        val ask_dravoro_btn: String,
        val service_time_desc: String,
        val contact_list: List<ContactList>?,
        val ask_dravoro_args: AskDravoroArgs?,
    ): Parcelable

    /**
     * Both references are required whenever these args are present.
     */
    @Parcelize
    data class AskDravoroArgs(
        val order_no: String,
        val booking_reference_no: String,
    ): Parcelable

    @Parcelize
    data class Merchant(
        val title: String,
        val contact_list: List<ContactList>?,
    ): Parcelable

    @Parcelize
    data class ContactList(
        val title: String?,
        val contact: List<Contact>?,
    ): Parcelable

    /**
     * All three fields are non-null, so each contact must carry type, value and desc.
     */
    @Parcelize
    data class Contact(
        val type: String,
        val value: String,
        val desc: String,
    ) : Parcelable

}
