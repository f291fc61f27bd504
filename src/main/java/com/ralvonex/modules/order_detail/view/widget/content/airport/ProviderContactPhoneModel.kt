/*
 * An Epoxy model that shows one provider contact entry as a name above a vertical list of tappable
 * phone numbers. bind sets the name and rebuilds the phone rows from contactBean.values, inflating
 * each row from its own layout. A tap first notifies the optional TransferClickCallback and then
 * asks NativeActionBiz for a call action on a tel: URI. The ViewHolder caches the root, phone list
 * and name views and calls the open onBindView hook for subclasses.
 */
package com.ralvonex.modules.order_detail.view.widget.content.airport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base.business.widget.markdownview.action.NativeActionBiz
import com.dravoro.order_external.order_detail.bean.AirportTransferBean
import com.ralvonex.R

/**
 * 其他 Provider 联系方式
 */
open class ProviderContactPhoneModel constructor(
    val context: Context,
    private val contactBean: AirportTransferBean.ContactBean,
    private val clickCallback: TransferClickCallback?
) : EpoxyModelWithHolder<ProviderContactPhoneModel.ViewHolder>() {

    private fun createPhoneView(contactValue: String, index: Int): View {
        // Inflated with no parent, so the row root's layout attributes are ignored and the
        // LinearLayout applies its defaults when the row is added.
        val mInflatedView = LayoutInflater
            .from(context)
            .inflate(R.layout.view_transfer_contact_phone, null) as TextView
        mInflatedView.text = contactValue
        // Every row except the last gets 12dp bottom padding as spacing; with three numbers, only
        // the first two are padded.
        if (index == contactBean.values.size - 1) {
            mInflatedView.setPadding(0, 0, 0, 0)
        } else {
            mInflatedView.setPadding(0, 0, 0, CommonUtil.dip2px(context, 12f))
        }
        mInflatedView.setOnClickListener {
            // The callback is notified before the call action is looked up, even if no call action
            // is returned.
            clickCallback?.onPhoneClick()
            val callAction = NativeActionBiz.getCallNativeIntentAction("tel:$contactValue", context)
            // If no call action is returned, the tap does nothing more.
            if (callAction != null) {
                callAction.actionStartIntent(context)
            }
        }
        return mInflatedView
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_contact_phone
    }

    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.mContactNameTv.text = contactBean.typeName
        // Holders are reused, so old rows are cleared to avoid duplicate numbers.
        holder.mPhoneLayout.removeAllViews()
        if (contactBean.values != null) {
            val size = contactBean.values.size
            for (i in 0 until size) {
                holder.mPhoneLayout.addView(createPhoneView(contactBean.values[i], i))
            }
        }
    }

    open fun onBindView(viewHolder: ViewHolder) {

    }

    inner class ViewHolder : EpoxyHolder() {
        lateinit var mRootLayout: LinearLayout
        lateinit var mPhoneLayout: LinearLayout
        lateinit var mContactNameTv: TextView
        override fun bindView(itemView: View) {
            // The layout root must be a LinearLayout or this cast throws.
            mRootLayout = itemView as LinearLayout
            mPhoneLayout = itemView.findViewById(R.id.phone_layout)
            mContactNameTv = itemView.findViewById(R.id.contact_name_tv)
            onBindView(this)
        }
    }
}
