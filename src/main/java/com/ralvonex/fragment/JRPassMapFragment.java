/*
 * Shows a tappable region map and a row of city radio buttons, and switches between an overview
 * mode (map visible) and a region mode (card list visible). Tapping a map region or a city button
 * calls selectRegion, which enters region mode and either binds cached cards or posts a debounced
 * request whose result is cached per region and bound only if the region is still current. Card
 * adapter callbacks request map images through the same debounce scheme, and loadMapImage shows
 * the result in a zoomable view. Close and back both return from region mode to overview; only in
 * overview does back leave the screen.
 */
package com.ralvonex.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.image.ImageLoadingListener;
import com.dravoro.base_library.image.DravoroImgDisplayOptions;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.R;
import com.dravoro.cashier_implementation.ui.widget.FragmentBackHandlerHelper;
import com.ralvonex.adapter.JRPassMapActivitysAdapter;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.JRPassBean;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.view.photoview.PhotoView;
import com.ralvonex.view.svgmapview.ParseDataItem;
import com.ralvonex.view.svgmapview.SvgMapView;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * jrpass map相关的界面
 */
public class JRPassMapFragment extends BaseFragment implements View.OnClickListener, FragmentBackHandlerHelper.IFragmentBackHandler, JRPassMapActivitysAdapter.JRPassMapActivitysAdapterCallbacks {

    /**
     * One-column grid adapter; it reports page changes and the first visible card back to this
     * fragment, which loads the card's map image.
     */
    private JRPassMapActivitysAdapter adapter;
    /**
     * Card lists keyed by region id, filled only in onSuccess and read by selectRegion. A failed
     * request stores nothing, so a retry goes to the network again.
     */
    private HashMap<String, List<GroupItem>> regionCache = new HashMap<>();

    /**
     * Shown directly in the card list when no pickup locations are given; there is then no region
     * selection.
     */
    private List<GroupItem> cards;

    private List<GroupItem.PickupLocationsBean> pickupLocations;

    /**
     * Both lists are cast to ArrayList, so callers must pass ArrayList instances of Parcelable
     * items or the cast throws ClassCastException.
     */
    public static JRPassMapFragment getInstance(List<GroupItem> cards, List<GroupItem.PickupLocationsBean> MapCompanies) {
        JRPassMapFragment jrPassMapFragment = new JRPassMapFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("searchResultCards", (ArrayList<? extends Parcelable>) cards);
        args.putParcelableArrayList("mapCompanies", (ArrayList<? extends Parcelable>) MapCompanies);
        jrPassMapFragment.setArguments(args);
        return jrPassMapFragment;
    }

    @Override
    public String getGaScreenName() {
        return ScreenConstant.JR_PASS_MAP_SCREEN;
    }

    /**
     * If the fragment has arguments, initView later reassigns both fields from them, so values set
     * here before the view is built are replaced.
     */
    public void initCardsCompaniesData(List<GroupItem> cards, List<GroupItem.PickupLocationsBean> MapCompanies) {
        this.cards = cards;
        this.pickupLocations = MapCompanies;
    }

    @Override
    public void initData() {
        applyInitialData();
    }

    @Override
    public void initEvent() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In overview the activity handles back and leaves; in region mode the button acts
                // as back and restores the overview.
                if (overviewMode){
                    JRPassMapFragment.this.mBaseActivity.onBackPressed();
                } else {
                    resetMapView();
                }
            }
        });
        mapView.setOnSvgClickItem(new SvgMapView.OnSvgClickItem() {
            @Override
            public void OnClickItem(ParseDataItem item) {
                if(null == item){
                    return;
                }
                // Every non-digit is removed so the shape name matches the numeric ids stored as
                // city button tags, e.g. "area12" becomes "12".
                String region = item.getName();
                Pattern p = Pattern.compile("[^0-9]");
                Matcher m = p.matcher(region);
                region = m.replaceAll("").trim();
                // Tapping the region already shown does nothing except send the analytics event
                // below.
                if (!TextUtils.equals(currentRegion, region)) {
                    checkRegionButton(region);
                    selectRegion(region);
                }
                GTMUtils.pushEvent(ScreenConstant.JR_PASS, "Map Screen Region Tapped", region);
            }
        });
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // If no region is selected, currentRegion is null or empty and selectRegion
                // returns at once. A cached region is rebound without a new request.
                selectRegion(currentRegion);
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_jrpass_map, null);
        // Setting a listener, even null, makes the root clickable, so touches do not fall through
        // to views beneath the fragment.
        rootView.setOnClickListener(null);
        closeButton = rootView.findViewById(R.id.iv_close_back);
        mapImageLayout = rootView.findViewById(R.id.fl_map_image_layout);
        previewImage = rootView.findViewById(R.id.iv_preview);
        loadingLayout = rootView.findViewById(R.id.fl_loading_layout);
        cityListScroll = rootView.findViewById(R.id.nsv_city_list_layout);
        cityRadioGroup = rootView.findViewById(R.id.rg_city_list);
        activityRecyclerView = rootView.findViewById(R.id.rv_jrpass_activitys);
        mapView = rootView.findViewById(R.id.svg_map_view);
        loadIndicator = rootView.findViewById(R.id.jrpass_loadindicator);
        // 初始化view
        mapImageLayout.setVisibility(View.GONE);

        // Minimum, medium and maximum zoom; the 2.0 scale used after a load lies between the first
        // two.
        previewImage.setScaleLevels(1.0f, 4.0f, 10.0f);

        loadIndicator.setBackgroundResource(R.color.jrpass_map_blue);
        activityRecyclerView.setLayoutManager(new GridLayoutManager(mBaseActivity, 1));
        adapter = new JRPassMapActivitysAdapter(this);
        activityRecyclerView.setAdapter(adapter);


        // Arguments from getInstance take priority over anything set through
        // initCardsCompaniesData.
        if (getArguments() != null) {
            cards = getArguments().getParcelableArrayList("searchResultCards");
            pickupLocations = getArguments().getParcelableArrayList("mapCompanies");
        }

        return rootView;
    }

    /**
     * 将加载到的数据或者缓存的数据直接显示在view上
     */
    private void applyInitialData() {
        // load cities data
        if (pickupLocations != null) {
            // With pickup locations the screen starts in overview mode with the map and city
            // buttons; otherwise it falls back to a plain card list.
            addCityButtons();
            if (!mBaseActivity.isFinishing()) {
                // The hint bubble is a PopupWindow, so it is skipped when the activity is
                // finishing.
                showFilterBubble();
            }
        } else {
            if (cards != null) {
                // showingCards lets image callbacks show the map image even though overviewMode
                // stays true in this mode.
                showingCards = true;
                adapter.bindDataOnView(cards);
                mapImageLayout.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                cityRadioGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 动态添加 city button
     */
    private void addCityButtons() {
        // An empty list leaves the radio group empty; the map is still tappable.
        if (pickupLocations.size() == 0){
            return;
        }
        for (GroupItem.PickupLocationsBean location : pickupLocations) {
            // add radio button
            RadioButton b = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.jrpass_map_citys_radio_button, null);
            // The tag holds the location id; onClick and checkRegionButton compare it as a string
            // with the region id.
            b.setTag(location.id);
            b.setText(location.name);
            b.setLayoutParams(CommonUtil.setMarginsRight(8f));
            b.setOnClickListener(this);
            cityRadioGroup.addView(b);
        }
    }

    /**
     * 选中与 region 对应的 city button，并滚动到该 button
     *
     * @param region 地区 id
     */
    private void checkRegionButton(String region) {
        if (TextUtils.isEmpty(region)) {
            return;
        }
        // Only the first button whose tag matches is checked. If none match, the buttons stay
        // unchanged while selectRegion still loads the region.
        for (int i = 0; i < cityRadioGroup.getChildCount(); i++) {
            RadioButton cityButton = (RadioButton) cityRadioGroup.getChildAt(i);
            if (TextUtils.equals(String.valueOf(cityButton.getTag()), region)) {
                cityButton.setChecked(true);
                // Puts the button about 100 px from the left edge; HorizontalScrollView clamps the
                // value, so a button near the start scrolls to 0.
                cityListScroll.scrollTo(cityButton.getLeft() - 100, 0);
                return;
            }
        }
    }

    /**
     * do something when user pick a city or reloading data
     *
     * @param region 地区 id
     */
    private void selectRegion(String region) {
        if (TextUtils.isEmpty(region)) {
            return;
        }
        // The one-time hint bubble is dismissed once the user picks a region.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Debounce stamp read by LoadActivityRunnable. E.g. selecting A at t=0 and B at t=200: A's
        // runnable at t=500 sees 300 ms elapsed and skips; B's at t=700 sees 500 ms and loads.
        lastRegionTime = System.currentTimeMillis();
        enterRegionMode();
        currentRegion = region;
        if (regionCache.containsKey(region)) {
            // Cached cards are bound at once, with no loading state and no request.
            adapter.bindDataOnView(regionCache.get(currentRegion));
        } else {
            loadIndicator.setLoadingMode();
            // Clears the previous region's cards while the new ones load.
            adapter.bindDataOnView(null);
            activityRecyclerView.postDelayed(new LoadActivityRunnable(region), 500L);
        }
    }

    /**
     * 加载activity list
     *
     * @param region 地区 id
     */
    private void loadJrPassByCompany(final String region) {
        DravoroHttpUtils.get(HMApi.jrpassCompanies(), HMApi.getJRPassByCompanyIdParams(region), new DravoroResponse<JRPassBean>(JRPassBean.class,mBaseActivity) {
            @Override
            public void onFailed(HttpException error, @NonNull String msg) {
                // Failures for a region the user has left are dropped so they do not replace the
                // current indicator state.
                if (overviewMode || !TextUtils.equals(region, currentRegion)) {
                    return;
                }
                loadIndicator.setLoadFailedMode();
            }

            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                loadIndicator.setErrorCodeMode();
                // Returning false lets the default error handling in DravoroResponse run as well.
                return false;
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                loadIndicator.setErrorCodeMode();
                return false;
            }

            @Override
            public void onSuccess(JRPassBean jrPassBean) {
                loadIndicator.setLoadSuccessMode();
                // Cached even when stale, so coming back to this region later needs no request.
                regionCache.put(region, jrPassBean.result.jr_pass_cards);
                // The user left region mode or picked another region while the request was in
                // flight, so these cards must not be bound.
                if (overviewMode || !TextUtils.equals(region, currentRegion)) {
                    return;
                }
                adapter.bindDataOnView(jrPassBean.result.jr_pass_cards);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes back in region mode; false lets the host close the fragment.
        if (!overviewMode) {
            // 如果处于 activity 列表模式, 将会返回概览模式
            resetMapView();
            return true;
        } else {
            // 如果处于概览模式, 不拦截事件，将会销毁 fragment
            return false;
        }
    }

    /**
     * 切换 city button 时触发
     *
     * @param v city button
     */
    @Override
    public void onClick(View v) {
        // This listener is only set on the city buttons in addCityButtons, so v is always one of
        // those RadioButtons.
        RadioButton cityRadioButton = (RadioButton) v;
        String region = cityRadioButton.getTag().toString();
        // Re-clicking the checked city is ignored. Otherwise the old map image is cleared before
        // the region switches.
        if (!TextUtils.equals(currentRegion, region)) {
            // load city
            loadMapImage("", false);
            selectRegion(region);
            GTMUtils.pushEvent(ScreenConstant.JR_PASS, "Map Screen Company Button Clicked", cityRadioButton.getText().toString());
        }
    }

    @Override
    public void OnPageChangedListener(String pageImgUrl) {
        // Page changes and the first visible card differ only in the isFirst flag passed on to
        // setScale.
        scheduleMapLoad(pageImgUrl, false);
    }

    @Override
    public void OnCardFirstVisibleListener(String cardImgUrl) {
        scheduleMapLoad(cardImgUrl, true);
    }

    /**
     * 加载地图图片
     *
     * @param cardImgUrl activity 卡片地图图片
     * @param isFirst    是否是滑动第一张
     */
    private void scheduleMapLoad(String cardImgUrl, boolean isFirst){
        // 先清空之前的图片
        loadMapImage("", false);
        // Same debounce as regions: only the last request within about 450 ms loads its image, and
        // earlier pending runnables do nothing.
        lastPageTime = System.currentTimeMillis();
        previewImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                // cardImgUrl and isFirst are captured per call, so each runnable loads the URL it
                // was posted with.
                if (System.currentTimeMillis()-lastPageTime>450){
                    loadMapImage(cardImgUrl, isFirst);
                }
            }
        },500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A bubble still showing is dismissed so it does not outlive the view it is anchored to.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Holds the region as it was when posted, so a late run requests that region, and only if no
     * newer selection came within 450 ms.
     */
    public class LoadActivityRunnable implements Runnable {
        private String region;

        public LoadActivityRunnable(String region) {
            this.region = region;
        }

        @Override
        public void run() {
            if (System.currentTimeMillis()-lastRegionTime>450){
                loadJrPassByCompany(region);
            }
        }
    }

    /**
     * 加载地图图片
     * @param pageImgUrl 地图图片的地址
     * @param isFirst    是否滑到了第一张卡片
     */
    private void loadMapImage(String pageImgUrl, final boolean isFirst) {

        // An empty URL is used elsewhere to clear the image; the listener then hides the image
        // layout.
        ImageLoaderWrapper.displayImage(pageImgUrl, previewImage, new DravoroImgDisplayOptions().showImageOnFail(R.drawable.icon_photo_fail_black).bitmapConfig(Bitmap.Config.RGB_565), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String uri) {
                mapImageLayout.setVisibility(View.GONE);
                // While the map overview is shown (and not in plain card mode) no loading spinner
                // appears over it.
                if (overviewMode && !showingCards) {
                    return;
                }
                loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingCancelled(String uri) {
                loadingLayout.setVisibility(View.GONE);
                mapImageLayout.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, Bitmap loadedImage) {
                loadingLayout.setVisibility(View.GONE);
                if (overviewMode && !showingCards) {
                    return;
                }
                mapImageLayout.setVisibility(View.VISIBLE);
                // A successful image fits the view, can be zoomed and starts at 2x; isFirst is
                // forwarded to setScale.
                previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                previewImage.setZoomable(true);
                previewImage.setScale(2.0f, isFirst);
                LogUtil.d("ScaleType", previewImage.getScaleType() + "");
            }

            @Override
            public void onLoadingFailed(String uri, String failReason) {
                loadingLayout.setVisibility(View.GONE);
                if (overviewMode && !showingCards) {
                    return;
                }
                mapImageLayout.setVisibility(View.VISIBLE);
                // On failure the fail drawable is shown unscaled in the center and zoom is off.
                previewImage.setScaleType(ImageView.ScaleType.CENTER);
                previewImage.setZoomable(false);
            }
        });
    }

    /**
     * 重设地图view，还原成概览模式
     */
    private void resetMapView() {
        loadMapImage("", false);
        overviewMode = true;
        // With currentRegion empty, the next tap on any region, even the last one, counts as a new
        // selection.
        currentRegion = "";
        adapter.removeAll();
        // Unchecks every city button so no city stays highlighted in overview.
        cityRadioGroup.clearCheck();
        mapImageLayout.setVisibility(View.GONE);
        mapView.setVisibility(View.VISIBLE);
        loadIndicator.setLoadSuccessMode();
        updateCloseIcon();
    }

    /**
     * 切换到卡片模式
     */
    private void enterRegionMode() {
        // currentRegion is set by selectRegion after this, so callbacks check overviewMode and
        // region together.
        overviewMode = false;
        mapView.setVisibility(View.GONE);
        updateCloseIcon();
    }

    /**
     * 依据当前模式转换底部按钮
     */
    private void updateCloseIcon() {
        // Close icon in overview, back icon in region mode, matching what the button does.
        int resId = overviewMode ? R.drawable.icon_jrpass_map_close : R.drawable.icon_jrpass_map_back;
        closeButton.setImageResource(resId);
    }

    /**
     * 显示引导气泡
     */
    private void showFilterBubble() {
        // The flag is written before the bubble is shown, so the hint appears at most once per
        // stored flag, even if showing fails.
        if (CommonKvCache.getInstance(mBaseActivity).getBoolean(CommonKvCache.SHOW_JRPASS_MAP_POPUP_WINDOW, false)) {
            return;
        }
        CommonKvCache.getInstance(mBaseActivity).putBoolean(CommonKvCache.SHOW_JRPASS_MAP_POPUP_WINDOW, true);
        // Posted so rootView is attached before showAtLocation, which needs its window token.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // Vertical offset from the top at 15% of screen height, e.g. 300 px on a 2000 px
                // screen.
                int popWindowY = (int) (ScreenUtil.getScreenHeight(mBaseActivity) * 0.15f);
                int padding = com.dravoro.base.business.util.CommonUtil.dip2px(mBaseActivity, 16f);
                popupWindow = new PopupWindow();
                View contentView = LayoutInflater.from(mBaseActivity).inflate(R.layout.bubble_filter_bg, null);
                TextView tv = contentView.findViewById(R.id.textview);
                tv.setText(getString(R.string.jrpass_map_select_region_hint));
                tv.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.white));
                tv.setPadding(padding, padding, padding, padding);
                tv.setBackgroundColor(Color.parseColor("#dd333333"));
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(null);
                // Not focusable and not outside-touchable, so the map stays usable; it is
                // dismissed in selectRegion or onDestroyView.
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setContentView(contentView);
                popupWindow.showAtLocation(rootView, Gravity.TOP, 0, popWindowY);
            }
        });
    }

    /**
     * True while the map is shown, false while a region's card list is shown; it decides both back
     * handling and whether async results are applied.
     */
    private boolean overviewMode = true;
    private boolean showingCards = false;

    private HorizontalScrollView cityListScroll;
    private RadioGroup cityRadioGroup;

    private FrameLayout mapImageLayout;
    private PhotoView previewImage;
    private RecyclerView activityRecyclerView;
    private FrameLayout loadingLayout;

    private ImageView closeButton;
    private SvgMapView mapView;
    private LoadIndicatorView loadIndicator;
    private View rootView;
    private PopupWindow popupWindow;
    /**
     * Null at start; TextUtils.equals treats null as different from any region, so the first tap
     * always selects.
     */
    private String currentRegion;

    /**
     * Times of the latest region and page requests, used by the 500 ms posted runnables to skip
     * requests that a newer one has replaced.
     */
    private long lastRegionTime = 0;
    private long lastPageTime = 0;

}
