/*
 * Shows search results for a keyword as a two-column grid, optionally limited to a source city or
 * country, and lets the user narrow them by category tree, destination tree, price and time
 * filter, sort order and location tabs. Every real query goes through loadData, which builds its
 * request from the activity's fields and passes the answer to handleSearchResult. That method
 * either opens a dedicated screen and finishes, or calls bindSearchResult to fill the adapter and
 * rebuild the filter trees. Filter screens talk back over EventBus: category and destination
 * events reset paging and reload, while a Filter event runs a preview query whose result is kept
 * until ApplyFilter binds it. pageIndex always holds the next page to request, so first-page logic
 * checks pageIndex == 1 before loadData increments it. Scroll callbacks toggle the inline and
 * floating filter bars and, on the no-result layout, record fully visible activities that onStop
 * and onRestart upload.
 */
package com.ralvonex.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.constants.CountryConstants;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.LoadingMoreView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.eventtrack.iterable.IterableEventUtils;
import com.dravoro.galileo.page_tracker.GalileoPage;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.router.Cable;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.dravoro.widget.treelist.Node;
import com.ralvonex.R;
import com.ralvonex.activity.SearchFilterActivity;
import com.ralvonex.adapter.SearchActivity.SearchReslutAdapter;
import com.ralvonex.bean.FilterListEvent;
import com.ralvonex.bean.PostActivityBean;
import com.ralvonex.biz.TravelServiceBiz;
import com.ralvonex.flutter.navigator.FlutterAdd2AppNavigatorBusinessExtKt;
import com.ralvonex.fragment.SearchDestinationFragment;
import com.ralvonex.fragment.SearchFilterFragment;
import com.ralvonex.fragment.SearchRangsDestinationFragment;
import com.ralvonex.modules.citiy.CityAbTestUtil;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.search.adpter.TabSelectAdpater;
import com.ralvonex.search.api.ISearchApis;
import com.ralvonex.search.bean.DelectedEvent;
import com.ralvonex.search.bean.FilterTabBiz;
import com.ralvonex.search.bean.LocationSearchKeyWordBean;
import com.ralvonex.search.bean.SearchBiz;
import com.ralvonex.search.bean.SearchResultBean;
import com.ralvonex.search.bean.SearchTabBiz;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.utils.UploadRecommendAnalyticUtil;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.utils.deeplink.DeepLinkManager;
import com.ralvonex.utils.iterable.converter.SearchResultConverter;
import com.ralvonex.view.DesPopupWin;
import com.ralvonex.view.SearchFilterView;
import com.ralvonex.view.SortPopWin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索结果页
 */
@GalileoPage(spm = "SearchResult")
@KTrackerPage(name = "SearchResult")
@Deprecated
public class SearchReslutActivity extends BaseActivity implements IBaseView {

    /**
     * Log tag for the traces written while the no-result layout scrolls and when the screen
     * restarts.
     */
    public static final String TAG = SearchReslutActivity.class.getSimpleName();

    /**
     * Intent extra keys. The getGoCountryActivityIntent overloads write them and parseIntent reads
     * them back, so a key must match on both sides. An absent extra reads as null, or as 0 or
     * false for the type and input extras.
     */
    public static final String SEARCH_KEY = "search_key";
    public static final String SRC_ID = "src_location_id";
    public static final String SRC_NAME = "src_location_name";
    public static final String SEARCH_PATH = "search_path";
    /**
     * Holds a string rather than a boolean; the header search button treats only the exact value
     * "1" as coming from the search home.
     */
    public static final String IS_FROM_SEARCH_HOME = "is_from_search_home";
    /**
     * Raw source type. parseIntent keeps 1 (city) and 2 (country), maps 3 and 4 to 2 and maps 5 to
     * 0.
     */
    public static final String SEARCH_FROM_TYPE = "search_from_type";
    public static final String SEARCH_FROM_INPUT = "search_from_input";
    public static final String FRONT_TREE_IDS = "front_tree_ids";
    public static final String UN_SHOW_FRONT_TREE_IDS = "un_show_front_tree_ids";


    /**
     * Used both for the GridLayoutManager and for adapter.setSpanCount, so the adapter's span
     * lookup and the layout agree that full-width rows take 2 spans.
     */
    public static final int MAX_SPAN_COUNT = 2;
    /**
     * 当前页
     */
    public int pageIndex = 1;
    /**
     * 来源：1 城市搜索 2 国家搜索
     */
    public int mFromType;
    /**
     * 搜索结果返回的全部数量
     */
    public int mTotalCount;
    /**
     * 已加载的活动数量
     */
    public int loadedActivityCount = 0;
    /**
     * 是否显示提示
     */
    public boolean shouldShowDesPopup = true;
    /**
     * 没有结果
     */
    public boolean noResult = false;
    /**
     * 搜索关键字
     */
    public String searchKey;
    /**
     * categoryListId:需要筛选的类型Id
     */
    public String categoryListId;
    /**
     * Sent with both the paged request and the preview request, next to categoryListId.
     */
    public String sourceIds;
    /**
     * 城市id集合
     */
    public String cityIds;
    /**
     * 国家集合
     */
    public String countryIds;
    /**
     * 选择城市id
     */
    public String srcLocationId;
    /**
     * 选择城市名称
     */
    public String srcLocationName;
    /**
     * 前台树节点id
     */
    public String frontTreeIds;
    /**
     * 隐藏的前台树节点id
     */
    public String unShowFrontTreeIds;
    /**
     * 排序的标识
     */
    public String sortBy;
    /**
     * 选择的筛选Filter对象
     */
    public Filter mFilter;
    /**
     * 选择的分类Node数据
     */
    public List<Node> mCheckedNodes;
    /**
     * 选择的目的地数据
     */
    public List<Node> mCheckedNodesDestinationCNodes;
    /**
     * 列表view
     */
    public RecyclerView recyclerView;
    /**
     * 加载动画
     */
    public LoadIndicatorView loadIndicatorView;
    /**
     * 更多弹窗
     */
    public TitleMoreMenuPopWin moreMenuPopWin;
    /**
     * Title bar: the right image opens search, the third right image opens the more menu, and the
     * cart icon opens the cart after login. parseIntent writes the title into it, so parseIntent
     * needs initView to have run.
     */
    public DravoroTitleViewWithShoppingCart titleView;
    /**
     * Replaced by initAdapter on every new intent. It holds every row: tabs, filter row, keyword
     * row, POI, cities, activities and the load-more footer.
     */
    public SearchReslutAdapter adapter;
    /**
     * Inline filter bar that the scroll listener shows or hides by comparing the first visible
     * position with adapter.getFilterPosition.
     */
    public SearchFilterView filterView;
    /**
     * Only resetState writes this field, setting it back to null.
     */
    public City mCity;
    /**
     * float filter
     */
    public TextView filterTextView, sortTextView;
    /**
     * Floating card that holds filterTextView and sortTextView; it is animated in and out by
     * showFloatFilter and hideFloatFilter.
     */
    public CardView floatFilterLayout;

    /**
     * Index into getItemArray of the chosen sort, 0 being best match; it is handed back to
     * SortPopWin so the current choice shows as selected.
     */
    public int selectedSort;
    /**
     * 上一次的搜索结果
     */
    public SearchResultBean lastResult;
    /**
     * Grid布局管理器
     */
    public GridLayoutManager mGridLayoutManager;
    /**
     * Filter of the last preview query that returned more than zero results. cachedResult is only
     * set together with it, so ApplyFilter can copy it into mFilter whenever cachedResult is
     * present.
     */
    public Filter appliedFilter;
    /**
     * Type of the tab last picked in the bottom sheet. Type 3 is the "Other Destinations" tab,
     * which keeps the destination filter visible on the first page.
     */
    public int selectedTabType;
    /**
     * Guards the floating filter animations so each one starts only when the state really changes,
     * not on every scroll event.
     */
    public boolean isFloatFilterShown;
    /**
     * 之前展示的活动的总数
     */
    public int mPreviousTotal;

    /**
     * Sent with every request: "", "current_location", "keyword_location" or "other_location".
     * parseIntent, tab building and tab selection set it, and getData trims the city list by it.
     */
    public String locationType;

    /**
     * Raw string extra; when it equals "1", the header search button closes this screen instead of
     * opening a new search page.
     */
    public String fromSearchHome;

    /**
     * result.channel of the last successful loadData response. It decides the page name, whether
     * scroll handling runs and which analytics channel is used.
     */
    public String channel;
    /**
     * Preview response waiting for ApplyFilter. resetFilter, resetState, preview failures and
     * previews with zero results clear it.
     */
    public SearchResultBean cachedResult;
    /**
     * Makes showFilterAfterDelay hide the filter bar only after the first load of a search or tab;
     * later loads scroll to the filter row instead.
     */
    public boolean isFirstPage = true;

    // 用户看到的的activity的信息，在页面onRestart和onStop的时候上报
    public ArrayList<PostActivityBean.ActivityViewBean> viewedActivities = new ArrayList<>();

    /**
     * Stat of the last no-result response; onStop and onRestart send its referral type and id
     * along with the viewed activities.
     */
    public ReferralStat referralStat;

    public String searchPath;

    /**
     * 是否匹配其他目的地
     */
    public boolean shouldBindMatchOther = true;
    /**
     * 无结果页面中完全可见的首尾位置
     */
    public int mLastCompletelyVisibleItemPosition;
    /**
     * Together with mLastCompletelyVisibleItemPosition, the fully visible range last recorded on
     * the no-result layout. onRestart reports this range again.
     */
    public int mFirstCompletelyVisibleItemPosition;
    /**
     * Created on first use by showDesPopup and reused afterwards; the scroll listener and the
     * dismiss timer both check it for null.
     */
    public DesPopupWin mDesPopupWin;
    /**
     * 是否为目的地的页面
     */
    public boolean isDestinationMode = false;

    /**
     * 是否展示切换tab
     */
    public boolean shouldShowTabs = true;

    /**
     * Set only for source type 3 and sent with every request. In country mode it makes
     * bindSearchResult also bind city and travel-service rows.
     */
    public boolean isFromOtherDestination = false;

    /**
     * Read from SEARCH_FROM_INPUT on each intent; false when the extra is absent.
     */
    public boolean fromSearchInput = false;

    /**
     * Retry hook for the load-more footer. pageIndex is not advanced on failure, so a retry asks
     * for the same page. Nothing is requested once loadedActivityCount has reached mTotalCount.
     */
    public LoadingMoreView.ReloadListener loadMoreReloadListener = new LoadingMoreView.ReloadListener() {
        @Override
        public void reload() {
            if (loadedActivityCount < mTotalCount) {
                loadData();
            }
        }
    };

    /**
     * Created while the activity is constructed on the main thread, so its delayed runnables touch
     * views on that thread. onDestroy drops everything still pending.
     */
    public Handler handler = new Handler();
    /**
     * Raw list of SearchTabBiz. It stays null until the first page of a tab-producing channel
     * builds it, and the null checks ensure tabs are built only once per search.
     */
    public List tabList;
    /**
     * Set when a tab is picked, so the dismiss listener can tell a real switch from a cancelled
     * sheet.
     */
    public boolean isTabSwitched = false;
    /**
     * Taken from the stat of each successful response and sent with the next loadData call. A tab
     * switch or a new intent clears it; the preview query always sends null instead.
     */
    public String referralId = null;

    public static void starter(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * Finds every view the class uses. bindEvent, parseIntent and initAdapter dereference these
     * fields, so they rely on this having run first.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_country);
        getWindow().setBackgroundDrawableResource(R.color.gray_background);
        recyclerView = (RecyclerView) findViewById(R.id.country_recycler_view);
        loadIndicatorView = (LoadIndicatorView) findViewById(R.id.loading_view);
        titleView = findViewById(R.id.country_activity_title);
        filterView = (SearchFilterView) findViewById(R.id.filter_view);
        filterTextView = findViewById(R.id.filter_tv);
        floatFilterLayout = findViewById(R.id.float_filter_layout);
        sortTextView = findViewById(R.id.sort_tv);
        // Menu position 0 opens the wishlist, but only after a successful login check; position 1
        // opens the help center. Other positions do nothing.
        moreMenuPopWin = TitleMoreMenuPopWin.getPopWinMenu(this, (window, view, position, id) -> {
            if (position == 1) {   //点击help center
                KRouter.get().getService(IWebViewService.class, "WebViewService").startHelpCenterPage(view.getContext());
            } else if (position == 0) { //点击wishlist
                LoginChecker.with(view.getContext()).onLoginSuccess(user -> {
                    Cable.get().openInternal(view.getContext(), "dravoro-native://account/wishlist", new HashMap());
                }).startCheck();
            }
        });
        // Reports the screen name once, when the views are created.
        GTMUtils.pushScreenName(ScreenConstant.SEARCH_RESULT_PAGE);

    }

    /**
     * The title bar's more menu as this screen builds it in initView (0 wishlist after login,
     * 1 help center), for the other screens that show the same menu.
     */
    public static TitleMoreMenuPopWin getPopWinMenu(Context context) {
        return TitleMoreMenuPopWin.getPopWinMenu(context, (window, view, position, id) -> {
            if (position == 1) {
                KRouter.get().getService(IWebViewService.class, "WebViewService").startHelpCenterPage(view.getContext());
            } else if (position == 0) {
                LoginChecker.with(view.getContext()).onLoginSuccess(user -> {
                    Cable.get().openInternal(view.getContext(), "dravoro-native://account/wishlist", new HashMap());
                }).startCheck();
            }
        });
    }

    /**
     * Reached directly when the user is already logged in, or from the login callback's onSuccess.
     */
    private void openShoppingCart() {
        ExperienceStarter.startShoppingCartPage(getContext());
    }

    @Override
    public void bindEvent() {
        // A logged-out user is sent to login first. onSuccess opens the cart, while onCancel
        // leaves the user on this screen with nothing else done.
        titleView.getShoppingcartView().setShoppingCartOnClickedListener((view) -> {
            IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
            if (accountService.isLoggedIn()) {
                openShoppingCart();
            } else {
                KRouter.get().getService(IAccountService.class, "AccountServiceImpl")
                        .jumpLoginForResultNew(this, true, false, true, new LoginActionCallback() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onSuccess() {
                                openShoppingCart();
                            }
                        });
            }
        });
        // Registered here and unregistered in onDestroy. The @Subscribe methods below receive
        // filter, destination, preview, view-all and delete events only while registered.
        EventBus.getDefault().register(this);
        //监听recycleView的滚动事件，处理上滑筛选提示框，显隐悬浮筛选框以及记录展示的活动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skipped on the no-result layout, which has no filter row and no activity rows to
                // track against.
                if (!noResult && !TextUtils.equals(channel, CountryConstants.NO_RESULT_CHANNEL)) {
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    // 获取显示的第一个item的位置
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // 获取筛选框的位置
                    int filterPostion = adapter.getFilterPosition();

                    // Shows the inline bar when scrolling down (dy > 0) once the first visible
                    // item reaches the filter row. Example: filter row at 3 and first visible
                    // becomes 3 → bar shown. The destination hint appears only while the stored
                    // flag is still true, and that flag is cleared right after.
                    if (filterView.getVisibility() != View.VISIBLE && firstVisibleItem >= filterPostion && dy > 0) {
                        if (CommonKvCache.getInstance(SearchReslutActivity.this).getBoolean(CommonKvCache.SHOW_DESTINATION_FILTER_POPUP_WINDOW, true) && !adapter.getIsHideDes()) {
                            showDesPopup();
                            CommonKvCache.getInstance(SearchReslutActivity.this).putBoolean(CommonKvCache.SHOW_DESTINATION_FILTER_POPUP_WINDOW, false);
                        }
                        filterView.setVisibility(View.VISIBLE);
                    }
                    // Scrolling up, firstVisible + 1 <= filterPostion means the first visible item
                    // is above the filter row. Example: filter at 3, first visible 2 → 3 <= 3, so
                    // the bar hides and any hint popup is dismissed.
                    if (filterView.getVisibility() == View.VISIBLE && (firstVisibleItem + 1) <= filterPostion && dy < 0) {
                        filterView.setVisibility(View.GONE);
                        if (mDesPopupWin != null) {
                            mDesPopupWin.dismiss();
                        }
                    }
                    // RecyclerView reports -1 when no item is fully visible; in that case the
                    // floating bar keeps its state. Otherwise it shows once that position reaches
                    // the first activity row.
                    int pollyTop = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (pollyTop != -1) {
                        if (pollyTop >= adapter.getFirstActivityItemPosition()) {
                            // 滑至展示活动了，显示悬浮筛选框
                            showFloatFilter();
                        } else {
                            // 隐藏悬浮筛选框
                            hideFloatFilter();
                        }
                    }

                }
                // Logs newly fully visible activities on the no-result layout. The range is logged
                // only when both ends differ from the recorded ones. Example: recorded 2..5, now
                // 3..6 → positions 3 to 6 are all appended. Rows without an activity bean are
                // skipped, and viewed_time is in seconds.
                if (noResult) {
                    int lastVisibleItem = mGridLayoutManager.findLastCompletelyVisibleItemPosition();
                    int firstVisibleItem = mGridLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if ((mLastCompletelyVisibleItemPosition != lastVisibleItem) && (mFirstCompletelyVisibleItemPosition != firstVisibleItem)) {
                        for (int i = firstVisibleItem; i <= lastVisibleItem; i ++) {
                            GroupItem bean = adapter.getActivityBean(i);
                            if (bean != null) {
                                PostActivityBean.ActivityViewBean viewBean = new PostActivityBean.ActivityViewBean();
                                LogUtil.d(TAG, "完全展示的活动：" + bean.title);
                                viewBean.act_id = bean.id;
                                viewBean.viewed_time = System.currentTimeMillis() / 1000;
                                viewedActivities.add(viewBean);
                            }
                        }
                    }
                    // 记录当前完全展示的顶部 ITEM
                    GroupItem topGroupItem = adapter.getActivityBean(firstVisibleItem);
                    if (topGroupItem != null) {
                        LogUtil.d(TAG, "顶部完全展示 " +  topGroupItem.title);
                        mFirstCompletelyVisibleItemPosition = firstVisibleItem;
                    }
                    // 记录当前完全展示的底部的 ITEM
                    GroupItem bottomItem = adapter.getActivityBean(lastVisibleItem);
                    if (bottomItem != null) {
                        LogUtil.d(TAG, "底部完全展示 " +  bottomItem.title);
                        mLastCompletelyVisibleItemPosition = lastVisibleItem;
                    }
                }
            }
        });
        // Full-page retry after a first-page failure; pageIndex is still 1, so the same first page
        // is requested again.
        loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadData();
            }
        });
        // When opened with fromSearchHome "1", finishing returns to the search home. Otherwise a
        // new search page opens prefilled with the current source and keyword.
        titleView.setRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GTMUtils.pushEvent(getPageName(), "Header Search Button Clicked");
                if (fromSearchHome != null && fromSearchHome.equals("1")) {
                    SearchReslutActivity.this.finish();
                    SearchABTestUtil.sendEventHome();
                } else {
                    SearchABTestUtil.intentSearchPage(SearchReslutActivity.this, srcLocationId, srcLocationName, mFromType, searchKey);
                }
            }
        });
        titleView.setRight3ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchored to the title bar at its top-right corner with no offset.
                moreMenuPopWin.showAtLocation(titleView, Gravity.RIGHT | Gravity.TOP, 0, 0);
            }
        });
        // getData first trims the stored result's cities to the active location tab. The filter
        // screen then gets the price and start-time ranges of the last response and the current
        // mFilter.
        filterTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchResultBean data = getData();
                if (data != null) {
                    SearchFilterActivity.goFilterFragment(SearchReslutActivity.this, searchKey, getChannel(), data.result.price, data.result.start_time, getFilter());
                }
                GTMUtils.pushEvent(getPageName(), "Activity Filter Button Clicked");
            }
        });
        sortTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the picked row to the request's sort key (empty for best match) and reloads
                // from page 1. It also stops the match-other banner from being bound again.
                new SortPopWin.Builder(SearchReslutActivity.this).setSelected(selectedSort).setArrays(getItemArray()).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectedSort = position;
                        switch (position) {
                            case 1:
                                sortBy = "participants";
                                analyticsSortBy("Most booked");
                                break;
                            case 2:
                                sortBy = "review_score";
                                analyticsSortBy("Best reviewed");
                                break;
                            case 3:
                                sortBy = "price";
                                analyticsSortBy("Price(low to high)");
                                break;
                            case 4:
                                sortBy = "publish_time";
                                analyticsSortBy("Recently added");
                                break;
                            case 0:
                            default:
                                sortBy = "";
                                analyticsSortBy("Best match");
                                break;
                        }
                        // Resetting to 1 makes loadData show the full-page indicator, and makes
                        // handleSearchResult restart loadedActivityCount from 0.
                        pageIndex = 1;
                        shouldBindMatchOther = false;
                        loadData();
                    }
                }).show().showAttachView(v);
            }
        });
    }


    /**
     * Row order must match the switch in the sort listener: 0 best match, 1 most booked, 2 best
     * reviewed, 3 price, 4 recently added.
     */
    public String[] getItemArray() {
        String[] arrays = new String[5];
        arrays[0] = getString(R.string.sort_item_best_match);
        arrays[1] = getString(R.string.sort_item_most_booked);
        arrays[2] = getString(R.string.sort_item_best_reviewed);
        arrays[3] = getString(R.string.sort_item_price);
        arrays[4] = getString(R.string.sort_item_recently_add);
        return arrays;
    }

    /**
     * parseIntent runs first so the request fields and isDestinationMode are set before the
     * adapter is built with that flag and the first page is requested.
     */
    @Override
    public void initData() {
        parseIntent(getIntent());
        initAdapter();
        loadData();
    }

    /**
     * The order matters. The flags parseIntent sets only for some source types are cleared, the
     * intent is parsed so mFromType is remapped, then per-search state is cleared. Destination
     * mode is recomputed before initAdapter because the adapter is built with that flag.
     * Selections are cleared last so the new adapter receives the zero counts.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d(TAG, "onNewIntent");
        // Cleared before parseIntent, which sets them again for the source types that need them.
        isFromOtherDestination = false;
        shouldShowTabs = true;
        parseIntent(intent);
        resetState();
        isDestinationMode = updateDestinationMode();
        initAdapter();
        // sessionId, referralId and tabList are cleared so the first page, which
        // clearAllSelections loads, builds fresh tabs and sends no id of the earlier search.
        sessionId = null;
        referralId = null;
        tabList = null;
        clearAllSelections();
        // clearAllSelections already ran resetFilter and updateCheckedCategories(null); they run
        // again here after its request has been issued.
        resetFilter();
        // clearAllSelections has already nulled mCheckedNodesDestinationCNodes, so this takes the
        // null branch and leaves cityIds and countryIds empty.
        updateCheckedDestinations(mCheckedNodesDestinationCNodes);
        updateCheckedCategories(null);
        // Read when that first page answers, after this method has returned.
        shouldBindMatchOther = true;
    }

    /**
     * Clears paging, sort, filter, preview cache and result state for a fresh search. countryIds,
     * tabList, referralId and sessionId are left alone; onNewIntent clears them separately.
     */
    public final void resetState() {
        pageIndex = 1;
        loadedActivityCount = 0;
        selectedSort = 0;
        cityIds = null;
        lastResult = null;
        frontTreeIds = null;
        categoryListId = null;
        sortBy = null;
        mCheckedNodes = null;
        mFilter = null;
        cachedResult = null;
        appliedFilter = null;
        noResult = false;
        channel = null;
        isFirstPage = true;
        mCity = null;
    }

    /**
     * Reads the remapped type, so only an original type 1 gives true: types 3 and 4 become 2 and
     * type 5 becomes 0.
     */
    public final boolean updateDestinationMode() {
        isDestinationMode = mFromType == 1 ? true : false;
        return isDestinationMode;
    }

    /**
     * Example: type 4 becomes 2 with locationType "current_location" and no tabs, and type 3
     * becomes 2 with isFromOtherDestination set and no tabs. locationType is reset first so an
     * earlier value cannot carry over. The two flags are only ever set here, which is why
     * onNewIntent clears them beforehand.
     */
    public final void parseIntent(Intent intent) {
        fromSearchHome = intent.getStringExtra(IS_FROM_SEARCH_HOME);
        searchKey = intent.getStringExtra(SEARCH_KEY);
        // Attaches the keyword to the page tracker as the "query" extra.
        KTracker.setPageExtra(this, "query", searchKey);
        mFromType = intent.getIntExtra(SEARCH_FROM_TYPE, 0);
        fromSearchInput = intent.getBooleanExtra(SEARCH_FROM_INPUT, false);
        locationType = "";
        if (mFromType == 1) {  //the first : city search
            isDestinationMode = true;
        } else if (mFromType == 2) { // the second : country search
            isDestinationMode = false;
        } else if (mFromType == 3) {
            mFromType = 2;
            isFromOtherDestination = true;
            shouldShowTabs = false;
        } else if (mFromType == 4) {
            mFromType = 2;
            locationType = "current_location";
            shouldShowTabs = false;
        } else if (mFromType == 5) {
            mFromType = 0;
            shouldShowTabs = false;
        }
        srcLocationId = intent.getStringExtra(SRC_ID);
        searchPath = intent.getStringExtra(SEARCH_PATH);
        srcLocationName = intent.getStringExtra(SRC_NAME);
        frontTreeIds = intent.getStringExtra(FRONT_TREE_IDS);
        unShowFrontTreeIds = intent.getStringExtra(UN_SHOW_FRONT_TREE_IDS);
        titleView.setTitleName(searchKey);
    }

    /**
     * Builds a new layout manager and adapter on every call. The adapter's span lookup decides
     * which rows span both columns, and the adapter keeps the destination-mode flag given here.
     */
    public final void initAdapter() {
        mGridLayoutManager = new GridLayoutManager(this, MAX_SPAN_COUNT);
        adapter = new SearchReslutAdapter(this, loadMoreReloadListener, isDestinationMode);
        adapter.setSpanCount(MAX_SPAN_COUNT);
        mGridLayoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Runs 500 ms after the first page of loadData or after ApplyFilter. The first load hides the
     * bar and clears isFirstPage. Later loads with 0 or 1 results scroll to the top and hide it.
     * Larger totals, for example 12 after a category change, scroll the filter row to the top and
     * show it. In every case the indicator then switches to its success mode.
     */
    public final void showFilterAfterDelay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFirstPage) {
                    // 首次加载后隐藏筛选栏
                    isFirstPage = false;
                    filterView.setVisibility(View.GONE);
                } else {
                    if (mTotalCount <= 1) {
                        srolltoTopPostion();
                        filterView.setVisibility(View.GONE);
                    } else {
                        srolltoFilterPostion();
                        filterView.setVisibility(View.VISIBLE);
                    }
                }
                loadIndicatorView.setLoadSuccessMode();
            }
        }, 500);
    }

    /**
     * Drops the filter and preview cache and resets the button label; it does not reload, so
     * callers issue their own request.
     */
    private void resetFilter() {
        appliedFilter = null;
        cachedResult = null;
        mFilter = null;
        initFilterText(mFilter);
    }

    /**
     * Appends the active term count. Example: filterTermCount 2 → the label string followed by
     * "(2)". A null filter or a zero count shows the plain label.
     */
    private void initFilterText(Filter filter) {
        String filterText = getString(R.string.search_activity_filter);
        if(null != filter && filter.filterTermCount != 0){
            filterText = filterText + "(" + filter.filterTermCount + ")";
        }
        filterTextView.setText(filterText);
    }

    /**
     * Flattens the three keyword lists into LocationSearchKeyWordBean in the order countries,
     * cities, travel services. A null list is skipped. Countries get type "country", cities get
     * "city", and travel services keep their server type.
     */
    public final List buildKeywordModels(List<SearchResultBean.CountryKeywordBean> countryKeywordBeans, List<SearchResultBean.TravelServicesKeywordBean> travelServicesKeywordBean, List<SearchResultBean.CityKeywordBean> cityKeywordBeans) {
        List keywordBeans = new ArrayList();
        if (null != countryKeywordBeans) {
            for (SearchResultBean.CountryKeywordBean countryKeywordBean : countryKeywordBeans) {
                LocationSearchKeyWordBean locationSearchKeyWordBean = new LocationSearchKeyWordBean();
                locationSearchKeyWordBean.name = countryKeywordBean.name;
                locationSearchKeyWordBean.type = "country";
                locationSearchKeyWordBean.id = countryKeywordBean.id;
                keywordBeans.add(locationSearchKeyWordBean);
            }
        }
        if (null != cityKeywordBeans) {
            for (SearchResultBean.CityKeywordBean cityKeywordBean : cityKeywordBeans) {
                LocationSearchKeyWordBean locationSearchKeyWordBean = new LocationSearchKeyWordBean();
                locationSearchKeyWordBean.name = cityKeywordBean.city_name;
                locationSearchKeyWordBean.type = "city";
                locationSearchKeyWordBean.id = cityKeywordBean.id;
                keywordBeans.add(locationSearchKeyWordBean);
            }
        }
        if (null != travelServicesKeywordBean) {
            for (SearchResultBean.TravelServicesKeywordBean keywordBean : travelServicesKeywordBean) {
                LocationSearchKeyWordBean locationSearchKeyWordBean = new LocationSearchKeyWordBean();
                locationSearchKeyWordBean.name = keywordBean.name;
                locationSearchKeyWordBean.type = keywordBean.type;
                locationSearchKeyWordBean.id = keywordBean.id;
                keywordBeans.add(locationSearchKeyWordBean);
            }
        }
        return keywordBeans;

    }


    /**
     * Derives the selected-destination count from the node list and pushes it to filter screens
     * over EventBus, to the adapter's filter row and to the inline bar. The chip lists are
     * refreshed from the same nodes.
     */
    public final void updateDestinationCounts(List<Node> nodes) {
        int destinationCount = FilterTabBiz.nodeDestinationToCount(nodes);
        EventBus.getDefault().post(new SearchFilterView.DestinationCount(destinationCount));
        adapter.updateDestinationCount(destinationCount);
        adapter.addSelectedCitys(FilterTabBiz.nodeDestinationToTab(nodes));
        filterView.updateSelectedDestination(FilterTabBiz.nodeDestinationToTab(nodes));
        filterView.updateDestinationCount(new SearchFilterView.DestinationCount(destinationCount));
    }

    /**
     * Rebuilds the destination tree from the response ranges as a flat list: each range, then each
     * of its countries, each followed by its cities, with parent links set. Checks come from the
     * comma-separated cityIds and countryIds. Example: a range with city A checked and city B
     * unchecked and enabled → range unchecked and enabled.
     */
    public final void buildCheckedDestinationNodes(List<SearchResultBean.RangesBean> rangesBeans) {
        String[] cityIdArray = this.cityIds.split(",");
        String[] countryIdArray = this.countryIds.split(",");
        List<Node> destinationNodes = new ArrayList<>();
        if (null != rangesBeans) {
            for (SearchResultBean.RangesBean r : rangesBeans) {
                if (r == null) {
                    continue;
                }
                boolean isAllChecked = true;
                boolean isDisable = true;
                // A range counts as checked only if every city under it passes findNodeIsCheck; a
                // range with no cities stays checked.
                for (SearchResultBean.RangesCountriesBean c : r.countries != null ? r.countries : new ArrayList<SearchResultBean.RangesCountriesBean>()) {
                    for (SearchResultBean.RangesCitiesBean ct : c.cities != null ? c.cities : new ArrayList<SearchResultBean.RangesCitiesBean>()) {
                        if (!SearchDestinationFragment.findNodeIsCheck(ct.city_id, cityIdArray, ct.disable)) {
                            isAllChecked = false;
                        }
                    }
                }
                // A range is disabled only when every city under it is disabled. The flag starts
                // true, so a range with no cities ends up disabled.
                for (SearchResultBean.RangesCountriesBean c : r.countries != null ? r.countries : new ArrayList<SearchResultBean.RangesCountriesBean>()) {
                    for (SearchResultBean.RangesCitiesBean ct : c.cities != null ? c.cities : new ArrayList<SearchResultBean.RangesCitiesBean>()) {
                        if (!ct.disable) {
                            isDisable = false;
                        }
                    }
                }
                Node node = new Node.Builder(r.range_name).bean(r).isChecked(isAllChecked).disable(isDisable).build();
                destinationNodes.add(node);
                if (r.countries == null || r.countries.isEmpty()) {
                    continue;
                }

                for (SearchResultBean.RangesCountriesBean country : r.countries) {
                    if (country == null) {
                        continue;
                    }
                    // Recomputed per country; a country with no cities stays disabled.
                    isDisable = true;
                    for (SearchResultBean.RangesCitiesBean ct : country.cities != null ? country.cities : new ArrayList<SearchResultBean.RangesCitiesBean>()) {
                        if (!ct.disable) {
                            isDisable = false;
                        }
                    }
                    // Unlike the range, a country's check comes from its own id in countryIdArray,
                    // not from its cities.
                    Node countryNode = new Node.Builder(country.country_name).bean(country)
                            .isChecked(SearchDestinationFragment.findNodeIsCheck(country.country_id, countryIdArray, isDisable))
                            .disable(isDisable).pId(node).parent(node).build();
                    destinationNodes.add(countryNode);
                    if (country.cities == null || country.cities.isEmpty()) {
                        continue;
                    }

                    for (SearchResultBean.RangesCitiesBean city : country.cities) {
                        if (city == null) {
                            continue;
                        }
                        Node nodeCity = new Node.Builder(city.city_name).bean(city).
                                isChecked(SearchDestinationFragment.findNodeIsCheck(city.city_id, cityIdArray, city.disable)).disable(city.disable).parent(countryNode).
                                pId(countryNode).build();
                        destinationNodes.add(nodeCity);
                    }
                }
            }
        }
        mCheckedNodesDestinationCNodes = destinationNodes;
        updateDestinationCounts(mCheckedNodesDestinationCNodes);
    }

    /**
     * Same flat tree as buildCheckedDestinationNodes, but with nothing checked; used when no
     * destination id is selected.
     */
    public final void buildRangeNodes(List<SearchResultBean.RangesBean> rangesBeans) {
        List<Node> destinationNodes = new ArrayList<>();
        if (null != rangesBeans) {
            for (SearchResultBean.RangesBean r : rangesBeans) {
                if (r == null) {
                    continue;
                }
                boolean isDisable = true;
                for (SearchResultBean.RangesCountriesBean c : r.countries != null ? r.countries : new ArrayList<SearchResultBean.RangesCountriesBean>()) {
                    for (SearchResultBean.RangesCitiesBean ct : c.cities != null ? c.cities : new ArrayList<SearchResultBean.RangesCitiesBean>()) {
                        if (!ct.disable) {
                            isDisable = false;
                        }
                    }
                }
                Node node = new Node.Builder(r.range_name).bean(r).isChecked(false).disable(isDisable).build();
                destinationNodes.add(node);
                if (r.countries == null || r.countries.isEmpty()) {
                    continue;
                }

                for (SearchResultBean.RangesCountriesBean country : r.countries) {
                    if (country == null) {
                        continue;
                    }
                    isDisable = true;
                    for (SearchResultBean.RangesCitiesBean ct : country.cities != null ? country.cities : new ArrayList<SearchResultBean.RangesCitiesBean>()) {
                        if (!ct.disable) {
                            isDisable = false;
                        }
                    }
                    Node countryNode = new Node.Builder(country.country_name).bean(country).isChecked(false).disable(isDisable).pId(node).parent(node).build();
                    destinationNodes.add(countryNode);
                    if (country.cities == null || country.cities.isEmpty()) {
                        continue;
                    }

                    for (SearchResultBean.RangesCitiesBean city : country.cities) {
                        if (city == null) {
                            continue;
                        }
                        Node nodeCity = new Node.Builder(city.city_name).bean(city).
                                isChecked(false).disable(city.disable).parent(countryNode).
                                pId(countryNode).build();
                        destinationNodes.add(nodeCity);
                    }
                }
            }
        }
        mCheckedNodesDestinationCNodes = destinationNodes;
        updateDestinationCounts(mCheckedNodesDestinationCNodes);
    }

    /**
     * A non-null list becomes the selection, and the request ids are derived from it. Null empties
     * both id strings, which makes updateFilterNodes build an unchecked tree from the next
     * response.
     */
    public final void updateCheckedDestinations(List<Node> destinationCNodes) {
        if (destinationCNodes != null) {
            mCheckedNodesDestinationCNodes = destinationCNodes;
            cityIds = FilterTabBiz.nodeDestinationsToCityIdsWithOutCountryChecked(mCheckedNodesDestinationCNodes);
            countryIds = FilterTabBiz.nodeDestinationsToCountryIds(mCheckedNodesDestinationCNodes);
        } else {
            mCheckedNodesDestinationCNodes = null;
            cityIds = "";
            countryIds = "";
        }
    }

    /**
     * Requests page pageIndex with 20 items, using every current selection. The observer is bound
     * to this activity's lifecycle. Footer state 1 is used while a page is in flight or more
     * remain, and state 2 after a failed page.
     */
    private void loadData() {
        HttpServiceCreator.create(ISearchApis.class).getSearchResult(
                SearchBiz.searchMap(mFromType, searchKey, categoryListId,
                        sourceIds, cityIds, countryIds, srcLocationId, pageIndex, 20,
                        sortBy, mFilter, referralId, sessionId, locationType, isFromOtherDestination, frontTreeIds, unShowFrontTreeIds))
                .observe(this, new AbstractObserver<SearchResultBean>(this) {
                    @Override
                    public void dealLoading() {
                        super.dealLoading();
                        if (pageIndex == 1) {
                            loadIndicatorView.setLoadingMode();
                        } else {
                            adapter.showLoadMore(1);
                        }
                    }

                    @Override
                    public void dealSuccess(@NonNull SearchResultBean bean) {
                        super.dealSuccess(bean);
                        // A response without a result returns before pageIndex is incremented, so
                        // the next load asks for the same page.
                        if (bean.result == null) {
                            return;
                        }
                        // channel and referralId are updated before binding, because tab building,
                        // page names and the next request read them.
                        channel = bean.result.channel;
                        if (null != bean.result.stat) {
                            referralId = bean.result.stat.dravoro_referral_id;
                        }
                        handleSearchResult(bean);
                        // Only the first page schedules the filter-bar step and stores the total,
                        // so later pages report the first page's total to the tracker.
                        if (pageIndex == 1) {
                            showFilterAfterDelay();
                            mPreviousTotal = bean.result.total;
                        }
                        // The srv and nsw options from the server are merged into mFilter, and
                        // each call refreshes the filter label.
                        applySrvFilterOption(bean.result);
                        applyNswFilterOption(bean.result);
                        KTracker.addPageExtra(SearchReslutActivity.this, "total_results", mPreviousTotal);
                        KTracker.addPageExtra(SearchReslutActivity.this, "page", pageIndex);
                        KTracker.addPageExtra(SearchReslutActivity.this, "CategorytreelistID", TextUtils.isEmpty(frontTreeIds) ? "" : frontTreeIds);
                        String destinationListId = FilterTabBiz.nodeDestinationsIds(cityIds, countryIds);
                        KTracker.addPageExtra(SearchReslutActivity.this, "DestinationListID", destinationListId);
                        KTracker.addPageExtra(SearchReslutActivity.this, "CategoryListID", !TextUtils.isEmpty(categoryListId) ? categoryListId : "");
                        // Advanced even when handleSearchResult opened another screen. Example:
                        // the first success moves 1 → 2, so the next loadData fetches page 2.
                        pageIndex++;
                    }

                    @Override
                    public boolean dealFailed(Resource<SearchResultBean> s) {
                        // pageIndex is untouched on failure, so the retry paths request the same
                        // page again.
                        if (pageIndex > 1) {
                            adapter.showLoadMore(2);
                        } else {
                            loadIndicatorView.setLoadFailedMode();
                        }
                        return super.dealFailed(s);
                    }

                    @Override
                    public boolean dealOtherError(Resource<SearchResultBean> resource) {
                        if (pageIndex > 1) {
                            adapter.showLoadMore(2);
                        } else {
                            loadIndicatorView.setLoadFailedMode();
                        }
                        return super.dealOtherError(resource);
                    }
                });

    }

    /**
     * 应用nsw信息到当前的筛选
     */
    public final void applyNswFilterOption(SearchResultBean.Result searchResult) {
        // Applied only when the server sends non-empty content. mFilter is created if needed, and
        // is_selected 1 means checked. The label is refreshed in either case.
        SearchResultBean.Result.NswFilterOption nswFilterOption = searchResult.nsw_filter_option;
        if (nswFilterOption != null && nswFilterOption.nsw_act_content != null && !TextUtils.isEmpty(nswFilterOption.nsw_act_content)) {
            if (mFilter == null) {
                mFilter = new Filter();
            }
            mFilter.is_nsw_checked = nswFilterOption.is_selected == 1;
            mFilter.is_nsw_filter_visible = true;
            mFilter.nsw_filter_content = nswFilterOption.nsw_act_content;
        }
        initFilterText(mFilter);

    }

    /**
     * 应用srv信息到当前的筛选
     */
    public final void applySrvFilterOption(SearchResultBean.Result searchResult) {
        // Same merge as applyNswFilterOption, for the srv fields of mFilter.
        SearchResultBean.Result.SrvFilterOption srvFilterOption = searchResult.srv_filter_option;
        if (srvFilterOption != null && srvFilterOption.srv_act_content != null && !TextUtils.isEmpty(srvFilterOption.srv_act_content)) {
            if (mFilter == null) {
                mFilter = new Filter();
            }
            mFilter.is_srv_checked = srvFilterOption.is_selected == 1;
            mFilter.is_srv_filter_visible = true;
            mFilter.srv_filter_content = srvFilterOption.srv_act_content;
        }
        initFilterText(mFilter);
    }

    /**
     * Runs on the first page only. Combined current-and-other channels get the default pair of
     * tabs. The country channel gets a keyword tab named after the first destination's country,
     * typed 4, 5 or 6 by source, plus a current tab (1 or 2) except for site-wide search.
     */
    public final void buildChannelTabs(SearchResultBean bean) {
        if (pageIndex == 1 && TextUtils.equals(bean.result.channel, CountryConstants.CITY_CURRENT_AND_OTHER_CHANNEL)) {
            SearchTabBiz currentTabBiz = SearchTabBiz.searchTabBiz(this, srcLocationName, 1, true);
            addDefaultTab(currentTabBiz);
        } else if (pageIndex == 1 && TextUtils.equals(bean.result.channel, CountryConstants.COUNTRY_CURRENT_AND_OTHER_CHANNEL)) {
            SearchTabBiz currentTabBiz = SearchTabBiz.searchTabBiz(this, srcLocationName, 2, true);
            addDefaultTab(currentTabBiz);
        } else if (pageIndex == 1 && TextUtils.equals(bean.result.channel, CountryConstants.COUNTRY_CHANNEL)) {
            if (mFromType == 1) {
                SearchTabBiz keywordTabBiz = SearchTabBiz.searchTabBiz(this, bean.result.destinations.get(0).country_name, 4, true);
                SearchTabBiz currentTabBiz = SearchTabBiz.searchTabBiz(this, srcLocationName, 1, false);
                buildSubChannelTabs(bean, keywordTabBiz, currentTabBiz);
            } else if (mFromType == 2) {
                SearchTabBiz keywordTabBiz = SearchTabBiz.searchTabBiz(this, bean.result.destinations.get(0).country_name, 5, true);
                SearchTabBiz currentTabBiz = SearchTabBiz.searchTabBiz(this, srcLocationName, 2, false);
                buildSubChannelTabs(bean, keywordTabBiz, currentTabBiz);
            } else if (mFromType == 0) { //全站搜索
                SearchTabBiz keywordTabBiz = SearchTabBiz.searchTabBiz(this, bean.result.destinations.get(0).country_name, 6, true);
                buildSubChannelTabs(bean, keywordTabBiz, null);

            }
        }
    }

    /**
     * 构建折叠的Tab
     */
    public final void buildSubChannelTabs(SearchResultBean bean, SearchTabBiz keywordTabBiz, SearchTabBiz currentTabBiz) {
        // Built once per search, and only when the server sends sub_channel. Tabs are added in the
        // order keyword, current, other, each only when flagged 1. Example: keyword 1, current 1,
        // other 0 → [keyword, current], with locationType ending as "keyword_location" and the
        // keyword tab shown as selected.
        if (tabList == null && bean.result.sub_channel != null) {
            tabList = new ArrayList();
            if (bean.result.sub_channel.keyword_location == 1 && null != keywordTabBiz) {
                tabList.add(keywordTabBiz);
                locationType = "keyword_location";
            }
            if (bean.result.sub_channel.current_location == 1 && null != currentTabBiz) {
                tabList.add(currentTabBiz);
                locationType = "current_location";
            }
            if (bean.result.sub_channel.other_location == 1) {
                SearchTabBiz otherTabBiz = SearchTabBiz.searchTabBiz(this, "Other Destinations", 3, false);
                tabList.add(otherTabBiz);
            }
            // The switch is shown only when a current or other tab exists; the keyword tab is then
            // the starting selection, whatever locationType the lines above set.
            if (bean.result.sub_channel.current_location == 1 || bean.result.sub_channel.other_location == 1) {
                adapter.addTabSelectedModel(this, keywordTabBiz.tabName);
                locationType = "keyword_location";
                GTMUtils.pushEvent(StringUtils.getChannel(channel), "Search Type Switch Button Show");
            } else {
                GTMUtils.pushEvent(StringUtils.getChannel(channel), "Search Type Switch Button Hide");
            }
        }
    }

    /**
     * Runs once per search: the current tab is marked as the shown selection, and "Other
     * Destinations" (type 3) follows it.
     */
    public final void addDefaultTab(SearchTabBiz currentTabBiz) {
        if (tabList == null) {
            adapter.addTabSelectedModel(this, currentTabBiz.tabName);
            tabList = new ArrayList();
            tabList.add(currentTabBiz);
            SearchTabBiz otherTabBiz = SearchTabBiz.searchTabBiz(this, "Other Destinations", 3, false);
            tabList.add(otherTabBiz);
        }
    }

    /**
     * Shared by loadData and applyFilter. Redirect channels open another screen and return before
     * binding: city with cities, travel services or country page at keyword level 1, and
     * promotion. A first-page no-result shows the fallback layout; everything else is bound into
     * the grid.
     */
    public final void handleSearchResult(SearchResultBean bean) {
        if (bean == null || bean.result == null) {
            return;
        }
        // 上报搜索结果事件
        IterableEventUtils.trackEvent(new SearchResultConverter(searchKey, bean.result.activities, !TextUtils.equals(bean.result.channel, CountryConstants.NO_RESULT_CHANNEL)));
        lastResult = bean;
        //当返回数据不是从首页搜索传入。则解析每个请求数据后面的srcLocationName字段
        if (TextUtils.isEmpty(srcLocationName)) {
            srcLocationName = getCityNameFromResult(bean);
        }
        //加载第一页时，活动数量从0开始
        if (pageIndex == 1) {
            loadedActivityCount = 0;
        }
        //显示没有结果时的页面
        if (TextUtils.equals(bean.result.channel, CountryConstants.NO_RESULT_CHANNEL) && pageIndex == 1) {
            adapter.removeLoadingModel();
            if (mFromType == 2) { //无结果.显示other destinations
                adapter.showNoResult(bean, searchKey, srcLocationId, srcLocationName, bean.result.stat, true);
            } else {
                adapter.showNoResult(bean, searchKey, srcLocationId, srcLocationName, bean.result.stat, false);
            }
            if (mFromType == 1) {
                GTMUtils.pushEvent(ScreenConstant.DESTINATION_HAS_NO_RESULT, "Search Result Screen (Destination No Result) Entrance", searchKey);
            } else if (mFromType != 2) {
                GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_NO_RESULT, "Search Result Page (Overall No Result) Entrance", searchKey);
            }
            filterView.setVisibility(View.GONE);
            floatFilterLayout.setVisibility(View.GONE);
            // Set after the filter bars are hidden and before the return, so the scroll listener
            // switches to visibility logging.
            noResult = true;
            if (null != bean.result) {
                referralStat = bean.result.stat;
            }
            // Records the range the layout manager reports at this moment, so scrolling later logs
            // only ranges that differ from it.
            mLastCompletelyVisibleItemPosition = mGridLayoutManager.findLastCompletelyVisibleItemPosition();
            mFirstCompletelyVisibleItemPosition = mGridLayoutManager.findFirstCompletelyVisibleItemPosition();
            return;
        }
        noResult = false;

        //处理城市结果的数据
        if (TextUtils.equals(bean.result.channel, CountryConstants.CITY_CHANNEL)) {
            List<SearchResultBean.CityItem> cityItems = bean.result.cities;
            if (null != cityItems && cityItems.size() > 0) {
                // The id of the first city is used. The special route is tried first and the city
                // page is the fallback; both finish this screen and send the same direct-entry
                // event.
                String cityId = String.valueOf(cityItems.get(0).id);
                // 尝试跳转JR Pass页面
                if (FlutterAdd2AppNavigatorBusinessExtKt.tryNavigateToJRPass(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(), cityId)) {
                    finish();
                    GTMUtils.pushEvent(ScreenConstant.SEARCH_PAGE_FROM_HOME, "Destination Search Direct Entered", "" + cityItems.get(0).id);
                    return;
                }
                CityAbTestUtil.startPage(this, cityId);
                finish();
                GTMUtils.pushEvent(ScreenConstant.SEARCH_PAGE_FROM_HOME, "Destination Search Direct Entered", "" + cityItems.get(0).id);
                return;
            }
        } else {
            if (TextUtils.equals(bean.result.channel, CountryConstants.TRAVEL_SERVICES_CHANNEL)) {
                if (null != bean.result.travel_services_keyword && !bean.result.travel_services_keyword.isEmpty()) {
                    if (null != bean.result.travel_services_keyword && bean.result.travel_services_keyword.get(0).keyword_level == 1) {
                        // Opened when the first travel-service keyword has level 1. srcLocationId
                        // is passed as the city id for type 1 and as the country id for type 2,
                        // with empty strings otherwise.
                        TravelServiceBiz.goTravelServiceActivity(this, bean.result.travel_services, isFromType() == 1 ? srcLocationId : "", isFromType() == 2 ? srcLocationId : "", true, searchKey);
                        return;
                    }
                }
            }
            if (TextUtils.equals(bean.result.channel, CountryConstants.COUNTRY_PAGE_CHANNEL)) {
                if (null != bean.result.country_keyword && !bean.result.country_keyword.isEmpty()) {
                    if (null != bean.result.country_keyword && bean.result.country_keyword.get(0).keyword_level == 1) {
                        // The country page gets the result's country id and the raw search key as
                        // its name, then this screen finishes.
                        Cable.get().openInternal(this, "dravoro-flutter://consume_platform/country", new HashMap<String, String>() {
                            {
                                put("country_id", String.valueOf(bean.result.country_id));
                                put("country_name", searchKey);
                            }
                        });
                        finish();
                        return;
                    }
                }
            }
            if (TextUtils.equals(bean.result.channel, "promotion_page")) {
                // Builds the campaign link from jump_event_id, hands it to the deep-link manager
                // and finishes.
                String url = "https://www.travel-site.example/campaign/" + bean.result.jump_event_id;
                DeepLinkManager.newInstance(this).linkTo(url);
                finish();
                return;
            }

            // lastResult was just set to bean, so this binds the response being handled.
            bindSearchResult(lastResult);
        }
    }

    /**
     * Returns the remapped type, so sources 3 and 4 read as 2 and source 5 reads as 0.
     */
    public int isFromType() {
        return mFromType;
    }

    /**
     * True while the no-result layout is shown.
     */
    public boolean isEmpty() {
        return noResult;
    }

    /**
     * Fills a missing source name from the response. Type 1 matches the source id against city ids
     * and returns the city name; type 2 matches it against country ids and returns the country
     * name. Example: source "12" and a city with country_id 12 → that country's name. No match
     * gives "".
     */
    public final String getCityNameFromResult(SearchResultBean searchResultBean) {
        if (mFromType == 1) {
            List<SearchResultBean.CityItem> items = searchResultBean.result.cities;
            if (null != items) {
                for (SearchResultBean.CityItem cityItem : items) {
                    if (TextUtils.equals(srcLocationId, String.valueOf(cityItem.id))) {
                        return cityItem.city_name;
                    }
                }
            }
        } else if (mFromType == 2) {
            List<SearchResultBean.CityItem> items = searchResultBean.result.cities;
            if (null != items) {
                for (SearchResultBean.CityItem cityItem : items) {
                    if (TextUtils.equals(srcLocationId, String.valueOf(cityItem.country_id))) {
                        return cityItem.country_name;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Order of binding: tabs, then the match-other banner, city and service rows, first-page
     * filter, keyword and POI rows, activity rows with their footer, and finally both filter
     * trees.
     */
    public final void bindSearchResult(SearchResultBean bean) {
        adapter.removeLoadingModel();
        if (shouldShowTabs) {
            buildChannelTabs(bean);
        }
        // The match-other banner is bound on the first "city_other" page in destination mode, or
        // the first "country_other" page in country mode, and the flag then turns false. Example:
        // the user then sorts, so the next first page with the same channel removes the banner.
        if (isDestinationMode) {
            // 第一页绑定匹配其他目的地的数据
            if (pageIndex == 1 && TextUtils.equals(bean.result.channel, "city_other") && shouldBindMatchOther) {
                adapter.bindMatchOtherDestion(searchKey, srcLocationName);
                shouldBindMatchOther = false;
            } else if (pageIndex == 1 && TextUtils.equals(bean.result.channel, "city_other") && !shouldBindMatchOther) {
                adapter.removeMatchOtherDestion();
            }
        } else {
            // Country mode binds city and service rows only when opened from another destination;
            // site-wide search always binds them.
            if (mFromType == 2) { //other destinations是在国家目的地模式使用
                // 第一页绑定匹配其他目的地的数据
                if (pageIndex == 1 && TextUtils.equals(bean.result.channel, "country_other") && shouldBindMatchOther) {
                    adapter.bindMatchOtherDestion(searchKey, srcLocationName);
                    shouldBindMatchOther = false;
                } else if (pageIndex == 1 && TextUtils.equals(bean.result.channel, "country_other") && !shouldBindMatchOther) {
                    adapter.removeMatchOtherDestion();
                }
                // 来自其他目的地时展示城市和生活服务
                if (isFromOtherDestination) {
                    adapter.bindCityDatas(bean, searchKey);
                    adapter.bindTravelService(bean, this, searchKey);
                }
            } else {
                // 显示城市数据
                adapter.bindCityDatas(bean, searchKey);
                // 显示城市下的某些生活服务
                adapter.bindTravelService(bean, this, searchKey);
            }

        }

        if (pageIndex == 1) {
            // 绑定筛选
            boolean isCountry = TextUtils.equals(bean.result.channel, CountryConstants.COUNTRY_CHANNEL);
            adapter.bindSearchFilter(isCountry, bean.result.channel);
            adapter.bindSearchKeyWordModel(isCountry, buildKeywordModels(bean.result.country_keyword, bean.result.travel_services_keyword, bean.result.city_keyword));
            // 绑定POI模块
            adapter.bindPoiModel(bean.result.poi_info);
            // Reads the channel field that loadData just updated. The destination filter is hidden
            // only in destination mode, on a current-city result, when the Other Destinations tab
            // is not selected. The choice reaches listeners as a HidenDestion event.
            boolean isCurrentResult = TextUtils.equals(channel, "city_current") || TextUtils.equals(channel, CountryConstants.CITY_CURRENT_AND_OTHER_CHANNEL);
            //是否隐藏目的地筛选
            if (isDestinationMode && isCurrentResult && selectedTabType != 3) {
                boolean isHideDestion = true;
                SearchFilterView.HidenDestion destion = new SearchFilterView.HidenDestion();
                destion.isHide = isHideDestion;
                EventBus.getDefault().post(destion);
            } else {
                boolean isHideDestion = false;
                SearchFilterView.HidenDestion destion = new SearchFilterView.HidenDestion();
                destion.isHide = isHideDestion;
                EventBus.getDefault().post(destion);
            }
        }

        // Example: total 45 with pages of 20, 20 and 5 → loadedActivityCount becomes 20, 40, 45,
        // and the footer stops after the third page.
        mTotalCount = bean.result.total;
        boolean hasNoActivities = hasNoActivities(bean);
        if (!hasNoActivities) {
            loadedActivityCount += bean.result.activities.size();
        }
        // An empty first page shows the filter-empty row. An empty later page still calls
        // bindSearchActivitys but shows no footer.
        if (pageIndex == 1 && hasNoActivities) {
            adapter.showFilterEmpty();
        } else {
            adapter.bindSearchActivitys(bean, searchKey, pageIndex, loadedActivityCount);

            if (loadedActivityCount < mTotalCount && !hasNoActivities) {
                adapter.showLoadMore(1);
            }
        }
        // Both filter trees are rebuilt from every bound response, including later pages.
        updateFilterNodes(bean.result.frontend_tree_mapping, bean.result.ranges);
    }

    /**
     * Null and empty activity lists both count as no activities.
     */
    public final boolean hasNoActivities(SearchResultBean bean) {
        List<GroupItem> activities = bean.result.activities;
        if (null == activities || activities.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Category nodes are rebuilt only while a category selection list exists. Checked state comes
     * from frontTreeIds. Destination nodes use the unchecked tree when no ids are selected, and
     * the checked tree otherwise.
     */
    public final void updateFilterNodes(ArrayList frontTrees, List<SearchResultBean.RangesBean> ranges) {
        if (null != mCheckedNodes) {
            List<Node> nodes = FrontTreeUtil.frontTreeToNode(frontTrees, null, frontTreeIds);
            // The list is cleared and refilled in place, so the same list object handed over by an
            // event or a delete now holds the rebuilt nodes.
            mCheckedNodes.clear();
            mCheckedNodes.addAll(nodes);
            List<FilterTabBiz> filterTabBizs = FilterTabBiz.nodeFilterToTab(nodes);
            filterView.updateSelectedCategories(filterTabBizs);
            adapter.addSelectedCategories(filterTabBizs);
            adapter.updateCategoryCount(FilterTabBiz.nodeFilterToCount(nodes));
            EventBus.getDefault().post(new SearchFilterView.CategoryCount(FilterTabBiz.nodeFilterToCount(nodes)));
        }

        if (TextUtils.isEmpty(cityIds) && TextUtils.isEmpty(countryIds)) {
            buildRangeNodes(ranges);
        } else {
            buildCheckedDestinationNodes(ranges);
        }
    }

    public String getChannel() {
        return channel;
    }

    /**
     * 显示目的地
     */
    public final void showDesPopup() {
        // Created once and shown at most once per screen instance, offset 13dp right and 16dp up
        // from the destination view. The 3-second dismiss is posted on every call, even when
        // nothing new was shown.
        if (mDesPopupWin == null) {
            mDesPopupWin = new DesPopupWin(SearchReslutActivity.this);
        }
        if(shouldShowDesPopup) {
            mDesPopupWin.showAsDropDown(filterView.getDesView(), CommonUtil.dip2px(this, 13), -CommonUtil.dip2px(this, 16));
            shouldShowDesPopup = false;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mDesPopupWin != null) mDesPopupWin.dismiss();
            }
        },3000);
    }

    /**
     * Slides the card 150 px down while fading it out over 300 ms. The view stays VISIBLE at alpha
     * 0 afterwards.
     */
    public final void hideFloatFilter() {
        if (isFloatFilterShown) {
            LogUtil.d("translationY_hide", "" + floatFilterLayout.getY());
            ObjectAnimator hideFilter = ObjectAnimator.ofFloat(floatFilterLayout, "translationY", 0f, 150.0f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(floatFilterLayout, "alpha", 1.0f, 0.0f);
            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(300).setInterpolator(new AccelerateInterpolator());
            animSet.play(hideFilter).with(alpha);
            animSet.start();
            isFloatFilterShown = false;
        }
    }

    /**
     * Reverse of hideFloatFilter. The start listener makes the card visible at alpha 0 first, so a
     * card left GONE by the no-result layout fades in instead of staying hidden.
     */
    public final void showFloatFilter() {
        if (!isFloatFilterShown) {
            LogUtil.d("translationY_show", "" + floatFilterLayout.getY() / 4);
            ObjectAnimator hideFilter = ObjectAnimator.ofFloat(floatFilterLayout, "translationY", 150.0f, 0f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(floatFilterLayout, "alpha", 0f, 1.0f);
            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(300).setInterpolator(new AccelerateInterpolator());
            animSet.play(hideFilter).with(alpha);
            animSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    floatFilterLayout.setVisibility(View.VISIBLE);
                    floatFilterLayout.setAlpha(0f);
                }
            });

            animSet.start();
            isFloatFilterShown = true;
        }
    }

    /**
     * Sends the sort choice as an English label under the current page name.
     */
    public void analyticsSortBy(String sortBy) {
        GTMUtils.pushEvent(getPageName(), "Sort Button Clicked", sortBy);
    }

    /**
     * 根据channel返回页面名称
     */
    public final String getPageName() {
        // The country channel reports as the country result page; every other channel, null
        // included, reports as the activity result page.
        if (TextUtils.equals(getChannel(), CountryConstants.COUNTRY_CHANNEL)) {
            return ScreenConstant.SEARCH_RESULT_PAGE_COUNTRY;
        } else {
            return ScreenConstant.SEARCH_RESULT_PAGE_ACTIVITY;
        }
    }

    /**
     * Trims lastResult.result.cities in place by locationType; the removal changes the stored
     * result, so later calls see the shorter list. Example: destination mode, "current_location",
     * source "7", city ids 7, 8 and 9 → only 7 stays. "other_location" removes the source instead.
     * "keyword_location" keeps the source city, or in country mode the cities of the result's
     * country.
     */
    public SearchResultBean getData(){
        if(lastResult.result != null && lastResult.result.cities != null) {
            if(TextUtils.equals(locationType, "other_location")) {
                if(isDestinationMode) {
                    List<SearchResultBean.CityItem> cityItems =  new ArrayList<>();
                    for(int i = 0; i < lastResult.result.cities.size(); i ++) {
                        if(TextUtils.equals(srcLocationId, String.valueOf(lastResult.result.cities.get(i).id)))
                            cityItems.add(lastResult.result.cities.get(i));
                    }
                    lastResult.result.cities.removeAll(cityItems);
                } else {
                    if(TextUtils.isEmpty(srcLocationId)) {
                        return lastResult;
                    }
                    List<SearchResultBean.CityItem> cityItems =  new ArrayList<>();
                    for(int i = 0; i < lastResult.result.cities.size(); i ++) {
                        if(TextUtils.equals(srcLocationId, String.valueOf(lastResult.result.cities.get(i).country_id)))
                            cityItems.add(lastResult.result.cities.get(i));
                    }
                    lastResult.result.cities.removeAll(cityItems);
                }
            } else if(TextUtils.equals(locationType, "current_location")) {
                if(isDestinationMode) {
                    List<SearchResultBean.CityItem> cityItems =  new ArrayList<>();
                    for(int i = 0; i < lastResult.result.cities.size(); i ++) {
                        if(!TextUtils.equals(srcLocationId, String.valueOf(lastResult.result.cities.get(i).id)))
                            cityItems.add(lastResult.result.cities.get(i));
                    }
                    lastResult.result.cities.removeAll(cityItems);
                } else {
                    if(TextUtils.isEmpty(srcLocationId)) {
                        return lastResult;
                    }
                    List<SearchResultBean.CityItem> cityItems =  new ArrayList<>();
                    for(int i = 0; i < lastResult.result.cities.size(); i ++) {
                        if(!TextUtils.equals(srcLocationId, String.valueOf(lastResult.result.cities.get(i).country_id)))
                            cityItems.add(lastResult.result.cities.get(i));
                    }
                    lastResult.result.cities.removeAll(cityItems);
                }
            } else if(TextUtils.equals(locationType, "keyword_location")) {
                if(isDestinationMode) {
                    // In destination mode with the country channel, the keyword tab keeps the full
                    // city list.
                    if(TextUtils.equals(CountryConstants.COUNTRY_CHANNEL,lastResult.result.channel))
                        return lastResult;
                    List<SearchResultBean.CityItem> cityItems =  new ArrayList<>();
                    for(int i = 0; i < lastResult.result.cities.size(); i ++) {
                        if(!TextUtils.equals(srcLocationId, String.valueOf(lastResult.result.cities.get(i).id)))
                            cityItems.add(lastResult.result.cities.get(i));
                    }
                    lastResult.result.cities.removeAll(cityItems);
                } else {
                    if(TextUtils.isEmpty(String.valueOf(lastResult.result.country_id))) {
                        return lastResult;
                    }
                    List<SearchResultBean.CityItem> cityItems =  new ArrayList<>();
                    for(int i = 0; i < lastResult.result.cities.size(); i ++) {
                        if(!TextUtils.equals(String.valueOf(lastResult.result.country_id), String.valueOf(lastResult.result.cities.get(i).country_id)))
                            cityItems.add(lastResult.result.cities.get(i));
                    }
                    lastResult.result.cities.removeAll(cityItems);
                }
            }
        }
        return lastResult;
    }

    /**
     * Category selection from the filter screen; handled exactly like a category chip deletion.
     */
    @Subscribe
    public void receiveFilterData(FilterListEvent event) {
        List<Node> nodes = event.nodes;
        applyCategoryNodes(nodes);
    }

    /**
     * Events without nodes are ignored, so the current destination selection stays.
     */
    @Subscribe
    public void receiveDestinationData(SearchRangsDestinationFragment.DestinationEvent event) {
        if (event != null && event.nodes != null) {
            List<Node> CNodes = event.nodes;
            applyDestinationNodes(CNodes);
        }
    }

    /**
     * Binds the preview result as page 1 without a new request. pageIndex is forced to 1 for
     * binding and then to 2, so load-more continues with page 2 of the preview query. Without a
     * cached preview nothing happens.
     */
    @Subscribe
    public void applyFilter(ApplyFilter applyFilter) {
        if (cachedResult != null) {
            pageIndex = 1;
            shouldBindMatchOther = false;
            handleSearchResult(cachedResult);
            pageIndex = 2;
            mFilter = appliedFilter;
            mFilter.isCalendarShow = applyFilter.mIsCalendarShow;
            initFilterText(mFilter);
            showFilterAfterDelay();
        }
    }

    /**
     * Only previews: mFilter stays unchanged until ApplyFilter arrives.
     */
    @Subscribe
    public void filter(Filter filter) {
        shouldBindMatchOther = false;
        loadFilteredResult(filter);
    }

    /**
     * Requests page 1 of 20 with the candidate filter and no referral id. Filter screens get the
     * total over EventBus, or -1 on error. A total above 0 keeps the result and the filter for
     * ApplyFilter; zero clears both.
     */
    private void loadFilteredResult(Filter filter) {
        HttpServiceCreator.create(ISearchApis.class).getSearchResult(
                SearchBiz.searchMap(mFromType, searchKey, categoryListId, sourceIds,
                        cityIds, countryIds, srcLocationId, 1, 20,
                        sortBy, filter, null, sessionId, locationType, isFromOtherDestination, frontTreeIds, unShowFrontTreeIds))
                .observeForever(new AbstractObserver<SearchResultBean>(this) {
                    @Override
                    public void dealSuccess(@NonNull SearchResultBean bean) {
                        super.dealSuccess(bean);
                        if (bean.result.total > 0) {
                            appliedFilter = filter;
                            cachedResult = bean;
                        } else {
                            appliedFilter = null;
                            cachedResult = null;
                        }
                        EventBus.getDefault().post(new SearchFilterFragment.ActivityTotal(bean.result.total));
                    }

                    @Override
                    public boolean dealFailed(Resource<SearchResultBean> s) {
                        EventBus.getDefault().post(new SearchFilterFragment.ActivityTotal(-1));
                        cachedResult = null;
                        return super.dealFailed(s);
                    }

                    @Override
                    public boolean dealOtherError(Resource<SearchResultBean> resource) {
                        EventBus.getDefault().post(new SearchFilterFragment.ActivityTotal(-1));
                        cachedResult = null;
                        return super.dealOtherError(resource);
                    }
                });
    }

    /**
     * Sets the ids from the nodes, drops the price and time filter and preview, and reloads from
     * page 1 without re-binding the match-other banner.
     */
    public final void applyDestinationNodes(List<Node> CNodes) {
        pageIndex = 1;
        shouldBindMatchOther = false;
        updateCheckedDestinations(CNodes);
        resetFilter();
        loadData();
    }

    /**
     * Serializable so it can be passed to the filter screen and posted back as an event.
     * filterTermCount drives the button label; the srv and nsw fields are filled from server
     * options.
     */
    public static class Filter implements Serializable {
        public String price_from;
        public String price_to;
        public String time;
        public int filterTermCount;
        public boolean turnOnInstant;
        public boolean isCalendarShow;
        public boolean is_srv_checked = false;
        public boolean is_srv_filter_visible = false;
        public boolean is_nsw_checked = false;
        public boolean is_nsw_filter_visible = false;
        public int srv_option_status;
        public String srv_filter_content;
        public int nsw_option_status;
        public String nsw_filter_content;
    }


    public static class Category implements Serializable {
        public String tagId;
        public String tagName;
        public String templateId;
        public int count;
    }

    public static class City implements Serializable {
        public String cityId;
        public String cityName;
        public int tag;
        public int count;
    }

    /**
     * Event that commits the cached preview; its calendar flag is copied into mFilter.
     */
    public static class ApplyFilter {

        public boolean mIsCalendarShow;

        public ApplyFilter(boolean isShow) {
            mIsCalendarShow = isShow;
        }
    }

    /**
     * Event sent to expand (true) or collapse (false) the destination rows.
     */
    public static class ViewAll {
        public boolean showAll;
    }

    /**
     * Returns a new list of the checked nodes in input order; an empty input gives an empty list.
     */
    public List<Node> getAllCheckNodes(List<Node> nodes) {
        List<Node> checkedNodes = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isChecked()) {
                checkedNodes.add(node);
            }
        }
        return checkedNodes;
    }

    public String getCityId() {
        return cityIds;
    }

    public Filter getFilter() {
        return mFilter;
    }

    public List<Node> getDestinationNodes() {
        return mCheckedNodesDestinationCNodes;
    }


    public List<Node> getNodes() {
        return mCheckedNodes;
    }

    /**
     * 展开或收起目的地列表
     */
    @Subscribe
    public void setShow(ViewAll event) {
        // Inserts or removes the extra destination rows. An analytics event is sent only on the
        // country channel.
        if (event.showAll) {
            if (null != adapter) {
                adapter.insertDestinationModels();
                if (TextUtils.equals(getChannel(), CountryConstants.COUNTRY_CHANNEL)) {
                    GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_COUNTRY, "Country List View All Button Clicked");
                }
            }
        } else {
            if (null != adapter) {
                adapter.removeDestinationModels();
                if (TextUtils.equals(getChannel(), CountryConstants.COUNTRY_CHANNEL)) {
                    GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_COUNTRY, "Country List View Less Button Clicked");
                }
            }
        }
    }

    /**
     * Lists tabList in a bottom sheet, so it needs the tabs built from a first page. The flag is
     * reset on each opening, so dismissing without a pick logs a failed switch.
     */
    public void showSelectedBottomDialog() {
        isTabSwitched = false;
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_activity_navagtion, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.activity_navigation_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isTabSwitched) {
                    GTMUtils.pushEvent(getPageName(), "Search Type Switch Success", "Cliked but switch failed");
                }
            }
        });
        TabSelectAdpater adpater = new TabSelectAdpater(this, new TabSelectAdpater.ClickListener() {
            @Override
            public void onClick(int pos) {
                // Set before dialog.dismiss below, because dismissing calls the listener, which
                // would otherwise log a failed switch.
                isTabSwitched = true;
                for (int i = 0; i < tabList.size(); i++) {
                    //设置选择tab状态
                    ((SearchTabBiz) tabList.get(i)).isTabSelect = (i == pos);
                }
                adapter.showLoadinModel();
                adapter.addTabSelectedModel(SearchReslutActivity.this, ((SearchTabBiz) tabList.get(pos)).tabName);
                // Only starts the request; selectedTabType is assigned before the response is
                // bound, so bindSearchResult sees the new tab.
                tabSelectList(((SearchTabBiz) tabList.get(pos)));
                selectedTabType = ((SearchTabBiz) tabList.get(pos)).tabSelectedType;
                dialog.dismiss();
                // 选择tab上报点击切换成功；
                if (((SearchTabBiz) tabList.get(pos)).tabSelectedType == 1 || ((SearchTabBiz) tabList.get(pos)).tabSelectedType == 2) {
                    GTMUtils.pushEvent(getPageName(), "Search Type Switch Success", "Switch to previous" + ((SearchTabBiz) tabList.get(pos)).tabName);
                } else if (((SearchTabBiz) tabList.get(pos)).tabSelectedType == 3) {
                    GTMUtils.pushEvent(getPageName(), "Search Type Switch Success", "Switch to other destinations");
                } else {
                    GTMUtils.pushEvent(getPageName(), "Search Type Switch Success", " Switch to search keyword" + ((SearchTabBiz) tabList.get(pos)).tabName);
                }
            }
        }, tabList);
        recyclerView.setAdapter(adpater);
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * Puts the filter row at the very top of the grid, offset 0.
     */
    public void srolltoFilterPostion() {
        int filterPos = adapter.getFilterPosition();
        ((GridLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(filterPos, 0);
    }

    public void srolltoTopPostion() {
        ((GridLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    /**
     * Clears destination and category selections, the filter and all counts, then reloads page 1.
     * The empty id strings make the next response build an unchecked destination tree.
     */
    public final void clearAllSelections() {
        // 全局清除
        pageIndex = 1;
        shouldBindMatchOther = false;
        mCheckedNodesDestinationCNodes = null;
        updateCheckedDestinations(null);
        resetFilter();
        updateDestinationCounts(mCheckedNodesDestinationCNodes);
        Category category = new Category();
        category.tagId = "";
        category.tagName = "";
        category.count = 0;
        updateCheckedCategories(null);
        filterView.updateSelectedCategories(null);
        loadData();
    }

    /**
     * Only cityIds is emptied here; the shown destination counts drop to 0.
     */
    public final void clearDestinationCount() {
        cityIds = "";
        EventBus.getDefault().post(new SearchFilterView.DestinationCount(0));
        adapter.updateDestinationCount(0);
    }

    /**
     * Removes the selected chips from the adapter's filter row and from the inline bar.
     */
    public final void clearSelections() {
        adapter.addSelectedCategories(null);
        adapter.addSelectedCitys(null);
        filterView.updateSelectedCities(null);
        filterView.updateSelectedCategories(null);
    }

    /**
     * Resets every selection for the new tab, then maps its type to locationType: 1 and 2 →
     * current, 4, 5 and 6 → keyword, 3 → other. Example: picking type 3 sends "other_location" for
     * page 1 with no referral id. Other types keep the previous locationType.
     */
    public void tabSelectList(SearchTabBiz tabBiz) {
        resetFilter();
        clearSelections();
        clearDestinationCount();
        updateCheckedCategories(null);
        pageIndex = 1;
        loadedActivityCount = 0;
        isFirstPage = true;
        if (tabBiz.tabSelectedType == 1) {
            locationType = "current_location";
        } else if (tabBiz.tabSelectedType == 4) {
            locationType = "keyword_location";
        } else if (tabBiz.tabSelectedType == 2) {
            locationType = "current_location";
        } else if (tabBiz.tabSelectedType == 5) {
            locationType = "keyword_location";
        } else if (tabBiz.tabSelectedType == 6) {
            locationType = "keyword_location";
        } else if (tabBiz.tabSelectedType == 3) {
            locationType = "other_location";
        }
        referralId = null;
        loadData();
    }

    /**
     * Sent with every request. onNewIntent clears it; no other method in the class assigns it.
     */
    public String sessionId;

    /**
     * Delete-all clears every selection. Otherwise nature 1 removes a category chip and nature 2 a
     * destination chip, and the updated list is applied as a fresh selection.
     */
    @Subscribe
    public void delectFilterTab(DelectedEvent delectedEvent) {
        //全局清除;
        if (delectedEvent.delectAll) {
            clearAllSelections();
            return;
        }
        if (delectedEvent.filterTabBean.nature == 1) {
            //操作的Category;
            mCheckedNodes = FilterTabBiz.notifyDetelNodeList(mCheckedNodes, delectedEvent);
            applyCategoryNodes(mCheckedNodes);
        } else if (delectedEvent.filterTabBean.nature == 2) {
            //操作的destination;
            mCheckedNodesDestinationCNodes = FilterTabBiz.notifyDetelNodeDestinationList(mCheckedNodesDestinationCNodes, delectedEvent);
            applyDestinationNodes(mCheckedNodesDestinationCNodes);
        }
    }

    /**
     * Updates the chips before updateCheckedCategories derives frontTreeIds, then drops the filter
     * and reloads from page 1.
     */
    private void applyCategoryNodes(List<Node> CNodes) {
        pageIndex = 1;
        shouldBindMatchOther = false;
        List<FilterTabBiz> filterTabBizs = FilterTabBiz.nodeFilterToTab(CNodes);
        filterView.updateSelectedCategories(filterTabBizs);
        adapter.addSelectedCategories(filterTabBizs);
        updateCheckedCategories(CNodes);
        resetFilter();
        loadData();
    }

    /**
     * A list sets frontTreeIds from its checked nodes and pushes the count. Null empties
     * frontTreeIds, zeroes the counts and removes the category chips.
     */
    private void updateCheckedCategories(List<Node> categoryNodes) {
        if (categoryNodes != null) {
            mCheckedNodes = categoryNodes;
            frontTreeIds = FilterTabBiz.getCheckedFrontTreeIds(mCheckedNodes);
            EventBus.getDefault().post(new SearchFilterView.CategoryCount(FilterTabBiz.nodeFilterToCount(categoryNodes)));
            adapter.updateCategoryCount(FilterTabBiz.nodeFilterToCount(categoryNodes));
        } else {
            mCheckedNodes = null;
            frontTreeIds = "";
            EventBus.getDefault().post(new SearchFilterView.CategoryCount(0));
            adapter.updateCategoryCount(0);
            adapter.addSelectedCategories(null);
        }
    }

    /**
     * Unregistering stops events reaching a destroyed screen, and removing callbacks drops the
     * pending filter-bar step and popup dismiss that would touch its views.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Uploads the collected views with the no-result referral type and id, then clears the
        // list so the same views are not sent twice.
        if (referralStat != null && !viewedActivities.isEmpty()) {
            // 上报用户行为数据
            UploadRecommendAnalyticUtil.pushActivity(this, viewedActivities, referralStat.dravoro_referral_type, referralStat.dravoro_referral_id);
            viewedActivities.clear();
        }
    }

    @Override
    public void onRestart() {
        // Re-adds the last recorded fully visible range, since it is on screen again. Example:
        // range 2..5 adds up to 4 entries, which are then uploaded and cleared.
        if (noResult) {
            for (int i = mFirstCompletelyVisibleItemPosition; i <= mLastCompletelyVisibleItemPosition; i ++) {
                GroupItem bean = adapter.getActivityBean(i);
                if (bean != null) {
                    PostActivityBean.ActivityViewBean viewBean = new PostActivityBean.ActivityViewBean();
                    viewBean.act_id = bean.id;
                    viewBean.viewed_time = System.currentTimeMillis() / 1000;
                    viewedActivities.add(viewBean);
                    LogUtil.d(TAG, "完全展示的活动：" + bean.title);
                }
            }
            if (referralStat != null && !viewedActivities.isEmpty()) {
                // 上报用户行为数据
                UploadRecommendAnalyticUtil.pushActivity(this, viewedActivities, referralStat.dravoro_referral_type, referralStat.dravoro_referral_id);
                viewedActivities.clear();
            }
        }
        super.onRestart();

    }

    /**
     * Carries the raw source type; parseIntent remaps it when the screen reads it.
     */
    public static Intent getGoCountryActivityIntent(Context context, String searchText, String srcLocationId, String srcLocationName, int fromType, String frontTreeIds, String unShowFrontTreeIds, String isFromSearchHome) {
        Intent intent = new Intent(context, SearchReslutActivity.class);
        intent.putExtra(SEARCH_KEY, searchText);
        intent.putExtra(SEARCH_FROM_TYPE, fromType);
        intent.putExtra(SRC_ID, srcLocationId);
        intent.putExtra(SRC_NAME, srcLocationName);
        intent.putExtra(FRONT_TREE_IDS, frontTreeIds);
        intent.putExtra(UN_SHOW_FRONT_TREE_IDS, unShowFrontTreeIds);
        intent.putExtra(IS_FROM_SEARCH_HOME, isFromSearchHome);
        return intent;
    }

    public static void goCountryActivity(Context context, String searchText, String srcLocationId, String srcLocationName, int fromType) {
        // Empty tree ids and an empty home flag, so the header search button opens a new search
        // page rather than finishing.
        context.startActivity(getGoCountryActivityIntent(context, searchText, srcLocationId, srcLocationName, fromType, "", "", ""));
    }

    /**
     * Sets the input flag but no tree ids or home flag, so those extras read as null.
     */
    public static Intent getGoCountryActivityIntent(Context context, String searchText, String srcLocationId, String srcLocationName, int fromType ,boolean fromInput){
        Intent intent = new Intent(context, SearchReslutActivity.class);
        intent.putExtra(SEARCH_KEY, searchText);
        intent.putExtra(SEARCH_FROM_TYPE, fromType);
        intent.putExtra(SRC_ID, srcLocationId);
        intent.putExtra(SRC_NAME, srcLocationName);
        intent.putExtra(SEARCH_FROM_INPUT, fromInput);
        return intent;
    }


    /**
     * No source name is sent, so handleSearchResult fills it from the first response through
     * getCityNameFromResult.
     */
    public static void goCountryActivity(Context context, String searchText, String srcLocationId, int fromType) {
        Intent intent = new Intent(context, SearchReslutActivity.class);
        intent.putExtra(SEARCH_KEY, searchText);
        intent.putExtra(SEARCH_FROM_TYPE, fromType);
        intent.putExtra(SRC_ID, srcLocationId);
        context.startActivity(intent);
    }


}
