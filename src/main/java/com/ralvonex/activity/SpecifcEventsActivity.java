/*
 * Shows the detail screen of one bookable activity. It takes an activity id from the launch
 * extras, fetches that activity's details and renders them through a RecyclerView adapter. The
 * title bar's opacity follows scrolling, a floating button opens a menu of sections, and the
 * bottom bar's buttons depend on publication, stock, flash-sale and template rules. Local
 * broadcasts for sold-out, offline, payment and refresh events edit the loaded bean in place and
 * choose the bottom bar again. Booking goes either straight to the SKU booking page or through a
 * SKU dialog, fed by a date picker, per-date price requests and EventBus events. The refresh
 * receivers rebuild the screen by calling initView, initData and bindEvent in that order.
 */
package com.ralvonex.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.gson.Gson;
import com.dravoro.base_library.constants.AppConstant;
import com.dravoro.base_library.entity.ShareEntity;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.dravoro.account_external.start_params.AddYsimManualInputStartParams;
import com.dravoro.account_external.start_params.StartParamTypes;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.ralvonex.adapter.specificActivity.ActivityHeaderModel;
import com.ralvonex.adapter.specificActivity.SpecificAdapter;
import com.ralvonex.modules.activity_detail.view.adapter.ChooseIccidAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.WishesUpdateEntity;
import com.ralvonex.bean.WishesUpdateParam;
import com.ralvonex.biz.AccountBiz;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.biz.JRPassBiz;
import com.ralvonex.biz.LanguageBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.AccessController;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.data.LocalCacheCenter;
import com.ralvonex.data.RecentbrowseCacheCenter;
import com.ralvonex.data.account.UserAccountCacheCenter;
import com.ralvonex.entity.ActivityIntentInfo;
import com.ralvonex.entity.ActivityNavigationEntity;
import com.ralvonex.europe_rail.entrance.activity.EuropeRailEntranceActivity;
import com.ralvonex.modules.booking.presenter.SkuBookingPresenter;
import com.ralvonex.modules.booking.view.SkuBookingActivity;
import com.ralvonex.modules.activity_detail.view.widget.status.BookShow;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.ralvonex.net.netbeans.PackageDatePriceBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.userinfo.ThirdPartyLoginActivity;
import com.ralvonex.userinfo.WishListActivity;
import com.ralvonex.utils.AnalyticDecorator;
import com.ralvonex.utils.AppUtil;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.GetImage;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.NetUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.ralvonex.view.ActivityCover;
import com.ralvonex.view.HorizontalGroupView;
import com.ralvonex.view.ShoppingCartView;
import com.ralvonex.view.dialog.DialogManager;
import com.ralvonex.view.dialog.ShareDialog;
import com.ralvonex.view.dialog.SkuDialog;
import com.ralvonex.view.floatingView.FloatingViewManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.melnykov.fab.FloatingActionButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 活动详情页
 */
public class SpecifcEventsActivity extends BaseActivity implements View.OnClickListener, SpecificAdapter.AdapterClickListener {
    private static final String TAG = "SpecifcEventsActivity";

    /**
     * setBottomBtnStyle checks this template id before anything else, so an activity with it
     * always gets the "not available for purchase" sold-out panel, whatever its stock or
     * publication state.
     */
    private static final int TEMPLATE_ID_JRPASS = 10;

    /**
     * 添加到购物车的requestCode
     */
    public final static int REQUEST_CODE_ADD_SHOPPING_CART = 1001;
    /**
     * 刷新数据的action
     */
    public static final String ACTION_REFRESH_DATA = "action_refresh_data";
    /**
     * 活动详情的id
     */
    public final static String INTENT_DATA_ACTIVITY_ID = "intent_data_activity_id";
    /**
     * 抢位的activityid
     */
    private static final String INTENT_DATA_SNATCH_ACTIVITY_ID = "intent_data_snatch_activity_id";
    /**
     * activity 的详细信息
     */
    private static final String INTENT_DATA_ACTIVITY_INFO = "intent_data_activity_info";
    /**
     * referral stat
     */
    private static final String INTENT_DATA_REFERRALSTAT = "intent_data_referralstat";
    /**
     * 滑动到package的部分
     */
    private static final String INTENT_DATA_SCROLL_TO_PACKAGE = "intent_data_package";
    /**
     * iccid
     */
    private static final String INTENT_DATA_YSIM_ICCID = "intent_data_ysim_iccid";
    /**
     * 对应的recycleView
     */
    private RecyclerView mRecyclerView;
    /**
     * recycleView 对应的adapter
     */
    private SpecificAdapter mAdapter;
    /**
     * activity的详细信息
     */
    private SpecifcActivityBean2 mActivityInfoBean;
    /**
     * 购物车
     */
    private ShoppingCartView mCartView;
    /**
     * 导航按钮是否有显示
     */
    private boolean mIsNavigationShow = true;
    /**
     * activityid
     */
    private String mActivityId;
    /**
     * 标题栏
     */
    private DravoroTitleView mTitleView;
    /**
     * 收藏按钮
     */
    private ImageView mIbtnWish;
    /**
     * 售完布局
     */
    private android.view.View mFlSoldOut;
    /**
     * 售完文案框
     */
    private KTextView mTvSoldOut;
    /**
     * 加入购物车的按钮
     */
    private android.view.View mTvAddShop;
    /**
     * 立即付款的按钮
     */
    private android.view.View mTvOrderNow;
    /**
     * 标题栏高度
     */
    private int mTitleHeight = -1;
    /**
     * 标题栏颜色颜色渐变比例
     */
    private float mAlphtPercent;
    /**
     * 跳转详情页的动画是否playover
     */
    private boolean mIsTransationFinish = false;
    /**
     * 浮动按钮
     */
    private FloatingActionButton mNavigation;
    /**
     * 屏幕高度
     */
    private int mScreenHeight;
    /**
     * 是否是从排队抢位进入activity页
     */
    private boolean mIsFromLineUp = false;
    /**
     * 活动来源
     */
    private String mSource;
    /**
     * referral stat
     */
    private ReferralStat mStat;
    /**
     * 从其他页面传递过来的活动信息
     */
    private ActivityIntentInfo mActivityIntentInfo;
    /**
     * 导航适配器
     */
    private NavigationAdapter mNavigationAdapter;
    /**
     * 底部菜单弹框
     */
    private BottomSheetDialog mNavigationDialog;
    /**
     * 是否刷新数据
     */
    private boolean isRefresh = false;
    /**
     * 活动cover布局
     */
    private ActivityCover mActivityCover;
    /**
     * 底部操作按钮
     */
    private FrameLayout mFlBottomOperate;
    /**
     * 数据加载提示view
     */
    private LoadIndicatorView mLoadIndicatorView;
    /**
     * 立即预订按钮
     */
    private FrameLayout mFlOrderNow;
    /**
     * 加入购物车按钮
     */
    private FrameLayout mFlAddToCart;
    /**
     * ysim top up 按钮布局
     */
    private LinearLayout mTopUpLayout;
    /**
     * 滚动页面时候置顶的ICCID card 选择器
     */
    private ConstraintLayout mIccidPinLayout;
    /**
     * 置顶布局的阴影
     */
    private View mIccidPinShadowView;
    /**
     * iccid list的下拉按钮
     */
    private ImageView mExpandYsimImage;
    /**
     * iccid number
     */
    private TextView mIccidNoTv;
    /**
     * iccid title
     */
    private TextView mIccidTitleTv;
    /**
     * top up 按钮
     */
    private TextView mTopUpClick;
    /**
     * Tracks whether the pinned card selector is on screen. showPinIccidLayout and
     * hidePinIccidLayout read it so that a stream of scroll events starts an animation only when
     * the state actually changes.
     */
    private boolean mIsShowPinIccidLayout = false;
    public ObjectAnimator mShowPinIccidAnimator;
    public ObjectAnimator mHidePinIccidAnimator;
    /**
     * 传递进来的指定的iccid
     */
    private String mYSimIccid;
    /**
     * 是否需要滚动到package部分
     */
    public boolean mScrollToPackage = false;
    /**
     * 检查时间后返回的package
     */
    private ActivityPackagesBean mPackageDateInfo;
    /**
     * 可售日期，这里包含售完和不售完的日期
     */
    private HashSet<String> mAvaliableDates;
    /**
     * 满房的日期
     */
    private HashSet<String> mSoldOutDates;
    /**
     * 已选时间
     */
    private String mSelectedDate;
    /**
     * sku attr
     */
    private int[] mSelectedAttrs;
    /**
     * 当前的菜单语言类型
     */
    public int mMenuLanguageType = 1;

    /**
     * Runs again on every refresh broadcast, so each view field is looked up again from a freshly
     * inflated layout and replaced by it.
     */
    @Override
    protected void initView() {
        View content = LayoutInflater.from(this).inflate(R.layout.activity_specifc_events, null);
        // Only the refresh path adds a top padding equal to the status bar height to the new
        // content view.
        if (isRefresh) {
            content.setPadding(0, ScreenUtil.getStatueBarHeight(this), 0, 0);
        }
        setContentView(content);
        mTitleView = (DravoroTitleView) findViewById(R.id.activity_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_recyclerview);
        // A new, empty adapter is created each time. A refresh therefore starts from an empty
        // list, and showNavigationDialog notices the new section list by reference.
        mAdapter = new SpecificAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mActivityCover = (ActivityCover) findViewById(R.id.activity_cover);
        // The cart view comes from the title bar. It starts hidden with the white icon; loadData
        // shows it only for a published activity, and initTitle swaps between the red and white
        // icons as the opacity changes.
        mCartView = (ShoppingCartView) mTitleView.getShoppingcartView();
        mCartView.changIcon(R.drawable.icon_shopping_cart_white);
        mCartView.setVisibility(View.GONE);
        mIbtnWish = (ImageView) findViewById(R.id.activity_ibtn_wish);
        mFlSoldOut = findViewById(R.id.activity_fl_sold_out);
        mTvSoldOut = (KTextView) findViewById(R.id.activity_tv_sold_out);
        mTvAddShop = findViewById(R.id.activity_tv_add_to_cart);
        mTvOrderNow = findViewById(R.id.activity_tv_book_now);
        mNavigation = (FloatingActionButton) findViewById(R.id.activity_fb_navagation);
        mFlBottomOperate = (FrameLayout) findViewById(R.id.activity_fl_bottom_operate);
        mLoadIndicatorView = (LoadIndicatorView) findViewById(R.id.activity_loadindicator);
        mFlOrderNow = (FrameLayout) findViewById(R.id.activity_fl_book_now);
        mFlAddToCart = (FrameLayout) findViewById(R.id.activity_fl_add_to_cart);
        mTopUpLayout = (LinearLayout) findViewById(R.id.activity_fl_top_up);
        mTopUpClick = (TextView) findViewById(R.id.activity_tv_top_up);

        mIccidPinLayout = (ConstraintLayout) findViewById(R.id.iccid_pin_layout);
        mIccidNoTv = (TextView) findViewById(R.id.iccid_no_tv);
        mExpandYsimImage = (ImageView) findViewById(R.id.expand_more_image);
        mIccidTitleTv = (TextView) findViewById(R.id.iccid_title_tv);
        mIccidPinShadowView = findViewById(R.id.shadow_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so the field is already set during the base class's
        // creation. On receipt it marks the screen as refreshed, applies the cached language
        // symbol, then rebuilds views, data and listeners.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                isRefresh = true;
                LanguageBiz.switchLanguage(SpecifcEventsActivity.this, LocalCacheCenter.getInstance().getCurLanguageSymbol());
                initView();
                initData();
                bindEvent();
            }
        };
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        //添加googleAdWords统计
        AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_ADWORDS_CONVERSION_ID", "YOUR_ADWORDS_CONVERSION_LABEL", "0.00", true);
        // The screen height is read here for the scroll listener's test of how far the last
        // visible item sits from the bottom of the screen.
        mScreenHeight = ScreenUtil.getScreenHeight(this);
        // Must run before loadData, because it fills mActivityId, mIsFromLineUp, mSource and
        // mStat, and loadData builds its request URL and parameters from them.
        initIntentData();
        setTitle("");
        loadData();
    }

    /**
     * Picks one of three start states. A refresh re-reads the ids but drops the cover info, so the
     * rest of the screen behaves as if it were a plain launch. A launch with cover info fills the
     * transition cover and starts with a transparent title. A plain id launch shows the load
     * indicator under an opaque title.
     */
    private void initIntentData() {
        mActivityIntentInfo = (ActivityIntentInfo) getIntent().getSerializableExtra(INTENT_DATA_ACTIVITY_INFO);
        mStat = getIntent().getParcelableExtra(INTENT_DATA_REFERRALSTAT);
        mScrollToPackage = getIntent().getBooleanExtra(INTENT_DATA_SCROLL_TO_PACKAGE, false);
        if (isRefresh) {//刷新加载全局的id
            if (mActivityIntentInfo != null) {
                mActivityId = mActivityIntentInfo.activityId;
                mIsFromLineUp = false;
            } else {
                // A non-empty snatch id wins over the plain id and marks the visit as coming from
                // the line-up queue. That flag changes the detail URL and makes a flash-sale
                // activity show only the book-now button.
                String snatchId = getIntent().getStringExtra(INTENT_DATA_SNATCH_ACTIVITY_ID);
                if (TextUtils.isEmpty(snatchId)) {
                    mActivityId = getIntent().getStringExtra(INTENT_DATA_ACTIVITY_ID);
                    mIsFromLineUp = false;
                } else {
                    mActivityId = snatchId;
                    mIsFromLineUp = true;
                }
                mActivityCover.setVisibility(View.GONE);
                mLoadIndicatorView.setVisibility(View.VISIBLE);
                mLoadIndicatorView.setReloadListener(mReloadListener);
            }
            // Clearing the cover info makes loadData report progress on the load indicator and
            // bind at once, instead of waiting for a shared-element transition. It also makes
            // bindDataOnView build the cover entry from the fetched bean.
            mActivityIntentInfo = null;
            initTitle(0f);
        } else if (mActivityIntentInfo != null) {
            // The cover is filled from the passed-in info, so the shared-element transition has
            // content while the detail request is still running. The same info is added to the
            // adapter as its first entry.
            mActivityCover.bindDataOnView(mActivityIntentInfo, null, null);
            mActivityCover.setReloadListener(mReloadListener);
            mAdapter.addCover(mActivityIntentInfo, mShareClickListener, mVideoClickListener);
            mActivityId = mActivityIntentInfo.activityId;

            mLoadIndicatorView.setVisibility(View.GONE);
            mActivityCover.setVisibility(View.VISIBLE);
            initTitle(0f);

            mIsFromLineUp = false;
        } else {
            String snatchId = getIntent().getStringExtra(INTENT_DATA_SNATCH_ACTIVITY_ID);
            if (TextUtils.isEmpty(snatchId)) {
                mActivityId = getIntent().getStringExtra(INTENT_DATA_ACTIVITY_ID);
                mIsFromLineUp = false;
            } else {
                mActivityId = snatchId;
                mIsFromLineUp = true;
            }

            mActivityCover.setVisibility(View.GONE);
            mLoadIndicatorView.setVisibility(View.VISIBLE);
            mLoadIndicatorView.setReloadListener(mReloadListener);
            // With nothing shown yet, the title starts fully opaque.
            initTitle(1f);
        }
        // Looked up only after mActivityId is known on every path; the value goes into the detail
        // request parameters together with the referral stat.
        mSource = DataCacheCenter.getInstance().mActivitySourceMap.get(mActivityId);
        mYSimIccid = getIntent().getStringExtra(INTENT_DATA_YSIM_ICCID);
    }

    /**
     * 获取对应的活动id
     *
     * @return
     */
    public String getActivityId() {
        return mActivityId;
    }

    /**
     * 兑换优惠码
     */
    private void doRedeem(String couponCode) {
        // A null, empty or whitespace-only code is dropped silently. A logged-out user is sent to
        // the login check and no request is made.
        if (couponCode == null || TextUtils.isEmpty(couponCode.trim())) {
            return;
        }
        if (!UserKvCache.getInstance(this).isLogin()) {
            LoginChecker.with(this).startCheck();
            return;
        }
        showMdProgressDialog();
        RequestParams params = new RequestParams();
        params.addBodyParameter("coupon_code", couponCode);
        HttpClient.post(HMApi.COUPONS, params, new JsonCallback<DravoroBaseBean>(DravoroBaseBean.class, this) {
            @Override
            public void onSuccess(DravoroBaseBean value) {
                dismissMdProgressDialog();
                Toast.makeText(SpecifcEventsActivity.this, R.string.popupwindow_couponinfo_use_success, Toast.LENGTH_SHORT).show();
                mAdapter.redeemCompleted();
                UserAccountCacheCenter.getInstance().requestUserInfo();
                GTMUtils.pushEvent(GTMBiz.getActivityCategory(getTemplateId()), "Promo Code Banner Redeem Clicked");
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                dismissMdProgressDialog();
                showHttpError(error.getMessage());
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                return false;
            }
        });
    }

    /**
     * 所有加载数据出错之后
     */
    private LoadIndicatorView.ReloadListener mReloadListener = new LoadIndicatorView.ReloadListener() {
        // Used by both the load indicator and the transition cover. Retrying simply reruns
        // loadData with the current mActivityId.
        @Override
        public void onReload() {
            loadData();
        }
    };
    /**
     * activity sold_out
     */
    private BroadcastReceiver mActivitySoldOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when a bean is loaded, the broadcast names this activity and the package
            // list exists. Every package is then marked out of stock, the package and booking-time
            // sections are refreshed, and the package options row is flagged as sold out.
            String activityId = intent.getStringExtra(INTENT_DATA_ACTIVITY_ID);
            if (mActivityInfoBean != null && TextUtils.equals(activityId, mActivityId) && mActivityInfoBean.result.packages != null) {
                List<ActivityPackagesBean.Package> resultList = mActivityInfoBean.result.packages;
                for (ActivityPackagesBean.Package mPackage : resultList) {
                    mPackage.has_stocks = false;
                }
                mAdapter.updatePackageInfo(resultList);
                mAdapter.resetBookTime(mActivityInfoBean.result);
                showSoldOut(R.string.speact_sold_out);
                if (null != mAdapter.getPackageOptionsModel()) {
                    mAdapter.getPackageOptionsModel().setSoldOutStatus(true);
                }
            }
        }
    };
    /**
     * activity offline
     */
    private BroadcastReceiver mActivityOfflineReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sold-out text is set first, then the package list is emptied and the package
            // section hidden. initWithOffline then clears the adapter, swaps in the offline layout
            // and sets addOffline, which stops scroll and resume updates of the title.
            String activityId = intent.getStringExtra(INTENT_DATA_ACTIVITY_ID);
            if (mActivityInfoBean != null && TextUtils.equals(activityId, mActivityId) && mActivityInfoBean.result.packages != null) {
                showSoldOut(R.string.activity_offline);
                mActivityInfoBean.result.packages.clear();
                mAdapter.hidenPackageInfo();
                mAdapter.resetBookTime(mActivityInfoBean.result);
                initWithOffline();
            }
        }
    };
    /**
     * package sold_out
     */
    private BroadcastReceiver mPackageSoldOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String activityId = intent.getStringExtra(INTENT_DATA_ACTIVITY_ID);
            // Both package receivers read the package id under this same extra key.
            String packageId = intent.getStringExtra("intent_data_sold_out_package_id");
            if (mActivityInfoBean != null && TextUtils.equals(activityId, mActivityId) && mActivityInfoBean.result.packages != null) {
                List<ActivityPackagesBean.Package> resultList = mActivityInfoBean.result.packages;
                // Only packages whose id matches are marked out of stock. The bottom bar is then
                // chosen again: stock left anywhere gives normal, snatch or must-queue, and no
                // stock gives sold out. For example, with packages A and B both in stock and a
                // broadcast for B, A still has stock, so a non-flash-sale activity keeps the
                // normal buttons.
                for (ActivityPackagesBean.Package mPackage : resultList) {
                    if (TextUtils.equals(mPackage.package_id, packageId)) {
                        mPackage.has_stocks = false;
                    }
                }
                mAdapter.updatePackageInfo(resultList);
                if (allPackageHasStocks(resultList)) {
                    if (mActivityInfoBean.result.flash_sale) {
                        if (mIsFromLineUp) {
                            showSnatch();
                        } else {
                            showSoldOut(R.string.lineup_activity_must_queue_75);
                        }
                    } else {
                        showNormal();
                    }
                } else {
                    showSoldOut(R.string.speact_sold_out);
                }
                mAdapter.resetBookTime(mActivityInfoBean.result);
            }
        }
    };
    /**
     * package offline
     */
    private BroadcastReceiver mPackageofflineReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String activityId = intent.getStringExtra(INTENT_DATA_ACTIVITY_ID);
            String packageId = intent.getStringExtra("intent_data_sold_out_package_id");
            if (mActivityInfoBean != null && TextUtils.equals(activityId, mActivityId) && mActivityInfoBean.result.packages != null) {
                // Matching packages are collected first and removed after the loop, rather than
                // inside the for-each that walks the same list.
                List<ActivityPackagesBean.Package> removeList = new ArrayList<ActivityPackagesBean.Package>();
                for (ActivityPackagesBean.Package mPackage : mActivityInfoBean.result.packages) {
                    if (TextUtils.equals(mPackage.package_id, packageId)) {
                        removeList.add(mPackage);
                    }
                }
                mActivityInfoBean.result.packages.removeAll(removeList);
                mAdapter.updatePackageInfo(mActivityInfoBean.result.packages);
                mAdapter.resetBookTime(mActivityInfoBean.result);
                // Removing the last package turns the page into the offline view. Otherwise the
                // bottom bar is chosen from the flash-sale and line-up flags only.
                if (mActivityInfoBean.result.packages.isEmpty()) {
                    showSoldOut(R.string.activity_offline);
                    initWithOffline();
                } else {
                    if (mActivityInfoBean.result.flash_sale) {
                        if (mIsFromLineUp) {
                            showSnatch();
                        } else {
                            showSoldOut(R.string.lineup_activity_must_queue_75);
                        }
                    } else {
                        showNormal();
                    }
                }
            }
        }
    };

    /**
     * SkuDialog reports the chosen attribute indexes here. showSkuDialog passes them back through
     * selectedAttrs, so the dialog reopens with the same choice. onActivityResult resets them to
     * null when a new date is picked.
     */
    private SkuDialog.OnSkuSelected mOnSkuSelected = new SkuDialog.OnSkuSelected() {
        @Override
        public void onSkuSelected(int[] attrs) {
            mSelectedAttrs = attrs;
        }
    };

    /**
     * A payment-success broadcast simply closes this screen.
     */
    private BroadcastReceiver mPaySuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    /**
     * 初始化标题
     *
     * @param alphaPercent 标题栏透明度
     */
    private void initTitle(float alphaPercent) {
        // alphaPercent runs from 0 (transparent) to 1 (opaque). Above 0.5 the back and cart icons
        // switch to red, otherwise white. The title text and shadow appear only at 1 or more. For
        // example, 0.6 gives red icons but still no title text. Any exception from the views is
        // logged and swallowed.
        try {
            mTitleView.setAlpha(alphaPercent);
            if (alphaPercent > 0.5) {
                mTitleView.setLeftImg(R.drawable.back_red);
                mCartView.changIcon(R.drawable.icon_shopping_cart_red);
            } else {
                mTitleView.setLeftImg(R.drawable.back_android);
                mCartView.changIcon(R.drawable.icon_shopping_cart_white);
            }
            String title = "";
            if (mActivityInfoBean != null && mActivityInfoBean.result != null) {
                // The subtitle stands in when the title is empty. Before the bean loads, the text
                // stays empty.
                title = TextUtils.isEmpty(mActivityInfoBean.result.title) ? mActivityInfoBean.result.subtitle : mActivityInfoBean.result.title;
            }
            if (alphaPercent >= 1) {
                mTitleView.setTitleName(title);
                mTitleView.setShadowVisible();
            } else {
                mTitleView.hidenTitle();
                mTitleView.setShadowGone();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // offline就不需要设置了
        if (!addOffline) {
            initTitle(mAlphtPercent);
        }
        // Before the bean loads, getActivityType yields an empty string here.
        GTMBiz.setActivityType(getActivityType(mActivityInfoBean));
    }

    @Override
    protected void bindEvent() {
        // Runs again on each refresh. It adds a scroll listener to the newly inflated RecyclerView
        // and re-registers the local receivers.
        mIbtnWish.setOnClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                View lastView = layoutManager.findViewByPosition(lastVisiblePosition);
                if (lastView != null) {
                    int top = lastView.getTop();

                    // 最后一个距离屏幕底部是否大于110dp
                    boolean visible = mScreenHeight - top > com.dravoro.base.business.util.CommonUtil.dip2px(SpecifcEventsActivity.this, 110);

                    // For the mobile SIM top-up template the floating button is never toggled.
                    // Otherwise it shows once the last visible item passes the adapter's first
                    // navigation position, or reaches it with its top clear of the bottom margin.
                    if (!isTopUpNavigationHide()) {
                        if ((lastVisiblePosition == mAdapter.firstNavigationPosition && visible) || lastVisiblePosition > mAdapter.firstNavigationPosition) {
                            showNavigation();
                        } else {
                            hideNavigation();
                        }
                    }

                    // 获得标题头以及cover的位置
                    if (!addOffline) {
                        // Once the page is offline the title stays as setOfflineView left it, so
                        // scrolling does not recompute its opacity.
                        changetitleByScroll(layoutManager);
                    }
                }
                // 如果是ysim top up的情况下， 隐藏或者显示置顶的数字
                if (mActivityInfoBean != null && ActivityTemplateIdConstants.isYSimTopUp(mActivityInfoBean.result.template_id, mActivityInfoBean.result.activity_type) && isPublished()) {
                    // For a published top-up activity, the selector pins once the first fully
                    // visible item is at or beyond the adapter's card-chooser position. A result
                    // of -1 means no item is fully visible, and the pin is then left as it is.
                    int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstVisibleItemPosition != -1) {
                        if (firstVisibleItemPosition >= mAdapter.getTopUpIccidChooseDesPosition()) {
                            showPinIccidLayout();
                        } else {
                            hidePinIccidLayout();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is paused only while the list settles after a fling, and resumes
                // while dragging or idle. The same two states post ParentScrollIdle on EventBus so
                // horizontal child groups can reset.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.getInstance().resume();
                } else {
                    ImageLoader.getInstance().pause();
                }
                // 父recyclerView 滚动停止的事件
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // post 出去子View重置状态
                    EventBus.getDefault().post(new HorizontalGroupView.ParentScrollIdle());
                }
            }
        });
        mFlSoldOut.setOnClickListener(this);
        mTvAddShop.setOnClickListener(this);
        mTvOrderNow.setOnClickListener(this);
        mTitleView.setLeftClickListener(this);
        mTitleView.getTvName().setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // A long press on the title shows the raw activity id. Returning false leaves the
                // long click unconsumed.
                Toast.makeText(SpecifcEventsActivity.this, mActivityId, Toast.LENGTH_LONG).show();
                return false;
            }
        });
        mNavigation.setOnClickListener(this);
        // Only on Lollipop and later, and only when launched with cover info, does binding wait
        // for the shared-element enter transition. When it ends, the listener removes itself, the
        // cover is swapped for its static view and the finish flag is set. If the data has already
        // arrived and is published, it is bound now; if not, loadData binds it on arrival because
        // the flag is then set.
        if (AppUtil.isLollipop()) {
            if (mActivityIntentInfo != null) {
                getWindow().getSharedElementEnterTransition().addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {

                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        transition.removeListener(this);
                        mActivityCover.showNotAnimalView();
                        mIsTransationFinish = true;
                        if (mActivityInfoBean != null && isPublished()) {
                            bindDataOnView();
                        }
                    }

                    @Override
                    public void onTransitionCancel(Transition transition) {
                        transition.removeListener(this);
                    }

                    @Override
                    public void onTransitionPause(Transition transition) {

                    }

                    @Override
                    public void onTransitionResume(Transition transition) {

                    }
                });
            }
        }

        mIccidPinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no card number chosen, tapping the pinned selector starts the add-card
                // flow. Otherwise it opens the card chooser.
                if (TextUtils.isEmpty(mYSimIccid)) {
                    addYsimCard();
                } else {
                    showBottomIccidDialog();
                }
            }
        });
        // Registered on every bindEvent call; onDestroy unregisters this screen from the default
        // EventBus.
        EventBusHelper.register(this);
        mTopUpClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Top-up needs a logged-in user and a chosen card number; only then does it go
                // through orderNow. Logged-out users go to the third-party login screen.
                if (UserKvCache.getInstance(SpecifcEventsActivity.this).isLogin()) {
                    if (!TextUtils.isEmpty(mYSimIccid)) {
                        orderNow();
                    } else {
                        ToastUtil.showToast(SpecifcEventsActivity.this, getString(R.string.ysim_link_a_card_before_top_up));
                    }
                } else {
                    Intent _Intent = new Intent(SpecifcEventsActivity.this, ThirdPartyLoginActivity.class);
                    startActivity(_Intent);
                }
                GTMUtils.pushEvent(ScreenConstant.SIM_TOP_UP_SCREEN, "Top Up Button Clicked");
            }
        });
        // Each receiver is unregistered first, so repeated bindEvent calls keep a single
        // registration. The same receiver objects are unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mActivitySoldOutReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPackageSoldOutReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPackageofflineReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mActivityOfflineReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPaySuccessReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mActivityRefreshReceiver);
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mActivitySoldOutReceiver, new IntentFilter("action_activity_sold_out"));
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mPackageSoldOutReceiver, new IntentFilter("action_package_sold_out"));
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mPackageofflineReceiver, new IntentFilter("action_package_offline"));
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mActivityOfflineReceiver, new IntentFilter("action_activity_offline"));
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mPaySuccessReceiver, new IntentFilter("pay_success_action"));
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mActivityRefreshReceiver, new IntentFilter(ACTION_REFRESH_DATA));
    }

    /**
     * 加载package 的时间
     */
    private void loadPackageDate() {
        // Fetches the package schedule once. mPackageDateInfo then serves later availability
        // checks, the out-of-stock package list in showSkuDialog and the sub-package test in
        // onActivityResult. On success the date picker opens straight away.
        showMdProgressDialog();
        HttpClient.get(HMApi.getPackageInfosUrl(mActivityId), new JsonCallback<ActivityPackagesBean>(ActivityPackagesBean.class, this) {
            @Override
            protected void onSuccess(ActivityPackagesBean baseEntity) {
                dismissMdProgressDialog();
                mPackageDateInfo = baseEntity;
                goSelectDate();
            }

            @Override
            protected void onFailed(HttpException e, String errorMsg) {
                dismissMdProgressDialog();
                showHttpError(errorMsg);
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                return false;
            }
        });
    }

    /**
     * 进入选择时间界面
     */
    private void goSelectDate() {
        // The available and sold-out date sets are built only on the first call, from the first
        // schedule fetched. The picker gets the pickup description for wifi, mobile SIM and SIM
        // card templates, and the date description for all others.
        if (mAvaliableDates == null || mSoldOutDates == null) {
            initAvailiabelSoldOutDate();
        }
        BookingTimeActivity.selectNormalBookTime(this,
                ActivityTemplateIdConstants.isWifiYsimSimCard(mActivityInfoBean.result.template_id) ? mActivityInfoBean.result.pickup_date_description : mActivityInfoBean.result.date_description,
                mActivityInfoBean.result.pickup_mailto_type_info,
                mAvaliableDates,
                mSoldOutDates,
                null);
    }

    /**
     * 初始化可选日期和满房日期
     */
    private void initAvailiabelSoldOutDate() {
        // Every schedule date counts as available. A date is sold out unless at least one of its
        // counts is above zero. For example, counts {p1:0, p2:3} leave the date bookable, while
        // {p1:0} or an empty map mark it sold out. With no schedules both sets stay empty, so
        // onActivityResult rejects any returned date.
        mAvaliableDates = new HashSet<>();
        mSoldOutDates = new HashSet<>();
        if (mPackageDateInfo.result.schedules != null) {
            for (String date : mPackageDateInfo.result.schedules.keySet()) {
                Map<String, Integer> days = mPackageDateInfo.result.schedules.get(date);
                mAvaliableDates.add(date);
                if (days == null || days.values() == null || days.values().size() < 1) {
                    mSoldOutDates.add(date);
                } else {
                    mSoldOutDates.add(date);
                    for (Integer normal : days.values()) {
                        if (normal > 0) {
                            mSoldOutDates.remove(date);
                            break;
                        }
                    }
                }
            }
        }
    }

    private void showBottomIccidDialog() {
        // Nothing opens when the bean has no card list. The dialog reuses the section-menu layout
        // and is built anew on every call.
        if (mActivityInfoBean.result.ysim_iccid_list == null) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View contentView = LayoutInflater.from(SpecifcEventsActivity.this).inflate(R.layout.dialog_activity_navagtion, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.activity_navigation_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ChooseIccidAdapter.ClickListener clickListener = new ChooseIccidAdapter.ClickListener() {
            @Override
            public void onSelectIccid(String iccid) {
                // Choosing a card updates the shared mYSimIccid, which later feeds the SKU dialog
                // and top-up booking, along with the adapter and the pinned number text.
                mYSimIccid = iccid;
                mAdapter.updateSelectedIccid(mYSimIccid);
                mIccidNoTv.setText(com.dravoro.base.business.util.CommonUtil.getSplitIccid(iccid));
                dialog.dismiss();
                GTMUtils.pushEvent(ScreenConstant.SIM_TOP_UP_SCREEN, "ICCID Change Clicked");
            }

            @Override
            public void onAddToCart() {
                addYsimCard();
                dialog.dismiss();
            }
        };
        ChooseIccidAdapter adapter = new ChooseIccidAdapter(this, mActivityInfoBean.result.ysim_iccid_list, clickListener, mYSimIccid);
        recyclerView.setAdapter(adapter);
        dialog.setContentView(contentView);
        dialog.show();
    }

    private void hidePinIccidLayout() {
        // The flag is cleared at once so further scroll events do not restart the animation. The
        // layout becomes GONE only when the hide animation ends; the shadow is hidden while it
        // runs and made visible again at the end.
        if (mIsShowPinIccidLayout) {
            mIccidPinShadowView.setVisibility(View.GONE);
            Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.specific_activity_iccid_layout_hide);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mIccidPinLayout.setVisibility(View.GONE);
                    mIccidPinShadowView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mIccidPinLayout.startAnimation(hideAnimation);
            mIsShowPinIccidLayout = false;
            LogUtil.d("PIN", "隐藏pin");
        }
    }

    private void showPinIccidLayout() {
        // The layout becomes visible as the show animation starts, so it slides in rather than
        // popping. The shadow returns only when the animation ends.
        if (!mIsShowPinIccidLayout) {
            mIccidPinShadowView.setVisibility(View.GONE);
            Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.specific_activity_iccid_layout_show);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mIccidPinLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mIccidPinShadowView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mIccidPinLayout.startAnimation(hideAnimation);
            LogUtil.d("PIN", "展示pin");
            mIsShowPinIccidLayout = true;
        }
    }

    /**
     * Returns true as soon as one package has stock, and false for an empty list or when none has
     * stock.
     */
    private boolean allPackageHasStocks(List<ActivityPackagesBean.Package> resultList) {
        for (ActivityPackagesBean.Package mPackage : resultList) {
            if (mPackage.has_stocks) {
                return true;
            }
        }
        return false;
    }

    /**
     * 需要滑动的时候来修改标题对应的文案颜色
     */
    private void changetitleByScroll(LinearLayoutManager layoutManager) {
        // Before the bean loads there is nothing to fade, and the title keeps its start state.
        if (mActivityInfoBean == null) {
            return;
        }
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // Once the cover item has scrolled past the top, the title is simply opaque.
        if (firstVisiblePosition > 0) {
            initTitle(1f);
        } else {
            // The title height is read lazily, because the view may not be measured yet at first.
            // Any value under 1 is retried on the next scroll.
            if (mTitleHeight < 1) {
                mTitleHeight = mTitleView.getHeight();
            }
            View firstView = layoutManager.findViewByPosition(firstVisiblePosition);
            int firstTop = firstView.getTop();
            // The fade starts after half the cover image has scrolled away and ends when only the
            // title height is left. For example, with a 900 px image and a 150 px title, the span
            // is 750 and the half point 450. An offset of 600 gives (600-450)/(750-450) = 0.5,
            // which still keeps white icons and no title text.
            int alphtDistance = Math.abs(mActivityCover.getImageHeight() - mTitleHeight);
            firstTop = Math.abs(firstTop);
            if (firstTop >= alphtDistance) {
                mAlphtPercent = 1;
            } else if (firstTop <= mActivityCover.getImageHeight() / 2) {
                mAlphtPercent = 0;
            } else {
                mAlphtPercent = (firstTop - mActivityCover.getImageHeight() / 2) / (float) (alphtDistance - mActivityCover.getImageHeight() / 2);
            }
            // The value is stored in mAlphtPercent so that onResume can apply the same opacity
            // again.
            initTitle(mAlphtPercent);
        }
    }

    /**
     * 将数据绑定到页面
     */
    private void bindDataOnView() {
        // Needs a loaded bean; it is called from loadData or from the end of the enter transition.
        // The title returns to transparent because the cover item is back at the top.
        mActivityCover.setVisibility(View.GONE);
        mLoadIndicatorView.setLoadSuccessMode();
        mAlphtPercent = 0;
        initTitle(mAlphtPercent);
        // After a cover launch the adapter already holds the cover entry, so only the banner URL
        // is copied from the passed-in info.
        if (mActivityIntentInfo != null) {
            mActivityInfoBean.result.banner_url = mActivityIntentInfo.activityCoverUrl;
        } else {
            // Otherwise the banner field holds a path that is turned into a full image URL here,
            // and a cover entry is built from the bean.
            mActivityInfoBean.result.banner_url = "https://cdn.example/image/upload/q_65/c_scale,w_800/activities/" + mActivityInfoBean.result.banner_url;
            mAdapter.addCover(new ActivityIntentInfo(mActivityInfoBean), mShareClickListener, mVideoClickListener);
        }
        // 提前下载分享图片
        GetImage.downloadImage(mActivityInfoBean.result.share_activity.image);
        // 加入历史记录
        updateRecentViewData();
        // The activity view event is sent only when the online API is in use.
        if (HMApi.isOnlineApi()) {
            AnalyticDecorator.sendActivityEvent("ActivityInfos", "ViewActivity", mActivityId, null);
        }
        // Mobile SIM templates go through bindDataYSim, which adds bottom padding and card
        // selection. All others bind with zero padding.
        if (ActivityTemplateIdConstants.isYSim(mActivityInfoBean.result.template_id)) {
            bindDataYSim();
        } else {
            mRecyclerView.setPadding(0, 0, 0, 0);
            mAdapter.bindData(mActivityInfoBean, this, this);
        }
        // These three steps read the bean's template, favourite and flash-sale fields, so they run
        // only after the adapter has the data.
        setBottomBtnStyle();
        setAddToWishAndShareBtn();
        setFacebookAnalytic();
    }

    // ysim top up 的情况下隐藏navigation
    private boolean isTopUpNavigationHide() {
        // True only for the top-up template; before the bean loads it is false.
        if (mActivityInfoBean != null && mActivityInfoBean.result != null) {
            if (ActivityTemplateIdConstants.isYSimTopUp(mActivityInfoBean.result.template_id, mActivityInfoBean.result.activity_type)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 加入历史记录
     */
    private void updateRecentViewData() {
        // History is saved only for a published, normal visit: not from the line-up queue, not a
        // flash sale and not a mobile SIM template. The whole result is stored as JSON under its
        // numeric id.
        if (isPublished() && !mIsFromLineUp && !mActivityInfoBean.result.flash_sale && !ActivityTemplateIdConstants.isYSim(mActivityInfoBean.result.template_id)) {
            String productJson = new Gson().toJson(mActivityInfoBean.result);
            RecentbrowseCacheCenter.getInstance().saveRecentbrowse(String.valueOf(mActivityInfoBean.result.id), productJson);
            DataCacheCenter.getInstance().goInActivityInfo();
        }
    }

    /**
     * 添加facebook 统计
     */
    private void setFacebookAnalytic() {
        // 设置活动facebook分析
        if (CommonUtil.facebooklogger != null) {
            // Nothing is logged when the shared logger is null. The content-view event carries the
            // selling price parsed as a double, with 0 given as the fallback, in the current
            // currency.
            CommonUtil.facebooklogger.logEvent("dravoro_android_view_activity");
            Bundle parameters = new Bundle();
            parameters.putString("fb_content_id", String.valueOf(mActivityInfoBean.result.id));
            parameters.putString("fb_currency", LocalCacheCenter.getInstance().getCurrency());
            parameters.putString("fb_content_type", "product");
            CommonUtil.facebooklogger.logEvent("fb_mobile_content_view", StringUtils.convertToDouble(mActivityInfoBean.result.selling_price, 0), parameters);
            // Facebook 自定义事件分析
            Bundle bundle = new Bundle();
            bundle.putString("fb_content_type", "destination");
            bundle.putString("fb_content_id", mActivityId);
            CommonUtil.facebooklogger.logEvent("fb_mobile_content_view", bundle);
        }
    }

    /**
     * 设置收藏夹和分享icon
     */
    private void setAddToWishAndShareBtn() {
        // Mobile SIM buy pages show share but not wishlist, and top-up pages show neither. Other
        // mobile SIM types leave both as they were.
        if (ActivityTemplateIdConstants.isYSim(mActivityInfoBean.result.template_id)) {
            if (ActivityTemplateIdConstants.isYSimBuy(mActivityInfoBean.result.template_id, mActivityInfoBean.result.activity_type)) {
                mAdapter.showShareBtn(true);
                mIbtnWish.setVisibility(View.GONE);
            } else if (ActivityTemplateIdConstants.isYSimTopUp(mActivityInfoBean.result.template_id, mActivityInfoBean.result.activity_type)) {
                mAdapter.showShareBtn(false);
                mIbtnWish.setVisibility(View.GONE);
            }
        } else {
            // The icon follows the current favourite flag. A flash sale hides the wishlist button
            // and leaves share untouched; otherwise both are shown.
            mIbtnWish.setImageResource(mActivityInfoBean.result.favorite ? R.drawable.icon_activity_wishlist_selected : R.drawable.icon_activity_wishlist_normal);
            if (mActivityInfoBean.result.flash_sale) {
                mIbtnWish.setVisibility(View.GONE);
            } else {
                mIbtnWish.setVisibility(View.VISIBLE);
                mAdapter.showShareBtn(true);
            }
        }
    }

    /**
     * 根据是否售完设置显示售完或者预定按钮
     */
    private void setBottomBtnStyle() {
        // The top-up bar is hidden first, so only one bottom bar remains. The checks run in order:
        // rail-pass template, then publication, stock, flash sale, the wifi access switch for wifi
        // or SIM activities, and top-up.
        mTopUpLayout.setVisibility(View.GONE);
        if (mActivityInfoBean.result.template_id == TEMPLATE_ID_JRPASS) {
            showSoldOut(R.string.speact_not_avaliable_purchase);
        } else if (isPublished()) {
            if (isSoldOut(mActivityInfoBean)) {
                showSoldOut(R.string.speact_sold_out);
            } else if (mActivityInfoBean.result.flash_sale) {
                if (mIsFromLineUp) {
                    showSnatch();
                } else {
                    showSoldOut(R.string.lineup_activity_must_queue_75);
                }
            } else if (!AccessController.getInstance().isWifiOpen() && wifiOrSimcard()) {
                showSoldOut(R.string.activity_offline);
            } else {
                // Top-up slides in its own bar and returns early, so the normal bottom bar never
                // animates in.
                if (ActivityTemplateIdConstants.isYSimTopUp(mActivityInfoBean.result.template_id, mActivityInfoBean.result.activity_type)) {
                    showYSimTopUp();
                    return;
                }
                showNormal();
            }
        } else {
            showSoldOut(R.string.activity_unavailable);
        }
        // After 200 ms the bottom bar slides up 65 dp into place. It becomes visible only as the
        // animation starts, so it is not seen resting in its final position first. Pending runs
        // are removed in onDestroy.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mFlBottomOperate, "translationY", com.dravoro.base.business.util.CommonUtil.dip2px(SpecifcEventsActivity.this, 65), 0f);
                animator.setInterpolator(new FastOutSlowInInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mFlBottomOperate.setVisibility(View.VISIBLE);
                    }
                });
                animator.start();
            }
        }, 200);
    }

    private void showYSimTopUp() {
        // The normal bar is hidden and the top-up bar slides in with the same 200 ms delay and 65
        // dp rise.
        mFlBottomOperate.setVisibility(View.GONE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mTopUpLayout, "translationY", com.dravoro.base.business.util.CommonUtil.dip2px(SpecifcEventsActivity.this, 65), 0f);
                animator.setInterpolator(new FastOutSlowInInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mTopUpLayout.setVisibility(View.VISIBLE);
                    }
                });
                animator.start();
            }
        }, 200);
    }

    /**
     * 正常情况
     * 展示 立即预订和加入购物车按钮
     */
    private void showNormal() {
        // These three show helpers only switch between the sold-out panel and the two buttons; the
        // visibility of the surrounding bar is left to setBottomBtnStyle and the offline view.
        mFlSoldOut.setVisibility(View.GONE);
        mFlOrderNow.setVisibility(View.VISIBLE);
        mFlAddToCart.setVisibility(View.VISIBLE);

    }

    /**
     * 抢位
     * 只展示 立即预订按钮
     */
    private void showSnatch() {
        mFlSoldOut.setVisibility(View.GONE);
        mFlOrderNow.setVisibility(View.VISIBLE);
        mFlAddToCart.setVisibility(View.GONE);
    }

    /**
     * 售完
     * 展示 售完的提示
     */
    private void showSoldOut(@StringRes int soldOutText) {
        // The same panel shows every blocking reason, such as sold out, offline or must queue;
        // only its text changes.
        mFlSoldOut.setVisibility(View.VISIBLE);
        mFlOrderNow.setVisibility(View.GONE);
        mFlAddToCart.setVisibility(View.GONE);
        mTvSoldOut.setText(getResources().getString(soldOutText));
    }

    /**
     * 获取活动类型
     */
    private String getActivityType(SpecifcActivityBean2 mActivityInfoBean) {
        // Returns an empty string rather than null when nothing is loaded.
        return null == mActivityInfoBean || null == mActivityInfoBean.result ? "" : mActivityInfoBean.result.activity_type;
    }

    /**
     * 请求活动详细信息接口
     */
    private void loadData() {
        // With no id, the failure state appears on the load indicator for plain launches, or on
        // the cover for cover launches, and no request is made.
        if (TextUtils.isEmpty(mActivityId)) {
            if (mActivityIntentInfo == null) {
                mLoadIndicatorView.setLoadFailedMode();
            } else {
                mActivityCover.showLoadfailed();
            }
            LogUtil.e(TAG, "活动ID为空");
            return;
        }
        if (mActivityIntentInfo == null) {
            mLoadIndicatorView.setLoadingMode();
        } else {
            mActivityCover.showLoading();
        }

        // The URL depends on the id and the line-up flag. The parameters carry the source and
        // referral stat read in initIntentData.
        HttpClient.get(HMApi.getSpecifcEventsActivityUrl(mActivityId, mIsFromLineUp), HMApi.getSpecifcEventActivityParams(mSource, mStat), new JsonCallback<SpecifcActivityBean2>(SpecifcActivityBean2.class, this) {
            @Override
            protected void onSuccess(SpecifcActivityBean2 baseEntity) {
                mActivityInfoBean = baseEntity;
                // The id is replaced by the server's numeric id. Receivers, analytics and history
                // compare against this value from now on.
                mActivityId = String.valueOf(baseEntity.result.id);
                GTMBiz.setActivityType(getActivityType(baseEntity));
                // A published page shows the cart and binds at once, unless it must wait for the
                // enter transition. Anything else, including a published activity with no bookable
                // date, goes to the offline view.
                if (isPublished()) {
                    mCartView.setVisibility(View.VISIBLE);
                    if (mIsTransationFinish || !AppUtil.isLollipop() || mActivityIntentInfo == null) {       // 必须动画结束或者不是5.0都可以
                        bindDataOnView();
                    }
                    addOffline = false;
                } else {
                    initWithOffline();
                }

                MixpanelUtil.trackActivityPage(mActivityInfoBean.result);

                Map<String, Object> baseAppsflyerParamsMap = AppsflyerUtils.getBaseAppsflyerParamsMap();
                baseAppsflyerParamsMap.put("af_price", baseEntity.result.selling_price);
                baseAppsflyerParamsMap.put("af_content_id", mActivityId);
                baseAppsflyerParamsMap.put("af_currency", LocalCacheCenter.getInstance().getCurrency());
                AppsflyerUtils.trackEvent(AppsflyerUtils.ACCESS_ACTIVITY_PAGE, baseAppsflyerParamsMap);

                GTMUtils.pushProductDetail(getProduct());
                if (mScrollToPackage) {
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(mAdapter.getPackagePosition(), com.dravoro.base.business.util.CommonUtil.dip2px(SpecifcEventsActivity.this, 56));
                }
                FloatingViewManager.getInstance().showActivity(SpecifcEventsActivity.this, baseEntity.result.country_id, baseEntity.result.city_id, baseEntity.result.id, false);
                GTMUtils.pushScreenName(String.format(ScreenConstant.ACTIVITY_PAGE, mActivityId), String.valueOf(baseEntity.result.template_id), String.valueOf(baseEntity.result.city_id));
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                // Failures keep the screen in place, with the retry state on whichever loader is
                // in use.
                if (mActivityIntentInfo == null) {
                    mLoadIndicatorView.setLoadFailedMode();
                } else {
                    mActivityCover.showLoadfailed();
                }
                GTMUtils.pushScreenName(String.format(ScreenConstant.ACTIVITY_PAGE, mActivityId));
                DialogManager.processSslError(SpecifcEventsActivity.this, error);
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                if (mActivityIntentInfo == null) {
                    mLoadIndicatorView.setLoadFailedMode();
                } else {
                    mActivityCover.showLoadfailed();
                }
                GTMUtils.pushScreenName(String.format(ScreenConstant.ACTIVITY_PAGE, mActivityId));
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                // Three literal error codes are handled with blocking dialogs and return true. The
                // first offers only an OK that closes the screen; the other two offer go-home, and
                // the last also a language switch. Any other code falls through to the normal
                // failure state.
                if (TextUtils.equals(error.code, "100002")) {
                    showBClientOnlyDialog(error.message);
                    if (mActivityIntentInfo != null) {
                        mActivityCover.hidenLoadInfo();
                    }
                    return true;
                } else if (TextUtils.equals(error.code, "7009")) {
                    showLanguageNotSuppor(error.message, false);
                    if (mActivityIntentInfo != null) {
                        mActivityCover.hidenLoadInfo();
                    }
                    return true;
                } else if (TextUtils.equals(error.code, "7010")) {
                    showLanguageNotSuppor(error.message, true);
                    if (mActivityIntentInfo != null) {
                        mActivityCover.hidenLoadInfo();
                    }
                    return true;
                }
                if (mActivityIntentInfo == null) {
                    mLoadIndicatorView.setLoadFailedMode();
                } else {
                    mActivityCover.showLoadfailed();
                }
                GTMUtils.pushScreenName(String.format(ScreenConstant.ACTIVITY_PAGE, mActivityId));
                return false;
            }
        });
    }

    /**
     * Set by initWithOffline and cleared by a published load. While it is true, neither scrolling
     * nor onResume changes the title.
     */
    private boolean addOffline = false;

    /**
     * 在offline的情况 mCartView 页面隐藏
     */
    private void initWithOffline() {
        // Hides the cart, clears the adapter, applies the offline layout and then sends the
        // shopping-cart refresh action through the local broadcast manager.
        mCartView.setVisibility(View.GONE);
        addOffline = true;
        mAdapter.clearAll();
        setOfflineView();
        Intent intent = new Intent("action_shopping_cart_refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 设置offline的页面
     */
    private void setOfflineView() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // Because the offline title is opaque, the list is pushed 56 dp down instead of scrolling
        // under it. The cast assumes the list sits in a ConstraintLayout.
        params.topMargin = com.dravoro.base.business.util.CommonUtil.dip2px(this, 56);
        mRecyclerView.setLayoutParams(params);
        mAdapter.setOfflineView(this, mActivityInfoBean);
        mFlBottomOperate.setVisibility(View.GONE);
        mFlOrderNow.setVisibility(View.GONE);
        mFlAddToCart.setVisibility(View.GONE);
        mActivityCover.setVisibility(View.GONE);
        initTitle(1f);
        mLoadIndicatorView.setLoadSuccessMode();
    }

    private BroadcastReceiver mActivityRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds the screen like refreshReceiver, but without switching language first. It
            // is registered under ACTION_REFRESH_DATA.
            isRefresh = true;
            initView();
            initData();
            bindEvent();
        }
    };

    private void bindDataYSim() {
        // A card number passed in at launch wins. Without one, the first card in the user's list
        // is chosen; for example, a list [A, B] selects A. With no cards, the row becomes an
        // add-card prompt with a right arrow and no title.
        if (TextUtils.isEmpty(mYSimIccid)) {
            if (mActivityInfoBean.result.ysim_iccid_list == null || mActivityInfoBean.result.ysim_iccid_list.isEmpty()) {
                mIccidNoTv.setText(getString(R.string.ysim_activity_detail_add_ysim_title));
                mExpandYsimImage.setImageResource(R.drawable.icon_arrowright);
                mIccidTitleTv.setVisibility(View.GONE);
            } else {
                mYSimIccid = mActivityInfoBean.result.ysim_iccid_list.get(0);
                mIccidNoTv.setText(com.dravoro.base.business.util.CommonUtil.getSplitIccid(mYSimIccid));
                mExpandYsimImage.setImageResource(R.drawable.icon_expandmore);
                mIccidTitleTv.setVisibility(View.VISIBLE);
            }
        } else {
            mIccidNoTv.setText(com.dravoro.base.business.util.CommonUtil.getSplitIccid(mYSimIccid));
            mExpandYsimImage.setImageResource(R.drawable.icon_expandmore);
            mIccidTitleTv.setVisibility(View.VISIBLE);
        }

        // The 120 dp bottom padding lets the last items scroll clear of the bottom bar.
        mRecyclerView.setPadding(0, 0, 0, com.dravoro.base.business.util.CommonUtil.dip2px(this, 120));
        mAdapter.bindYSimData(this, mActivityInfoBean, mYSimIccid, this);
    }

    /**
     * GTM getProduct
     *
     * @return
     */
    private Product getProduct() {
        // The activity id serves as both id and name. The price is converted from the current
        // currency to an HKD value and parsed with 0 as fallback, and the quantity is fixed at 1.
        Product product = new Product()
                .setId(String.valueOf(mActivityInfoBean.result.id))
                .setName(String.valueOf(mActivityInfoBean.result.id))
                .setPrice(StringUtils.convertToDouble(com.dravoro.currency.external.CurrencyUtils.getHKDPrice(LocalCacheCenter.getInstance().getCurrency(), mActivityInfoBean.result.selling_price), 0))
                .setCategory(mActivityInfoBean.result.title)
                .setBrand("Tripbrand")
                .setQuantity(1);
        return product;
    }

    @Override
    public void onClick(View v) {
        //点击mixpanelutil保存进入了checkout界面
        MixpanelUtil.saveWithinCheckout();
        // The checkout flag is saved on every click handled here, including back and menu clicks.
        if (v.getId() == mIbtnWish.getId()) {
            updateWishList(mActivityInfoBean.result.favorite);
            if (mActivityInfoBean.result.favorite) {
                GTMUtils.pushEvent(GTMBiz.getActivityCategory(getTemplateId()), "Wishlist Unlisted", mActivityId);
                GTMUtils.pushEvent(ScreenConstant.WISH_LIST, "Wish List Cancelled", mActivityId);
            } else {
                GTMUtils.pushEvent(GTMBiz.getActivityCategory(getTemplateId()), "Wishlist Added", mActivityId);
                GTMUtils.pushEvent(ScreenConstant.WISH_LIST, "Wish List Activity Added", mActivityId);
            }
        } else if (v.getId() == mFlSoldOut.getId() || v.getId() == mTitleView.getLeftImageBtn().getId()) {
            if (isTaskRoot() && mActivityInfoBean != null && mActivityInfoBean.result != null) {
                startActivity(JRPassBiz.jumpCityViewOrJRPass(this, String.valueOf(mActivityInfoBean.result.city_id)));
            }
            onBackPressed();
        } else if (v.getId() == mTvAddShop.getId()) {
            addShop();
            GTMUtils.pushEvent(GTMBiz.getActivityCategory(getTemplateId()), "Add to Cart Clicked", mActivityId);
        } else if (v.getId() == mTvOrderNow.getId()) {
            orderNow();
            GTMUtils.pushEvent(GTMBiz.getActivityCategory(getTemplateId()), "Book Now Clicked", mActivityId);
            //点击Book Now,并且save内容
            MixpanelUtil.trackBookClicked(mActivityId, mActivityInfoBean.result.selling_price, mActivityInfoBean.result.packages, null);
        } else if (v.getId() == mNavigation.getId()) {
            showNavigationDialog();
            // 统计活动页访问菜单栏次数
            GTMUtils.pushEvent(GTMBiz.getActivityCategory(getTemplateId()), "Activity Screen Menu Bar Clicked");
        }
    }

    /**
     * 判断现在是否正常显示
     *
     * @return
     */
    private boolean isPublished() {
        // Both the published flag and a non-empty earliest available date from the packages are
        // required. A published activity with no bookable date therefore counts as unpublished.
        // The bean is read directly, so callers check it for null first.
        return mActivityInfoBean.result.published && !TextUtils.isEmpty(ActivityHeaderModel.getEarlisAvaliableDate(mActivityInfoBean.result.packages));
    }

    private void updateWishList(final boolean isFavourite) {
        // Changes the state before the request: the flag and icon flip at once, and every error
        // hook puts back the previous value and icon. Logged-out users get the login check and
        // nothing changes. The analytics event is sent either way.
        if (UserKvCache.getInstance(this).isLogin()) {
            // 本地等待请求，改变收藏状态
            mActivityInfoBean.result.favorite = !isFavourite;
            changeWishIcon(mActivityInfoBean.result.favorite);
            WishesUpdateEntity entity = new WishesUpdateEntity();
            if (mActivityInfoBean.result.favorite) {
                entity.add_activity_id = mActivityInfoBean.result.id;
            } else {
                entity.cancel_activity_id = mActivityInfoBean.result.id;
            }
            // the tree's wishlist calls (as NewActivityView): add or cancel by object id
            HttpClient.post(mActivityInfoBean.result.favorite ? HMApi.wishesAdd() : HMApi.wishesCancel(),
                    HMApi.getWishesUpdateParams(new WishesUpdateParam(String.valueOf(mActivityInfoBean.result.id), null)), new JsonCallback<DravoroBaseBean>(DravoroBaseBean.class, this) {
                @Override
                public void onFailed(HttpException error, String msg) {
                    showHttpError(error.getMessage());
                    mActivityInfoBean.result.favorite = isFavourite;
                    changeWishIcon(isFavourite);
                }

                @Override
                protected boolean onNologinError(DravoroBaseBean.Error error) {
                    // 如果登录退出的话，需要改回来
                    mActivityInfoBean.result.favorite = isFavourite;
                    changeWishIcon(isFavourite);
                    return false;
                }

                @Override
                protected boolean onOtherError(DravoroBaseBean.Error error) {
                    mActivityInfoBean.result.favorite = isFavourite;
                    changeWishIcon(isFavourite);
                    return false;
                }

                @Override
                public void onSuccess(DravoroBaseBean value) {

                }
            });
        } else {
            LoginChecker.with(this).startCheck();
        }

        AnalyticDecorator.sendActivityEvent("SpecifcEventsActivity", "WishlistIcon", null, null);
    }

    /**
     * 显示导航按钮
     */
    private void showNavigation() {
        // The flag starts true, so the floating button is taken to be visible until the first
        // hide.
        if (mIsNavigationShow)
            return;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.specific_activity_nanigation_bottom_in);
        mNavigation.startAnimation(animation);
        mNavigation.setVisibility(View.VISIBLE);
        mIsNavigationShow = true;
    }

    /**
     * 隐藏导航按钮
     */
    private void hideNavigation() {
        if (!mIsNavigationShow)
            return;
        // The flag is cleared before the animation so that repeated scroll events do not restart
        // it. The button turns GONE only when the out animation ends.
        mIsNavigationShow = false;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.specific_activity_nanigation_bottom_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mNavigation.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mNavigation.startAnimation(animation);

    }

    /**
     * 改变收藏图标
     *
     * @param isFavourite
     */
    private void changeWishIcon(boolean isFavourite) {
        // Posts the new state with the activity id on EventBus before animating.
        WishListActivity.WishList wishList = new WishListActivity.WishList();
        wishList.isFavourite = isFavourite;
        wishList.activityId = mActivityId;
        EventBus.getDefault().post(wishList);
        // The custom interpolator rises from 0 to 1 over the first half and falls back to 0 over
        // the second. The icon therefore grows to 1.3x and returns to its start scale; input 0.25,
        // for example, gives 0.5, halfway there. The image is swapped only at the end.
        mIbtnWish.animate().setDuration(500).scaleX(1.3f).scaleY(1.3f).setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                if (input <= 0.5) {
                    return input * 2f;
                } else {
                    return 2 - input * 2f;
                }
            }
        }).withEndAction(new Runnable() {
            @Override
            public void run() {
                mIbtnWish.setImageResource(isFavourite ? R.drawable.icon_activity_wishlist_selected : R.drawable.icon_activity_wishlist_normal);
            }
        }).start();
    }

    /**
     * 添加到购物车
     */
    private void addShop() {
        if (mActivityInfoBean != null && mActivityInfoBean.result != null && ActivityTemplateIdConstants.isSkuBooking(mActivityInfoBean.result.template_id)) {
            // SKU templates book with type 2 for add-to-cart, while orderNow uses 1 and date or
            // package-option flows use 0. Other templates go through OrderActivity.
            goNextBooking(2);
        } else {
            OrderActivity.addToCart(this, mActivityId);
        }
        AnalyticDecorator.sendActivityEvent("ShoppingCart", "AddToCart", null, null);
        //点击add to cart，并且save内容
        MixpanelUtil.trackActivityPageAddedToCart(mActivityId, mActivityInfoBean.result.selling_price, null);
    }

    /**
     * 返回当前activithInfoBean是不是wifi或sim卡活动
     *
     * @return
     */
    public boolean wifiOrSimcard() {
        // False while no bean is loaded; otherwise true for wifi or SIM card templates.
        return mActivityInfoBean != null && mActivityInfoBean.result != null && (ActivityTemplateIdConstants.isWifi(mActivityInfoBean.result.template_id) || ActivityTemplateIdConstants.isSimCard(mActivityInfoBean.result.template_id));
    }

    /**
     * 立即下单
     */
    private void orderNow() {
        if (mActivityInfoBean != null && mActivityInfoBean.result != null && ActivityTemplateIdConstants.isSkuBooking(mActivityInfoBean.result.template_id)) {
            goNextBooking(1);
        } else {
            OrderActivity.buNow(this, mActivityId);
        }
        AnalyticDecorator.sendActivityEvent("Booking", "BookNow", null, null);
    }

    /**
     * 下一步进行预订
     *
     * @param bookType
     */
    private void goNextBooking(int bookType) {
        // A single spec with a single attribute skips the dialog and books the first package
        // directly, unless isSoldOut says otherwise. The selected date's cached price list is
        // passed along and is null if it was never fetched. Everything else opens the SKU dialog.
        if (isSingleSkuAttr() && !isSoldOut(mActivityInfoBean)) {
            // 只有一个sku属性时直接进入预订
            String pickupPlace = ActivityTemplateIdConstants.isWifiYsimSimCard(mActivityInfoBean.result.template_id) ? mActivityInfoBean.result.pickup_date_description : mActivityInfoBean.result.date_description;
            SkuBookingActivity.goBooking(this, mActivityId, mActivityInfoBean.result.title, mActivityInfoBean.result.template_id, mActivityInfoBean.result.city_id, pickupPlace, mActivityInfoBean.result.spec, mActivityInfoBean.result.packages, mActivityInfoBean.result.packages.get(0).package_id, mSelectedDate, bookType,
                    mActivityInfoBean.result.getHotelPackageAvaliableDate(), mActivityInfoBean.result.getHotelPolicy(), BookShow.getInstance(R.string.order_submit_caculate, bookType), mActivityInfoBean.result.packages.get(0).is_open_ticket, mPackagePriceMap.get(mSelectedDate));
        } else {
            showSkuDialog(bookType);
        }
    }

    private boolean isSingleSkuAttr() {
        // True only for exactly one spec holding exactly one attribute. For example, [{attr:[x]}]
        // passes, while [{attr:[x, y]}] or two specs fail.
        if (mActivityInfoBean.result.spec == null) {
            return false;
        }
        if (mActivityInfoBean.result.spec.size() != 1) {
            return false;
        }
        if (mActivityInfoBean.result.spec.get(0).attr == null) {
            return false;
        }
        if (mActivityInfoBean.result.spec.get(0).attr.size() != 1) {
            return false;
        }
        return true;
    }

    /**
     * 展示弹框
     */
    private void showSkuDialog(int bookType) {
        String packageId = null;
        // With exactly one package, nothing opens when it is out of stock; otherwise it is
        // preselected. With several packages, none is preselected.
        if (mActivityInfoBean.result.packages.size() == 1) {
            if (!mActivityInfoBean.result.packages.get(0).has_stocks) {
                return;
            }
            packageId = mActivityInfoBean.result.packages.get(0).package_id;
        }
        // Out-of-stock packages for the chosen date come from the loaded schedule; before any
        // schedule is loaded the set is empty.
        HashSet<String> outStockPackages = mPackageDateInfo != null ? SkuBookingPresenter.getOutstockPackages(mSelectedDate, mPackageDateInfo.result) : new HashSet<>();
        String pickupPlace = ActivityTemplateIdConstants.isWifiYsimSimCard(mActivityInfoBean.result.template_id) ? mActivityInfoBean.result.pickup_date_description : mActivityInfoBean.result.date_description;
        new SkuDialog.Builder()
                .activityId(mActivityId)
                .templateId(mActivityInfoBean.result.template_id)
                .activityType(mActivityInfoBean.result.activity_type)
                .bookType(bookType)
                .packages(mActivityInfoBean.result.packages)
                .skuLevel(mActivityInfoBean.result.spec_levels)
                .pickupDateDescription(pickupPlace)
                .pickupMailtoType(mActivityInfoBean.result.pickup_mailto_type_info)
                .outstockPackages(outStockPackages)
                .spec(mActivityInfoBean.result.spec)
                .ysimIccid(mYSimIccid)
                .selectedAttrs(mSelectedAttrs)
                .onSkuSelected(mOnSkuSelected)
                .selectedPackageId(packageId)
                .packagePrice(mPackagePriceMap.get(mSelectedDate))
                .selectedDate(mSelectedDate).build()
                .show(getSupportFragmentManager(), "");
    }

    @Subscribe
    public void selectedAttrs(SkuDialog.SelectedAttrs selectedAttrs) {
        // The dialog can also report attributes through EventBus. This writes the same field that
        // mOnSkuSelected fills.
        mSelectedAttrs = selectedAttrs.mSelectedAttrs;
    }

    /**
     * 判断是否全部package都售完
     */
    private boolean isSoldOut(SpecifcActivityBean2 mActivityInfoBean) {
        //1. 是后台下线了 2。全部package都售完了
        if (mActivityInfoBean == null || mActivityInfoBean.result == null || mActivityInfoBean.result.packages == null || mActivityInfoBean.result.packages.size() < 1) {
            // A missing or empty package list counts as sold out, as does an SKU template with no
            // spec.
            return true;
        }
        if (ActivityTemplateIdConstants.isSkuBooking(mActivityInfoBean.result.template_id) && (mActivityInfoBean.result.spec == null || mActivityInfoBean.result.spec.isEmpty())) {
            return true;
        }
        for (ActivityPackagesBean.Package mPackage : mActivityInfoBean.result.packages) {
            if (mPackage.has_stocks) {
                //如果之前已经响应过soldout通知，则移除记录并发送未售完的广播
                if (DataCacheCenter.getInstance().mResponseSoldOutActivityIds.contains(mActivityId)) {
                    DataCacheCenter.getInstance().mResponseSoldOutActivityIds.remove(mActivityId);
                    Intent intent = new Intent("action_activity_not_sold_out");
                    intent.putExtra(INTENT_DATA_ACTIVITY_ID, mActivityId);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * b端用户只能够在b端浏览
     *
     * @param message
     */
    private void showBClientOnlyDialog(String message) {
        // The dialog cannot be dismissed by back or outside taps; its only button closes the
        // screen.
        new DravoroMaterialDialog.Builder(this).content(message).cancelable(false).canceledOnTouchOutside(false).positiveButton(getString(R.string.specificevent_b_client_unavaliable_ok), new DravoroMaterialDialog.OperationButtonListener() {
            @Override
            public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                finish();
            }
        }).titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface()).build().show();
    }

    /**
     * 当前语言环境不支持的错误提示
     */
    private void showLanguageNotSuppor(String message, boolean isSwitchLanguage) {
        DravoroMaterialDialog.Builder builder = new DravoroMaterialDialog.Builder(this)
                .content(message)
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface()).cancelable(false).canceledOnTouchOutside(false);
        // Both variants cannot be cancelled. The switch button changes the app language to the
        // locale at index 10 of the supported table, and go-home closes the screen.
        if (isSwitchLanguage) {
            // 可切换语言时显示switch和go home， 否则只显示go home
            builder.negativeButton(getString(R.string.speact_go_home), new DravoroMaterialDialog.OperationButtonListener() {
                @Override
                public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                    finish();
                }
            }).positiveButton(getString(R.string.speact_switch_en), new DravoroMaterialDialog.OperationButtonListener() {
                @Override
                public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                    AccountBiz.changeLanguage(SpecifcEventsActivity.this, LanguageBiz.getLanguageSymbol(AppConstant.SUPPORT_LOCAL[10]));
                }
            });
        } else {
            builder.positiveButton(getString(R.string.speact_go_home), new DravoroMaterialDialog.OperationButtonListener() {
                @Override
                public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                    finish();
                }
            });
        }
        builder.build().show();
    }

    /**
     * 分享的监听
     */
    private View.OnClickListener mShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Does nothing before load. Title and body get a trailing space, and a missing share
            // image falls back to the banner URL set in bindDataOnView.
            if (mActivityInfoBean == null) {
                return;
            }
            ShareEntity share = new ShareEntity();
            share.title = mActivityInfoBean.result.share_activity.title + " ";
            share.body = mActivityInfoBean.result.share_activity.sub_title + " ";
            share.referUrl = mActivityInfoBean.result.share_activity.url;
            share.referImage = TextUtils.isEmpty(mActivityInfoBean.result.share_activity.image) ? mActivityInfoBean.result.banner_url : mActivityInfoBean.result.share_activity.image;
            share.SHARE_TYPE = "special_event";
            share.templateId = getTemplateId();
            ShareDialog.showShareDialog(SpecifcEventsActivity.this, share, getResources().getString(R.string.share_title_activity));
            GTMUtils.pushScreenName(ScreenConstant.ACTIVITY_SHARE_PAGE);
            GTMUtils.pushEvent(GTMBiz.getActivityCategory(getTemplateId()), "Activity Share Button Clicked");
        }
    };
    /**
     * 加载video页面
     */
    private View.OnClickListener mVideoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Returns quietly when there is no video URL. Mobile data asks for confirmation first,
            // wifi plays at once, and with no network only logged-in users see a toast. Any other
            // state does nothing.
            if (mActivityInfoBean == null || TextUtils.isEmpty(mActivityInfoBean.result.video_url)) {
                return;
            }
            int netState = NetUtil.getNetState(SpecifcEventsActivity.this);
            // 1: 移动网络, 2: wifi, 0: 无网络
            if (netState == 1) {
                new DravoroMaterialDialog.Builder(SpecifcEventsActivity.this).
                        content(R.string.video_net_change_to_mobile).
                        positiveButton(getString(R.string.video_net_change_to_mobile_play), new DravoroMaterialDialog.OperationButtonListener() {
                            @Override
                            public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                                Intent intent = new Intent(SpecifcEventsActivity.this, VideoActivity.class);
                                intent.putExtra("intent_data_video_url", mActivityInfoBean.result.video_url);
                                startActivity(intent);
                                GTMUtils.pushEvent(GTMBiz.getActivityCategory(getTemplateId()), "Video Played Clicked");
                            }
                        }).negativeButton(getString(R.string.video_net_change_to_mobile_cancle), null).
                        titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface()).build().show();
            } else if (netState == 2) {
                Intent intent = new Intent(SpecifcEventsActivity.this, VideoActivity.class);
                intent.putExtra("intent_data_video_url", mActivityInfoBean.result.video_url);
                startActivity(intent);
                GTMUtils.pushEvent(GTMBiz.getActivityCategory(getTemplateId()), "Video Played Clicked");
            } else if (netState == 0) {
                if (UserKvCache.getInstance(SpecifcEventsActivity.this).isLogin()) {
                    ToastUtil.showToast(SpecifcEventsActivity.this, R.string.common_nonet_chek_setting);
                }
            }
        }
    };

    private void showNavigationDialog() {
        // The sheet is built once and reused while the main adapter's section list stays the same.
        // Its adapter holds the section list from the main adapter.
        if (mNavigationDialog == null || mNavigationAdapter.mNavigationEntityList != mAdapter.mNavigationEntityList) {
            mNavigationDialog = new BottomSheetDialog(this);
            View contentView = LayoutInflater.from(SpecifcEventsActivity.this).inflate(R.layout.dialog_activity_navagtion, null);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.activity_navigation_recycleView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter keeps the list reference itself, which is what the check above compares.
            // Each tap scrolls the main list 56 dp below the section start and logs the section
            // label in English.
            mNavigationAdapter = new NavigationAdapter(mAdapter.mNavigationEntityList, mNavigationDialog, new NavigationAdapter.DoScroll() {
                @Override
                public void doScroll(ActivityNavigationEntity navigationEntity) {
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(navigationEntity.position, com.dravoro.base.business.util.CommonUtil.dip2px(mRecyclerView.getContext(), 56));
                    GTMUtils.pushEvent(GTMBiz.getActivityCategory(getTemplateId()), "Menu Bar Section Clicked", com.ralvonex.utils.StringUtils.getStringByLanguage(SpecifcEventsActivity.this, "English (International)", navigationEntity.lableResId));
                }
            }, false);
            recyclerView.setAdapter(mNavigationAdapter);
            mNavigationDialog.setContentView(contentView);
        }
        mNavigationDialog.show();
    }

    /**
     * on activity result
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 添加到购物车成功之后，执行动画
        if (requestCode == REQUEST_CODE_ADD_SHOPPING_CART && resultCode == Activity.RESULT_OK) {
            // A successful add-to-cart result plays the cart icon's add animation.
            mCartView.showAddAnim();
        }
        // 选择时间之后的回调
        if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
            // A returned day is ignored when it is empty, not in the available set or in the
            // sold-out set. For example, a day found in mSoldOutDates is dropped. Non-null sets
            // mean mPackageDateInfo was loaded, which the sub-package check below relies on.
            String singelDay = data.getStringExtra("result_data_singel_day");
            // 校验返回的日期是否可选
            if (TextUtils.isEmpty(singelDay) || mAvaliableDates == null || !mAvaliableDates.contains(singelDay) || mSoldOutDates == null || mSoldOutDates.contains(singelDay)) {
                return;
            }
            // Earlier attribute choices are cleared because they were made for another date.
            mSelectedAttrs = null;
            mSelectedDate = singelDay;
            if (null != mAdapter.getPackageOptionsModel()) {
                mAdapter.getPackageOptionsModel().setSelectDateText(com.dravoro.base.business.util.CommonUtil.formatTimeYMD(mSelectedDate, this));
            }
            // 存在子package且未缓存该日期的价格时，请求该日期的价格
            if (mPackageDateInfo.result.exist_sub_pkg && !mPackagePriceMap.containsKey(mSelectedDate)) {
                // A price request is made only when sub-packages exist and this date is not cached
                // yet; otherwise the SKU dialog opens straight away.
                loadPackageDatePrice(singelDay);
            } else {
                afterSelectDate();
            }
        }
    }

    /**
     * 请求对应时间的价格
     */
    private void loadPackageDatePrice(final String date) {
        // Caches the date's price list on success. Every outcome still opens the SKU dialog, which
        // after a failure simply has no price list. The error hooks here return true.
        showMdProgressDialog();
        HttpClient.get(HMApi.getPackageDatePrice(mActivityId, date), new JsonCallback<PackageDatePriceBean>(PackageDatePriceBean.class, this) {
            @Override
            protected void onSuccess(PackageDatePriceBean baseEntity) {
                dismissMdProgressDialog();
                mPackagePriceMap.put(date, baseEntity.result);
                afterSelectDate();
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                dismissMdProgressDialog();
                afterSelectDate();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                afterSelectDate();
                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                afterSelectDate();
                return true;
            }
        });
    }

    private void afterSelectDate() {
        // Book type 0 opens the dialog without fixing add-to-cart or book-now.
        showSkuDialog(0);
    }

    @Override
    protected String getGaScreenName() {
        return null;
    }

    /**
     * Created with the activity on the main thread. It runs the delayed slide-in animations, which
     * onDestroy removes.
     */
    private Handler mHandler = new Handler();
    /**
     * Maps a date string to that date's package prices. A date that was never fetched yields null,
     * and that null is passed on to the dialog and direct booking.
     */
    private HashMap<String, List<PackageDatePriceBean.PackagePrice>> mPackagePriceMap = new HashMap<>();

    @Subscribe
    public void changeSelectDate(SkuDialog.ChangeDateEvent event) {
        // An empty date from the dialog clears the date text on the package options row.
        mSelectedDate = event.mSelectedDate;
        if (null != mAdapter.getPackageOptionsModel()) {
            if (TextUtils.isEmpty(mSelectedDate)) {
                mAdapter.getPackageOptionsModel().setSelectDateText(null);

            } else {
                mAdapter.getPackageOptionsModel().setSelectDateText(com.dravoro.base.business.util.CommonUtil.formatTimeYMD(mSelectedDate, this));
            }
        }
    }


    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // Before Lollipop there is no shared-element return, so the screen just finishes. It also
        // finishes plainly when the title shadow is showing (fully scrolled) or when there was no
        // cover launch. Otherwise the cover animates back to its source image.
        if (!AppUtil.isLollipop()) {
            finish();
            return;
        }
        if (mTitleView.getShadowView().getVisibility() == View.VISIBLE || mActivityIntentInfo == null) {
            finish();
        } else {
            finishAfterTransition();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same receiver objects bindEvent registered and leaves EventBus. Removing
        // pending handler runs stops delayed animations from touching views after destruction.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mActivitySoldOutReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPackageSoldOutReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPackageofflineReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mActivityOfflineReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPaySuccessReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mActivityRefreshReceiver);
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    public int getLanguageType() {
        // Starts at 1 and changes only through onChangeMenuLanguage.
        return mMenuLanguageType;
    }

    public int getTemplateId() {
        // Returns 0 until the bean loads. Analytics categories and the share entity use it.
        if (mActivityInfoBean != null && mActivityInfoBean.result != null) {
            return mActivityInfoBean.result.template_id;
        }
        return 0;
    }

    @Override
    public void onChooseIccidClick() {
        showBottomIccidDialog();
        GTMUtils.pushEvent(ScreenConstant.SIM_TOP_UP_SCREEN, "ICCID Listing Clicked");
    }

    @Override
    public void onBindYSimClick() {
        addYsimCard();
    }

    @Override
    public void onRedeemClick(SpecifcActivityBean2.ResultBean.CampaignCouponBean campaignCoupon) {
        // doRedeem ignores blank codes, so a coupon without a code does nothing.
        doRedeem(campaignCoupon.code);
    }

    @Override
    public void onPackageOptionsClick() {
        // The package options tap is ignored while isSoldOut holds.
        if (!isSoldOut(mActivityInfoBean)) {
            showSkuDialog(0);
            GTMUtils.pushEvent(GTMBiz.getActivityCategory(getTemplateId()), "Package Options Clicked");
            //点击选择package，并且save内容
            MixpanelUtil.savePackageOptionPackage(mActivityId);
        }
    }

    @Override
    public void onCheckAvailabilityClick() {
        // The first tap fetches the schedule; later taps reuse it and open the date picker
        // directly.
        if (mPackageDateInfo == null) {
            loadPackageDate();
        } else {
            goSelectDate();
        }
        GTMUtils.pushEvent(GTMBiz.getActivityCategory(getTemplateId()), "Check Availability Clicked");
        //mixpanel测量check available是否点击
        MixpanelUtil.savePackageOptionAvailableDate(mActivityId);
    }

    private void addYsimCard() {
        // Logged-in users open the account module's manual card-input page by route path, with the
        // activity-detail start type. Others go to the third-party login screen.
        if (UserKvCache.getInstance(SpecifcEventsActivity.this).isLogin()) {
            // The manual-input page of the account module (the legacy manual-input activity is a second copy), opened as the ysim detail page does.
            KRouter.get().startPage(StartPageConfig.with(SpecifcEventsActivity.this, "account/personal_center/add_ysim_card_manual_input").startParam(new AddYsimManualInputStartParams(StartParamTypes.TYPE_ACTIVITY_DETAIL)).build());
            GTMUtils.pushEvent(ScreenConstant.SIM_TOP_UP_SCREEN, "Add New YSIM Clicked");
        } else {
            Intent _Intent = new Intent(SpecifcEventsActivity.this, ThirdPartyLoginActivity.class);
            startActivity(_Intent);
        }
    }

    /////////////////////////////静态方法区域/////////////////////////////
    public static void goSpecifcActivity(Activity context, ImageView cover, ActivityIntentInfo bean) {
        // On Lollipop and later, the cover info and the image shared as "activitycover" travel
        // with the intent, so the screen opens through the cover transition. Older versions fall
        // back to a plain id launch.
        if (AppUtil.isLollipop()) {
            Intent intent = new Intent(context, SpecifcEventsActivity.class);
            intent.putExtra(INTENT_DATA_ACTIVITY_INFO, bean);
            ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(context, cover, "activitycover");
            start(context, intent, activityOptions.toBundle());
        } else {
            goSpecifcActivity(context, bean.activityId);
        }
    }

    public static void goSpecifcActivity(Activity context, ImageView cover, ActivityIntentInfo bean, ReferralStat stat) {
        // Same as the cover launch above, but the referral stat also travels, and the id-only
        // fallback passes it on.
        if (AppUtil.isLollipop()) {
            Intent intent = new Intent(context, SpecifcEventsActivity.class);
            intent.putExtra(INTENT_DATA_ACTIVITY_INFO, bean);
            intent.putExtra(INTENT_DATA_REFERRALSTAT, stat);
            ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(context, cover, "activitycover");
            start(context, intent, activityOptions.toBundle());
        } else {
            goSpecifcActivity(context, bean.activityId, stat);
        }
    }

    /**
     * The plain id launch: the screen starts with an opaque title and the load indicator.
     */
    public static void goSpecifcActivity(Context context, String activityId) {
        Intent intent = new Intent(context, SpecifcEventsActivity.class);
        intent.putExtra(INTENT_DATA_ACTIVITY_ID, activityId);
        start(context, intent);
    }

    /**
     * Uses the snatch key, so initIntentData treats the visit as coming from the line-up queue.
     */
    public static void goSnatchActivity(Context context, String activityId) {
        Intent intent = new Intent(context, SpecifcEventsActivity.class);
        intent.putExtra(INTENT_DATA_SNATCH_ACTIVITY_ID, activityId);
        start(context, intent);
    }

    public static void goSpecifcActivity(Context context, String activityId, ReferralStat stat) {
        Intent intent = new Intent(context, SpecifcEventsActivity.class);
        intent.putExtra(INTENT_DATA_ACTIVITY_ID, activityId);
        intent.putExtra(INTENT_DATA_REFERRALSTAT, stat);
        start(context, intent);
    }

    /**
     * The flag makes loadData scroll to the package section once data arrives.
     */
    public static void goSpecifcActivity(Context context, String activityId, ReferralStat stat, boolean scrollToPackage) {
        Intent intent = new Intent(context, SpecifcEventsActivity.class);
        intent.putExtra(INTENT_DATA_ACTIVITY_ID, activityId);
        intent.putExtra(INTENT_DATA_REFERRALSTAT, stat);
        intent.putExtra(INTENT_DATA_SCROLL_TO_PACKAGE, scrollToPackage);
        start(context, intent);
    }

    /**
     * The card number preselects that card on mobile SIM pages, ahead of the user's first listed
     * card.
     */
    public static void goSpecificActivityForYSim(Context context, String iccid, String activityId) {
        Intent intent = new Intent(context, SpecifcEventsActivity.class);
        intent.putExtra(INTENT_DATA_ACTIVITY_ID, activityId);
        intent.putExtra(INTENT_DATA_YSIM_ICCID, iccid);
        start(context, intent);
    }


    /**
     * 获取跳转活动详情页的intent
     *
     * @param context
     * @param activityId
     * @return
     */
    public static Intent getGoSpecifcActivityIntent(Context context, String activityId) {
        Intent intent = new Intent(context, SpecifcEventsActivity.class);
        intent.putExtra(INTENT_DATA_ACTIVITY_ID, activityId);
        //MixPanel来自搜索页
        if (SearchActivity.class.getName().contains(context.getClass().getSimpleName())) {
            MixpanelUtil.saveActivityEntrancePath("Search");
        } else if (TextUtils.equals(intent.getComponent().getClassName(), SpecifcEventsActivity.class.getName())) {
            MixpanelUtil.saveActivityEntrancePath("Web URL");
        }
        return intent;
    }

    private static void start(Context context, Intent intent) {
        start(context, intent, null);
    }

    private static void start(Context context, Intent intent, Bundle optionBundle) {
        // The id is taken from the plain key, then the snatch key, then the cover info, only so it
        // can be compared with the literal below.
        String activityId = intent.getStringExtra(SpecifcEventsActivity.INTENT_DATA_ACTIVITY_ID);
        if (TextUtils.isEmpty(activityId)) {
            activityId = intent.getStringExtra(SpecifcEventsActivity.INTENT_DATA_SNATCH_ACTIVITY_ID);
        }
        if (TextUtils.isEmpty(activityId)) {
            ActivityIntentInfo bean = (ActivityIntentInfo) intent.getSerializableExtra(INTENT_DATA_ACTIVITY_INFO);
            if (bean != null) {
                activityId = bean.activityId;
            }
        }
        // 欧铁活动跳转到欧铁入口页
        if (TextUtils.equals(activityId, "14626")) {
            EuropeRailEntranceActivity.actionStart(context);
        } else if (optionBundle != null && AppUtil.isLollipop()) {
            context.startActivity(intent, optionBundle);
        } else {
            context.startActivity(intent);
        }
    }


    @Subscribe
    public void onChangeMenuLanguage(MenuLanguageType menuLanguageType) {
        // A null event is ignored. Otherwise the language type is stored for getLanguageType and
        // forwarded to the adapter.
        if (null != menuLanguageType) {
            mMenuLanguageType = menuLanguageType.languageType;
            mAdapter.notifyMenuLanguageChange(menuLanguageType.languageType);
        }
    }

    /**
     * EventBus payload carrying the menu language type to onChangeMenuLanguage.
     */
    public static class MenuLanguageType {
        public int languageType;
    }

    /**
     * Lists the section labels in the bottom sheet. It holds the list it is given by reference, so
     * showNavigationDialog can tell when the main adapter's list was replaced. A tap scrolls
     * through DoScroll and then dismisses the sheet.
     */
    public static class NavigationAdapter extends RecyclerView.Adapter {

        private ArrayList<ActivityNavigationEntity> mNavigationEntityList;
        private BottomSheetDialog mDialog;
        private DoScroll mDoScroll;
        private boolean mIsVouncher;

        public NavigationAdapter(ArrayList<ActivityNavigationEntity> navigationEntityList, BottomSheetDialog dialog, DoScroll doScroll, boolean isVouncher) {
            mNavigationEntityList = navigationEntityList;
            mDialog = dialog;
            mDoScroll = doScroll;
            mIsVouncher = isVouncher;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The flag only picks the voucher row layout; binding and clicks are the same for both
            // layouts.
            if (mIsVouncher) {
                return new NavigationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vouncher_navigation, parent, false));
            }
            return new NavigationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_navigation, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            NavigationHolder itemHolder = (NavigationHolder) holder;
            itemHolder.mTvLable.setText(mNavigationEntityList.get(position).lable);
            itemHolder.mTvLable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click uses the position captured when the row was bound.
                    mDoScroll.doScroll(mNavigationEntityList.get(position));
                    mDialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mNavigationEntityList.size();
        }

        class NavigationHolder extends RecyclerView.ViewHolder {
            KTextView mTvLable;

            public NavigationHolder(View itemView) {
                super(itemView);
                mTvLable = (KTextView) itemView.findViewById(R.id.item_navigation_tv_lable);
            }
        }

        /**
         * The host implements this to move the main list to the chosen section.
         */
        public interface DoScroll {
            void doScroll(ActivityNavigationEntity navigationEntity);
        }
    }
}
