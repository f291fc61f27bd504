/*
 * Shows a city page: it reads the city id and an optional cover image URL from the launching
 * intent, fetches city info and temperature over HTTP, then fills the category rows and banner.
 * initView binds the views and reads the intent, and initData starts both requests. On city-info
 * success the CityBean is stored, and bindDataOnViewRunnable is posted no earlier than one second
 * after initView; it binds the views and reveals content 150 ms later. The scroll listener set in
 * bindEvent derives a toolbar opacity into alphtPercent, which setToolBarBg applies. Back handling
 * depends on mStartFrom, the image URL and whether the activity was recreated.
 */
package com.ralvonex.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravoro.base_library.net.netbeans.GroupsBean;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.baselibrary.net.netbeans.NameItemBean;
import com.dravoro.baselibrary.net.netbeans.city.CityBean;
import com.dravoro.base_library.net.netbeans.city.WeatherBeans;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.baselibrary.utils.FontFacade;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.ListenableVerticalScrollView;
import com.dravoro.baselibrary.views.LoadIndicatorView;
import com.dravoro.baselibrary.views.TopLevelView;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.adapter.CityGroupAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.biz.LanguageBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.ralvonex.utils.AnalyticDecorator;
import com.ralvonex.utils.AppUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.BannerListView;
import com.ralvonex.view.ContentArticleModelView;
import com.ralvonex.view.ContentArticlesItemView;
import com.ralvonex.view.HorizontalGroupView;
import com.ralvonex.view.KButton;
import com.ralvonex.view.ShoppingCartView;
import com.lidroid.xutils.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.grantland.widget.AutofitTextView;

/**
 * Registered in bindEvent as the click listener of the search, all-activity and back buttons;
 * onClick dispatches on the view id.
 */
public class CityActivity extends BaseActivity implements View.OnClickListener {

    public static final String INTENT_DATA_CITY_ID = "cityid";
    /**
     * Fallback extra for the city id, read only when INTENT_DATA_CITY_ID is empty; a "pushid"
     * extra next to it triggers a PushOpen analytics event.
     */
    public static final String INTENT_DATA_CATEGORY_CITY_ID = "category";
    private static final String TAG = CityActivity.class.getSimpleName();

    private KButton mBtnAllCity;
    private ImageButton mCityBtnSearch;

    public CityGroupAdapter mCityGroupAdapter;
    private RecyclerView mCityGroupRecyclerView;
    private ListenableVerticalScrollView mSvContent;

    private LinearLayout mCityLlTopLever;
    private AutofitTextView mCityTvCityName;
    private BannerListView mBannerListView;
    private LinearLayout mCityLlGroups;
    private LinearLayout mLlContent;
    /**
     * Read with a default of 1 when absent; the value 101 makes both back paths open MainActivity
     * at index 0 instead of returning to the previous screen.
     */
    public static final String INTENT_DATA_START_FROM = "start_from";
    private int mStartFrom;

    private ImageView mCityImvCover;//大图
    private KTextView mCityTvTitle;//toobar标题
    /**
     * Starts as a single space and is replaced by the city name from the response; the toolbar
     * shows it only while opacity is above 0.7.
     */
    private String mTitle = " ";
    private ImageButton mBtnBack;
    private LinearLayout mLLTitle;
    private ShoppingCartView mShoppingCartView;

    private LoadIndicatorView mLoadIndicatorView;

    private KTextView mTvTemperature;
    private ImageView mImvTemperature;

    private String mCampaign;//参与的campaign
    private String mCityId;

    /**
     * Set in initView and compared in the city-info success handler so that data binding never
     * starts earlier than 1000 ms after the views were created.
     */
    private long mFirstInTime;

    public static final String INTENT_DATA_CITY_URL = "intent_data_city_url";
    /**
     * Filled from the intent only on Lollipop and later, otherwise from the response's image_url;
     * once non-empty it lets onBackPressed use the transition exit.
     */
    private String mImgUrl;

    /**
     * Set when saved state is restored; a recreated activity skips finishAfterTransition and just
     * finishes.
     */
    private boolean mIsRecreate = false;
    private View mTitleLine;

    /**
     * True while toolbar opacity is at most 0.7, meaning the cover image is still visible; only
     * then does onBackPressed run the shared transition.
     */
    private boolean mIsImageShow = true;
    private CityBean mCityBean;
    /**
     * Toolbar background opacity as a fraction from 0 to 1, written by the scroll listener and
     * read by setToolBarBg, so onRestart can re-apply the last value.
     */
    private float alphtPercent = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_city);
        mFirstInTime = System.currentTimeMillis();
        mLLTitle = (LinearLayout) findViewById(R.id.city_ll_title);
        mBtnBack = (ImageButton) findViewById(R.id.city_btn_back);
        mCityImvCover = (ImageView) findViewById(R.id.city_imv_cover);
        mCityTvTitle = (KTextView) findViewById(R.id.city_tv_title);
        mCityBtnSearch = (ImageButton) findViewById(R.id.city_btn_search);
        // The search button is hidden for language types 4, 5, 106 and 6.
        if (LanguageBiz.getCurLanguageType() == 4
                || LanguageBiz.getCurLanguageType() == 5
                || LanguageBiz.getCurLanguageType() == 106
                || LanguageBiz.getCurLanguageType() == 6) {
            mCityBtnSearch.setVisibility(View.GONE);
        }

        mCityLlTopLever = (LinearLayout) findViewById(R.id.city_ll_top_lever);
        mCityTvCityName = (AutofitTextView) findViewById(R.id.city_tv_city_name);
        mCityTvCityName.setTypeface(FontFacade.get45STypeface());
        mBannerListView = (BannerListView) findViewById(R.id.city_banner_list);
        mCityLlGroups = (LinearLayout) findViewById(R.id.city_ll_groups);
        mCityGroupRecyclerView = (RecyclerView) findViewById(R.id.city_group_recycler_view);
        mBtnAllCity = (KButton) findViewById(R.id.city_btn_all_activity);

        mLlContent = (LinearLayout) findViewById(R.id.city_ll_content);
        mLoadIndicatorView = (LoadIndicatorView) findViewById(R.id.city_loadindicator);
        // Stays in loading mode until showContentRunnable switches it to success, or a failed
        // city-info request switches it to failed mode.
        mLoadIndicatorView.setLoadingMode();

        mTvTemperature = (KTextView) findViewById(R.id.city_tv_temperature);
        mImvTemperature = (ImageView) findViewById(R.id.city_imv_temperature);
        mShoppingCartView = (ShoppingCartView) findViewById(R.id.city_shopping_cart);
        // The white cart icon matches the transparent toolbar over the image at start; the scroll
        // listener swaps between white and red icons.
        mShoppingCartView.changIcon(R.drawable.icon_shopping_cart_white);
        mSvContent = (ListenableVerticalScrollView) findViewById(R.id.city_sv_content);
        mTitleLine =  findViewById(R.id.city_title_line);

        // An empty listener still makes the title bar clickable, so taps on it are consumed there
        // instead of reaching views underneath.
        mLLTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Must run before initData, which builds request URLs from mCityId; setToolBarBg then
        // applies the initial opacity 0 so the toolbar starts transparent.
        getDataFromIntent();
        setToolBarBg();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A non-null bundle means the activity was recreated.
        if(savedInstanceState != null) {
            mIsRecreate = true;
        }
    }

    private void getDataFromIntent() {
        // Before Lollipop mImgUrl stays empty here, and the cover comes from the response image
        // instead.
        if (AppUtil.isLollipop()) {
            mImgUrl = getIntent().getStringExtra(INTENT_DATA_CITY_URL);
            if (!TextUtils.isEmpty(mImgUrl)) {
                ImageLoader.getInstance().displayImage(mImgUrl, mCityImvCover);
            }
        }
        mCityId =  getIntent().getStringExtra(INTENT_DATA_CITY_ID);
        mStartFrom = getIntent().getIntExtra(INTENT_DATA_START_FROM, 1);

        //if cityId is null we should use category to find city
        // cityId合法性处理
        if (TextUtils.isEmpty(mCityId)) {
            mCityId = getIntent().getStringExtra(INTENT_DATA_CATEGORY_CITY_ID);
            String pushid = getIntent().getStringExtra("pushid");
            // The PushOpen event is sent only when both the fallback city id and the push id are
            // present.
            if (!TextUtils.isEmpty(mCityId) && !TextUtils.isEmpty(pushid)) {
                AnalyticDecorator.sendActivityEvent("PushOpen", "City", mCityId, Long.valueOf(pushid));
            }
        }

        if (!TextUtils.isEmpty(mCityId)) {
            // The screen name is ScreenConstant.CITY_PAGE formatted with the city id, and is
            // skipped when no id was found.
            GTMUtils.pushScreenName(String.format(ScreenConstant.CITY_PAGE,mCityId));
        }
    }

    @Override
    public void initData() {

        // May be null; it is passed into the city info URL together with mCityId.
        mCampaign = getIntent().getStringExtra("intent_data_campaign");
        // The two requests run independently; the temperature result touches only the weather
        // views.
        loadCityInfos();
        loadTemperature();
    }

    public void onBackPressed() {
        // With value 101, back opens MainActivity at tab index 0 and finishes this screen.
        if (mStartFrom == 101) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("index", 0);
            startActivity(intent);
            finish();
        } else if (!TextUtils.isEmpty(mImgUrl) && !mIsRecreate) {
            if (AppUtil.isLollipop() && mIsImageShow) {
                // Content is hidden before the exit transition, so only the toolbar and cover
                // remain while it runs.
                mLlContent.setVisibility(View.GONE);
                finishAfterTransition();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void loadTemperature() {
        // Failures are ignored here, and both error hooks return true, unlike loadCityInfos, whose
        // hooks return false and show the failed state.
        HttpClient.get(HMApi.getTemperatureUrl(mCityId), new JsonCallback<WeatherBeans>(WeatherBeans.class, this) {
            @Override
            protected void onSuccess(WeatherBeans result) {
                // The views are updated only when a result with a non-empty temperature arrived;
                // otherwise they keep their layout defaults.
                if (result.result != null
                        && !TextUtils.isEmpty(result.result.temperature)) {
                    mImvTemperature.setImageResource(getWeatherIcon(result.result.type));
                    // A temperature of "23" is shown as "23°C " with a trailing space.
                    mTvTemperature.setText(result.result.temperature + "°C ");
                }
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                return true;
            }

        });
    }

    /**
     * Maps type "1" to "7" to weather_1 to weather_7; null or any other value falls back to
     * weather_1.
     */
    private int getWeatherIcon(String type) {
        int temperatureResId = R.drawable.weather_1;
        if (TextUtils.equals(type, "1")) {
            temperatureResId = R.drawable.weather_1;
        } else if (TextUtils.equals(type, "2")) {
            temperatureResId = R.drawable.weather_2;
        } else if (TextUtils.equals(type, "3")) {
            temperatureResId = R.drawable.weather_3;
        } else if (TextUtils.equals(type, "4")) {
            temperatureResId = R.drawable.weather_4;
        } else if (TextUtils.equals(type, "5")) {
            temperatureResId = R.drawable.weather_5;
        } else if (TextUtils.equals(type, "6")) {
            temperatureResId = R.drawable.weather_6;

        } else if (TextUtils.equals(type, "7")) {
            temperatureResId = R.drawable.weather_7;
        }
        return temperatureResId;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-applies the last computed opacity to the toolbar background when the user returns to
        // this screen.
        setToolBarBg();
    }

    /**
     * 加载城市信息
     **/
    private void loadCityInfos() {
        // Also called by the reload listener after a failure; the URL is built from the city id
        // and campaign.
        HttpClient.get(HMApi.getCityInfoUrl(mCityId,mCampaign), new JsonCallback<CityBean>(CityBean.class,this) {
            @Override
            protected void onSuccess(CityBean result) {
                // Stored for bindDataOnView, initTopLevel and initBanner, which run later from the
                // posted runnable.
                mCityBean = result;
                mTitle = result.result.name;
                mCityTvCityName.setText(mTitle);

                // An image passed in the intent is already displayed, so the response image is
                // used only when none was passed.
                if(TextUtils.isEmpty(mImgUrl)){
                    mImgUrl = result.result.image_url;
                    //没有传入图片地址时使用接口返回的图片
                    ImageLoader.getInstance().displayImage(mImgUrl,mCityImvCover);
                }
                //进入页面至少1秒后再绑定数据
                long delTime = System.currentTimeMillis() - mFirstInTime;
                // Worked example: if the response arrives after 400 ms, delTime is 400 and binding
                // is posted with a 600 ms delay; after 1500 ms it is posted at once; at exactly
                // 1000 ms it is posted with a zero delay.
                if(delTime > 1000){
                    mLlContent.post(bindDataOnViewRunnable);
                } else {
                    mLlContent.postDelayed(bindDataOnViewRunnable,
                            1000-delTime);
                }
                //记录用户经过了这个城市的网络交互
                MixpanelUtil.trackDestinationPage(mCityId);
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                // Failed mode offers reload, which hides the content and calls loadCityInfos
                // again.
                mLoadIndicatorView.setLoadFailedMode();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                mLoadIndicatorView.setLoadFailedMode();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mLoadIndicatorView.setLoadFailedMode();
                return false;
            }
        });
    }

    /**
     * Runs on the UI thread through mLlContent; it binds the data first and reveals the content
     * only 150 ms later in showContentRunnable.
     */
    private Runnable bindDataOnViewRunnable = new Runnable() {

        @Override
        public void run() {
            bindDataOnView();
            mLlContent.postDelayed(showContentRunnable, 150);
        }
    };

    private Runnable showContentRunnable = new Runnable() {

        @Override
        public void run() {
            // Content becomes visible and the indicator switches to success together, ending the
            // loading state started in initView or by reload.
            mLlContent.setVisibility(View.VISIBLE);
            mLoadIndicatorView.setLoadSuccessMode();
        }
    };
    /**
     * 视图绑定数据
     **/
    private void bindDataOnView() {
        // The top-level list and the banner are built from mCityBean, which onSuccess must have
        // set before this runs.
        initTopLevel();
        initBanner();
        if(mCityBean.result != null
                && mCityBean.result.groups != null){
        }
    }

    /**
     * 初始化topLevel的内容
     **/
    private void initTopLevel() {
        // Nothing is added when the result or its level_one list is missing, and then the divider
        // and the all-activity row are skipped too.
        if(mCityBean.result == null
                || mCityBean.result.level_one == null){
            return;
        }
        LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The position is 1-based and goes to MyOnTopLevelSelect for analytics; the second item
        // with type "2" reports "2-2".
        int index = 1;
        for(NameItemBean levelOne : mCityBean.result.level_one){
            TopLevelView topLevelView = new TopLevelView(this);
            topLevelView.bindDataOnView(levelOne);
            topLevelView.setmOnTopLevelSelect(new MyOnTopLevelSelect(index));
            index++;
            mCityLlTopLever.addView(topLevelView, laParams);
        }

        //添加细分割线

        View sectionView = new View(this);
        sectionView.setBackgroundColor(getResources().getColor(R.color.top_level_selection_color));
        // The divider is 1 px tall with a 10 dp top margin, placed between the categories and the
        // all-activity row.
        laParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        laParams.topMargin = CommonUtil.dip2px(this, 10);
        mCityLlTopLever.addView(sectionView, laParams);

        //添加查看所有活动的按钮
        NameItemBean allActivity = new NameItemBean();
        // Type "-1" marks the all-activity row; exploreAllActivity passes the same "-1" to
        // CityEventsActivity as the category.
        allActivity.type = "-1";
        allActivity.name = getResources().getString(R.string.city_event_check_all_activity);
        TopLevelView topLevelView = new TopLevelView(this);
        topLevelView.bindDataOnView(allActivity);
        topLevelView.setmOnTopLevelSelect(new TopLevelView.OnTopLevelSelect() {
            @Override
            public void onTopLevelSelect(NameItemBean levelone) {
                exploreAllActivity();
            }
        });
        laParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCityLlTopLever.addView(topLevelView, laParams);
    }

    /**
     * Holds a row's 1-based position so the click can report position and category type together.
     */
    private class MyOnTopLevelSelect implements TopLevelView.OnTopLevelSelect {

        private int index;

        public MyOnTopLevelSelect(int index) {

            this.index = index;
        }

        @Override
        public void onTopLevelSelect(NameItemBean levelone) {
            // For position 3 and type "4" the label is "3-4".
            String param = String.valueOf(index) + "-" +levelone.type;
            AnalyticDecorator.sendActivityEvent("CityPage", "Category", param, null);
            CityEventsActivity.goActivityEventsActivity(CityActivity.this, mCityId, levelone.type, "3");
            GTMUtils.pushScreenName(ScreenConstant.ACTIVITY_LIST_PAGE);
            // The event label is the English name from getSubName, or an empty string for types
            // outside "1" to "5".
            GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN, "Category Clicked", getSubName(levelone.type));
            MixpanelUtil.saveActivityEntrancePath("Destination Page");
        }
    }

     private void exploreAllActivity() {
        // Shared by the all-activity row and the city_btn_all_activity button, so both log the
        // same events and open the list with category "-1".
        AnalyticDecorator.sendActivityEvent("CityPage", "AllActivityBtn", null, null);
        GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN, "Browse All Activities Clicked");
        MixpanelUtil.saveActivityEntrancePath("Destination Page");
        MixpanelUtil.saveActivityCityCategoryListingPage("Destination Browse All Button");
        CityEventsActivity.goActivityEventsActivity(this, mCityId, "-1", "3");
    }

    private String getSubName(String type) {

        // Returns a fixed English label for types "1" to "5" and an empty string for any other
        // value.
        String name = "";
        switch (type) {
            case "1":
                name = "Attractions & Shows";
                break;
            case "2":
                name = "Tours & Sightseeing";
                break;
            case "3":
                name = "Activities & Experiences";
                break;
            case "4":
                name = "Food & Wellness";
                break;
            case "5":
                name = "Transport & WiFi";
                break;
        }
        return name;
    }

    /**
     * 初始化banner
     **/
    private void initBanner() {
        // Without a result the banner is hidden; otherwise the city_ads list goes to
        // BannerListView as is.
        if (mCityBean == null ||
                mCityBean.result == null) {
            mBannerListView.setVisibility(View.GONE);
            return;
        }
        mBannerListView.bindDataOnView(mCityBean.result.city_ads);
    }

    /**
     * 初始化栏目位
     **/
    private void initHoritalGroups(String type) {
        LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Walks the groups in order and appends one view for each non-null group whose type equals
        // the argument.
        int length = mCityBean.result.groups.size();
        for (int i = 0; i < length; i++) {
            GroupsBean groupsBean = mCityBean.result.groups.get(i);
            if (groupsBean == null) continue;
            if (TextUtils.equals(groupsBean.type, type)) {
                // Type "8" with content items gets an article view; one item gets a 10 dp margin
                // on all sides, several get only the top and bottom margins.
                if(TextUtils.equals(type, "8") && groupsBean.content_items != null){
                    LinearLayout.LayoutParams layoutParams = new
                            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int margin = CommonUtil.dip2px(this, 10);
                    if(groupsBean.content_items.size() == 1){
                        layoutParams.setMargins(margin, margin, margin, margin);
                    } else {
                        layoutParams.setMargins(0, margin, 0, margin);
                    }
                    ContentArticleModelView horizontalGroupView = new ContentArticleModelView(this);
                    horizontalGroupView.bindDataOnView(groupsBean.content_items, ContentArticlesItemView.CITY_ARTICLE_TYPE, groupsBean.display_text);
                    mCityLlGroups.addView(horizontalGroupView, layoutParams);
                } else {
                    // Every other matching group, including type "8" with null content_items, is
                    // shown as a HorizontalGroupView tied to the city id.
                    HorizontalGroupView horizontalGroupView = new HorizontalGroupView(this);
                    horizontalGroupView.bindDataOnView(groupsBean, mCityId);
                    mCityLlGroups.addView(horizontalGroupView, laParams);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The search, all-activity and back buttons are told apart by view id.
        int id = v.getId();
        if (id == R.id.city_btn_search) {
            AnalyticDecorator.sendActivityEvent("CityPage", "SearchBtn", null, null);
            GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN, "Destination Page Search Button Clicked");
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("show_hot_city_activity", false);
            intent.putExtra("hint_city_name", "");
            // Search opens scoped to this city, with hot-city activities turned off and an empty
            // hint name.
            intent.putExtra("city_id", mCityId);
            startActivity(intent);
            CityActivity.this.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        } else if (id == R.id.city_btn_all_activity) {//查看所有按钮
            exploreAllActivity();
        } else if (id == R.id.city_btn_back) {
            // As task root, finishing would leave nothing below it, so MainActivity is opened
            // instead; the value 101 takes the same path.
            if (isTaskRoot() || mStartFrom == 101) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                finish();
            } else {
                // Otherwise the back event is logged and the system back path runs.
                AnalyticDecorator.sendActivityEvent("MainPage", "BackBtn", null, null);
                onBackPressed();
            }
        }
    }

    @Override
    protected void bindEvent() {
        // Reload repeats only the city info request; the temperature is not reloaded.
        mLoadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                mLlContent.setVisibility(View.GONE);
                mLoadIndicatorView.setLoadingMode();
                loadCityInfos();
            }
        });
        mCityBtnSearch.setOnClickListener(this);
        mBtnAllCity.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);

        // The adapter is created and attached here with no data supplied; mCityGroupAdapter is
        // public.
        mCityGroupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCityGroupAdapter = new CityGroupAdapter();
        mCityGroupRecyclerView.setAdapter(mCityGroupAdapter);

        mSvContent.setOnScrollListener(new ListenableVerticalScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                //大图的高度
                int titleImageHeight = mCityImvCover.getHeight();
                int toolBarHeight = mLLTitle.getHeight();
                // Worked example: cover 600 px and toolbar 100 px give 500; a scroll up to 300
                // gives opacity 0, 500 or more gives 1, and 400 gives (400-300)/(500-300) = 0.5.
                int tUnhappyHeight = Math.abs(titleImageHeight-toolBarHeight);
                int positiveScrollY = Math.abs(scrollY);
                /**
                 * 滚动超过大图一半高度后标题栏开始渐变，
                 * 滚动到大图高度减去标题栏高度时完全不透明
                 */
                if(positiveScrollY >= tUnhappyHeight){
                    alphtPercent = 1.0f;
                } else if(positiveScrollY <= titleImageHeight/2){
                    alphtPercent = 0;
                } else {
                    alphtPercent = (float)(positiveScrollY - titleImageHeight/2)/(
                            tUnhappyHeight - titleImageHeight/2);
                }
                setToolBarBg();
                // Above 0.7 the toolbar shows the city name and red icons, and mIsImageShow turns
                // false, which turns off the transition exit.
                if(alphtPercent > 0.7f){
                    mCityTvTitle.setText(mTitle);
                    mBtnBack.setImageResource(R.drawable.back_red);
                    mCityBtnSearch.setImageResource(R.drawable.icon_search_red);
                    mShoppingCartView.changIcon(R.drawable.icon_shopping_cart_red);
                    mIsImageShow = false;
                } else {
                    mCityTvTitle.setText(" ");
                    mBtnBack.setImageResource(R.drawable.back_android);
                    mCityBtnSearch.setImageResource(R.drawable.icon_search_white);
                    mShoppingCartView.changIcon(R.drawable.icon_shopping_cart_white);
                    mIsImageShow = true;
                }

                // The title divider appears only at full opacity.
                if (alphtPercent == 1.0f) {
                    mTitleLine.setVisibility(View.VISIBLE);
                } else {
                    mTitleLine.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setToolBarBg(){
        // The fraction is scaled to 0 to 255 and truncated, so 0.5 gives 127; the title layout
        // must have a background drawable.
        mLLTitle.getBackground().setAlpha((int) (alphtPercent * 255));
    }

}
