/*
 * Shows a paged, sortable and filterable grid of things-to-do results, with a title bar, a sort
 * button, a filter button, category and destination tabs, and a floating filter bar. initView
 * reads the fragment arguments into its own fields and straight into public fields of
 * IThingsToDoPresenter. initData then attaches the adapter and starts the first load, and
 * initEvent wires the click and scroll handlers. The presenter is handed this fragment as its view
 * and reports back through the IThingsToDoView overrides; sorting works by writing the presenter's
 * mSort, page index and count before reloading. Filter screens send their choices back over
 * EventBus, which is registered in initView and unregistered in onDestroy.
 */
package com.ralvonex.modules.category.things_to_do.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.dravoro.base_library.constants.CountryConstants;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.galileo.page_tracker.IGalileoPage;
import com.dravoro.router.Cable;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.ITrackPage;
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.dravoro.widget.treelist.Node;
import com.ralvonex.R;
import com.ralvonex.activity.SearchFilterActivity;
import com.ralvonex.bean.FilterListEvent;
import com.ralvonex.biz.FragmentTitleVisibilityBiz;
import com.ralvonex.fragment.SearchFilterFragment;
import com.ralvonex.fragment.SearchRangsDestinationFragment;
import com.ralvonex.modules.category.things_to_do.presenter.IThingsToDoPresenter;
import com.ralvonex.modules.category.things_to_do.view.adapter.ThingsToDoAdapter;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.search.SearchABTestUtil;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.bean.DelectedEvent;
import com.ralvonex.search.bean.FilterTabBiz;
import com.ralvonex.search.bean.SearchResultBean;
import com.ralvonex.search.bean.TTDResultBean;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.view.SearchFilterView;
import com.ralvonex.view.SortPopWin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class ThingsToDoFragment extends BaseFragment implements IThingsToDoView, SearchFilterView.OnSearchFilterViewClick, ITrackPage, IGalileoPage {

    /**
     * Argument keys for the source id and the from-type. The remaining argument keys are string
     * literals that getInstance writes and initView reads, so the two places must keep the same
     * spelling.
     */
    public static final String SRC_ID = "src_location_id";
    public static final String SRC_FROM_TYPE = "from_type";
    public SearchFilterView mSearchFilterView;

    /**
     * Set as soon as the floating filter animation starts, so later scroll events do not replay
     * it.
     */
    public boolean mFloatFilterShown = false;
    public IThingsToDoPresenter mPresenter;
    public RelativeLayout mContentRl;
    public TextView mFilterTv;
    public GridLayoutManager mGridLayoutManager;
    public ThingsToDoAdapter mAdapter;
    public DravoroTitleViewWithShoppingCart mTitleView;
    public TextView mSortTv;
    public RecyclerView mRecyclerView;
    public LoadIndicatorView mLoadIndicatorView;
    public CardView mFloatFilterLayout;
    public TitleMoreMenuPopWin mTitleMenuPopWin;
    public String mSearchKey;
    /**
     * A value of 1 hides the title bar in initView; any other value shows it.
     */
    public int mTitleVisibility;
    /**
     * Stays null until the presenter calls setTTDResultBean. The filter, scroll, category and
     * destination handlers do nothing while it is null.
     */
    public TTDResultBean mTTDResultBean;
    /**
     * Valid values are 0, 1 and 2. They choose the tracking page name and spm, the tracking object
     * id, which destination picker opens, and whether the destination tab is hidden in onStart.
     */
    public int mFromType;
    public String mSrcId;

    /**
     * Static pass-throughs that take the fragment as a parameter. The anonymous listeners in
     * initEvent and showFloatFilterLayout reach private members and mBaseActivity through these.
     */
    public static TitleMoreMenuPopWin getTitleMenuPopWin(ThingsToDoFragment instance) {
        return instance.mTitleMenuPopWin;
    }

    public static CardView getFloatFilterLayout(ThingsToDoFragment instance) {
        return instance.mFloatFilterLayout;
    }

    public static String getResultPageNameOf(ThingsToDoFragment instance) {
        return instance.getResultPageName();
    }

    /**
     * Short form of the factory: template, category and tree ids are empty strings and both
     * deeplink tags are null. Because all of these are empty, initView does not call
     * initCheckedNodes.
     */
    public static ThingsToDoFragment getInstance(int TitleVisibility, int fromType, String srcId) {
        return getInstance(TitleVisibility, fromType, srcId, "", "", "", "", null, null);
    }

    public static void openShoppingCartAfterLogin(ThingsToDoFragment instance) {
        instance.openShoppingCartPage();
    }

    public static void animateFloatFilterIn(ThingsToDoFragment instance) {
        instance.showFloatFilterLayout();
    }

    public static BaseActivity getBaseActivity(ThingsToDoFragment instance) {
        return instance.mBaseActivity;
    }

    public static BaseActivity getBaseActivityForSort(ThingsToDoFragment instance) {
        return instance.mBaseActivity;
    }

    public static BaseActivity getBaseActivityForSearch(ThingsToDoFragment instance) {
        return instance.mBaseActivity;
    }

    /**
     * Packs every parameter into the argument Bundle under keys that initView reads back when the
     * view is created.
     */
    public static ThingsToDoFragment getInstance(int TitleVisibility, int fromType, String srcId, String templateId, String categoryId, String templateTreeId,
            String unShowtemplateTreeId, String srvDeeplinkTag, String nswDeeplinkTag) {
        ThingsToDoFragment fragment = new ThingsToDoFragment();
        Bundle args = new Bundle();
        args.putInt(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBILITY, TitleVisibility);
        args.putInt(SRC_FROM_TYPE, fromType);
        args.putString(SRC_ID, srcId);
        //筛选类型
        args.putString("src_template_id", templateId);
        args.putString("src_tags_id", categoryId);
        args.putString("front_tree_ids", templateTreeId);
        args.putString("un_show_front_tree_ids", unShowtemplateTreeId);
        args.putString("srv_deeplink_tag", srvDeeplinkTag);
        args.putString("nsw_deeplink_tag", nswDeeplinkTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_things_to_do, null);
        // Changes the host activity's window background, not only this fragment's view.
        mBaseActivity.getWindow().setBackgroundDrawableResource(R.color.gray_background);
        mPresenter = new IThingsToDoPresenter(mBaseActivity, this);
        mTitleView = view.findViewById(R.id.ttd_fragment_ktv);
        mTitleView.setSearchText(getResources().getString(R.string.search_key_hint_all));
        mContentRl = view.findViewById(R.id.contentRl);
        mRecyclerView = view.findViewById(R.id.ttd_recycler_view);
        mSearchFilterView = view.findViewById(R.id.ttd_filter_view);
        // Single-column grid. The adapter's span size lookup is attached later, in initData.
        mGridLayoutManager = new GridLayoutManager(mBaseActivity, 1);
        mFilterTv = (TextView) view.findViewById(R.id.filter_tv);
        mSortTv = (TextView) view.findViewById(R.id.sort_tv);
        mFloatFilterLayout = (CardView) view.findViewById(R.id.float_filter_layout);
        mLoadIndicatorView = (LoadIndicatorView) view.findViewById(R.id.ttd_loading_view);

        Bundle arg = getArguments();
        if (arg != null) {
            mTitleVisibility = arg.getInt(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBILITY);
            mFromType = arg.getInt(SRC_FROM_TYPE);
            mSrcId = arg.getString(SRC_ID);
            mPresenter.mTemplateId = arg.getString("src_template_id");
            mPresenter.mTagId = arg.getString("src_tags_id");
            mPresenter.mFrontTreeIds = arg.getString("front_tree_ids");
            mPresenter.mUnShowFrontTreeIds = arg.getString("un_show_front_tree_ids");
            mPresenter.mSrvDeeplinkTag = arg.getString("srv_deeplink_tag");
            mPresenter.mNswDeeplinkTag = arg.getString("nsw_deeplink_tag");

            // A value of 1 hides the title and sets all four margins of the content layout to
            // zero.
            if (mTitleVisibility == 1) {
                mTitleView.setVisibility(View.GONE);
                CommonUtil.setMargins(mContentRl, 0, 0, 0, 0);
            } else {
                mTitleView.setVisibility(View.VISIBLE);
            }
            // Pre-checked filter nodes are built only when the template, tag or front-tree id is
            // present. The un-show tree ids and the deeplink tags alone do not trigger this.
            if (!TextUtils.isEmpty(mPresenter.mTemplateId) || !TextUtils.isEmpty(mPresenter.mTagId) || !TextUtils.isEmpty(mPresenter.mFrontTreeIds)) {
                mPresenter.initCheckedNodes();
            }
        }

        // Menu position 0 opens the wishlist, but only after the login check succeeds. Position 1
        // opens the help center. Any other position does nothing.
        mTitleMenuPopWin = TitleMoreMenuPopWin.getPopWinMenu(mBaseActivity, (parent, itemView, position, id) -> {
            if (position == 1) {
                KRouter.get().getService(IWebViewService.class, "WebViewService")
                        .startHelpCenterPage(itemView.getContext());
            } else if (position == 0) {
                LoginChecker.with(itemView.getContext()).onLoginSuccess(loggedIn -> {
                    Cable.get().openInternal(itemView.getContext(), "dravoro-native://account/wishlist", new HashMap<>());
                }).startCheck();
            }
        });

        mSearchFilterView.setSearchFilterViewClick(this);
        // Lets the @Subscribe methods below receive filter, destination and city events. The
        // matching unregister is in onDestroy.
        EventBusHelper.register(this);
        return view;
    }

    /**
     * The label order must match the position switch in the sort listener: 0 best match, 1 most
     * booked, 2 best reviewed, 3 price, 4 recently added.
     */
    public String[] getItemArray() {
        String[] arr = {
                getString(R.string.sort_item_best_match),
                getString(R.string.sort_item_most_booked),
                getString(R.string.sort_item_best_reviewed),
                getString(R.string.sort_item_price),
                getString(R.string.sort_item_recently_add)};
        return arr;
    }

    @Override
    public void initFilterText(SearchReslutActivity.Filter filter) {
        // The label gets the term count appended only when a filter is given and its count is
        // non-zero. For example, a count of 3 gives the label followed by "(3)"; a null filter or
        // a count of 0 leaves the plain label.
        String filtetr = getString(R.string.search_activity_filter);
        if (filter != null) {
            if (filter.filterTermCount != 0) {
                filtetr = filtetr + "(" + filter.filterTermCount + ")";
            }
        }
        mFilterTv.setText(filtetr);
    }

    @Override
    public String curSearchKey() {
        return mSearchKey;
    }

    @Override
    public String curSrcId() {
        return mSrcId;
    }

    @Override
    public int curFromType() {
        return mFromType;
    }

    @Override
    public void initData() {
        // The adapter is built with the current search key and the presenter's reload-more
        // listener. Its span size lookup is then handed to the grid manager before the manager is
        // attached to the list.
        mAdapter = new ThingsToDoAdapter(curSearchKey(), mPresenter.mReloadMoreListener);
        mGridLayoutManager.setSpanSizeLookup(mAdapter.getSpanSizeLookup());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Starts the first page load using whatever state initView copied into the presenter.
        mPresenter.getThingsToDoData();
    }

    @Override
    public void initEvent() {
        ThingsToDoFragment instance = this;
        // A logged-in user goes straight to the cart. Otherwise the login flow starts and the cart
        // opens only in onSuccess; cancelling does nothing.
        mTitleView.getShoppingcartView().setShoppingCartOnClickedListener(view -> {
            if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
                openShoppingCartPage();
            } else {
                KRouter.get().getService(IAccountService.class, "AccountServiceImpl")
                        .jumpLoginForResultNew(
                                instance.getContext(),
                                true,
                                false,
                                true,
                                new LoginActionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        openShoppingCartAfterLogin(instance);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerView.getLayoutManager();
                // Any scroll after a result exists, in any channel except the no-result channel,
                // asks for the floating filter. showFloatFilterLayout itself runs the animation
                // only once.
                if (mTTDResultBean != null && !TextUtils.equals(mTTDResultBean.result.channel, CountryConstants.NO_RESULT_CHANNEL)) {
                    animateFloatFilterIn(instance);
                }
            }
        });
        mFilterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter screen opens only once a result exists. The analytics event is pushed
                // even when no result exists yet.
                if (mTTDResultBean != null) {
                    SearchFilterActivity.goFilterFragment(getBaseActivity(instance), mSearchKey, mTTDResultBean.result.channel, mTTDResultBean.result.price, mTTDResultBean.result.start_time, mPresenter.mFilter);
                }
                GTMUtils.pushEvent(getResultPageNameOf(instance), "Activity Filter Button Clicked");
            }
        });
        mSortTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SortPopWin.Builder(getBaseActivityForSort(instance))
                        .setSelected(mPresenter.mSortSelectPosition)
                        .setArrays(getItemArray())
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                // Each position is mapped to the presenter's sort key. Position 0,
                                // and any position outside 1 to 4, gives an empty key with the
                                // "Best match" label.
                                mPresenter.mSortSelectPosition = position;

                                switch (position) {
                                    case 1:
                                        mPresenter.mSort = "participants";
                                        analyticsSortBy("Most booked");
                                        break;
                                    case 2:
                                        mPresenter.mSort = "review_score";
                                        analyticsSortBy("Best reviewed");
                                        break;
                                    case 3:
                                        mPresenter.mSort = "price";
                                        analyticsSortBy("Price(low to high)");
                                        break;
                                    case 4:
                                        mPresenter.mSort = "publish_time";
                                        analyticsSortBy("Recently added");
                                        break;
                                    default:
                                        mPresenter.mSort = "";
                                        analyticsSortBy("Best match");
                                        break;
                                }
                                // Resets paging so the reload fetches the first page. With the
                                // page index at 1, the loadSuccess callbacks clear the old rows
                                // before binding. For example, choosing "Price" stores position 3,
                                // sets mSort to "price", and replaces the list with the first page
                                // of price-sorted results.
                                mPresenter.mCurPageIndex = 1;
                                mPresenter.mCurrentCount = 0;
                                mPresenter.getThingsToDoData();
                            }
                        })
                        .show()
                        .showAttachView(view);
            }
        });
        mTitleView.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the search page with empty strings and 0 as its other arguments.
                SearchABTestUtil.intentSearchPage(getBaseActivityForSearch(instance),"","",0);
            }
        });
        mTitleView.setRight3ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTitleMenuPopWin(instance).showAtLocation(mTitleView, Gravity.RIGHT | Gravity.TOP, 0, 0);
            }
        });
        // Retry reloads with the presenter's current sort, filter and paging state unchanged.
        mLoadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                mPresenter.getThingsToDoData();
            }
        });
    }

    /**
     * Uses the country page name only when a result exists and its channel is the country channel.
     * With no result yet, the activity page name is used.
     */
    private String getResultPageName() {
        String pageName;
        if (mTTDResultBean != null && TextUtils.equals(mTTDResultBean.result.channel, CountryConstants.COUNTRY_CHANNEL)) {
            pageName = ScreenConstant.SEARCH_RESULT_PAGE_COUNTRY;
        } else {
            pageName = ScreenConstant.SEARCH_RESULT_PAGE_ACTIVITY;
        }
        return pageName;
    }

    public void analyticsSortBy(String gtmLabel) {
        GTMUtils.pushEvent(getResultPageName(), "Sort Button Clicked", gtmLabel);
    }

    /**
     * Returns early when the fragment has no activity, because this can run later from the login
     * success callback.
     */
    private void openShoppingCartPage() {
        if (getActivity() == null) {
            return;
        }
        ExperienceStarter.startShoppingCartPage(getContext());
    }

    // 展示浮动Filter栏目
    private void showFloatFilterLayout() {
        if (mFloatFilterShown) {
            return;
        }
        ObjectAnimator objectAnimator;
        LogUtil.d("translationY_show", mFloatFilterLayout.getY() / 4f + "");
        // The bar slides up by 150 pixels to its resting place while fading from 0 to 1. Both
        // animators run together for 300 ms with acceleration.
        objectAnimator = ObjectAnimator.ofFloat(mFloatFilterLayout, "translationY", 150, 0);
        ObjectAnimator floatFilterAlphaAnimator = ObjectAnimator.ofFloat(mFloatFilterLayout, "alpha", 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300).setInterpolator(new AccelerateInterpolator());
        animatorSet.play(objectAnimator).with(floatFilterAlphaAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Made visible and fully transparent as the animation begins, so it does not
                // appear at full opacity before the first alpha frame.
                getFloatFilterLayout(ThingsToDoFragment.this).setVisibility(View.VISIBLE);
                getFloatFilterLayout(ThingsToDoFragment.this).setAlpha(0);
            }
        });
        animatorSet.start();
        // The flag is set right after start rather than at the end of the animation, so scrolls
        // during the animation cannot restart it.
        mFloatFilterShown = true;
    }

    @Override
    public void loadingView() {
        mLoadIndicatorView.setLoadingMode();
    }

    @Override
    public void removeLoadingView() {
        mLoadIndicatorView.setLoadSuccessMode();
    }

    @Override
    public void loadingFailView() {
        mLoadIndicatorView.setLoadFailedMode();
    }

    @Override
    public void loadSuccessHasMoreView(TTDResultBean list) {
        // When the page index is 1, the old rows are cleared before binding; later pages are
        // appended. The load-more footer state passed here differs from the one in
        // loadSuccessHasNoMoreView.
        if (mPresenter.mCurPageIndex == 1) {
            mAdapter.clearAllmodels();
        }
        mAdapter.bindActivitys(list);
        mAdapter.showLoadMore(1);
    }

    @Override
    public void loadSuccessHasNoMoreView(TTDResultBean list) {
        if (mPresenter.mCurPageIndex == 1) {
            mAdapter.clearAllmodels();
        }
        mAdapter.bindActivitys(list);
        mAdapter.showLoadMore(3);
    }

    @Override
    public void loadSuccessHasNoReslutView() {
        mAdapter.noReslutData();
    }

    @Override
    public void postFilterTotal(int totalCount) {
        // Broadcasts the total result count over EventBus to the filter fragment.
        EventBus.getDefault().post(new SearchFilterFragment.ActivityTotal(totalCount));
    }

    @Override
    public void removewLoadingMore() {
        mAdapter.removeLoadMore();
    }

    @Override
    public void updateSearchFilterTab(List<FilterTabBiz> list) {
        mSearchFilterView.updateSelectedCategories(list);
    }

    @Override
    public void updateDestinationFilterTab(List<FilterTabBiz> list) {
        mSearchFilterView.updateSelectedDestination(list);
    }

    @Override
    public void updateDestinationCount(SearchFilterView.DestinationCount count) {
        mSearchFilterView.updateDestinationCount(count);
    }

    @Override
    public void updateSearchFilterTabCount(SearchFilterView.CategoryCount count) {
        mSearchFilterView.updateCategoryCount(count);
        // Tracking extras are refreshed each time the category count changes, so they follow the
        // current filters.
        addTrackingPageExtras();
    }

    public final void addTrackingPageExtras() {
        // The destination ids for tracking are built from the presenter's city and country ids.
        // Empty tree and template ids are reported as "" under the two list keys. The
        // "template_ids" and "page" extras are passed exactly as stored.
        String trackDestinationIds = FilterTabBiz.nodeDestinationsIds(mPresenter.mCityId, mPresenter.mCountryId);
        String trackCategorytreeListId = mPresenter.mFrontTreeIds;
        String trackCategoryList = mPresenter.mTemplateId;
        KTracker.addPageExtra(this, "template_ids", trackCategoryList);
        KTracker.addPageExtra(this, "page", mPresenter.mTagId);
        KTracker.addPageExtra(this, "CategorytreelistID", TextUtils.isEmpty(trackCategorytreeListId) ? "" : trackCategorytreeListId);
        KTracker.addPageExtra(this, "DestinationListID", trackDestinationIds);
        KTracker.addPageExtra(this, "CategoryListID", TextUtils.isEmpty(trackCategoryList) ? "" : trackCategoryList);
    }

    @Override
    public void updateSelectedCities(SearchReslutActivity.City item) {
        mSearchFilterView.updateSelectedCities(item);
    }

    @Override
    public TTDResultBean getTTDResultBean() {
        return mTTDResultBean;
    }

    @Override
    public void setTTDResultBean(TTDResultBean bean) {
        mTTDResultBean = bean;
    }

    @Override
    public void onCategoryClick() {
        // Also checks result for null, which onDestinationClick does not do before reading
        // result.channel.
        if (mTTDResultBean != null && mTTDResultBean.result != null) {
            SearchFilterActivity.goCategoriesFragment(mBaseActivity, mTTDResultBean.result.channel, mTTDResultBean.result.frontend_tree_mapping, mPresenter.mCheckedNodes);
            if (TextUtils.equals(mTTDResultBean.result.channel, CountryConstants.COUNTRY_CHANNEL)) {
                GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_COUNTRY, "Categories Filter Button Clicked");

            } else {
                GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_ACTIVITY, "Categories Filter Button Clicked");
            }
        }
    }

    @Override
    public void onDestinationClick() {

        if (mTTDResultBean != null) {
            // From-type 2 opens the city picker with the current city id. From-type 0 opens the
            // range destination picker. From-type 1 opens nothing, and its destination tab is
            // hidden in onStart, but the analytics event below is still pushed.
            if (mFromType == 2) {
                SearchFilterActivity.goThingsTodoDestinationFragment(mBaseActivity, mTTDResultBean.result.channel, mTTDResultBean.result.cities, mPresenter.mCityId);
            } else if (mFromType == 0) {
                // The checked destination nodes are copied into a new list and placed in the
                // static holder before the picker starts. When nothing is checked, null is stored
                // instead of an empty list.
                List<Node> destinations = new ArrayList<>();
                if (null != mPresenter.mCheckedDestinationNodes) {
                    destinations.addAll(mPresenter.mCheckedDestinationNodes);
                    SearchRangsDestinationFragment.DestinationListHolder.setData(destinations);
                } else {
                    SearchRangsDestinationFragment.DestinationListHolder.setData(null);
                }
                SearchFilterActivity.goRangsDestinationFragment(mBaseActivity, mTTDResultBean.result.channel, mTTDResultBean.result.ranges);
            }
        }

        if (mTTDResultBean == null) {
            return;
        }
        if (TextUtils.equals(mTTDResultBean.result.channel, CountryConstants.COUNTRY_CHANNEL)) {
            GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_COUNTRY, "Destination Filter Button Clicked");
        } else {
            GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_ACTIVITY, "Destination Filter Button Clicked");
        }
    }

    /**
     * Each subscriber forwards the event to the matching presenter method; the presenter applies
     * it and reloads.
     */
    @Subscribe
    public void filter(SearchReslutActivity.Filter filter) {
        mPresenter.getFilterResult(filter);
    }

    @Subscribe
    public void delectFilterTab(DelectedEvent event) {
        mPresenter.delectFilterTab(event);
    }

    @Subscribe
    public void applyFilter(SearchReslutActivity.ApplyFilter filter) {
        mPresenter.applyFilter(filter);
    }

    @Subscribe
    public void cityId(SearchReslutActivity.City city) {
        // Only city events tagged 1 are handled; city events with any other tag are ignored.
        if (city.tag == 1) {
            mPresenter.doCitySelected(city);
        }
    }

    @Subscribe
    public void receiveDestinationData(SearchRangsDestinationFragment.DestinationEvent destinationEvent) {
        mPresenter.doNotiyDestinationData(destinationEvent.nodes);
    }

    @Override
    @Subscribe
    public void receiveFilterData(FilterListEvent event) {
        mPresenter.doNotiyFitlerData(event.nodes);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the presenter's filter observer and unregisters from EventBus, so later events
        // do not reach a destroyed fragment.
        mPresenter.removeFilterAbstractObserver();
        EventBusHelper.unRegister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the destination tab is hidden for from-type 1 and shown again
        // for any other type.
        SearchFilterView.HidenDestion destion = new SearchFilterView.HidenDestion();
        if (mFromType == 1) {
            destion.isHide = true;
            mSearchFilterView.hidenDestion(destion);
        } else {
            //show
            destion.isHide = false;
            mSearchFilterView.hidenDestion(destion);
        }
    }


    @Override
    @NotNull
    public String getTrackingPageName() {
        String pageName = "";
        // From-types 0, 1 and 2 map to the TTD, city and country listing names. Any other value
        // gives an empty string. getSpm uses the same mapping.
        switch (mFromType) {
            case 0:
                pageName = "TTDActivityListing";
                break;
            case 1:
                pageName = "CityActivityListing";
                break;
            case 2:
                pageName = "CountryActivityListing";
                break;
        }
        return pageName;
    }

    @Override
    public String getTrackingObjectId() {
        switch (mFromType) {
            case 0:
                // For from-type 0 the object id is the category template id, or "All Category"
                // when it is empty. For from-types 1 and 2 it is mSrcId as a city or country id.
                // Any other from-type returns null.
                final String templateId = TextUtils.isEmpty(mPresenter.mTemplateId) ? "All Category" : String.valueOf(mPresenter.mTemplateId);
                return KTracker.ObjectType.CATEGORY.toObjectId(templateId);
            case 1:
                if (null != mPresenter) {
                    return KTracker.ObjectType.CITY.toObjectId(mSrcId);
                }
                break;
            case 2:
                if (null != mPresenter) {
                    return KTracker.ObjectType.COUNTRY.toObjectId(mSrcId);
                }
                break;
        }
        return null;
    }

    @Override
    @NonNull
    public String getSpm() {
        String spm = "";
        switch (mFromType) {
            case 0:
                spm = "TTDActivityListing";
                break;
            case 1:
                spm = "CityActivityListing";
                break;
            case 2:
                spm = "CountryActivityListing";
                break;
        }
        return spm;
    }

}
