/*
 * Shows a hotel's photos grouped by category in a vertical list, with a tab bar of category names
 * that stays linked to the list in both directions. initData reads the router start params and
 * asks the nested view model to load the picture lists. The view model stores them in its pictures
 * property and then publishes a Success state, and the observer in initEvent answers by rebuilding
 * the list models and the tabs. The list builder, the scroll listener and the tab callback all go
 * by positions in viewModel.pictures, so a list item's index equals its tab's index. initData
 * looks up a view in the layout that initView sets, so it needs initView to have run first.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ralvonex.view.imagegallery.Image
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.cs_flutter.FlutterEventBridge
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.hotel_external.bean.HotelPictureList
import com.dravoro.router.util.RouterParamUtils
import com.ralvonex.R
import com.ralvonex.modules.hotel.api.external.model.HotelModel
import com.ralvonex.modules.hotel.api.external.param.HotelAtlasPageStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.widget.TopNavigationTabLayout
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.atlas_page.AtlasPageEpoxyModel

/**
 * The router opens this activity for the listed page URL.
 */
@KPageRouter(pageUrl = ["dravoro-native://hotels/view_hotel_photo_album"])
class HotelAtlasPageActivity : AbsBusinessActivity() {

    private val viewModel by lazy {
        createViewModel(HotelAtlasPageActivityViewModel::class.java)
    }

    /**
     * Parsed from the intent on first access, then reused by initData and the bottom action; it
     * may be null, and both callers check for that.
     */
    private val startParams by lazy {
        val pageStartParams = RouterParamUtils.getPageStartParams(intent)
        HotelAtlasPageStartParams.fromMap(pageStartParams)
    }

    override fun initData() {
        val hotelPageStartParams = startParams

        // Without start params nothing is loaded, the list stays empty and the bottom container
        // keeps the visibility set in the layout.
        if (hotelPageStartParams != null) {
            findViewById<FrameLayout>(R.id.bottom_layout_container).visibility =
                if (hotelPageStartParams.isShowBottomBtn) View.VISIBLE else View.GONE
            // The hotel id is passed as its string form, and a missing voucher id is sent as an
            // empty string.
            viewModel.loadPictures(
                hotelId = "${hotelPageStartParams.hotelId}",
                contentSupplierId = hotelPageStartParams.contentSupplierId,
                contentSupplierHotelId = hotelPageStartParams.contentSupplierHotelId,
                voucherId = hotelPageStartParams.voucherId ?: ""
            )
        } else {
            LogUtil.w(TAG, "initData -> start params is NULL")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_api_atlas_page)

        // This builder runs again on each requestModelBuild and makes one model per category, in
        // list order, using the category name as the model id.
        findViewById<EpoxyRecyclerView>(R.id.recycler_view).withModels {
            val activity = this@HotelAtlasPageActivity
            viewModel.pictures.forEach { picInfo ->
                AtlasPageEpoxyModel().apply {
                    id(picInfo.typeName)
                    categoryName(picInfo.typeName)
                    pictureList(picInfo.picUrlList)
                    pictureClickCallback { pictureUrl ->
                        val pictureUrls = ArrayList<String>()
                        activity.viewModel.pictures.forEach { picInfo ->
                            pictureUrls.addAll(picInfo.picUrlList)
                        }
                        // If the same URL appears more than once, indexOf picks its first
                        // occurrence.
                        val position = pictureUrls.indexOf(pictureUrl)
                        KRouter.get().startPage(
                            StartPageConfig.with(
                                activity, "imageGallery/view"
                            ).startParam(
                                ImageGalleryStartParam(
                                    ArrayList(pictureUrls.map {
                                        Image().apply { image_url = it }
                                    }), position, 11, true, 14
                                )
                            ).enterAnim(R.anim.activity_image_gallery_enter).exitAnim(0).build()
                        )
                    }
                }.let {
                    add(it)
                }
            }
        }
        // Keeps the selected tab in sync with the first visible category while the user scrolls
        findViewById<EpoxyRecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // True while the list is dragged or settling, and false once it is idle.
            private var isScrolling = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }

            // Starts at -1, so the first onScrolled call always records a position.
            private var lastPosition = -1

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                ((recyclerView.layoutManager) as LinearLayoutManager).findFirstVisibleItemPosition().let { firstVisibleItemPosition ->
                    if (firstVisibleItemPosition != lastPosition) {
                        lastPosition = firstVisibleItemPosition
                        // Tabs change only during a scroll-state change, so jumps made by the tab
                        // callback below, which do not leave the idle state, do not select a tab
                        // from here.
                        if (isScrolling) {
                            // List positions line up with tab indexes because both come from the
                            // same pictures list.
                            findViewById<TopNavigationTabLayout>(R.id.tab_bar).selectTab(lastPosition, false)
                        }
                    }
                }
            }
        })

        findViewById<TopNavigationTabLayout>(R.id.tab_bar).run {
            this.setExpandButtonVisible(false)
            // The callback receives the selected tab's name and finds the category with that name.
            // If no category matches, nothing scrolls; otherwise that category's item is placed at
            // the top of the list with no offset.
            this.setTabSelectedCallback {
                viewModel.pictures.find { pictureList ->
                    pictureList.typeName == it
                }?.let {
                    (findViewById<EpoxyRecyclerView>(R.id.recycler_view).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        viewModel.pictures.indexOf(
                            it
                        ), 0
                    )
                }
            }
        }

        val activity = this

        findViewById<TextView>(R.id.action).setOnClickListener {
            val activityStartParams = activity.startParams
            // The event is sent only when start params exist, but the result and finish below
            // happen either way.
            if (activityStartParams != null) {
                FlutterEventBridge
                    .getInstance()
                    .flutterAdd2AppEventCenter
                    .sendEvent(
                        "event_hotel_scroll_to_rate_list_section",
                        mapOf(
                            "page_source" to (activityStartParams.pageSource ?: ""),
                            "hotel_id" to "${activityStartParams.hotelId}"
                        )
                    )
            }

            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    override fun initEvent() {
        val activity = this
        // Observed with the activity as owner, so updates arrive only while it is active, and the
        // latest state is delivered when it becomes active again.
        viewModel.getPicturesLoadingState().observe(this) { state ->
            when (state) {
                is HotelAtlasPageActivityViewModel.PicturesState.Idle -> LogUtil.d(TAG, "vm observer -> pictures info in idle state")
                is HotelAtlasPageActivityViewModel.PicturesState.Loading -> LogUtil.d(TAG, "vm observer -> pictures info in loading state")
                is HotelAtlasPageActivityViewModel.PicturesState.Success -> {
                    LogUtil.d(
                        TAG, "vm observer -> pictures info in success state, data = ${state.pictures}"
                    )
                    // Rebuilds the list from viewModel.pictures, which already holds the new data
                    // because it is assigned before Success is published.
                    activity.findViewById<EpoxyRecyclerView>(R.id.recycler_view).requestModelBuild()
                    activity.findViewById<TopNavigationTabLayout>(R.id.tab_bar).setupTabs(state.pictures.map {
                        it.typeName
                    })
                }
                is HotelAtlasPageActivityViewModel.PicturesState.Failure -> LogUtil.d(TAG, "vm observer -> pictures info in failure state")
            }
        }
    }

    /**
     * Owns the loading state and the last loaded picture lists, and is created once per activity
     * through the lazy viewModel.
     */
    class HotelAtlasPageActivityViewModel : BaseViewModel() {

        /**
         * Loading lifecycle: Idle, then Loading, then Success or Failure, then Idle again unless it succeeded.
         */
        sealed class PicturesState {
            object Idle : PicturesState()
            object Loading : PicturesState()
            data class Success(val pictures: List<HotelPictureList>) : PicturesState()
            data class Failure(val msg: String) : PicturesState()
        }

        /**
         * Looked up through the router by type and name on first use; a null service makes the
         * query below return null.
         */
        private val apiService by lazy {
            KRouter.get().getService(HotelModel::class.java, "dravoro_hotel_model")
        }

        private val picturesState = MutableLiveData<PicturesState>()
        /**
         * Readable by the activity but set only inside loadPictures, and only on success.
         */
        var pictures: List<HotelPictureList> = listOf()
            private set

        init {
            picturesState.value = PicturesState.Idle
        }

        fun getPicturesLoadingState(): LiveData<PicturesState> {
            return picturesState
        }

        fun loadPictures(
            hotelId: String,
            contentSupplierId: Long?,
            contentSupplierHotelId: String,
            voucherId: String
        ) {

            async {
                LogUtil.d(TAG, "loadPictures -> loading pictures info: hotel id = $hotelId")
                // A caller sees Loading before the query result is known.
                picturesState.value = PicturesState.Loading

                val result = await {
                    getModelService()?.queryHotelPictureList(
                        HotelModel.PictureListRequest(
                            hotelId,
                            contentSupplierId,
                            contentSupplierHotelId,
                            voucherId
                        )
                    )
                }

                // A null result, from a missing service, or any other result type matches neither
                // branch, so only Idle follows Loading.
                when (result) {
                    is HotelModel.PictureListResult.Success -> {
                        // Must be assigned before the Success state is set, so that the observer
                        // rebuilds the list from the new data.
                        pictures = result.picList
                        picturesState.value = PicturesState.Success(result.picList)
                        LogUtil.d(TAG, "loadPictures -> loading pictures info succeed: data = ${result.picList}")
                    }
                    is HotelModel.PictureListResult.Failure -> {
                        // A missing tip becomes an empty message.
                        picturesState.value = PicturesState.Failure(result.tips ?: "")
                        LogUtil.w(TAG, "loadPictures -> loading room info failed: error msg = ${result.tips}")
                    }
                    else -> {
                    }
                }

                // State drops back to Idle after every load except a successful one, so an observer
                // that becomes active later still sees Success; the list reads the pictures
                // property, not this state.
                if (result !is HotelModel.PictureListResult.Success) {
                    picturesState.value = PicturesState.Idle
                }

            }
        }

        internal fun getModelService() = apiService

        companion object {
            private const val TAG = "HotelAtlasPageActivityViewModel"
        }
    }

    companion object {
        private const val TAG = "HotelAtlasPageActivity"
    }
}
