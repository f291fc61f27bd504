package com.ralvonex.modules.fnb_module.search.epoxy_model

import android.view.View
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base.business.util.CommonUtil
import com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model.FnbEventDetailsRecommendRestaurantsItemModel
import com.ralvonex.net.netbeans.SpecifcActivityBean2

/**
 * An F&B restaurant of another city found by the search, drawn as the restaurant card of the
 * event detail page's recommendations. position is the card's index within its section: the
 * first card sits right under the section title, later ones keep 12dp from the card above.
 */
class NotFnbRecommendModel : FnbEventDetailsRecommendRestaurantsItemModel() {

    private var position: Int = 0

    override fun id(id: CharSequence?): NotFnbRecommendModel {
        super.id(id)
        return this
    }

    fun position(position: Int): NotFnbRecommendModel {
        this.position = position
        return this
    }

    fun fnbRecommendActivityBean(bean: SpecifcActivityBean2.ResultBean.FnbRecommendActivityBean): NotFnbRecommendModel {
        fnbRecommendActivityBean = bean
        return this
    }

    fun itemClickListener(listener: View.OnClickListener?): NotFnbRecommendModel {
        itemClickListener = listener
        return this
    }

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        val root = holder.binding.root
        (root.layoutParams as? RecyclerView.LayoutParams)?.let {
            it.topMargin = if (position == 0) 0 else CommonUtil.dip2px(root.context, 12f)
            root.layoutParams = it
        }
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
}
