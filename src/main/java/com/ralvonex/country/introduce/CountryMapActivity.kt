/*
 * Shows a list of hot cities both as markers on a map and as a horizontally snapping card list,
 * and keeps the two in step. The launching intent carries the cities, and the first city's
 * location sets a fallback camera centre. Once the map reports it has loaded, the cards are bound,
 * markers are placed and the bottom panel slides up. Tapping a marker highlights it, scrolls the
 * list to that city and centres the camera. Snapping to a new card passes its city to the map's
 * clickMapMarker. The flags isPanelIdle and isAnimating, shared by every panel animation, stop a
 * new slide from starting while one runs.
 */
package com.ralvonex.country.introduce

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.permisson.PermissionBiz
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.cs_mapkit.bean.CameraPositionParam
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.dravoro.cs_mapkit.view.KMapView
import com.dravoro.cs_mapkit.view.MapLoadListener
import com.dravoro.cs_mapkit.widget.MapMarker
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.ralvonex.R
import com.ralvonex.country.index.bean.CountryBean
import com.ralvonex.country.introduce.adpter.CountryHotCitiesAdapter
import com.ralvonex.databinding.ActivityCountryHotCitiesMapBinding
import com.ralvonex.platform.plan.utils.PlanMapUtils
import com.ralvonex.utils.CustomPagerSnapHelper
import com.ralvonex.utils.MapMarkerHelper
import com.ralvonex.view.dialog.DialogManager
import com.ralvonex.view.recycler_divider.IgnoreFirstDividerItemDecoration
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator

/**
 * 目的地地图页
 */
class CountryMapActivity : BaseActivity(), View.OnClickListener, CustomPagerSnapHelper.PagerChangeCallBack, MapLoadListener {
    companion object {
        private val className = CountryMapActivity::class.java.simpleName
        /**
         * The list may be null, and initView reads it back under the same extra key.
         */
        fun start(context: Context, hotCitiesBeanArrayList: ArrayList<CountryBean.ResultBean.HotCitiesBean>?) {
            val starter = Intent(context, CountryMapActivity::class.java)
            starter.putParcelableArrayListExtra("KEY_HOT_CITIES", hotCitiesBeanArrayList)
            context.startActivity(starter)
        }
    }

    private var hotCities: ArrayList<CountryBean.ResultBean.HotCitiesBean>? = null
    private var centerLatitude = 0.0
    private var centerLongitude = 0.0
    /**
     * A buffer handed to the location parser, then replaced by the array the parser returns.
     */
    private var centerLatLng = DoubleArray(2)
    private var hotCitiesAdapter: CountryHotCitiesAdapter? = null

    //restaurantsDetailsTv的高度
    private var restaurantsDetailsHeight = 0

    //底部悬浮框是否在待命状态
    private var isPanelIdle = true

    //上滑动画
    private var translateAnimatorSet: AnimatorSet? = null

    //slide动画
    private var slideAnimatorSet: AnimatorSet? = null

    //是否正在执行动画
    private var isAnimating = false
    private var layoutManager: LinearLayoutManager? = null
    private var markerHelper: MapMarkerHelper? = null
    private var hasLocationPermission = false
    private var binding: ActivityCountryHotCitiesMapBinding? = null

    // 地图上标记
    private var selectedMarker: MarkerViewEntity? = null

    // 当前城市
    private var selectedCity: CountryBean.ResultBean.HotCitiesBean? = null
    /**
     * Kept as a single lambda so every marker built in setupMarkers shares the same click handler.
     */
    private val onMarkerClick = { it: MarkerViewEntity -> onMarkerSelected(it) }
    /**
     * This must run after layout, because the measured height is 0 before that. Until it runs,
     * slideInBottomPanel translates the details view by 0.
     */
    private fun measureDetailsAndHide() {
        // 测量 View 的实际高度（用于动画位移）
        restaurantsDetailsHeight = getRestaurantsDetailsTv().getMeasuredHeight()
        getRestaurantsDetailsTv().visibility = View.GONE
    }

    /**
     * Stored as a field so onDestroy can remove exactly this Runnable if it is still pending.
     */
    private val hideDetailsTask = Runnable { measureDetailsAndHide() }
    private fun getBottomRl(): RelativeLayout {
        return getBinding().bottomRl
    }

    private fun getKMapView(): KMapView {
        return getBinding().kMapView
    }

    private fun getLocateIv(): ImageView {
        return getBinding().locateIv
    }

    private fun getRestaurantsDetailsTv(): TextView {
        return getBinding().viewRestaurantsDetailsTv
    }

    /**
     * selectedMarker holds the entity as it was passed in, with its unselected view, not the
     * highlighted copy. Copying it with zIndex 0 therefore puts the previous marker back to its
     * normal look. Both that copy and the new highlighted copy go to updateMarkers in one call. If
     * the payload is not a city, the marker is not redrawn, but selectedMarker is still replaced
     * and the panel still slides in. Exceptions are printed and swallowed.
     */
    private fun onMarkerSelected(entity: MarkerViewEntity) {
        try {
            val markerViewEntities: MutableList<MarkerViewEntity> = ArrayList<MarkerViewEntity>()

            //处理上一个被选中的marker效果
            if (selectedMarker != null) {
                selectedMarker?.let {
                    markerViewEntities.add(it.copy(zIndex = 0f))
                }
            }
            selectedMarker = entity

            //处理当前被点击的marker
            // 以动画的形式把底部框展示出来
            slideInBottomPanel()
            if (entity.t is CountryBean.ResultBean.HotCitiesBean) {

                //处理位置滚动
                val hotCitiesBean = entity.t as CountryBean.ResultBean.HotCitiesBean
                hotCitiesAdapter?.let { adapter ->
                    val position: Int = adapter.getItemPositionByCityId(hotCitiesBean.id)
                    // The list is scrolled only when the city differs from selectedCity.
                    // onPageChange sets selectedCity before calling clickMapMarker, so a selection
                    // that comes from the list does not scroll the list again.
                    if (selectedCity == null || selectedCity?.id != hotCitiesBean.id) {
                        layoutManager?.scrollToPositionWithOffset(position, CommonUtil.dip2px(this@CountryMapActivity, 32f))
                    }
                }
                val selectedOnMarkerView = createMarkerView(true)
                markerViewEntities.add(entity.copy(markerView = selectedOnMarkerView, zIndex = 1f))
                // The raised zIndex of 1 draws the selected marker above its neighbours, which
                // stay at the default.
                getKMapView().updateMarkers(ArrayList<MarkerViewEntity?>(markerViewEntities))
                getKMapView().moveToCenterWithCamera(CameraPositionParam(entity.latlng), true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a fresh marker view on each call; the style alone tells selected and unselected
     * markers apart.
     */
    private fun createMarkerView(selected: Boolean): View {
        return MapMarker.get(
                this@CountryMapActivity,
            if (selected) com.dravoro.cs_mapkit.R.style.MapMarkerPoiCurrentSelected else com.dravoro.cs_mapkit.R.style.MapMarkerPoiCurrent
        )
    }

    /**
     * If checkListEmpty reports no cities, the map only centres on centerLatitude and
     * centerLongitude at zoom 15. These stay 0.0 when the intent carried no list or an empty one.
     */
    private fun refreshMap() {
        if (CommonUtil.checkListEmpty(hotCities)) {
            //3.移动到某个坐标位置
            val cameraPositionParam = CameraPositionParam(Latlng(centerLatitude, centerLongitude), 15.0)
            getKMapView().moveToCenterWithCamera(cameraPositionParam)
        } else {
            hotCities?.let {
                //1 展示adapter页面
                hotCitiesAdapter?.bindDataOnView(it)

                //2 渲染出地图marker
                setupMarkers(it)
                //3.展示出底部弹窗
                slideInBottomPanel()
            }

        }
    }

    /**
     * Slide handle 默认出现在底部，其它内容隐藏掉.
     * 向上滑动，底部的整个板块展示出来
     */
    private fun slideInBottomPanel() {
        // Returns while the panel is not idle or is animating.
        if (!isPanelIdle || isAnimating) {
            return
        }
        // A translationY of 0 means the details view has not been pushed down yet. The panel then
        // slides up while the details view moves down by its measured height, so only the rest of
        // the panel shows. Otherwise only the panel slides back to 0.
        if (getRestaurantsDetailsTv().getTranslationY() == 0f) {
            translateAnimatorSet = AnimatorSet()
            translateAnimatorSet?.play(
                    ObjectAnimator.ofFloat(getBottomRl(), "translationY", getBottomRl().translationY, 0f))
                    ?.with(
                            ObjectAnimator.ofFloat(
                                    getRestaurantsDetailsTv(), "translationY", 0f, restaurantsDetailsHeight.toFloat()))
            translateAnimatorSet?.duration = 600
            // isAnimating is raised when the set starts and cleared when it ends. This is what the
            // guard at the top of this method checks.
            translateAnimatorSet?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    isAnimating = false
                    isPanelIdle = true
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    isAnimating = true
                }
            })
            translateAnimatorSet?.start()
        } else {
            slideAnimatorSet = AnimatorSet()
            slideAnimatorSet?.apply {
                this.duration = 600
                this.play(
                    ObjectAnimator.ofFloat(
                        getBottomRl(),
                        "translationY",
                        getBottomRl().translationY,
                        0f
                    )
                )
            }
            slideAnimatorSet?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    isAnimating = false
                    isPanelIdle = true
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    isAnimating = true
                }
            })
            slideAnimatorSet?.start()
        }

    }


    /**
     * Cities whose location cannot be parsed are skipped and get no marker. The switch below still
     * counts the full input list, not the markers that were built.
     */
    private fun setupMarkers(hotCitiesBeans: List<CountryBean.ResultBean.HotCitiesBean>) {

        val markers = mutableListOf<MarkerViewEntity>()

        for (m in hotCitiesBeans) {
            val latlng = PlanMapUtils.createLatLng(m.location) ?: continue
            val view = createMarkerView(false)

            val entity = MarkerViewEntity(
                    latlng = latlng,
                    t = m,
                    markerView = view,
                    markerClickListener = onMarkerClick
            )
            markers.add(entity)
        }
        getKMapView().setMarkers(markers = ArrayList<MarkerViewEntity?>(markers))

        // One city: it is passed to clickMapMarker. No cities: the camera goes to the fallback
        // centre at zoom 15. More: the first city is passed to clickMapMarker and the camera is
        // fitted around all markers, with a larger bottom inset of 200.
        when (hotCitiesBeans.size) {
            1 -> {

                hotCitiesBeans.getOrNull(0)?.let { getKMapView().clickMapMarker(it) }

            }

            0 -> {
                // 3. 移动到某个坐标位置
                val cameraPositionParam = CameraPositionParam(Latlng(centerLatitude, centerLongitude), 15.0)
                getKMapView().moveToCenterWithCamera(cameraPositionParam)

            }

            else -> {
                hotCitiesBeans.getOrNull(0)?.let { getKMapView().clickMapMarker(it) }
                val padding = EdgeInsets(80f, 80f, 80f, 200f)
                getKMapView().moveCameraToWrapAllMarkers(100f, padding, true)
            }
        }


    }

    private fun getActivityViewPager(): RecyclerView {
        return getBinding().activityViewPager
    }

    private fun getBackIv(): ImageView {
        return getBinding().backIv
    }

    /**
     * Throws if called before initView has inflated the binding, which every view getter here
     * relies on.
     */
    fun getBinding(): ActivityCountryHotCitiesMapBinding {
        return binding!!
    }

    fun showMapContent() {
        refreshMap()
    }

    /**
     * Only the first city's location is parsed. On an empty list the latitude and longitude fields
     * are reset to 0.0, while centerLatLng keeps its previous contents and is returned as it is.
     */
    fun updateCenterLatLng(hotCitiesBeanArrayList: ArrayList<CountryBean.ResultBean.HotCitiesBean>): DoubleArray {
        if (CommonUtil.checkListEmpty(hotCitiesBeanArrayList)) {
            centerLatitude = 0.0
            centerLongitude = 0.0
        } else {
            val pair = StringUtils.getLatLngFromFixedFormatString(hotCitiesBeanArrayList[0].location, centerLatLng)
            centerLatLng = pair
            centerLatitude = centerLatLng[0]
            centerLongitude = centerLatLng[1]
        }
        return centerLatLng
    }

    override fun bindEvent() {
        getBackIv().setOnClickListener(this)
        getRestaurantsDetailsTv().setOnClickListener(this)
        getLocateIv().setOnClickListener(this)
    }

    /**
     * The order matters here. The binding must exist before any getter runs, and the map-loaded
     * listener defers refreshMap until the map can take markers. layoutManager is kept so marker
     * taps can scroll the list.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityCountryHotCitiesMapBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        markerHelper = MapMarkerHelper(this@CountryMapActivity)
        hotCities = intent.getParcelableArrayListExtra<CountryBean.ResultBean.HotCitiesBean>("KEY_HOT_CITIES")
            ?.apply { filterNotNull() }

        if (hotCities != null) {
            updateCenterLatLng(hotCities!!)
        }
        // Replaces the helper created a few lines above, releasing it first; the replacement is
        // released in onDestroy.
        markerHelper?.release()
        markerHelper = MapMarkerHelper(this)
        // Map content is not drawn here; onMapLoaded triggers it through showMapContent.
        getKMapView().initMap(savedInstanceState, null, null, null, true)
        getKMapView().setMapLoadedListener(this)
        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        getActivityViewPager().layoutManager = layoutManager
        hotCitiesAdapter = CountryHotCitiesAdapter(this)
        getActivityViewPager().adapter = hotCitiesAdapter
        // Page changes from the snap helper come back through onPageChange.
        val customPagerSnapHelper = CustomPagerSnapHelper()
        customPagerSnapHelper.setPagerChangeCallback(this)
        customPagerSnapHelper.attachToRecyclerView(getActivityViewPager())

        val divider = IgnoreFirstDividerItemDecoration(this, RecyclerView.HORIZONTAL)
        ContextCompat.getDrawable(this, R.drawable.fnb_map_activity_item_divider)?.let {
            divider.setDrawable(it)
        }
        getActivityViewPager().addItemDecoration(divider)

        // Measure and hide the details panel by default
        getRestaurantsDetailsTv().post(hideDetailsTask)
    }

    override fun initData() {}
    /**
     * Clicks are routed by view id. Tapping the details view slides the panel in again, subject to
     * the same animation guard.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.locateIv) {
            requestCheckPermission()
            return
        }
        if (id == R.id.viewRestaurantsDetailsTv) {
            slideInBottomPanel()
            return
        }
        if (id == R.id.backIv) {
            finish()
            return
        }
    }

    /**
     * If permission is already granted or is granted now, the camera returns to the user's
     * location at zoom 10. A denial that can still be asked again only records the result, while a
     * permanent denial shows the location permission dialog with request code 100.
     */
    private fun requestCheckPermission() {
        PermissionBiz.Builder(this@CountryMapActivity)
                .requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .setRequestListener(object : PermissionBiz.RequestListener {
                    override fun onAlreadyGranted() {
                        getKMapView().backToUserLocation(10.0, true)
                    }

                    override fun onGranted(permissionGranted: List<String>) {
                        hasLocationPermission = true
                        getKMapView().backToUserLocation(10.0, true)
                        GTMUtils.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST, "User Permission Requested In Destination Screen Map")
                    }

                    override fun onDenied(permissionDeniedNotAlways: List<String>) {
                        hasLocationPermission = false
                        GTMUtils.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST, "User Permission Requested In Destination Screen Map")
                    }

                    override fun onAlwaysDenied() {
                        hasLocationPermission = false
                        DialogManager.showLocationPermissionDialog(this@CountryMapActivity, 100, null)
                    }
                }).build()
    }

    /**
     * The pending hide task is removed so it cannot run against the view after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        getRestaurantsDetailsTv().removeCallbacks(hideDetailsTask)
        markerHelper!!.release()
        translateAnimatorSet?.cancel()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        getKMapView().onLowMemory()
    }

    override fun onMapLoaded() {
        showMapContent()
    }

    /**
     * Out-of-range indexes and a city that is already selected are ignored. Exceptions are
     * swallowed so a failed map call cannot break scrolling.
     */
    override fun onPageChange(oldPageIndex: Int, newPageIndex: Int) {
        try {
            val hotCitiesBean = hotCities?.getOrNull(newPageIndex) ?: return
            if (selectedCity == hotCitiesBean) return
            selectedCity = hotCitiesBean
            getKMapView().clickMapMarker(hotCitiesBean)
        } catch (ignore: Exception) {
        }
    }

    /**
     * Forwards the lifecycle event to the map view, as onLowMemory does for memory pressure.
     */
    override fun onStop() {
        super.onStop()
        getKMapView().onStop()
    }
}
