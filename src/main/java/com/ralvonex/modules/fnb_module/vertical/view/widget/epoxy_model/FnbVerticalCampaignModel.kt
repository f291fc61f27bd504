/*
 * Shows a campaign block whose article title rotates every two seconds. Bind sets the view-more
 * click listener, the city heading and the title at the current index. When Epoxy reports the view
 * as VISIBLE, an Rx interval starts that fills the switcher's next view and flips to it. Both
 * unbind and detach dispose the interval and null the handle, so the next VISIBLE event can start
 * a new timer.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.VisibilityState
import com.dravoro.base_library.utils.StringUtils
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbVerticalCampaignBinding
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@EpoxyModelClass
abstract class FnbVerticalCampaignModel : EpoxyModelWithHolder<FnbVerticalCampaignModel.Holder>() {
    /**
     * Non-null only while rotation runs. The null check before starting a timer relies on both
     * teardown paths resetting this field.
     */
    private var disposable: Disposable? = null
    /**
     * Held on the model, so a rebind or a restarted timer resumes from the last title shown rather
     * than from the first.
     */
    private var currentArticleIndex: Int = 0

    var listener: View.OnClickListener? = null

    /**
     * Being an Epoxy attribute, the list takes part in the generated model's equality. As a
     * lateinit property, it must be set before bind or before any visibility event.
     */
    @EpoxyAttribute
    lateinit var articles: List<FnbVerticalPageBean.Result.Articles>

    var cityName: String? = ""

    override fun getDefaultLayout(): Int {
        return R.layout.model_fnb_vertical_campaign
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.binding.apply {
            campaignViewMoreTv.setOnClickListener(listener)

            // An empty list leaves the title view untouched. The cast assumes the switcher's
            // children are TextViews.
            if (articles.isNotEmpty()) {
                (campaignArticlesTitleVs.currentView as TextView).text = articles[currentArticleIndex].title
            }

            // Fills the city placeholder in the heading string; a null city becomes an empty
            // string.
            campaignTitleTv.text = StringUtils.getStringByPlaceHolder(campaignTitleTv.context, R.string.fnb_event_details_campaign_title, "city", cityName ?: "")
        }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        // Stops the timer so it never writes into a holder that now belongs to another model.
        disposable?.dispose()
        disposable = null
    }

    override fun onViewDetachedFromWindow(holder: Holder) {
        super.onViewDetachedFromWindow(holder)
        disposable?.dispose()
        disposable = null
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: Holder) {
        super.onVisibilityStateChanged(visibilityState, holder)
        if (visibilityState == VisibilityState.VISIBLE) {
            // Starts at most one timer, and none for zero or one article, since there would be
            // nothing to rotate to.
            if (disposable == null && articles.size > 1) {
                // The index advances on the main thread after the switch from the timer's thread.
                // With 3 articles it goes 0, 1, 2, 0.
                disposable = Observable.interval(2, 2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { currentArticleIndex = ++currentArticleIndex % articles.size;currentArticleIndex }
                        .subscribe { index ->
                            holder.binding.apply {
                                (campaignArticlesTitleVs.nextView as TextView).text = articles[index].title
                                // Shows the view that was just filled, and the former current view
                                // becomes the next one to fill.
                                campaignArticlesTitleVs.showNext()
                            }
                        }
            }
        }
    }

    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ModelFnbVerticalCampaignBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbVerticalCampaignBinding.bind(itemView)
        }
    }
}
