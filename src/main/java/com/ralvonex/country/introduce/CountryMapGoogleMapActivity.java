/*
 * Shows a list of hot cities on a Google map, with one pin per city, a horizontally snapping card
 * list along the bottom, and an optional marker for the user's own position. The city list arrives
 * through the launching Intent and is parsed in initView, but pins are placed only after
 * onMapReady runs setupMap and then updateMapContent. Tapping a pin scrolls the card list to that
 * city, and snapping to a card highlights its pin, with both paths going through selectMarker and
 * centering the camera slightly south of the pin. Location results from a once-only request update
 * the user's marker, and they recenter the map only after permission was granted on this screen.
 */
package com.ralvonex.country.introduce;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.GPSUtil;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.permisson.PermissionBiz;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.MapUtils;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.location.external.LocationRequestParams;
import com.dravoro.location.external.KLocationService;
import com.dravoro.location.external.bean.LocationResultInfo;
import com.ralvonex.R;
import com.ralvonex.country.index.bean.CountryBean;
import com.ralvonex.country.introduce.adpter.CountryHotCitiesAdapter;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.listener.LocationListener;
import com.ralvonex.activity.fnb_map.FnbMapGoogleActivity;
import com.ralvonex.utils.CustomPagerSnapHelper;
import com.ralvonex.utils.DeviceUtil;
import com.ralvonex.utils.MapMarkerHelper;
import com.ralvonex.view.dialog.DialogManager;
import com.ralvonex.view.recycler_divider.IgnoreFirstDividerItemDecoration;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryMapGoogleMapActivity extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnCameraMoveStartedListener, View.OnClickListener, CustomPagerSnapHelper.PagerChangeCallBack {

    /**
     * Read from the Intent extra in initView. The adapter is bound to this same list, so a card
     * position from onPageChange is used directly as an index here.
     */
    private ArrayList<CountryBean.ResultBean.HotCitiesBean> hotCities;
    /**
     * Reused output buffer for StringUtils.getLatLngFromFixedFormatString; it holds latitude at
     * index 0 and longitude at index 1.
     */
    private double[] cityLatLng = new double[2];
    private double cityLatitude;
    private double cityLongitude;
    /**
     * -1 in both coordinates means no known user position; setupMap and the locate button check
     * for that value.
     */
    private double userLatitude = -1;
    private double userLongitude = -1;
    private ImageView backImage;
    private RelativeLayout bottomLayout;
    private RecyclerView recyclerView;
    private CountryHotCitiesAdapter cityAdapter;
    private TextView detailsTextView;
    private ImageView locateImage;
    private LocationListener locationListener;
    private Marker selfMarker;
    private Marker selectedMarker;
    private GoogleMap googleMap;
    private BitmapDescriptor locationIcon;
    private BitmapDescriptor markerIconNormal;
    private BitmapDescriptor markerIconSelected;
    /**
     * Reverse lookup from a tapped pin to its city, filled in addCityMarkers.
     */
    private Map<Marker, CountryBean.ResultBean.HotCitiesBean> markerCityMap = new HashMap<>();
    /**
     * Lookup from city id to pin, used when the card list snaps. A duplicate id keeps only the
     * last pin put.
     */
    private SparseArray<Marker> markerByCityId = new SparseArray<>();
    /**
     * Converted positions of every city pin, used for the camera bounds in fitCameraToMarkers.
     */
    private List<LatLng> latLngList = new ArrayList<>();
    private List<PointF> chinaPolygon;
    private MapMarkerHelper mapMarkerHelper;
    private LinearLayoutManager layoutManager;
    private boolean panelReady = true;
    private boolean panelAnimating = false;
    /**
     * Measured height of the details text, captured by hideDetailsRunnable and used as the slide
     * distance in togglePanel.
     */
    private int bottomPanelHeight;
    private boolean locationPending = false;
    private boolean locationGranted;
    private AnimatorSet panelShowAnimator;
    private AnimatorSet panelHideAnimator;
    /**
     * Scratch buffer reused for each city while addCityMarkers parses locations.
     */
    private double[] markerLatLng = new double[2];
    /**
     * Posted from initView so the height is read after the text has been measured; reading it at
     * creation time would give 0.
     */
    private Runnable hideDetailsRunnable = new Runnable() {
        @Override
        public void run() {
            bottomPanelHeight = detailsTextView.getMeasuredHeight();
            detailsTextView.setVisibility(View.GONE);
        }
    };

    /**
     * Takes the first city's location as the fallback camera target. An empty or null list gives
     * coordinates 0,0 and returns the current buffer unchanged.
     */
    private double[] parseCityLatLng(ArrayList<CountryBean.ResultBean.HotCitiesBean> data) {
        if (CommonUtil.checkListEmpty(data)) {
            cityLatitude = 0;
            cityLongitude = 0;
            return cityLatLng;
        }

        cityLatLng = StringUtils.getLatLngFromFixedFormatString(data.get(0).getLocation(), cityLatLng);
        cityLatitude = cityLatLng[0];
        cityLongitude = cityLatLng[1];
        return cityLatLng;
    }

    /**
     * With cities, binds the cards, places the pins and toggles the panel. Without cities, it
     * centers on the parsed city point at zoom 15. Subtracting 0.0025 from the latitude puts the
     * camera center south of the point, so the point sits above the bottom panel; for example,
     * latitude 35.0 becomes a target of 34.9975.
     */
    private void updateMapContent() {
        if (!CommonUtil.checkListEmpty(hotCities)) {
            cityAdapter.bindDataOnView(hotCities);
            addCityMarkers(hotCities);
            togglePanel();
        } else {
            LatLng latLng = toMapLatLng(cityLatitude, cityLongitude);
            googleMap.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                            new CameraPosition.Builder()
                                    .target(new LatLng(latLng.latitude - 0.0025, latLng.longitude)).zoom(15).build()));
        }
    }

    /**
     * Runs only when panelReady is true and no animation is running; both animation end
     * listeners set panelReady back to true.
     */
    private void togglePanel() {
        if (!panelReady || panelAnimating)
            return;

        // A details text that has not been moved picks the first branch. That branch slides the
        // bottom layout to 0 and moves the text down by bottomPanelHeight, while the other branch
        // only slides the bottom layout to 0.
        if (detailsTextView.getTranslationY() == 0) {
            panelShowAnimator = new AnimatorSet();
            ObjectAnimator rlAnim = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), 0);
            ObjectAnimator retvAnim = ObjectAnimator.ofFloat(detailsTextView, "translationY", 0, bottomPanelHeight);
            panelShowAnimator.play(rlAnim).with(retvAnim);
            panelShowAnimator.setDuration(600);
            panelShowAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    panelAnimating = false;
                    panelReady = true;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);

                    panelAnimating = true;
                }
            });
            panelShowAnimator.start();
        } else {
            panelHideAnimator = new AnimatorSet();
            ObjectAnimator rlAnim = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), 0);
            panelHideAnimator.setDuration(600).play(rlAnim);
            panelHideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    panelAnimating = false;
                    panelReady = true;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);

                    panelAnimating = true;
                }
            });
            panelHideAnimator.start();
        }
    }

    /**
     * Swaps the highlighted pin icon, so at most one city pin shows the selected icon. Reselecting
     * the current pin does nothing.
     */
    private void selectMarker(Marker marker) {
        if (selectedMarker == marker) {
            return;
        }

        if (selectedMarker != null) {
            selectedMarker.setIcon(markerIconNormal);
        }

        marker.setIcon(markerIconSelected);
        selectedMarker = marker;
    }

    /**
     * True only for city pins other than the highlighted one. Taps on the user's own marker and on
     * the current pin are therefore ignored.
     */
    private boolean isUnselectedMarker(Marker marker) {
        return marker != selectedMarker && marker != selfMarker;
    }

    /**
     * Needs the user's marker to exist; it keeps the current zoom and shifts the target south by
     * getLatitudeOffset so the marker sits above the bottom cards.
     */
    private void locateSelf() {
        if (locationPending || selfMarker == null) {
            return;
        }

        LatLng latLng = selfMarker.getPosition();
        googleMap.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                        new CameraPosition.Builder()
                                .target(new LatLng(latLng.latitude - getLatitudeOffset(), latLng.longitude))
                                .zoom(googleMap.getCameraPosition().zoom)
                                .build()));
        GaEventTracker.pushEvent(ScreenConstant.F_N_B_MAP_SCREEN, "Map Show My Position Clicked");
    }

    /**
     * Launch helper; the list travels under KEY_HOT_CITIES, the same key initView reads.
     */
    public static void start(Context context, ArrayList<CountryBean.ResultBean.HotCitiesBean> data) {
        Intent intent = new Intent(context, CountryMapGoogleMapActivity.class);
        intent.putParcelableArrayListExtra("KEY_HOT_CITIES", data);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        LogUtil.d("CountryMapGoogleMapActivity","CountryMapGoogleMapActivity");
        // The layout must be set before the map fragment can be found. onMapReady later uses
        // hotCities, cityAdapter, layoutManager and chinaPolygon, which are all assigned further
        // down in this method.
        setContentView(R.layout.activity_country_hoticities_map_google);
        //获取MapFragment
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map);
        //调用getMapAsync()自动创建并加载一个GoogleMap实例
        mapFragment.getMapAsync(this);

        hotCities = getIntent().getParcelableArrayListExtra("KEY_HOT_CITIES");
        parseCityLatLng(hotCities);
        mapMarkerHelper = new MapMarkerHelper(this);

        // The cached position is parsed with -1 as the fallback value passed in, matching the
        // "unknown" sentinel used elsewhere.
        userLatitude = StringUtils.convertToDouble(DataCacheCenter.getInstance().mLatitude, -1);
        userLongitude = StringUtils.convertToDouble(DataCacheCenter.getInstance().mLongitude, -1);

        locationListener = new LocationUpdateListener(this);

        backImage = (ImageView) findViewById(R.id.backIv);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomRl);
        recyclerView = (RecyclerView) findViewById(R.id.activityViewPager);
        detailsTextView = (TextView) findViewById(R.id.viewRestaurantsDetailsTv);
        locateImage = (ImageView) findViewById(R.id.locateIv);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        cityAdapter = new CountryHotCitiesAdapter(this);
        recyclerView.setAdapter(cityAdapter);

        // The snap helper reports page changes through onPageChange, which keeps the highlighted
        // pin in step with the visible card.
        CustomPagerSnapHelper pagerSnapHelper = new CustomPagerSnapHelper();
        pagerSnapHelper.setPagerChangeCallback(this);
        pagerSnapHelper.attachToRecyclerView(recyclerView);

        IgnoreFirstDividerItemDecoration itemDecoration = new IgnoreFirstDividerItemDecoration(this, LinearLayoutManager.HORIZONTAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.fnb_map_activity_item_divider));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setHasFixedSize(true);

        detailsTextView.post(hideDetailsRunnable);
        // Polygon consulted by toMapLatLng to decide whether a point needs coordinate conversion.
        chinaPolygon = MapUtils.getChinaAreaPolygon();
    }

    @Override
    protected void bindEvent() {
        backImage.setOnClickListener(this);
        detailsTextView.setOnClickListener(this);
        locateImage.setOnClickListener(this);
        // Starts false, so location updates recenter the map only after onGranted on this screen
        // sets it to true.
        locationGranted = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When permission is already held, each resume asks for one fresh position.
        // locationGranted is not changed, so the result moves the marker without recentering the
        // camera.
        if (PermissionBiz.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requestUserLocation();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.locateIv) {
            PermissionBiz.Builder permissionRequest = new PermissionBiz.Builder(this);
            permissionRequest
                .requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .setRequestListener(new PermissionBiz.RequestListener() {
                    @Override
                    public void onAlreadyGranted() {
                        //如果当前用户的经纬度一直都是初始值，则在点击后提示获取不到位置时不自动定位至当前位置。
                        if (userLongitude == -1 && userLatitude == -1) {
                            if(DeviceUtil.isVivoDevice()){
                                FnbMapGoogleActivity.showNoLocationDialog(CountryMapGoogleMapActivity.this);
                            }else{
                                FnbMapGoogleActivity.showNoLonLatToast(CountryMapGoogleMapActivity.this);
                            }
                        } else {
                            locateSelf();
                        }
                    }

                    @Override
                    public void onAlwaysDenied() {
                        locationGranted = false;
                        DialogManager.showLocationPermissionDialog(CountryMapGoogleMapActivity.this, 100, null);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        locationGranted = false;
                        GaEventTracker.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST,"User Permission Requested In Destination Screen Map");
                    }

                    @Override
                    public void onGranted(List<String> permissions) {
                        // Set before the request so the resulting onLocationChanged also centers
                        // the map on the user.
                        locationGranted = true;
                        requestUserLocation();
                        GaEventTracker.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST,"User Permission Requested In Destination Screen Map");
                    }
                })
                .build();
        } else if (v.getId() == R.id.viewRestaurantsDetailsTv) {
            togglePanel();
        } else if (v.getId() == R.id.backIv) {
            finish();
        }
    }

    @SuppressLint("MissingPermission")
    private void requestUserLocation() {
        // A single location request whose result is delivered to
        // LocationUpdateListener.onLocationChanged.
        KRouter.get().getService(KLocationService.class, "KLocationService")
                .requestLocation(
                        new LocationRequestParams.Builder(getApplication()).isOnceOnly(true).build(),
                        locationListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the pending height capture in case the activity is destroyed before it runs.
        detailsTextView.removeCallbacks(hideDetailsRunnable);
        mapMarkerHelper.release();

        if (panelShowAnimator != null) {
            panelShowAnimator.cancel();
        }
    }

    /**
     * Does nothing until the map exists. Each city's location string is parsed into the shared
     * buffer, converted and pinned; the first pin added is highlighted, and the camera is then
     * fitted to all collected positions.
     */
    private void addCityMarkers(List<CountryBean.ResultBean.HotCitiesBean> cities) {
        if (googleMap == null)
            return;

        boolean isFirst = true;

        for (CountryBean.ResultBean.HotCitiesBean city : cities) {
            markerLatLng = StringUtils.getLatLngFromFixedFormatString(city.getLocation(), markerLatLng);
            LatLng pos = toMapLatLng(markerLatLng[0], markerLatLng[1]);

            Marker marker = googleMap.addMarker(new MarkerOptions().position(pos).icon(markerIconNormal));

            if (isFirst) {
                isFirst = false;

                if (marker != null) {
                    selectMarker(marker);
                }
            }

            // The pin is stored in both lookups so that taps (pin to city) and page snaps (city id
            // to pin) can each find the other side.
            markerByCityId.put(city.getId(), marker);
            markerCityMap.put(marker, city);

            latLngList.add(pos);
        }
        fitCameraToMarkers();
    }

    /**
     * The test passes latitude as x and longitude as y to the polygon check. Points inside are
     * converted by GPSUtil.gps84_To_Gcj02 and points outside are returned unchanged; the float
     * cast affects only the test, not the returned value.
     */
    private LatLng toMapLatLng(double lat, double lng) {
        if (MapUtils.pointInPolygon(new PointF((float) lat, (float) lng), chinaPolygon)) {
            double[] latlng84 = GPSUtil.gps84_To_Gcj02(lat, lng);
            return new LatLng(latlng84[0], latlng84[1]);
        }else{
            return new LatLng(lat, lng);
        }
    }

    /**
     * Returns null when the map is missing or fewer than two positions exist; fitCameraToMarkers
     * then falls back to a fixed zoom instead of bounds.
     */
    private LatLngBounds buildLatLngBounds(){
        if (googleMap == null)
            return null;

        if (latLngList.size() >= 2) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();//包含所有marker的矩形
            for (LatLng latLng: latLngList
                    ) {
                builder.include(latLng);//存储所有Marker,LatLngBounds就会自动算出最佳范围
            }
            LatLngBounds latLngBounds = builder.build();
            return latLngBounds;
        }else{
            return null;
        }
    }

    /**
     * Returns one seventh of the latitude span between the top and bottom screen edges. For
     * example, a view spanning latitudes 31.0 to 30.3 gives 0.7 / 7 = 0.1, so subtracting it puts
     * the target about a seventh of the screen below the pin. The result is 0 before the map is
     * ready.
     */
    private double getLatitudeOffset() {
        if (googleMap == null) {
            return 0;
        }

        android.graphics.Point screenLeftTop = new android.graphics.Point(0, 0);
        android.graphics.Point screenRightBottom = new android.graphics.Point(0, getResources().getDisplayMetrics().heightPixels);
        LatLng latLngLeftTop = googleMap.getProjection().fromScreenLocation(screenLeftTop);
        LatLng latLngRightBottom = googleMap.getProjection().fromScreenLocation(screenRightBottom);
        return (latLngLeftTop.latitude - latLngRightBottom.latitude) / 7;
    }

    /**
     * Must run before updateMapContent, because addCityMarkers uses the icons created here. The
     * user's marker is added only when a cached position is known.
     */
    private void setupMap() {
        markerIconNormal = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_nor);
        markerIconSelected = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_nor_selected);
        locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_location);

        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.setOnCameraMoveStartedListener(this);

        UiSettings settings = googleMap.getUiSettings();
        settings.setCompassEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setTiltGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);
        googleMap.setOnMarkerClickListener(this);
        if(userLatitude!=-1 && userLongitude!=-1) {
            selfMarker = googleMap.addMarker(new MarkerOptions().position(toMapLatLng(userLatitude, userLongitude)).icon(locationIcon));
        }
    }

    private void fitCameraToMarkers(){
        LatLngBounds latLngBounds = buildLatLngBounds();
        if (latLngBounds == null) {
            // No positions means no cities, so the parsed city point is used; a single position is
            // centered directly, both at zoom 15 with the same southward shift.
            if (latLngList.size() == 0) {
                LatLng latLng = toMapLatLng(cityLatitude, cityLongitude);
                googleMap.animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                                new CameraPosition.Builder()
                                        .target(new LatLng(latLng.latitude - 0.0025, latLng.longitude)).zoom(15).build()));
            } else {
                LatLng latLng = latLngList.get(0);
                googleMap.animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                                new CameraPosition.Builder()
                                        .target(new LatLng(latLng.latitude - 0.0025, latLng.longitude)).zoom(15).build()));
            }
        } else {
            // The bounds are fitted into the full width and the screen height minus 120dp, with
            // 200px padding. On a 1080x2340 screen at density 3, the height passed is 2340 - 360 =
            // 1980.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(latLngBounds, ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this) - CommonUtil.dip2px(this, 120), 200);
            googleMap.animateCamera(cu);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The map is stored first because setupMap and every later map call read this field.
        googleMap = map;
        setupMap();
        updateMapContent();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A city pin missing from markerCityMap would fail at city.getId(); any exception is
        // printed and the tap is still consumed.
        try {
            if (googleMap == null)
                return true;

            if (isUnselectedMarker(marker)) {
                CountryBean.ResultBean.HotCitiesBean city = markerCityMap.get(marker);
                togglePanel();
                // Scrolls the cards to the tapped city with a 32dp left offset, so the list
                // matches the pin before it is highlighted.
                layoutManager.scrollToPositionWithOffset(cityAdapter.getItemPositionByCityId(city.getId()), CommonUtil.dip2px(this, 32));
                selectMarker(marker);
                googleMap.animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                                new CameraPosition.Builder()
                                        .target(new LatLng(marker.getPosition().latitude - getLatitudeOffset(), marker.getPosition().longitude))
                                        .zoom(googleMap.getCameraPosition().zoom)
                                        .build()));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // Returning true consumes the tap, so the map's default marker behaviour of showing an
        // info window and moving the camera does not run.
        return true;
    }

    /**
     * Registered in setupMap, but camera moves trigger no action.
     */
    @Override
    public void onCameraMoveStarted(int i) {

    }

    @Override
    public void onPageChange(int pre, int current) {

        // Page changes before the map is ready are ignored, so the highlight reflects the first
        // pin until a later snap.
        if (googleMap == null)
            return;

        try {
            CountryBean.ResultBean.HotCitiesBean city = hotCities.get(current);
            // A city with no pin yields null here; the exception that follows is caught below, and
            // the camera stays where it was.
            Marker marker = markerByCityId.get(city.getId());
            selectMarker(marker);

            googleMap.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                            new CameraPosition.Builder()
                                    .target(new LatLng(marker.getPosition().latitude - getLatitudeOffset(), marker.getPosition().longitude))
                                    .zoom(googleMap.getCameraPosition().zoom)
                                    .build()));
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Inner class, so it writes the activity's user coordinates and marker directly.
     */
    private class LocationUpdateListener extends LocationListener {

        public LocationUpdateListener(Context context) {
            super(context);
        }

        @Override
        public void onLocationChanged(@NonNull LocationResultInfo location) {
            super.onLocationChanged(location);

            // Only a changed position updates state. Before the map is ready, only the coordinates
            // are stored, and setupMap later builds the marker from them.
            if (location.getLatitude() != userLatitude || location.getLongitude() !=  userLongitude) {
                userLatitude = location.getLatitude();
                userLongitude = location.getLongitude();
                if (selfMarker == null && googleMap != null) {
                    selfMarker = googleMap.addMarker(new MarkerOptions().position(toMapLatLng(userLatitude, userLongitude)).icon(locationIcon));
                } else if (selfMarker != null) {
                    selfMarker.setPosition(toMapLatLng(userLatitude, userLongitude));
                }
            }

            // Recenters only after a grant on this screen; locateSelf also needs the user's marker
            // to exist.
            if (locationGranted) {
                locateSelf();
            }
        }
    }
}
