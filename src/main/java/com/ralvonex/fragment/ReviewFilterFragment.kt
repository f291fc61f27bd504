/*
 * Builds a review filter screen: it requests filter options for one activity, fills one flow
 * layout with star buttons and another with language buttons, and lets the user reset or apply the
 * choices. The request goes through the Api interface and an observer that switches the load
 * indicator and builds the views on success. The applied choices are written into two companion
 * maps shared by every instance, which rebuild the previous selection when the views are bound
 * again. Applying closes the activity and posts a "REVIEW_FILTER" event. The title's second right
 * button is enabled only while at least one filter is selected.
 */
package com.ralvonex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.dravoro.account_external.bean.ReviewFilterBean
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_library.views.LoadIndicatorView
import com.dravoro.multilanguage.external.bean.LanguageBean
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.R
import com.ralvonex.view.FlowLayout
import com.ralvonex.view.StarFilterView
import com.ralvonex.view.TextFilterView

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 点评筛选fragment
 */
class ReviewFilterFragment : BaseFragment() {

    /**
     * The view fields are filled in initView and dereferenced with !! in initData and initEvent,
     * so those must run after initView.
     */
    private var starContainer: FlowLayout? = null
    private var languageContainer: FlowLayout? = null
    private var bottomCard: CardView? = null
    private var titleView: DravoroTitleView? = null
    private var resultView: TextView? = null
    private var loadIndicator: LoadIndicatorView? = null
    private var onlyImage: Boolean = false


    override fun initData() {

        //取到上个页面传入的activity id
        val intent = mBaseActivity.intent
        // With no extra this is -1, which is still sent as the string "-1" in act_id_list.
        val activityID = intent.getIntExtra("ACTIVITY_ID", -1)
        onlyImage = intent.getBooleanExtra("only_image", false)

        loadIndicator!!.setLoadingMode()

        // A new request is made on every call, including each retry from the load indicator's
        // reload listener.
        val reviewFilterLiveData = HttpServiceCreator.create(Api::class.java).reviewFilter(activityID.toString(), onlyImage)

        reviewFilterLiveData.observe(this, object : AbstractObserver<ReviewFilterBean>(networkErrorView) {
            override fun dealFailed(resource: Resource<ReviewFilterBean>?): Boolean {
                loadIndicator!!.setLoadFailedMode()
                return super.dealFailed(resource)
            }

            override fun dealSuccess(data: ReviewFilterBean) {

                super.dealSuccess(data)
                loadIndicator!!.setLoadSuccessMode()

                bottomCard!!.visibility = View.VISIBLE

                val result = data.result

                //添加评分按钮
                result?.star_order_list?.forEach {
                    // Star keys missing from the count map are skipped; when the map itself is
                    // null, containsKey yields null rather than false, so the key is kept.
                    if (result.star_count_map?.containsKey(it) == false) {
                        return@forEach
                    }
                    // Only the keys "1" to "5" produce a view; any other key adds nothing.
                    it?.let {
                        when (it) {

                            "1" -> {
                                // For example, key "1" with count 3 gives a one-star view with
                                // rating 1 that can be clicked; with count 0 it gets rating 0 and
                                // cannot be clicked.
                                starContainer!!.addView(StarFilterView(context).also { view -> bindStarView(view, 1, getStarRating(result, it), hasStarCount(result, it)) })
                            }
                            "2" -> {
                                starContainer!!.addView(StarFilterView(context).also { view -> bindStarView(view, 2, getStarRating(result, it), hasStarCount(result, it)) })
                            }
                            "3" -> {
                                starContainer!!.addView(StarFilterView(context).also { view -> bindStarView(view, 3, getStarRating(result, it), hasStarCount(result, it)) })
                            }
                            "4" -> {
                                starContainer!!.addView(StarFilterView(context).also { view -> bindStarView(view, 4, getStarRating(result, it), hasStarCount(result, it)) })
                            }
                            "5" -> {
                                starContainer!!.addView(StarFilterView(context).also { view -> bindStarView(view, 5, getStarRating(result, it), hasStarCount(result, it)) })
                            }

                        }
                    }
                }

                //添加多语言按钮
                result?.lang_list?.forEach { lang_curr_bean ->
                    val languageBean = LanguageBean()
                    languageBean.languageSymbol = lang_curr_bean.lang_code
                    languageBean.languageName = lang_curr_bean.lang_desc

                    languageContainer!!.addView(TextFilterView(context).also { view -> bindLanguageView(view, languageBean) })
                }
                // Sets the starting button state from any selection that was restored from the
                // shared maps while binding.
                if (getSelectedCount() > 0) {
                    titleView?.setRight2TvEnable(true)
                } else {
                    titleView?.setRight2TvEnable(false)
                }
            }
        })
    }

    override fun initEvent() {

        // Clears every selected star and language view, then recomputes the count so the button
        // state follows whatever is still selected.
        titleView!!.setRight2TvClickListener {
            //重置所有筛选状态
            for (index in 0 until starContainer!!.childCount) {
                val view = starContainer!!.getChildAt(index)
                if (view !is StarFilterView) {
                    continue
                }
                if (view.selected) {
                    view.setSelect(false)
                }
            }

            for (index in 0 until languageContainer!!.childCount) {
                val view = languageContainer!!.getChildAt(index)
                if (view !is TextFilterView) {
                    continue
                }
                if (view.selected) {
                    view.setSelect(false)
                }
            }
            if (getSelectedCount() > 0) {
                titleView?.setRight2TvEnable(true)
            } else {
                titleView?.setRight2TvEnable(false)
            }
        }

        // A retry repeats the whole request and view building through initData.
        loadIndicator!!.setReloadListener { initData() }

        resultView!!.setOnClickListener {
            // The maps are cleared first so filters that were deselected do not remain from an
            // earlier apply; only selected views are stored again, so every stored value is true.
            starMap.clear()
            languageMap.clear()

            //更新StarMap
            for (index in 0 until starContainer!!.childCount) {
                val view = starContainer!!.getChildAt(index)
                if (view !is StarFilterView) {
                    continue
                }
                if (view.selected) {
                    starMap[view.rating] = view.selected
                }
            }

            //更新LanguageMap
            for (index in 0 until languageContainer!!.childCount) {
                val view = languageContainer!!.getChildAt(index)
                if (view !is TextFilterView) {
                    continue
                }
                if (view.selected) {
                    languageMap[view.text] = view.selected
                }
            }

            starMap.entries.forEach {
                val key = it.key
            }

            languageMap.entries.forEach {
                val key = it.key
            }
            // The activity is finished before the event is posted; anything receiving
            // "REVIEW_FILTER" can read the choices from the companion maps.
            activity?.finish()
            EventBusHelper.postEvent("REVIEW_FILTER")
        }
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_review_filter, container, false)
        starContainer = view?.findViewById(R.id.fl_rating)
        bottomCard = view?.findViewById<CardView>(R.id.fl_bottom)
        languageContainer = view?.findViewById(R.id.fl_language)
        titleView = view?.findViewById<DravoroTitleView>(R.id.ktv_title)
        resultView = view?.findViewById<TextView>(R.id.load_result_view)
        loadIndicator = view?.findViewById(R.id.lv_loading)
        titleView!!.setRight2Background(R.drawable.title_right_2_background)
        // The !! makes a null inflater or a failed inflation fail here instead of later.
        return view!!
    }

    /**
     * Counts the selected children of both containers together; children that are not filter views
     * are skipped.
     */
    private fun getSelectedCount(): Int {
        var starCount = 0
        var languageCount = 0
        for (index in 0 until starContainer!!.childCount) {
            val view = starContainer!!.getChildAt(index)
            if (view !is StarFilterView) {
                continue
            }
            if (view.selected) {
                starCount++
            }
        }

        for (index in 0 until languageContainer!!.childCount) {
            val view = languageContainer!!.getChildAt(index)
            if (view !is TextFilterView) {
                continue
            }
            if (view.selected) {
                languageCount++
            }
        }
        return starCount + languageCount
    }

    /**
     * Gives the star number only when that key has a positive count, else 0; for example "4" with
     * count 2 gives 4, and "4" with count 0 gives 0.
     */
    private fun getStarRating(result: ReviewFilterBean.Result, it: String): Int {
        val starCountMap = result.star_count_map
        if (starCountMap != null) {
            val value = starCountMap.getValue(it)
            if (value != null && value.count > 0) {
                return parseStarRating(it)
            }
        }
        return 0
    }

    /**
     * Uses the same positive count test as getStarRating, so a star view is clickable exactly when
     * its rating is not 0.
     */
    private fun hasStarCount(result: ReviewFilterBean.Result, it: String): Boolean {
        val starCountMap = result.star_count_map
        if (starCountMap != null) {
            val value = starCountMap.getValue(it)
            if (value != null && value.count > 0) {
                return true
            }
        }
        return false
    }


    /**
     * Restores the selection by matching the language symbol against the keys of languageMap, then
     * keeps the title button in step on each toggle.
     */
    fun bindLanguageView(languageView: TextFilterView, languageBean: LanguageBean) {
        languageView.setText(languageBean)

        languageMap.entries.forEach {
            if (it.key == languageBean.languageSymbol) {
                languageView.setSelect(it.value)
            }
        }

        languageView.setOnSelectedListener { textFilterView, isSelected ->
            if (getSelectedCount() > 0) {
                titleView?.setRight2TvEnable(true)
            } else {
                titleView?.setRight2TvEnable(false)
            }
        }
    }

    /**
     * A stored selection is applied only when the view is clickable, so a star with no reviews
     * never comes back selected.
     */
    fun bindStarView(filterView: StarFilterView, numberStar: Int, rating: Int, isClickable: Boolean) {
        filterView.setNumberOfStars(numberStar)
        filterView.setRating(rating.toFloat())
        filterView.isClickable = isClickable

        starMap.entries.forEach {
            if (it.key == numberStar && isClickable) {
                filterView.setSelect(it.value)
            }
        }
        filterView.setOnSelectedListener {
            if (getSelectedCount() > 0) {
                titleView?.setRight2TvEnable(true)
            } else {
                titleView?.setRight2TvEnable(false)
            }
        }
    }

    /**
     * @description string转换成int，并返回星级
     */
    private fun parseStarRating(key: String?): Int {
        // Returns -1 for any key other than "1" to "5"; getStarRating only reaches it after the
        // positive count test.
        return when (key) {
            "1" -> 1
            "2" -> 2
            "3" -> 3
            "4" -> 4
            "5" -> 5
            else -> -1
        }
    }

    /**
     * Retrofit interface; the call returns cancelable LiveData that the observer in initData
     * handles as success or failure.
     */
    interface Api {
        @GET("v1/usrcsrv/review/filter/info")
        fun reviewFilter(@Query("act_id_list") ids: String, @Query("only_image") onlyImg : Boolean): CancelableWithResourceLiveData<ReviewFilterBean>
    }

    /**
     * These maps belong to the class rather than to one fragment, so they keep the last applied
     * filter after this screen closes and share it with every later instance.
     */
    companion object {
        @JvmStatic
        val starMap = HashMap<Int, Boolean>()
        @JvmStatic
        val languageMap = HashMap<String, Boolean>()
    }
}
