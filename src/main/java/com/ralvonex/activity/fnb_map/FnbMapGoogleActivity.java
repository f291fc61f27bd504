/*
 * Shows food-and-beverage activities near a city centre on a Google map, with pins linked to a
 * swipeable card strip at the bottom. When the map is ready, one request fetches the activities
 * and the localities that hold them; the code places a pin per locality and keeps two lookups
 * (marker to locality, activity id to marker) that tie pins and cards together. Tapping a pin, or
 * snapping the card strip to a new card, selects the matching pin and recentres the camera on it.
 * A user drag hides the strip and, once the camera settles, reloads around the new screen centre.
 * Location updates move a separate "my position" pin.
 */
package com.ralvonex.activity.fnb_map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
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
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own map, marker, camera, click and pager-snap callback, so every interaction passes
 * through the methods below and shares the same fields.
 */
public class FnbMapGoogleActivity extends BaseActivity implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, View.OnClickListener, CustomPagerSnapHelper.PagerChangeCallBack {

    /**
     * Delay in milliseconds between the camera settling after a drag and the reload; a new drag
     * inside this window cancels the pending reload.
     */
    private static final long LOAD_ACTIVITIES_INTERVAL = 800;
    /**
     * Zoom level used for the first camera move, both onto the first pin and onto the city centre.
     */
    private static final int MAP_DEFAULT_ZOOM = 13;
    /**
     * 对应缩放范围MAP_DEFAULT_ZOOM的值（纬度）
     */
    private static final double LATITUDE_ADJUST_VALUE_ACCORDING_DEFAULT_ZOOM = 0.0075;

    /**
     * City id from the intent; also fills the screen-name placeholder and is sent with every
     * request.
     */
    private String mCityId;
    /**
     * Initial request centre from the intent; later requests build their own centre string instead
     * of changing this field.
     */
    private String mLatLng;
    /**
     * Search radius sent with each request; starts from the intent and is overwritten by
     * calculateCurrentRadius from the visible map.
     */
    private String mRadius;
    /**
     * Null until onMapReady, so methods that can run earlier check it first.
     */
    private GoogleMap mMap;
    private FnbMapActivityAdapter mFnbMapActivityAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    // map控件
    private ImageView mBackIv;
    private RelativeLayout mBottomRl;
    private RecyclerView mActivityRecycleView;
    /**
     * How far the bottom panel slides down to hide; measured once by mInitialViewStateRunnable
     * after layout.
     */
    private float mBottomRlTranslateDistance;
    private RelativeLayout mBottomTopRl;
    private ImageView mLocateIv;
    private CardView mFloatCardView;
    private ProgressBar mRefreshingProgressBar;
    private CardView mRefreshRestaurantCardView;
    private View mRefreshTv;
    /**
     * Runs the delayed reload; onCameraMoveStarted and onDestroy clear every message queued on it.
     */
    private Handler mHandler;

    /**
     * 当前位置纬度
     */
    private double mUserPositionLatitude = -1;
    /**
     * 当前位置经度
     */
    private double mUserPositionLongitude = -1;
    /**
     * 前一个选中的marker
     */
    private Marker mPreClickedMarker;
    /**
     * 前一个选中的mark含有的activity数
     */
    private int mPreMarkerActivityNum = 0;
    /**
     * Lets a tapped or selected marker find its locality. Every marker added by addMakersOnMap has
     * an entry here, so clearPreAddedMarker can remove all of them.
     */
    private Map<Marker, FnbMapBean.LocalityList> mMarkerToLocalityListMap = new HashMap<>();
    /**
     * Maps each activity id to its pin. Several ids can point at one marker when they share a
     * locality; onPageChange uses this to go from a card to its pin.
     */
    private SparseArray<Marker> mActivityIdToMarkerArray = new SparseArray<>();
    /**
     * Starts true, but the posted initial runnable hides the panel and sets it to false before any
     * data arrives.
     */
    private boolean mIsBottomActivitiesShowing = true;
    /**
     * Set while a show or hide animation runs, so a second call that overlaps it is dropped
     * instead of starting a competing animator.
     */
    private boolean mIsBottomAnimRunning = false;

    private FnbMapBean mFnbMapBean;
    /**
     * Reused buffer for parsed "lat,lng" strings; addMakersOnMap overwrites it for every locality.
     */
    private double[] mLatLngArr = new double[2];
    private LatLng mInitialCenterLatLng;
    private MapMarkerHelper mMapMarkerHelper;
    private BitmapDescriptor mIcNorSelected, mIcNor, mIcMapLocation;
    // 地图选中时出现的可左右滑动的卡片
    private AnimatorSet mDismissAnimSet;
    private AnimatorSet mShowingWithoutViewDetailsAnimSet;
    /**
     * True until the first load finishes, successfully or not; only then does the code move the
     * camera and select the first pin on its own.
     */
    private boolean mFirstTimeLoadTag = true;
    /**
     * Kept after showing so a later reload can close it or push new data into it.
     */
    private FnbOverlappingShopsDialog mFnbOverlappingShopsDialog;
    /**
     * Polygon that adjustLatLngInChina tests each coordinate against; loaded once in initView.
     */
    private List<PointF> mGoogleChinaAreaPolygonPoints;
    // 位置服务定位
    private LocationManager mLocationManager;
    private InnerLocationListener mLocationListener;
    private Marker mLocationMarker;
    /**
     * Set when the user grants location in this screen; the next location update consumes it and
     * calls locateSelf once.
     */
    private boolean isRequestPermissionSuccessful;

    /**
     * 地图移动的原因
     */
    private int mCameraMoveReason;

    /**
     * Packs the three values under the keys that initView reads back; any value left out falls
     * back to the defaults there.
     */
    public static void actionStart(Context context, String cityId, String latLng, String radius) {
        Intent intent = new Intent(context, FnbMapGoogleActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("latLng", latLng);
        intent.putExtra("radius", radius);
        context.startActivity(intent);
    }

    @Override
    protected String getGaScreenName() {
        // Replaces the "{city}" placeholder with the city id, or returns the template unchanged
        // when the id is empty.
        return !TextUtils.isEmpty(mCityId) ? ScreenConstant.F_N_B_MAP_SCREEN_NAME.replace("{city}", mCityId) : ScreenConstant.F_N_B_MAP_SCREEN_NAME;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_fnb_map_google);
        mHandler = new Handler();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives asynchronously in onMapReady; until then mMap stays null.
        mapFragment.getMapAsync(this);
        mMapMarkerHelper = new MapMarkerHelper(this);
        mCityId = CommonUtil.getStringFromIntent(getIntent(), "cityId", "");
        // Default centre "0.00,0.00" and radius "2000" apply when the intent carries no value.
        mLatLng = CommonUtil.getStringFromIntent(getIntent(), "latLng", "0.00,0.00");
        mRadius = CommonUtil.getStringFromIntent(getIntent(), "radius", "2000");

        // -1 marks an unknown position; the code treats a position as missing only when both
        // values are -1.
        mUserPositionLatitude = StringUtils.convertToDouble(DataCacheCenter.getInstance().mLatitude, -1);
        mUserPositionLongitude = StringUtils.convertToDouble(DataCacheCenter.getInstance().mLongitude, -1);


        // Parses the "lat,lng" string into mLatLngArr; index 0 is latitude and index 1 is
        // longitude, as the LatLng below uses them.
        double[] mCenterOfCity = StringUtils.getLatLngFromFixedFormatString(mLatLng, mLatLngArr);
        mInitialCenterLatLng = new LatLng(mCenterOfCity[0], mCenterOfCity[1]);

        // 位置服务定位
        mLocationManager = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Receives platform location updates; registration happens in resumeToGetLocation and
        // removal in onPause.
        mLocationListener = new InnerLocationListener( this);

        // map 控件布局
        mBackIv = (ImageView) findViewById(R.id.backIv);
        mBottomRl = (RelativeLayout) findViewById(R.id.bottomRl);
        mActivityRecycleView = (RecyclerView) findViewById(R.id.activityViewPager);
        mBottomTopRl = (RelativeLayout) findViewById(R.id.bottomTopRl);
        mLocateIv = (ImageView) findViewById(R.id.locateIv);
        mFloatCardView = (CardView) findViewById(R.id.floatCardView);
        mRefreshingProgressBar = (ProgressBar) findViewById(R.id.refreshingProgressBar);
        mRefreshRestaurantCardView = (CardView) findViewById(R.id.refreshRestaurantCardView);
        mRefreshTv = findViewById(R.id.refreshTv);
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mActivityRecycleView.setLayoutManager(mLinearLayoutManager);
        // activity 项
        mFnbMapActivityAdapter = new FnbMapActivityAdapter();
        mActivityRecycleView.setAdapter(mFnbMapActivityAdapter);
        // The snap helper calls onPageChange whenever the strip settles on a different card, which
        // keeps the selected pin in step with the cards.
        CustomPagerSnapHelper pagerSnapHelper = new CustomPagerSnapHelper();
        pagerSnapHelper.setPagerChangeCallback(this);
        pagerSnapHelper.attachToRecyclerView(mActivityRecycleView);
        IgnoreFirstDividerItemDecoration dividerItemDecoration = new IgnoreFirstDividerItemDecoration
                (this, LinearLayoutManager.HORIZONTAL);
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.fnb_map_activity_item_divider);
        // The divider drawable is optional; without it the decoration keeps its default drawable.
        if (divider != null) {
            dividerItemDecoration.setDrawable(divider);
        }
        mActivityRecycleView.addItemDecoration(dividerItemDecoration);
        // 底部view的初始状态
        mActivityRecycleView.post(mInitialViewStateRunnable);

        mGoogleChinaAreaPolygonPoints = MapUtils.getChinaAreaPolygon();

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        mBackIv.setOnClickListener(this);
        mLocateIv.setOnClickListener(this);
        mRefreshRestaurantCardView.setOnClickListener(this);
        mRefreshTv.setOnClickListener(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map has to be stored and configured before the request, because the success callback
        // adds markers to it.
        mMap = googleMap;
        initMapView();
        // First load uses the centre from the intent and the intent radius.
        getActivityNearBy(mLatLng);
    }

    /**
     * 初始化地图
     */
    private void initMapView() {
        mIcNor = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_nor);
        mIcNorSelected = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_nor_selected);
        mIcMapLocation = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_location);
        // The map style comes from a JSON string resource.
        MapStyleOptions style = new MapStyleOptions(getResources().getString(R.string.google_map_style_gson));
        mMap.setMapStyle(style);
        // Both camera listeners drive the drag-to-reload flow in onCameraMoveStarted and
        // onCameraIdle.
        mMap.setOnCameraMoveStartedListener(this);
        mMap.setOnCameraIdleListener(this);
        UiSettings mapUiSettings = mMap.getUiSettings();
        // 禁用指南针、定位按钮
        mapUiSettings.setCompassEnabled(false);
        mapUiSettings.setMyLocationButtonEnabled(false);
        mapUiSettings.setTiltGesturesEnabled(false);
        mapUiSettings.setRotateGesturesEnabled(false);
        mMap.setOnMarkerClickListener(this);

        // 添加定位点
        if (!(mUserPositionLatitude == -1 && mUserPositionLongitude == -1)) {
            mLocationMarker = mMap.addMarker(new MarkerOptions().position(adjustLatLngInChina(mUserPositionLatitude, mUserPositionLongitude)).icon(mIcMapLocation));
        }
    }

    /**
     * Single loader for every refresh. It shows the progress bar, requests activities around
     * latLng with the current mRadius, and on success rebuilds all markers and the card list. On
     * any failure it shows the retry text and, on the first load only, moves to the city centre.
     */
    private void getActivityNearBy(String latLng) {
        loadFinish(true);
        HttpClient.get(HMApi.fnbVerticalMap(), HMApi.getFnbMapRequestParams(mCityId, latLng, mRadius,DataCacheCenter.getInstance().getCurrentLocationLatLng()), new JsonCallback<FnbMapBean>(FnbMapBean.class, this) {

            @Override
            protected void onSuccess(FnbMapBean result) {
                loadFinish(false);
                mFnbMapBean = result;
                // Later loads hide the strip first; it comes back only through a pin tap or a
                // dialog dismiss.
                if (!mFirstTimeLoadTag) {
                    dismissBottomActivities();
                }
                // A response without activities leaves the old markers and cards in place.
                if (result.result == null || result.result.activities == null) {
                    return;
                }
                clearCacheAndMapMarker();
                // The dismiss listener is removed first, so closing the stale dialog does not
                // slide the strip back up.
                if (mFnbOverlappingShopsDialog != null) {
                    mFnbOverlappingShopsDialog.setOnDismissListener(null);
                    mFnbOverlappingShopsDialog.dismiss();
                }
                if (result.result.activities.size() > 0) {
                    // The adapter's order has to match result.activities, because onPageChange
                    // indexes that list by card position.
                    mFnbMapActivityAdapter.bindDataOnView(result.result.activities);
                    addMakersOnMap(result.result.locality_list);
                    mRefreshRestaurantCardView.setVisibility(View.GONE);
                } else {
                    showAlertPrompt(getString(R.string.fnb_map_no_data_prompt_desc));
                    // 无数据时地图视图移到中心
                    if (mFirstTimeLoadTag) {
                        mMap.animateCamera(CameraUpdateFactory
                                .newCameraPosition(new CameraPosition.Builder().target(new LatLng(mInitialCenterLatLng.latitude - LATITUDE_ADJUST_VALUE_ACCORDING_DEFAULT_ZOOM, mInitialCenterLatLng.longitude)).zoom(MAP_DEFAULT_ZOOM).build()));
                    }
                }
                // Still runs after the dialog was dismissed above, so the dialog object holds the
                // latest bean.
                if (mFnbOverlappingShopsDialog != null) {
                    mFnbOverlappingShopsDialog.setDataChanged(mFnbMapBean);
                }
                // Cleared after addMakersOnMap has used it, so the first-pin camera move happens
                // only on the first successful load.
                mFirstTimeLoadTag = false;
            }

            @Override
            protected void onFailed(HttpException e, String errorMsg) {
                loadFinish(false);
                loadFailed();
                locationToCenterOfCity();
                showAlertPrompt(getString(R.string.fnb_map_load_data_error_prompt));
            }

            // All three failure paths do the same thing; returning false from the two error hooks
            // leaves the outcome to JsonCallback.
            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                loadFinish(false);
                loadFailed();
                locationToCenterOfCity();
                showAlertPrompt(getString(R.string.fnb_map_load_data_error_prompt));
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                loadFinish(false);
                loadFailed();
                locationToCenterOfCity();
                showAlertPrompt(getString(R.string.fnb_map_load_data_error_prompt));
                return false;
            }
        });

    }

    /**
     * 失败移动到中心
     */
    private void locationToCenterOfCity() {
        // Recentres only when no load has finished yet; the flag is cleared either way, so a later
        // failure leaves the camera where the user put it.
        if (mFirstTimeLoadTag && mMap != null) {
            mMap.animateCamera(CameraUpdateFactory
                    .newCameraPosition(new CameraPosition.Builder().target(new LatLng(mInitialCenterLatLng.latitude - LATITUDE_ADJUST_VALUE_ACCORDING_DEFAULT_ZOOM,
                            mInitialCenterLatLng.longitude)).zoom(MAP_DEFAULT_ZOOM).build()));
        }
        mFirstTimeLoadTag = false;

    }

    /**
     * 加载完成后
     */
    private void loadFinish(boolean isLoadingData) {
        // Passing true shows the spinner; either way the retry text is hidden until loadFailed
        // shows it.
        mRefreshingProgressBar.setVisibility(isLoadingData ? View.VISIBLE : View.GONE);
        mRefreshTv.setVisibility(View.GONE);
    }

    /**
     * 加载失败
     */
    private void loadFailed() {
        mRefreshingProgressBar.setVisibility(View.GONE);
        mRefreshTv.setVisibility(View.VISIBLE);
    }

    /**
     * 清除之前添加的Marker
     */
    private void clearPreAddedMarker() {
        // Keys can include null when a locality produced no marker, hence the check.
        for (Marker marker : mMarkerToLocalityListMap.keySet()) {
            if (marker != null) {
                marker.remove();
            }
        }
    }

    private void clearCacheAndMapMarker() {
        // The selected marker is also one of the map keys, so it is removed here as well, and the
        // field is cleared so updateMarkerStyle does not restore an icon on a removed marker.
        if (mPreClickedMarker != null) {
            mPreClickedMarker.remove();
            mPreClickedMarker = null;
        }

        clearPreAddedMarker();
        mActivityIdToMarkerArray.clear();
        mMarkerToLocalityListMap.clear();
    }

    /**
     * Tests the point against the polygon with latitude as x and longitude as y, both cast to
     * float. Inside the polygon the coordinates go through GPSUtil.gps84_To_Gcj02, whose result
     * holds latitude at index 0 and longitude at index 1. Outside it they pass through unchanged.
     * The input is expected as raw device or server coordinates.
     */
    private LatLng adjustLatLngInChina(double latitude, double longitude) {
        // 中国境内的坐标需要纠偏，除中国以外的国家不需要经纬度转换
        LatLng adjustLatLng;
        if (MapUtils.pointInPolygon(new PointF((float) latitude, (float) longitude), mGoogleChinaAreaPolygonPoints)) {
            //坐标在中国内，进行纠偏
            double[] correctLatlngInChina = GPSUtil.gps84_To_Gcj02(latitude, longitude);
            adjustLatLng = new LatLng(correctLatlngInChina[0], correctLatlngInChina[1]);
        } else {
            //国外无需纠偏
            adjustLatLng = new LatLng(latitude, longitude);
        }
        return adjustLatLng;

    }

    /**
     * 添加地图标记
     */
    private void addMakersOnMap(List<FnbMapBean.LocalityList> localityLists) {
        // Markers need the map; a response before onMapReady would add nothing.
        if (mMap == null) {
            return;
        }
        // Counts only localities that reach the marker code, so the first non-null id list gets
        // the first-pin treatment.
        int index = 0;
        for (FnbMapBean.LocalityList localityList : localityLists) {
            if (localityList.activity_id_list == null) {
                continue;
            }
            // Server coordinates get the same polygon correction as the user position before
            // placement.
            mLatLngArr = StringUtils.getLatLngFromFixedFormatString(localityList.latlng, mLatLngArr);
            LatLng adjustedLatLng = adjustLatLngInChina(mLatLngArr[0], mLatLngArr[1]);
            Marker marker = null;
            // 多个restaurant
            if (localityList.activity_id_list.length > 1) {
                marker = mMap.addMarker(new MarkerOptions()
                        .position(adjustedLatLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(mMapMarkerHelper.getNumberBitmap(localityList.activity_id_list.length, 0))));
                for (int activityId : localityList.activity_id_list) {
                    mActivityIdToMarkerArray.put(activityId, marker);
                }
            }
            // 一个restaurant
            else if (localityList.activity_id_list.length == 1) {
                marker = mMap.addMarker(new MarkerOptions().position(adjustedLatLng).icon(mIcNor));
                mActivityIdToMarkerArray.put(localityList.activity_id_list[0], marker);
            }
            // 第一个marker添加时把地图视图移到该marker
            if (index++ == 0) {
                if (mFirstTimeLoadTag) {
                    showBottomActivities();
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(adjustedLatLng.latitude - LATITUDE_ADJUST_VALUE_ACCORDING_DEFAULT_ZOOM, adjustedLatLng.longitude)).zoom(MAP_DEFAULT_ZOOM).build()));
                    if (marker != null) {
                        updateMarkerStyle(marker, localityList);
                    }
                }
            }
            // The locality is stored even when marker is null, since an empty id list skips both
            // branches.
            mMarkerToLocalityListMap.put(marker, localityList);
        }
    }


    /**
     * 监听地图移动开始事件
     */
    @Override
    public void onCameraMoveStarted(int reason) {
        mCameraMoveReason = reason;
        // 地图因为手势移动
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            // Drops any reload still waiting from an earlier drag, so a quick second drag restarts
            // the 800 ms wait.
            mHandler.removeCallbacksAndMessages(null);
            // Only user gestures hide the strip; the code's own animateCamera calls start with a
            // different reason and leave it alone.
            dismissBottomActivities();
        }

    }

    /**
     * 监听地图移动停止事件
     */
    @Override
    public void onCameraIdle() {
        // Reloads only after a gesture, so camera animations started by taps or card swipes never
        // trigger a reload.
        if (mCameraMoveReason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            // Reset so a later idle with no new gesture does not reload again.
            mCameraMoveReason = 0;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Shows the refresh card while loading; a successful load with activities
                    // hides it again.
                    mRefreshRestaurantCardView.setVisibility(View.VISIBLE);
                    loadCurrentScreenCenterActivities();
                }
            }, LOAD_ACTIVITIES_INTERVAL);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backIv) {//返回按钮
            finish();
        } else if (id == R.id.locateIv) {
            // The locate flow calls locateSelf, which needs the map, so it is blocked until
            // onMapReady.
            if (mMap == null) {
                return;
            }
            // 检查权限，没有权限则申请
            new PermissionBiz.Builder(this).setRequestListener(new PermissionBiz.RequestListener() {
                @Override
                public void onGranted(List<String> permissions) {
                    // After a fresh grant this starts updates; recentring waits for the first fix,
                    // through isRequestPermissionSuccessful.
                    resumeToGetLocation();
                    sendBroadcast(new Intent(FnbActivityAdapter.GET_LOCATION_PERMISSION));
                    LocationService.start(FnbMapGoogleActivity.this);
                    isRequestPermissionSuccessful = true;
                    GTMUtils.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST, "User Permission Requested In F&B Map");
                }

                @Override
                public void onDenied(List<String> permissions) {
                    isRequestPermissionSuccessful = false;
                    GTMUtils.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST, "User Permission Requested In F&B Map");
                }

                @Override
                public void onAlwaysDenied() {
                    isRequestPermissionSuccessful = false;
                    DialogManager.showLocationPermissionDialog(FnbMapGoogleActivity.this, new DialogManager.PermissionCallback() {

                        @Override
                        public void onNotNow() {

                        }

                        @Override
                        public void backFromSetting() {
                            // Back from system settings, the broadcast goes out only if the user
                            // actually turned the permission on.
                            boolean hasPermission = PermissionBiz.hasPermission(FnbMapGoogleActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                            if (hasPermission) {
                                sendBroadcast(new Intent(FnbActivityAdapter.GET_LOCATION_PERMISSION));
                            }
                        }
                    });
                }

                @Override
                public void onAlreadyGranted() {
                    // With permission but no known position, a dialog leading to location settings
                    // or a toast is shown, depending on DeviceUtil's device check.
                    if (mUserPositionLongitude == -1 && mUserPositionLatitude == -1) {
                        if (DeviceUtil.isVivoDevice()) {
                            showNoLocationDialog(FnbMapGoogleActivity.this);
                        } else {
                            showNoLonLatToast(FnbMapGoogleActivity.this);
                        }
                    } else {
                        locateSelf();
                    }
                }
            }).requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).build();
        } else if (id == R.id.refreshTv) {
            // Retry after a failure: mRadius is recomputed from the visible map and the request
            // centres on the current screen centre.
            LatLng currentCenterLatLng = calculateCurrentRadius();
            getActivityNearBy(MessageFormat.format("{0},{1}", String.valueOf(currentCenterLatLng.latitude), String.valueOf(currentCenterLatLng.longitude)));
        }
    }

    /**
     * 刷新当前地图可视区域的mRadius，中心和half的最长距离
     */
    private void refreshActivitiesInCurrentScreen(String latLng) {
        // calculateCurrentRadius runs only for its side effect on mRadius; the returned centre is
        // ignored and the given latLng is used instead.
        if (mMap != null) {
            calculateCurrentRadius();
            getActivityNearBy(latLng);
        }
    }

    /**
     * 加载地图中心区域附近的餐厅
     */
    private void loadCurrentScreenCenterActivities() {
        if (mMap != null) {
            // The centre is formatted as "lat,lng" from String.valueOf, which avoids the locale
            // grouping MessageFormat would add to raw numbers.
            LatLng currentCenterLatLng = calculateCurrentRadius();
            getActivityNearBy(MessageFormat.format("{0},{1}", String.valueOf(currentCenterLatLng.latitude), String.valueOf(currentCenterLatLng.longitude)));
        }

    }

    /**
     * 计算当前位置的从中间到边缘的半径
     */
    private LatLng calculateCurrentRadius() {
        // Uses the full display size as the map size, so the centre point is half the screen width
        // and height.
        Point currentCenterPoint = new Point(getResources().getDisplayMetrics().widthPixels / 2, getResources().getDisplayMetrics().heightPixels / 2);
        Point leftPoint = new Point(0, 0);
        // Converts both screen points through the current projection; the top-left corner stands
        // for the farthest visible point.
        LatLng currentCenterLatLng = mMap.getProjection().fromScreenLocation(currentCenterPoint);
        LatLng leftFarLatLng = mMap.getProjection().fromScreenLocation(leftPoint);
        mRadius = String.valueOf(getRadius(leftFarLatLng, currentCenterLatLng));
        return currentCenterLatLng;
    }

    /**
     * 得到两个经纬度之间的距离
     */
    private int getRadius(LatLng aMapLatLng, LatLng centerLatLng) {
        double siteLatitude = aMapLatLng.latitude;
        double siteLongitude = aMapLatLng.longitude;
        // The distance from the corner to the centre is scaled by 0.75 and truncated. For example,
        // a getDistance result of 4000.9 gives (int) 3000.675, which is 3000.
        return (int) ((LocationUtils.getDistance(siteLatitude, siteLongitude, centerLatLng.latitude, centerLatLng.longitude)) * 0.75);
    }

    public static void showNoLonLatToast(Context context) {
        Toast.makeText(context, context.getString(R.string.runtime_permission_can_not_find_location), Toast.LENGTH_LONG).show();
    }

    /**
     * Hides the strip, moves to the corrected user position at the current zoom, and reloads
     * there.
     */
    private void locateSelf() {
        dismissBottomActivities();
        LatLng newFLatLng = adjustLatLngInChina(mUserPositionLatitude, mUserPositionLongitude);
        mMap.animateCamera(CameraUpdateFactory
                .newCameraPosition(new CameraPosition.Builder()
                        .target(newFLatLng)
                        .zoom(mMap.getCameraPosition().zoom)
                        .build()));
        // The request uses the uncorrected coordinates, and the radius comes from the projection
        // at this moment; the zoom is unchanged, so the visible span is the same size.
        refreshActivitiesInCurrentScreen(MessageFormat.format("{0},{1}", String.valueOf(mUserPositionLatitude), String.valueOf(mUserPositionLongitude)));
        GTMUtils.pushEvent(ScreenConstant.F_N_B_MAP_SCREEN, "Map Show My Position Clicked");
    }

    /**
     * 获得当前缩放等级下的纬度调整值
     */
    private double getLatitudeAdjustValue() {
        // Without a map there is no projection, so no shift is applied.
        if (null == mMap) {
            return 0;
        }
        Point topPoint = new Point(0, 0);
        Point bottomPoint = new Point(0, getResources().getDisplayMetrics().heightPixels);
        LatLng topLatLng = mMap.getProjection().fromScreenLocation(topPoint);
        LatLng bottomLatLng = mMap.getProjection().fromScreenLocation(bottomPoint);

        // A fifth of the visible latitude span. For example, top 22.35 and bottom 22.25 give 0.10
        // / 5 = 0.02. The camera then centres 0.02 south of the pin, so the pin shows above the
        // middle of the screen.
        return (topLatLng.latitude - bottomLatLng.latitude) / 5;
    }

    /**
     * Marker被点击时调用
     *
     * @return true-表示消耗了事件，这样默认事件就不会再被执行.false-默认行为是显示标题窗口和移动镜头到这个Marker
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Always returns true, so the map never opens its own info window or camera move for a
        // pin.
        if (mMap == null) {
            return true;
        }
        // Tapping the already selected pin does nothing, which also avoids reopening the dialog
        // for it.
        if (marker.equals(mPreClickedMarker)) {
            // 相当于不响应
            return true;
        }
        GTMUtils.pushEvent(ScreenConstant.F_N_B_MAP_SCREEN, "Map Pin Clicked");
        FnbMapBean.LocalityList localityList = mMarkerToLocalityListMap.get(marker);
        // The position pin has no locality entry, so tapping it ends here.
        if (mFnbMapBean == null || localityList == null) {
            return true;
        }
        if (localityList.activity_id_list.length > 1) {
            mFnbOverlappingShopsDialog = new FnbOverlappingShopsDialog(this, localityList, mFnbMapBean);
            // Closing the dialog brings the strip back, because it is hidden right after the
            // dialog opens.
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
        // Scrolls to the card of the locality's first activity, 32 dp from the left edge; for a
        // shared pin that is the first id in its list.
        mLinearLayoutManager.scrollToPositionWithOffset(mFnbMapActivityAdapter.getItemPositionByActivityId(
                localityList.activity_id_list[0]), CommonUtil.dip2px(this, 32));
        updateMarkerStyle(marker, localityList);
        mMap.animateCamera(CameraUpdateFactory
                .newCameraPosition(new CameraPosition.Builder().target(
                        new LatLng(marker.getPosition().latitude - getLatitudeAdjustValue(),
                                marker.getPosition().longitude))
                        .zoom(mMap.getCameraPosition().zoom)
                        .build()));
        // 消耗事件后，不移到中心
        return true;
    }

    /**
     * 更新marker样式
     */
    private void updateMarkerStyle(Marker currentMarker, FnbMapBean.LocalityList localityList) {
        // Compares with the previous selection so an unchanged pin is not redrawn.
        if (currentMarker.equals(mPreClickedMarker)) {
            // 样式没有变化
            return;
        }
        // 恢复原来样式
        if (mPreClickedMarker != null) {
            // The previous pin gets its unselected icon back: numbered style 0 when it held more
            // than one activity, the plain pin otherwise.
            if (mPreMarkerActivityNum > 1) {
                mPreClickedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(mMapMarkerHelper.getNumberBitmap(mPreMarkerActivityNum, 0)));
            } else {
                mPreClickedMarker.setIcon(mIcNor);
            }
        }
        // 选中后marker样式
        if (localityList.activity_id_list.length > 1) {
            currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(mMapMarkerHelper.getNumberBitmap(localityList.activity_id_list.length, 1)));
        } else {
            currentMarker.setIcon(mIcNorSelected);
        }
        // Remembers the pin and its activity count so the next selection can restore this icon.
        mPreClickedMarker = currentMarker;
        mPreMarkerActivityNum = localityList.activity_id_list.length;
    }

    private void showAlertPrompt(String text) {
        // The snackbar is anchored on the refresh card's view hierarchy.
        Snackbar.make(mRefreshRestaurantCardView, text, Snackbar.LENGTH_SHORT).show();
    }

    private void dismissBottomActivities() {
        // Only hides a strip that is showing and not moving; the showing flag flips in
        // onAnimationEnd, so a cancelled animation can leave the flags unchanged.
        if (mIsBottomActivitiesShowing && !mIsBottomAnimRunning) {
            mDismissAnimSet = new AnimatorSet();
            // Slides from 0 down by the measured distance over 600 ms.
            ObjectAnimator hideAnim = ObjectAnimator.ofFloat(mBottomRl, "translationY", 0, mBottomRlTranslateDistance);
            mDismissAnimSet.setDuration(600).play(hideAnim);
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
            mDismissAnimSet.start();
        }
    }

    private void showBottomActivities() {
        if (!mIsBottomActivitiesShowing && !mIsBottomAnimRunning) {
            mShowingWithoutViewDetailsAnimSet = new AnimatorSet();
            // Starts from the current translation, so it works both from the initial hidden offset
            // and after a dismiss.
            ObjectAnimator hideAnim = ObjectAnimator.ofFloat(mBottomRl, "translationY", mBottomRl.getTranslationY(), 0);
            mShowingWithoutViewDetailsAnimSet.setDuration(600).play(hideAnim);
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

    private Runnable mInitialViewStateRunnable = new Runnable() {
        @Override
        public void run() {
            int dividerHeight = CommonUtil.dip2px(FnbMapGoogleActivity.this, 16);
            // Hides the recycler height plus 16 dp. For example, a 300 px list and a 16 dp gap of
            // 48 px move the panel down 348 px.
            mBottomRlTranslateDistance = mActivityRecycleView.getMeasuredHeight() + dividerHeight;
            // 底部view向下滑动隐藏其他view
            ViewHelper.setTranslationY(mBottomRl, mBottomRlTranslateDistance);
            mIsBottomActivitiesShowing = false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes any pending reload so it cannot run after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        mMapMarkerHelper.release();
        if (mDismissAnimSet != null) {
            mDismissAnimSet.cancel();
        }
        if (mShowingWithoutViewDetailsAnimSet != null) {
            mShowingWithoutViewDetailsAnimSet.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates resume only while permission is held; onPause stops them, so they run only while
        // the screen is in front.
        if (PermissionBiz.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            resumeToGetLocation();
        }
    }

    /**
     * 恢复获得的定位
     */
    @SuppressLint("MissingPermission")
    private void resumeToGetLocation() {
        try {
            // Prefers the network provider over GPS; with neither enabled no updates are
            // requested. Minimum time and distance of 0 deliver every fix.
            boolean gpsProvider = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkProvider = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (networkProvider) {
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mLocationListener);
            } else if (gpsProvider) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects context to be an Activity, because the confirm button casts it to start the settings
     * screen for a result.
     */
    public static void showNoLocationDialog(final Context context) {
        final MaterialDialog noLocationDialog = new DravoroMaterialDialog.Builder(context)
                .customView(R.layout.dialog_fnb_map_location_service_closed, false).build();

        DialogCustomViewExtKt.getCustomView(noLocationDialog).findViewById(R.id.confirmTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the system location source settings screen, then closes the dialog.
                final Intent locationIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                ((Activity) context).startActivityForResult(locationIntent, 0);
                noLocationDialog.dismiss();
                GTMUtils.pushEvent(ScreenConstant.F_N_B_MAP_SCREEN, "Map Location Unavailable Settings Clicked");
            }
        });

        DialogCustomViewExtKt.getCustomView(noLocationDialog).findViewById(R.id.cancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noLocationDialog.dismiss();
                GTMUtils.pushEvent(ScreenConstant.F_N_B_MAP_SCREEN, "Map Location Unavalable Cancel Clicked");

            }
        });

        noLocationDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //注销位置监听
        if (mLocationManager != null && mLocationListener != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    /**
     * Bridges platform location callbacks to the app's LocationListener base class, then keeps the
     * position pin and the stored position in sync.
     */
    private class InnerLocationListener extends LocationListener implements android.location.LocationListener {

        InnerLocationListener(Context appContext) {
            super(appContext);
        }

        @Override
        public void onLocationChanged(Location location) {
            // Passes each fix to the base class as a WGS84 reading stamped with the current time,
            // before the screen's own handling.
            super.onLocationChanged(new LocationResultInfo(LocationType.TYPE_WGS84, location.getLatitude(), location.getLongitude(), location.getAltitude(), System.currentTimeMillis(), location.getAccuracy()));
            // The marker moves only when the coordinates change. After a permission grant in this
            // screen, the next update recentres the camera on the user once.
            if (location.getLatitude() != mUserPositionLatitude || location.getLongitude() != mUserPositionLongitude) {
                mUserPositionLatitude = location.getLatitude();
                mUserPositionLongitude = location.getLongitude();
                // 刷新实时定位
                if (mLocationMarker == null && mMap != null) {
                    mLocationMarker = mMap.addMarker(new MarkerOptions().position(adjustLatLngInChina(mUserPositionLatitude, mUserPositionLongitude)).icon(mIcMapLocation));
                } else if (mLocationMarker != null) {
                    mLocationMarker.setPosition(adjustLatLngInChina(mUserPositionLatitude, mUserPositionLongitude));
                }
            }
            if (isRequestPermissionSuccessful) {
                isRequestPermissionSuccessful = false;
                locateSelf();
            }
        }
    }

    /**
     * Maps a card position to its activity, then to its pin and locality, and selects and centres
     * that pin with the same southward shift as a tap.
     */
    @Override
    public void onPageChange(int previousPos, int currentPos) {
        if (mMap == null) {
            return;
        }
        // The lookup assumes the card order matches result.activities. Any exception, such as a
        // missing bean or an index out of range, is printed and the selection stays unchanged.
        try {
            GroupItem activityGroupItem = mFnbMapBean.result.activities.get(currentPos);
            Marker marker = mActivityIdToMarkerArray.get(activityGroupItem.id);
            FnbMapBean.LocalityList localityList = mMarkerToLocalityListMap.get(marker);
            // An activity without a pin, or a pin without a locality, leaves the map as it is.
            if (marker != null && localityList != null) {
                updateMarkerStyle(marker, localityList);
                mMap.animateCamera(CameraUpdateFactory
                        .newCameraPosition(new CameraPosition.Builder().target(
                                new LatLng(marker.getPosition().latitude - getLatitudeAdjustValue(),
                                        marker.getPosition().longitude))
                                .zoom(mMap.getCameraPosition().zoom)
                                .build()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
