/*
 * Shows a destinations grid that can be filtered by category and searched by keyword, acting as
 * the view for a presenter that loads and searches the data. bindViews creates the presenter and
 * reads the launch arguments; initData sets up the adapters and asks the presenter to load, and
 * the presenter answers through the load callbacks and refreshViewData. refreshViewData adds an
 * "all" entry to the category list and builds both category widgets from it: labels in an
 * expandable panel that sits over the header image, and a horizontal bar. Picking a category
 * rebinds the grid from the cached bean. Typing runs a presenter search, whose results come back
 * through the setSearch callbacks and refreshSearchResultViewData. The flags categoryExpanded,
 * categoryAnimating and userScrolling are shared by the scroll listener, the expand and collapse
 * methods and the back handler, so that panel animations and scrolling do not overlap.
 */
package com.ralvonex.modules.main_destinations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.views.ContainsEmojiEditText;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.adapter.MainSearchCityAdapter;
import com.ralvonex.bean.MainDestinationsBean;
import com.ralvonex.modules.main_destinations.adapter.CategoryAdapter;
import com.ralvonex.modules.main_destinations.adapter.MainDestinationsAdapter;
import com.ralvonex.modules.main_destinations.bean.MainDestinationsKeyWordSearchResultBean;
import com.ralvonex.modules.main_destinations.biz.MainDestinationsBiz;
import com.ralvonex.modules.main_destinations.contract.MainDestinationsContract;
import com.ralvonex.modules.main_destinations.presenter.MainDestinationsPresenterImpl;
import com.ralvonex.modules.shopping_cart.implementation.view.ShoppingCartActivity;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.FlowLayout;
import com.ralvonex.view.SmallLoadIndicatorView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view, as the click listener of the horizontal category bar, and as the
 * click listener of the arrow, cancel and clear controls.
 */
@KTrackerPage(name = "AllDestinations")
public class MainDestinationsFragment extends BaseFragment implements MainDestinationsContract.View, CategoryAdapter.OnItemClickListener,
        View.OnClickListener {

    /**
     * Created in bindViews, so any callback that uses it relies on bindViews having run first.
     */
    private MainDestinationsContract.Presenter presenter;
    /**
     * Label of the "all" entry, read from a string resource in applyArguments; it stays null if
     * the fragment has no arguments or no activity, and it is passed to both adapters.
     */
    private String allTabName;
    /**
     * Name of the current category; it starts equal to allTabName, and selectCategory compares
     * against it so that choosing the current label again does nothing.
     */
    private String selectedCategory;
    /**
     * Last bean passed to refreshViewData, kept so a category change can rebind the grid without
     * loading again.
     */
    private MainDestinationsBean destinationData;

    private DravoroTitleView titleView;
    private RecyclerView contentRecyclerView;
    private View shadowView;
    private ConstraintLayout keyInputLayout;
    private ContainsEmojiEditText searchInput;
    private ImageView inputClearIcon;
    private View lineView;
    private ConstraintLayout horizontalCategoryLayout;
    private RecyclerView horizontalCategoryRecycler;
    private ImageView horizontalExpandTag;
    private ConstraintLayout expandCategoryLayout;
    private FlowLayout allCategoryFlowLayout;
    private ImageView expandTagIcon;
    private LoadIndicatorView loadIndicator;
    private TextView cancelInputText;
    private RecyclerView searchResultRecycler;
    private View inputLayout;
    private ConstraintLayout resultLayout;
    private SmallLoadIndicatorView smallLoadIndicator;
    private ConstraintLayout noResultLayout;
    private ConstraintLayout hasResultLayout;

    private MainDestinationsAdapter destinationsAdapter;
    private CategoryAdapter categoryAdapter;
    private MainSearchCityAdapter searchResultAdapter;
    /**
     * Label in the flow layout that is marked selected; markSelectedCategory clears its selected
     * state before marking another label.
     */
    private View selectedCategoryView;
    /**
     * Measured height of the first grid item, which is the header image, taken on the first scroll
     * callback that finds position 0; zero means not yet measured. It is also the slide distance
     * of the expand and collapse animations, so before it is measured the panel slides by 0.
     */
    private int firstItemHeight;
    /**
     * Measured height of the horizontal category bar; firstItemHeight minus this value is the
     * scroll distance over which the bar and the panel cross-fade.
     */
    private int categoryHeaderHeight;
    /**
     * Maps a menu name to its label view; if two menu entries share a name, only the last view is
     * kept.
     */
    private HashMap<String, View> categoryViews = new HashMap<>();
    /**
     * Starts empty so the first CategoryAdapter has a list to show; refreshViewData replaces it
     * with the bean's list, which has the "all" entry at index 0.
     */
    private List<MainDestinationsBean.ResultBean.DestinationGuideMenuListBean> categoryMenuList = new ArrayList<>();
    /**
     * True while the label panel is expanded over the content with the shadow shown.
     */
    private boolean categoryExpanded = false;
    /**
     * True between the start and end of an expand or collapse animator set; the scroll listener
     * and the expand and collapse guards do nothing while it is set.
     */
    private boolean categoryAnimating = false;

    /**
     * True while the content list is dragging or settling; expand and collapse are refused during
     * that time.
     */
    private boolean userScrolling = false;
    /**
     * Read from the arguments in applyArguments and defaults to false; only the one-argument
     * getInstance writes it.
     */
    private boolean backButtonCloseStyle;

    /**
     * Argument keys written by the getInstance factories and read by applyArguments; a key that is
     * missing reads as false.
     */
    public static String KEY_TITLE_VIEW_VISIBLE = "KEY_TITLE_VIEW_VISIBLE";
    public static String KEY_BACK_BUTTON_VISIBLE = "KEY_BACK_BUTTON_VISIBLE";
    public static String KEY_BACK_BUTTON_CLOSE_STYLE = "KEY_BACK_BUTTON_CLOSE_STYLE";
    public static String KEY_SHOPPING_CART_BUTTON_VISIBLE = "KEY_SHOPPING_CART_BUTTON_VISIBLE";

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.DESTINATION_PAGE;
    }

    /**
     * bindViews runs here, before any listener or data callback can fire, because it creates the
     * presenter and applies the arguments.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_destionations, null);
        bindViews(view);
        return view;
    }

    /**
     * Returns early when there is no activity. It builds a two-column grid and takes the span
     * lookup from the adapter, so the adapter decides how many columns each item spans. It gives
     * the bar a placeholder adapter over the still-empty list and then starts the load; the data
     * arrives later through refreshViewData. applyArguments may also call this method, and the
     * base class flag haveInitData stops a second run from that path.
     */
    @Override
    protected void initData() {
        if (getActivity() == null) {
            return;
        }
        destinationsAdapter = new MainDestinationsAdapter(allTabName, getActivity());
        destinationsAdapter.setSpanCount(2);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(destinationsAdapter.getSpanSizeLookup());
        contentRecyclerView.setLayoutManager(layoutManager);
        contentRecyclerView.setAdapter(destinationsAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        horizontalCategoryRecycler.setLayoutManager(linearLayoutManager);
        categoryAdapter = new CategoryAdapter(getActivity(), categoryMenuList, allTabName, this);
        horizontalCategoryRecycler.setAdapter(categoryAdapter);
        // The cast requires the host activity to be a BaseActivity; the same cast is used for
        // every presenter call in this class.
        presenter.loadDestinations((BaseActivity) getActivity(), this);
    }

    /**
     * Wires the shopping cart button to the login check in onShoppingCartClicked, then sets up the
     * touch, click, reload, focus, text and scroll listeners.
     */
    @Override
    protected void initEvent() {
        ((ShoppingCartView) titleView.getShoppingcartView()).setShoppingCartOnClickedListener(this::onShoppingCartClicked);

        // Touching the empty-result area dismisses the keyboard and drops focus but leaves the
        // cancel text showing, so the query can still be cleared; returning true consumes the
        // touch.
        noResultLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                searchInput.clearFocus();
                inputClearIcon.setVisibility(View.GONE);
                cancelInputText.setVisibility(View.VISIBLE);
                return true;
            }
        });

        horizontalExpandTag.setOnClickListener(this);
        expandTagIcon.setOnClickListener(this);
        cancelInputText.setOnClickListener(this);
        inputClearIcon.setOnClickListener(this);

        // Retries the full destinations load after it failed.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                presenter.loadDestinations((BaseActivity) getActivity(), MainDestinationsFragment.this);
            }
        });

        // Retries the search with the current trimmed query.
        smallLoadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                presenter.searchDestinations((BaseActivity) getActivity(), searchInput.getText().toString().trim());
            }
        });

        // With focus, the cancel text is shown and the clear icon appears only when there is text.
        // Without focus, the clear icon is hidden and the cancel text stays only if text remains.
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    cancelInputText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                        inputClearIcon.setVisibility(View.VISIBLE);
                    } else {
                        inputClearIcon.setVisibility(View.GONE);
                    }
                } else {
                    inputClearIcon.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                        cancelInputText.setVisibility(View.VISIBLE);
                    } else {
                        cancelInputText.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Returns false so that the result list still scrolls and its items still get the touch
        // after the keyboard closes.
        searchResultRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                searchInput.clearFocus();
                cancelInputText.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // The shadow collapses the panel on any touch; returning false lets the touch carry on.
        // expandCategoryPanel clears the shadow's click listener, so this touch listener is what
        // closes the panel.
        shadowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                collapseIfExpanded();
                return false;
            }
        });

        // Every text change runs through SearchTextWatcher, which starts or clears the search.
        searchInput.addTextChangedListener(new SearchTextWatcher());
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The Done or unspecified action only hides the keyboard, because the text watcher
                // has already started the search; with empty text it returns false and leaves the
                // action to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    if (!TextUtils.isEmpty(view.getText())) {
                        hideKeyboard();
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });

        // Keeps the header image, the label panel and the horizontal bar in step with the grid's
        // scroll position.
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Every state change, including becoming idle, dismisses the keyboard. The
            // LinearLayoutManager cast works because GridLayoutManager extends it.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideKeyboard();
                searchInput.clearFocus();
                if (categoryAnimating) {
                    return;
                }
                // Skipped while a panel animation runs, so the flag is not updated during it.
                userScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                // When the list settles with the header image still first and scrolled up by less
                // than firstItemHeight minus categoryHeaderHeight, it smooth-scrolls back to the
                // top so the header does not rest half hidden. For example, with a 600px image and
                // a 120px bar the limit is 480: stopping at top -200 snaps back, and stopping at
                // -500 stays.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int topVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (topVisibleItem != 0) {
                        return;
                    }
                    View firstItemView = layoutManager.findViewByPosition(topVisibleItem);
                    // Measured once and shared with onScrolled; both callbacks fill it in the same
                    // way.
                    if (firstItemHeight == 0) {
                        firstItemHeight = firstItemView.getMeasuredHeight();
                        categoryHeaderHeight = horizontalCategoryLayout.getMeasuredHeight();
                    }
                    int top = Math.abs(firstItemView.getTop());
                    int configFullHeight = firstItemHeight - categoryHeaderHeight;
                    if (top < configFullHeight) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                }
            }

            // Skipped during panel animations so the animators keep control of visibility and
            // alpha.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (categoryAnimating) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int topVisibleItem = layoutManager.findFirstVisibleItemPosition();
                if (topVisibleItem > 0) {
                    // 第一个item是图片，下面的item都在header之下了
                    horizontalCategoryLayout.setVisibility(View.VISIBLE);
                    // Past the header only the bar is shown, fully opaque, and the panel is
                    // hidden.
                    horizontalCategoryLayout.setAlpha(1.0f);
                    expandCategoryLayout.setVisibility(View.GONE);
                    return;
                }
                View firstItemView = layoutManager.findViewByPosition(topVisibleItem);
                if (firstItemView == null) {
                    return;
                }
                if (firstItemHeight == 0) {
                    firstItemHeight = firstItemView.getMeasuredHeight();
                    categoryHeaderHeight = horizontalCategoryLayout.getMeasuredHeight();
                }
                // top is how far the header image has moved up, as the absolute value of its top
                // edge.
                int top = Math.abs(firstItemView.getTop());
                int configFullHeight = firstItemHeight - categoryHeaderHeight;
                // At the very top only the panel is shown. Partway, the two cross-fade in
                // proportion: with a limit of 480 and top at 240, both alphas are 0.5, and at 360
                // the bar is 0.75 and the panel 0.25.
                if (top == 0) {
                    // 第一个图片正常展示，折叠header是关闭状态
                    horizontalCategoryLayout.setVisibility(View.GONE);
                    expandCategoryLayout.setVisibility(View.VISIBLE);
                    expandCategoryLayout.setAlpha(1.0f);
                    expandTagIcon.setVisibility(View.GONE);
                } else if (top < configFullHeight) {
                    // 正在滑动图片
                    horizontalCategoryLayout.setVisibility(View.VISIBLE);
                    horizontalCategoryLayout.setAlpha((float) top / configFullHeight);
                    expandCategoryLayout.setVisibility(View.VISIBLE);
                    expandCategoryLayout.setAlpha(1 - (float) top / configFullHeight);
                    expandTagIcon.setVisibility(View.GONE);
                } else {
                    // Scrolled past the limit while the header is still first, so the bar alone
                    // shows, as it does further down.
                    horizontalCategoryLayout.setVisibility(View.VISIBLE);
                    horizontalCategoryLayout.setAlpha(1.0f);
                    expandCategoryLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean isShowFloatingView() {
        return false;
    }

    /**
     * Also hides the collapse arrow at the start and creates the presenter. applyArguments comes
     * last because it may call initData, which needs the bound views and the presenter.
     */
    private void bindViews(View view) {
        titleView = view.findViewById(R.id.titleView);
        contentRecyclerView = view.findViewById(R.id.contentRecyclerView);
        shadowView = view.findViewById(R.id.shadowView);
        keyInputLayout = view.findViewById(R.id.keyInputCl);
        searchInput = view.findViewById(R.id.searchInputEt);
        inputClearIcon = view.findViewById(R.id.inputClearIv);
        lineView = view.findViewById(R.id.lineView);
        horizontalCategoryLayout = view.findViewById(R.id.horizontalCategoryCl);
        horizontalCategoryRecycler = view.findViewById(R.id.horizontalCategoryRecyclerView);
        horizontalExpandTag = view.findViewById(R.id.horizontalExpandTagIv);
        expandCategoryLayout = view.findViewById(R.id.expandCategoryCl);
        allCategoryFlowLayout = view.findViewById(R.id.allCategoryFlowLayout);
        expandTagIcon = view.findViewById(R.id.expandTagIv);
        loadIndicator = view.findViewById(R.id.loadIndicatorView);
        cancelInputText = view.findViewById(R.id.cancelInputTv);
        searchResultRecycler = view.findViewById(R.id.searchResultRv);
        inputLayout = view.findViewById(R.id.inputLl);
        resultLayout = view.findViewById(R.id.resultCl);
        smallLoadIndicator = view.findViewById(R.id.smallLoadIndicatorView);
        noResultLayout = view.findViewById(R.id.noResultCl);
        hasResultLayout = view.findViewById(R.id.hasResultCl);
        expandTagIcon.setVisibility(View.GONE);
        presenter = new MainDestinationsPresenterImpl(this);
        applyArguments();
    }

    /**
     * Handles the four views registered in initEvent. The bar's arrow expands the panel and the
     * panel's arrow collapses it. Cancel drops focus, empties the text and hides itself, while the
     * clear icon empties the text and hides the result area but keeps focus.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.horizontalExpandTagIv: {
                expandIfCollapsed();
                GaEventTracker.pushEvent(ScreenConstant.MAIN_PAGE_DESTINATIONS_SCREEN, "View More Button Clicked");
                break;
            }
            case R.id.expandTagIv: {
                collapseIfExpanded();
                GaEventTracker.pushEvent(ScreenConstant.MAIN_PAGE_DESTINATIONS_SCREEN, "View Less Button Clicked");
                break;
            }
            case R.id.cancelInputTv: {
                hideKeyboard();
                searchInput.clearFocus();
                // Setting null text fires afterTextChanged with an empty key, which hides the
                // results and clears the presenter's search cache.
                searchInput.setText(null);
                cancelInputText.setVisibility(View.GONE);
                break;
            }
            case R.id.inputClearIv: {
                searchInput.setText(null);
                resultLayout.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Uses the search field's window token. With HIDE_NOT_ALWAYS, a keyboard that was shown with
     * the forced flag stays open.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns early when there are no arguments or no activity, which leaves allTabName and
     * selectedCategory null. Otherwise it configures the back button, the cart button and the
     * title bar from the boolean arguments.
     */
    private void applyArguments() {
        if (getArguments() == null || getActivity() == null) {
            return;
        }
        // Both fields point to the same localized label.
        selectedCategory = allTabName = getString(R.string.destination_tab_all);

        backButtonCloseStyle = getArguments().getBoolean(KEY_BACK_BUTTON_CLOSE_STYLE, false);

        boolean backButtonVisible = getArguments().getBoolean(KEY_BACK_BUTTON_VISIBLE);
        if (backButtonVisible) {
            titleView.setLeftImg(R.drawable.back_red);
        } else {
            titleView.getLeftImageBtn().setVisibility(View.GONE);
        }

        boolean shoppingCartButtonVisible = getArguments().getBoolean(KEY_SHOPPING_CART_BUTTON_VISIBLE);
        if (shoppingCartButtonVisible) {
            titleView.showShoppingcartView();
        } else {
            titleView.getShoppingcartView().setVisibility(View.GONE);
        }

        boolean titleViewVisible = getArguments().getBoolean(KEY_TITLE_VIEW_VISIBLE);
        if (titleViewVisible) {
            // The search row gets a 56dp top margin so it sits below the visible title bar, and a
            // 0 margin when the title bar is hidden.
            titleView.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) keyInputLayout.getLayoutParams()).topMargin = CommonUtil.dip2px(getActivity(), 56);
        } else {
            titleView.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams) keyInputLayout.getLayoutParams()).topMargin = CommonUtil.dip2px(getActivity(), 0);
        }
        // Only a fragment that shows its title starts loading here. haveInitData, which comes from
        // the base class, stops initData from running twice.
        if (titleViewVisible && !haveInitData) {
            initData();
            haveInitData = true;
        }
    }

    /**
     * The presenter's load callbacks map one-to-one onto the full-page indicator's failed, success
     * and loading modes.
     */
    @Override
    public void loadFailed() {
        loadIndicator.setLoadFailedMode();
    }

    @Override
    public void loadFinish() {
        loadIndicator.setLoadSuccessMode();
    }

    @Override
    public void loadStart() {
        loadIndicator.setLoadingMode();
    }

    @Override
    public IIndicatorView getIIndicatorView() {
        return loadIndicator;
    }

    /**
     * The current query, trimmed, for the presenter to read.
     */
    @Override
    public String getInputKeyWord() {
        return searchInput.getText().toString().trim();
    }

    /**
     * Each setSearch callback shows the result area and then picks what fills it. Failure hides
     * both result sub-layouts and leaves the small indicator in mode 2, where its reload listener
     * can retry.
     */
    @Override
    public void setSearchFailed() {
        resultLayout.setVisibility(View.VISIBLE);
        hasResultLayout.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        smallLoadIndicator.setLoadMode(2);
    }

    /**
     * No result shows only the empty view, hides the small indicator and empties the adapter so
     * that cities from an earlier query do not stay behind.
     */
    @Override
    public void setSearchNoResult() {
        resultLayout.setVisibility(View.VISIBLE);
        hasResultLayout.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.VISIBLE);
        smallLoadIndicator.setVisibility(View.GONE);
        if (searchResultAdapter != null) {
            searchResultAdapter.updateData(null);
        }
    }

    /**
     * The start of a search puts the small indicator in mode 1, with both result sub-layouts
     * hidden.
     */
    @Override
    public void setSearchStart() {
        resultLayout.setVisibility(View.VISIBLE);
        hasResultLayout.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        smallLoadIndicator.setLoadMode(1);
    }

    /**
     * Success shows the result list and puts the small indicator in mode 3.
     */
    @Override
    public void setSearchSuccess() {
        resultLayout.setVisibility(View.VISIBLE);
        hasResultLayout.setVisibility(View.VISIBLE);
        noResultLayout.setVisibility(View.GONE);
        smallLoadIndicator.setLoadMode(3);
    }

    /**
     * A null bean is ignored. The bean is cached even when its menu list is missing, but the
     * widgets are rebuilt only when the list is present. The "all" entry is added into the bean's
     * own list, so the bean, categoryMenuList and both category widgets share one list object.
     */
    @Override
    public void refreshViewData(MainDestinationsBean bean) {
        if (bean == null) {
            return;
        }
        destinationData = bean;
        if (bean.result != null && bean.result.destination_guide_menu_list != null) {
            MainDestinationsBean.ResultBean.DestinationGuideMenuListBean allList
                    = new MainDestinationsBean.ResultBean.DestinationGuideMenuListBean();
            allList.menu_name = allTabName;
            // The added entry has only menu_name set; it sits at index 0 so it shows first in both
            // widgets.
            bean.result.destination_guide_menu_list.add(0, allList);
            categoryMenuList = bean.result.destination_guide_menu_list;
            buildCategoryLabels(categoryMenuList);
            setupHorizontalCategories(bean.result.destination_guide_menu_list);
            destinationsAdapter.bindData(bean);
            // Reports the page view along with whether the bean carried a current city.
            MixpanelUtil.trackMainDestinationPage(bean.result.current_city != null);
        }
    }

    /**
     * The first call creates the adapter and layout manager; later calls only replace the
     * adapter's data.
     */
    @Override
    public void refreshSearchResultViewData(String keyWord,
                                            List<MainDestinationsKeyWordSearchResultBean.ResultBean.CitiesBean> searchResultList) {
        if (searchResultAdapter == null) {
            searchResultAdapter = new MainSearchCityAdapter(searchResultList, mBaseActivity);
            searchResultRecycler.setLayoutManager(new LinearLayoutManager(mBaseActivity));
            searchResultRecycler.setAdapter(searchResultAdapter);
        } else {
            searchResultAdapter.updateData(searchResultList);
        }
    }

    /**
     * 生成区域相关的分类
     *
     * @param categoryList 分类列表
     */
    private void buildCategoryLabels(List<MainDestinationsBean.ResultBean.DestinationGuideMenuListBean> categoryList) {
        // Clears any earlier labels and the name map, so repeated calls replace the labels instead
        // of adding to them. Each label's click reads the category name from the view's tag, hands
        // it to selectCategory and logs the event. The label named allTabName starts selected, and
        // the panel is made visible at the end.
        selectedCategoryView = null;
        categoryViews.clear();
        allCategoryFlowLayout.removeAllViews();
        for (MainDestinationsBean.ResultBean.DestinationGuideMenuListBean categoryBean : categoryList) {
            View labelView = MainDestinationsBiz.generateContinentLabelView(getActivity(), allCategoryFlowLayout,
                    categoryBean.menu_name, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String category = (String) view.getTag();
                            selectCategory(category);
                            GaEventTracker.pushEvent(ScreenConstant.MAIN_PAGE_DESTINATIONS_SCREEN,
                                    "Suggested Area Clicked", category);
                        }
                    });
            categoryViews.put(categoryBean.menu_name, labelView);
            if (allTabName.equals(categoryBean.menu_name)) {
                labelView.setSelected(true);
                selectedCategoryView = labelView;
            }
            allCategoryFlowLayout.addView(labelView);
        }
        expandCategoryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the placeholder adapter with one over the loaded list, with allTabName as the
     * selected entry.
     */
    private void setupHorizontalCategories(List<MainDestinationsBean.ResultBean.DestinationGuideMenuListBean> categoryList) {
        categoryAdapter = new CategoryAdapter(getActivity(), categoryList, allTabName, this);
        horizontalCategoryRecycler.setAdapter(categoryAdapter);
    }

    /**
     * Returns the panel to its resting place over the header after a category pick. When the panel
     * is expanded the shadow fades out over 300ms and categoryExpanded is cleared only at the end
     * of that fade; otherwise both happen at once. Both branches reset the panel's translation and
     * both arrow rotations to 0, hide the bar and hide the collapse arrow.
     */
    private void resetCategoryPanel() {
        if (categoryExpanded) {
            ObjectAnimator alphaAnimatorShadow = ObjectAnimator.ofFloat(shadowView, "alpha", 1, 0);
            alphaAnimatorShadow.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    shadowView.setVisibility(View.GONE);
                    categoryExpanded = false;
                }
            });
            alphaAnimatorShadow.setDuration(300);
            alphaAnimatorShadow.start();

            expandCategoryLayout.setVisibility(View.VISIBLE);
            expandTagIcon.setVisibility(View.VISIBLE);
            horizontalCategoryLayout.setVisibility(View.GONE);
            ViewHelper.setTranslationY(expandCategoryLayout, 0);
            expandTagIcon.setVisibility(View.GONE);
            ViewHelper.setRotation(expandTagIcon, 0);
            ViewHelper.setRotation(horizontalExpandTag, 0);
        } else {
            shadowView.setVisibility(View.GONE);
            categoryExpanded = false;
            expandCategoryLayout.setVisibility(View.VISIBLE);
            expandCategoryLayout.setAlpha(1);
            expandTagIcon.setVisibility(View.VISIBLE);
            horizontalCategoryLayout.setVisibility(View.GONE);
            ViewHelper.setTranslationY(expandCategoryLayout, 0);
            expandTagIcon.setVisibility(View.GONE);
            ViewHelper.setRotation(expandTagIcon, 0);
            ViewHelper.setRotation(horizontalExpandTag, 0);
        }
    }

    /**
     * Scans the map for the name; an unknown name leaves the current selection as it was.
     */
    private void markSelectedCategory(String category) {
        for (Map.Entry<String, View> entry : categoryViews.entrySet()) {
            if (category.equals(entry.getKey())) {
                if (selectedCategoryView != null) {
                    selectedCategoryView.setSelected(false);
                }
                entry.getValue().setSelected(true);
                selectedCategoryView = entry.getValue();
                break;
            }
        }
    }

    /**
     * Refuses while collapsed, while scrolling or while animating. The flag is cleared right after
     * the animation starts, and categoryAnimating is set by the animation's start listener.
     */
    private void collapseIfExpanded() {
        if (!categoryExpanded || userScrolling || categoryAnimating) {
            return;
        }
        collapseCategoryPanel();
        categoryExpanded = false;
    }

    /**
     * Over 300ms the panel slides up by firstItemHeight, the shadow fades out and the bar's arrow
     * turns back 180 degrees. The bar is shown at the start so it lies under the panel as the
     * panel slides away. At the end the panel is hidden and its translation reset to 0 for the
     * next expand, and the panel's arrow turns back 180 degrees to undo the turn made in
     * expandCategoryPanel.
     */
    private void collapseCategoryPanel() {
        ObjectAnimator expandTranslateAnimator = ObjectAnimator.ofFloat(expandCategoryLayout,
                "translationY", 0, -firstItemHeight);
        ObjectAnimator alphaAnimatorShadow = ObjectAnimator.ofFloat(shadowView, "alpha", 1, 0);
        ObjectAnimator horizontalExpandTagAnimator = ObjectAnimator.ofFloat(horizontalExpandTag, "rotation",
                horizontalExpandTag.getRotation(), horizontalExpandTag.getRotation() - 180);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                categoryAnimating = true;
                horizontalCategoryLayout.setVisibility(View.VISIBLE);
                ViewHelper.setAlpha(horizontalCategoryLayout, 1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                categoryAnimating = false;
                shadowView.setVisibility(View.GONE);
                expandCategoryLayout.setVisibility(View.GONE);
                ViewHelper.setTranslationY(expandCategoryLayout, 0);
                expandTagIcon.setVisibility(View.VISIBLE);
                ViewHelper.setRotation(expandTagIcon, expandTagIcon.getRotation() - 180);
            }
        });
        animatorSet.play(expandTranslateAnimator).with(alphaAnimatorShadow).with(horizontalExpandTagAnimator);
        animatorSet.start();
    }

    /**
     * Sets the flag before the animation starts so that repeated clicks are ignored; it refuses
     * while expanded, scrolling or animating.
     */
    private void expandIfCollapsed() {
        if (categoryExpanded || userScrolling || categoryAnimating) {
            return;
        }
        categoryExpanded = true;
        expandCategoryPanel();
        hideKeyboard();
    }

    /**
     * The reverse of collapseCategoryPanel: the panel slides down from -firstItemHeight to 0, the
     * shadow fades in and both arrows turn +180 degrees over 300ms, and the bar is hidden at the
     * end. The shadow's click listener is cleared; its touch listener from initEvent handles
     * collapsing.
     */
    private void expandCategoryPanel() {
        ObjectAnimator expandTranslateAnimator = ObjectAnimator.ofFloat(expandCategoryLayout,
                "translationY", -firstItemHeight, 0);
        expandTagIcon.setVisibility(View.VISIBLE);
        ViewHelper.setRotation(expandTagIcon, expandTagIcon.getRotation() + 180);
        shadowView.setVisibility(View.VISIBLE);
        shadowView.setOnClickListener(null);
        ObjectAnimator alphaAnimatorShadow = ObjectAnimator.ofFloat(shadowView, "alpha", 0, 1);
        ObjectAnimator horizontalExpandTagAnimator = ObjectAnimator.ofFloat(horizontalExpandTag, "rotation",
                horizontalExpandTag.getRotation(), horizontalExpandTag.getRotation() + 180);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                categoryAnimating = true;
                expandCategoryLayout.setAlpha(1);
                expandCategoryLayout.setVisibility(View.VISIBLE);
                expandTagIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                categoryAnimating = false;
                horizontalCategoryLayout.setVisibility(View.GONE);
            }
        });
        animatorSet.play(expandTranslateAnimator).with(alphaAnimatorShadow).with(horizontalExpandTagAnimator);
        animatorSet.start();
    }

    /**
     * 选择分类，刷新列表并滚动到顶部。
     *
     * @param category 选择的分类
     */
    private void selectCategory(String category) {
        // Called from the flow-layout labels. It does nothing without loaded data, with an empty
        // name, or when the name is already selected.
        if (destinationData == null || TextUtils.isEmpty(category)) {
            return;
        }
        if (selectedCategory.equals(category)) {
            return;
        }
        selectedCategory = category;
        markSelectedCategory(category);
        // Builds a new bar adapter with the new selection and scrolls the bar so the selected item
        // can be seen.
        categoryAdapter = new CategoryAdapter(getActivity(), categoryMenuList, category, this);
        horizontalCategoryRecycler.setAdapter(categoryAdapter);
        horizontalCategoryRecycler.scrollToPosition(categoryAdapter.getCategoryPosition(category));

        // Rebinds the grid from the cached bean, jumps to the top and resets the panel.
        destinationsAdapter.changeBindDataFor(category, destinationData);
        contentRecyclerView.scrollToPosition(0);
        resetCategoryPanel();
    }

    /**
     * Called from the horizontal bar. Unlike selectCategory it does not skip the current category.
     * The grid is rebound only when data is loaded, and the event is logged in every case.
     */
    @Override
    public void onItemClickedListener(View itemView, String category) {
        markSelectedCategory(category);
        selectedCategory = category;
        if (destinationData != null) {
            destinationsAdapter.changeBindDataFor(category, destinationData);
            contentRecyclerView.scrollToPosition(0);
            resetCategoryPanel();
        }
        GaEventTracker.pushEvent(ScreenConstant.MAIN_PAGE_DESTINATIONS_SCREEN, "Suggested Area Clicked", category);
    }

    /**
     * Collapses the panel when allowed, without consuming the press. It returns true only when
     * there was query text to clear, which the host can read as the press being handled.
     */
    public boolean onBackPress() {
        collapseIfExpanded();
        if (searchInput != null && !TextUtils.isEmpty(searchInput.getText().toString())) {
            searchInput.setText(null);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code passed to jumpLoginForResult; only a successful login goes on to
        // the cart.
        if (requestCode == 100 && resultCode == android.app.Activity.RESULT_OK) {
            openShoppingCart();
        }
    }

    /**
     * Looks up the account service through the router by name. A logged-in user goes straight to
     * the cart; otherwise login starts for a result with code 100, and the cart page is recorded
     * as the entry path.
     */
    private void onShoppingCartClicked(View view) {
        IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        if (accountService.isLoggedIn()) {
            openShoppingCart();
        } else {
            accountService.jumpLoginForResult(this, 100, true, false, true);
            MixpanelUtil.saveSignupLoginEntrancePath("Shopping Cart Page");
        }
    }

    private void openShoppingCart() {
        if (getActivity() == null) return;
        Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
        startActivity(intent);
    }

    /**
     * Writes the three visibility flags; the close-style key is not written, so it reads as false.
     */
    public static MainDestinationsFragment getInstance(boolean titleViewVisible, boolean backButtonVisible,
                                                       boolean shoppingCartButtonVisible) {
        MainDestinationsFragment fragment = new MainDestinationsFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_BACK_BUTTON_VISIBLE, backButtonVisible);
        args.putBoolean(KEY_SHOPPING_CART_BUTTON_VISIBLE, shoppingCartButtonVisible);
        args.putBoolean(KEY_TITLE_VIEW_VISIBLE, titleViewVisible);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param backButtonCloseStyle 左侧返回按钮，X样式
     */
    public static MainDestinationsFragment getInstance(boolean backButtonCloseStyle) {
        // Always shows the back button and the title, and hides the cart button. Because the title
        // is visible, applyArguments starts the load when the views are bound.
        MainDestinationsFragment fragment = new MainDestinationsFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_BACK_BUTTON_VISIBLE, true);
        args.putBoolean(KEY_SHOPPING_CART_BUTTON_VISIBLE, false);
        args.putBoolean(KEY_TITLE_VIEW_VISIBLE, true);
        args.putBoolean(KEY_BACK_BUTTON_CLOSE_STYLE, backButtonCloseStyle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the result area and empties the adapter, if there is one, so a later search starts
     * from an empty list.
     */
    private void clearSearchResults() {
        resultLayout.setVisibility(View.GONE);
        if (searchResultAdapter != null) {
            searchResultAdapter.updateData(null);
        }
    }

    /**
     * Runs the search from afterTextChanged on every edit; the other two callbacks are left empty.
     */
    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * A blank key, including one made only of spaces, hides the results and the clear icon and
         * clears the presenter's search cache. Any other key shows the clear icon, starts a search
         * with the trimmed text and logs the query.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            if (editable == null) {
                return;
            }
            String key = editable.toString().trim();

            if (TextUtils.isEmpty(key.trim())) {
                clearSearchResults();
                inputClearIcon.setVisibility(View.GONE);
                presenter.clearSearchCache();
            } else {
                inputClearIcon.setVisibility(View.VISIBLE);
                presenter.searchDestinations((BaseActivity) getActivity(), editable.toString().trim());
                GaEventTracker.pushEvent(ScreenConstant.MAIN_PAGE_DESTINATIONS_SCREEN,
                        "Destination Searched", editable.toString().trim());
            }
        }
    }
}
