/*
 * Shows a titled, scrollable list of campaign articles for one city, where tapping a card opens
 * its web page. newInstance stores the city id, city name and articles in the fragment arguments,
 * and initData copies them into fields. onViewCreated then reads those fields to set the title,
 * card spacing and Epoxy models, so initData has to run before it. Each card click sends Mixpanel
 * and GA events before launching WebViewActivity.
 */
package com.ralvonex.modules.fnb_module.vertical.view

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.R
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.ralvonex.activity.WebViewActivity
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean
import com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model.FnbCampaignCardModel_
import com.ralvonex.utils.MixpanelUtil
import com.ralvonex.utils.StringUtils
import com.dravoro.base_library.utils.StringUtils as LibStringUtils

class FnbCampaignFragment: BaseFragment() {
    companion object {
        /**
         * The bundle keys here must match the ones initData reads. A null article list is stored
         * as null and produces an empty list.
         */
        fun newInstance(cityId: String?, cityName: String?, articles: ArrayList<FnbVerticalPageBean.Result.Articles>?): FnbCampaignFragment{
            val mFragment = FnbCampaignFragment()
            val bundle = Bundle()
            bundle.putString("fnb_city_id", cityId)
            bundle.putString("fnb_city_name", cityName)
            bundle.putParcelableArrayList("campaign_articles", articles)
            mFragment.arguments = bundle
            return mFragment
        }
    }

    /**
     * These defaults only last until initData runs; a missing or null argument replaces them with
     * null.
     */
    private var cityId: String? = "0"
    private var cityName: String? = ""
    private var articlesList: ArrayList<FnbVerticalPageBean.Result.Articles>? = null

    override fun getGaScreenName(): String {
        return ScreenConstant.F_N_B_VERTICAL_PAGE_CAMPAIGN_LISTING
    }

    override fun initData() {
        arguments?.apply {
            cityId = getString("fnb_city_id")
            cityName = getString("fnb_city_name")
            articlesList = getParcelableArrayList("campaign_articles")
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_fnb_campaign, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<DravoroTitleView>(R.id.dravoroTitleView).apply {
            setLeftClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    mBaseActivity.onBackPressed()
                }
            })

            // Fills the "city" placeholder in the title resource with the city name, or with an
            // empty string when there is none.
            setTitleName(LibStringUtils.getStringByPlaceHolder(this.context,
                R.string.fnb_event_details_campaign_title,
                arrayOf("city"),
                arrayOf<Any>(cityName ?: "")))
        }

        // Converts dp to pixels: 14dp above the first card and 12dp below every card.
        val topSpacingHeight = CommonUtil.dip2px(context, 14f)
        val verticalSpacingHeight = CommonUtil.dip2px(context, 12f)

        view.findViewById<EpoxyRecyclerView>(R.id.campaign_recyclerView).addItemDecoration(FnbCampaignFragmentSpacingDecoration(
            topSpacingHeight,
            verticalSpacingHeight
        ))
        // Rebuilds the models from articlesList, using each article's position as the model id so
        // that ids are unique within the list.
        view.findViewById<EpoxyRecyclerView>(R.id.campaign_recyclerView).withModels {
            articlesList?.forEachIndexed { index, articles ->
                add(campaignCardGenerator(index, articles))
            }
        }

        // Records the page view, parsing the string city id to an Int; a null id is sent as 0.
        MixpanelUtil.trackFnbVerticalCampaignPage("Page", cityId?.toInt() ?: 0, "F&B", "Vertical Page Campaign Listing")
    }

    // Builds the campaign card for the article at the given position
    private fun campaignCardGenerator(i: Int, articles: FnbVerticalPageBean.Result.Articles): FnbCampaignCardModel_{
        return FnbCampaignCardModel_()
            .id(i)
            .title(articles.title)
            .imageUrl(articles.web_image)
            .listener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    // Sends a 1-based card position, so for example the card at index 2 is
                    // reported as 3.
                    MixpanelUtil.trackFnbVerticalCampaignBannerClick(
                        "Action",
                        "Vertical Page Campaign Listing",
                        "CampaignListing_Campaign-Card",
                        i + 1,
                        articles.url,
                        "F&B",
                        cityId?.toInt() ?: 0,
                        "CampaignListing_Campaign-Card_Click"
                    )
                    GaEventTracker.pushEvent("F&B Vertical Page Campaign Listing", "Campaign Clicked")
                    // A card with no URL still sends both tracking events but opens nothing.
                    articles.url?.let { url ->
                        context!!.startActivity(Intent(context, WebViewActivity::class.java).apply {
                            putExtra("intent_data_reset_url", false)
                            // Adds app_platform=android to the URL's query, replacing any existing
                            // value for that parameter.
                            putExtra("intent_data_weblink", StringUtils.appendOrReplaceQueryParameters(url, "app_platform", "android"))
                        })
                    }
                }
            })
    }

    override fun initEvent() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class FnbCampaignFragmentSpacingDecoration(private val topOffset: Int, private val bottomOffset: Int): RecyclerView.ItemDecoration() {
        /**
         * Gives the first item a top and a bottom offset, and every other item only a bottom
         * offset. With the 14dp/12dp values, the first card starts 14dp below the top and every
         * card has 12dp of space under it. A view without an adapter position returns -1 and falls
         * into the else branch.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            when{
                // 第一項
                position == 0 -> {
                    outRect.set(0, topOffset, 0, bottomOffset)
                }
                else -> {
                    outRect.set(0, 0, 0, bottomOffset)
                }
            }
        }
    }
}
