package com.ralvonex.modules.fnb_module.search.epoxy_model

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.ralvonex.net.netbeans.PayResultRecommendBean
import com.ralvonex.view.PayResultActivityView

/**
 * A non-F&B activity found by the search, drawn with the activity card view the payment result
 * page uses. position is the card's index within its section: the first card sits right under
 * the section title, later ones keep 12dp from the card above.
 */
class ActivitiesModel : EpoxyModel<PayResultActivityView>() {

    private var position: Int = 0
    private var activitiesBean: PayResultRecommendBean.ResultBean.ActivitiesBean? = null
    private var itemClickListener: View.OnClickListener? = null

    override fun id(id: CharSequence?): ActivitiesModel {
        super.id(id)
        return this
    }

    fun position(position: Int): ActivitiesModel {
        this.position = position
        return this
    }

    fun activitiesBean(activitiesBean: PayResultRecommendBean.ResultBean.ActivitiesBean?): ActivitiesModel {
        this.activitiesBean = activitiesBean
        return this
    }

    fun itemClickListener(itemClickListener: View.OnClickListener?): ActivitiesModel {
        this.itemClickListener = itemClickListener
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.model_payment_activity

    override fun bind(view: PayResultActivityView) {
        super.bind(view)
        (view.layoutParams as? RecyclerView.LayoutParams)?.let {
            val side = CommonUtil.dip2px(view.context, 16f)
            it.setMargins(side, if (position == 0) 0 else CommonUtil.dip2px(view.context, 12f), side, 0)
            view.layoutParams = it
        }
        activitiesBean?.let { view.bindDataOnView(it, it.stat) }
        view.setActivityClickListener(PayResultActivityView.ActivityClickListener { itemClickListener?.onClick(view) })
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
}
