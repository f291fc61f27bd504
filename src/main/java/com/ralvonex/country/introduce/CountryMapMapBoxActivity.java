/*
 * Shows a country's hot cities as pins on a Mapbox map, paired with a horizontal, page-snapping
 * card list. The city list arrives through the launching Intent and is read in initView, which
 * also sets up the views and then waits for the map asynchronously. Once the map is ready,
 * setupMap must run before bindHotCities, because the pin icons it creates are used when the
 * markers are added. Marker taps and card page changes both go through selectMarker and then move
 * the camera, so the highlighted pin and the visible card stay in step. Location updates move a
 * separate self marker, and the locate button can centre the camera on it.
 */
package com.ralvonex.country.introduce;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.GPSUtil;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.KeyUtils;
import com.dravoro.base_library.utils.MapUtils;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.permisson.PermissionBiz;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.location.external.LocationRequestParams;
import com.dravoro.location.external.KLocationService;
import com.dravoro.location.external.bean.LocationResultInfo;
import com.ralvonex.R;
import com.ralvonex.activity.navigation.MapHelper;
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
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the map's camera and marker-click listener, as the click handler for three
 * views and as the page-change callback of the snap helper.
 */
public class CountryMapMapBoxActivity extends BaseActivity
        implements MapboxMap.OnCameraMoveStartedListener, View.OnClickListener, MapboxMap.OnMarkerClickListener, CustomPagerSnapHelper.PagerChangeCallBack {
    private static final String TAG = CountryMapMapBoxActivity.class.getSimpleName();
    private ImageView backButton;
    private MapView mapView;
    private RelativeLayout bottomLayout;
    private RecyclerView recyclerView;
    private ImageView locateButton;
    private TextView detailsTextView;

    private LinearLayoutManager layoutManager;
    private CountryHotCitiesAdapter hotCitiesAdapter;
    private Marker selectedMarker;
    /**
     * Measured height of the details label, captured by hideDetailsRunnable after layout;
     * toggleDetails uses it as the label's slide-out distance.
     */
    private int detailsHeight;
    private AnimatorSet bottomAnimator;
    private AnimatorSet translateAnimator;

    private double centerLatitude;
    private double centerLongitude;
    /**
     * Previous parse result, passed back into the next location parse in updateCenter and returned
     * unchanged when the list is empty (initially {0, 0}).
     */
    private double[] lastCenter = new double[2];
    private LocationListener locationListener;

    private ArrayList<CountryBean.ResultBean.HotCitiesBean> hotCities;
    private Icon selectedPinIcon;
    private Icon normalPinIcon;
    /**
     * Set true only after a fresh grant in onClick, and reset to false on any denial; while it is
     * true, every location update recentres the camera on the user.
     */
    private boolean locationPermissionGranted;
    private Icon locationIcon;
    private Marker selfMarker;
    /**
     * A value of -1 marks an unknown position; both coordinates start at -1 and are overwritten
     * from the cache and from location updates.
     */
    private double selfLatitude = -1;
    private double selfLongitude = -1;
    private MapMarkerHelper markerHelper;
    /**
     * Resolves a tapped marker back to its city; markersById does the reverse lookup by city id
     * for page changes. If two cities share an id, markersById keeps only the later marker, while
     * this map keeps both.
     */
    private Map<Marker, CountryBean.ResultBean.HotCitiesBean> markerCityMap = new HashMap<>();
    private SparseArray<Marker> markersById = new SparseArray<>();
    /**
     * Converted positions of every added city, in list order; buildBounds and fitCamera read it to
     * frame the camera.
     */
    private List<LatLng> hotCityLatLngs = new ArrayList<>();
    private List<PointF> chinaPolygon;

    private MapboxMap mapboxMap;
    /**
     * Both flags gate toggleDetails; animating turns true when an animation starts and false when
     * it ends.
     */
    private boolean animationIdle = true;
    private boolean animating = false;
    /**
     * Reused buffer for parsing: each city's parse receives the previous city's result as its
     * second argument.
     */
    private double[] hotCityCoords = new double[2];

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Mapbox must be initialised with an access token before the layout inflates the MapView;
        // a failure is only logged, and the setup continues.
        try {
            Mapbox.getInstance(this.getApplicationContext(), KeyUtils.generateKey("2MK1WT4lTbZZDZuRmM3JTWp9maJhmSDxUazJjY2hnMhl2bqlUMKlXZusGc", "=cGdJdHNVhDTEFWeUtEaTNULGB1a" +
                    "JZmL5oUaZVnUU1kaGRUTs5kbitmTUV"));
        } catch (Exception ex) {
            LogUtil.e(TAG, ex.toString());
        }

        setContentView(R.layout.activity_country_hotcities_map_mapbox);

        markerHelper = new MapMarkerHelper(this);
        // Filled by start() under the same key; it may be null or empty, and checkListEmpty guards
        // those cases later.
        hotCities = getIntent().getParcelableArrayListExtra("KEY_HOT_CITIES");

        updateCenter(hotCities);
        markerHelper.release();
        markerHelper = new MapMarkerHelper(this);

        // Falls back to -1 when the cached coordinates cannot be converted, which leaves the self
        // position marked as unknown.
        selfLatitude = StringUtils.convertToDouble(DataCacheCenter.getInstance().mLatitude,  -1.0D);
        selfLongitude = StringUtils.convertToDouble(DataCacheCenter.getInstance().mLongitude,  -1.0D);

        locationListener = new MapLocationListener(this);

        mapView = findViewById(R.id.mapView);
        // MapView needs every lifecycle call forwarded to it, starting here with onCreate and the
        // saved state; the overrides below forward the rest.
        mapView.onCreate(savedInstanceState);

        backButton = findViewById(R.id.backIv);
        bottomLayout = findViewById(R.id.bottomRl);
        recyclerView = findViewById(R.id.activityViewPager);
        locateButton = findViewById(R.id.locateIv);
        detailsTextView = findViewById(R.id.viewRestaurantsDetailsTv);

        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);

        hotCitiesAdapter = new CountryHotCitiesAdapter(this);

        recyclerView.setAdapter(hotCitiesAdapter);

        // The snap helper reports which card page has settled through onPageChange, which drives
        // the pin selection.
        CustomPagerSnapHelper pageSnapHelper = new CustomPagerSnapHelper();
        pageSnapHelper.setPagerChangeCallback(this);
        pageSnapHelper.attachToRecyclerView(recyclerView);

        IgnoreFirstDividerItemDecoration recyclerDividerDecoration = new IgnoreFirstDividerItemDecoration(this,
                LinearLayoutManager.HORIZONTAL);

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fnb_map_activity_item_divider);

        if (null != drawable) {
            recyclerDividerDecoration.setDrawable(drawable);
        }

        recyclerView.addItemDecoration(recyclerDividerDecoration);

        // Posted rather than run directly so that the label has been measured before its height is
        // stored and it is hidden.
        detailsTextView.post(hideDetailsRunnable);

        // Polygon used by toMapLatLng to decide which coordinates need datum conversion.
        chinaPolygon = MapUtils.getChinaAreaPolygon();

        initMapAsync();
    }

    /**
     * Creates the three pin icons, disables the compass, logo, attribution, tilt and rotate
     * controls, and sets the zoom to 15 without a target. It then loads the streets style, adding
     * the boundary source and layer only when MapHelper enables them; an error while adding them
     * is logged and the style still loads. The self marker is added only when at least one
     * coordinate differs from -1.
     */
    private void setupMap() {
        normalPinIcon = IconFactory.getInstance(this).fromResource(R.drawable.ic_map_pin_nor);
        selectedPinIcon = IconFactory.getInstance(this).fromResource(R.drawable.ic_map_pin_nor_selected);
        locationIcon = IconFactory.getInstance(this).fromResource(R.drawable.ic_map_location);

        UiSettings uiSettings = mapboxMap.getUiSettings();

        uiSettings.setCompassEnabled(false);
        uiSettings.setLogoEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setAttributionEnabled(false);

        CameraPosition position = new CameraPosition.Builder()
                .zoom(15)
                .build();

        mapboxMap.setCameraPosition(position);

        Style.Builder styleBuilder = new Style.Builder()
                .fromUrl("mapbox://styles/mapbox/streets-v11");

        if(MapHelper.INSTANCE.showChinaBoundaryLine()) {
            try {
                styleBuilder.withSource(MapHelper.INSTANCE.getChinaBoundaryLinerSource())
                        .withLayer(MapHelper.INSTANCE.getChinaBoundaryLineLayer());
            } catch (Exception ex) {
                LogUtil.e(TAG, ex.toString());
            }
        }

        mapboxMap.setStyle(styleBuilder);
        mapboxMap.addOnCameraMoveStartedListener(this);
        mapboxMap.setOnMarkerClickListener(this);

        if (selfLatitude != -1 || selfLongitude != -1)
            selfMarker = mapboxMap.addMarker(new MarkerOptions().position(new LatLng(selfLatitude, selfLongitude))
                    .icon(locationIcon));

    }

    /**
     * Frames the cities on the map. With two or more cities it fits their bounds, using 80dp
     * padding on the left, top and right and 120dp at the bottom to leave room for the card list.
     * With exactly one city it centres on that city at zoom 15, shifted 0.0025 degrees south so
     * the pin sits above the screen centre. With no cities it falls back to the stored centre
     * latitude and the self marker's longitude.
     */
    private void fitCamera() {
        LatLngBounds bounds = buildBounds();
        if (bounds == null) {
            if (this.hotCityLatLngs.size() == 0) {
                LatLng latLng = toMapLatLng(centerLatitude, centerLongitude);
                CameraPosition target = new CameraPosition.Builder()
                        .target(new LatLng(latLng.getLatitude() - 0.0025, selfMarker.getPosition().getLongitude()))
                        .zoom(15).build();
                mapboxMap.animateCamera(CameraUpdateFactory
                        .newCameraPosition(target));
            }
            else {
                LatLng latLng = hotCityLatLngs.get(0);
                CameraPosition target = new CameraPosition.Builder()
                        .target(new LatLng(latLng.getLatitude() - 0.0025, latLng.getLongitude()))
                        .zoom(15).build();
                mapboxMap.animateCamera(CameraUpdateFactory
                        .newCameraPosition(target));
            }
        }
        else {
            CameraUpdate cameraUpdate = CameraUpdateFactory
                    .newLatLngBounds(bounds, CommonUtil.dip2px(this, 80),
                            CommonUtil.dip2px(this, 80), CommonUtil.dip2px(this, 80),
                            CommonUtil.dip2px(this, 120));
            mapboxMap.animateCamera(cameraUpdate);
        }
    }
    @RequiresPermission(allOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    private void requestLocation3() {
        // Asks the routed location service for a single fix; the result arrives in
        // MapLocationListener.onLocationChanged.
        KRouter.get().getService(KLocationService.class, "KLocationService").requestLocation(new LocationRequestParams.Builder(getApplication()).isOnceOnly(true).build(),
                locationListener);
    }

    /**
     * Sets the centre fields from the first city's location string. Example: for an empty or null
     * list both fields become 0 and lastCenter is returned unchanged, so bindHotCities then
     * animates to latitude -0.0025, longitude 0.
     */
    private double[] updateCenter(ArrayList<CountryBean.ResultBean.HotCitiesBean> hotCities) {

        if (CommonUtil.checkListEmpty(hotCities)) {
            centerLatitude = 0;
            centerLongitude = 0;
            return lastCenter;
        }
        double[] latLng = StringUtils.getLatLngFromFixedFormatString(hotCities.get(0).getLocation(), lastCenter);
        lastCenter = latLng;
        centerLatitude = latLng[0];
        centerLongitude = latLng[1];
        return latLng;
    }

    @Override
    protected void initData() {
    }

    /**
     * Keeps the self marker in line with location fixes: it moves only when the latitude or
     * longitude actually changed, and it is created lazily once the map exists.
     */
    private class MapLocationListener extends LocationListener {
        public MapLocationListener(Context context) {
            super(context);
        }
        @Override
        public void onLocationChanged(@NonNull LocationResultInfo info) {
            super.onLocationChanged(info);
            if (info.getLatitude() != selfLatitude || info.getLongitude() != selfLongitude) {
                selfLatitude = info.getLatitude();
                selfLongitude = info.getLongitude();

                // Before the map is ready neither branch runs, so only the coordinates are stored;
                // setupMap later places the marker from them.
                if (selfMarker == null && null != mapboxMap)
                    selfMarker = mapboxMap.addMarker(new MarkerOptions().position(new LatLng(selfLatitude, selfLongitude))
                            .icon(locationIcon));
                else
                    if (null != selfMarker) {
                        selfMarker.setPosition(new LatLng(selfLatitude, selfLongitude));
                    }
            }
            if (locationPermissionGranted) {
                locateSelf();
            }
        }
    }

    /**
     * Runs once the map is ready. With cities it fills the cards, adds the pins and opens the
     * details panel; without cities it only moves the camera to the stored centre.
     */
    private void bindHotCities() {
        if (!CommonUtil.checkListEmpty(hotCities)) {
            hotCitiesAdapter.bindDataOnView(hotCities);
            addCityMarkers(hotCities);
            toggleDetails();
        } else {
            CameraPosition position = new CameraPosition.Builder()
                    .target(new LatLng(centerLatitude - 0.0025, centerLongitude))
                    .zoom(15).build();

            mapboxMap.animateCamera(CameraUpdateFactory
                    .newCameraPosition(position));
        }
    }

    @Override
    protected void bindEvent() {
        backButton.setOnClickListener(this);
        detailsTextView.setOnClickListener(this);
        locateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.locateIv) {
            if (null == this.mapboxMap)
                return;

            // The permission outcome decides the next step: if permission was already granted the
            // camera recentres at once when a position is known; a new grant starts a fresh
            // location request, and the listener recentres when the fix arrives.
            new PermissionBiz.Builder(this)
                    .requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .setRequestListener(new PermissionBiz.RequestListener() {
                        @Override
                        public void onAlreadyGranted() {
                            // Both coordinates still at -1 means no fix has been received, so a
                            // no-location notice is shown instead; which of the two notices
                            // appears depends on DeviceUtil.isVivoDevice().
                            if (selfLongitude == -1 && selfLatitude == -1) {
                                if (DeviceUtil.isVivoDevice()) {
                                    FnbMapGoogleActivity.showNoLocationDialog(CountryMapMapBoxActivity.this);
                                } else {
                                    FnbMapGoogleActivity.showNoLonLatToast(CountryMapMapBoxActivity.this);
                                }
                            } else {
                                locateSelf();
                            }
                        }

                        @Override
                        public void onAlwaysDenied() {
                            locationPermissionGranted = false;
                            DialogManager.showLocationPermissionDialog(CountryMapMapBoxActivity.this, 100, null);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            locationPermissionGranted = false;
                            GaEventTracker.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST, "User Permission Requested In Destination Screen Map");
                        }

                        @Override
                        public void onGranted(List<String> grantedPermission) {
                            locationPermissionGranted = true;
                            requestLocation3();
                            GaEventTracker.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST, "User Permission Requested In Destination Screen Map");
                        }
                    }).build();
        } else if (view.getId() == R.id.viewRestaurantsDetailsTv) {
            toggleDetails();
        } else if (view.getId() == R.id.backIv) {
            finish();
        }
    }

    /**
     * The method returns at once while animationIdle is false or animating is true. Both flags are updated
     * only by the animator listeners below.
     */
    private void toggleDetails() {
        if (!animationIdle ||animating)
            return;

        if (detailsTextView.getTranslationY() == 0) {
            bottomAnimator = new AnimatorSet();

            ObjectAnimator animator = ObjectAnimator.ofFloat(bottomLayout,
                    "translationY", bottomLayout.getTranslationY(), 0);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(detailsTextView,
                    "translationY", 0, detailsHeight);

            bottomAnimator.play(animator).with(animator2);
            bottomAnimator.setDuration(600);
            bottomAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                    animationIdle = true;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    animating = true;
                }
            });
            bottomAnimator.start();
        }
        else {
            translateAnimator = new AnimatorSet();
            ObjectAnimator animator = ObjectAnimator.ofFloat(bottomLayout,
                    "translationY", bottomLayout.getTranslationY(), 0);
            translateAnimator.setDuration(600).play(animator);
            translateAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                    animationIdle = true;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    animating = true;
                }
            });
            translateAnimator.start();
        }
    }


    /**
     * Swaps icons so that at most one city pin shows the selected icon; selecting the current
     * marker again does nothing.
     */
    private void selectMarker(Marker marker) {
        if (selectedMarker == marker)
            return;

        if (null != selectedMarker) {
            selectedMarker.setIcon(normalPinIcon);
        }
        marker.setIcon(selectedPinIcon);
        selectedMarker = marker;
    }

    /**
     * Used to ignore taps on the user's own marker and on the pin that is already selected.
     */
    private boolean isNormalMarker(Marker marker) {
        return marker != selectedMarker && marker != this.selfMarker;
    }

    /**
     * Keeps the current zoom and shifts the target south by getLatitudeOffset, so the user's
     * marker sits above centre, clear of the bottom card list. Nothing happens while the self
     * marker is missing.
     */
    private void locateSelf() {
        if (this.selfMarker != null) {
            LatLng latLng = selfMarker.getPosition();
            CameraPosition position = new CameraPosition.Builder()
                    .target(new LatLng(latLng.getLatitude() - getLatitudeOffset(), latLng.getLongitude()))
                    .zoom(mapboxMap.getCameraPosition().zoom)
                    .build();

            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
            GaEventTracker.pushEvent(ScreenConstant.F_N_B_MAP_SCREEN, "Map Show My Position Clicked");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the pending hide runnable so it cannot touch the view after destruction.
        detailsTextView.removeCallbacks(hideDetailsRunnable);

        markerHelper.release();

        if (null != mapboxMap) {
            mapboxMap.removeOnCameraMoveStartedListener(this);
        }

        if (null != bottomAnimator) {
            bottomAnimator.cancel();
        }
        // Forwarded last, after the listener and animator cleanup that still refer to the map.
        mapView.onDestroy();
    }

    @Override
    public void onCameraMoveStarted(int reason) {

    }

    /**
     * Entry point for callers: the list travels under "KEY_HOT_CITIES", the key initView reads
     * back.
     */
    public static void start(Context context, ArrayList<CountryBean.ResultBean.HotCitiesBean> value) {
        Intent intent = new Intent(context, CountryMapMapBoxActivity.class);
        intent.putParcelableArrayListExtra("KEY_HOT_CITIES", value);
        context.startActivity(intent);
    }

    /**
     * Adds one pin per city, records each one in the lookup maps and in hotCityLatLngs, and
     * selects the first pin. The camera first animates to the first city, then fitCamera replaces
     * that animation with the final framing once every position is known.
     */
    private void addCityMarkers(List<CountryBean.ResultBean.HotCitiesBean> hotCities) {
        if (mapboxMap == null)
            return;
        int count = 0;

        for (CountryBean.ResultBean.HotCitiesBean city : hotCities) {
            double[] latLng = StringUtils.getLatLngFromFixedFormatString(city.getLocation(), hotCityCoords);
            hotCityCoords = latLng;
            // Location strings are converted before placing a marker, so the pins, bounds and
            // camera targets all use the same datum.
            LatLng mapLatLng = toMapLatLng(latLng[0], latLng[1]);
            Marker marker = mapboxMap.addMarker(new MarkerOptions().position(mapLatLng).icon(normalPinIcon));
            if (count == 0) {
                CameraPosition position = new CameraPosition.Builder()
                        .target(new LatLng(mapLatLng.getLatitude() - 0.0025, mapLatLng.getLongitude()))
                        .zoom(15).build();
                mapboxMap.animateCamera(CameraUpdateFactory
                        .newCameraPosition(position));

                selectMarker(marker);
                count++;
            }
            markersById.put(city.getId(), marker);
            markerCityMap.put(marker, city);
            hotCityLatLngs.add(mapLatLng);
        }

        fitCamera();
    }

    // Points inside the China area polygon are converted from GCJ-02 to GPS coordinates
    private LatLng toMapLatLng(double lat, double lng) {
        // The latitude is passed as x and the longitude as y, so the polygon from MapUtils must
        // use the same axis order.
        if (MapUtils.pointInPolygon(new PointF((float) lat, (float) lng), chinaPolygon)) {
            double[] coordinate = GPSUtil.gcj02_To_Gps84(lat, lng);
            return new LatLng(coordinate[0], coordinate[1]);
        } else {
            return new LatLng(lat, lng);
        }
    }

    private LatLngBounds buildBounds() {
        // A single point gives no area to fit, so fewer than two cities returns null and fitCamera
        // centres on one point instead.
        if (mapboxMap == null || hotCityLatLngs.size() < 2)
            return null;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for(LatLng latLng: hotCityLatLngs)
            builder.include(latLng);

        return builder.build();
    }

    /**
     * Returning true in every path consumes the tap, so the map's default marker behaviour never
     * runs.
     */
    @Override
    public boolean onMarkerClick(@NonNull Marker marker) {
        try {
            if (null == mapboxMap)
                return true;

            if (isNormalMarker(marker)) {
                CountryBean.ResultBean.HotCitiesBean cityBean = markerCityMap.get(marker);
                toggleDetails();

                // Scrolls the card list to the tapped city, with a 32dp inset, so the card matches
                // the pin.
                layoutManager.scrollToPositionWithOffset(hotCitiesAdapter.getItemPositionByCityId(cityBean.getId()),
                        CommonUtil.dip2px(this, 32));
                selectMarker(marker);

                CameraPosition position = new CameraPosition.Builder()
                        .target(new LatLng(marker.getPosition().getLatitude() - getLatitudeOffset(), marker.getPosition().getLongitude()))
                        .zoom(mapboxMap.getCameraPosition().zoom)
                        .build();

                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Page indices map straight onto hotCities, which relies on the adapter having been bound with
     * the same list in the same order. A missing marker or an index out of range throws, and the
     * exception is silently ignored.
     */
    @Override
    public void onPageChange(int from, int to) {
        if (null == mapboxMap)
            return;

        try {
            CountryBean.ResultBean.HotCitiesBean cityBean = hotCities.get(to);
            Marker marker = markersById.get(cityBean.getId());
            selectMarker(marker);

            CameraPosition position = new CameraPosition.Builder()
                    .target(new LatLng(marker.getPosition().getLatitude() - getLatitudeOffset(), marker.getPosition().getLongitude()))
                    .zoom(mapboxMap.getCameraPosition().zoom)
                    .build();

            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
        } catch (Exception ex) {
        }
    }

    // Latitude span covered by one eighth of the screen height
    private double getLatitudeOffset() {
        if (null != mapboxMap) {
            PointF point1 = new PointF(0, 0);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            PointF point2 = new PointF(0, metrics.heightPixels);
            LatLng latLng1 = mapboxMap.getProjection().fromScreenLocation(point1);
            LatLng latLng2 = mapboxMap.getProjection().fromScreenLocation(point2);
            return (latLng1.getLatitude() - latLng2.getLatitude()) / 8;
        }
        else {
            return 0;
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

        // Restarts a one-shot location request on every resume, but only when permission is
        // already held, so no prompt appears here.
        if (PermissionBiz.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requestLocation3();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    // Remembers the measured height of the details label, then hides it
    private Runnable hideDetailsRunnable = new Runnable() {
        @Override
        public void run() {
            detailsHeight = detailsTextView.getMeasuredHeight();
            detailsTextView.setVisibility(View.GONE);
        }
    };

    private void initMapAsync() {
        // The map arrives on a callback; the field is assigned first because setupMap and
        // bindHotCities both read it, and until then the click, page and marker handlers return
        // early.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap map) {
                CountryMapMapBoxActivity.this.mapboxMap = map;
                setupMap();
                bindHotCities();
            }
        });
    }
}
