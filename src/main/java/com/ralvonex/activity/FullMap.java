/*
 * Shows one location on a full-screen map and lets the user hand it off to an installed map app.
 * initView reads coordinates, a name, a place id and an optional Google Maps URL from typed start
 * params or a key/value map, draws one marker once the map has loaded, and builds a bottom sheet
 * listing the installed apps from mapPackageNames. Tapping the floating button shows the sheet;
 * tapping an item goes through the adapter's click listener to one of the navigate or open
 * methods, which build an app-specific URI from the stored fields. When no listed app is
 * installed, a single web entry opens a Google Maps search instead.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dravoro.base.business.map.start_params.FullMapStartParams;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.GPSUtil;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.StickRecycleView.RecyclerItemClickListener;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_mapkit.bean.CameraPositionParam;
import com.dravoro.cs_mapkit.bean.Latlng;
import com.dravoro.cs_mapkit.bean.MarkerViewEntity;
import com.dravoro.cs_mapkit.view.KMapView;
import com.dravoro.cs_mapkit.widget.MapMarker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.R;
import com.ralvonex.bean.AppInfo;
import com.ralvonex.utils.StringUtils;
import com.melnykov.fab.FloatingActionButton;
import com.sankuai.waimai.router.annotation.RouterUri;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;

/**
 * Two router annotations register the page, one through KPageRouter's pageUrl and one through
 * RouterUri's path, and both lead to the same initView.
 */
@KPageRouter(pageUrl = "dravoro-native://experience/activity_map")
@Deprecated
@RouterUri(path = "map/fullMap")
public class FullMap extends BaseActivity {
    /**
     * The index order matters: the click listener in initView compares against indices 0 to 3 to
     * pick navigateWithAmap, navigateWithBaiduMap, the Google Maps branch and launchQqMap, so
     * reordering or inserting entries changes which launcher runs.
     */
    public static final String[] mapPackageNames = {"com.autonavi.minimap","com.baidu.BaiduMap", "com.google.android.apps.maps", "com.tencent.map",};
    /**
     * These stay 0 until initView fills them, and a missing latitude or longitude key also leaves
     * 0.0, which puts the marker at 0,0.
     */
    public double lat = 0, lon = 0;
    /**
     * A non-empty googleMapUrl takes priority over lat, lon and placeId when the Google Maps entry
     * is tapped.
     */
    public String cityName = "", googleMapUrl = "";
    /**
     * An empty placeId makes openGoogleMap start turn-by-turn navigation; a non-empty one makes it
     * open a place search instead.
     */
    public String placeId = "";
    public KMapView mapView;
    public FloatingActionButton mapShowButton;

    @Override
    public String getGaScreenName() {
        return ScreenConstant.ACTIVITY_MAP_SCREEN;
    }

    /**
     * Renders one icon-and-label cell per AppInfo and reports taps to the listener set from
     * outside, passing the tapped AppInfo as the view tag.
     */
    public static class MapAppAdapter extends RecyclerView.Adapter<MapAppAdapter.MapAppHolder> {
        public ArrayList<AppInfo> apps;
        public RecyclerItemClickListener.OnItemClickListener itemClickListener;
        public Context context;

        public MapAppAdapter(Context context, ArrayList<AppInfo> apps) {
            this.context = context;
            this.apps = apps;
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        public void setItemClickListener(RecyclerItemClickListener.OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onBindViewHolder(MapAppHolder myMapHolder, int i) {
            // The position is captured as a final local so the click closure below reports the
            // position the item had when it was bound.
            final int position = myMapHolder.getLayoutPosition();
            final AppInfo info = apps.get(position);
            myMapHolder.mIcon.setImageDrawable(info.appIcon);
            myMapHolder.mText.setText(info.appName);
            myMapHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that arrive before setItemClickListener has been called are ignored.
                    if (itemClickListener != null) {
                        // The listener in initView reads the entry from v.getTag() rather than
                        // from the position, so the tag must be set before onItemClick is called.
                        view.setTag(info);
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
        }

        @Override
        public MapAppHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The item layout is inflated without a parent, so layout params from the layout's
            // root are not applied to the cell.
            return new MapAppHolder(LayoutInflater.from(context).inflate(R.layout.item_share, null));
        }

        public class MapAppHolder extends RecyclerView.ViewHolder {
            public ImageView mIcon;
            public KTextView mText;

            public MapAppHolder(View itemView) {
                super(itemView);
                mIcon = (ImageView) itemView.findViewById(R.id.item_share_imv_icon);
                mText = (KTextView) itemView.findViewById(R.id.item_share_tv_name);
            }
        }
    }

    /**
     * Probes each package in mapPackageNames in array order and keeps only the installed ones, so
     * the sheet lists them in that order. An empty list means none are installed, and initView
     * then adds the web entry.
     */
    public final ArrayList getInstalledMapApps() {
        ArrayList<AppInfo> appInfos = new ArrayList<AppInfo>();
        for (int i = 0; i < FullMap.mapPackageNames.length; i++) {
            if (AppUtil.isPkgInstalled(FullMap.this, mapPackageNames[i])) {
                Drawable icon = AppUtil.getAppIcon(FullMap.this, mapPackageNames[i]);
                String appName = AppUtil.getAppLable(FullMap.this, mapPackageNames[i]);
                AppInfo info = new AppInfo(appName, mapPackageNames[i], icon);
                appInfos.add(info);
            }
        }
        return appInfos;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fullmap_activity);
        // Typed start params take precedence; the key/value map supplies the coordinates only when
        // they are null.
        FullMapStartParams startParams = (FullMapStartParams) KRouter.get().getStartParam(getIntent());
        Map<String, Object> params = ParamsUtilsKt.getPageStartParams(getIntent());


        if (startParams != null) {
            lat = startParams.lat;
            lon = startParams.lon;
            cityName = startParams.name;
            placeId = startParams.place_id;
            googleMapUrl = startParams.googleMapUrl;
        } else {
            // With neither source present, the activity finishes and returns before any view is
            // looked up or any listener is set.
            if (params == null) {
                finish();
                return;
            }
            // Absent keys fall back to 0.0 for coordinates and "" for strings.
            lat = ParamsUtilsKt.doubleValueOfKey(params, "latitude", 0.0);
            lon = ParamsUtilsKt.doubleValueOfKey(params, "longitude", 0.0);
            cityName = ParamsUtilsKt.stringValueOfKey(params, "city_name", "");
            placeId = ParamsUtilsKt.stringValueOfKey(params, "google_place_id", "");
            googleMapUrl = ParamsUtilsKt.stringValueOfKey(params, "google_map_url", "");
        }

        mapView = (KMapView) findViewById(R.id.myfullmapview);
        mapShowButton = (FloatingActionButton) findViewById(R.id.btn_map_show);

        // map_place is looked up in order: the params map, then a string extra on the intent, then
        // the fixed default "PlayAPI_Activity_FullMap".
        String mapPlace = params != null ? ParamsUtilsKt.stringValueOfKey(params,"map_place","") : null;
        if (TextUtils.isEmpty(mapPlace)) {
            mapPlace = getIntent().getStringExtra("map_place");
        }
        mapView.setMapPlace(TextUtils.isEmpty(mapPlace) ? "PlayAPI_Activity_FullMap" : mapPlace);

        // The map starts centred on the parsed point; markers are added only later, once it has
        // loaded.
        mapView.initMap(savedInstanceState, null, null, null, null, new Latlng(lat, lon), null);
        // Marker placement and the camera move wait for the map-loaded callback. The single marker
        // uses the same point for both Latlng arguments, and the camera targets that point at zoom
        // 15.
        mapView.setMapLoadedListener(() -> {
            ArrayList<MarkerViewEntity> markerList = new ArrayList<>();
            MarkerViewEntity markerViewEntity = new MarkerViewEntity(new Latlng(lat, lon), new Latlng(lat, lon),
                    createCurrentLocationMarker(), null, marker -> null, marker -> null, null, null);
            markerList.add(markerViewEntity);
            mapView.setMarkers(markerList);
            mapView.moveToCenterWithCamera(new CameraPositionParam(new Latlng(lat, lon), 15D), true);
        });

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);

        RecyclerView recyclerView = new RecyclerView(this);
        // The grid has three columns, so four installed apps fill one full row and one cell of a
        // second row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ArrayList<AppInfo> mapApps = getInstalledMapApps();
        if (mapApps.size() == 0) {
            // No map app installed: offer Google Maps in the browser instead
            AppInfo info = new AppInfo(getString(R.string.text_google_map_web), "mapsPkg.google.com", ContextCompat.getDrawable(this, R.drawable.google_map));
            mapApps.add(info);
        }
        MapAppAdapter adapter = new MapAppAdapter(this, mapApps);
        recyclerView.setAdapter(adapter);
        bottomSheetDialog.setContentView(recyclerView);

        mapShowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.show();
            }
        });

        // Dispatch compares the tapped entry's packageName with fixed strings. For example,
        // tapping the mapPackageNames[2] entry with googleMapUrl empty and placeId "abc" calls
        // launchGoogleMaps, which opens a search URL carrying query_place_id=abc.
        adapter.setItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                AppInfo info = (AppInfo) v.getTag();
                if (TextUtils.equals(mapPackageNames[0], info.packageName)) {
                    navigateWithAmap(lat, lon, cityName);
                } else if (TextUtils.equals(mapPackageNames[1], info.packageName)) {
                    navigateWithBaiduMap(lat, lon, cityName);
                } else if (TextUtils.equals(mapPackageNames[2], info.packageName)) {
                    if (!TextUtils.isEmpty(googleMapUrl)) {
                        launchGoogleMapsUrl(FullMap.this, googleMapUrl);
                    } else {
                        launchGoogleMaps(FullMap.this, lat, lon, placeId);
                    }
                } else if (TextUtils.equals(mapPackageNames[3], info.packageName)) {
                    launchQqMap(FullMap.this, lat, lon, cityName);
                } else if (TextUtils.equals("mapsPkg.google.com", info.packageName)) {
                    launchGoogleSearch(FullMap.this, lat, lon);
                }
                // The sheet is dismissed after every tap, including one whose package matches no
                // branch.
                bottomSheetDialog.dismiss();
            }
        });
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initData() {

    }

    /**
     * Builds the marker view from the map kit's MapMarkerPoiCurrentSelected style.
     */
    public final View createCurrentLocationMarker(){
        return MapMarker.INSTANCE.get(this, com.dravoro.cs_mapkit.R.style.MapMarkerPoiCurrentSelected,null,null);
    }


    /**
     * Converts the point with GPSUtil.gps84_To_bd09 and puts lngs[0],lngs[1] into the destination
     * latlng. An empty cityName is replaced by a fixed label before encoding.
     * URI_ANDROID_APP_SCHEME lets the "#Intent;...;end" tail set the scheme and package. Nothing
     * starts unless the package is installed, and parse errors are only printed.
     */
    public void navigateWithBaiduMap(double lat, double lon, String cityName) {
        try {
            double[] lngs = GPSUtil.gps84_To_bd09(lat, lon);
            Intent intent = Intent.parseUri("intent://map/direction?" + "origin=我的位置&" + "destination=name:" + Uri.encode(TextUtils.isEmpty(cityName) ? "终点" : cityName) + "|latlng:" + lngs[0] + "," + lngs[1] + "&mode=driving&" + "src=yourCompanyName|yourAppName" + "#Intent;"
                    + "scheme=bdapp;package=com.baidu.BaiduMap;end", Intent.URI_ANDROID_APP_SCHEME);
            if (AppUtil.isPkgInstalled(this, "com.baidu.BaiduMap")) {
                AppUtil.startActivityCheckIntent(this, intent);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts with GPSUtil.gps84_To_Gcj02 and uses lngs[0] as dlat and lngs[1] as dlon. It falls
     * back to the same fixed label when cityName is empty, and it launches only when the package
     * is installed.
     */
    public void navigateWithAmap(double lat, double lon, String cityName) {
        try {
            double[] lngs = GPSUtil.gps84_To_Gcj02(lat, lon);
            Intent intent = Intent.parseUri("androidamap://route?" + "sourceApplication=softname&" + "sname=我的位置&" + "dname=" + Uri.encode(TextUtils.isEmpty(cityName) ? "终点" : cityName) + "&dlat=" + lngs[0] + "&" + "dlon=" + lngs[1] + "&" + "dev=0&m=0&t=1", Intent.URI_ANDROID_APP_SCHEME);
            if (AppUtil.isPkgInstalled(this, "com.autonavi.minimap")) {
                AppUtil.startActivityCheckIntent(this, intent);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * These static launchers only forward to the instance methods of the FullMap they are given,
     * so the caller's activity is the one that starts the intent.
     */
    public static void launchGoogleMaps(FullMap ctx, double lat, double lon, String place_id) {
        ctx.openGoogleMap(lat, lon, place_id);
    }

    public static void launchGoogleMapsUrl(FullMap ctx, String googleMapUrl) {
        ctx.openGoogleMapUrl(googleMapUrl);
    }

    public static void launchGoogleSearch(FullMap ctx, double lat, double lon) {
        ctx.openGoogleSearchUrl(lat, lon);
    }

    public static void launchQqMap(FullMap ctx, double lat, double lon, String cityName) {
        ctx.navigateWithQqMap(lat, lon, cityName);
    }

    /**
     * Without a place id it builds a navigation URI; for example, lat 31.2 and lon 121.5 give
     * "google.navigation:q=31.2,121.5". With a place id it adds query and query_place_id to a
     * search URL and restricts the intent to the Maps package. Either path starts only when that
     * package is installed.
     */
    public final void openGoogleMap(double lat, double lon, String place_id) {
        if (TextUtils.isEmpty(place_id)) {
            try {
                Intent gmmIntent = Intent.parseUri("google.navigation:q=" + lat + "," + lon, Intent.URI_ANDROID_APP_SCHEME);
                if (AppUtil.isPkgInstalled(this, "com.google.android.apps.maps")) {
                    AppUtil.startActivityCheckIntent(this, gmmIntent);
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Uri gmmUri = Uri.parse(StringUtils.appendOrReplaceQueryParameters(StringUtils.appendOrReplaceQueryParameters("https://www.google.com/maps/search/?api=1", "query", lat + " ," + lon), "query_place_id", place_id));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                if (AppUtil.isPkgInstalled(this, "com.google.android.apps.maps")) {
                    AppUtil.startActivityCheckIntent(this, mapIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The URL is used as given, with no coordinates added. The intent is limited to the Maps
     * package and starts only when that package is installed; any exception is printed and
     * swallowed.
     */
    public final void openGoogleMapUrl(String googleMapUrl) {
        try {
            Uri gmmUri = Uri.parse(googleMapUrl);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            if (AppUtil.isPkgInstalled(this, "com.google.android.apps.maps")) {
                AppUtil.startActivityCheckIntent(this, mapIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other launchers, this one neither checks for nor restricts to a package, so any
     * handler of the URL can open it. For example, 0.0 and 0.0 produce "...&query=0.0,0.0".
     */
    public final void openGoogleSearchUrl(double lat, double lon) {
        AppUtil.startActionView(this, "https://www.google.com/maps/search/?api=1&query=" + lat + "," + lon);
    }

    /**
     * Converts with GPSUtil.gps84_To_Gcj02 and joins lngs[0] and lngs[1] with an encoded comma in
     * tocoord. The intent is pinned to the package and starts only if that package is installed.
     */
    public final void navigateWithQqMap(double lat, double lon, String cityName) {
        try {
            double[] lngs = GPSUtil.gps84_To_Gcj02(lat, lon);
            // The name is URL-decoded before it is encoded, so a name that arrives already
            // percent-encoded is not encoded twice. A name that cannot be decoded is used as
            // given.
            Intent intent = Intent.parseUri("qqmap://map/routeplan?" + "referer=RoutePlanningDemo&" + "from=%E6%88%91%E7%9A%84%E4%BD%8D%E7%BD%AE&" + "to=" + Uri.encode(decodeName(TextUtils.isEmpty(cityName) ? "终点" : cityName)) + "&" + "tocoord=" + lngs[0] + "%2C" + lngs[1] + "&" + "type=drive", Intent.URI_ANDROID_APP_SCHEME);
            intent.setPackage("com.tencent.map");
            if (AppUtil.isPkgInstalled(this, "com.tencent.map")) {
                AppUtil.startActivityCheckIntent(this, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * URLDecoder also turns '+' into a space, so "a+b" reaches the URI as "a%20b". A malformed
     * escape such as "50%" throws IllegalArgumentException, so "50%" is returned unchanged and
     * then encoded as "50%25".
     */
    private static String decodeName(String name) {
        try {
            return URLDecoder.decode(name, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return name;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The map view is stopped only after the activity's own onStop has run.
     */
    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    /**
     * Low-memory notices are passed on to the map view after the activity has handled them.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
