/*
 * Builds a bottom sheet of installed map apps and turns the user's pick into a search, route or
 * navigation intent. It also decides whether to draw a China boundary line and supplies that
 * line's Mapbox source and layer. initBottomSheetDialog wires the adapter click to
 * onMapAppSelected, which reads the AppInfo from the view tag, dispatches by package name through
 * openMapApp and then dismisses the sheet. Each app branch first converts WGS-84 input into that
 * app's datum for the regions it covers: BD-09 for Baidu, GCJ-02 for Amap and Tencent, and
 * mainland-only GCJ-02 for Google.
 */
package com.ralvonex.activity.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_library.views.StickRecycleView.RecyclerItemClickListener
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.originalLocale
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.location.external.util.LocationUtils
import com.dravoro.market.MarketManager
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.ralvonex.R
import com.ralvonex.bean.AppInfo
import java.net.URISyntaxException

object MapHelper {

    /**
     * The layer finds its data through this shared source ID, so the source must be in the style
     * before the layer is added.
     */
    const val CHINA_BOUNDARY_LINE_LAYER_SOURCE_ID = "china_boundary_line_layer_source_id"
    const val CHINA_BOUNDARY_LINE_LAYER_ID = "china_boundary_line_layer_id"

    /**
     * getInstalledMapApps checks these in this order, so the sheet lists installed apps in the
     * same order. Each string is also a case in openMapApp.
     */
    private val mapPackages = arrayOf(
        "com.autonavi.minimap",    // 高德
        "com.baidu.BaiduMap",      // 百度
        "com.google.android.apps.maps",       // 谷歌
        "com.tencent.map"          // 腾讯地图的包名
    )

    /**
     * 初始化 BottomSheetDialog，设置 RecyclerView 和 Adapter，并处理点击事件。
     */
    fun initBottomSheetDialog(
        context: Context,
        latitude: Double,
        longitude: Double,
        name: String,
        googleMapUrl: String = "",
        nameStart: String? = null,
        latitudeStart: Double? = null,
        longitudeStart: Double? = null,
        googlePlaceId: String? = null
    ): BottomSheetDialog {
        // The dialog is returned without being shown, so callers must call show() on it.
        val bottomSheetDialog = BottomSheetDialog(context)
        val recyclerView = RecyclerView(context).apply {
            // Three app cells per row.
            layoutManager = GridLayoutManager(context, 3)
        }

        val installedApps = getInstalledMapApps(context)

        // When none of the four map apps is installed, a single web entry is added. Its package
        // string "mapsPkg.google.com" is not checked for installation; it is only a key that
        // openMapApp routes to openGoogleMapsInBrowser.
        if (installedApps.size == 0) {
            installedApps.add(
                AppInfo(
                    context.getString(R.string.text_google_map_web),
                    "mapsPkg.google.com",
                    ContextCompat.getDrawable(context, R.drawable.google_map)
                )
            )
        }

        val mapAppAdapter = MapAppAdapter(context, installedApps)
        recyclerView.adapter = mapAppAdapter
        bottomSheetDialog.setContentView(recyclerView)

        // The lambda captures all trip parameters. The clicked view is passed on because the
        // adapter stores the chosen AppInfo in its tag.
        mapAppAdapter.setItemClickListener(RecyclerItemClickListener.OnItemClickListener { view, _ ->
            onMapAppSelected(
                context,
                latitude,
                longitude,
                name,
                googleMapUrl,
                nameStart,
                latitudeStart,
                longitudeStart,
                googlePlaceId,
                bottomSheetDialog,
                view,
            )
        })
        return bottomSheetDialog
    }

    /**
     * 处理用户在 BottomSheetDialog 中选择地图应用的逻辑。
     */
    private fun onMapAppSelected(
        context: Context,
        latitude: Double,
        longitude: Double,
        name: String,
        googleMapUrl: String,
        nameStart: String?,
        latitudeStart: Double?,
        longitudeStart: Double?,
        googlePlaceId: String?,
        bottomSheetDialog: BottomSheetDialog,
        view: View
    ) {
        // The adapter sets the tag to the bound AppInfo before it calls the listener, and this
        // cast depends on that order.
        val appInfo = view.tag as AppInfo

        openMapApp(
            context,
            appInfo,
            latitude,
            longitude,
            name,
            googleMapUrl,
            nameStart,
            latitudeStart,
            longitudeStart,
            googlePlaceId
        )
        // The sheet is dismissed once openMapApp returns, including when the target app was not
        // installed and nothing was launched.
        bottomSheetDialog.dismiss()
    }

    /**
     * 打开指定地图应用
     */
    private fun openMapApp(
        context: Context,
        appInfo: AppInfo,
        latitude: Double,
        longitude: Double,
        name: String,
        googleMapUrl: String,
        nameStart: String?,
        latitudeStart: Double?,
        longitudeStart: Double?,
        googlePlaceId: String?
    ) {
        // A package string with no matching case launches nothing, so these cases must stay in
        // step with mapPackages and the web fallback key.
        when (appInfo.packageName) {
            "mapsPkg.google.com" -> {
                openGoogleMapsInBrowser(
                    context, // 传入 context
                    latitude,
                    longitude,
                    latitudeStart,
                    longitudeStart,
                    googlePlaceId
                )
            }

            "com.google.android.apps.maps" -> {
                // When the Google Maps app is chosen, a non-empty googleMapUrl takes precedence
                // over the coordinates and the place ID. The browser path never reads
                // googleMapUrl.
                if (!TextUtils.isEmpty(googleMapUrl)) {
                    openGoogleMapsUrl(context, googleMapUrl)
                } else {
                    openGoogleMapsNavigation(
                        context,
                        latitude,
                        longitude,
                        latitudeStart,
                        longitudeStart,
                        googlePlaceId
                    )
                }
            }

            "com.baidu.BaiduMap" -> {
                // Only Baidu, Amap and Tencent receive the names. The Google paths get coordinates
                // and the place ID only.
                openBaiduMap(context, latitude, longitude, name, latitudeStart, longitudeStart, nameStart)
            }

            "com.autonavi.minimap" -> {
                openAmap(context, latitude, longitude, name, latitudeStart, longitudeStart, nameStart)
            }

            "com.tencent.map" -> {
                openTencentMap(context, latitude, longitude, name, latitudeStart, longitudeStart, nameStart)
            }
        }
    }

    /**
     * 通过浏览器打开 Google 地图。
     */
    private fun openGoogleMapsInBrowser(
        context: Context,

        latitude: Double,
        longitude: Double,
        latitudeStart: Double?,
        longitudeStart: Double?,
        googlePlaceId: String?
    ) {
        // Only points that the mainland check accepts are shifted to GCJ-02; all others are used
        // as given.
        val adjustedLatLng = adjustLatLngInChinaGoogle(
            latitude,
            longitude
        )
        // A directions link needs both start values. If either is missing, the start is dropped
        // and a search link is opened instead.
        if (latitudeStart != null && longitudeStart != null) {
            val adjustedStartLatLng = adjustLatLngInChinaGoogle(
                latitudeStart,
                longitudeStart
            )
            // Both ends are converted first and then written unencoded, for example
            // origin=40.0,116.0&destination=41.0,117.0 when neither point is shifted.
            val geoUrl = "https://www.google.com/maps/dir/?api=1" +
                    "&origin=${adjustedStartLatLng.lat},${adjustedStartLatLng.lng}" +
                    "&destination=${adjustedLatLng.lat},${adjustedLatLng.lng}"
            AppUtil.startActionView(context, geoUrl)
        } else {
            // The place ID is trimmed and kept only if it consists of letters, digits, underscore
            // and hyphen and contains at least one letter. For example, " abc_1 " becomes "abc_1",
            // while "12345" or "a b" becomes null and only the coordinate query is sent.
            val validPlaceId = googlePlaceId.asValidGooglePlaceId()
            val mapUri = buildGoogleMapsSearchUri(adjustedLatLng, validPlaceId)
            AppUtil.startActionView(context, mapUri.toString())
        }
    }

    /**
     * 打开谷歌地图的内置导航或路线规划。
     */
    private fun openGoogleMapsNavigation(
        context: Context,
        latitude: Double,
        longitude: Double,
        latitudeStart: Double?,
        longitudeStart: Double?,
        googlePlaceId: String?
    ) {
        val adjustedLatLng = adjustLatLngInChinaGoogle(
            latitude,
            longitude
        )
        val adjustedStartLatLng = adjustLatLngInChinaGoogle(
            latitudeStart ?: 0.0, // Use 0.0 as default if null
            longitudeStart ?: 0.0
        )

        // Only use the place ID when it is safe to put in the query value.
        val validPlaceId = googlePlaceId.asValidGooglePlaceId()
        // A valid place ID wins over the route and navigation branches: the app opens the place
        // search and ignores any start point.
        if (validPlaceId != null) {
            // Set "query" and "query_place_id"
            val mapUri = buildGoogleMapsSearchUri(adjustedLatLng, validPlaceId)
            // Setting the package limits resolution to the Google Maps app, so the https link is
            // not handed to a browser.
            val gme = Intent(Intent.ACTION_VIEW, mapUri).apply {
                setPackage("com.google.android.apps.maps")
            }
            // If Google Maps is missing, nothing is launched and the method still returns here, so
            // the route and navigation branches are not tried.
            if (AppUtil.isPkgInstalled(context, "com.google.android.apps.maps")) {
                AppUtil.startActivityCheckIntent(context, gme)
            }
            return
        }

        // Directions need both start values. Otherwise the google.navigation URI is used, which
        // names only the destination.
        if (latitudeStart != null && longitudeStart != null) {
            // Route planning
            try {
                // Using /maps/dir/? for routing
                val gme = Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://www.google.com/maps/dir/?api=1" +
                                "&origin=${adjustedStartLatLng.lat},${adjustedStartLatLng.lng}" +
                                "&destination=${adjustedLatLng.lat},${adjustedLatLng.lng}"
                    )
                ).apply {
                    setPackage("com.google.android.apps.maps")
                }
                if (AppUtil.isPkgInstalled(context, "com.google.android.apps.maps")) {
                    AppUtil.startActivityCheckIntent(context, gme)
                }
            } catch (ae: Exception) {
                // Failures are printed, not rethrown, so nothing opens and the caller still
                // dismisses the sheet.
                ae.printStackTrace()
            }
        } else {
            // Navigation only (google.navigation:q=lat,lng)
            try {
                // For a destination the mainland check rejects, say 48.85, 2.35, this yields
                // "google.navigation:q=48.85,2.35".
                val uriString = "google.navigation:q=${adjustedLatLng.lat},${adjustedLatLng.lng}"
                if (AppUtil.isPkgInstalled(
                        context,
                        "com.google.android.apps.maps"
                    )
                ) {
                    AppUtil.startActivityCheckIntent(context, Intent.parseUri(uriString, 2))
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 打开高德地图。
     */
    private fun openAmap(
        context: Context,
        latitude: Double,
        longitude: Double,
        name: String,
        latitudeStart: Double?,
        longitudeStart: Double?,
        nameStart: String?
    ) {
        try {
            // Amap receives GCJ-02 for points the mainland, Hong Kong or Macao checks accept, and
            // the raw input everywhere else.
            val (dlat, dlon) = toGcj02IfInChinaOrHkMacao(
                latitude,
                longitude
            ) // Destination
            val uriStringBuilder = StringBuilder()

            // With a start point, the amapuri route-plan URI carries both ends and URI-encoded
            // names. Empty names fall back to the literals "我的位置" and "终点".
            if (latitudeStart != null && longitudeStart != null) {
                val (slat, slon) = toGcj02IfInChinaOrHkMacao(
                    latitudeStart,
                    longitudeStart
                ) // Start

                uriStringBuilder.append("amapuri://route/plan/?sourceApplication=RoutePlanningDemo")
                uriStringBuilder.append("&slat=$slat")
                uriStringBuilder.append("&slon=$slon")
                uriStringBuilder.append(
                    "&sname=${
                        Uri.encode(
                            nameStart?.takeIf { it.isNotEmpty() } ?: "我的位置")
                    }"
                )
                uriStringBuilder.append("&dlat=$dlat")
                uriStringBuilder.append("&dlon=$dlon")
                uriStringBuilder.append("&dname=${Uri.encode(name.takeIf { it.isNotEmpty() } ?: "终点")}")
                uriStringBuilder.append("&dev=0&m=0&t=0")
            } else {
                // Navigate from current location to destination
                uriStringBuilder.append("androidamap://route?sourceApplication=softname&sname=我的位置")
                // Without a start point, the androidamap URI sends a literal sname and the
                // destination, with no start coordinates.
                uriStringBuilder.append("&dname=${Uri.encode(name.takeIf { it.isNotEmpty() } ?: "终点")}")
                uriStringBuilder.append("&dlat=$dlat")
                uriStringBuilder.append("&dlon=$dlon")
                uriStringBuilder.append("&dev=0&m=0&t=1")
            }

            // When Amap is not installed, nothing is launched. A URISyntaxException from
            // Intent.parseUri is caught and only printed.
            if (AppUtil.isPkgInstalled(
                    context,
                    "com.autonavi.minimap"
                )
            ) {
                AppUtil.startActivityCheckIntent(context, Intent.parseUri(uriStringBuilder.toString(), 2))
            }
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }

    /**
     * 打开百度地图。
     */
    private fun openBaiduMap(
        context: Context,
        latitude: Double,
        longitude: Double,
        name: String,
        latitudeStart: Double?,
        longitudeStart: Double?,
        nameStart: String?
    ) {
        try {
            // Baidu receives BD-09 for points the mainland, Hong Kong, Macao or Taiwan checks
            // accept, and the raw input everywhere else.
            val (dLat, dLon) = toBd09IfInChinaRegion(
                latitude,
                longitude
            ) // Destination
            val uriStringBuilder = StringBuilder()

            if (latitudeStart != null && longitudeStart != null) {
                val (sLat, sLon) = toBd09IfInChinaRegion(
                    latitudeStart,
                    longitudeStart
                ) // Start

                // Baidu Maps driving with custom origin and destination
                uriStringBuilder.append("baidumap://map/direction?")
                // Each end is written as name:<encoded name>|latlng:<lat>,<lon>, for example
                // origin=name:Home|latlng:39.9,116.4 after conversion.
                uriStringBuilder.append(
                    "origin=name:${
                        Uri.encode(
                            nameStart?.takeIf { it.isNotEmpty() } ?: "我的位置")
                    }|latlng:$sLat,$sLon"
                )
                uriStringBuilder.append(
                    "&destination=name:${
                        Uri.encode(
                            name.takeIf { it.isNotEmpty() } ?: "终点")
                    }|latlng:$dLat,$dLon"
                )
                // Intent.parseUri reads the trailing #Intent;...;end fragment into intent fields,
                // including the Baidu package, so the launch targets that app.
                uriStringBuilder.append("&mode=driving&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end")

            } else {
                // Baidu Maps driving with current location as origin
                uriStringBuilder.append("baidumap://map/direction?origin=我的位置")
                // Without a start point, the origin is the literal "我的位置" and only the destination
                // carries coordinates.
                uriStringBuilder.append("&destination=")
                uriStringBuilder.append("name:${Uri.encode(name.takeIf { it.isNotEmpty() } ?: "终点")}")
                    .append("|")
                uriStringBuilder.append("latlng:$dLat,$dLon")
                uriStringBuilder.append("&mode=driving&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end")
            }

            if (AppUtil.isPkgInstalled(
                    context,
                    "com.baidu.BaiduMap"
                )
            ) {
                AppUtil.startActivityCheckIntent(context, Intent.parseUri(uriStringBuilder.toString(), 2))
            }
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }

    /**
     * 打开腾讯地图。
     */
    private fun openTencentMap(
        context: Context,
        latitude: Double,
        longitude: Double,
        name: String,
        latitudeStart: Double?,
        longitudeStart: Double?,
        nameStart: String?
    ) {
        try {
            // Tencent receives GCJ-02 for points the mainland, Hong Kong or Macao checks accept,
            // which are the same regions as toGcj02IfInChinaOrHkMacao uses.
            val (dLat, dLon) = toGcj02IfInChinaMainland(
                latitude,
                longitude
            ) // Destination
            val uriStringBuilder = StringBuilder()

            // Only this branch adds fromcoord. The other branch sends just a literal from name
            // plus the destination.
            if (latitudeStart != null && longitudeStart != null) {
                val (sLat, sLon) = toGcj02IfInChinaMainland(
                    latitudeStart,
                    longitudeStart
                ) // Start

                uriStringBuilder.append("qqmap://map/routeplan?referer=RoutePlanningDemo")
                uriStringBuilder.append(
                    "&from=${
                        Uri.encode(
                            nameStart?.takeIf { it.isNotEmpty() } ?: "我的位置")
                    }"
                )
                uriStringBuilder.append("&fromcoord=$sLat,$sLon")
                uriStringBuilder.append("&to=${Uri.encode(name.takeIf { it.isNotEmpty() } ?: "终点")}")
                uriStringBuilder.append("&tocoord=$dLat,$dLon")
                uriStringBuilder.append("&type=drive")
            } else {
                // Navigate from current location to destination
                uriStringBuilder.append("qqmap://map/routeplan?referer=RoutePlanningDemo")
                uriStringBuilder.append("&from=我的位置")
                uriStringBuilder.append("&to=${Uri.encode(name.takeIf { it.isNotEmpty() } ?: "终点")}")
                uriStringBuilder.append("&tocoord=$dLat,$dLon")
                uriStringBuilder.append("&type=drive")
            }

            if (AppUtil.isPkgInstalled(
                    context,
                    "com.tencent.map"
                )
            ) {
                // Setting the package after parsing limits resolution to Tencent Maps, because the
                // qqmap URI itself names no package.
                AppUtil.startActivityCheckIntent(
                    context,
                    Intent.parseUri(uriStringBuilder.toString(), 2).apply {
                        setPackage("com.tencent.map")
                    })
            }
        } catch (e: Exception) {
            // Any exception is caught here, not only URISyntaxException, and is only printed.
            e.printStackTrace()
        }
    }

    /**
     * 打开 Google 地图 URL。
     */
    private fun openGoogleMapsUrl(context: Context, googleMapUrl: String) {
        try {
            // Uri.parse does not validate its input, so a malformed googleMapUrl is passed on as
            // is.
            val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(googleMapUrl))
            if (AppUtil.isPkgInstalled(context, "com.google.android.apps.maps")) {
                AppUtil.startActivityCheckIntent(context, mapIntent.setPackage("com.google.android.apps.maps"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 获取已安装的地图应用列表。
     */
    private fun getInstalledMapApps(context: Context): ArrayList<AppInfo> {
        // Each call returns a new mutable list, and initBottomSheetDialog may append the web
        // fallback to it.
        val appInfoList = ArrayList<AppInfo>()
        mapPackages.forEach { packageName ->
            if (AppUtil.isPkgInstalled(context, packageName)) {
                val appIcon = AppUtil.getAppIcon(context, packageName)
                val appName = AppUtil.getAppLable(context, packageName)
                appInfoList.add(AppInfo(appName, packageName, appIcon))
            }
        }
        return appInfoList
    }

    private fun buildGoogleMapsSearchUri(coordinate: Latlng, placeId: String?): Uri {
        return Uri.parse("https://www.google.com/maps/search/")
            .buildUpon()
            .apply {
                appendQueryParameter("api", "1")
                appendQueryParameter("query", "${coordinate.lat}," + "${coordinate.lng}")
                placeId?.let { appendQueryParameter("query_place_id", it) }
            }
            .build()
    }

    /**
     * 检查是否需要在地图上显示中国边界线。
     * 条件：当前语言为 zh_CN、当前货币为 CNY、系统原始语言为 zh_CN，或者为国内市场包。
     */
    fun showChinaBoundaryLine(): Boolean {
        // Condition 1: Current app language is zh_CN
        val currentLanguageSymbol = LanguageUtils.languageService().getCurrentLanguageSymbol()
        // The four conditions are checked in order and the first match returns true. Once one
        // matches, the later services are not queried.
        if ("zh_CN" == currentLanguageSymbol) {
            return true
        }

        // Condition 2: Current app currency is CNY
        val currentCurrencyCode =
            KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService").getAppCurrencyKey()
        if ("CNY" == currentCurrencyCode) {
            return true
        }

        // Condition 3: Original system locale is zh_CN
        val originalLanguageSymbol: String =
            LanguageUtils.getLanguageSymbolByLocale(originalLocale)

        if ("zh_CN" == originalLanguageSymbol) {
            return true
        }

        // Condition 4: Current app is a Chinese market package
        val isCnPackage: Boolean =
            MarketManager.getInstance(getAppContext()).isCnPackage

        if (isCnPackage) {
            return true
        }

        return false
    }

    /**
     * Mapbox source of the China boundary line (the bundled china_geo.json), for screens that build their
     * own style when [showChinaBoundaryLine] is true; drawn by [getChinaBoundaryLineLayer].
     */
    fun getChinaBoundaryLinerSource(): com.mapbox.mapboxsdk.style.sources.GeoJsonSource =
        com.mapbox.mapboxsdk.style.sources.GeoJsonSource(CHINA_BOUNDARY_LINE_LAYER_SOURCE_ID, java.net.URI("asset://china_geo.json"))

    /**
     * The boundary line over [getChinaBoundaryLinerSource]: the style cs_mapkit's Mapbox layer uses (red, 2px, half opaque, zoom 0-10).
     */
    fun getChinaBoundaryLineLayer(): com.mapbox.mapboxsdk.style.layers.LineLayer =
        com.mapbox.mapboxsdk.style.layers.LineLayer(CHINA_BOUNDARY_LINE_LAYER_ID, CHINA_BOUNDARY_LINE_LAYER_SOURCE_ID).withProperties(
            com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap(com.mapbox.mapboxsdk.style.layers.Property.LINE_CAP_SQUARE),
            com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin(com.mapbox.mapboxsdk.style.layers.Property.LINE_JOIN_MITER),
            com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOpacity(.5f),
            com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth(2f),
            com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor(android.graphics.Color.RED)
        ).apply {
            // Mapbox hides a layer at zoom levels equal to or above maxZoom, so the line is drawn
            // only below zoom 10.
            minZoom = 0f
            maxZoom = 10f
        }

    /**
     * 若坐标在中国大陆、香港、澳门、台湾（WGS-84），则转换为 BD-09；否则保持不变。
     */
    private fun toBd09IfInChinaRegion(
        lat: Double,
        lon: Double
    ): Pair<Double, Double> {
        // The region checks take the coordinates narrowed to Float, while the conversion uses the
        // full Double values.
        var outLat = lat
        var outLon = lon

        // WGS84 判断
        val inChina = LocationUtils.wgs84InChinaMainland(lat.toFloat(), lon.toFloat())
        val inHk = LocationUtils.wgs84InHongKong(lat.toFloat(), lon.toFloat())
        val inMo = LocationUtils.wgs84InMacao(lat.toFloat(), lon.toFloat())
        val inTaiwan = LocationUtils.wgs84InTaiWan(lat.toFloat(), lon.toFloat())

        // 四地区直接走 WGS84 → BD-09
        if (inChina || inHk || inMo || inTaiwan) {
            // The pair is read as (latitude, longitude), the same order as the arguments, and
            // callers destructure it that way.
            val p: Pair<Double, Double> = LocationUtils.wgs84ToBd09(lat, lon)
            outLat = p.first
            outLon = p.second
        }
        return Pair(outLat, outLon)
    }

    /**
     * 若坐标在中国大陆或港澳（WGS-84），则转换为 GCJ-02；否则保持不变。
     */
    private fun toGcj02IfInChinaOrHkMacao(
        lat: Double, lon: Double
    ): Pair<Double, Double> {
        // Follows the same pattern as toBd09IfInChinaRegion, but drops the Taiwan check and
        // converts to GCJ-02.
        var outLat = lat
        var outLon = lon

        // WGS84 判断
        val inChina = LocationUtils.wgs84InChinaMainland(lat.toFloat(), lon.toFloat())
        val inHk = LocationUtils.wgs84InHongKong(lat.toFloat(), lon.toFloat())
        val inMo = LocationUtils.wgs84InMacao(lat.toFloat(), lon.toFloat())

        // 仨地区直接走 WGS84 → GCJ-02
        if (inChina || inHk || inMo) {
            val p: Pair<Double, Double> = LocationUtils.wgs84ToGcj02(lat, lon)
            outLat = p.first
            outLon = p.second
        }
        return Pair(outLat, outLon)
    }

    /**
     * 判断点是否在中国（含港澳）内；如果是，则把坐标从 WGS-84 转到 GCJ-02。
     */
    private fun toGcj02IfInChinaMainland(
        lat: Double,
        lon: Double
    ): Pair<Double, Double> {
        // The parameters are shadowed by local vars so that the converted values can be assigned
        // back.
        var lat = lat
        var lon = lon

        // WGS84 判断
        val inChina: Boolean = LocationUtils.wgs84InChinaMainland(lat.toFloat(), lon.toFloat())
        // 仨地区直接走 WGS84 → GCJ-02
        val inHkMacaoTaiwan: Boolean = LocationUtils.wgs84InHongKong(lat.toFloat(), lon.toFloat())
            || LocationUtils.wgs84InMacao(lat.toFloat(), lon.toFloat())

        // Converts when the mainland, Hong Kong or Macao check accepts the point; otherwise the
        // input is returned unchanged.
        if (inChina || inHkMacaoTaiwan) {
            val p: Pair<Double, Double> = LocationUtils.wgs84ToGcj02(lat, lon)
            lat = p.first
            lon = p.second
        }
        return Pair(lat, lon)
    }

    /**
     * 调整给定 WGS84 坐标，使其在中国境内使用 GCJ-02 坐标。
     * 港澳台地区保持原始 WGS84 坐标。
     */
    fun adjustLatLngInChinaGoogle(lat: Double, lon: Double): Latlng {
        // WGS84 判断
        val inChina: Boolean = LocationUtils.wgs84InChinaMainland(lat.toFloat(), lon.toFloat())

        // Only the mainland check decides the shift. A point it rejects comes back as Latlng(lat,
        // lon) unchanged, while an accepted one comes back offset by the GCJ-02 conversion.
        if (inChina) {
            val gcj02Coords = LocationUtils.wgs84ToGcj02(lat, lon)
            return Latlng(gcj02Coords.first, gcj02Coords.second)
        }

        return Latlng(lat, lon)
    }
}
