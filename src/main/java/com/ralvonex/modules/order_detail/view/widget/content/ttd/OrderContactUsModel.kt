/*
 * Renders the order's contact-us block from two optional data sets: help texts and contact rows
 * from dravoro, and a merchant list shown through a nested RecyclerView. Dravoro contact rows are
 * TextViews built in code and added to a LinearLayout, guarded by a per-instance flag that unbind
 * clears. Merchant contacts go through ContactListAdapter, which makes one ContactListModel per
 * group, and each of those builds its own rows the same way. Every contact tap, from either
 * source, ends in onContactClick, which starts a dial intent for phone entries or a mailto intent
 * for email entries.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TextViewStyleApplier
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.StyleApplier
import com.airbnb.paris.extensions.paddingTopDp
import com.airbnb.paris.extensions.textColorRes
import com.airbnb.paris.proxies.TextViewProxy
import com.google.android.material.snackbar.Snackbar
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.order_external.order_detail.bean.OrderContactUsResult
import com.dravoro.router.Cable
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

/**
 * Model for the contact us section.
 * Builds UI from [dravoro] and [merchant] data.
 */
@EpoxyModelClass
abstract class OrderContactUsModel : EpoxyModelWithHolder<OrderContactUsModel.ViewHolder>() {
    /**
     * Set before binding; when null, bind skips the dravoro texts and contact rows, and a tap on
     * the ask button does nothing.
     */
    var dravoro: OrderContactUsResult.Dravoro? = null
    /**
     * When null, the operator title, merchant list and divider are hidden; when set, all three are
     * shown.
     */
    var merchant: OrderContactUsResult.Merchant? = null

    /** Guards inflating the contact TextViews into contactUsLayout only once per bound holder. */
    private var contactsLoaded: Boolean = false

    /**
     * contactList doubles as the source of the Context used for the rows built in code and for
     * opening the ask page.
     */
    class ViewHolder : BaseEpoxyHolder() {
        val tvTitle: TextView by bind(R.id.tv_contact_us_dravoro_title)
        val tvDesc: TextView by bind(R.id.ask_dravoro_voucher_desc)
        val tvAskDravoro: TextView by bind(R.id.ask_dravoro_tv)
        val tvClick: TextView by bind(R.id.ask_dravoro_click)
        val contactUsLayout: LinearLayout by bind(R.id.contact_us_layout)
        val tvSupport: TextView by bind(R.id.vouncher_tv_contact_us_24_support_title)
        val tvLocalOperator: TextView by bind(R.id.vouncher_tv_contact_tv_local)
        val contactList: RecyclerView by bind(R.id.vouncher_tv_contact_rv_local)
        val merchantLineView: View by bind(R.id.vouncher_tv_contact_us_divider)
    }

    override fun getDefaultLayout(): Int = R.layout.model_order_contact_us

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        contactsLoaded = false
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        val context = holder.contactList.context

        // Setup data from dravoro
        dravoro?.let { dravoroData ->
            holder.tvTitle.text = dravoroData.title
            holder.tvDesc.text = dravoroData.ask_dravoro_desc
            holder.tvAskDravoro.text = dravoroData.ask_dravoro_btn
            holder.tvSupport.text = dravoroData.service_time_desc

            // Setup contact list
            val contactLists = dravoroData.contact_list
            // The flag belongs to this model instance and is cleared on unbind, so the contact rows
            // are added on the first bind to each holder. Later binds to that holder skip this block.
            if (!contactsLoaded) {
                // Clearing first keeps rows from an earlier bind from stacking with the new ones.
                holder.contactUsLayout.removeAllViews()
                // Rows are flattened across all groups, but index restarts in each group, so the
                // first contact of every group gets no top padding; groups of 2 and 1 contacts
                // give paddings 0, 8 and 0dp.
                contactLists?.forEach { list ->
                    list.contact?.forEachIndexed { index, contact ->
                        val textView = TextView(holder.contactList.context).apply {
                            val applier: StyleApplier<TextViewProxy, TextView> = TextViewStyleApplier(this)
                            val builder = ExtendableStyleBuilder<TextView>()
                            builder.paddingTopDp(if (index > 0) 8 else 0)
                            builder.textColorRes(R.color.markdown_link_color)
                            applier.apply(builder.build())
                            textSize = 14f
                            setOnClickListener { v -> onContactClick(contact.type, v, contact.value) }
                            // Shown as the value with its description in brackets, for example
                            // value 12345 and desc 24h give 12345 (24h).
                            text = contact.value + " (" + contact.desc + ")"
                        }
                        holder.contactUsLayout.addView(textView)
                    }
                }
                contactsLoaded = true
            }
        }

        // Open the ask page on click
        holder.tvClick.setOnClickListener {
            // The click reads dravoro when it fires rather than when it was bound, so it uses the
            // model's value at that moment.
            dravoro?.let{
                val askDravoroArgs = dravoro?.ask_dravoro_args
                // Without ask_dravoro_args nothing opens, even when dravoro is set.
                if (askDravoroArgs != null) {
                    // Opens the internal ask page route, passing the order number and booking
                    // reference from ask_dravoro_args as parameters.
                    Cable.get().openInternal(
                        holder.contactList.context,
                        "dravoro-native://common/ask_dravoro",
                        mutableMapOf(
                            "order_no" to askDravoroArgs.order_no,
                            "booking_reference_no" to askDravoroArgs.booking_reference_no
                        )
                    )
                }
            }
        }

        // Setup merchant data
        val merchantData = merchant
        // Visibility is set in both branches because the holder may come from an earlier bind
        // where merchant was in the other state.
        if (merchantData != null) {
            holder.tvLocalOperator.visibility = View.VISIBLE
            holder.contactList.visibility = View.VISIBLE
            holder.merchantLineView.visibility = View.VISIBLE
            holder.tvLocalOperator.text = merchantData.title

            // Setup RecyclerView
            val rv = holder.contactList.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
            // A new adapter is made on every bind, so the list holds only the current merchant
            // groups, never rows from an earlier bind.
            val adapter = ContactListAdapter()
            rv.adapter = adapter
            // Passing onContactClick lets merchant rows share the same phone and email handling as
            // the dravoro rows.
            adapter.bindData(merchantData.contact_list, this::onContactClick)
        } else {
            holder.tvLocalOperator.visibility = View.GONE
            holder.contactList.visibility = View.GONE
            holder.merchantLineView.visibility = View.GONE
        }
    }

    /**
     * Only the types phone and email act; any other type, including null, is ignored. Phone starts
     * a dial intent with a tel URI; email starts a mailto intent and, when AppUtil reports it
     * could not start one, shows a short Snackbar on the tapped view.
     */
    private fun onContactClick(type: String?, view: View?, value: String) {
        when (type) {
            "phone" -> {
                val intent = Intent()
                intent.action = Intent.ACTION_DIAL //拔打电话
                intent.data = Uri.parse("tel:$value")
                AppUtil.startActivityCheckIntent(view!!.context, intent)
            }
            "email" -> {
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:".plus(value))
                if (!AppUtil.startActivityCheckIntent(view!!.context, intent)) {
                    Snackbar.make(view, R.string.voucher_component_email_not_add_describe, Snackbar.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Turns each merchant contact group into a ContactListModel in list order; a null list adds no
     * models.
     */
    class ContactListAdapter : EpoxyAdapter() {
        fun bindData(
            contactList: List<OrderContactUsResult.ContactList>?,
            onContactClick: (type: String?, view: View?, value: String) -> Unit
        ) {
            if (contactList != null) {
                for (list in contactList) {
                    addModel(ContactListModel(list.title, list.contact, onContactClick))
                }
            }
        }
    }

    /**
     * One merchant group: an optional title over a column of contact rows built in code, with taps
     * forwarded to the callback given by the adapter.
     */
    class ContactListModel(
        private val title: String?,
        private val contact: List<OrderContactUsResult.Contact>?,
        private val onContactClick: (type: String?, view: View?, value: String) -> Unit
    ) :
        EpoxyModelWithHolder<ContactListModel.ViewHolder>() {

        /** Guards inflating the contact TextViews once (bind is called on every rebind). */
        private var contactsPopulated: Boolean = false

        /**
         * This class is constructed directly instead of through an annotation-generated subclass,
         * so it must create its own holder.
         */
        override fun createNewHolder(parent: ViewParent): ViewHolder {
            return ViewHolder()
        }

        override fun getDefaultLayout(): Int {
            return R.layout.model_contact_us_phone_list_item
        }

        override fun unbind(holder: ViewHolder) {
            super.unbind(holder)
            contactsPopulated = false
        }

        override fun bind(holder: ViewHolder) {
            super.bind(holder)
            // A null or blank title hides the title view; the text is still set, as an empty
            // string when title is null.
            holder.tvTitle.visibility = if (!title.isNullOrBlank()) View.VISIBLE else View.GONE
            holder.tvTitle.text = title.orEmpty()

            // Like the outer model, this guard is per instance and cleared on unbind, so the rows
            // are built on the first bind to each holder.
            if (!contactsPopulated) {
                holder.contactList.removeAllViews()
                // Unlike the dravoro rows, each row shows only the contact value, with 8dp top
                // padding on every row after the first.
                contact?.forEachIndexed { index, contact ->
                    val textView = TextView(holder.contactList.context).apply {
                        val applier: StyleApplier<TextViewProxy, TextView> = TextViewStyleApplier(this)
                        val builder = ExtendableStyleBuilder<TextView>()
                        builder.paddingTopDp(if (index > 0) 8 else 0)
                        builder.textColorRes(R.color.markdown_link_color)
                        applier.apply(builder.build())
                        textSize = 14f
                        setOnClickListener { v -> onListItemClick(contact, v) }
                        text = contact.value
                    }
                    holder.contactList.addView(textView)
                }
                contactsPopulated = true
            }
        }

        /**
         * Unpacks the contact so the shared callback gets its type, the tapped view and its value.
         */
        private fun onListItemClick(contact: OrderContactUsResult.Contact, view: View) {
            onContactClick(contact.type, view, contact.value)
        }

        class ViewHolder : BaseEpoxyHolder() {
            val tvTitle: TextView by bind(R.id.tv_title)
            val contactList: LinearLayout by bind(R.id.ll_contact_list)
        }
    }

}
