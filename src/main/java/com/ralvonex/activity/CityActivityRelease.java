/*
 * Shows a city detail screen: it reads the city id from the launch intent, or from the push extra
 * when the normal one is empty, requests the city info and binds it into a RecyclerView adapter.
 * Only after that request succeeds does it fetch the local temperature and push it into the same
 * adapter. A scroll listener turns the list offset into a 0–1 toolbar opacity, which is shared
 * with setToolBarBg and decides the title text, the icon colours and the divider. Back handling
 * chooses between reopening MainActivity, a plain finish and a shared-element exit.
 */
package com.ralvonex.activity;

import android.content.Intent;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.baselibrary.net.netbeans.city.CityBean;
import com.dravoro.base_library.net.netbeans.city.WeatherBeans;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.baselibrary.views.LoadIndicatorView;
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
import com.ralvonex.view.HorizontalGroupView;
import com.ralvonex.view.ShoppingCartView;
import com.lidroid.xutils.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class CityActivityRelease extends BaseActivity implements View.OnClickListener {
    private LinearLayout mLLTitle;//替换toolbar
    private KTextView mCityTvTitle;
    private ImageButton mBtnBack;
    private ImageView mImageCover;
    private ImageButton mCityBtnSearch;
    private ShoppingCartView mShoppingCartView;
    /**
     * Always kept between 0 and 1 by the scroll listener; setToolBarBg scales it to a 0–255
     * drawable alpha, and values above 0.7 switch the toolbar to its titled, red-icon look.
     */
    private float alphtPercent = 0;   //toolbar的透明度
    private String mTitle;   //toolbar的title

    private RecyclerView mCityGroupRecyclerView;
    private CityGroupAdapter mCityGroupAdapter;

    private LoadIndicatorView mLoadIndicatorView;

    private long mFirstInTime;  //进入的时间
    private String mCityId;   //城市id
    private String mCampaign;   //活动id
    private String mImgUrl; //首页过度图片url
    private View mTitleLine;  //toolbar下面的分割线

    private CityBean mCityBean;   //城市数据bean

    public static final String INTENT_DATA_CITY_ID = "cityid"; // 城市id
    public static final String INTENT_DATA_CATEGORY_CITY_ID = "category"; // push打开城市id
    public static final String INTENT_DATA_START_FROM = "start_from"; // 页面来源
    public static final String INTENT_DATA_CITY_URL = "intent_data_city_url"; // 首页过渡城市头图

    /**
     * Defaults to 1 when the extra is absent; the value 101 makes both the back button and the
     * system back reopen MainActivity at index 0 instead of returning to the previous screen.
     */
    private int mStartFrom; // 首页传递过来的参数，判断是从什么地方进入城市详情的

    @Override
    protected void initView() {
        setContentView(R.layout.activity_city_release);
        mFirstInTime = System.currentTimeMillis();

        mLLTitle = (LinearLayout) findViewById(R.id.city_ll_title);
        // The title bar stays hidden until the delayed runnable below makes it visible and applies
        // the current alpha, which is still 0, so it first appears transparent.
        mLLTitle.setVisibility(View.GONE);

        mBtnBack = (ImageButton) findViewById(R.id.city_btn_back);
        mCityTvTitle = (KTextView) findViewById(R.id.city_tv_title);

        mImageCover = (ImageView) findViewById(R.id.city_imv_cover);
        mCityBtnSearch = (ImageButton) findViewById(R.id.city_btn_search);
        mCityGroupRecyclerView = (RecyclerView) findViewById(R.id.city_group_recycler_view);

        // The search button is hidden for these four language type codes and stays visible for
        // every other type.
        if (LanguageBiz.getCurLanguageType() == 4 || LanguageBiz.getCurLanguageType() == 5 || LanguageBiz.getCurLanguageType() == 106 || LanguageBiz.getCurLanguageType() == 6) {
            mCityBtnSearch.setVisibility(View.GONE);
        }

        mLoadIndicatorView = (LoadIndicatorView) findViewById(R.id.city_loadindicator);
        // Loading mode stays until loadCityInfos reports success or failure.
        mLoadIndicatorView.setLoadingMode();

        mShoppingCartView = (ShoppingCartView) findViewById(R.id.city_shopping_cart);
        mShoppingCartView.changIcon(R.drawable.icon_shopping_cart_white);

        mTitleLine = findViewById(R.id.city_title_line);

        getDataFromIntent();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLLTitle.setVisibility(View.VISIBLE);
                setToolBarBg();
            }
        },100);
    }

    private void getDataFromIntent() {
        // The adapter must exist before the cover image and city data are passed to it, so it is
        // created here, before any intent data is read.
        mCityGroupRecyclerView.setLayoutManager(new LinearLayoutManager(CityActivityRelease.this));
        mCityGroupAdapter = new CityGroupAdapter();
        mCityGroupRecyclerView.setAdapter(mCityGroupAdapter);

        // 从首页跳转传入过来的data
        if (AppUtil.isLollipop()) {
            // The cover image from the previous screen is used only on Lollipop and later; on
            // older versions mImgUrl stays null, so onBackPressed always takes its plain finish
            // path there.
            mImgUrl = getIntent().getStringExtra(INTENT_DATA_CITY_URL);
            if (!TextUtils.isEmpty(mImgUrl)) {
                ImageLoader.getInstance().displayImage(mImgUrl, mImageCover);
                mCityGroupAdapter.showCityBg(mImgUrl);
            }
        }

        mCityId = getIntent().getStringExtra(INTENT_DATA_CITY_ID);
        mStartFrom = getIntent().getIntExtra(INTENT_DATA_START_FROM, 1);
        // 如果为空说明是通过push跳转进来的
        if (TextUtils.isEmpty(mCityId)) {
            // When the normal city id is empty the id comes from the push extra, and the push-open
            // event is sent only if both that id and the push id are non-empty.
            mCityId = getIntent().getStringExtra(INTENT_DATA_CATEGORY_CITY_ID);

            // 打开通知数据分析
            String pushid = getIntent().getStringExtra("pushid");
            if (!TextUtils.isEmpty(mCityId) && !TextUtils.isEmpty(pushid)) {
                // 上报通知栏打开事件
                AnalyticDecorator.sendActivityEvent("PushOpen", "City", mCityId, Long.valueOf(pushid));
            }
        }

        // 上报城市页面名称
        if (!TextUtils.isEmpty(mCityId)) {
            // The screen name is reported only when some city id was found, by either extra.
            GTMUtils.pushScreenName(String.format(ScreenConstant.CITY_PAGE, mCityId));
        }
    }

    private void setToolBarBg() {
        // This changes the background drawable's alpha directly; for example, alphtPercent 0.5
        // gives (int) 127.5, which is 127.
        mLLTitle.getBackground().setAlpha((int) (alphtPercent * 255f));
    }

    @Override
    protected void initData() {
        mCampaign = getIntent().getStringExtra("intent_data_campaign");
        loadCityInfos();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reapplies the last computed opacity when the screen comes back into view, so the toolbar
        // matches the current scroll position.
        setToolBarBg();
    }

    /**
     * 获取地域温度
     */
    private void loadTemperature() {
        // Uses the same mCityId as the city info request and runs only from that request's success
        // path.
        HttpClient.get(HMApi.getTemperatureUrl(mCityId), new JsonCallback<WeatherBeans>(WeatherBeans.class, this) {

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                // Both error callbacks return true and show nothing, unlike the city info
                // callbacks, so a missing temperature never changes the page state.
                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                return true;
            }

            @Override
            protected void onSuccess(WeatherBeans result) {
                if (result.result != null && !TextUtils.isEmpty(result.result.temperature)) {
                    // The temperature is updated only when the response has a result and a
                    // non-empty temperature; otherwise the adapter is left as it was.
                    mCityGroupAdapter.updateTemperature(result.result.temperature, result.result.type);
                }

            }

            @Override
            protected void onFailed(HttpException error, String msg) {
            }

        });
    }

    /**
     * 加载城市信息
     */
    private void loadCityInfos() {
        // The city info request shows the failed state on every error path, so the reload listener
        // can retry. Returning false leaves any further error handling to DravoroResponse.
        HttpClient.get(HMApi.getCityInfoUrl(mCityId, mCampaign), new JsonCallback<CityBean>(CityBean.class, this) {
            @Override
            protected void onSuccess(CityBean result) {
                mCityBean = result;
                mTitle = result.result.name;
                if (result != null) {
                    mCityGroupAdapter.bindDataOnView(result.result, mCityId, CityActivityRelease.this);
                }
                mLoadIndicatorView.setLoadSuccessMode();
                MixpanelUtil.trackDestinationPage(mCityId);
                // Tracking and the temperature request follow binding, so updateTemperature runs
                // against an adapter that already holds the city data.
                loadTemperature();
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                // The failed state exposes the reload listener set in bindEvent, which retries
                // this same request.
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
     * Set only by the scroll listener, true while opacity is at most 0.7; it starts false, so
     * before any scroll onBackPressed uses a plain finish.
     */
    private boolean mIsImageShow;
    @Override
    protected void bindEvent() {
        mLoadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // Loading mode is restored before retrying, so the indicator reflects the new
                // request.
                mLoadIndicatorView.setLoadingMode();
                loadCityInfos();
            }
        });

        mCityBtnSearch.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);

        //滚动监听
        mCityGroupRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cover image from the previous screen is hidden on the first scroll, leaving
                // the adapter's copy of the image to scroll with the list.
                mImageCover.setVisibility(View.GONE);

                int offTouch = recyclerView.computeVerticalScrollOffset();  //滚动的偏移距离
                int coverHeight = CommonUtil.dip2px(CityActivityRelease.this, 260);     //封面图片的高度
                int toolbarHeight = mLLTitle.getHeight();
                // Example: with a 260dp cover of 520px and a 100px toolbar, totalHeight is 420 and
                // half the cover is 260; an offset of 200 gives 0, 340 gives (340−260)/(420−260) =
                // 0.5, and 420 or more gives 1.
                int totalHeight = Math.abs(coverHeight - toolbarHeight);   //红色高度toolbar滚过的高度值

                int absOffTouch = Math.abs(offTouch);
                if (absOffTouch >= totalHeight) {  //滚过的距离大于滚动的红色距离
                    alphtPercent = 1;
                } else if (absOffTouch <= coverHeight / 2) {  //滚过的距离值小于图片的一半高度
                    alphtPercent = 0;
                } else {
                    // This branch runs only when half the cover is less than the offset and the
                    // offset is less than totalHeight, so the divisor is always positive.
                    alphtPercent = (float) (absOffTouch - coverHeight / 2) / (totalHeight - coverHeight / 2);
                }

                setToolBarBg();

                // Above 0.7 the bar is opaque enough for the city name and red icons; at 0.7 or
                // below the title is blanked with a space and the white icons return.
                if (alphtPercent > 0.7f) {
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

                // The divider appears only at full opacity, which happens when the offset reaches
                // totalHeight.
                if (alphtPercent == 1) {
                    mTitleLine.setVisibility(View.VISIBLE);
                } else {
                    mTitleLine.setVisibility(View.GONE);
                }
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Both idle and dragging post the same CityScrollIdle event; the settling
                    // state posts nothing.
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        EventBus.getDefault().post(new HorizontalGroupView.CityScrollIdle());
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.city_btn_search) {
            AnalyticDecorator.sendActivityEvent("CityPage", "SearchBtn", null, null);

            // GTM
            GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN, "Destination Page Search Button Clicked");

            // The search screen is opened scoped to this city, with hot cities off and an empty
            // hint, using a fade transition.
            Intent intent = new Intent(CityActivityRelease.this, SearchActivity.class);
            intent.putExtra("show_hot_city_activity", false);
            intent.putExtra("hint_city_name", "");
            intent.putExtra("city_id", mCityId);
            startActivity(intent);
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        } else if (id == R.id.city_btn_back) {
            // The normal back path is taken only when another activity sits below this one and the
            // start value is not 101; otherwise MainActivity is started at index 0 so the user
            // does not leave the app.
            if (!isTaskRoot() && mStartFrom != 101) {

                AnalyticDecorator.sendActivityEvent("MainPage", "BackBtn", null, null);
                onBackPressed();
            } else {
                // 任务栈根页面或来源为101时，直接回到首页
                Intent backToMainActivity = new Intent(this, MainActivity.class);
                backToMainActivity.putExtra("index", 0);
                startActivity(backToMainActivity);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Checked first, so a 101 start always returns to MainActivity, whether or not a cover
        // image exists.
        if (mStartFrom == 101) {
            Intent backToMainActivity = new Intent(this, MainActivity.class);
            backToMainActivity.putExtra("index", 0);
            startActivity(backToMainActivity);
            finish();
            return;
        }

        // Without a cover image from the previous screen there is no shared element to animate
        // back, so the screen just finishes.
        if (TextUtils.isEmpty(mImgUrl)) {
            finish();
            return;
        }

        // The reverse shared-element transition runs only while the toolbar is at most 0.7 opaque,
        // meaning the cover area is still showing.
        if (AppUtil.isLollipop() && mIsImageShow) {
            finishAfterTransition();
        } else {
            finish();
        }
    }
}
