/*
 * Shows a list of themed activities for either a city or a home theme, picked by the page_type
 * start param. initData reads the start params once and then calls loadData, which the reload
 * button and the list's load-more callback also call. The city path fetches a city's theme types
 * and binds the search title and a collapsible first-level theme menu once. It then hands the
 * whole response to the list adapter. The home path pages through activities with pageIndex and
 * sets the list's load-more state. Picking a first-level theme rebinds the cached city response
 * under the new theme id without a new request.
 */
package com.ralvonex.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.router.Cable;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.dravoro.tracker.external.page.KTrackerPageObjectId;
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.dravoro.widget.LoadMoreRecyclerView;
import com.ralvonex.R;
import com.ralvonex.adapter.fiveTemplate.ThemeFirstLevelAdapter;
import com.ralvonex.adapter.themeList.ThemeListAdapter;
import com.ralvonex.api.IThemeApi;
import com.ralvonex.bean.ActivityListBeans;
import com.ralvonex.bean.EventListBean;
import com.ralvonex.bean.ThemeListBean;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.net.HMApi;
import com.ralvonex.search.SearchABTestUtil;
import com.ralvonex.utils.UploadRecommendAnalyticUtil;
import com.ralvonex.utils.checklogin.LoginChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both URLs open this activity. Which request loadData makes depends only on the page_type param,
 * because the opening URL is never read.
 */
@KPageRouter(pageUrl = {"dravoro-native://consume_platform/city_theme", "dravoro-native://consume_platform/home_theme"})
@KTrackerPage(name = "Theme")
public class ThemeListActivity extends BaseActivity {

    // View fields are assigned in findView, so any code that touches them needs initView to have
    // run first.
    public LoadMoreRecyclerView recyclerView;
    public TextView firstLevelTitle;
    public ImageView firstLevelImage;
    public ConstraintLayout firstLevelLayout;
    public View firstLevelLine;
    public DravoroTitleViewWithShoppingCart titleView;
    public RecyclerView firstLevelRecyclerView;
    public View shadowCover;
    public TitleMoreMenuPopWin moreMenuPopWin;

    public String dataType;
    // These values match the literal keys that readPageParams looks up.
    public static final String INTENT_DATA_TYPE = "intent_data_type";
    public static final String INTENT_DATA_TEMPLATE_ID = "intent_data_template_id";

    public static final String TYPE_ID = "typeId";
    public static final String TYPE_KEY = "typeKey";
    public static final String THEME_ID = "themeId";
    public static final String PAGE_TYPE = "pageType";
    public static final String PAGE_TYPE_HOME_THEME = "page_type_home_theme";
    public static final String PAGE_TYPE_CITY_THEME = "page_type_city_theme";

    public String cityId;
    public String templateId;
    public String pageType;
    public int cityTypeId;
    // This is the tracker's object id for the page. A selection in the first-level menu replaces
    // it.
    @KTrackerPageObjectId(type = KTracker.ObjectType.THEME)
    private String themeId;

    // This holds the number of first-level themes left after filtering. It stays 0 until
    // bindFirstLevelThemes gets a non-empty result, and while it is at most 1 the title and arrow
    // taps do nothing.
    public int mFirstLevelSize;
    public ThemeListAdapter mThemeListAdapter;
    public LoadIndicatorView loadIndicatorView;
    // The page number is 1-based. It is sent with the home-theme request and goes up by one after
    // each successful home response, so 1 always means the first load.
    public int pageIndex = 1;
    // This is sent unchanged as the sort argument of the home-theme request.
    public String sortId = "-1";
    // This flag is flipped at the start of each animation rather than at its end, so a tap during
    // an animation already toggles the other way.
    public boolean firstLevelExpanded;
    public boolean firstLevelBound;
    public View cityEventEmpty;

    // This holds the referral info from the latest home response, and it is used to flush
    // pendingActivities.
    public ReferralStat referralStat;
    public ArrayList pendingActivities = new ArrayList<>();
    // This is set after the first successful response so the title and first-level menu are bound
    // once. Later pages and theme switches only rebind the list.
    public boolean dataReceived;
    // This caches the latest city response so that a first-level selection can rebind it locally.
    public ThemeListBean mThemeListBean;

    /**
     * 加载模式：dataType 不为 "3" 时置为 1
     */
    public int loadMode;

    // This handler delays the end of the fake loading state after a theme switch. onDestroy clears
    // it.
    public Handler handler = new Handler();

    @Override
    public String getGaScreenName() {
        // Only data types "1" and "5" report a screen name, formatted with the current themeId.
        // Every other type returns null.
        if (TextUtils.equals(dataType, "1")
                || TextUtils.equals(dataType, "5")) {
            return String.format(ScreenConstant.THEME_PAGE, themeId);
        }
        return null;
    }

    @Override
    public void initData() {
        // The params must be read first, because the load mode, shadow choice and loadData all
        // depend on dataType and pageType.
        readPageParams();
        if (!TextUtils.equals(dataType, "3")) {
            loadMode = 1;
        }
        // Only the home-theme page shows the title shadow. The city page and any unknown or empty
        // page type hide it.
        if (TextUtils.equals(pageType, PAGE_TYPE_HOME_THEME)) {
            titleView.setShadowVisible();
        } else {
            titleView.setShadowGone();
        }
        loadData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_theme_list);
        findView();
    }

    private void findView() {
        recyclerView = findViewById(R.id.recycler_view);
        firstLevelRecyclerView = findViewById(R.id.first_level_recycler_view);
        shadowCover = findViewById(R.id.shadow_cover);
        firstLevelTitle = findViewById(R.id.first_level_tv);
        firstLevelImage = findViewById(R.id.first_level_image);
        firstLevelLayout = findViewById(R.id.first_level_layout);
        firstLevelLine = findViewById(R.id.first_level_line);
        titleView = findViewById(R.id.title_view);
        loadIndicatorView = findViewById(R.id.load_indicator_view);
        cityEventEmpty = findViewById(R.id.city_event_empty);

        // In the more menu, position 1 opens the help center and position 0 opens the wishlist,
        // but only after a successful login check. Other positions do nothing.
        moreMenuPopWin = TitleMoreMenuPopWin.getPopWinMenu(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    KRouter.get().getService(IWebViewService.class, "WebViewService").startHelpCenterPage(view.getContext());
                    return;
                }

                if (position == 0) {
                    LoginChecker
                            .with(view.getContext())
                            .onLoginSuccess(loginInfo -> {
                                Cable.get().openInternal(view.getContext(), "dravoro-native://account/wishlist", new HashMap<>());
                            })
                            .startCheck();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        firstLevelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        firstLevelRecyclerView.setVisibility(View.GONE);
        firstLevelLayout.setVisibility(View.GONE);
        mThemeListAdapter = new ThemeListAdapter();
        recyclerView.setAdapter(mThemeListAdapter);
    }

    @Override
    public void bindEvent() {
        // A logged-in user goes straight to the cart. Otherwise the login flow runs and opens the
        // cart only on success, while a cancel leaves the user on this page.
        titleView.getShoppingcartView().setShoppingCartOnClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
                    openShoppingCartPage();
                } else {
                    KRouter.get().getService(IAccountService.class, "AccountServiceImpl").jumpLoginForResultNew(ThemeListActivity.this, true, false, true, new LoginActionCallback() {
                        @Override
                        public void onSuccess() {
                            openShoppingCartPage();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
        // The title and arrow share this toggle. It acts only when there is more than one
        // first-level theme to choose from.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFirstLevelSize > 1) {
                    if (!firstLevelExpanded) {
                        animateExpandFirstLevel();
                    } else {
                        animateCollapseFirstLevel();
                    }
                }
            }
        };
        firstLevelTitle.setOnClickListener(listener);
        firstLevelImage.setOnClickListener(listener);
        // A tap on the dimmed cover closes an open menu. When the menu is closed, the tap does
        // nothing.
        shadowCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstLevelExpanded) {
                    animateCollapseFirstLevel();
                }
            }
        });
        // Reload and load-more both call loadData, which has a different effect on each path. The
        // home path requests the current pageIndex, while the city path sends the same request
        // each time.
        loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadData();
            }
        });

        titleView.setRight3ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenuPopWin.showAtLocation(titleView, Gravity.RIGHT | Gravity.TOP, 0, 0);
            }
        });

        // On the home path, a failed page leaves pageIndex unchanged, so load-more asks for that
        // same page again.
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });
    }

    /**
     * 向上滑动一级列表
     */
    public final void animateCollapseFirstLevel() {
        Animation collapseAnimation = AnimationUtils.loadAnimation(this, R.anim.top_level_pop_dismiss_anim);

        // Over 300 ms the cover fades from half to zero alpha and the arrow rotates back to 0
        // degrees, undoing the expand animation.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(shadowCover, "alpha", 0.5f, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(firstLevelImage, "rotationX", 0f);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.setDuration(300).playTogether(animator1, animator2);
        animatorSet2.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The menu list is hidden only when the animator set ends, so the dismiss view
                // animation started below can play while the list is still visible.
                firstLevelRecyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet2.start();

        // The cover is removed and the flag cleared straight away, so taps reach the list again
        // before the animations finish.
        shadowCover.setVisibility(View.GONE);
        firstLevelExpanded = false;
        firstLevelRecyclerView.startAnimation(collapseAnimation);
    }

    public final void animateExpandFirstLevel() {
        Animation expandAnimation = AnimationUtils.loadAnimation(this, R.anim.top_level_pop_show_anim);

        // The arrow rotates from 0 to 180 degrees and the cover fades in to 0.5 alpha. Collapse
        // reverses both.
        ObjectAnimator animatorImage = ObjectAnimator.ofFloat(firstLevelImage, "rotationX", 0f, 180f);
        ObjectAnimator animatoCover = ObjectAnimator.ofFloat(shadowCover, "alpha", 0f, 0.5f);

        AnimatorSet animatorSet = new AnimatorSet();
        // The cover must be visible before its fade starts, or the alpha change would not show.
        shadowCover.setVisibility(View.VISIBLE);
        animatorSet.setDuration(300).playTogether(animatoCover, animatorImage);
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The menu list becomes visible only once the show animation actually starts, so
                // the list never flashes in before the animation.
                firstLevelRecyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        firstLevelExpanded = true;
        firstLevelRecyclerView.startAnimation(expandAnimation);
        animatorSet.start();
    }

    public final void bindFirstLevelThemes(ThemeListBean data) {
        List<EventListBean.SubTheme> result = null;
        // When data is null or has no results, nothing is bound and mFirstLevelSize keeps its old
        // value. The home path calls this with null, so its menu stays empty.
        if (data != null) result = data.result;
        if (result != null && result.size() > 0) {
            List<EventListBean.SubTheme> subthemes = filterSubThemes(data.result);
            mFirstLevelSize = subthemes.size();
            //如果对应的themeId存在，则赋值相关title等属性
            for (EventListBean.SubTheme subtheme : subthemes) {
                // generic_id is compared as text with the themeId param. When no theme matches,
                // the title text is left unset.
                if (TextUtils.equals(String.valueOf(subtheme.generic_id), themeId)) {
                    firstLevelTitle.setText(subtheme.content.theme_title);
                    // With a single theme the arrow becomes INVISIBLE rather than GONE, so it
                    // keeps its space in the layout.
                    firstLevelImage.setVisibility(mFirstLevelSize > 1 ? View.VISIBLE : View.INVISIBLE);
                    break;
                }
            }

            firstLevelRecyclerView.setAdapter(new ThemeFirstLevelAdapter(subthemes, this, themeId, new ThemeFirstLevelAdapter.SelectListener() {
                @Override
                public void onSelectListener(String themeId, String itemName) {
                    firstLevelTitle.setText(itemName);
                    // This replaces the page's themeId, and the next adapter bind and the tracker
                    // object id then use it. pageIndex goes back to 1 for the next load.
                    ThemeListActivity.this.themeId = themeId;
                    pageIndex = 1;
                    animateCollapseFirstLevel();
                    //显示加载状态，500毫秒后恢复
                    loadIndicatorView.setLoadingMode();
                    // This sends no request. It rebinds the cached city response under the new
                    // theme id and shows the loading state for 500 ms. If nothing is cached yet,
                    // the adapter gets null.
                    mThemeListAdapter.bindDataOnView(mThemeListBean,pageType,ThemeListActivity.this.themeId,ThemeListActivity.this);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadIndicatorView.setLoadSuccessMode();
                        }
                    }, 500);
                }
            }));
        }
    }

    public final void bindCityTitle(final ThemeListBean data) {
        // The caller must pass non-null data. Only the first result's city info is used, and when
        // its name is missing or empty the title keeps its default search text and click
        // behaviour.
        if (data.result != null && data.result.size() > 0 && data.result.get(0).city_info != null &&
                !TextUtils.isEmpty(data.result.get(0).city_info.city_name)) {
            titleView.setSearchText(getString(R.string.search_key_hint_city, data.result.get(0).city_info.city_name));
            titleView.setSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The city id goes to search as text: cityTypeId 5 becomes "5". The name comes
                    // from the first result again when the click happens.
                    SearchABTestUtil.intentSearchPage(ThemeListActivity.this, cityTypeId + "", data.result.get(0).city_info.city_name);
                }
            });
        }
    }

    public final void loadCityThemeList2() {
        // The full-page loading indicator shows only on page 1. This path never changes pageIndex,
        // so it shows on every call except after a theme switch has been followed by a home load.
        if (pageIndex == 1) {
            loadIndicatorView.setLoadingMode();

        }
        HashMap<String, Object> paramsHashMap = new HashMap<>();
        // cityTypeId is 0 when the city_id param was missing or not numeric, and then 0 is what
        // gets sent.
        paramsHashMap.put("type_id", String.valueOf(cityTypeId));
        paramsHashMap.put("platform", "3");
        HttpServiceCreator.create(IThemeApi.class).loadCityThemeList("121", paramsHashMap)
                .observe(this, new AbstractObserver<ThemeListBean>(this) {
                    @Override
                    public void dealSuccess(@NonNull ThemeListBean data) {
                        super.dealSuccess(data);
                        // The response is cached before binding so that a later first-level
                        // selection can rebind it without fetching again.
                        mThemeListBean = data;
                        if (!dataReceived) {
                            bindCityTitle(data);
                            // Data type "5" hides the first-level menu and never binds it. Any
                            // other type binds the menu from this response once and then shows it.
                            if (TextUtils.equals(dataType, "5")) {
                                firstLevelLayout.setVisibility(View.GONE);
                            } else {
                                if (!firstLevelBound) {
                                    bindFirstLevelThemes(data);
                                    firstLevelLayout.setVisibility(View.VISIBLE);
                                    firstLevelBound = true;
                                }
                            }
                            dataReceived = true;
                        }
                        // The adapter gets the whole response plus the page type and current theme
                        // on every success, not only the first one.
                        mThemeListAdapter.bindDataOnView(data,pageType,themeId,ThemeListActivity.this);
                        loadIndicatorView.setLoadSuccessMode();
                    }

                    @Override
                    public boolean dealFailed(Resource<ThemeListBean> resource) {
                        // A failed request shows the retryable failure state, while not-logged-in
                        // and other errors show the error-code state. Each handler still returns
                        // what the base observer decides.
                        loadIndicatorView.setLoadFailedMode();
                        return super.dealFailed(resource);
                    }

                    @Override
                    public boolean dealNotLogin(Resource<ThemeListBean> resource) {
                        loadIndicatorView.setErrorCodeMode();
                        return super.dealNotLogin(resource);
                    }

                    @Override
                    public boolean dealOtherError(Resource<ThemeListBean> resource) {
                        loadIndicatorView.setErrorCodeMode();
                        return super.dealOtherError(resource);
                    }
                });
    }

    public final void loadThemeList2() {
        if (pageIndex == 1) {
            // 首次加载
            loadIndicatorView.setLoadingMode();
        }
        HttpServiceCreator.create(IThemeApi.class)
                .loadThemeList(themeId, dataType,
                        HMApi.getCityEventListParams(cityId, null, sortId, loadMode, templateId, pageIndex))
                .observe(this, new AbstractObserver<ActivityListBeans>(this) {
                    @Override
                    public void dealSuccess(@NonNull ActivityListBeans data) {
                        super.dealSuccess(data);
                        // When referral info arrives and activities are waiting, they are sent
                        // with its type and id and the queue is cleared, so each queued activity
                        // is sent once.
                        referralStat = data.result.stat;
                        if (referralStat != null && !pendingActivities.isEmpty()) {
                            UploadRecommendAnalyticUtil.pushActivity(ThemeListActivity.this, pendingActivities,
                                    referralStat.dravoro_referral_type, referralStat.dravoro_referral_id);
                            pendingActivities.clear();
                        }
                        if (!dataReceived) {
                            // The home path takes its title from the response, and the first-level
                            // menu is bound with null here. That leaves the menu empty and the
                            // arrow toggle inactive.
                            bindTitleFromResult(data.result);

                            if (TextUtils.equals(dataType, "5")) {
                                firstLevelLayout.setVisibility(View.GONE);
                            } else {
                                if (!firstLevelBound) {
                                    bindFirstLevelThemes(null);
                                    firstLevelLayout.setVisibility(View.VISIBLE);
                                    firstLevelBound = true;
                                }
                            }
                            dataReceived = true;
                        }
                        List<GroupItem> items = data.result.items;
                        // A non-empty page is appended under its page number. An empty page shows
                        // the empty view only on page 1, so an empty later page leaves the list as
                        // it is.
                        if (items != null && !items.isEmpty()) {
                            cityEventEmpty.setVisibility(View.GONE);
                            mThemeListAdapter.bindDataOnView(data.result.items, pageIndex);
                        } else {
                            if (pageIndex == 1) {
                                cityEventEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                        // Page 1 scrolls the list to the top. pageIndex then advances only on
                        // success, so the next load-more requests the following page.
                        if (pageIndex == 1) recyclerView.scrollToPosition(0);
                        pageIndex++;
                        loadIndicatorView.setLoadSuccessMode();
                        trackActivityListPage(data);
                        // The list's load-more type depends on whether the adapter holds fewer
                        // items than the server total. With 20 items of 45 it is set to 1; with 45
                        // of 45 it is set to 3.
                        if (mThemeListAdapter.getItemCount() < data.result.activities_total_count) {
                            recyclerView.setLoadMoreType(1);
                        } else {
                            recyclerView.setLoadMoreType(3);
                        }
                    }

                    @Override
                    public boolean dealFailed(Resource<ActivityListBeans> resource) {
                        // A failure on page 1 replaces the page with the failure state. On later
                        // pages only the list footer changes, to type 2 here and type 4 in the two
                        // handlers below.
                        if (pageIndex == 1) {
                            loadIndicatorView.setLoadFailedMode();
                        } else {
                            recyclerView.setLoadMoreType(2);
                        }
                        return super.dealFailed(resource);
                    }

                    @Override
                    public boolean dealNotLogin(Resource<ActivityListBeans> resource) {
                        if (pageIndex == 1) {
                            loadIndicatorView.setLoadFailedMode();
                        } else {
                            recyclerView.setLoadMoreType(4);
                        }
                        return super.dealNotLogin(resource);
                    }

                    @Override
                    public boolean dealOtherError(Resource<ActivityListBeans> resource) {
                        if (pageIndex == 1) {
                            loadIndicatorView.setLoadFailedMode();
                        } else {
                            recyclerView.setLoadMoreType(4);
                        }
                        return super.dealOtherError(resource);
                    }
                });
    }

    public void loadData() {
        // Only the exact home-theme page type takes the paged activity request. Every other value,
        // including an empty one, takes the city request.
        if (TextUtils.equals(pageType, PAGE_TYPE_HOME_THEME)) {
            loadThemeList2();
        } else {
            loadCityThemeList2();
        }
    }

    public final void bindTitleFromResult(ActivityListBeans.Result result) {
        if (result != null) {
            // result.name is dereferenced whenever result is non-null. When its item list is
            // empty, the title and search icon stay unchanged.
            if (result.name.items != null && result.name.items.size() > 0) {
                titleView.setTitleName(result.name.items.get(0).name);
                titleView.setRightImg(R.drawable.icon_search_red);
                titleView.setRightImgClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchABTestUtil.intentSearchPage(ThemeListActivity.this);
                    }
                });
            }
        }
    }

    public final List<EventListBean.SubTheme> filterSubThemes(List<EventListBean.SubTheme> data) {
        // A theme is kept only if it has content, a non-empty title and at least one activity, and
        // order is preserved. For example, of three themes where one has an empty title and one
        // has no activities, only one is kept. Null input gives an empty list.
        List<EventListBean.SubTheme> result = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                EventListBean.SubTheme subTheme = data.get(i);
                if (subTheme.content != null && !TextUtils.isEmpty(subTheme.content.theme_title)) {
                    List<GroupItem> items = subTheme.content.activitys;
                    if (items != null && items.size() > 0) {
                        result.add(subTheme);
                    }
                }
            }
        }
        return result;
    }

    public final void readPageParams() {
        Map<String, Object> params = ParamsUtilsKt.getPageStartParams(getIntent());
        // Every param falls back to an empty string when it is missing.
        dataType = ParamsUtilsKt.stringValueOfKey(params, "intent_data_type", "");
        cityId = ParamsUtilsKt.stringValueOfKey(params, "city_id", "");
        templateId = ParamsUtilsKt.stringValueOfKey(params, "intent_data_template_id", "");
        pageType = ParamsUtilsKt.stringValueOfKey(params, "page_type", "");
        // The same "city_id" param (a string, as every caller puts it) serves the home-theme request
        // as it is and the city request and search as a number; one that is not numeric gives 0.
        cityTypeId = StringUtils.convertToInt(cityId, 0);
        themeId = ParamsUtilsKt.stringValueOfKey(params, "theme_id", "");
    }

    /**
     * Opens the theme list for a sub-theme of the generic types list: its type_id is the city the
     * types were loaded for (loadCityThemeList sends city_id as type_id) and generic_id the theme,
     * the same page params as the city theme route (ThemeNodeRegisterCallback). The page reads no
     * type key, so typeKey is not passed on.
     */
    public static void goActivityFromTemplate(Context context, int typeId, String typeKey, String genericId) {
        Map<String, Object> params = new HashMap<>();
        params.put("theme_id", genericId);
        // The id is passed as a string because readPageParams reads city_id as a string before
        // parsing it.
        params.put("city_id", String.valueOf(typeId));
        // This page type is not the home value, so the opened page runs the city request.
        params.put("page_type", PAGE_TYPE_CITY_THEME);
        Cable.get().openInternal(context, "dravoro-native://consume_platform/city_theme", params);
    }

    /**
     * Opens the theme list of a city: the city theme route with the city and theme ids.
     */
    public static void goActivityFromCity(Context context, int cityId, String themeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("theme_id", themeId);
        // The city id is stored as text, and the opened page parses it back into cityTypeId.
        params.put("city_id", String.valueOf(cityId));
        params.put("page_type", PAGE_TYPE_CITY_THEME);
        Cable.get().openInternal(context, "dravoro-native://consume_platform/city_theme", params);
    }

    public final void openShoppingCartPage() {
        ExperienceStarter.startShoppingCartPage(getContext());
    }

    public final void trackActivityListPage(ActivityListBeans data) {
        // A null item list sends no event. An empty list still sends one, with an empty id array.
        List<GroupItem> items = data.result.items;
        Map<String, Object> params;
        if (items != null) {
            params = AppsflyerUtils.getBaseAppsflyerParamsMap(KRouter.get().getService(IAccountService.class, "AccountServiceImpl").getGlobalId());
            String[] ids = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                // Each activity id is turned into a string, so the array lines up with the page's
                // items in order.
                ids[i] = String.valueOf(items.get(i).id);
            }
            params.put("af_content_list", ids);
            AppsflyerUtils.trackEvent(AppsflyerUtils.ACCESS_ACTIVITY_LIST_PAGE, params);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This drops the pending 500 ms callback so it cannot touch the load indicator after the
        // page is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
