/*
 * Shows pick-up points on a map, lets the user look at one in a bottom card, and sends the chosen
 * point back through a Flutter event before closing. Start parameters are decoded once, lazily,
 * and read everywhere through getStartParams(). Fixed mode (pickUpType 1) draws one marker per
 * listed point. Scope mode (pickUpType 2) fetches area geometry, draws it as a layer and fits the
 * camera to it. Markers are built after the map reports it has loaded, kept in the shared markers
 * list and redrawn 300 ms later through handler, so showCard, search results and the clear action
 * all redraw from that list.
 */
package com.ralvonex.modules.pick_up_map.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.util.ClipUtils
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_library.views.LoadIndicatorView
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.FlutterManager
import com.dravoro.cs_mapkit.bean.CameraPositionParam
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.dravoro.cs_mapkit.utils.GeoJsonUtils
import com.dravoro.cs_mapkit.view.KMapView
import com.dravoro.cs_mapkit.view.MapLoadListener
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.RouterParamUtils
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.addPageExtra
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.tracker.external.trackModule
import com.dravoro.ui.button.Button
import com.dravoro.ui.color.getColorFromAttr
import com.dravoro.widget.image.KImageView
import com.ralvonex.R
import com.ralvonex.activity.navigation.MapHelper
import com.ralvonex.modules.pick_up_map.model.bean.GeomResponse
import com.ralvonex.modules.pick_up_map.model.bean.PickUpPointMapInfo
import com.luck.picture.lib.tools.ScreenUtils

/**
 * Implements MapLoadListener so that onMapLoaded can start placing markers once KMapView is ready.
 */
@KPageRouter(pageUrl = ["dravoro-native://experience/pick_up_point_map_view"])
@KTrackerPage(name = "PickUpMap")
class PointMapActivity : AbsBusinessActivity(), MapLoadListener {

    /**
     * Decoded on first access and then cached. Any exception while reading or parsing logs the
     * message and leaves the whole value null, so one bad parameter drops the points, the
     * selection, the package id and all flags together. The JvmName stops the generated getter
     * from clashing with getStartParams() on the JVM.
     */
    @get:JvmName("startParamsByLazy")
    private val startParams: PointMapStartParams? by lazy {
        val intent = intent
        val pageStartParams = RouterParamUtils.getPageStartParams(intent)
        try {
            val pointsStr =
                RouterParamUtils.stringValueOfKey(
                    pageStartParams,
                    "points",
                    ""
                )
            // The points parameter is Base64 text that wraps a JSON array, while selected_point
            // below is plain JSON. Base64 text that can't be decoded throws and ends up in the
            // catch.
            val points: List<PickUpPointMapInfo>? =
                pointsStr?.let {
                    val gson = Gson()
                    val decodedBytes = Base64.decode(it, Base64.DEFAULT)
                    val json = decodedBytes.decodeToString()
                    // The TypeToken keeps the List element type at runtime, so Gson builds
                    // PickUpPointMapInfo objects rather than generic maps.
                    val type = object : TypeToken<List<PickUpPointMapInfo>>() {}.type
                    gson.fromJson(json, type)
                }
            val selectedPointStr =
                RouterParamUtils.stringValueOfKey(
                    pageStartParams,
                    "selected_point",
                    ""
                )
            val selectedPoint =
                selectedPointStr?.let { Gson().fromJson(it, PickUpPointMapInfo::class.java) }
            // All three integers default to 0 when absent. Elsewhere, a package id of 0 means
            // none, showConfirmBtn 1 shows the confirm area, pickUpType 2 is scope mode and
            // pickUpType 1 draws the list markers.
            PointMapStartParams(
                mapDataList = points,
                selectedPoint = selectedPoint,
                packageId = RouterParamUtils.intValueOfKey(
                    pageStartParams,
                    "package_id",
                    0
                ),
                showConfirmBtn = RouterParamUtils.intValueOfKey(
                    pageStartParams,
                    "show_confirm_btn",
                    0
                ),
                pickUpType =RouterParamUtils.intValueOfKey(
                    pageStartParams,
                    "pick_up_type",
                    0
                )
            )
        } catch (e: Exception) {
            LogUtil.d(TAG, "exception: ${e.message}")
            null
        }
    }

    companion object {
        const val TAG = "PointMapActivity"
    }

    /**
     * Markers the page currently knows about. buildMarkers supplies them, onSearchClick adds or
     * removes one, and showCard redraws the map from this list.
     */
    private var markers = ArrayList<MarkerViewEntity>()
    /**
     * Marker for a point added outside mapDataList (the start selected point or a search result).
     * onSearchClick removes it from markers when a search finds a different place.
     */
    private var selectedMarker: MarkerViewEntity? = null
    /**
     * Created on the main thread, so the delayed marker redraws posted here run on the UI thread.
     * onDestroy clears its queue.
     */
    private val handler = Handler()
    /**
     * Place id of the point last shown in the card. It is sent to the search page as
     * current_google_place_id once showCard has set it.
     */
    private var currentGooglePlaceId: String = ""
    /**
     * Value returned by KMapView.addLayer for the scope geometry, stored as a string and later
     * passed as layerId. It stays empty until the geometry request succeeds, and until then the
     * scope camera moves do nothing.
     */
    private var geomLayerJson: String = ""


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setContentView(R.layout.activity_pick_up_point_map_view)

        // Scope mode is pickUpType 2. If the start params object is null, the page runs as fixed
        // mode.
        val isScope = getStartParams()?.pickUpType == 2
        with(KTracker) {
            addPageExtra("Source", if (getStartParams()?.showConfirmBtn == 1) "CheckoutPage" else "DetailPage")
            addPageExtra("type", if (isScope) "pick_up_scope" else "pick_up_fixed")

            findViewById<CardView>(R.id.cvSearch).trackModule("LocationSearch").trackClick().trackExposure()
            findViewById<CardView>(R.id.cvClose).trackModule("CloseMap").trackClick()
        }
        // The card stays hidden until a point is chosen. getMapPadding reads this visibility, so
        // it also decides the right camera padding.
        findViewById<LinearLayout>(R.id.ll_card_view_info).visibility = View.GONE
        updateClear()

        // With keyListener and movementMethod cleared, the field only displays text. Its text is
        // set by code from search results and cleared by onEditClearClick.
        findViewById<EditText>(R.id.edit_query).apply {
            movementMethod = null
            keyListener = null
        }

        // Every text change, including setText from code, re-checks whether the clear icon should
        // show.
        findViewById<EditText>(R.id.edit_query).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateClear()
            }
        })

        val mapDataList =
            getStartParams()?.mapDataList

        // The first point's location sets the initial center. Zoom is 7 for more than one point,
        // 10 for one point or none, and null in scope mode, where the camera is fitted to the
        // geometry later.
        findViewById<KMapView>(R.id.kMapView).initMap(savedInstanceState, defaultLatlng = mapDataList?.firstOrNull()?.location?.let { parseLatlng(it) },
            defaultZoomLevel = if (!isScope) {
                if (!mapDataList.isNullOrEmpty() && mapDataList.size > 1) 7.0 else 10.0
            } else null)
        // onMapLoaded fires after this registration and starts placing markers.
        findViewById<KMapView>(R.id.kMapView).setMapLoadedListener(this)

        // Only scope mode waits on a network request before drawing, so only it shows the loader.
        // showMarkers later switches the loader to its success state.
        findViewById<LoadIndicatorView>(R.id.loading_indicator).visibility = if (isScope) {
            View.VISIBLE
        }else {
            View.GONE
        }



    }

    /**
     * On a down event, the keyboard is hidden when ScreenUtil decides the touch falls outside the
     * focused input, and then normal Activity dispatch runs. Other events go straight to the
     * window and fall back to onTouchEvent, which matches Activity dispatch apart from its
     * down-only user-interaction hook. A null event throws at ev!!.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            if (ScreenUtil.isShouldHideKeyboard(currentFocus, ev)) {
                ScreenUtil.hideSoftInput(this)
            }
            return super.dispatchTouchEvent(ev)
        }
        return window.superDispatchTouchEvent(ev) || onTouchEvent(ev)
    }



    fun toast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Opens the search page. When it returns a point without closing this page, the point becomes
     * the query text, gets a marker and opens in the card. Example: the start selection P is drawn
     * as selectedMarker. A search for Q removes P and adds Q as the new selectedMarker. A search
     * for list point A removes P but adds nothing, because A is already in markers, and
     * selectedMarker still points at P.
     */
    fun onSearchClick(v: View) {
        openSearch {
            // If Gson returns null, none of the updates below run.
            val info = Gson().fromJson(it, PickUpPointMapInfo::class.java)
            if (info != null) {
                findViewById<EditText>(R.id.edit_query).setText(info.locationName)

                // No marker is built when the point has no location, but the card is still shown
                // below.
                val marker =
                        info.location?.let { location ->
                            MarkerViewEntity(
                                latlng = parseLatlng(location),
                                t = info,
                                markerView = createMarkerView(info),
                                infoWinView = null,
                                markerClickListener = markerClickListener,
                            )
                        }

               // 如果之前选中的 marker 与新结果不同，先从 markers 列表中移除它
               selectedMarker?.let { previousSelected ->
                   if ((previousSelected.t as PickUpPointMapInfo).googlePlaceId != info.googlePlaceId) {
                       markers.remove(previousSelected)
                   }
               }
                // The place-id check stops a point that is already on the map from being added
                // twice.
                if (marker != null && !markers.any { (it.t as PickUpPointMapInfo).googlePlaceId == info.googlePlaceId }) {
                    markers.add(marker)
                    selectedMarker = marker
                }
                // With isSearch true, showCard sets all markers and refits the camera instead of
                // only updating the marker views.
                showCard(info, true)
          }
        }
    }

    /**
     * Fills the card for a point and redraws every marker so the chosen one is enlarged and drawn
     * on top. Example: with markers A, B, C and B clicked, the list becomes A, C, B', where B'
     * uses the 56x64 view and zIndex 1. The map call is posted 300 ms later; with isSearch it goes
     * through showMarkersOnMap, so the camera refit includes the right padding that the
     * now-visible card adds.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showCard(clickMarker: PickUpPointMapInfo?, isSearch :Boolean= false) {
        // Skipped while finishing, so no views are touched and no redraw is posted.
        if (isFinishing) return

        clickMarker?.let {
            // A null place id keeps the previous currentGooglePlaceId.
            it.googlePlaceId?.let { googlePlaceId ->
                this.currentGooglePlaceId = googlePlaceId
            }
            findViewById<LinearLayout>(R.id.ll_card_view_info).visibility = View.VISIBLE
            // The confirm area appears only when the caller asked for it with showConfirmBtn 1.
            findViewById<LinearLayout>(R.id.ll_confirm).visibility = if(getStartParams()?.showConfirmBtn == 1 ){ View.VISIBLE } else {View.GONE}
            findViewById<TextView>(R.id.tv_name).text =
                it.locationName
            // Only the first tag is shown, and it decides the tag style and the confirm label
            // below.
            val tag = it.tag?.firstOrNull()
            findViewById<TextView>(R.id.tv_tag).text =
                tag?.text

            findViewById<RelativeLayout>(R.id.rl_copy).visibility =
                if (!it.addressDesc.isNullOrEmpty()) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_location).text = it.addressDesc
            findViewById<Button>(R.id.btn_selected).text = getString(R.string._104311)

            // The caller's current selection gets the selected button, which just closes the page;
            // any other point gets the confirm button. Two null place ids also count as a match.
            if (getStartParams()?.selectedPoint?.googlePlaceId == it.googlePlaceId) {
                findViewById<Button>(R.id.btn_confirm).visibility = View.GONE
                findViewById<Button>(R.id.btn_selected).visibility = View.VISIBLE
            }else {
                findViewById<Button>(R.id.btn_confirm).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_selected).visibility = View.GONE
            }

            // Points with dataType 3 are shown but their confirm button is disabled.
            findViewById<Button>(R.id.btn_confirm).isEnabled = it.dataType != 3
            // The two known tag keys share one confirm label and differ only in text color and
            // outline. Any other key, or no tag, hides the tag row and uses a different label.
            when (tag?.tagKey) {
                "free_pick_up" ->{
                    findViewById<TextView>(R.id.tv_tag).setTextColor(
                     ContextCompat.getColor(
                         this, R.color.green_tag_color
                     )
                    )
                    findViewById<Button>(R.id.btn_confirm).text = getString(R.string._104309)
                    findViewById<LinearLayout>(R.id.ll_tag).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_tag).setBackgroundDrawable(getDrawable(R.drawable.green_tag_outline_bg))
                }
                "extra_fee_need" -> {
                    findViewById<TextView>(R.id.tv_tag).setTextColor(getColorFromAttr(R.attr.color_error))
                    findViewById<Button>(R.id.btn_confirm).text = getString(R.string._104309)
                    findViewById<LinearLayout>(R.id.ll_tag).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_tag).setBackgroundDrawable(getDrawable(R.drawable.red_tag_outline_bg))
                }
                else ->{
                    findViewById<LinearLayout>(R.id.ll_tag).visibility = View.GONE
                    findViewById<Button>(R.id.btn_confirm).text = getString(R.string._104310)
                }
            }
            findViewById<Button>(R.id.btn_selected).setOnClickListener { onBackClick(this) }
            // clickMarker is captured here, so the confirm button reports the point shown in this
            // card.
            findViewById<Button>(R.id.btn_confirm).setOnClickListener { sendSelectedPoint(this, clickMarker) }
            findViewById<LinearLayout>(R.id.ll_navigator).setOnClickListener {
                openNavigator(clickMarker)
            }

            // Copies are made rather than editing in place, so the stored markers keep their
            // normal views.
            val tempMarkerList = ArrayList<MarkerViewEntity>()
            var tempSelMarker: MarkerViewEntity? = null
            markers.forEach {
                val item = it.t as PickUpPointMapInfo
                if (item.googlePlaceId == clickMarker?.googlePlaceId) {
                    tempSelMarker = it.copy(
                        markerView = createSelectedMarkerView(item),
                        zIndex = 1.0f
                    )
                }else {
                    tempMarkerList.add(
                        it.copy(
                        markerView = createMarkerView(item),
                        zIndex = 0.0f
                    ))
                }
            }
            // The selected copy is appended after all the others.
            tempSelMarker?.let { tempMarkerList.add(it) }
            // Runs 300 ms later. onDestroy clears handler, which removes this redraw if it is
            // still pending.
            handler.postDelayed({
                if (isSearch) {
                    showMarkersOnMap(tempMarkerList)
                } else {
                    findViewById<KMapView>(R.id.kMapView).updateMarkers(ArrayList<MarkerViewEntity?>(tempMarkerList))
                }
            }, 300)
        }
    }

    private fun onBackClick(activity: PointMapActivity) {
        activity.finish()
    }

    /**
     * Sends the point to Flutter listeners and closes the page. package_id is left out only when
     * the start package id is exactly 0. With no start params, null != 0 is true, so 0 is sent.
     */
    private fun sendSelectedPoint(activity: PointMapActivity, marker: PickUpPointMapInfo?) {
        val resultMap = mutableMapOf<String, Any?>()
        if (activity.getStartParams()?.packageId != 0) {
            resultMap["package_id"] = activity.getStartParams()?.packageId ?: 0
        }
        resultMap["selected_point"] = GsonCreator.create().toJson(marker)
        FlutterManager.getInstance().flutterAdd2AppEventCenter.sendEvent(
            "event_pick_up_point_update",
            resultMap
        )
        activity.finish()
    }

    /**
     * Does nothing for a point without a location. Otherwise it opens the MapHelper navigation
     * sheet with the parsed coordinates and the address text, or an empty string if there is none.
     */
    private fun openNavigator(clickMarker: PickUpPointMapInfo?) {
        clickMarker?.location?.let {
            MapHelper.initBottomSheetDialog(
                this,
                parseLatlng(it).lat,
                parseLatlng(it).lng,
                clickMarker?.addressDesc ?: "",
            ).show()
        }
    }

    /**
     * Opens the Flutter search page with the current context. package_id and pick_up_type are sent
     * only when they are not 0, and show_confirm_btn is always sent, even as null. keyword is the
     * trimmed query text, and current_google_place_id is sent only after showCard has set it.
     */
    private fun openSearch(callback: (String) -> Unit) {
        val resultMap = HashMap<String, Any?>()
        if (getStartParams()?.packageId != 0) {
            resultMap["package_id"] = getStartParams()?.packageId
        }
        resultMap["show_confirm_btn"] = getStartParams()?.showConfirmBtn
        if (getStartParams()?.pickUpType != 0) {
            resultMap["pick_up_type"] = getStartParams()?.pickUpType
        }
        resultMap["keyword"] = findViewById<EditText>(R.id.edit_query).text.toString().trim()
        if (currentGooglePlaceId.isNotEmpty()) {
            resultMap["current_google_place_id"] = currentGooglePlaceId
        }
        Cable.get().openInternal(RouterRequest.create(this, "dravoro-flutter://experience/map_search_poi") {
            extraParams(resultMap)
            // Only a Map result is handled. When finish_self equals 1, a non-blank selected_point
            // is parsed and re-serialized into the same event that sendSelectedPoint sends, and
            // this page closes even if there is no point. Otherwise, a non-blank selected_point
            // string goes to callback; any other result is ignored.
            flutterPopResultCallback = {
               if (it is Map<*, *>){
                   val result = it as Map<String, Any?>
                   if (result["finish_self"] != null && result["finish_self"] == 1){
                       if (result["selected_point"] != null && result["selected_point"].toString().isNotBlank()) {
                           val selPoint = Gson().fromJson(result["selected_point"].toString(), PickUpPointMapInfo::class.java)
                           val resultMap = mutableMapOf<String, Any?>()
                           if (getStartParams()?.packageId != 0) {
                               resultMap["package_id"] = getStartParams()?.packageId ?: 0
                           }
                           resultMap["selected_point"] = GsonCreator.create().toJson(selPoint)
                           FlutterManager.getInstance().flutterAdd2AppEventCenter.sendEvent(
                               "event_pick_up_point_update",
                               resultMap
                           )
                       }
                       finish()
                   } else if (result["selected_point"] != null && result["selected_point"].toString().isNotBlank()) {
                       callback(result["selected_point"].toString())
                   }

               }
            }
        })
    }

    /**
     * Used after the query is cleared. It draws through showMarkersOnMap, then reopens the card
     * for the start selected point, and that showCard call posts another marker update 300 ms
     * later.
     */
    private fun applyMarkersAndSelect(activity: PointMapActivity, markers: ArrayList<MarkerViewEntity>) {
        activity.showMarkersOnMap(markers)
        if (activity.getStartParams()?.selectedPoint != null) {
            activity.showCard(activity.getStartParams()?.selectedPoint, false)
        }
    }

    /**
     * Used when the map loads. showMarkers also makes the scope geometry request, and then the
     * given selected point is opened in the card.
     */
    private fun showMarkersAndSelected(activity: PointMapActivity, markers: ArrayList<MarkerViewEntity>, selectedPoint: PickUpPointMapInfo?) {
        activity.showMarkers(markers)
        selectedPoint?.let {
            activity.showCard(it, false)
        }
    }

    /**
     * Normal marker view: the shared layout with its icon sized to dip2px of 36 by 42. The icon is
     * loaded only when icon is non-empty.
     */
    private fun createMarkerView(mapInfo: PickUpPointMapInfo): View {
        val view = LayoutInflater.from(this).inflate(R.layout.marker_point_map_view, null)
        val imageView = view.findViewById<KImageView>(R.id.iv_mark_icon)
        imageView.layoutParams = LinearLayout.LayoutParams(
         CommonUtil.dip2px(this, 36f), CommonUtil.dip2px(this, 42f)
        )
        if (!mapInfo.icon.isNullOrEmpty()){
            imageView.load(mapInfo.icon)
        }
        return view
    }

    /**
     * Same layout as createMarkerView but with a larger 56 by 64 icon; showCard uses it for the
     * chosen point.
     */
    private fun createSelectedMarkerView(mapInfo: PickUpPointMapInfo): View {
            val view = LayoutInflater.from(this).inflate(R.layout.marker_point_map_view, null)
            val imageView = view.findViewById<KImageView>(R.id.iv_mark_icon)
            imageView.layoutParams = LinearLayout.LayoutParams(
                CommonUtil.dip2px(this, 56f), CommonUtil.dip2px(this, 64f)
            )
            if (!mapInfo.icon.isNullOrEmpty()){
                imageView.load(mapInfo.icon)
            }
            return view
        }

    /**
     * Runs three 300 ms animators together, all in dip2px units. The search card's width grows
     * from 40 to the screen width minus 96 (76 + 10 + 10), the search row's side margins go from
     * 10 to 16, and the search icon's right margin goes from 0 to 8.
     */
    private fun animateSearchBar() {
        // 计算目标宽度
        val screenWidth = ScreenUtils.getScreenWidth(this)
        val widthAnimator = ValueAnimator.ofInt(
        CommonUtil.dip2px(this, 40F), screenWidth - CommonUtil.dip2px(this, 76F + 10F +10F)
        ).apply{
            duration = 300
            addUpdateListener { applyCardSize(this@PointMapActivity, it) }
        }
        val marginAnimator = ValueAnimator.ofInt(
            CommonUtil.dip2px(this, 10f), CommonUtil.dip2px(this, 16f)
        ).apply{
            duration = 300
            addUpdateListener { applySearchMargins(this@PointMapActivity, it) }
        }
        val iconMarginAnimator = ValueAnimator.ofInt(
            CommonUtil.dip2px(this, 0f), CommonUtil.dip2px(this, 8f)
        ).apply{
            duration = 300
            addUpdateListener { applyClearMargin(this@PointMapActivity, it) }
        }
        AnimatorSet().apply {
            play(widthAnimator).with(marginAnimator).with(iconMarginAnimator)
            start()
        }
    }

    /**
     * Each frame replaces the card's layout params, so the fixed left margin of 76 and top margin
     * of 20 are set again every time, and any params from the XML layout are dropped.
     */
    private fun applyCardSize(activity: PointMapActivity, animator: ValueAnimator) {
        val width = animator.animatedValue as Int
        val height = CommonUtil.dip2px(activity, 40F)
        activity.findViewById<CardView>(R.id.cvSearch).layoutParams = FrameLayout.LayoutParams(width, height).apply {
            leftMargin = CommonUtil.dip2px(activity, 76F)
            topMargin = CommonUtil.dip2px(activity, 20F)
        }
    }

    /**
     * The animated value becomes both the left and the right margin. New params each frame keep
     * the row full width and centered.
     */
    private fun applySearchMargins(activity: PointMapActivity, animator: ValueAnimator) {
        val width = animator.animatedValue as Int
        activity.findViewById<RelativeLayout>(R.id.rlSearch).layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = width
            rightMargin = width
            gravity = Gravity.CENTER
        }
    }

    /**
     * The animated value becomes the icon's right margin. The params are rebuilt with vertical
     * centering each frame so that rule is not lost.
     */
    private fun applyClearMargin(activity: PointMapActivity, animator: ValueAnimator) {
        val width = animator.animatedValue as Int
        activity.findViewById<ImageView>(R.id.ivSearch).layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply{
            rightMargin = width
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
    }

    /**
     * Parses a "lat,lng" string. Example: "1.5,103.8" gives 1.5 and 103.8, and "x,2" gives 0.0 and
     * 2.0. A string with three parts or no comma gives 0.0 and 0.0.
     */
    private fun parseLatlng(latlngString: String) : Latlng {
        val parts = latlngString.split(",")
        return if (parts.size == 2) {
            Latlng(
                lat = parts[0].toDoubleOrNull() ?: 0.0,
                lng = parts[1].toDoubleOrNull() ?: 0.0
            )
        } else {
            Latlng(lat = 0.0, lng = 0.0)
        }
    }


    /**
     * Builds fresh markers from the start parameters: in fixed mode, one for each mapDataList
     * point that has a location, plus the selected point as described below. It may set
     * selectedMarker but never changes markers; callers add the result themselves.
     */
    private fun buildMarkers() : ArrayList<MarkerViewEntity> {
        val tempList = ArrayList<MarkerViewEntity>()
            if (getStartParams()?.pickUpType == 1) {
                getStartParams()?.mapDataList?.forEach {
                    val marker = it.location?.let { location ->
                        MarkerViewEntity(
                            latlng = parseLatlng(location),
                            t = it,
                            markerView = createMarkerView(it),
                            infoWinView = null,
                            markerClickListener = markerClickListener,
                        )
                    }
                    if (marker != null) {
                        tempList.add(marker)
                    }
                }
            }
        // In fixed mode (pickUpType 1) a selected point gets its own marker only when its
        // googlePlaceId matches no entry of mapDataList, so a point already in the list is never
        // drawn twice; in other modes it always gets one. In scope mode
        // (pickUpType 2) tempList holds at most this one marker, because the list loop above runs
        // only for pickUpType 1.
        getStartParams()?.selectedPoint?.let {
            val marker = it.location?.let { location ->
                MarkerViewEntity(
                    latlng = parseLatlng(location),
                    t = it,
                    markerView = createMarkerView(it),
                    infoWinView = null,
                    markerClickListener = markerClickListener,
                    )
            }
            if (marker != null) {
                // 检查 selectedPoint 是否存在于 mapDataList 中（通过 googlePlaceId 比较）
                val isInMapDataList = getStartParams()?.pickUpType == 1 && (getStartParams()?.mapDataList?.any { point ->
                    point.googlePlaceId == it.googlePlaceId
                } ?: false)
                
                if (!isInMapDataList) {
                    tempList.add(marker)
                    selectedMarker = marker
                }
            }
        }
        return tempList
    }

    /**
     * Shared by every marker. It opens the card for the clicked point, which redraws the markers
     * without moving the camera, and records a tracker event.
     */
    private val markerClickListener:(MarkerViewEntity) -> Unit = {
        showCard(it.t as PickUpPointMapInfo)

        KTracker.triggerCustomEvent("PickUpMap.ViewPickUpPoint")
    }

    /**
     * Sets the given markers and refits the camera. For one marker, scope mode fits the layer plus
     * that marker, and other modes center on it at zoom 10. Otherwise, including an empty list, it
     * applies padding and wraps the geometry layer in scope mode (skipped while geomLayerJson is
     * empty) or all markers in other modes.
     */
    private fun showMarkersOnMap(temList : ArrayList<MarkerViewEntity>) {
        findViewById<KMapView>(R.id.kMapView).setMarkers(ArrayList<MarkerViewEntity?>(temList))
        if (temList.size == 1) {
            if (getStartParams()?.pickUpType == 2) {
                moveCameraToLayer(temList)
            } else {
                findViewById<KMapView>(R.id.kMapView).moveToCenterWithCamera(
                    param = CameraPositionParam(
                        latlng = temList.first().latlng,
                        zoomLevel = 10.0
                    ),
                    animated = true
                )
            }
        } else {
            findViewById<KMapView>(R.id.kMapView).updateMapCameraPadding(getMapPadding())
            if (getStartParams()?.pickUpType == 2) {
                if (geomLayerJson.isNotEmpty()) {
                    findViewById<KMapView>(R.id.kMapView).moveCameraToWrapLayerAndCoordinate(
                        layerId = geomLayerJson,
                        padding = getMapPadding(),
                        animated = true,
                    )
                }
            } else {
                findViewById<KMapView>(R.id.kMapView).moveCameraToWrapAllMarkers(
                    0F,
                    getMapPadding(),
                    true
                )
            }
        }
    }

    /**
     * The one access point for the lazily decoded parameters. It returns null when decoding
     * failed.
     */
    private fun getStartParams(): PointMapStartParams? {
        return startParams
    }

    /**
     * Padding is 40 at top and bottom, 130 on the left, and 130 on the right only while the card
     * is visible. So its result depends on whether showCard or onEditClearClick last changed the
     * card's visibility.
     */
    private fun getMapPadding() : EdgeInsets {
        return EdgeInsets(
            top = 40F,
            left = 130F,
            bottom = 40F,
            right = if (findViewById<LinearLayout>(R.id.ll_card_view_info).visibility == View.VISIBLE) {
                130F
            }else {
                0F
            }
        )
    }

    /**
     * Draws the markers after the map loads. Fixed mode sets the markers and moves the camera at
     * once. Scope mode first fetches geometry for all listed area ids; on failure or any other
     * error it only stops the loader, so no markers or layer are drawn and the search bar does not
     * animate.
     */
    private fun showMarkers(d: ArrayList<MarkerViewEntity>) {
        val isScope = getStartParams()?.pickUpType == 2
        if (!isScope) {
            findViewById<KMapView>(R.id.kMapView).setMarkers(ArrayList<MarkerViewEntity?>(d))
            if (d.size == 1) {
                findViewById<KMapView>(R.id.kMapView).moveToCenterWithCamera(
                    param = CameraPositionParam(
                        latlng = d.first().latlng,
                        zoomLevel = 10.0
                    ),
                    animated = true
                )
            } else {
                findViewById<KMapView>(R.id.kMapView).updateMapCameraPadding(getMapPadding())
                findViewById<KMapView>(R.id.kMapView).moveCameraToWrapAllMarkers(
                    0F,
                    getMapPadding(),
                    true
                )
            }
            findViewById<LoadIndicatorView>(R.id.loading_indicator).setLoadSuccessMode()
            animateSearchBar()
        } else {
            val geomApi = HttpServiceCreator.create(GeomApi::class.java)
            geomApi.getGeomData(joinAreaIds(getStartParams()?.mapDataList))
                .observe(this, object : AbstractObserver<GeomResponse>(null) {
                    override fun dealFailed(resource: Resource<GeomResponse>): Boolean {
                        findViewById<LoadIndicatorView>(R.id.loading_indicator).setLoadSuccessMode()
                        return super.dealFailed(resource)
                    }

                    override fun dealOtherError(resource: Resource<GeomResponse>): Boolean {
                        findViewById<LoadIndicatorView>(R.id.loading_indicator).setLoadSuccessMode()
                        return super.dealOtherError(resource)
                    }

                    override fun dealSuccess(result: GeomResponse) {
                        findViewById<LoadIndicatorView>(R.id.loading_indicator).setLoadSuccessMode()
                        val geometryList = ArrayList<String>()

                        // The toString of each geom entry is collected, and the whole list is
                        // turned into one GeoJSON layer.
                        result.result?.geom_list?.let {
                            for (item in it) {
                                geometryList.add(item.geom.toString())
                            }
                        }
                        // The layer id is stored before the markers are set, so moveCameraToLayer
                        // can use it straight away.
                        geomLayerJson =
                            findViewById<KMapView>(R.id.kMapView).addLayer(
                                layerGeoJson = GeoJsonUtils.geometryTransformToGeoJson(geometryList)
                            ).toString()
                        findViewById<KMapView>(R.id.kMapView).setMarkers(ArrayList<MarkerViewEntity?>(d))
                        moveCameraToLayer(d)
                        animateSearchBar()
                    }
                })
        }
    }

    /**
     * Fits the camera to the scope layer together with every marker position. It does nothing
     * until geomLayerJson is set.
     */
    private fun moveCameraToLayer(d: ArrayList<MarkerViewEntity>) {
        if (geomLayerJson.isNotEmpty()) {
            val latlngList = ArrayList<Latlng>()
            for (item in d) {
                latlngList.add(item.latlng)
            }
            findViewById<KMapView>(R.id.kMapView).updateMapCameraPadding(getMapPadding())
            findViewById<KMapView>(R.id.kMapView).moveCameraToWrapLayerAndCoordinate(
                layerId = geomLayerJson,
                latlngs = latlngList,
                padding = getMapPadding(),
                animated = true
            )
        }
    }

    /**
     * Joins the areaId values with commas and no trailing comma. Example: areas 10, 11 and 12 give
     * "10,11,12"; a null or empty list gives an empty string.
     */
    private fun joinAreaIds(mapDataList: List<PickUpPointMapInfo>?): String {
        val sb = StringBuilder()
        mapDataList?.let {
            for (i in it.indices) {
                if (i == it.size - 1) {
                    sb.append(it[i].areaId).append("")
                } else {
                    sb.append(it[i].areaId).append(",")
                }
            }
        }
        return sb.toString()
    }

    fun onCloseClick(v: View) {
        finish()
    }

    /**
     * Every close path in this class (close button, selected button, confirm, search finish_self)
     * goes through here, so all of them use the same exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            0, R.anim.login_close_exit_anim
        )
    }

    /**
     * Called from initView and after every text change. The clear icon shows only when the trimmed
     * query has text, so a query of only spaces hides it.
     */
    fun updateClear() {
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.edit_query).text.toString().trim())) {
            findViewById<ImageView>(R.id.ivClear).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivClear).visibility = View.GONE
        }
    }


    /**
     * Copies the address shown in the card, or an empty string, and then shows a confirmation
     * toast.
     */
    fun onCopyClick(v: View) {
        ClipUtils.copyText(
            this,
            findViewById<TextView>(R.id.tv_location).text?.toString() ?: ""
        )
        ToastUtil.showToast(this, getString(R.string._98760))
    }

    /**
     * The map view gets the stop callback too.
     */
    override fun onStop() {
        super.onStop()
        findViewById<KMapView>(R.id.kMapView).onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending delayed marker redraws so none reaches the map after the page is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        findViewById<KMapView>(R.id.kMapView).removeCallbacks(null)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Passes the low-memory signal on to the map view.
        findViewById<KMapView>(R.id.kMapView).onLowMemory()
    }

    /**
     * Resets the page to its start state: clears the query (the watcher then hides the clear
     * icon), hides the card and rebuilds markers from the start parameters. Because the card is
     * hidden first, the camera fit in showMarkersOnMap uses no right padding, and only then can
     * the start selected point reopen the card.
     */
    fun onEditClearClick(v: View) {
        findViewById<EditText>(R.id.edit_query).setText("")
        findViewById<LinearLayout>(R.id.ll_card_view_info).visibility = View.GONE
        markers.clear()
        val tempList = buildMarkers()
        if (tempList.isNotEmpty()) markers.addAll(tempList)
        handler.postDelayed({
            applyMarkersAndSelect(this, tempList)
        }, 300)
    }

    /**
     * The map is ready, so markers built from the start parameters are added to markers without
     * clearing it first. They are drawn 300 ms later together with the card for the start selected
     * point.
     */
    override fun onMapLoaded() {
        val tempList =buildMarkers()
        if (tempList.isNotEmpty()) markers.addAll(tempList)
        val selectedPoint = getStartParams()?.selectedPoint
        handler.postDelayed({
            showMarkersAndSelected(this, tempList, selectedPoint)
        }, 300)
    }
}
