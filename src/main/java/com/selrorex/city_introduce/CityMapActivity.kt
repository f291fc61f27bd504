/*
 * Shows a list of popular activities as markers on a map, with a horizontally snapping card list
 * beneath it, and keeps the selected marker and the visible card in step. actionStart passes the
 * list and the city coordinates in the intent. Once the map reports it has loaded, the cards are
 * bound and markers are placed, or a temporary no-data banner slides in and the camera centres on
 * the city. Swiping to a card clicks its marker. Clicking a marker highlights it, scrolls to its
 * card and recentres the camera. A bottom panel animation is gated by canAnimate and isAnimating,
 * so toggles are ignored while one runs.
 */
package com.selrorex.city_introduce

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selrorex.city_introduce.common.CityMapActivityCardCreator
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.net.netbeans.GroupItem
import com.dravoro.base_library.permisson.PermissionBiz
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
import com.ralvonex.adapter.fnb.FnbMapActivityAdapter
import com.ralvonex.databinding.ActivityCityIntroducePopularAcitivtiesMapBinding
import com.ralvonex.platform.plan.utils.PlanMapUtils
import com.ralvonex.utils.CustomPagerSnapHelper
import com.ralvonex.utils.MapMarkerHelper
import com.ralvonex.view.dialog.DialogManager
import com.ralvonex.view.recycler_divider.IgnoreFirstDividerItemDecoration
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator

class CityMapActivity : BaseActivity(), View.OnClickListener, CustomPagerSnapHelper.PagerChangeCallBack,
    MapLoadListener {

    companion object {
        private const val KEY_POPULAR_ACTIVITIES = "KEY_POPULAR_ACTIVITIES"
        private const val KEY_CITY_LATITUDE = "KEY_CITY_LATITUDE"
        private const val KEY_CITY_LONGITUDE = "KEY_CITY_LONGITUDE"

        /**
         * Clears card_tags on the first item before parcelling; this changes the caller's own list
         * element too. An empty list passes through unchanged because getOrNull(0) yields null.
         */
        fun actionStart(context: Context, hotActivities: ArrayList<GroupItem>,
                        cityLatitude: Double, cityLongitude: Double) {
            val intent = Intent(context, CityMapActivity::class.java)
            hotActivities.getOrNull(0)?.card_tags = null
            intent.putParcelableArrayListExtra(KEY_POPULAR_ACTIVITIES, hotActivities)
            intent.putExtra(KEY_CITY_LATITUDE, cityLatitude)
            intent.putExtra(KEY_CITY_LONGITUDE, cityLongitude)
            context.startActivity(intent)
        }

        /**
         * Plays top_out on the no-data label and sets it to GONE only when the animation ends, so
         * the label stays visible while it slides out. It is reached through
         * dismissNoDataRunnable, 3000 ms after showNoDataMessage's entry animation ends.
         */
        private fun dismissNoData(activity: CityMapActivity) {
            val animation = AnimationUtils.loadAnimation(activity, R.anim
                    .top_out)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    activity.noRestaurantTv?.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            activity.noRestaurantTv.startAnimation(animation)
        }

        /**
         * Records the label's measured height before hiding it; toggleDetailsPanel uses this
         * height as the distance the label slides. It runs from a post in initView, so the
         * measurement is taken after layout, when the height is no longer zero.
         */
        private fun hideDetailsView(activity: CityMapActivity) {
            activity.viewRestaurantsDetailsHeight = activity.viewRestaurantsDetailsTv.measuredHeight
            activity.viewRestaurantsDetailsTv.visibility = View.GONE
        }

        /**
         * Handles a marker click: restyles the previous and new selection, scrolls the cards, and
         * recentres the camera. Any exception is printed and swallowed.
         */
        private fun onMarkerSelected(activity: CityMapActivity, marker: MarkerViewEntity) {
            try {
                // Collects both restyled markers so the map gets a single updateMarkers call: the
                // old selection with the plain icon and the new one with the selected icon.
                val removeMarker = arrayListOf<MarkerViewEntity?>()
                if (activity.selectedMarker != null) {
                    removeMarker.add(activity.selectedMarker!!.copy(markerView = activity.createMarkerIcon(false)))
                }
                activity.selectedMarker = marker
                activity.toggleDetailsPanel()
                val fnbActivity = marker.t as? GroupItem
                if (fnbActivity != null) {
                    val adapter = activity.adapter
                    if (adapter != null) {
                        val position = adapter.getItemPositionByActivityId(fnbActivity.id)
                        // Scrolls only when the clicked item differs from selectedItem.
                        // onPageChange sets selectedItem before clicking a marker, so a
                        // swipe-driven click does not scroll the list again. The 32 dp offset
                        // leaves a margin before the card.
                        if (activity.selectedItem == null || activity.selectedItem!!.id != fnbActivity.id) {
                            activity.layoutManager?.scrollToPositionWithOffset(position, CommonUtil
                                    .dip2px(activity, 32f))
                        }
                    }
                    removeMarker += marker.copy(markerView = activity.createMarkerIcon(true))
                    activity.kMapView.updateMarkers(removeMarker)
                    activity.kMapView.moveToCenterWithCamera(CameraPositionParam(latlng = (marker.latlng)), true)
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Assigned in initView; binding and every view accessor below go through it, so they throw if
     * used before inflation.
     */
    private var _binding: ActivityCityIntroducePopularAcitivtiesMapBinding? = null

    private val binding: ActivityCityIntroducePopularAcitivtiesMapBinding
        get() = _binding!!

    private val backIv: ImageView
        get() = binding.backIv

    private val bottomRl: RelativeLayout
        get() = binding.bottomRl

    private val kMapView: KMapView
        get() = binding.kMapView

    private val locateIv: ImageView
        get() = binding.locateIv

    private val noRestaurantTv: TextView
        get() = binding.noRestaurantTv

    private val viewRestaurantsDetailsTv: TextView
        get() = binding.viewRestaurantsDetailsTv

    private val activityViewPager: RecyclerView
        get() = binding.activityViewPager

    private var popularActivities: ArrayList<GroupItem>? = null
    /**
     * Marker currently drawn with the selected icon; when another is chosen, its copy with the
     * plain icon is sent to the map.
     */
    private var selectedMarker: MarkerViewEntity? = null
    /**
     * Item of the card last reached by swiping, compared in onPageChange and onMarkerSelected.
     */
    private var selectedItem: GroupItem? = null
    /**
     * Fallback camera centre when there are no activities; a missing intent extra leaves 0.0,
     * which centres on latitude 0, longitude 0.
     */
    private var cityLatitude: Double = 0.0
    private var cityLongitude: Double = 0.0
    private var adapter: FnbMapActivityAdapter? = null
    private var mapMarkerHelper: MapMarkerHelper? = null
    /**
     * Stays 0 until the posted hideDetailsRunnable has measured the label.
     */
    private var viewRestaurantsDetailsHeight = 0
    private var canAnimate = true
    private var showAnimatorSet: AnimatorSet? = null
    /**
     * True from an animator's start callback to its end callback; toggleDetailsPanel returns early
     * while it is set.
     */
    private var isAnimating = false
    private var layoutManager: LinearLayoutManager? = null
    private var hideAnimatorSet: AnimatorSet? = null
    private var hasLocationPermission = false

    override fun initView(savedInstanceState: Bundle?) {
        _binding = ActivityCityIntroducePopularAcitivtiesMapBinding.inflate(layoutInflater)
        setContentView(_binding?.root)
        kMapView.initMap(savedInstanceState, null, null, null, true, null, 15.0)
        // All list and marker content is set from onMapLoaded, so markers are only added once the
        // map is ready.
        kMapView.setMapLoadedListener(this)
        popularActivities = intent.getParcelableArrayListExtra<GroupItem>(KEY_POPULAR_ACTIVITIES)?.
            also {
            it.filterNotNull()
        }

        cityLatitude = intent.getDoubleExtra(KEY_CITY_LATITUDE, 0.0)
        cityLongitude = intent.getDoubleExtra(KEY_CITY_LONGITUDE, 0.0)
        mapMarkerHelper = MapMarkerHelper(this)
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        activityViewPager.layoutManager = layoutManager
        // The card creator is attached before the adapter is set on the list.
        adapter = FnbMapActivityAdapter().also {
            it.setActivityCardModelCreator(CityMapActivityCardCreator(this))
        }

        activityViewPager.adapter = adapter
        val pagerSnapHelper = CustomPagerSnapHelper()

        pagerSnapHelper.setPagerChangeCallback(this)
        // The snap helper pages the horizontal list one card at a time and reports changes through
        // the callback handled in onPageChange.
        pagerSnapHelper.attachToRecyclerView(activityViewPager)
        val dividerItemDecoration = IgnoreFirstDividerItemDecoration(this,
            LinearLayoutManager.HORIZONTAL)

        val divider = ContextCompat.getDrawable(this, R.drawable.fnb_map_activity_item_divider)
        // The !! throws if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(divider!!)
        activityViewPager.addItemDecoration(dividerItemDecoration)
        activityViewPager.setHasFixedSize(true)
        // Posted, not called directly, so the label's measuredHeight is read after the first
        // layout pass.
        viewRestaurantsDetailsTv.post(hideDetailsRunnable)
    }

    override fun initData() {

    }


    override fun onClick(v: View) {
        when (v.id) {

            // Requests both location permissions. When they are granted, or already granted, the
            // map returns to the user's location. A permanent denial shows the location permission
            // dialog instead. Grant and ordinary denial push the same analytics event.
            R.id.locateIv -> {
                PermissionBiz.Builder(this).requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest
                        .permission.ACCESS_FINE_LOCATION)
                    .setRequestListener(object : PermissionBiz.RequestListener {
                        override fun onGranted(list: MutableList<String>) {
                            hasLocationPermission = true
                            kMapView.backToUserLocation(10.0, true)
                            GTMUtils.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST, "User Permission Requested In Destination Screen Map")
                        }

                        override fun onDenied(list: MutableList<String>) {
                            hasLocationPermission = false
                            GTMUtils.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST, "User Permission Requested In Destination Screen Map")
                        }

                        override fun onAlreadyGranted() {
                            kMapView.backToUserLocation(10.0, true)
                        }

                        override fun onAlwaysDenied() {
                            hasLocationPermission = false
                            DialogManager.showLocationPermissionDialog(this@CityMapActivity, 100, null)
                        }
                    } ).build()
            }

            R.id.viewRestaurantsDetailsTv -> {
                toggleDetailsPanel()
            }

            R.id.backIv -> {
                finish()
            }

        }

    }


    /**
     * Creates one marker per item whose latlng_wgs84 converts to a coordinate, drops the rest, and
     * replaces every marker on the map. The camera case depends on the item count, not the marker
     * count. Zero items centre on the city at zoom 15. One item clicks its marker. More than one
     * clicks the first marker, then fits all markers with insets 80, 80, 80 and 200.
     * initMapContent only calls this with a non-empty list.
     */
    private fun updateMarkers2(hotActivities: List<GroupItem>) {
        val markerList = hotActivities.mapNotNull {
            val createLatLng = PlanMapUtils.createLatLng(it.latlng_wgs84)
            if (createLatLng != null) {
                MarkerViewEntity(latlng = createLatLng, t = it, markerView = createMarkerIcon(false),
                    markerClickListener = onMarkerClick)
            } else {
                null
            }

        }
        kMapView.setMarkers(ArrayList<MarkerViewEntity?>(markerList))
        when (hotActivities.size) {
            0 -> {
                kMapView.moveToCenterWithCamera(CameraPositionParam(latlng = Latlng(cityLatitude, cityLongitude), zoomLevel = 15.0))
            }

            1 -> {
                hotActivities.getOrNull(0)?.let {
                    kMapView.clickMapMarker(it)
                }
            }
            else -> {
                hotActivities.getOrNull(0)?.let {
                    kMapView.clickMapMarker(it)
                }
                val edgeInsets = EdgeInsets(80f, 80f, 80f, 200f)
                kMapView.moveCameraToWrapAllMarkers(100f, edgeInsets, true)

            }
        }

    }

    /**
     * Held as a field so onDestroy can remove this exact instance from the label's queue.
     */
    private val dismissNoDataRunnable = Runnable { dismissNoData(this) }

    /**
     * Removes pending runnables and the running view animation so they cannot act on the destroyed
     * views. It also releases the marker helper and cancels the show animator.
     */
    override fun onDestroy() {
        super.onDestroy()
        noRestaurantTv?.clearAnimation()
        noRestaurantTv?.removeCallbacks(dismissNoDataRunnable)
        viewRestaurantsDetailsTv.removeCallbacks(hideDetailsRunnable)
        mapMarkerHelper?.release()
        showAnimatorSet?.apply {
            if (this != null) {
                cancel()
            }
        }
    }

    /**
     * Invoked by the map once it is ready; this is the single entry point for placing content.
     */
    override fun onMapLoaded() {
        initMapContent()
    }

    /**
     * A null or empty list takes the run branch, showing the no-data banner and centring on the
     * city at zoom 15. Otherwise, the cards are bound, markers are placed and the panel is toggled
     * once. The also block returns the non-null list, so run is skipped.
     */
    private fun initMapContent() {
        popularActivities?.takeIf { it.isNotEmpty() }?.also { list ->
            adapter?.bindDataOnView(list)
            updateMarkers2(list)
            toggleDetailsPanel()
        } ?: run {
            showNoDataMessage()
            kMapView.moveToCenterWithCamera(CameraPositionParam(latlng = Latlng(cityLatitude, cityLongitude), zoomLevel = 15.0))
        }
    }

    /**
     * The label becomes visible when top_in starts. After the animation ends,
     * dismissNoDataRunnable is posted with a 3000 ms delay to start the slide-out.
     */
    private fun showNoDataMessage() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.top_in)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                noRestaurantTv?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                noRestaurantTv.postDelayed(dismissNoDataRunnable, 3000)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        noRestaurantTv.startAnimation(animation)
    }

    /**
     * Held as a field so onDestroy can cancel it if it has not run yet.
     */
    private val hideDetailsRunnable = Runnable { hideDetailsView(this) }

    /**
     * Maps the page index straight into popularActivities, so this relies on the adapter showing
     * the same list in the same order. An index out of range yields null and is ignored, as is a
     * page whose item is already selected. selectedItem is set before clickMapMarker so that
     * onMarkerSelected sees the item as current.
     */
    override fun onPageChange(oldPageIndex: Int, newPageIndex: Int) {
        try {
            val fnbActivity = popularActivities?.getOrNull(newPageIndex)
            if (fnbActivity != null && selectedItem != fnbActivity) {
                selectedItem = fnbActivity
                kMapView.clickMapMarker(selectedItem!!)
            }

        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * One shared callback attached to every marker built in updateMarkers2.
     */
    private val onMarkerClick: (marker: MarkerViewEntity) -> Unit = { onMarkerSelected(this, it) }

    /**
     * Returns a new marker view styled as selected or plain; onMarkerSelected restyles markers by
     * copying entities with such a view.
     */
    private fun createMarkerIcon(isSelected: Boolean): View {
        return MapMarker.get(this, if (isSelected) com.dravoro.cs_mapkit.R.style.MapMarkerPoiCurrentSelected else com.dravoro.cs_mapkit.R.style.MapMarkerPoiCurrent)
    }

    /**
     * The branch depends on the details label's translationY. At 0, the bottom panel returns to 0
     * while the label slides down by its measured height, both over 600 ms. Otherwise only the
     * panel returns to 0. Example: with a measured height of 48, the first call leaves the label
     * at 48, so later calls take the second branch. If the height is still 0, the first branch is
     * taken every time.
     */
    fun toggleDetailsPanel() {
        if (!canAnimate || isAnimating) {
            return
        }
        // The label's translationY is only changed by this method's animator.
        if (viewRestaurantsDetailsTv.translationY == 0f) {
            showAnimatorSet = AnimatorSet()
            val translationAnimator = ObjectAnimator.ofFloat(bottomRl, "translationY",
                bottomRl.translationY, 0f)
            val opacityAnimator = ObjectAnimator.ofFloat(viewRestaurantsDetailsTv, "translationY",
                0f, viewRestaurantsDetailsHeight.toFloat())
            showAnimatorSet?.also { animatorSet ->
                animatorSet.play(translationAnimator).with(opacityAnimator)
                animatorSet.duration = 600
                animatorSet.addListener(object : com.nineoldandroids.animation.AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: com.nineoldandroids.animation.Animator) {
                        super.onAnimationStart(animation)
                        isAnimating = true
                    }

                    override fun onAnimationEnd(animation: com.nineoldandroids.animation.Animator) {
                        super.onAnimationEnd(animation)
                        isAnimating = false
                        canAnimate = true
                    }
                })

                animatorSet.start()
            }
        } else {
            hideAnimatorSet = AnimatorSet()
            val translationAnimator = ObjectAnimator.ofFloat(bottomRl, "translationY"
                , bottomRl.translationY, 0f)
            hideAnimatorSet?.also { animatorSet ->
                animatorSet.duration = 600
                animatorSet.play(translationAnimator)
                animatorSet.addListener(object : com.nineoldandroids.animation.AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: com.nineoldandroids.animation.Animator) {
                        super.onAnimationStart(animation)
                        isAnimating = true
                    }

                    override fun onAnimationEnd(animation: com.nineoldandroids.animation.Animator) {
                        super.onAnimationEnd(animation)
                        isAnimating = false
                        canAnimate = true
                    }
                })
                animatorSet.start()
            }
        }
    }

    /**
     * Registers this activity as the click handler for the three views handled in onClick, and
     * resets the permission flag until a request reports back.
     */
    override fun bindEvent() {
        backIv.setOnClickListener(this)
        viewRestaurantsDetailsTv.setOnClickListener(this)
        locateIv.setOnClickListener(this)
        hasLocationPermission = false
    }

}
