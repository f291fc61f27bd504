/*
 * Shows a rail-pass region map in one of two modes, chosen in initData from the JSON strings
 * passed as arguments. With a company list, it builds one radio tab per company over a tappable
 * SVG map. Tapping a region or tab enters category mode, which shows that category's activity
 * cards, from a cache or from a delayed network fetch. With search-result cards, it lists those
 * cards directly. In both modes the card adapter reports page changes back, which trigger
 * debounced Glide loads of a map image scaled to the screen width. Shared flags, chiefly
 * isOverviewMode and selectedCategoryId, decide whether late network and image results are still
 * applied, and the close button or back press returns to the overview.
 */
package com.ralvonex.modules.jrpass;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.R;
import com.dravoro.cashier_implementation.ui.widget.FragmentBackHandlerHelper;
import com.ralvonex.modules.jrpass.bean.CompanyBean;
import com.ralvonex.modules.jrpass.bean.SectionsBean;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.view.photoview.PhotoView;
import com.ralvonex.view.svgmapview.ParseDataItem;
import com.ralvonex.view.svgmapview.SvgMapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as click listener only for the city radio buttons, as a back handler that consumes back
 * presses outside the overview, and as the adapter's callback for card paging.
 */
public class JRPassNewMapFragment extends BaseFragment implements View.OnClickListener,
        FragmentBackHandlerHelper.IFragmentBackHandler,
        JRPassNewMapActivitysAdapter.JRPassNewMapActivitysAdapterCallbacks {
    public View rootView;
    public ImageView closeButton;
    public FrameLayout mapImageLayout;
    public PhotoView previewImage;
    public FrameLayout loadingLayout;
    public HorizontalScrollView cityListScroll;
    public RadioGroup cityRadioGroup;
    public RecyclerView activityRecyclerView;
    public SvgMapView svgMapView;
    public LoadIndicatorView loadIndicator;
    public PopupWindow bubblePopup;

    public JRPassNewMapActivitysAdapter activitysAdapter;
    /**
     * Raw list of CompanyBean parsed from the "mapCompanies" argument; it stays null when that
     * argument is absent, which selects the search-result mode in initData.
     */
    public List companies;
    public List sectionCards;
    /**
     * Maps a category id to its filtered card list; entries are added after each successful fetch
     * and are never removed here, so reselecting a category, even after a reset, skips the
     * network.
     */
    public HashMap activityCache = new HashMap<>();
    /**
     * True until a category is selected; it drives the close/back icon, back-press handling and
     * whether late image and network results are applied.
     */
    public boolean isOverviewMode = true;
    public boolean isShowingSearchResults = false;
    public int mapImageWidth = 0;
    /**
     * Timestamps of the latest selection and page change; delayed runnables compare against them
     * so that only the last event of a quick burst does its work.
     */
    public long lastCategoryClickTime = 0L;
    public long lastPageChangeTime = 0L;
    public String selectedCategoryId;
    /**
     * Static, so its value is shared by every instance and outlives the fragment; getGaScreenName
     * reads it to pick the screen name.
     */
    public static boolean isJrPassResultView = false;

    @Override
    public String getGaScreenName() {
        if (isJrPassResultView) {
            return ScreenConstant.JR_PASS_LIST_Map;
        } else {
            return ScreenConstant.JR_PASS_Map;
        }
    }

    /**
     * Companies take priority, so search cards are used only when no company list was passed.
     */
    @Override
    public void initData() {
        if (companies != null) {
            addCityButtons();
            // Skips the hint bubble when the activity is finishing, because a popup needs a live
            // window.
            if (!mBaseActivity.isFinishing()) {
                showBubbleHint();
            }
            isJrPassResultView = false;

        } else if (sectionCards != null) {
            // isOverviewMode stays true here, so this flag is what lets the image listener still
            // scale and show map images for search results.
            isShowingSearchResults = true;
            activitysAdapter.bindDataOnView(sectionCards);
            mapImageLayout.setVisibility(View.VISIBLE);
            svgMapView.setVisibility(View.GONE);
            cityRadioGroup.setVisibility(View.GONE);
            isJrPassResultView = true;
        }
    }

    @Override
    public void initEvent() {
        // The same button closes the screen in overview mode and acts as "back to overview" in
        // category mode; updateBackButtonIcon keeps its icon in step.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOverviewMode) {
                    resetMapView();
                } else {
                    mBaseActivity.onBackPressed();
                }
            }
        });

        svgMapView.setOnSvgClickItem(new SvgMapView.OnSvgClickItem() {
            @Override
            public void OnClickItem(ParseDataItem parseDataItem) {
                if (parseDataItem != null) {
                    String categoryId = parseDataItem.getName();
                    // Strips every non-digit from the SVG item name to get the category id, e.g.
                    // "area12" becomes "12"; a name with no digits yields an empty id, which
                    // selectCategory ignores.
                    Pattern p = Pattern.compile("[^0-9]");
                    Matcher m = p.matcher(categoryId);
                    categoryId = m.replaceAll("").trim();
                    // Tapping the region already selected does nothing beyond the tracking event.
                    if (!TextUtils.equals(selectedCategoryId, categoryId)) {
                        selectCityTab(categoryId);
                        selectCategory(categoryId);
                    }
                    //Add GA tracking
                    GTMUtils.pushEvent(ScreenConstant.JR_PASS_Map, "JRpass Map Pic Clicked", categoryId);
                }
            }
        });
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // Retries the current category; after a reset the id is empty and selectCategory
                // returns at once.
                selectCategory(selectedCategoryId);
            }
        });
    }

    /**
     * Returns to overview mode but keeps activityCache, so previously loaded categories reappear
     * instantly.
     */
    private void resetMapView() {
        loadMapImage("", false);
        isOverviewMode = true;
        selectedCategoryId = "";
        activitysAdapter.removeAll();
        cityRadioGroup.clearCheck();
        mapImageLayout.setVisibility(View.GONE);
        svgMapView.setVisibility(View.VISIBLE);
        loadIndicator.setLoadSuccessMode();
        updateBackButtonIcon();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_jrpass_map, null);

        // Setting a listener makes the root clickable, so touches on empty areas are consumed
        // rather than reaching views underneath.
        rootView.setOnClickListener(null);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close_back);
        mapImageLayout = (FrameLayout)rootView.findViewById(R.id.fl_map_image_layout);
        previewImage = (PhotoView) rootView.findViewById(R.id.iv_preview);
        loadingLayout = (FrameLayout) rootView.findViewById(R.id.fl_loading_layout);
        cityListScroll = (HorizontalScrollView) rootView.findViewById(R.id.nsv_city_list_layout);
        cityRadioGroup = (RadioGroup) rootView.findViewById(R.id.rg_city_list);
        activityRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_jrpass_activitys);
        svgMapView = (SvgMapView) rootView.findViewById(R.id.svg_map_view);
        loadIndicator = (LoadIndicatorView)rootView.findViewById(R.id.jrpass_loadindicator);

        mapImageLayout.setVisibility(View.GONE);
        previewImage.setScaleLevels(1,4,10);
        loadIndicator.setBackgroundResource(R.color.jrpass_map_blue);
        activityRecyclerView.setLayoutManager(new GridLayoutManager(mBaseActivity,1));
        activitysAdapter = new JRPassNewMapActivitysAdapter(this);
        activityRecyclerView.setAdapter(activitysAdapter);

        // Either argument may be missing; a null string parses to a null list, which initData
        // treats as "mode not used".
        if (getArguments() != null) {
            String card = getArguments().getString("searchResultCards");
            String company = getArguments().getString("mapCompanies");
            Gson gson = GsonCreator.create();
            sectionCards = gson.fromJson(card, new TypeToken<List<SectionsBean.ResultBean.SectionBean>>() {
            }.getType());
            companies = gson.fromJson(company, new TypeToken<List<CompanyBean>>() {
            }.getType());
        }
        previewImage.setZoomTransitionDuration(1);
        previewImage.setDoubleClickEnable(false);

        return rootView;
    }

    /**
     * Returns true to consume the back press only while a category is open; in overview it returns
     * false and lets the activity handle it.
     */
    @Override
    public boolean onBackPressed() {
        if (!isOverviewMode) {
            resetMapView();
            return true;
        }
        return false;
    }

    private void addCityButtons() {
        // An empty company list adds no tabs, but the hint bubble is still shown by initData.
        if (companies.size() == 0)
            return;

        for (Object o : companies) {
            CompanyBean company = (CompanyBean) o;
            RadioButton cityButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.jrpass_map_citys_radio_button, null);
            // The tag carries the category id that onClick and selectCityTab read back.
            cityButton.setTag(company.category_id);
            cityButton.setText(company.display_category_name);
            cityButton.setLayoutParams(CommonUtil.setMarginsRight(8));
            cityButton.setOnClickListener(this);
            cityRadioGroup.addView(cityButton);
        }

    }

    @Override
    public void onClick(View view) {
        // Assumes the view is one of the city buttons, the only views given this listener, and
        // that its tag is set.
        String categoryId = ((RadioButton) view).getTag().toString();
        if (!TextUtils.equals(selectedCategoryId, categoryId)) {
            // Clears the shown map image before switching, so the old category's image does not
            // linger while the new cards load.
            loadMapImage("", false);
            selectCategory(categoryId);
            //Add GA tracking
            GTMUtils.pushEvent(ScreenConstant.JR_PASS_Map, "JRpass Map Tab Clicked", categoryId);
        }
    }

    @Override
    public void OnPageChangedListener(String categoryId) {
        scheduleMapImageLoad(categoryId,false);
    }

    @Override
    public void OnCardFirstVisibleListener(String categoryId) {
        scheduleMapImageLoad(categoryId,true);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (bubblePopup != null && bubblePopup.isShowing()) {
            bubblePopup.dismiss();
        }

        // Only rescales when an image has already been measured and the map layer is visible;
        // posting defers the work until after the new layout, so the new screen width is used.
        if (mapImageWidth > 0 && previewImage != null && mapImageLayout != null && mapImageLayout.getVisibility() == View.VISIBLE) {
            previewImage.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && getContext() != null && mapImageWidth > 0) {
                        previewImage.setScale(ScreenUtil.getScreenWidth(getContext()) / ((float) mapImageWidth), true);
                        previewImage.scrollToTop();
                    }
                }
            });
        }
    }

    /**
     * Posted 500 ms after each selection; it fetches only if no newer selection happened in the
     * last 450 ms. Example: taps at t=0 and t=100 give runnables at t=500 (400 ms since last tap,
     * skipped) and t=600 (500 ms, fetches), so only the second category is requested.
     */
    public class LoadActivityRunnable implements Runnable {
        public String categoryId;

        public LoadActivityRunnable(String categoryId) {
            this.categoryId = categoryId;
        }

        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastCategoryClickTime > 450) {
                loadCategorySections(categoryId);
            }
        }
    }

    /**
     * Loads mapUrl into the zoomable view; the listener returns false in both callbacks, so Glide
     * still handles display and error placeholders itself.
     */
    private void loadMapImage(String mapUrl, final boolean isExecuteAnimation) {
        mapImageLayout.setVisibility(View.VISIBLE);
        previewImage.setScaleType(ImageView.ScaleType.FIT_END);
        Glide.with(getContext()).asBitmap().load(mapUrl)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        target.getSize(new SizeReadyCallback() {
                            @Override
                            public void onSizeReady(int width, int height) {
                            }
                        });

                        // In plain overview mode the bitmap is shown without being measured,
                        // scaled or made zoomable.
                        if (isOverviewMode && isShowingSearchResults == false)
                            return false;

                        mapImageWidth = resource.getWidth();
                        mapImageLayout.setVisibility(View.VISIBLE);
                        previewImage.setZoomable(true);
                        // Scale is screen width over bitmap width, so the image fills the width: a
                        // 2160 px wide map on a 1080 px screen gets scale 0.5.
                        previewImage.setScale(ScreenUtil.getScreenWidth(JRPassNewMapFragment.this.getContext()) / ((float) resource.getWidth()), true);
                        // Scrolling to the top waits briefly so it runs after the scale change has
                        // been applied.
                        previewImage.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                previewImage.scrollToTop();
                            }
                        }, 2);
                        return false;
                    }
                })
                .into(previewImage);
    }

    /**
     * Each call stamps lastPageChangeTime and checks 500 ms later whether more than 450 ms have
     * passed; with rapid paging only the last page's image is loaded.
     */
    private void scheduleMapImageLoad(final String categoryId,final boolean isExecuteAnimation) {
        lastPageChangeTime = System.currentTimeMillis();
        previewImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();
                // A null context means the fragment has been detached, so no Glide request is
                // started.
                if (currentTime - lastPageChangeTime > 450 && getContext() != null) {
                    loadMapImage(categoryId,isExecuteAnimation);
                }
            }
        },500);
    }

    /**
     * Checks the tab whose tag matches the id and scrolls the tab strip so that tab sits 100 px
     * from the left edge; an unmatched id changes nothing.
     */
    private void selectCityTab(String categoryId) {
        if (TextUtils.isEmpty(categoryId))
            return;
        for (int i = 0; i < cityRadioGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) cityRadioGroup.getChildAt(i);
            if (TextUtils.equals(String.valueOf(button.getTag()), categoryId)) {
                button.setChecked(true);
                cityListScroll.scrollTo(button.getLeft() - 100, 0  /*这里是你要滑到的位置*/);
                break;
            }
        }
    }

    /**
     * A cache hit binds cards at once; a miss shows the loading state, clears the list and
     * schedules a debounced fetch through LoadActivityRunnable.
     */
    private void selectCategory(String categoryId) {
        if (TextUtils.isEmpty(categoryId))
            return;

        if (bubblePopup != null) {
            bubblePopup.dismiss();
        }
        // Stamped before posting, so earlier pending runnables see this newer selection and skip
        // their fetch.
        lastCategoryClickTime = System.currentTimeMillis();

        enterCategoryMode();
        selectedCategoryId = categoryId;
        if (activityCache.containsKey(categoryId)) {
            loadIndicator.setLoadSuccessMode();
            activitysAdapter.bindDataOnView((List) activityCache.get(categoryId));
        } else {
            loadIndicator.setLoadingMode();
            activitysAdapter.bindDataOnView(null);
            LoadActivityRunnable loadActivityRunnable = new LoadActivityRunnable(categoryId);
            activityRecyclerView.postDelayed(loadActivityRunnable, 500);
        }
    }

    /**
     * Requests the category's sections and keeps only those whose view_type is
     * "jrpass_activity_card".
     */
    private void loadCategorySections(final String categoryId) {
        HashMap params = new HashMap<>();
        params.put("category_id", categoryId);
        HttpServiceCreator.create(JRPassApi.class).homeCategory(params)
                .observe(this,
                        new ObserverWithIndicator<SectionsBean>(loadIndicator, getNetworkErrorView()) {
                            @Override
                            public boolean dealOtherError(Resource<SectionsBean> resource) {
                                return super.dealOtherError(resource);
                            }

                            @Override
                            public boolean dealFailed(Resource<SectionsBean> resource) {
                                return super.dealFailed(resource);
                            }

                            @Override
                            public void dealSuccess(@NonNull SectionsBean sectionsBean) {
                                super.dealSuccess(sectionsBean);
                                loadIndicator.setLoadSuccessMode();
                                List<SectionsBean.ResultBean.SectionBean> cardsWithJrPass = new ArrayList<>();
                                for (SectionsBean.ResultBean.SectionBean section : sectionsBean.result.section) {
                                    if (TextUtils.equals(section.view_type, "jrpass_activity_card")) {
                                        cardsWithJrPass.add(section);
                                    }
                                }

                                // The response is cached even when it arrives too late to be
                                // shown, so a later selection of this category is instant.
                                activityCache.put(categoryId, cardsWithJrPass);
                                // If the user reset the map or picked another region while this
                                // request was in flight, the cards are not shown.
                                if (isOverviewMode || !TextUtils.equals(categoryId, selectedCategoryId))
                                    return;

                                activitysAdapter.bindDataOnView(cardsWithJrPass);
                            }
                        });
    }

    /**
     * Hides the SVG map and switches the close icon to a back arrow; resetMapView undoes both.
     */
    private void enterCategoryMode() {
        isOverviewMode = false;
        svgMapView.setVisibility(View.GONE);
        updateBackButtonIcon();
    }

    private void showBubbleHint() {
        // Posted so the root view is attached and has a window token before showAtLocation runs.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // Despite the name, this is the popup's vertical offset from the top: 15% of the
                // screen height.
                int statusBarHeight = (int) (ScreenUtil.getScreenHeight(mBaseActivity) * 0.15f);

                int padding = com.dravoro.base.business.util.CommonUtil.dip2px(mBaseActivity, 16);
                bubblePopup = new PopupWindow();
                View contentView = LayoutInflater.from(mBaseActivity).inflate(R.layout.bubble_filter_bg, null);
                TextView popupContent = contentView.findViewById(R.id.textview);
                popupContent.setText(getString(R.string.jrpass_map_select_region_hint));
                popupContent.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.white));
                popupContent.setPadding(padding, padding, padding, padding);
                popupContent.setBackgroundColor(Color.parseColor("#dd333333"));
                bubblePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                bubblePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                bubblePopup.setBackgroundDrawable(null);
                // Not focusable and not dismissed by outside touches; it closes only when a
                // category is selected, the configuration changes or the view is destroyed.
                bubblePopup.setFocusable(false);
                bubblePopup.setOutsideTouchable(false);
                bubblePopup.setContentView(contentView);
                bubblePopup.showAtLocation(rootView, Gravity.TOP, 0, statusBarHeight);
            }
        });
    }

    private void updateBackButtonIcon() {
        // The icon mirrors isOverviewMode, so call this after every change to that flag.
        int resInt = isOverviewMode ? R.drawable.icon_jrpass_map_close : R.drawable.icon_jrpass_map_back;
        closeButton.setImageResource(resInt);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the popup from outliving the fragment's view and leaking its
        // window.
        if (bubblePopup != null && bubblePopup.isShowing()) {
            bubblePopup.dismiss();
        }
    }

    /**
     * Either string may be null; initData uses companies when present and falls back to the search
     * cards otherwise.
     */
    public static JRPassNewMapFragment getInstance(String cardStr, String companyStr) {
        JRPassNewMapFragment fragment = new JRPassNewMapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchResultCards", cardStr);
        bundle.putString("mapCompanies", companyStr);
        fragment.setArguments(bundle);
        return fragment;
    }
}
