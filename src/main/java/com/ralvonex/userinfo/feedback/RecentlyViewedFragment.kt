/*
 * Shows the user's recently viewed items in a vertical list so one of them can be picked for
 * feedback. initData sets up the list and calls loadRecentlyViewed. That method fetches the items
 * over HTTP and moves the load indicator through its loading, failed and success modes; the
 * indicator's reload listener reruns the same fetch. A not-logged-in response starts a login check
 * that retries on success. Tapping a row posts a FeedbackSelectActivityBean through the event bus
 * and finishes the host activity.
 */
package com.ralvonex.userinfo.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_library.views.LoadIndicatorView
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.R
import com.ralvonex.bean.RecentlyViewBean
import com.ralvonex.utils.checklogin.LoginChecker
import retrofit2.http.GET

class RecentlyViewedFragment : BaseFragment() {
    lateinit var mRecyclerView: RecyclerView
    lateinit var mEmptyView: FrameLayout
    lateinit var mLoadIndicatorView: LoadIndicatorView
    lateinit var mRecentlyViewedAdapter: RecentlyViewedAdapter

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_recently_viewed, container, false)
        mRecyclerView = view.findViewById(R.id.rv_recently_viewed)
        mEmptyView = view.findViewById(R.id.fl_empty_view)
        mLoadIndicatorView = view.findViewById(R.id.loading_indicator)
        return view
    }

    /**
     * This relies on initView having already assigned the lateinit views, because reading an
     * unassigned one throws.
     */
    override fun initData() {
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRecentlyViewedAdapter = RecentlyViewedAdapter()
        mRecyclerView.adapter = mRecentlyViewedAdapter
        // The first fetch starts only after the adapter exists, because dealSuccess writes into
        // mRecentlyViewedAdapter.
        loadRecentlyViewed()
    }

    override fun initEvent() {
        mLoadIndicatorView.setReloadListener { loadRecentlyViewed() }
    }

    /**
     * Each call creates a new service and a new LiveData, and observes it with this fragment as
     * the lifecycle owner. Retries from the reload listener and from login success all come back
     * through here.
     */
    fun loadRecentlyViewed() {
        mLoadIndicatorView.setLoadingMode()
        val service = HttpServiceCreator.create(RecentlyViewedApi::class.java)
        val observable = service.getRecentlyViewed()
        observable.observe(this, object : AbstractObserver<RecentlyViewBean>(this@RecentlyViewedFragment) {
            override fun dealNotLogin(resource: Resource<RecentlyViewBean>): Boolean {
                // The login success callback reruns the whole load, including the switch back to
                // loading mode.
                LoginChecker.with(context)
                        .isTokenExpire(true)
                        .onLoginSuccess { loadRecentlyViewed() }
                        .startCheck()
                return true
            }

            override fun dealFailed(resource: Resource<RecentlyViewBean>): Boolean {
                // Failed mode lets the user tap reload, which calls loadRecentlyViewed again; the
                // base class then handles the failure as usual.
                mLoadIndicatorView.setLoadFailedMode()
                return super.dealFailed(resource)
            }

            override fun dealSuccess(data: RecentlyViewBean) {
                super.dealSuccess(data)
                mLoadIndicatorView.setLoadSuccessMode()

                val result = data.result
                // A null result leaves the previous rows in the adapter but still shows the empty
                // view. An empty list clears the rows and shows the empty view, and a non-empty
                // list replaces the rows and hides it.
                if (null != result) {
                    mRecentlyViewedAdapter.setData(result)
                }
                if (null == result || result.isEmpty()) {
                    mEmptyView.visibility = View.VISIBLE
                } else {
                    mEmptyView.visibility = View.GONE
                }
            }
        })
    }

    inner class RecentlyViewedAdapter : RecyclerView.Adapter<RecentlyViewedAdapter.ViewHolder>() {
        val items = mutableListOf<RecentlyViewBean.RecentlyViewed>()

        /**
         * Clears and refills the list instead of diffing, so every row is rebound. The entries are
         * added to this adapter's own list, so later changes to the passed list are not reflected.
         */
        fun setData(data: List<RecentlyViewBean.RecentlyViewed>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recently_viewed_fragment,parent,false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            ImageLoaderWrapper.displayImage(items[position].image_url_host, holder.image)
            holder.title.text = items[position].title
            // The listener reads items at the bound position when the click happens, so it must be
            // rebound whenever setData replaces the list.
            holder.clickLayout.setOnClickListener {
                // The selection is passed on only through this event, marked with the
                // "recently_viewed" source and two empty strings. The host activity is then
                // closed.
                EventBusHelper.postEvent(FeedbackSelectActivityBean(items[position].id, items[position].title, "recently_viewed", "", ""))
                activity?.finish()
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val image: ImageView = itemView.findViewById(R.id.image)
            val title: TextView = itemView.findViewById(R.id.tv_title)
            val clickLayout: LinearLayout = itemView.findViewById(R.id.ll_recently_viewed_click)
        }


    }

    /**
     * HttpServiceCreator builds this interface; the call returns a cancelable LiveData that wraps
     * the response in a Resource.
     */
    interface RecentlyViewedApi {
        @GET("/v1/usrcsrv/recently/viewed")
        fun getRecentlyViewed(): CancelableWithResourceLiveData<RecentlyViewBean>
    }
}
