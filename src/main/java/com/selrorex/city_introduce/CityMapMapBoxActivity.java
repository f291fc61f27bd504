/*
 * Shows a city's popular activities as pins on a Mapbox map, with a horizontally snapping card
 * list at the bottom. actionStart packs the items and city coordinates into the Intent, and
 * initView reads them back, builds the views and calls initMap. When the map is ready, setupMap
 * runs first and then bindActivities, which fills the list, adds the pins and moves the camera.
 * Pins and cards stay in step through markerItems (pin to item) and markersById (item id to pin):
 * tapping a pin scrolls the list, and paging the list selects a pin. Location fixes move a
 * separate user pin, and every lifecycle callback is forwarded to the MapView.
 */
package com.selrorex.city_introduce;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrorex.city_introduce.common.CityMapActivityCardCreator;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.GPSUtil;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.KeyUtils;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.permisson.PermissionBiz;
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
import com.ralvonex.activity.navigation.MapHelper;
import com.ralvonex.adapter.fnb.FnbMapActivityAdapter;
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

public class CityMapMapBoxActivity extends BaseActivity implements MapboxMap.OnCameraMoveStartedListener, View.OnClickListener, MapboxMap.OnMarkerClickListener, CustomPagerSnapHelper.PagerChangeCallBack {
    private static final String TAG = CityMapMapBoxActivity.class.getSimpleName();
    private FnbMapActivityAdapter activityAdapter;
    private ArrayList<GroupItem> activities;
    private ImageView backButton;
    private RelativeLayout bottomLayout;
    private RecyclerView activityRecycler;
    private double cityLatitude;
    private double cityLongitude;
    private List<PointF> chinaPolygon;
    private TextView detailsTextView;
    private boolean hasPermission;
    private int headerHeight;
    private ImageView locateButton;
    private LocationListener locationCallback;
    private LinearLayoutManager layoutManager;
    private Marker myLocationMarker;
    private MapboxMap mapboxMap;
    private MapMarkerHelper markerHelper;
    private MapView mapView;
    private TextView noRestaurantText;
    private AnimatorSet translateAnimator;
    private AnimatorSet translateAnimatorSet;
    /**
     * Together with userLongitude, -1.0 means no known position. setupMap adds the user pin when
     * either value differs from -1, while the locate button treats the position as unknown only
     * when both are -1.
     */
    private double userLatitude = -1.0d;
    private double userLongitude = -1.0d;
    /**
     * Holds only activity pins, never the user pin. onMarkerClick looks a pin up here to find its
     * item.
     */
    private Map<Marker, GroupItem> markerItems = new HashMap();
    /**
     * Keyed by GroupItem.id. If two items share an id, the later put replaces the earlier one, so
     * a card can reach only the last pin for that id.
     */
    private SparseArray<Marker> markersById = new SparseArray<>();
    /**
     * Converted pin positions in the order the items were added. buildLatLngBounds and
     * fitCameraToMarkers read them.
     */
    private List<LatLng> markerLatLngs = new ArrayList();
    /**
     * canAnimate and isAnimating guard toggleBottomPanel so that a second toggle is ignored while
     * a panel animation is running.
     */
    private boolean canAnimate = true;
    private boolean isAnimating = false;
    /**
     * Reused for every item that addActivityMarkers parses. It is replaced by whatever array
     * StringUtils returns.
     */
    private double[] latLngBuffer = new double[2];
    /**
     * Posted 3000 ms after the "no restaurant" hint finishes sliding in. It plays top_out and
     * hides the text at the end; onDestroy removes it if it is still pending.
     */
    private Runnable hideNoRestaurantTask = new Runnable() {
        @Override
        public void run() {
            Animation loadAnimation = AnimationUtils.loadAnimation(CityMapMapBoxActivity.this, R.anim.top_out);
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    CityMapMapBoxActivity.this.noRestaurantText.setVisibility(View.GONE);
                }
            });
            CityMapMapBoxActivity.this.noRestaurantText.startAnimation(loadAnimation);
        }
    };
    private Icon locationIcon;
    private Icon normalIcon;
    private Icon selectedIcon;
    private Marker selectedMarker;
    /**
     * Posted in initView so it runs after the first layout pass, when getMeasuredHeight is
     * meaningful. The stored height is later the distance the details text slides down in
     * toggleBottomPanel.
     */
    private Runnable measureHeaderTask = new Runnable() {
        @Override
        public void run() {
            CityMapMapBoxActivity cityMapMapBoxActivity = CityMapMapBoxActivity.this;
            cityMapMapBoxActivity.headerHeight = cityMapMapBoxActivity.detailsTextView.getMeasuredHeight();
            CityMapMapBoxActivity.this.detailsTextView.setVisibility(View.GONE);
        }
    };

    /**
     * Receives fixes from the one-shot request in requestUserLocation and keeps the user pin in
     * step with them.
     */
    private class LocationUpdateListener extends LocationListener {
        public LocationUpdateListener(Context context) {
            super(context);
        }

        @Override
        public void onLocationChanged(@NonNull LocationResultInfo locationResultInfo) {
            super.onLocationChanged(locationResultInfo);
            // Works only when the fix differs from the stored position. On the first fix the
            // comparison is against the -1 sentinel or the cached coordinates.
            if (locationResultInfo.getLatitude() != CityMapMapBoxActivity.this.userLatitude || locationResultInfo.getLongitude() != CityMapMapBoxActivity.this.userLongitude) {
                CityMapMapBoxActivity.this.userLatitude = locationResultInfo.getLatitude();
                CityMapMapBoxActivity.this.userLongitude = locationResultInfo.getLongitude();
                // If the map is not ready yet, only the coordinates are stored, and setupMap
                // creates the pin from them later.
                if (CityMapMapBoxActivity.this.myLocationMarker == null && CityMapMapBoxActivity.this.mapboxMap != null) {
                    CityMapMapBoxActivity cityMapMapBoxActivity = CityMapMapBoxActivity.this;
                    cityMapMapBoxActivity.myLocationMarker = cityMapMapBoxActivity.mapboxMap.addMarker(new MarkerOptions().position(new LatLng(CityMapMapBoxActivity.this.userLatitude, CityMapMapBoxActivity.this.userLongitude)).icon(CityMapMapBoxActivity.this.locationIcon));
                } else if (CityMapMapBoxActivity.this.myLocationMarker != null) {
                    CityMapMapBoxActivity.this.myLocationMarker.setPosition(new LatLng(CityMapMapBoxActivity.this.userLatitude, CityMapMapBoxActivity.this.userLongitude));
                }
            }
            // hasPermission becomes true only in onGranted. A fix requested from onResume with
            // permission already held therefore moves the pin but does not recentre the camera.
            if (CityMapMapBoxActivity.this.hasPermission) {
                CityMapMapBoxActivity.this.locateSelf();
            }
        }
    }

    // A fifth of the visible latitude span, used to keep the focused point above the bottom cards.
    private double getLatitudeOffset() {
        MapboxMap mapboxMap = this.mapboxMap;
        if (mapboxMap == null) {
            return 0.0d;
        }
        // Takes the latitude at the top-left screen corner minus the latitude at the bottom-left
        // (full display height), divided by 5. For example, top 22.30 and bottom 22.25 give 0.05 /
        // 5 = 0.01. Callers subtract this from a target's latitude, so the camera centre sits
        // south of the point and the point shows above the middle.
        return (mapboxMap.getProjection().fromScreenLocation(new PointF(0.0f, 0.0f)).getLatitude() - this.mapboxMap.getProjection().fromScreenLocation(new PointF(0.0f, getResources().getDisplayMetrics().heightPixels)).getLatitude()) / 5.0d;
    }

    private void initMap() {
        this.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                // setupMap must run before bindActivities, because it creates normalIcon and
                // selectedIcon, which addActivityMarkers and selectMarker put on the pins.
                CityMapMapBoxActivity.this.mapboxMap = mapboxMap;
                CityMapMapBoxActivity.this.setupMap();
                CityMapMapBoxActivity.this.bindActivities();
            }
        });
    }

    private void setupMap() {
        this.normalIcon = IconFactory.getInstance(this).fromResource(R.drawable.ic_map_pin_nor);
        this.selectedIcon = IconFactory.getInstance(this).fromResource(R.drawable.ic_map_pin_nor_selected);
        this.locationIcon = IconFactory.getInstance(this).fromResource(R.drawable.ic_map_location);
        UiSettings uiSettings = this.mapboxMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setLogoEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setAttributionEnabled(false);
        // Only the zoom is set here. The target comes from the later camera animations.
        this.mapboxMap.setCameraPosition(new CameraPosition.Builder().zoom(15.0d).build());
        this.mapboxMap.addOnCameraMoveStartedListener(this);
        this.mapboxMap.setOnMarkerClickListener(this);
        // The China boundary source and layer are added only when MapHelper asks for them. If
        // building them throws, the error is logged and the plain street style is still applied.
        Style.Builder fromUrl = new Style.Builder().fromUrl("mapbox://styles/mapbox/streets-v11");
        MapHelper boundaryHelper = MapHelper.INSTANCE;
        if (boundaryHelper.showChinaBoundaryLine()) {
            try {
                fromUrl.withSource(boundaryHelper.getChinaBoundaryLinerSource()).withLayer(boundaryHelper.getChinaBoundaryLineLayer());
            } catch (Exception e) {
                LogUtil.e(TAG, e.toString());
            }
        }
        this.mapboxMap.setStyle(fromUrl);
        // Creates the user pin from coordinates cached before the map existed. Later fixes move it
        // in LocationUpdateListener.
        if (this.userLatitude != -1.0d || this.userLongitude != -1.0d) {
            this.myLocationMarker = this.mapboxMap.addMarker(new MarkerOptions().position(new LatLng(this.userLatitude, this.userLongitude)).icon(this.locationIcon));
        }
    }

    /**
     * Chooses the camera framing from the pin count. Zero pins targets the converted city latitude
     * minus 0.0025, with the longitude taken from the user pin. One pin centres on it, 0.0025
     * further south, at zoom 15. Two or more pins frame their bounds.
     */
    private void fitCameraToMarkers() {
        LatLngBounds buildLatLngBounds = buildLatLngBounds();
        if (buildLatLngBounds == null) {
            if (this.markerLatLngs.size() == 0) {
                LatLng wgs84 = toWgs84(this.cityLatitude, this.cityLongitude);
                this.mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(wgs84.getLatitude() - 0.0025d, this.myLocationMarker.getPosition().getLongitude())).zoom(15.0d).build()));
                return;
            }
            LatLng latLng = this.markerLatLngs.get(0);
            this.mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(latLng.getLatitude() - 0.0025d, latLng.getLongitude())).zoom(15.0d).build()));
            return;
        }
        // Padding is 80 dp on the left, top and right and 200 dp at the bottom, which leaves room
        // for the card list over the lower part of the map.
        this.mapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(buildLatLngBounds, CommonUtil.dip2px(this, 80.0f), CommonUtil.dip2px(this, 80.0f), CommonUtil.dip2px(this, 80.0f), CommonUtil.dip2px(this, 200.0f)));
    }

    private void requestUserLocation() {
        // Looks up the location service through KRouter and asks for a single fix. The result
        // arrives in locationCallback.
        KLocationService locationService = KRouter.get().getService(KLocationService.class, "KLocationService");
        locationService.requestLocation(new LocationRequestParams.Builder(getApplication()).isOnceOnly(true).build(), this.locationCallback);
    }

    private void bindActivities() {
        // With no activities, the hint is shown and the camera goes to the raw city coordinates,
        // 0.0025 south, without the polygon conversion that pins get.
        if (CommonUtil.checkListEmpty(this.activities)) {
            showNoRestaurantHint();
            this.mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(this.cityLatitude - 0.0025d, this.cityLongitude)).zoom(15.0d).build()));
            return;
        }
        // The adapter is filled before the pins are added, so onPageChange indexes and activities
        // line up with the pins.
        this.activityAdapter.bindDataOnView(this.activities);
        addActivityMarkers(this.activities);
        toggleBottomPanel();
    }

    /**
     * The panel moves only while canAnimate is true and no animation is running. Both listeners
     * set isAnimating on start, and on end they clear it and set canAnimate back to true.
     */
    private void toggleBottomPanel() {
        if (!this.canAnimate || this.isAnimating) {
            return;
        }
        // When the details text is at rest (translation 0), the bottom layout animates from its
        // current offset to 0 while the details text slides down by headerHeight, both over 600
        // ms. Otherwise only the bottom layout is brought back to 0.
        if (this.detailsTextView.getTranslationY() == 0.0f) {
            this.translateAnimatorSet = new AnimatorSet();
            RelativeLayout relativeLayout = this.bottomLayout;
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(relativeLayout, "translationY", relativeLayout.getTranslationY(), 0.0f);
            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.detailsTextView, "translationY", 0.0f, this.headerHeight);
            this.translateAnimatorSet.play(ofFloat).with(ofFloat2);
            this.translateAnimatorSet.setDuration(600L);
            this.translateAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    CityMapMapBoxActivity.this.isAnimating = false;
                    CityMapMapBoxActivity.this.canAnimate = true;
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                    CityMapMapBoxActivity.this.isAnimating = true;
                }
            });
            this.translateAnimatorSet.start();
            return;
        }
        this.translateAnimator = new AnimatorSet();
        RelativeLayout relativeLayout2 = this.bottomLayout;
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(relativeLayout2, "translationY", relativeLayout2.getTranslationY(), 0.0f);
        this.translateAnimator.setDuration(600L).play(ofFloat3);
        this.translateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                CityMapMapBoxActivity.this.isAnimating = false;
                CityMapMapBoxActivity.this.canAnimate = true;
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                CityMapMapBoxActivity.this.isAnimating = true;
            }
        });
        this.translateAnimator.start();
    }

    /**
     * Makes the hint visible when top_in starts. When the animation ends, it schedules
     * hideNoRestaurantTask 3000 ms later.
     */
    private void showNoRestaurantHint() {
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.top_in);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                CityMapMapBoxActivity.this.noRestaurantText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                CityMapMapBoxActivity.this.noRestaurantText.postDelayed(CityMapMapBoxActivity.this.hideNoRestaurantTask, 3000L);
            }
        });
        this.noRestaurantText.startAnimation(loadAnimation);
    }

    /**
     * Keeps at most one pin showing selectedIcon. Re-selecting the current pin returns early, and
     * the previous pin goes back to normalIcon.
     */
    private void selectMarker(Marker marker) {
        if (this.selectedMarker == marker) {
            return;
        }
        Marker marker2 = this.selectedMarker;
        if (marker2 != null) {
            marker2.setIcon(this.normalIcon);
        }
        marker.setIcon(this.selectedIcon);
        this.selectedMarker = marker;
    }

    /**
     * True for any pin other than the selected one and the user pin. Taps on either of those are
     * ignored.
     */
    private boolean isOtherMarker(Marker marker) {
        return (marker == this.selectedMarker || marker == this.myLocationMarker) ? false : true;
    }

    /**
     * The extra keys here must match the keys initView reads. The two doubles are the city
     * latitude and longitude, in that order.
     */
    public static void actionStart(Context context, ArrayList<GroupItem> arrayList, double d, double d2) {
        Intent intent = new Intent(context, CityMapMapBoxActivity.class);
        intent.putParcelableArrayListExtra("KEY_POPULAR_ACTIVITIES", arrayList);
        intent.putExtra("KEY_CITY_LATITUDE", d);
        intent.putExtra("KEY_CITY_LONGITUDE", d2);
        context.startActivity(intent);
    }

    /**
     * Does nothing until a user pin exists. It keeps the current zoom, applies getLatitudeOffset,
     * and logs an analytics event each time, including when a location update triggers it.
     */
    private void locateSelf() {
        Marker marker = this.myLocationMarker;
        if (marker == null) {
            return;
        }
        LatLng position = marker.getPosition();
        MapboxMap mapboxMap = this.mapboxMap;
        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(position.getLatitude() - getLatitudeOffset(), position.getLongitude())).zoom(this.mapboxMap.getCameraPosition().zoom).build()));
        GaEventTracker.pushEvent(ScreenConstant.F_N_B_MAP_SCREEN, "Map Show My Position Clicked");
    }

    /**
     * Parses each item's latlng string, converts it through toWgs84 and adds a normal pin. Only
     * the first item moves the camera and becomes selected, because i stops being 0 after it.
     * fitCameraToMarkers then issues its own camera animation for the whole set.
     */
    private void addActivityMarkers(List<GroupItem> list) {
        if (this.mapboxMap == null) {
            return;
        }
        int i = 0;
        for (GroupItem groupItem : list) {
            double[] latLngFromFixedFormatString = StringUtils.getLatLngFromFixedFormatString(groupItem.latlng, this.latLngBuffer);
            this.latLngBuffer = latLngFromFixedFormatString;
            LatLng wgs84 = toWgs84(latLngFromFixedFormatString[0], latLngFromFixedFormatString[1]);
            Marker addMarker = this.mapboxMap.addMarker(new MarkerOptions().position(wgs84).icon(this.normalIcon));
            if (i == 0) {
                this.mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(wgs84.getLatitude() - 0.0025d, wgs84.getLongitude())).zoom(15.0d).build()));
                selectMarker(addMarker);
                i++;
            }
            this.markersById.put(groupItem.id, addMarker);
            this.markerItems.put(addMarker, groupItem);
            // The position is stored after conversion, so bounds and pins use the same coordinate
            // system.
            this.markerLatLngs.add(wgs84);
        }
        fitCameraToMarkers();
    }

    // Points inside the China area polygon are converted from GCJ-02 to GPS84 coordinates.
    private LatLng toWgs84(double d, double d2) {
        // Latitude goes into x and longitude into y, so the polygon from getChinaAreaPolygon is
        // compared in that order.
        if (MapUtils.pointInPolygon(new PointF((float) d, (float) d2), this.chinaPolygon)) {
            double[] gps84 = GPSUtil.gcj02_To_Gps84(d, d2);
            return new LatLng(gps84[0], gps84[1]);
        }
        return new LatLng(d, d2);
    }

    /**
     * Returns null when the map is missing or fewer than two positions exist. For example, (1, 2)
     * and (3, 4) give bounds with south-west (1, 2) and north-east (3, 4).
     */
    private LatLngBounds buildLatLngBounds() {
        if (this.mapboxMap == null || this.markerLatLngs.size() < 2) {
            return null;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : this.markerLatLngs) {
            builder.include(latLng);
        }
        return builder.build();
    }

    @Override
    protected void bindEvent() {
        this.backButton.setOnClickListener(this);
        this.detailsTextView.setOnClickListener(this);
        this.locateButton.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The MapView keeps its own camera state, so it must get the same bundle the activity
        // saves.
        this.mapView.onSaveInstanceState(bundle);
    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        try {
            // Mapbox must be initialised before the layout containing the MapView is inflated,
            // which is why this runs before setContentView. A failure here is only logged.
            Mapbox.getInstance(getApplicationContext(), KeyUtils.generateKey("2MK1WT4lTbZZDZuRmM3JTWp9maJhmSDxUazJjY2hnMhl2bqlUMKlXZusGc", "=cLbUwZGRsJMQPFuGsGfBDRWWZ4mNXvY8cMiCKaMF5moTUQVr5ymjeiMWT"));
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        setContentView(R.layout.activity_city_introduce_popular_acitivties_map_mapbox);
        this.markerHelper = new MapMarkerHelper(this);
        // A missing extra leaves activities null, and the map then shows the no-restaurant path in
        // bindActivities.
        this.activities = getIntent().getParcelableArrayListExtra("KEY_POPULAR_ACTIVITIES");
        // Missing city extras default to 0.0.
        this.cityLatitude = getIntent().getDoubleExtra("KEY_CITY_LATITUDE", 0.0d);
        this.cityLongitude = getIntent().getDoubleExtra("KEY_CITY_LONGITUDE", 0.0d);
        this.markerHelper.release();
        this.markerHelper = new MapMarkerHelper(this);
        // Cached coordinates that are unparsable or absent become -1, the "unknown position"
        // sentinel.
        this.userLatitude = StringUtils.convertToDouble(DataCacheCenter.getInstance().mLatitude, -1.0d);
        this.userLongitude = StringUtils.convertToDouble(DataCacheCenter.getInstance().mLongitude, -1.0d);
        this.locationCallback = new LocationUpdateListener(this);
        MapView mapView = (MapView) findViewById(R.id.mapView);
        this.mapView = mapView;
        // MapView.onCreate must receive the saved state before the other lifecycle forwards below
        // can act on it.
        mapView.onCreate(bundle);
        this.backButton = (ImageView) findViewById(R.id.backIv);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.bottomRl);
        this.activityRecycler = (RecyclerView) findViewById(R.id.activityViewPager);
        this.detailsTextView = (TextView) findViewById(R.id.viewRestaurantsDetailsTv);
        this.locateButton = (ImageView) findViewById(R.id.locateIv);
        this.noRestaurantText = (TextView) findViewById(R.id.noRestaurantTv);
        // Orientation 0 is horizontal and the list is not reversed, so card positions run left to
        // right in activities order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 0, false);
        this.layoutManager = linearLayoutManager;
        this.activityRecycler.setLayoutManager(linearLayoutManager);
        FnbMapActivityAdapter adapter = new FnbMapActivityAdapter();
        this.activityAdapter = adapter;
        adapter.setActivityCardModelCreator(new CityMapActivityCardCreator(this));
        this.activityRecycler.setAdapter(this.activityAdapter);
        // Snaps the list one card at a time and reports page changes to onPageChange.
        CustomPagerSnapHelper customPagerSnapHelper = new CustomPagerSnapHelper();
        customPagerSnapHelper.setPagerChangeCallback(this);
        customPagerSnapHelper.attachToRecyclerView(this.activityRecycler);
        IgnoreFirstDividerItemDecoration recyclerDividerDecoration = new IgnoreFirstDividerItemDecoration(this, 0);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fnb_map_activity_item_divider);
        if (drawable != null) {
            recyclerDividerDecoration.setDrawable(drawable);
        }
        this.activityRecycler.addItemDecoration(recyclerDividerDecoration);
        // Posting defers the measurement until the text has been laid out.
        this.detailsTextView.post(this.measureHeaderTask);
        this.chinaPolygon = MapUtils.getChinaAreaPolygon();
        // Called last so the views, icons' context and chinaPolygon are all set before onMapReady
        // can run.
        initMap();
    }

    /**
     * Registered in setupMap but intentionally empty, so camera moves have no side effect.
     */
    @Override
    public void onCameraMoveStarted(int i) {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.locateIv) {
            if (this.mapboxMap == null) {
                return;
            }
            // The locate button does nothing before the map is ready. Otherwise each of the four
            // permission outcomes is handled below.
            new PermissionBiz.Builder(this).requestPermission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").setRequestListener(new PermissionBiz.RequestListener() {
                @Override
                public void onAlreadyGranted() {
                    // Permission is held but no position is known. A device check in DeviceUtil
                    // decides between a dialog and a toast, and the camera does not move.
                    if (CityMapMapBoxActivity.this.userLongitude == -1.0d && CityMapMapBoxActivity.this.userLatitude == -1.0d) {
                        if (DeviceUtil.isVivoDevice()) {
                            FnbMapGoogleActivity.showNoLocationDialog(CityMapMapBoxActivity.this);
                            return;
                        } else {
                            FnbMapGoogleActivity.showNoLonLatToast(CityMapMapBoxActivity.this);
                            return;
                        }
                    }
                    CityMapMapBoxActivity.this.locateSelf();
                }

                @Override
                public void onAlwaysDenied() {
                    // Permanently denied: hasPermission is cleared so location fixes stop
                    // recentring, and a dialog with request code 100 is shown.
                    CityMapMapBoxActivity.this.hasPermission = false;
                    DialogManager.showLocationPermissionDialog(CityMapMapBoxActivity.this, 100, null);
                }

                @Override
                public void onDenied(List<String> list) {
                    CityMapMapBoxActivity.this.hasPermission = false;
                    GaEventTracker.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST, "User Permission Requested In Destination Screen Map");
                }

                @Override
                public void onGranted(List<String> list) {
                    // Marks permission as granted so that the fix returned by requestUserLocation
                    // also recentres the camera through locateSelf.
                    CityMapMapBoxActivity.this.hasPermission = true;
                    CityMapMapBoxActivity.this.requestUserLocation();
                    GaEventTracker.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST, "User Permission Requested In Destination Screen Map");
                }
            }).build();
        } else if (view.getId() == R.id.viewRestaurantsDetailsTv) {
            toggleBottomPanel();
        } else if (view.getId() == R.id.backIv) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the hint animation and drops pending runnables so they cannot touch views after
        // destruction. mapView.onDestroy comes last, after the map listener has been removed.
        this.noRestaurantText.clearAnimation();
        this.noRestaurantText.removeCallbacks(this.hideNoRestaurantTask);
        this.detailsTextView.removeCallbacks(this.measureHeaderTask);
        this.markerHelper.release();
        MapboxMap mapboxMap = this.mapboxMap;
        if (mapboxMap != null) {
            mapboxMap.removeOnCameraMoveStartedListener(this);
        }
        AnimatorSet animatorSet = this.translateAnimatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        this.mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.mapView.onLowMemory();
    }

    /**
     * Always returns true, which tells Mapbox the click is consumed. A tap on another pin slides
     * the panel in, scrolls its card to 32 dp from the start, selects it and centres it with the
     * latitude offset. Exceptions are printed and swallowed.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            if (this.mapboxMap == null) {
                return true;
            }
            if (isOtherMarker(marker)) {
                GroupItem groupItem = this.markerItems.get(marker);
                toggleBottomPanel();
                this.layoutManager.scrollToPositionWithOffset(this.activityAdapter.getItemPositionByActivityId(groupItem.id), CommonUtil.dip2px(this, 32.0f));
                selectMarker(marker);
                this.mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(marker.getPosition().getLatitude() - getLatitudeOffset(), marker.getPosition().getLongitude())).zoom(this.mapboxMap.getCameraPosition().zoom).build()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPageChange(int i, int i2) {
        if (this.mapboxMap == null) {
            return;
        }
        try {
            // The page index i2 is used directly on activities, which matches the adapter order
            // set in bindActivities. A bad index or a missing pin throws and is silently ignored.
            Marker marker = this.markersById.get(this.activities.get(i2).id);
            selectMarker(marker);
            this.mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(marker.getPosition().getLatitude() - getLatitudeOffset(), marker.getPosition().getLongitude())).zoom(this.mapboxMap.getCameraPosition().zoom).build()));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    /**
     * On every resume with location permission, a fresh one-shot fix is requested. The user pin is
     * moved only if that fix differs from the stored position.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.mapView.onResume();
        if (PermissionBiz.hasPermission(this, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
            requestUserLocation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mapView.onStop();
    }
}
