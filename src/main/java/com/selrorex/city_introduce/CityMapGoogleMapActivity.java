/*
 * Shows a list of activities as pins on a Google map, with a horizontally paging card list at the
 * bottom, and keeps the selected pin and the visible card in step. initView reads the activities
 * and city centre from the Intent and builds the list. onMapReady then loads the icons, adds the
 * pins and frames the camera on them, or on the city centre with a tip when the list is empty.
 * Tapping a pin scrolls the list to its card, and paging the list selects that card's pin; both
 * recentre the camera just south of the pin. The user's position starts from a cached value and is
 * refreshed by one-shot location requests, drawn as its own marker that the locate button centres
 * on.
 */
package com.selrorex.city_introduce;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PointF;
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
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.permisson.PermissionBiz;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.MapUtils;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.location.external.LocationRequestParams;
import com.dravoro.location.external.KLocationService;
import com.dravoro.location.external.bean.LocationResultInfo;
import com.ralvonex.R;
import com.ralvonex.adapter.fnb.FnbMapActivityAdapter;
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

public class CityMapGoogleMapActivity extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraMoveStartedListener, View.OnClickListener, CustomPagerSnapHelper.PagerChangeCallBack {

    /**
     * Intent extra keys shared by actionStart, which writes them, and initView, which reads them
     * back.
     */
    private static final String KEY_POPULAR_ACTIVITIES = "KEY_POPULAR_ACTIVITIES";
    private static final String KEY_CITY_LATITUDE = "KEY_CITY_LATITUDE";
    private static final String KEY_CITY_LONGITUDE = "KEY_CITY_LONGITUDE";

    /**
     * Left offset, in dp, used when scrolling the card list to a tapped pin's card, so the snapped
     * card does not sit flush with the screen edge.
     */
    private static final int MY_POSITION_PADDING_BUTTON_DP = 32;

    /**
     * The same list is bound to the adapter and indexed by onPageChange, so list positions and
     * indices here must stay aligned.
     */
    private ArrayList<GroupItem> popularActivities;
    private double cityLatitude;
    private double cityLongitude;
    /**
     * -1 marks an unknown coordinate; initMap adds the location marker only when neither value is
     * -1, while the locate button's check accepts either value being set.
     */
    private double userLatitude = -1, userLongitude = -1;
    /**
     * When true, every location fix received by CityLocationListener also recentres the camera on
     * the user; onGranted sets it and bindEvent, onDenied and onAlwaysDenied clear it.
     */
    private boolean locateRequested;
    private LocationListener locationListener;

    private GoogleMap map;

    private FnbMapActivityAdapter activityAdapter;
    private ImageView backButton;
    private ImageView locateButton;
    private TextView detailsButton;
    private RecyclerView activityList;
    private RelativeLayout bottomLayout;
    private TextView noRestaurantTip;
    private LinearLayoutManager layoutManager;

    /**
     * Pin-to-activity lookup used by onMarkerClick; markerById below is the reverse, keyed by
     * activity id, used by onPageChange. An activity id that repeats replaces the earlier entry in
     * markerById.
     */
    private Map<Marker, GroupItem> markerItems = new HashMap<>();
    private SparseArray<Marker> markerById = new SparseArray<>();

    private Marker locationMarker;
    private Marker selectedMarker;

    /**
     * Every pin position in insertion order, used by buildBounds and moveCameraToBounds to frame
     * the camera.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * Gates toggleDetailsPanel together with panelAnimating; the animation listeners set it back
     * to true when an animation ends.
     */
    private boolean panelIdle = true;
    private boolean panelAnimating = false;
    /**
     * Two-slot buffer of latitude then longitude, reused for each item parsed in addMarkers.
     */
    private double[] lastLatLng = new double[2];

    /**
     * Polygon loaded in initView and tested by toMapLatLng; it is read as latitude for x and
     * longitude for y.
     */
    private List<PointF> chinaPolygon;

    /**
     * Slides the no-results tip out with top_out and hides it only once that animation ends, so it
     * stays visible while leaving; showNoRestaurantTip posts it 3000 ms after the tip has slid in.
     */
    private Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            Animation animation = AnimationUtils.loadAnimation(CityMapGoogleMapActivity.this, R.anim.top_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    noRestaurantTip.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            noRestaurantTip.startAnimation(animation);
        }
    };

    private AnimatorSet slideAnimator;
    private AnimatorSet collapseAnimator;
    private MapMarkerHelper markerHelper;
    /**
     * Posted from initView so it runs after layout, when the button has a measured height; it
     * stores that height as the slide distance for toggleDetailsPanel and then hides the button.
     * Until it runs, detailsHeight is 0.
     */
    private Runnable measureDetailsRunnable = new Runnable() {
        @Override
        public void run() {
            detailsHeight = detailsButton.getMeasuredHeight();
            detailsButton.setVisibility(View.GONE);
        }
    };
    private int detailsHeight;
    private BitmapDescriptor normalMarkerIcon;
    private BitmapDescriptor locationMarkerIcon;
    private BitmapDescriptor selectedMarkerIcon;
    private boolean locatePending = false;

    /**
     * @param activity   context used to start the activity
     * @param items      activity cards
     * @param cityLat    city中心纬度
     * @param cityLon    city中心经度
     */
    public static void actionStart(Context activity, ArrayList<GroupItem> items, double cityLat, double cityLon) {
        // items must hold at least one element, because get(0) would throw otherwise; clearing
        // card_tags changes the caller's first item before the list is put into the Intent.
        Intent intent = new Intent(activity, CityMapGoogleMapActivity.class);
        items.get(0).card_tags = null;
        intent.putParcelableArrayListExtra(KEY_POPULAR_ACTIVITIES, items);
        intent.putExtra(KEY_CITY_LATITUDE, cityLat);
        intent.putExtra(KEY_CITY_LONGITUDE, cityLon);
        activity.startActivity(intent);
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_city_introduce_popular_acitivties_map_google);

        // The map arrives asynchronously in onMapReady, so map stays null until then and the
        // map-using methods below check for that.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        popularActivities = getIntent().getParcelableArrayListExtra(KEY_POPULAR_ACTIVITIES);
        // A missing extra reads as 0, which would centre an empty list on latitude 0, longitude 0.
        cityLatitude = getIntent().getDoubleExtra(KEY_CITY_LATITUDE, 0);
        cityLongitude = getIntent().getDoubleExtra(KEY_CITY_LONGITUDE, 0);
        markerHelper = new MapMarkerHelper(this);

        // Seeds the user position from the cached coordinates with -1 as the fallback, so a marker
        // can be drawn as soon as the map is ready, before any new location fix arrives.
        userLatitude = StringUtils.convertToDouble(DataCacheCenter.getInstance().mLatitude, -1);
        userLongitude = StringUtils.convertToDouble(DataCacheCenter.getInstance().mLongitude, -1);
        this.locationListener = new CityLocationListener(this);

        this.backButton = (ImageView) findViewById(R.id.backIv);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.bottomRl);
        this.activityList = (RecyclerView) findViewById(R.id.activityViewPager);
        this.detailsButton = (TextView) findViewById(R.id.viewRestaurantsDetailsTv);
        this.locateButton = (ImageView) findViewById(R.id.locateIv);
        this.noRestaurantTip = (TextView) findViewById(R.id.noRestaurantTv);

        // Horizontal list plus CustomPagerSnapHelper makes the cards page one at a time, and the
        // helper reports each page change through onPageChange.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        activityList.setLayoutManager(layoutManager);
        activityAdapter = new FnbMapActivityAdapter();
        activityAdapter.setActivityCardModelCreator(new CityMapActivityCardCreator(this));
        activityList.setAdapter(activityAdapter);

        CustomPagerSnapHelper helper = new CustomPagerSnapHelper();
        helper.setPagerChangeCallback(this);
        helper.attachToRecyclerView(activityList);

        IgnoreFirstDividerItemDecoration decoration = new IgnoreFirstDividerItemDecoration(this, 0);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.fnb_map_activity_item_divider));
        activityList.addItemDecoration(decoration);
        activityList.setHasFixedSize(true);

        detailsButton.post(measureDetailsRunnable);
        // Must be loaded before any coordinate passes through toMapLatLng, which happens only
        // after onMapReady.
        chinaPolygon = MapUtils.getChinaAreaPolygon();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        backButton.setOnClickListener(this);
        detailsButton.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        // Starts each bind with no pending recentre request, so background location fixes do not
        // move the camera.
        locateRequested = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the user position on each resume, but only when location permission is already
        // held, so no prompt appears here.
        if (PermissionBiz.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requestLocation2();
        }
    }

    @Override
    public void onClick(View v) {
        // The locate button needs the map because locateSelf animates its camera.
        if (v.getId() == R.id.locateIv) {
            if(map == null) {
                return;
            }
            new PermissionBiz.Builder(this).requestPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION).setRequestListener(new PermissionBiz.RequestListener() {
                @Override
                public void onAlreadyGranted() {
                    // With a known position the camera moves now; otherwise the user sees a dialog
                    // on Vivo devices or a toast elsewhere.
                    if (userLongitude != -1 || userLatitude != -1) {
                        locateSelf();
                    } else {
                        if (DeviceUtil.isVivoDevice()) {
                            FnbMapGoogleActivity.showNoLocationDialog(CityMapGoogleMapActivity.this);
                        } else {
                            FnbMapGoogleActivity.showNoLonLatToast(CityMapGoogleMapActivity.this);
                        }
                    }
                }

                @Override
                public void onGranted(@NonNull List<String> permissions) {
                    // The permission was just granted, so the position is not known yet; the flag
                    // makes the coming location fix recentre the camera when it arrives.
                    locateRequested = true;
                    requestLocation2();
                    GaEventTracker.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST, "User Permission Requested In Destination Screen Map");
                }

                @Override
                public void onDenied(@NonNull List<String> permissions) {
                    locateRequested = false;
                    GaEventTracker.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST, "User Permission Requested In Destination Screen Map");
                }

                @Override
                public void onAlwaysDenied() {
                    locateRequested = false;
                    // Permission is permanently refused, so a dialog is shown instead of another
                    // system prompt.
                    DialogManager.showLocationPermissionDialog(CityMapGoogleMapActivity.this, 100, null);
                }
            }).build();
        } else if (v.getId() == R.id.viewRestaurantsDetailsTv) {
            toggleDetailsPanel();
        } else if (v.getId() == R.id.backIv) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tip animation and removes both posted runnables so they cannot run against a
        // destroyed activity.
        noRestaurantTip.clearAnimation();
        noRestaurantTip.removeCallbacks(hideTipRunnable);
        detailsButton.removeCallbacks(measureDetailsRunnable);
        markerHelper.release();
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // initMap has to run first: it creates the marker icons that addMarkers and selectMarker
        // use in setupData.
        initMap();
        setupData();
    }

    /**
     * Receives results from requestLocation2 and updates the location marker in place. If the map
     * is not ready yet, only the coordinates are stored, and initMap draws the marker from them
     * later.
     */
    private class CityLocationListener extends LocationListener {

        public CityLocationListener(Context context) {
            super(context);
        }

        @Override
        public void onLocationChanged(@NonNull LocationResultInfo locationResultInfo) {
            super.onLocationChanged(locationResultInfo);
            // Skips the marker update when the fix equals the stored position, but still recentres
            // below when a recentre was requested.
            if (locationResultInfo.getLatitude() != userLatitude || locationResultInfo.getLongitude() != userLongitude) {
                userLatitude = locationResultInfo.getLatitude();
                userLongitude = locationResultInfo.getLongitude();
                if (locationMarker == null && map != null) {
                    locationMarker = map.addMarker(new MarkerOptions().position(
                            toMapLatLng(userLatitude, userLongitude)).icon(locationMarkerIcon));
                } else if (locationMarker != null) {
                    locationMarker.setPosition(toMapLatLng(userLatitude, userLongitude));
                }
            }
            if (locateRequested) {
                locateSelf();
            }
        }
    }

    private void requestLocation2() {
        // Asks for a single fix; each call delivers its result to the shared locationListener.
        LocationRequestParams request = new LocationRequestParams.Builder(getApplication()).isOnceOnly(true).build();
        KRouter.get().getService(KLocationService.class, "KLocationService").requestLocation(request, locationListener);
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Always returns true, which consumes the click so the map does not run its default
        // behaviour of centring on the marker and opening an info window; any exception is printed
        // and swallowed.
        try {
            if(map == null) {
                return true;
            }
            // Clicks on the already selected pin or on the user's location marker do nothing.
            if (isOtherMarker(marker)) {
                GroupItem item = markerItems.get(marker);
                toggleDetailsPanel();
                // Snaps the card list to the tapped activity's card, offset by
                // MY_POSITION_PADDING_BUTTON_DP converted to pixels.
                layoutManager.scrollToPositionWithOffset(activityAdapter.getItemPositionByActivityId(item.id),
                        CommonUtil.dip2px(this, MY_POSITION_PADDING_BUTTON_DP));
                selectMarker(marker);
                // Keeps the current zoom and aims the camera south of the pin by
                // getLatitudeOffset, so the pin shows above the screen centre.
                map.animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                                new CameraPosition.Builder()
                                        .target(new LatLng(marker.getPosition().latitude - getLatitudeOffset(),
                                                marker.getPosition().longitude))
                                        .zoom(map.getCameraPosition().zoom)
                                        .build()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onCameraMoveStarted(int i) {
    }

    @Override
    public void onPageChange(int lastPosition, int position) {
        if(map == null) {
            return;
        }
        try {
            // Called by the snap helper with the new card index; the matching pin is selected and
            // the camera recentred as in onMarkerClick, and an exception such as a missing pin is
            // printed rather than thrown.
            GroupItem item = popularActivities.get(position);
            Marker selectedMarker = markerById.get(item.id);
            selectMarker(selectedMarker);
            map.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                            new CameraPosition.Builder()
                                    .target(new LatLng(selectedMarker.getPosition().latitude - getLatitudeOffset(),
                                            selectedMarker.getPosition().longitude))
                                    .zoom(map.getCameraPosition().zoom).build()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleDetailsPanel() {
        // Does nothing while panelIdle is false, and does nothing while an animation is running.
        if (!panelIdle) {
            return;
        }
        if (panelAnimating) {
            return;
        }
        // A zero translation on the details button picks the branch that animates both views; any
        // other value animates only the bottom panel.
        if (detailsButton.getTranslationY() == 0) {
            // Over 600 ms, moves the bottom panel from its current offset to 0 and slides the
            // details button down by its measured height.
            slideAnimator = new AnimatorSet();
            slideAnimator.play(ObjectAnimator.ofFloat(bottomLayout, "translationY",
                    bottomLayout.getTranslationY(), 0))
                    .with(ObjectAnimator.ofFloat(detailsButton, "translationY", 0, detailsHeight));
            slideAnimator.setDuration(600);
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    panelAnimating = false;
                    panelIdle = true;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    panelAnimating = true;
                }
            });
            slideAnimator.start();
        } else {
            // Only the bottom panel moves back to 0 here; the details button keeps its offset.
            collapseAnimator = new AnimatorSet();
            collapseAnimator.setDuration(600)
                    .play(ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), 0));
            collapseAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    panelAnimating = false;
                    panelIdle = true;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    panelAnimating = true;
                }
            });
            collapseAnimator.start();
        }
    }


    // ====================================================================================
    //
    //                       CityMapGoogleMapActivityOnly Methods
    //
    // ====================================================================================

    private void showNoRestaurantTip() {
        // Slides the tip in with top_in and makes it visible at the start of the animation, so it
        // is not shown before sliding.
        Animation animation = AnimationUtils.loadAnimation(CityMapGoogleMapActivity.this, R.anim.top_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                noRestaurantTip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the tip is fully in, schedules hideTipRunnable to remove it 3000 ms later.
                noRestaurantTip.postDelayed(hideTipRunnable, 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        noRestaurantTip.startAnimation(animation);
    }

    private void selectMarker(Marker marker) {
        // Reselecting the current pin is a no-op; otherwise the previous pin gets the normal icon
        // back. marker must not be null.
        if (selectedMarker == marker) {
            return;
        }
        if (selectedMarker != null) {
            selectedMarker.setIcon(normalMarkerIcon);
        }
        marker.setIcon(selectedMarkerIcon);
        selectedMarker = marker;
    }

    private boolean isOtherMarker(Marker marker) {
        // True only for a tappable activity pin, meaning neither the pin already selected nor the
        // user's own marker.
        return marker != selectedMarker && marker != locationMarker;
    }

    private void locateSelf() {
        // Bails out when there is no location marker yet, since the next line reads its
        // position.
        if (locationMarker == null) {
            return;
        }
        LatLng point = locationMarker.getPosition();
        // Centres on the user with the same south offset and current zoom used for activity pins.
        map.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                        new CameraPosition.Builder()
                                .target(new LatLng(point.latitude - getLatitudeOffset(), point.longitude))
                                .zoom(map.getCameraPosition().zoom)
                                .build()));

        // 打点--点击定位
        GaEventTracker.pushEvent(ScreenConstant.F_N_B_MAP_SCREEN, "Map Show My Position Clicked");
    }

    private void setupData() {
        // With activities, binds the cards, places the pins and runs toggleDetailsPanel; with an
        // empty list, shows the no-results tip and centres on the city at zoom 15, shifted 0.0025
        // degrees south.
        if (!CommonUtil.checkListEmpty(popularActivities)) {
            activityAdapter.bindDataOnView(popularActivities);
            addMarkers(popularActivities);
            toggleDetailsPanel();
        } else {
            showNoRestaurantTip();
            LatLng point = toMapLatLng(cityLatitude, cityLongitude);
            map.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                            new CameraPosition.Builder()
                                    .target(new LatLng(point.latitude - 0.0025, point.longitude))
                                    .zoom(15)
                                    .build()));
        }
    }

    private void addMarkers(List<GroupItem> items) {
        if(map == null) {
            return;
        }
        // count makes only the first item's pin selected, matching the first card shown in the
        // list.
        int count = 0;
        for (GroupItem item : items) {
            // Each item's latlng string is parsed into the shared buffer, with the previous pair
            // passed along, then converted through toMapLatLng.
            lastLatLng = StringUtils.getLatLngFromFixedFormatString(item.latlng, lastLatLng);
            LatLng latLng = toMapLatLng(lastLatLng[0], lastLatLng[1]);
            Marker marker = map.addMarker(new MarkerOptions().position(latLng).icon(normalMarkerIcon));
            if (count == 0) {
                if (marker != null) {
                    selectMarker(marker);
                }
                count++;
            }
            // Both lookups and the bounds list are filled for every item, including one whose
            // marker came back null.
            markerById.put(item.id, marker);
            markerItems.put(marker, item);
            latLngs.add(latLng);
        }
        // Framing happens once after all pins exist, so the bounds cover every item.
        moveCameraToBounds();
    }

    private LatLngBounds buildBounds() {
        if(map == null) {
            return null;
        }
        // Returns null with fewer than two points, so moveCameraToBounds handles zero and one pin
        // as special cases.
        if (latLngs.size() < 2) {
            return null;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latlng : latLngs) {
            builder.include(latlng);
        }
        return builder.build();
    }

    private double getLatitudeOffset() {
        if(map == null) {
            return 0;
        }
        // Maps the top-left and bottom-left screen pixels to coordinates and returns a fifth of
        // the visible latitude span. For example, top 22.40 and bottom 22.30 give 0.02 degrees.
        Point leftTop = new Point(0, 0);
        Point rightDown = new Point(0, getResources().getDisplayMetrics().heightPixels);
        LatLng top = map.getProjection().fromScreenLocation(leftTop);
        LatLng bottom = map.getProjection().fromScreenLocation(rightDown);
        return (top.latitude - bottom.latitude) / 5.0;
    }

    private void moveCameraToBounds() {
        LatLngBounds bounds = buildBounds();
        if (bounds == null) {
            // No pins falls back to the city centre; exactly one pin is centred on that pin; both
            // use zoom 15 and a 0.0025-degree south shift.
            if (latLngs.size() == 0) {
                LatLng latLng = toMapLatLng(cityLatitude, cityLongitude);
                map.animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                                new CameraPosition.Builder()
                                        .target(new LatLng(latLng.latitude - 0.0025, latLng.longitude))
                                        .zoom(15)
                                        .build()));
            } else {
                LatLng latLng = latLngs.get(0);
                map.animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                                new CameraPosition.Builder()
                                        .target(new LatLng(latLng.latitude - 0.0025, latLng.longitude))
                                        .zoom(15)
                                        .build()));
            }
        } else {
            // Fits all pins into a box the full screen width and the screen height minus 400 dp,
            // with 100 px padding, so the pins stay in the upper part of the screen.
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds,
                    ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight
                            (this) - CommonUtil.dip2px(this, 400), 100);
            map.animateCamera(update);
        }
    }

    private void initMap() {
        // The three icons must exist before any marker is added or selected; onMapReady guarantees
        // this by calling initMap before setupData.
        this.normalMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_nor);
        this.selectedMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_nor_selected);
        this.locationMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_location);

        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.setOnCameraMoveStartedListener(this);

        UiSettings settings = map.getUiSettings();
        settings.setCompassEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setTiltGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);

        map.setOnMarkerClickListener(this);

        // Draws the user marker from cached coordinates only when both are known; otherwise
        // CityLocationListener creates it on the first fix.
        if (userLatitude != -1 && userLongitude != -1) {
            locationMarker = map.addMarker(new MarkerOptions().position(
                    toMapLatLng(userLatitude, userLongitude)).icon(locationMarkerIcon));
        }
    }

    // Converts WGS-84 coordinates to GCJ-02 when the point lies inside mainland China
    private LatLng toMapLatLng(double latitude, double longitude) {
        // The polygon test uses float precision, while the conversion and the returned LatLng keep
        // the full double values.
        if (MapUtils.pointInPolygon(new PointF((float) latitude, (float) longitude), chinaPolygon)) {
            double[] latlng = GPSUtil.gps84_To_Gcj02(latitude, longitude);
            return new LatLng(latlng[0], latlng[1]);
        }
        return new LatLng(latitude, longitude);
    }
}
