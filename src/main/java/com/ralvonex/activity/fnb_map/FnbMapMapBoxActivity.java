/*
 * Shows a Mapbox map of food-and-beverage shops around a point, with a horizontally snapping card
 * list in a bottom sheet that stays in step with the map pins. Once the map is ready,
 * getActivityNearBy fetches shops for a "lat,lng" string and the current radius. Its success
 * callback rebinds the list, clears the old pins and adds new ones through addMakersOnMap, which
 * fills two lookup tables (marker to locality, activity id to marker) that onMarkerClick and
 * onPageChange read to keep the selection in sync. A user camera gesture hides the sheet; when the
 * camera goes idle, a delayed reload runs around the screen center, with a radius taken from the
 * visible area. Platform location updates move a "my position" marker and, right after a fresh
 * permission grant, recenter the map on the user.
 */
package com.ralvonex.activity.fnb_map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.permisson.PermissionBiz;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.LocationUtils;
import com.dravoro.base_library.utils.MapUtils;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.activity.fnb.FnbOverlappingShopsDialog;
import com.ralvonex.adapter.fnb.FnbMapActivityAdapter;
import com.ralvonex.adapter.fnbActivity.FnbActivityAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.FnbMapBean;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.listener.LocationListener;
import com.dravoro.location.external.bean.LocationResultInfo;
import com.dravoro.widget.map.bean.LocationType;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.ralvonex.service.LocationService;
import com.ralvonex.utils.CustomPagerSnapHelper;
import com.ralvonex.utils.DeviceUtil;
import com.dravoro.base.business.util.GPSUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MapMarkerHelper;
import com.ralvonex.view.dialog.DialogManager;
import com.ralvonex.view.recycler_divider.IgnoreFirstDividerItemDecoration;
import com.lidroid.xutils.exception.HttpException;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the camera, click, marker and pager callbacks itself, so `this` is what gets
 * registered with the map, the views and the snap helper.
 */
public class FnbMapMapBoxActivity extends BaseActivity implements MapboxMap.OnCameraMoveStartedListener, View.OnClickListener, MapboxMap.OnMarkerClickListener,CustomPagerSnapHelper.PagerChangeCallBack, MapboxMap.OnCameraIdleListener {

    private final static String LOG_TAG = FnbMapMapBoxActivity.class.getSimpleName();
    /**
     * Zoom used for each automatic centering on the intent's point or on the first pin; it goes
     * together with the fixed latitude shift below.
     */
    private final static int MAP_DEFAULT_ZOOM = 13;
    /**
     * minus this value to adjust the latitude value when center the marker on map. This takes
     * into account of the height of the bottom sheet and translate the point up by half of the sheet's height
     */
    private final static double LATITUDE_ADJUST_VALUE_ACCORDING_DEFAULT_ZOOM = 0.0075;
    /**
     * Delay in milliseconds between the camera going idle after a gesture and the reload; a new
     * gesture within this window cancels the pending reload.
     */
    private final static long LOAD_ACTIVITIES_INTERVAL = 800L;

    private MapView mMapView;
    private RecyclerView mActivityRecycleView;
    private ImageView mBackIv;
    private RelativeLayout mBottomRl;
    private RelativeLayout mBottomTopRl;
    private ImageView mLocateIv;
    private CardView mFloatCardView;
    private ProgressBar mRefreshingProgressBar;
    private CardView mRefreshRestaurantCardView;
    private View mRefreshTv;

    private LatLng mInitialCenterLatLng;
    private MapboxMap mMapboxMap;
    private FnbMapBean mFnbMapBean;
    /**
     * -1 means "no position known"; several checks compare against this sentinel, so a real
     * coordinate of exactly -1 would look unknown.
     */
    private double mUserPositionLatitude = -1, mUserPositionLongitude = -1;

    private LinearLayoutManager mLinearLayoutManager;
    private FnbMapActivityAdapter mFnbMapActivityAdapter;
    private Icon mIcNorSelected;
    private Icon mIcNor;
    private Icon mIcMapLocation;

    /**
     * Number of activities on the previously highlighted marker, so updateMarkerStyle can give it
     * back the right unselected icon (numbered bubble or plain pin).
     */
    private int mPreMarkerActivityNum = 0;
    /**
     * Currently highlighted marker, or null when nothing is selected; clicking it again does
     * nothing.
     */
    private Marker mPreClickedMarker;
    private LocationManager mLocationManager;
    /**
     * Set by resumeToGetLocation to true when either the GPS or the network provider is enabled.
     */
    private boolean mGPSEnabled = false;
    private InnerLocationListener mLocationListener;

    /**
     * Set only when permission is granted from the locate button; the location listener reads it
     * on the next fix, calls locateSelf and clears it, so only that one fix recenters the map.
     */
    private boolean isRequestPermissionSuccessful = false;
    /**
     * Used to recording the relationship of added markers and the objects(LocalityList) it represents.
     * Whenever clear the markers on map, should also clear this cache array/map.
     */
    private Map<Marker, FnbMapBean.LocalityList> mMarkerToLocalityListMap = new HashMap<>();
    /**
     * Used to recording the relationship of added markers and activity_id.
     */
    private SparseArray<Marker> mActivityIdToMarkerArray = new SparseArray<>();
    /**
     * Built lazily on the first dismiss and reused afterwards.
     */
    private AnimatorSet mDismissAnimSet;
    private AnimatorSet mShowingWithoutViewDetailsAnimSet;
    /**
     * Starts true in case the sheet runs an animation before the post-layout runnable hides it and
     * sets this false.
     */
    private boolean mIsBottomActivitiesShowing = true;
    /**
     * True while either sheet animation runs; show and dismiss calls made during that time are
     * dropped, not queued.
     */
    private boolean mIsBottomAnimRunning = false;
    private Marker mLocationMarker;
    private MapMarkerHelper mMapMarkerHelper;
    /**
     * Used only for the delayed reload, so removeCallbacksAndMessages(null) cancels exactly that
     * pending reload.
     */
    private Handler mHandler;
    /**
     * Reason from the last onCameraMoveStarted; onCameraIdle resets it to 0 after handling a
     * gesture, so later API-driven moves don't trigger a reload.
     */
    private int mCameraMoveReason;
    /**
     * Scratch array that the lat/lng string parser writes into; each result is read right away,
     * before the next parse overwrites it.
     */
    private double[] mLatLngArr = new double[2];

    /**
     * Boundary points of the China area, used to decide whether a coordinate needs to be converted.
     */
    private List<PointF> mGoogleChinaAreaPolygonPoints;
    /**
     * True until the first response or failure is handled; it gates the one-time camera placement
     * and keeps the first success from hiding the sheet.
     */
    private boolean mFirstTimeLoadTag = true;
    /**
     * Posted on the list so it runs after layout, when getMeasuredHeight is valid; run earlier, it
     * would read 0 and leave the sheet mostly on screen.
     */
    private Runnable mInitialViewStateRunnable = new Runnable(){

        @Override
        public void run() {
            // Example: at density 2 the 16dp margin is 32px, so a 400px tall list gives a
            // translate distance of 432px.
            int margin = CommonUtil.dip2px(FnbMapMapBoxActivity.this,16f);
            // set bottom rl and bottom top rl initial state(hide)
            mBottomRlTranslateDistance = mActivityRecycleView.getMeasuredHeight() + margin;
            ViewHelper.setTranslationY(mBottomRl,mBottomRlTranslateDistance);
            mIsBottomActivitiesShowing = false;
        }
    };

    /**
     * How far down the sheet moves to hide. The dismiss animator is built once, so it keeps
     * whatever value this had at its first dismiss.
     */
    private float mBottomRlTranslateDistance;
    private String mCityId;
    private String mLatLng;
    /**
     * Starts from the intent value; calculateCurrentRadius overwrites it before each reload that
     * is based on the screen.
     */
    private String mRadius;
    /**
     * Dialog for a pin shared by several shops; kept so new data can close it or pass it the new
     * bean.
     */
    private FnbOverlappingShopsDialog mFnbOverlappingShopsDialog;

    /**
     * latLng must be a "lat,lng" string that StringUtils.getLatLngFromFixedFormatString can parse;
     * radius is sent to the request as given.
     */
    public static void actionStart(Context context, String cityId, String latLng, String radius) {
        Intent intent = new Intent(context, FnbMapMapBoxActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("radius", radius);
        intent.putExtra("latLng", latLng);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        try {
            // Mapbox has to be set up before setContentView inflates the MapView; a failure here
            // is only logged and inflation still goes ahead.
            Mapbox.getInstance(getApplicationContext(), "YOUR_MAPBOX_ACCESS_TOKEN");
        } catch (Exception ex) {
            LogUtil.e(LOG_TAG, ex.toString());
        }

        setContentView(R.layout.activity_fnb_map_map_box);
        mHandler = new Handler();
        mMapMarkerHelper = new MapMarkerHelper(this);
        // Defaults when the extras are missing: empty city id, center "0.00,0.00" and radius
        // "2000".
        mCityId = CommonUtil.getStringFromIntent(getIntent(),"cityId","");
        mLatLng = CommonUtil.getStringFromIntent(getIntent(),"latLng","0.00,0.00");
        mRadius = CommonUtil.getStringFromIntent(getIntent(),"radius","2000");

        // The returned array is mLatLngArr itself, so its values are copied into the LatLng at
        // once.
        double[] latLngArr = StringUtils.getLatLngFromFixedFormatString(mLatLng,mLatLngArr);
        mInitialCenterLatLng = new LatLng(latLngArr[0],latLngArr[1]);

        // Position cached by the app; a missing or unparsable value becomes the -1 sentinel.
        mUserPositionLatitude = StringUtils.convertToDouble(DataCacheCenter.getInstance().mLatitude, -1);
        mUserPositionLongitude = StringUtils.convertToDouble(DataCacheCenter.getInstance().mLongitude, -1);

        mLocationManager = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        mLocationListener = new InnerLocationListener(this);

        mMapView = findViewById(R.id.mapView);
        mBackIv = findViewById(R.id.backIv);
        mBottomRl = findViewById(R.id.bottomRl);
        mActivityRecycleView = findViewById(R.id.activityViewPager);
        mBottomTopRl = findViewById(R.id.bottomTopRl);
        mLocateIv = findViewById(R.id.locateIv);
        mFloatCardView = findViewById(R.id.floatCardView);
        mRefreshingProgressBar = findViewById(R.id.refreshingProgressBar);
        mRefreshRestaurantCardView = findViewById(R.id.refreshRestaurantCardView);
        mRefreshTv = findViewById(R.id.refreshTv);

        mLinearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false);

        mActivityRecycleView.setLayoutManager( mLinearLayoutManager);
        mFnbMapActivityAdapter = new FnbMapActivityAdapter();
        mActivityRecycleView.setAdapter(mFnbMapActivityAdapter);

        // The snap helper pages the list one card at a time and reports the new position to
        // onPageChange, which moves the map to that card's pin.
        CustomPagerSnapHelper pagerSnapHelper = new CustomPagerSnapHelper();
        pagerSnapHelper.setPagerChangeCallback(this);

        pagerSnapHelper.attachToRecyclerView(mActivityRecycleView);

        // Divider drawn between cards but not before the first; the drawable is set only if the
        // resource resolves.
        RecyclerView.ItemDecoration itemDecoration = new IgnoreFirstDividerItemDecoration(this,
                LinearLayout.HORIZONTAL);
        Drawable divider = ContextCompat.getDrawable(this,
                R.drawable.fnb_map_activity_item_divider);
        if(divider != null) {
            ((IgnoreFirstDividerItemDecoration) itemDecoration).setDrawable(divider);
        }
        mActivityRecycleView.addItemDecoration(itemDecoration);

        // set bottom rl and bottom top rl initial state(hide)
        mActivityRecycleView.post(mInitialViewStateRunnable);

        // Map loading is asynchronous; the first request is sent from the map-ready callback, and
        // code that reads mMapboxMap checks it for null until then.
        initMapData();
        mGoogleChinaAreaPolygonPoints = MapUtils.getChinaAreaPolygon();
    }

    /**
     * All setup happens in initView; nothing is left for this hook.
     */
    @Override
    protected void initData() {
    }

    /**
     * Replaces the "{city}" placeholder with the city id, e.g. id "12" puts 12 where "{city}" was;
     * with no id the template is returned unchanged.
     */
    @Override
    protected String getGaScreenName() {
        if(!TextUtils.isEmpty(mCityId)) {
            return ScreenConstant.F_N_B_MAP_SCREEN_NAME.replace("{city}", mCityId);
        }

        return ScreenConstant.F_N_B_MAP_SCREEN_NAME;
    }

    private void initMapData() {
        // The map is configured first, so the icons and listeners exist before the first response
        // adds markers.
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                mMapboxMap = mapboxMap;
                
                initMapView();
                getActivityNearBy(mLatLng);
            }
        });
    }

    /**
     * Loads the three pin icons once for reuse, turns off compass, logo, attribution, tilt and
     * rotation, sets zoom 15 with no target, loads the streets style and registers this activity's
     * camera and marker listeners.
     */
    private void initMapView() {
        mIcNor = IconFactory.getInstance(this).fromResource(R.drawable.ic_map_pin_nor);
        mIcNorSelected = IconFactory.getInstance(this).fromResource(R.drawable.ic_map_pin_nor_selected);
        mIcMapLocation = IconFactory.getInstance(this).fromResource(R.drawable.ic_map_location);

        UiSettings uiSettings = mMapboxMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setLogoEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setAttributionEnabled(false);

        CameraPosition position = new CameraPosition.Builder()
                .zoom(15) // Sets the centerLatLng zoom level to 15, Level 10是城市级别的缩放, Level 15是街道级别的缩放
                .build();

        mMapboxMap.setCameraPosition(position);

        mMapboxMap.setStyle(new Style.Builder().fromUrl("mapbox://styles/mapbox/streets-v11"));
        mMapboxMap.addOnCameraMoveStartedListener(this);
        mMapboxMap.addOnCameraIdleListener(this);
        mMapboxMap.setOnMarkerClickListener(this);

        // The marker is added when either cached coordinate is not -1; if no position is cached,
        // the location listener adds it on the first fix.
        if(mUserPositionLatitude != -1 || mUserPositionLongitude != -1){
            mLocationMarker = mMapboxMap.addMarker(new MarkerOptions()
                    .position(new LatLng(mUserPositionLatitude,mUserPositionLongitude))
                    .icon(mIcMapLocation));
        }
    }

    /**
     * Requests the restaurants around the given "lat,lng" string and refreshes the list and the markers.
     * @param latLngString
     */
    private void getActivityNearBy(String latLngString){
        // Shows the spinner and hides the retry text while the request is in flight.
        loadFinish(true);
        // Sends the city, the given center string, the current mRadius and the device's current
        // location.
        HttpClient.get(HMApi.fnbVerticalMap(), HMApi.getFnbMapRequestParams(mCityId, latLngString,
                mRadius,DataCacheCenter.getInstance().getCurrentLocationLatLng()), new JsonCallback<FnbMapBean>(FnbMapBean.class,this) {
            @Override
            protected void onSuccess(FnbMapBean bean) {
                loadFinish(false);
                mFnbMapBean = bean;
                // On later loads the sheet is hidden before the new data is bound; on the first
                // load addMakersOnMap slides it in.
                if(!mFirstTimeLoadTag) {
                    dismissBottomActivities();
                }

                // If result or activities is null, nothing on screen changes and mFirstTimeLoadTag
                // stays true.
                if(bean.result != null &&
                        bean.result.activities != null) {
                    clearCacheAndMapMarker();
                    // close the overlapping shops dialog, which still shows the old data
                    if(mFnbOverlappingShopsDialog != null) {
                        // Removing the listener first stops its onDismiss from sliding the sheet
                        // back up over the new results.
                        mFnbOverlappingShopsDialog.setOnDismissListener(null);
                        mFnbOverlappingShopsDialog.dismiss();
                    }

                    // An empty list keeps the old cards in the adapter; only the pins were
                    // cleared.
                    if(bean.result.activities.size() > 0) {
                        mFnbMapActivityAdapter.bindDataOnView(bean.result.activities);
                        addMakersOnMap(bean.result.locality_list);
                        mRefreshRestaurantCardView.setVisibility(View.GONE);
                    }else{
                        // no data available in the current centerLatLng
                        // 优先展示搜索中心地址，如果没有结果，展示搜索半径中心
                        showAlertPrompt(getString(R.string.fnb_map_no_data_prompt_desc));
                        // Only on the first load: moves south by 0.0075 degrees so the searched
                        // point shows above the sheet, e.g. center latitude 1.3000 becomes a
                        // camera target of 1.2925.
                        if(mFirstTimeLoadTag) {
                            mMapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                                    .target(new LatLng(mInitialCenterLatLng.getLatitude() - LATITUDE_ADJUST_VALUE_ACCORDING_DEFAULT_ZOOM,
                                            mInitialCenterLatLng.getLongitude()))
                                    .zoom(MAP_DEFAULT_ZOOM)
                                    .build()));
                        }

                        // The dialog was dismissed above, so this only passes the new bean to that
                        // instance.
                        if(mFnbOverlappingShopsDialog != null) {
                            mFnbOverlappingShopsDialog.setDataChanged(mFnbMapBean);
                        }
                    }

                    mFirstTimeLoadTag = false;
                }
            }

            // Each failure path does the same steps: hide the spinner, show the retry text, show a
            // snackbar and, on the first load, center on the intent's point.
            @Override
            protected void onFailed(HttpException e, String s) {
                loadFinish(false);
                loadFailed();
                showAlertPrompt(getString(R.string.fnb_map_load_data_error_prompt));
                locationToCenterOfCity();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                loadFinish(false);
                loadFailed();
                showAlertPrompt(getString(R.string.fnb_map_load_data_error_prompt));
                locationToCenterOfCity();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                loadFinish(false);
                loadFailed();
                showAlertPrompt(getString(R.string.fnb_map_load_data_error_prompt));
                locationToCenterOfCity();

                return false;
            }
        });
    }

    /**
     * The camera moves only on the first load once the map exists; the flag is cleared in every
     * case, so later failures leave the camera where the user put it.
     */
    private void locationToCenterOfCity(){
        if(mFirstTimeLoadTag && mMapboxMap != null) {
            CameraPosition target = new CameraPosition.Builder()
                    .target(new LatLng(mInitialCenterLatLng.getLatitude() - LATITUDE_ADJUST_VALUE_ACCORDING_DEFAULT_ZOOM,
                            mInitialCenterLatLng.getLongitude()))
                    .zoom(MAP_DEFAULT_ZOOM)
                    .build();
            mMapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(target));
        }
        mFirstTimeLoadTag = false;
    }

    /**
     * true shows the spinner; both values hide the retry text.
     */
    private void loadFinish(boolean isLoading){
        mRefreshingProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mRefreshTv.setVisibility(View.GONE);
    }

    /**
     * Shows the tappable retry text in place of the spinner.
     */
    private void loadFailed(){
        mRefreshingProgressBar.setVisibility(View.GONE);
        mRefreshTv.setVisibility(View.VISIBLE);
    }

    /**
     * clear the old source data and marker on map
     */
    private void clearCacheAndMapMarker() {
        // remove the previously clicked marker from the map as well
        if(mPreClickedMarker != null) {
            mPreClickedMarker.remove();
            mPreClickedMarker = null;
        }

        // Has to run before the locality map is cleared, because it finds the markers by iterating
        // that map's keys.
        clearPreAddedMarker();

        mActivityIdToMarkerArray.clear();
        mMarkerToLocalityListMap.clear();
    }

    private void clearPreAddedMarker(){
        // Every marker added by addMakersOnMap ends up as a key here; a null key, stored for an
        // empty id list, is skipped.
        Set<Marker> markers = mMarkerToLocalityListMap.keySet();
        for(Marker marker : markers){
            if(marker != null) {
                marker.remove();
            }
        }
    }

    /**
     * There are two operation we gonna do on these markers, The first is operation is map
     * these markers on to map. The second is to locate to the first marker when the page
     * just loaded from web.
     * @param localityList
     */
    private void addMakersOnMap(List<FnbMapBean.LocalityList> localityList) {
        int index = 0;
        for(FnbMapBean.LocalityList list : localityList){
            LatLng latlng = null;
            if(list.activity_id_list != null) {
                // Parses the "lat,lng" string, then converts the coordinate for display on the
                // map.
                double[] latLngArr = StringUtils.getLatLngFromFixedFormatString(list.latlng,mLatLngArr);
                latlng = adjustLatLngInChina(latLngArr[0],latLngArr[1]);

                Marker marker = null;
                // Shared location: the icon is a bitmap with the shop count, style 0 being the
                // unselected look (updateMarkerStyle uses 1 when selected), and every id points to
                // this one marker.
                if(list.activity_id_list.length > 1){
                    marker = mMapboxMap.addMarker(new MarkerOptions()
                            .position(latlng)
                            .icon(IconFactory.getInstance(this)
                                    .fromBitmap(mMapMarkerHelper.getNumberBitmap(list.activity_id_list.length,
                                            0))));
                    for(int id: list.activity_id_list){
                        mActivityIdToMarkerArray.put(id, marker);
                    }
                }else if(list.activity_id_list.length == 1) {
                    marker = mMapboxMap.addMarker(new MarkerOptions().position(latlng).icon(mIcNor));
                    mMarkerToLocalityListMap.put(marker,list);
                    mActivityIdToMarkerArray.put(list.activity_id_list[0],marker);
                }

                // locate to the first marker when the page just loaded from web, run only at the first time
                if(index == 0) {
                    // First load only: shows the sheet, centers 0.0075 degrees south of the first
                    // pin and highlights it.
                    if(mFirstTimeLoadTag){
                        showBottomActivities();
                        CameraPosition target = new CameraPosition.Builder()
                                .target(new LatLng(latlng.getLatitude() - LATITUDE_ADJUST_VALUE_ACCORDING_DEFAULT_ZOOM, latlng.getLongitude()))
                                .zoom(MAP_DEFAULT_ZOOM)
                                .build();

                        mMapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(target));
                        if(marker != null){
                            updateMarkerStyle(marker,list);
                        }
                    }

                    index ++;
                }

                // make the data same as the data binding on view
                mMarkerToLocalityListMap.put(marker, list);
            }
        }
    }

    @Override
    protected void bindEvent() {
        mBackIv.setOnClickListener(this);
        mLocateIv.setOnClickListener(this);
        mRefreshRestaurantCardView.setOnClickListener(this);
        mRefreshTv.setOnClickListener(this);
    }

    /**
     * Mapbox needs MapView to get the same lifecycle and state calls as the activity, here and in
     * the overrides below.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Storing the reason lets onCameraIdle tell user gestures from moves started by code.
        mCameraMoveReason = reason;
        // Only user gestures hide the sheet and cancel a pending reload; camera animations started
        // by pin or card selection leave both alone.
        if (reason == MapboxMap.OnCameraMoveStartedListener.REASON_API_GESTURE) {
            mHandler.removeCallbacksAndMessages(null);
            dismissBottomActivities();
        }
    }

    @Override
    public void onCameraIdle() {
        // After a gesture, waits 800ms, then shows the refresh card and reloads around the screen
        // center.
        if(mCameraMoveReason == MapboxMap.OnCameraMoveStartedListener.REASON_API_GESTURE) {
            mCameraMoveReason = 0;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshRestaurantCardView.setVisibility(View.VISIBLE);
                    loadCurrentScreenCenterActivities();
                }
            }, LOAD_ACTIVITIES_INTERVAL);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backIv) {
            finish();
        } else if (id == R.id.locateIv) {
            // The locate button does nothing until the map is ready.
            if (mMapboxMap == null) {
                return;
            }

            // Asks for fine and coarse location; each outcome below is handled separately, and
            // both grant and denial send the same analytics event.
            new PermissionBiz.Builder(this)
                    .requestPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                    .setRequestListener(new PermissionBiz.RequestListener() {
                        @Override
                        public void onGranted(List<String> granted) {
                            // Starts updates and sets the flag, so the actual recentering happens
                            // in the location listener when the first fix arrives.
                            resumeToGetLocation();
                            sendBroadcast(new Intent(FnbActivityAdapter.GET_LOCATION_PERMISSION));
                            LocationService.start(FnbMapMapBoxActivity.this);
                            isRequestPermissionSuccessful = true;
                            GTMUtils.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST,
                                    "User Permission Requested In F&B Map");
                        }

                        @Override
                        public void onDenied(List<String> denied) {
                            isRequestPermissionSuccessful = false;
                            GTMUtils.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST,
                                    "User Permission Requested In F&B Map");
                        }

                        @Override
                        public void onAlwaysDenied() {
                            isRequestPermissionSuccessful = false;
                            DialogManager.showLocationPermissionDialog(FnbMapMapBoxActivity.this,
                                    new DialogManager.PermissionCallback() {
                                        @Override
                                        public void backFromSetting() {
                                            // After returning from settings, the broadcast is sent
                                            // only if the permissions are now held.
                                            if (PermissionBiz.hasPermission(FnbMapMapBoxActivity.this,
                                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                                sendBroadcast(new Intent(FnbActivityAdapter.GET_LOCATION_PERMISSION));
                                            }
                                        }

                                        @Override
                                        public void onNotNow() {

                                        }
                                    });
                        }

                        @Override
                        public void onAlreadyGranted() {
                            // Both coordinates at -1 means no fix was ever received, so a dialog
                            // or toast is shown instead of moving the map.
                            if(mUserPositionLongitude == -1
                                    && mUserPositionLatitude == -1) {
                                // 定位功能异常，需要额外提示客户
                                if (DeviceUtil.isVivoDevice()){
                                    FnbMapGoogleActivity.showNoLocationDialog(FnbMapMapBoxActivity.this);
                                } else {
                                    FnbMapGoogleActivity.showNoLonLatToast(FnbMapMapBoxActivity.this);
                                }
                            } else{
                                locateSelf();
                            }
                        }
                    })
                    .build();
        } else if (id == R.id.refreshTv) {
            // This reload converts the map center back to gcj-02 inside China, like
            // loadCurrentScreenCenterActivities.
            LatLng currentLatLng = calculateCurrentRadius();
            currentLatLng = reverseAdjustLatLngInChina(currentLatLng.getLatitude(),currentLatLng.getLongitude());
            // Passing strings to MessageFormat keeps it from applying locale number formatting,
            // which could add grouping or change the decimal sign.
            String latLngString = MessageFormat.format("{0},{1}",
                    String.valueOf(currentLatLng.getLatitude()),
                    String.valueOf(currentLatLng.getLongitude()));
            getActivityNearBy(latLngString);
        }
    }

    /**
     * Updates mRadius from the visible area, ignores the returned center and loads around the
     * given string.
     */
    private void refreshActivitiesInCurrentScreen(String latLngString) {
        if(mMapboxMap != null) {
            calculateCurrentRadius();
            getActivityNearBy(latLngString);
        }
    }

    /**
     * Used by the post-gesture reload; mRadius and the center both come from the current screen.
     */
    private void loadCurrentScreenCenterActivities(){
        if(mMapboxMap != null) {
            LatLng currentLatLng = calculateCurrentRadius();
            currentLatLng = reverseAdjustLatLngInChina(currentLatLng.getLatitude(),currentLatLng.getLongitude());
            String latLngString = MessageFormat.format("{0},{1}",
                    String.valueOf(currentLatLng.getLatitude()),
                    String.valueOf(currentLatLng.getLongitude()));
            getActivityNearBy(latLngString);
        }
    }

    /**
     * Projects the display center and its top-left corner (0,0) to coordinates using the display
     * metrics, not the map view's size; stores the radius from that pair in mRadius and returns
     * the center.
     */
    private LatLng calculateCurrentRadius(){
        PointF centerPf = new PointF(getResources().getDisplayMetrics().widthPixels / 2f,
                getResources().getDisplayMetrics().heightPixels / 2f);
        PointF anotherPf = new PointF(0,0);

        LatLng centerLatLng = mMapboxMap.getProjection().fromScreenLocation(centerPf);
        LatLng anotherLatLng = mMapboxMap.getProjection().fromScreenLocation(anotherPf);
        mRadius = String.valueOf(getRadius(anotherLatLng,centerLatLng));
        return centerLatLng;
    }

    private int getRadius(LatLng from, LatLng to) {
        double diameter = LocationUtils.getDistance(
                from.getLatitude(),
                from.getLongitude(),
                to.getLatitude(),
                to.getLongitude());

        // The corner-to-center distance times 0.75, truncated, e.g. 2000 becomes 1500; the unit is
        // whatever LocationUtils.getDistance returns.
        return (int) (diameter * 0.75);
    }

    /**
     * set the map centerLatLng to the user's current position
     */
    private void locateSelf() {
        // Runs when neither provider is enabled, or when at least one coordinate is not -1; it is
        // skipped only when a provider is on and both coordinates are still -1.
        if (!mGPSEnabled || mUserPositionLatitude != -1 || mUserPositionLongitude != -1) {
            LatLng currentLatLng = new LatLng(mUserPositionLatitude, mUserPositionLongitude);
            mMapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(currentLatLng)
                    .zoom(mMapboxMap.getCameraPosition().zoom)
                    .build()));
            // The camera uses the raw position, while the query string gets the reverse China
            // conversion like the other reloads.
            LatLng queryLatLng = reverseAdjustLatLngInChina(mUserPositionLatitude, mUserPositionLongitude);
            refreshActivitiesInCurrentScreen(MessageFormat.format("{0},{1}",
                    String.valueOf(queryLatLng.getLatitude()),String.valueOf(queryLatLng.getLongitude())));
            GTMUtils.pushEvent(ScreenConstant.F_N_B_MAP_SCREEN, "Map Show My Position Clicked");
        }
    }

    /**
     * The map view divide into five equal parts, the latitude every pixel occupied be used to calculate
     * how much should we minus when centering the window to a certain marker on map to prevent the content
     * would be covered by the recyclerview happened.
     */
    private double getLatitudeAdjustValue(){
        if(mMapboxMap != null) {
            PointF topPf = new PointF(0, 0);
            PointF bottomPf = new PointF(0, getResources().getDisplayMetrics().heightPixels);

            LatLng topLatLng = mMapboxMap.getProjection().fromScreenLocation(topPf);
            LatLng bottomLatLng = mMapboxMap.getProjection().fromScreenLocation(bottomPf);

            return (topLatLng.getLatitude() - bottomLatLng.getLatitude()) / 5f;
        }

        // Before the map is ready, no shift is applied.
        return 0;
    }

    @Override
    public boolean onMarkerClick(@NonNull Marker marker) {
        // Returning true consumes the click, so the map doesn't run its own marker handling;
        // reselecting the current pin or a click before the map is ready does nothing.
        if(marker.equals(mPreClickedMarker) || mMapboxMap == null) {
            return true;
        }

        GTMUtils.pushEvent(ScreenConstant.F_N_B_MAP_SCREEN, "Map Pin Clicked");

        // The location marker and stale markers have no entry here, so they only log the analytics
        // event.
        FnbMapBean.LocalityList localityList = mMarkerToLocalityListMap.get(marker);

        if(mFnbMapBean != null && localityList != null) {
            // Several shops: a dialog opens and the sheet hides, and the dialog's dismiss listener
            // brings the sheet back; a single shop just shows the sheet.
            if (localityList.activity_id_list.length > 1) {
                mFnbOverlappingShopsDialog = new FnbOverlappingShopsDialog(this,localityList,mFnbMapBean);
                mFnbOverlappingShopsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showBottomActivities();
                    }
                });
                mFnbOverlappingShopsDialog.show();
                dismissBottomActivities();
            } else if (localityList.activity_id_list.length == 1) {
                showBottomActivities();
            }

            // Scrolls the list to the card of the first id in this locality, leaving it 32dp from
            // the left edge.
            mLinearLayoutManager.scrollToPositionWithOffset(mFnbMapActivityAdapter.getItemPositionByActivityId(localityList.activity_id_list[0]),
                    CommonUtil.dip2px(this,32f));

            updateMarkerStyle(marker,localityList);

            // Centers below the pin by the zoom-based shift, so the pin shows above the sheet.
            CameraPosition target = new CameraPosition.Builder()
                    .target(new LatLng(marker.getPosition().getLatitude() - getLatitudeAdjustValue(),
                            marker.getPosition().getLongitude()))
                    .zoom(mMapboxMap.getCameraPosition().zoom)
                    .build();

            mMapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(target));
        }

        return true;
    }

    /**
     * Gives the previously highlighted marker back its unselected icon, highlights this one (plain
     * pin or numbered bubble with style 1) and records it with its shop count for the next change.
     */
    private void updateMarkerStyle(@NonNull Marker marker,FnbMapBean.LocalityList localityList){
        if (marker.equals(mPreClickedMarker)) {
            return;
        }

        if (mPreClickedMarker != null) {
            // The count stored at the last selection decides which unselected icon to restore.
            if (mPreMarkerActivityNum > 1) {
                mPreClickedMarker.setIcon(IconFactory.getInstance(this).fromBitmap(
                        mMapMarkerHelper.getNumberBitmap(mPreMarkerActivityNum,
                                0)));
            } else {
                mPreClickedMarker.setIcon(mIcNor);
            }
        }

        if (localityList.activity_id_list.length > 1) {
            marker.setIcon(IconFactory.getInstance(this).fromBitmap(
                    mMapMarkerHelper.getNumberBitmap(localityList.activity_id_list.length,
                            1)));
        } else {
            marker.setIcon(mIcNorSelected);
        }

        mPreClickedMarker = marker;
        mPreMarkerActivityNum = localityList.activity_id_list.length;
    }

    private void showAlertPrompt(String text) {
        // Anchored to the refresh card's view, which Snackbar uses to find a parent to show in.
        Snackbar.make(mRefreshRestaurantCardView,text,Snackbar.LENGTH_SHORT).show();
    }

    private void dismissBottomActivities() {
        // Runs only when the sheet is up and idle; the end listener marks it hidden.
        if (mIsBottomActivitiesShowing && !mIsBottomAnimRunning) {
            if (mDismissAnimSet == null) {
                mDismissAnimSet = new AnimatorSet();

                ObjectAnimator bottomRlAnim = ObjectAnimator.ofFloat(mBottomRl, "translationY",
                        new float[]{0, mBottomRlTranslateDistance});

                mDismissAnimSet.setDuration(600).play(bottomRlAnim);
                mDismissAnimSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mIsBottomAnimRunning = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mIsBottomAnimRunning = false;
                        mIsBottomActivitiesShowing = false;
                    }
                });
            }

            mDismissAnimSet.start();
        }
    }

    private void showBottomActivities() {
        // Runs only when the sheet is hidden and idle; it builds a new animator each time, from
        // the current translation back to 0.
        if (!mIsBottomActivitiesShowing && !mIsBottomAnimRunning) {
            mShowingWithoutViewDetailsAnimSet = new AnimatorSet();

            ObjectAnimator bottomRlAnim = ObjectAnimator.ofFloat(mBottomRl, "translationY",
                    mBottomRl.getTranslationY(), 0);

            mShowingWithoutViewDetailsAnimSet.setDuration(600).play(bottomRlAnim);
            mShowingWithoutViewDetailsAnimSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mIsBottomAnimRunning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mIsBottomAnimRunning = false;
                    mIsBottomActivitiesShowing = true;
                }
            });

            mShowingWithoutViewDetailsAnimSet.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location updates restart here whenever permission is held and are removed in onPause, so
        // they only run while the screen is in the foreground.
        mMapView.onResume();

        if (PermissionBiz.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            resumeToGetLocation();
        }
    }

    @SuppressLint("MissingPermission")
    private void resumeToGetLocation() {
        try {
            // The network provider is preferred; GPS is used only when network is off. Interval
            // and distance of 0 deliver every update; any exception is printed and ignored.
            boolean GPS = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean NET = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            mGPSEnabled = GPS || NET;

            if (NET) {
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        0, 0f, mLocationListener);
            } else if (GPS) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        0, 0f, mLocationListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        if (mLocationManager != null && mLocationListener != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels a pending reload so its runnable can't touch views after destroy.
        mHandler.removeCallbacksAndMessages(null);
        mMapMarkerHelper.release();

        // Removes the camera listener and cancels both animators before the MapView itself is
        // destroyed last.
        if(mMapboxMap != null) {
            mMapboxMap.removeOnCameraMoveStartedListener(this);
        }
        if(mDismissAnimSet != null) {
            mDismissAnimSet.cancel();
        }

        if(mShowingWithoutViewDetailsAnimSet != null) {
            mShowingWithoutViewDetailsAnimSet.cancel();
        }
        mMapView.onDestroy();
    }

    /**
     * Maps the new card position to its activity id, then to that id's marker and its locality,
     * then highlights the pin and centers on it with the zoom-based shift.
     */
    @Override
    public void onPageChange(int prevPosition, int afterPostion) {
        if(mMapboxMap == null) {
            return;
        }

        // Any exception, such as no data loaded yet or a position out of range, is caught and
        // printed, and the map stays as it is.
        try {
            GroupItem someActivity = mFnbMapBean.result.activities.get(afterPostion);
            Marker marker = mActivityIdToMarkerArray.get(someActivity.id);
            FnbMapBean.LocalityList localityList = mMarkerToLocalityListMap.get(marker);
            // Activities with no pin, or a pin with no locality entry, leave the map unchanged.
            if (marker != null && localityList != null) {
                updateMarkerStyle(marker,localityList);

                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(marker.getPosition().getLatitude() - getLatitudeAdjustValue(),
                                marker.getPosition().getLongitude()))
                        .zoom(mMapboxMap.getCameraPosition().zoom)
                        .build();

                mMapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Inside the China area the api gives gcj-02 coordinates; convert them to gps84 for the map.
     */
    private LatLng adjustLatLngInChina(double lat,double lng){
        PointF targetPointF = new PointF((float) lat,(float) lng);
        LatLng targetLatlng;
        if(MapUtils.pointInPolygon(targetPointF,mGoogleChinaAreaPolygonPoints)){
            double[] latlng = GPSUtil.gcj02_To_Gps84(lat, lng);
            targetLatlng = new LatLng(latlng[0],latlng[1]);
        }else{
            targetLatlng = new LatLng(lat,lng);
        }

        return targetLatlng;
    }

    /**
     * Inside the China area convert the map's gps84 coordinates back to gcj-02 for the api.
     */
    private LatLng reverseAdjustLatLngInChina(double lat,double lng){
        PointF targetPointF = new PointF((float) lat,(float) lng);
        LatLng targetLatlng;
        if(MapUtils.pointInPolygon(targetPointF, mGoogleChinaAreaPolygonPoints)){
            double[] latlng = GPSUtil.gps84_To_Gcj02(lat, lng);
            targetLatlng = new LatLng(latlng[0],latlng[1]);
        }else{
            targetLatlng = new LatLng(lat,lng);
        }

        return targetLatlng;
    }

    /**
     * Receives platform location callbacks and passes each one on to the app's LocationListener
     * base before updating this screen.
     */
    private class InnerLocationListener extends LocationListener implements android.location.LocationListener {

        InnerLocationListener(Context context) {
            super(context);
        }

        @Override
        public void onLocationChanged(Location location) {
            // Forwards the fix to the base class as a WGS84 result stamped with the current time.
            super.onLocationChanged(new LocationResultInfo(LocationType.TYPE_WGS84, location.getLatitude(), location.getLongitude(), location.getAltitude(), System.currentTimeMillis(), location.getAccuracy()));

            // The marker is updated only when the coordinates change, but locateSelf below runs on
            // the first fix after permission was granted here.
            if(location.getLatitude() != mUserPositionLatitude
                    || location.getLongitude() != mUserPositionLongitude) {
                mUserPositionLatitude = location.getLatitude();
                mUserPositionLongitude = location.getLongitude();

                // Creates the location marker the first time a fix arrives after the map is ready;
                // after that it only moves it.
                if(mLocationMarker == null && mMapboxMap != null) {
                    mLocationMarker = mMapboxMap.addMarker(new MarkerOptions()
                            .position(new LatLng(mUserPositionLatitude,mUserPositionLongitude))
                            .icon(mIcMapLocation));
                }else if(mLocationMarker != null){
                    mLocationMarker.setPosition(new LatLng(mUserPositionLatitude,mUserPositionLongitude));
                }
            }

            // This is cleared after use, so only the first fix moves the camera to the user and
            // reloads the data.
            if (isRequestPermissionSuccessful) {
                locateSelf();
                isRequestPermissionSuccessful = false;
            }
        }
    }
}
