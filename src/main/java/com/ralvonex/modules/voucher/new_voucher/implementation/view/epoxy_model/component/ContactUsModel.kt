/*
 * Renders a voucher's contact section in an Epoxy list: a Dravoro block built from dravoro, then a
 * merchant block built from merchant. bind fills the Dravoro title, description, service-time
 * line, chat row and a hand-built LinearLayout of contact rows. It then fills the merchant block
 * through a nested RecyclerView, where ContactListAdapter adds one ContactListModel per contact
 * group. Contact rows in both blocks send taps through onContactClick into performContact, which
 * dials for "phone" and opens a mail app for "email". The chat and ask buttons go to openChat and
 * onAskDravoroClicked instead.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.paris.extensions.paddingTopDp
import com.airbnb.paris.extensions.style
import com.airbnb.paris.extensions.textColorRes
import com.google.android.material.snackbar.Snackbar
import com.dravoro.base_library.utils.AppUtil
import com.ralvonex.R
import com.ralvonex.activity.ChatServiceActivity
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ContactUsResult

/**
 * Contact section of a voucher: the Dravoro block comes from dravoro and the merchant block from
 * merchant; each block is hidden when its data is null.
 */
@EpoxyModelClass
internal abstract class ContactUsModel : BaseVoucherModelWithHolder<ContactUsModel.ViewHolder>() {

    /**
     * Read during bind and read again by onAskDravoroClicked at tap time, so the ask click uses
     * whatever value is set when the user taps.
     */
    var dravoro: ContactUsResult.Dravoro? = null

    /**
     * Its title fills tvLocalOperator and its contact_list feeds ContactListAdapter; together with
     * dravoro it decides whether the divider shows.
     */
    var merchant: ContactUsResult.Merchant? = null

    /**
     * Set once the Dravoro contact rows have been built; reset at the start of each bind so that
     * the rows always match the current data and holder.
     */
    @JvmField
    var contactListBound = false

    override fun getDefaultLayout(): Int = R.layout.model_contact_us

    override fun getShadowAndBackgroundView(holder: ViewHolder): View? {
        return holder.shadowView
    }

    /**
     * Receives order_no first and booking_reference_no second, both taken from
     * dravoro.ask_dravoro_args.
     */
    var askDravoroEvent: ((orderNo: String, bookingRefNo: String) -> Unit)? = null

    /**
     * Every contact tap, whether a Dravoro row or a merchant row, ends in performContact.
     */
    @JvmField
    val onContactClick: (contactType: String, view: View, contactValue: String) -> Unit =
        { contactType: String, view: View, contactValue: String ->
            performContact(contactType, view, contactValue)
        }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        val context = holder.contactList.context

        dravoro?.let { dravoro ->
            holder.tvTitle.isVisible = true
            holder.tvDesc.isVisible = true
            holder.tvTitle.setText(dravoro.title)
            holder.tvDesc.setText(dravoro.ask_dravoro_desc)
            // The support line shows only for non-blank text, but setText still runs with an empty
            // string so a recycled holder drops the old text.
            holder.tvSupport.isVisible = dravoro.service_time_desc.isNullOrBlank().not()
            holder.tvSupport.setText(dravoro.service_time_desc.orEmpty())
            // The ask-Dravoro row stays hidden whenever dravoro is present, even though tvClick still
            // gets a listener below.
            holder.askDravoroLayout.isGone = true
            // A null or blank chat_btn hides the chat row; the listener below is set either way,
            // and openChat checks chat_btn_url separately.
            if (dravoro.chat_btn.isNullOrBlank()) {
                holder.chatLayout.isGone = true
            } else {
                holder.chatLayout.isVisible = true
                holder.chatTv.setText(dravoro.chat_btn)
            }
            // The listener captures this bind's dravoro, so a later bind with new data replaces
            // it.
            holder.chatClick.setOnClickListener { view: View ->
                openChat(dravoro, view)
            }

            //update contact us
            val contactList: List<ContactUsResult.ContactList>? = dravoro.contact_list

            // The holder may have been recycled or the data replaced, so the rows are rebuilt.
            contactListBound = false
            if (contactListBound.not()) {
                // Made visible first, then hidden again in the null and empty branches, so only a
                // non-empty list leaves it shown.
                holder.contactUsLayout.isVisible = true
                when {
                    contactList == null -> {
                        holder.contactUsLayout.isGone = true
                    }

                    contactList.isEmpty() -> {
                        holder.contactUsLayout.isGone = true
                    }

                    else -> {
                        // Clears rows from an earlier bind; without this, a recycled holder would
                        // show its rows twice.
                        holder.contactUsLayout.removeAllViews()
                        // Groups are flattened: each contact of every group becomes one TextView,
                        // and a group whose contact is null adds nothing; group titles are not
                        // shown in this block.
                        contactList.forEach { contactGroup ->
                            contactGroup.contact?.forEachIndexed { contactIndex, contact ->
                                val textView = TextView(holder.contactList.context)
                                textView.style {
                                    // contactIndex restarts at 0 in each group, so the first row
                                    // of every group gets 0dp top padding and later rows get 8dp.
                                    paddingTopDp(if (contactIndex > 0) 8 else 0)
                                    textColorRes(R.color.markdown_link_color)
                                }
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                                textView.setOnClickListener { view ->
                                    onContactClicked(this, contact, textView, view)
                                }
                                // Example: value "123" with desc "Sales" shows "123 (Sales)"; a
                                // null or empty desc leaves just "123".
                                val value =
                                    if (contact.desc.isNullOrEmpty()) "" else " (${contact.desc})"
                                textView.text = contact.value + value
                                holder.contactUsLayout.addView(textView)
                            }
                        }

                    }
                }
                contactListBound = true
            }

        } ?: run {
            // With no dravoro, every Dravoro view is hidden so a recycled holder shows none of its
            // previous data.
            holder.tvTitle.isVisible = false
            holder.tvDesc.isVisible = false
            holder.askDravoroLayout.isVisible = false
            holder.chatLayout.isVisible = false
            holder.tvSupport.isVisible = false
            holder.contactUsLayout.isVisible = false
        }

        // Set outside the dravoro branch, so tvClick has a listener even when dravoro is null; the
        // click handler then finds no args and does nothing.
        holder.tvClick.setOnClickListener { view: View ->
            onAskDravoroClicked(this, view)
        }

        // The divider only separates two blocks, so it shows only when both dravoro and merchant
        // are non-null.
        holder.merchantLineView.isVisible = dravoro != null && merchant != null

        merchant?.let { merchant ->
            holder.tvLocalOperator.isVisible = true
            holder.contactList.isVisible = true

            holder.tvLocalOperator.text = merchant.title

            // A new LinearLayoutManager and ContactListAdapter are made on each bind, so the
            // merchant rows always come from the current merchant.contact_list and never from an
            // earlier adapter's models.
            holder.contactList.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                val contactListAdapter = ContactListAdapter()
                adapter = contactListAdapter
                // Passes this model's onContactClick, so merchant taps reach the same
                // performContact as the Dravoro rows.
                contactListAdapter.bindData(merchant.contact_list, onContactClick)
            }
        } ?: run {
            // Hides both merchant views so a recycled holder shows no earlier merchant data.
            holder.tvLocalOperator.isGone = true
            holder.contactList.isGone = true
        }
    }

    class ViewHolder : BaseEpoxyHolder() {
        val tvTitle by bind<TextView>(R.id.tv_contact_us_dravoro_title)
        val tvDesc by bind<TextView>(R.id.ask_dravoro_voucher_desc)
        val tvAskDravoro by bind<TextView>(R.id.ask_dravoro_tv)
        val chatTv by bind<TextView>(R.id.chat_tv)
        val chatLayout by bind<RelativeLayout>(R.id.chat_layout)
        val askDravoroLayout by bind<RelativeLayout>(R.id.ask_dravoro_layout)
        val chatClick by bind<TextView>(R.id.chat_click)
        val tvClick by bind<TextView>(R.id.ask_dravoro_click)

        val contactUsLayout by bind<LinearLayout>(R.id.contact_us_layout)


        val tvSupport by bind<TextView>(R.id.vouncher_tv_contact_us_24_support_title)
        val tvLocalOperator by bind<TextView>(R.id.vouncher_tv_contact_tv_local)

        val contactList by bind<RecyclerView>(R.id.vouncher_tv_contact_rv_local)

        val shadowView by bind<View>(R.id.shadow_view)

        val merchantLineView: View by bind<View>(R.id.vouncher_tv_contact_us_divider)
    }

    companion object {
        /**
         * Any contactType other than "phone" or "email" is ignored. Phone uses ACTION_DIAL with a
         * tel: URI, which opens the dialer without placing a call. Email uses ACTION_SENDTO with a
         * mailto: URI and shows a short Snackbar anchored on view when startActivityCheckIntent
         * returns false; the phone case ignores that result.
         */
        private fun performContact(
            contactType: String,
            view: View,
            contactValue: String
        ) {
            when (contactType) {
                "phone" -> {
                    val intent = Intent()
                    intent.action = Intent.ACTION_DIAL
                    intent.data = Uri.parse("tel:${contactValue}")
                    AppUtil.startActivityCheckIntent(view.context, intent)
                }
                "email" -> {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto:${contactValue}")
                    if (!AppUtil.startActivityCheckIntent(view.context, intent)) {
                        Snackbar.make(
                            view,
                            R.string.voucher_component_email_not_add_describe,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        /**
         * Called by each Dravoro row's listener; passes the row TextView along with the contact's
         * type and value, so it becomes the context source and Snackbar anchor in performContact.
         */
        fun onContactClicked(
            model: ContactUsModel,
            contact: ContactUsResult.Contact,
            textView: TextView,
            view: View
        ) {
            model.onContactClick.invoke(contact.type, textView, contact.value)
        }

        /**
         * Does nothing when ask_dravoro_args or askDravoroEvent is null.
         */
        fun onAskDravoroClicked(model: ContactUsModel, v: View) {
            val askDravoroArgs = model.dravoro?.ask_dravoro_args
            if (askDravoroArgs != null) {
                model.askDravoroEvent?.invoke(
                    askDravoroArgs.order_no,
                    askDravoroArgs.booking_reference_no
                )
            }
        }

        /**
         * Does nothing for a null or blank chat_btn_url; otherwise it starts ChatServiceActivity
         * from the tapped view's context.
         */
        fun openChat(dravoro: ContactUsResult.Dravoro, view: View) {
            if (dravoro.chat_btn_url.isNullOrBlank().not()) {
                ChatServiceActivity.start(view.context, dravoro.chat_btn_url)
            }
        }
    }

    /**
     * bindData only appends models and removes none, so a second call on one adapter would list
     * each group twice; ContactUsModel avoids this by creating a new adapter on each bind. A null
     * list adds no models.
     */
    class ContactListAdapter : EpoxyAdapter() {
        fun bindData(
            contactList: List<ContactUsResult.ContactList>?,
            onContactClick: (String, View, String) -> Unit
        ) {
            contactList?.forEach {
                addModel(ContactListModel(it.title, it.contact, onContactClick = onContactClick))
            }
        }
    }

    /**
     * Holds one merchant contact group: an optional title above a LinearLayout of tappable rows,
     * one row per contact, created directly by ContactListAdapter.
     */
    class ContactListModel(
        @JvmField val title: String?,
        @JvmField val contacts: List<ContactUsResult.Contact>?,
        @JvmField val onContactClick: (contactType: String, view: View, contactValue: String) -> Unit
    ) : EpoxyModelWithHolder<ContactListModel.ViewHolder>() {

        /**
         * One-time build: after the first bind, the rows are not rebuilt.
         */
        @JvmField
        var bound = false

        override fun createNewHolder(parent: ViewParent) = ViewHolder()

        override fun getDefaultLayout() = R.layout.model_contact_us_phone_list_item

        override fun bind(holder: ViewHolder) {
            super.bind(holder)
            // A null or blank title hides the title view and sets its text to empty.
            holder.tvTitle.isVisible = title.isNullOrBlank().not()
            holder.tvTitle.text = title.orEmpty()

            if (bound.not()) {
                // Clears any rows a recycled holder still carries before this group's rows are
                // added.
                holder.contactList.removeAllViews()
                contacts?.forEachIndexed { index, contact ->
                    val textView = TextView(holder.contactList.context)
                    textView.style {
                        // First row 0dp, following rows 8dp, as in the Dravoro list.
                        paddingTopDp(if (index > 0) 8 else 0)
                        textColorRes(R.color.markdown_link_color)
                    }
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    textView.setOnClickListener { view ->
                        onContactItemClicked(this, contact, view)
                    }
                    // Unlike the Dravoro rows, desc is not appended here; only the value is shown.
                    textView.text = contact.value
                    holder.contactList.addView(textView)
                }
                bound = true
            }
        }

        class ViewHolder : BaseEpoxyHolder() {
            val tvTitle by bind<TextView>(R.id.tv_title)
            val contactList by bind<LinearLayout>(R.id.ll_contact_list)
        }

        companion object {
            fun onContactItemClicked(
                model: ContactListModel,
                contact: ContactUsResult.Contact,
                view: View
            ) {
                // Passes the tapped view along with contact.type and contact.value to the parent's
                // onContactClick, which ends in performContact.
                model.onContactClick.invoke(contact.type, view, contact.value)
            }
        }
    }
}
