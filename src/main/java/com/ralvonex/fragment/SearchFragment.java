/*
 * Runs a search start page inside an Android fragment. initView binds the views and shows stored
 * history, initData reads the newInstant arguments and requests the start-page data, and initEvent
 * wires the listeners. searchType (0, 1 or 2) picks the hint, the start-page request, the id and
 * name passed on and the tracking names. Typing drives a debounced suggestion request through
 * textWatcher, LoadSuggestionRunnable and loadSuggestions, which share lastInputTime and
 * suggestCache. Clicks on hot words, history, suggestions and category entries open a detail page,
 * a deep link, a country page or the result page, and most of these paths finish the hosting
 * activity.
 */
package com.ralvonex.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.dravoro.base.business.common.biz.PreBiz;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.net.netbeans.TravelService;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.location.external.KLocationService;
import com.dravoro.location.external.bean.LocationResultInfo;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.dravoro.router.Cable;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.ITrackPage;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;
import com.ralvonex.adapter.explore.RailBottomSheetDialogFragment;
import com.ralvonex.adapter.explore.VerticalEntranceBiz;
import com.ralvonex.adapter.explore.VerticalEntranceConstant;
import com.ralvonex.adapter.keywordSearch.SearchVerticalPageAdapter;
import com.ralvonex.bean.SearchResultItemBean;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.biz.JRPassBiz;
import com.ralvonex.biz.SearchBiz;
import com.ralvonex.country.util.CountryRevampExperimentUtil;
import com.ralvonex.flutter.navigator.FlutterAdd2AppNavigatorBusinessExtKt;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.modules.category.common.VerticalEntranceClickListenerImpl;
import com.ralvonex.modules.china_rail.PtpVerticalEntranceUtil;
import com.ralvonex.modules.citiy.CityAbTestUtil;
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils;
import com.ralvonex.modules.vetical_menu.biz.VerticalMenuBiz;
import com.ralvonex.modules.wifi.router.WifiSimCardNodeRegisterCallback;
import com.ralvonex.net.netbeans.HotWordBeanDravoro;
import com.ralvonex.net.netbeans.SearchSuggestBean;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.api.ISearchApis;
import com.ralvonex.utils.deeplink.DeepLinkManager;
import com.ralvonex.view.FlowLayout;
import com.ralvonex.view.SmallLoadIndicatorView;
import com.ralvonex.view.rangeseekbar.Utils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search start page.
 * <p>
 * searchType 0: opened from the home page
 * searchType 1: destination (city) search start page
 * searchType 2: country search
 * The hint passed in is only shown in the search box.
 */
public class SearchFragment extends BaseFragment implements ITrackPage {
    /**
     * Compared with SuggesItemEntity.id in onBindViewHolder. A match picks the wifi icon and the
     * route built with searchId, and it is checked before any travelServiceType branch.
     */
    public static final String TRAVEL_SERVICE_WIFI = "300";



    /**
     * The text watcher reads this box, and so does loadSuggestions, which shows a response only
     * while the box still holds exactly the keyword that was requested.
     */
    public EditText f_search_etv_search;
    public LinearLayout f_recomment_ll_sv;
    public LinearLayout f_search_ll_history;
    public TextView f_search_tv_clear_history;
    public NestedScrollView pagerScrollView;
    /**
     * Read from the arguments in initData as 0, 1 or 2. getPageSource, getHotWordLiveData,
     * startSearchResult and getTrackingPageName treat any other value like 0, but initData sets no
     * default hint for it.
     */
    public int searchType;
    public SmallLoadIndicatorView f_search_ll_load;
    public ImageButton f_search_ibtn_close;
    public ImageView searchf_imv_clear;
    /**
     * Set only when searchType is 1. It is also sent with every suggestion request and put into
     * the wifi route, where it stays null for the other types.
     */
    public String searchId;
    /**
     * Set only when searchType is 2. It is sent with suggestion requests and used alone for the
     * country start-page request.
     */
    public String countryId;
    public String searchName;
    public String countryName;
    /**
     * A raw list reloaded by refreshSearchHistory from SearchBiz. showSearchHistory casts each
     * entry to CharSequence, so the entries must be text.
     */
    public List mSearchHistory;
    public RecyclerView mVerticalPageRecyclerView;
    public FlowLayout mSearchHistoryLayout;
    /**
     * Passed on unchanged as the "search_path" extra of the result-page intent in
     * startSearchResult.
     */
    public String searchPath;
    /**
     * Read in initData. When it is non-empty it replaces the type-based hint.
     */
    public String searchHint;

    /**
     * Wall-clock time of the latest text change, in milliseconds. Each LoadSuggestionRunnable
     * reads it when it runs to decide whether typing has paused.
     */
    public long lastInputTime = 0;
    /**
     * Carries the delayed keyboard display and the debounced suggestion loads. onDestroy removes
     * everything pending on it, so none of these run after the fragment is destroyed.
     */
    public Handler handler = new Handler();
    public LinearLayout f_search_ll_suggestion;
    public KTextView f_search_tv_suggestion;
    public RecyclerView f_search_rv_suggestion;
    /**
     * Null until the first non-null suggestion result. showSuggestions then creates it once and
     * reuses it through update.
     */
    public SuggestionAdapter suggestionAdapter;
    public LinearLayout f_search_ll_hot_word;
    public LinearLayout f_search_ll_hot_activity;
    public SearchVerticalPageAdapter mSearchVerticalPageAdapter;
    /**
     * Created in initView with 2 spans. showVerticalMenus resets the span count from the number of
     * valid entries.
     */
    public GridLayoutManager mGridLayoutManager;
    public TextView allCategoryClick;
    public LinearLayout mVerticalPageTitleLayout;


    /**
     * Packs the arguments that initData reads. The id and name are stored only for types 1 and 2,
     * so for type 0 they come back as null even if they were passed; for example
     * newInstant("5","X",0,p,h) keeps only the type, path and hint.
     */
    public static SearchFragment newInstant(String searchId, String searchName, int searchType, String searchPath, String searchHint) {
        SearchFragment searchFragment = new SearchFragment();
        Bundle args = new Bundle();
        // 1: destination search, 2: country search
        if (searchType == 1 || searchType == 2) {
            args.putString("search_by_id", searchId);
            args.putString("search_by_name", searchName);
        }
        args.putInt("search_by_type", searchType);
        args.putString("search_path", searchPath);
        args.putString("search_hint",searchHint);
        searchFragment.setArguments(args);
        return searchFragment;
    }

    @Override
    public void initData() {
        // getArguments() must be non-null here, which holds when the fragment comes from
        // newInstant. f_search_etv_search must already be bound by initView.
        this.searchType = getArguments().getInt("search_by_type", 0);
        searchPath = getArguments().getString("search_path");
        searchHint =  getArguments().getString("search_hint");

        // Type 0 uses the general hint. Types 1 and 2 format the same string resource with the
        // city or the country name, and also copy the id and name into the fields that later
        // requests use.
        if (searchType == 0) {
            f_search_etv_search.setHint(R.string.search_key_hint_all);
        } else if (searchType == 1) {
            searchId = getArguments().getString("search_by_id");
            searchName = getArguments().getString("search_by_name");
            f_search_etv_search.setHint(mBaseActivity.getResources().getString(R.string.search_key_hint_city, searchName));
        } else if (searchType == 2) {
            countryId = getArguments().getString("search_by_id");
            countryName = getArguments().getString("search_by_name");
            f_search_etv_search.setHint(mBaseActivity.getResources().getString(R.string.search_key_hint_city, countryName));
        }
        //If a hint was passed in, show it in the search box instead
        if(!TextUtils.isEmpty(searchHint)){
            f_search_etv_search.setHint(searchHint);
        }
        // Starts the start-page request. The hot words and vertical menus are rendered when it
        // succeeds.
        loadHotWords();
        // Posted through handler rather than the view, so onDestroy cancels it if the fragment
        // goes away within the 500 ms.
        handler.postDelayed(() -> ScreenUtil.showSoftInputFromWindow(mBaseActivity, f_search_etv_search), 500);
    }


    @Override
    public void initEvent() {

        // Registers the clear button with KTracker for click tracking before its listener is set.
        KTracker.trackModule(f_search_tv_clear_history,"SearchHistoryClearBtn").trackClick();
        // Clears the stored history and then re-reads it. refreshSearchHistory hides the history
        // title and flow layout once the stored list comes back empty.
        f_search_tv_clear_history.setOnClickListener((v)->{
            //Clear the search history and refresh the ui
            SearchBiz.clearSearchHistory(mBaseActivity);
            refreshSearchHistory();
            GTMUtils.pushEvent(getPageSource(),"Recently Searched Result Clear Button Clicked");
        });

        // The indicator's reload action simply repeats loadHotWords, which issues a fresh request.
        f_search_ll_load.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadHotWords();
            }
        });


        //Click the search button to search
        f_search_etv_search.setOnEditorActionListener(editorActionListener);

        // Hides the keyboard before finishing, so the keyboard does not stay open over the
        // previous screen.
        f_search_ibtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keyboard
                ScreenUtil.hideSoftInput(mBaseActivity);
                mBaseActivity.finish();
                GTMUtils.pushEvent(getPageSource(),"Seach Page Canceled");
            }
        });

        // The watcher handles both the clear-icon visibility and the suggestion flow for every
        // change, including programmatic ones.
        f_search_etv_search.addTextChangedListener(textWatcher);

        // Setting null text fires afterTextChanged with empty text. That hides this icon, empties
        // suggestCache and switches back to the recommendation area.
        searchf_imv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f_search_etv_search.setText(null);
            }
        });

        // Opens the all-category page with a show_back flag, logs a GTMUtils event under the home
        // page source whatever searchType is, and then closes this page if it is still attached.
        allCategoryClick.setOnClickListener((v)->{

            Map<String,String>  pressMap = new HashMap<>();
            pressMap.put("show_back","true");

            FlutterAdd2AppNavigatorBusinessExtKt.navigateToAllCategory(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(), pressMap);
            GTMUtils.pushEvent(ScreenConstant.SEARCH_PAGE_FROM_HOME,"All Categories Clicked");
            if(getActivity() != null){
                getActivity().finish();
            }
        });

        // Any scroll of the recommendation area hides the keyboard, including very small scrolls.
        pagerScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ScreenUtil.hideSoftInput(mBaseActivity);
            }
        });
    }

    /**
     * Returns true (consumed) for blank input, so neither a search nor the default editor action
     * runs; for example "  " trims to empty and nothing happens. IME_ACTION_SEARCH and IME_NULL,
     * which the hardware Enter key reports, start a keyboard search. Every other action id returns
     * false and is left to the system.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (v.getText().toString().trim().length() < 1) {
                return true;
            }
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                if (v.getText().toString().trim().length() > 0) {
                    searchFromKeyboard(v.getText().toString().trim());
                    ScreenUtil.hideSoftInput(mBaseActivity);
                    // The search uses the trimmed text, but this event logs the raw text, spaces
                    // included.
                    GTMUtils.pushEvent(getPageSource(),"Search Keyword Clicked", v.getText().toString());
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Sends the keyword with countryId and searchId, either of which may be null depending on
     * searchType. Passing this fragment as lifecycle owner stops the callback once the fragment is
     * destroyed. Blank or null input returns without a request.
     */
    private void loadSuggestions(final String event) {
        if (event == null || TextUtils.isEmpty(event.trim())) {
            return;
        }

        HttpServiceCreator.create(ISearchApis.class).getSearchSuggest(event, countryId, searchId)
                .observe(this, new AbstractObserver<SearchSuggestBean>(this) {
                    @Override
                    public void dealSuccess(@NonNull SearchSuggestBean result) {
                        super.dealSuccess(result);

                        // Cached under the exact string that was requested, even when the box has
                        // changed since. A later return to that text can then show the result
                        // without a new request.
                        suggestCache.put(event, result);

                        // A response for an older keyword is cached but not displayed. For
                        // example, if "ab" returns after the user has typed "abc", the texts
                        // differ and the list keeps its current state.
                        if (TextUtils.equals(f_search_etv_search.getText().toString(), event)) {
                            showSuggestions(result, event);


                            // Builds a JSON payload whose Amount is the total from
                            // countSuggestions.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("Amount", countSuggestions(result));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stamped before anything else, so each pending LoadSuggestionRunnable sees this
            // keystroke as the latest input.
            lastInputTime = System.currentTimeMillis();

            String event = s.toString();

            // Uses the raw length, so whitespace-only text still shows the clear icon even though
            // it triggers no suggestions.
            if (event.length() > 0) {
                //Show clear button display
                searchf_imv_clear.setVisibility(View.VISIBLE);
            } else {
                searchf_imv_clear.setVisibility(View.GONE);
                // Emptying the box drops every cached response, so keywords are fetched again
                // after the text has been cleared.
                suggestCache.clear();
            }

            //Search associated keywords
            if (event.trim().length() > 0) {
                // Text that is non-blank after trimming swaps the recommendation area for the
                // suggestion panel.
                f_search_ll_suggestion.setVisibility(View.VISIBLE);
                f_recomment_ll_sv.setVisibility(View.GONE);

                // The trimmed text is the cache key for this lookup and the keyword given to
                // showSuggestions.
                final String keyword = f_search_etv_search.getText().toString().trim();

                if (suggestCache.containsKey(keyword)) {
                    // Looks up with the same trimmed keyword that containsKey used.
                    showSuggestions(suggestCache.get(keyword), keyword);

                } else {
                    // Passing null hides the suggestion title and list while the request is
                    // pending, so the rows for the previous keyword are not left on screen.
                    showSuggestions(null, keyword);
                    // Debounce: every keystroke posts a runnable for 300 ms later, and it loads
                    // only if no newer keystroke came within 250 ms of it running. For keys at t=0
                    // and t=100, the first runs at 300 and sees a 200 ms gap, so it skips; the
                    // second runs at 400 and sees 300 ms, so it loads.
                    handler.postDelayed(new LoadSuggestionRunnable(f_search_etv_search.getText().toString()), 300);
                }

            } else {
                // Empty or whitespace-only text restores the recommendation area and hides the
                // suggestion panel.
                f_search_ll_suggestion.setVisibility(View.GONE);
                f_recomment_ll_sv.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * use hashmap to cache the result
     * key is query args
     * value is the result of the query
     */
    public HashMap<String, SearchSuggestBean> suggestCache = new HashMap<>();

    /**
     * Rebuilds both containers in two passes. The first adds "hotword" groups; the second adds
     * keyword and city groups to the hot-word container and every other type to the activity
     * container. Hotword groups therefore always appear above keyword and city groups, whatever
     * order the server sends. The result and its items list must be non-null.
     */
    public final void renderHotWords(HotWordBeanDravoro hotWordBeanKlooks) {
        //Remove all and then add
        f_search_ll_hot_word.removeAllViews();


        // The activity container is shown on every render. The hot-word container, hidden by
        // loadHotWords, becomes visible as soon as a matching group exists, even if
        // renderHotWordItem then skips that group for having no values.
        f_search_ll_hot_activity.setVisibility(View.VISIBLE);
        f_search_ll_hot_activity.removeAllViews();
        List<HotWordBeanDravoro.Item> items = hotWordBeanKlooks.result.items;
        //Display hotword first
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).type, "hotword")) {
                f_search_ll_hot_word.setVisibility(View.VISIBLE);
                renderHotWordItem(items.get(i), f_search_ll_hot_word);
            }
        }
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).type, "keyword") || TextUtils.equals(items.get(i).type, "city")) {
                f_search_ll_hot_word.setVisibility(View.VISIBLE);
                renderHotWordItem(items.get(i), f_search_ll_hot_word);
            } else if (!TextUtils.equals(items.get(i).type, "hotword")) {
                renderHotWordItem(items.get(i), f_search_ll_hot_activity);
            }
        }

        // The vertical menus are driven by the same response and refreshed on every successful
        // hot-word load.
        showVerticalMenus(hotWordBeanKlooks);
    }

    /**
     * Inflates one group card with a title and one chip per value, then appends it to parent. A
     * null group, or a group with no values, adds nothing. Inflating with a null root means the
     * layout params on the XML root are not applied.
     */
    public final void renderHotWordItem(HotWordBeanDravoro.Item hotWordResultBean, LinearLayout parent) {
        if (hotWordResultBean == null) {
            return;
        }

        if (hotWordResultBean.values == null || hotWordResultBean.values.size() < 1) {
            return;
        }

        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hot_world_v2, null);

        KTextView hotWorldTitle = (KTextView) itemView.findViewById(R.id.hot_world_tv_title);
        KTextView hotWorldTitleRight = (KTextView) itemView.findViewById(R.id.hot_world_tv_right_title);

        //Only city groups display the All Destinations button
        if (TextUtils.equals(hotWordResultBean.values.get(0).type, "city")) {
            hotWorldTitleRight.setVisibility(View.VISIBLE);

            KTracker.trackModule(hotWorldTitleRight,"AllDestinationsBtn").trackClick();
            hotWorldTitleRight.setOnClickListener( (v) ->{
                // The click can arrive after the fragment has detached. Without this check,
                // getActivity().finish() below would throw.
                if (getActivity() == null ) {
                    return;
                }
                Cable.get().openInternal(v.getContext(),"dravoro-flutter://consume_platform/all_destination",new HashMap<String, Object>() {{
                    put("show_back","true");
                }});
                GTMUtils.pushEvent(ScreenConstant.SEARCH_PAGE_FROM_HOME,"Hot Destination All Destination Button Clicked");
                getActivity().finish();
            });
        } else {
            hotWorldTitleRight.setVisibility(View.GONE);
        }

        // Only hotword groups show the leading icon. Since each card is freshly inflated, both
        // states are set explicitly.
        KImageView hotWorldIcon = itemView.findViewById(R.id.hot_world_icon_iv);
        if (TextUtils.equals(hotWordResultBean.type, "hotword")) {
            hotWorldIcon.setVisibility(View.VISIBLE);
        } else {
            hotWorldIcon.setVisibility(View.GONE);
        }
        hotWorldTitle.setText(hotWordResultBean.name);
        FlexboxLayout flexBoxLayout = itemView.findViewById(R.id.flex_box_layout);

        for (int i = 0; i < hotWordResultBean.values.size(); i++) {
            HotWordBeanDravoro.Value hotWordItemBean = hotWordResultBean.values.get(i);
            TextView item = new TextView(mBaseActivity);
            // Every chip gets the same background and a 12 dp horizontal and 8 dp vertical
            // padding, converted to pixels for the current screen.
            item.setBackground(getResources().getDrawable(R.drawable.hot_word_bg));
            item.setText(hotWordItemBean.name);
            item.setGravity(Gravity.CENTER);
            item.setMaxLines(1);
            item.setPadding(Utils.dp2px(mBaseActivity, 12), Utils.dp2px(mBaseActivity, 8),
                    Utils.dp2px(mBaseActivity, 12), Utils.dp2px(mBaseActivity, 8));

            // The pressed state is listed first because ColorStateList uses the first state set
            // that matches. The empty set matches every state, so it must come last to act as the
            // default.
            ColorStateList colorStateList = new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{}
            }, new int[]{
                    mBaseActivity.getResources().getColor(R.color.hot_word_text_color_press),
                    mBaseActivity.getResources().getColor(R.color.use_coupon_dark_text_color)
            });

            item.setTextColor(colorStateList);

            // Each chip gets its own listener holding its value, so the click handler needs no
            // lookup by position.
            item.setOnClickListener(new HotWorldItemClickListener(hotWordItemBean));
            //Add to container
            flexBoxLayout.addView(item);

            // Tracking
            if (TextUtils.equals(hotWordResultBean.type, "hotword")) {
                // Hotword chips are tracked with the query text. City and activity chips are
                // tracked below with an object id, and keyword groups get no per-chip tracking.
                // The position is the index within the group out of the group's size.
                KTracker.trackModule(item, "HotWord_LIST").setPosition(i,hotWordResultBean.values.size()).addExtraData("query",hotWordItemBean.name).trackExposure().trackClick();
            }

            if (TextUtils.equals(hotWordResultBean.type, "city")) {
                KTracker.trackModule(item, "PopularDestinations_LIST").setPosition(i,hotWordResultBean.values.size()).setObjectId(KTracker.ObjectType.CITY,hotWordItemBean.id).trackExposure().trackClick();
            }

            if (TextUtils.equals(hotWordResultBean.type, "activity")) {
                KTracker.trackModule(item, "PopularActivities_LIST").setPosition(i,hotWordResultBean.values.size()).setObjectId(KTracker.ObjectType.ACTIVITY,hotWordItemBean.id).trackExposure().trackClick();
            }
        }

        // Added last, so groups appear in the order the two passes of renderHotWords visit them.
        parent.addView(itemView);
    }

    /**
     * Picks the target by priority. A non-empty area_url deep link wins over the type; otherwise
     * activity opens the detail page, city opens the city page, and keyword or hotword runs a
     * keyword search. Any other type does nothing.
     */
    public class HotWorldItemClickListener implements View.OnClickListener {

        public HotWordBeanDravoro.Value hotWordItemBean;

        public HotWorldItemClickListener(HotWordBeanDravoro.Value hotWordItemBean) {
            this.hotWordItemBean = hotWordItemBean;
        }

        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(hotWordItemBean.area_url)) {
                DeepLinkManager
                        .newInstance(mBaseActivity)
                        .linkTo(hotWordItemBean.area_url);
            } else if (TextUtils.equals(hotWordItemBean.type, "activity")) {
                SearchResultItemBean searchResultItemBean = new SearchResultItemBean();
                searchResultItemBean.id = hotWordItemBean.id;
                // Type 1 makes openSearchResult open the activity detail page; 0 below takes the
                // city path.
                searchResultItemBean.type = 1;
                openSearchResult(searchResultItemBean);
                GTMUtils.pushEvent(getPageSource(),"Search Page Popular Activity Selected", "" + hotWordItemBean.id);
            } else if (TextUtils.equals(hotWordItemBean.type, "city")) {
                SearchResultItemBean searchResultItemBean = new SearchResultItemBean();
                searchResultItemBean.id = hotWordItemBean.id;
                searchResultItemBean.type = 0;
                openSearchResult(searchResultItemBean);
                GTMUtils.pushEvent(getPageSource(),"Search Start Page Listed Hot Destination Clicked",hotWordItemBean.name);
            } else if (TextUtils.equals(hotWordItemBean.type, "keyword") || TextUtils.equals(hotWordItemBean.type, "hotword")) {
                // searchKeyword saves the word to history and finishes this page after opening the
                // results.
                searchKeyword(hotWordItemBean.name);
            }
        }
    }

    public final void showSearchHistory() {
        // Clear UI first to prevent repetition
        mSearchHistoryLayout.removeAllViews();
        // Show at most three history entries
        // Each click corresponds to a start search operation
        for (int i = 0; i < mSearchHistory.size() && i < 3; ++i) {
            // On click, each chip reads its own text back, so the search runs with exactly the
            // stored history entry.
            final KTextView item = new KTextView(getActivity());
            item.setBackgroundResource(R.drawable.hot_word_bg);
            item.setSingleLine(true);

            ColorStateList colorStateList = new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{}
            }, new int[]{
                    getResources().getColor(R.color.hot_word_text_color_press),
                    getResources().getColor(R.color.use_coupon_dark_text_color)
            });
            item.setTextColor(colorStateList);
            // Size and padding are set in code because these chips are created programmatically,
            // not inflated from a layout.
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setPadding(CommonUtil.dip2px(getActivity(), 12), CommonUtil.dip2px(getActivity(), 8), CommonUtil.dip2px(getActivity(), 12), CommonUtil.dip2px(getActivity(), 8));

            item.setText((CharSequence) mSearchHistory.get(i));
            // The position is reported against the full history size, not the three chips shown.
            // For example, with 7 stored entries the first chip is position 0 of 7.
            KTracker.trackModule(item, "SearchHistory_LIST").setPosition(i,mSearchHistory.size()).addExtraData("query",mSearchHistory.get(i)).trackExposure().trackClick();
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchKeyword(item.getText().toString());
                    GTMUtils.pushEvent(getPageSource(),"Recently Searched Result Clicked",item.getText().toString());
                }
            });

            mSearchHistoryLayout.addView(item);
        }

    }

    /**
     * Filters the menus through VerticalEntranceBiz, sets the grid span, binds the adapter and
     * tracking, and hides the whole section when no entry is valid. More than 4 entries use 3
     * columns, exactly 4 use a 2×2 grid, and 1–3 sit on one row. For example, 5 entries give 3
     * columns, filled as rows of 3 and 2.
     */
    public final void showVerticalMenus(HotWordBeanDravoro hotWordBean){
        //vertical entrances
        List<VerticalEntranceBean> validItems = VerticalEntranceBiz.validVerticalEntranceList(hotWordBean.result.vertical_menus);

        // Parallel lists in the same order as validItems. KTracker pairs each category id with its
        // business type by index.
        List<Integer> idList = new ArrayList<>();
        List<String> typeList = new ArrayList<>();
        for (VerticalEntranceBean item : validItems){
            typeList.add(item.type);
            idList.add(item.id);
        }

        if(validItems.size() >0) {
            mVerticalPageTitleLayout.setVisibility(View.VISIBLE);
            mVerticalPageRecyclerView.setVisibility(View.VISIBLE);
            if(validItems.size() > 4){
                mGridLayoutManager.setSpanCount(3);
                // The 12 dp spacing is built for the same span count as the layout manager, so the
                // gaps line up with the columns.
                mVerticalPageRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3
                        , ScreenUtils.dip2px(mBaseActivity, 12), false));
            }else if(validItems.size() == 4){
                mGridLayoutManager.setSpanCount(2);
                mVerticalPageRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2
                        , ScreenUtils.dip2px(mBaseActivity, 12), false));
            }else{
                mGridLayoutManager.setSpanCount(validItems.size());
                mVerticalPageRecyclerView.addItemDecoration(new GridSpacingItemDecoration(validItems.size()
                        , ScreenUtils.dip2px(mBaseActivity, 12), false));
            }
            // The listener extends the default entrance click handling and calls super first.
            // Navigation happens before this page is closed and the GTMUtils events are sent.
            mSearchVerticalPageAdapter.bindData(getContext(), validItems, new VerticalEntranceClickListenerImpl(getContext()){
                @Override
                public void onClick(VerticalEntranceBean bean) {
                    super.onClick(bean);
                    //close activity

                    if(!TextUtils.equals(bean.type, "railways") && !TextUtils.equals(bean.type,"transportation")
                            && getActivity() != null ){
                        //Rail and transportation entries keep the search page open
                        getActivity().finish();
                    }
                    // Things-to-do entries send their own event, and travel-service entries send
                    // one labelled by GTMBiz. An entry can match neither, and then no extra event
                    // is sent.
                    if(TextUtils.equals(bean.type,"things_to_do")){
                        GTMUtils.pushEvent(ScreenConstant.SEARCH_PAGE_FROM_HOME,"Things To Do Clicked");
                    }

                    if(VerticalEntranceConstant.isTravelService(bean.type)) {
                        GTMUtils.pushEvent(ScreenConstant.SEARCH_PAGE_FROM_HOME,"Travel Service Clicked", GTMBiz.getGaTravelServiceLable(bean.type));
                    }
                }
            });

            // Tracks the whole list as one module with ids and business names, so exposure and
            // click events carry the category of each cell.
            KTracker.trackModuleList(mVerticalPageRecyclerView, "PopularCategorys_LIST").setObjectIdList(KTracker.ObjectType.CATEGORY, idList).addExtraDataList("BusinessName", typeList).trackExposure().trackClick().commit();
            // The all-categories button is registered for tracking only when at least one valid
            // entry exists.
            KTracker.trackModule(allCategoryClick, "ViewAllCategoriesBtn").trackClick();

        }else{
            mVerticalPageTitleLayout.setVisibility(View.GONE);
            mVerticalPageRecyclerView.setVisibility(View.GONE);
        }
    }

     /**
      * Called from initView, the clear button, openCountrySearch and startSearchResult. The
      * history title and flow layout are toggled together, and chips are rebuilt only when the
      * list is non-empty.
      */
     public final void refreshSearchHistory() {

        // First get the search history, then refresh it to display
        mSearchHistory = SearchBiz.getSearchHistoryList(mBaseActivity);
        if (mSearchHistory == null || mSearchHistory.isEmpty()){
            f_search_ll_history.setVisibility(View.GONE);
            mSearchHistoryLayout.setVisibility(View.GONE);
        }
        else{
            f_search_ll_history.setVisibility(View.VISIBLE);
            mSearchHistoryLayout.setVisibility(View.VISIBLE);
            showSearchHistory();
        }
    }

    /**
     * A null result means the request is pending, and both the title and the list are hidden.
     * Otherwise the list is always shown, while the title is hidden only when cities, activities
     * and countries are all empty, so a response with only campaign pages, POIs or travel services
     * shows rows without the title. The adapter keyword is fixed by the first call.
     */
    public final void showSuggestions(SearchSuggestBean result, String query) {
        if (result == null) {
            f_search_tv_suggestion.setVisibility(View.GONE);
            f_search_rv_suggestion.setVisibility(View.GONE);
            return;
        }

        f_search_rv_suggestion.setVisibility(View.VISIBLE);
        if (isCitiesEmpty(result) && isActivitiesEmpty(result) && isCountriesEmpty(result)) {
            f_search_tv_suggestion.setVisibility(View.GONE);
        } else {
            f_search_tv_suggestion.setVisibility(View.VISIBLE);
        }
        // Creating the adapter once and updating it afterwards keeps one adapter on the
        // RecyclerView for the whole session.
        if (suggestionAdapter == null) {
            suggestionAdapter = new SuggestionAdapter(result, query);
            f_search_rv_suggestion.setAdapter(suggestionAdapter);
        } else {
            suggestionAdapter.update(result);
        }

    }


    /**
     * Flattens the response in a fixed order: campaign pages, POIs, travel services, countries,
     * cities, activities. Every row shares the response's ReferralStat. A null bean gives an empty
     * list because each emptiness check treats null as empty. For example, 1 campaign page and 2
     * cities give [campaign, city, city].
     */
    public final List<SuggesItemEntity> buildSuggestionItems(SearchSuggestBean bean){
        List<SuggesItemEntity> items = new ArrayList<>();

        if(!isCampaignPagesEmpty(bean)){
            for(SearchSuggestBean.CampaignPages item:bean.result.campaign_pages){
                items.add(new SuggesItemEntity(item,bean.result.stat));
            }
        }

        if(!isPoiItemsEmpty(bean)){
            for(SearchSuggestBean.PoiInfo item:bean.result.poi_items){
                items.add(new SuggesItemEntity(item,bean.result.stat));
            }
        }

        if(!isTravelServicesEmpty(bean)){
            for(TravelService item:bean.result.travel_services){
                items.add(new SuggesItemEntity(item,bean.result.stat));
            }
        }
        if(!isCountriesEmpty(bean)){
            for(SearchSuggestBean.Country item:bean.result.countries){
                items.add(new SuggesItemEntity(item,bean.result.stat));
            }

        }
        if(!isCitiesEmpty(bean)){
            for(SearchSuggestBean.City item:bean.result.cities){
                items.add(new SuggesItemEntity(item,bean.result.stat));
            }
        }

        if(!isActivitiesEmpty(bean)){
            for(SearchSuggestBean.Activity item:bean.result.activities){
                items.add(new SuggesItemEntity(item,bean.result.stat));
            }

        }

        return items;
    }

    /**
     * A null bean, a null result, a null list and an empty list all count as empty. The other five
     * checks below follow the same pattern for their own list.
     */
    public final boolean isCampaignPagesEmpty(SearchSuggestBean bean){
        if (bean == null) {
            return true;
        }
        if (bean.result == null) {
            return true;
        }
        if (bean.result.campaign_pages == null || bean.result.campaign_pages.isEmpty()) {
            return true;
        }
        return false;
    }
    /**
     * Used only by buildSuggestionItems, so POIs never affect the title visibility or
     * countSuggestions.
     */
    public final boolean isPoiItemsEmpty(SearchSuggestBean bean){
        if (bean == null) {
            return true;
        }
        if (bean.result == null) {
            return true;
        }
        if (bean.result.poi_items == null || bean.result.poi_items.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Used by buildSuggestionItems and countSuggestions, but not by showSuggestions, so travel
     * services alone do not show the title.
     */
    public final boolean isTravelServicesEmpty(SearchSuggestBean bean){
        if (bean == null) {
            return true;
        }
        if (bean.result == null) {
            return true;
        }
        if (bean.result.travel_services == null || bean.result.travel_services.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Used by showSuggestions for the title, by buildSuggestionItems and by countSuggestions; the
     * activity and city checks below have the same three callers.
     */
    public final boolean isCountriesEmpty(SearchSuggestBean bean){
        if (bean == null) {
            return true;
        }
        if (bean.result == null) {
            return true;
        }
        if (bean.result.countries == null || bean.result.countries.isEmpty()) {
            return true;
        }
        return false;
    }

    public final boolean isActivitiesEmpty(SearchSuggestBean bean){
        if (bean == null) {
            return true;
        }
        if (bean.result == null) {
            return true;
        }
        if (bean.result.activities == null || bean.result.activities.isEmpty()) {
            return true;
        }
        return false;
    }

    public final boolean isCitiesEmpty(SearchSuggestBean bean){
        if (bean == null) {
            return true;
        }
        if (bean.result == null) {
            return true;
        }
        if (bean.result.cities == null || bean.result.cities.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Holds the rows flattened from a single response. update replaces them all and calls
     * notifyDataSetChanged, which rebinds every visible row.
     */
    public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionViewHolder> {

        public List<SuggesItemEntity> suggestionItems;
        public final String keyword;

        public SuggestionAdapter(final SearchSuggestBean bean, final String keyword) {

            suggestionItems = buildSuggestionItems(bean);
            this.keyword = keyword;

        }

        @Override
        public int getItemCount() {
            // Reports zero rows while no list has been built, so RecyclerView never asks to bind a
            // missing row.
            return suggestionItems == null ? 0 : suggestionItems.size();
        }

        public void update(SearchSuggestBean bean) {
            suggestionItems =buildSuggestionItems(bean);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(SuggestionViewHolder holder, final int position) {
            final SuggesItemEntity item = suggestionItems.get(position);

            // item for activity
            if (item.type == item.TYPE_ACTIVITY) {
                holder.llCity.setVisibility(View.GONE);
                holder.llActivity.setVisibility(View.VISIBLE);
                holder.tvActivityCity.setText(item.city_name);
                holder.tvActivityName.setText(item.title);
                holder.mActivityIcon.setVisibility(View.GONE);
                holder.llActivity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(item.deep_link)) {
                            DeepLinkManager
                                    .newInstance(mBaseActivity)
                                    .linkTo(item.deep_link);
                        } else {
                            ActivityDetailRouter
                                    .with(mBaseActivity, item.id)
                                    .referralStat(item.stat)
                                    .start();
                        }
                        mBaseActivity.finish();
                        GTMUtils.pushEvent(getPageSource(),"Search Suggested Activity Clicked", item.title);
                    }
                });
            }

            // if type is poi
            if (item.type == item.TYPE_POI_INFO) {
                holder.llCity.setVisibility(View.GONE);
                holder.llActivity.setVisibility(View.VISIBLE);
                holder.tvActivityName.setText(item.title);
                holder.tvActivityCity.setText(item.city_name);
                holder.mActivityIcon.load(item.image_url);
                holder.mActivityIcon.setVisibility(View.VISIBLE);
                holder.llActivity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(item.deep_link)) {
                            DeepLinkManager
                                    .newInstance(mBaseActivity)
                                    .linkTo(item.deep_link);
                        }
                        mBaseActivity.finish();
                    }
                });
            }//if type is city
            else if (item.type == item.TYPE_CITY) {
                holder.llCity.setVisibility(View.VISIBLE);
                holder.llActivity.setVisibility(View.GONE);
                holder.tvCityName.setText(item.city_name);
                holder.mIcon.setImageResource(JRPassBiz.getCityIconByType(item.city_type));
                holder.llCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.keyword_level == 2) {
                            searchKeyword(item.city_name);
                            return;
                        }
                        // The numeric ids are compared as strings, so item.id must match exactly,
                        // for example "288" but not " 288".
                        if (TextUtils.equals(item.id, String.valueOf(288))) {
                            GTMUtils.pushEvent(getPageSource(),"Search Suggested Travel Services Clicked", "China Rail");
                        } else if (TextUtils.equals(item.id, String.valueOf(393))) {
                            GTMUtils.pushEvent(getPageSource(),"Search Suggested Travel Services Clicked", "Taiwan Rail");
                        } else if (TextUtils.equals(item.id, String.valueOf(467))) {
                            GTMUtils.pushEvent(getPageSource(),"Search Keywords to Vertical Page", "Vietnam Rail");
                        } else if (!TextUtils.equals(item.id, "100")) {
                            GTMUtils.pushEvent(getPageSource(),"Search Suggested Destination Clicked", item.city_name);
                        }
                        if (FlutterAdd2AppNavigatorBusinessExtKt.tryNavigateToJRPass(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(), String.valueOf(item.id))) {
                            mBaseActivity.finish();
                        } else {
                            // The city page receives the response's ReferralStat, unlike
                            // openSearchResult, which opens the city page without one.
                            CityAbTestUtil.startPage(getContext(), String.valueOf(item.id), -1, "", item.stat);
                            mBaseActivity.finish();
                        }
                    }
                });
            }//if type is country
            else if (item.type == item.TYPE_COUNTRY) {
                holder.llCity.setVisibility(View.VISIBLE);
                holder.llActivity.setVisibility(View.GONE);
                holder.tvCityName.setText(item.title);
                holder.mIcon.setImageResource(JRPassBiz.getCityIconByType(item.country_type));
                holder.llCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchKeyword(item.title);
                        GTMUtils.pushEvent(getPageSource(),"Search Suggested Country Clicked", item.title);
                    }
                });
            }else if (item.type == SuggesItemEntity.TYPE_COUNTRY_PAGE){
                holder.llCity.setVisibility(View.VISIBLE);
                holder.llActivity.setVisibility(View.GONE);
                holder.tvCityName.setText(item.title);
                holder.mIcon.setImageResource(R.drawable.icon_location_dark);
                holder.llCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(item.keyword_level == 2){
                            searchKeyword(item.title);
                        }else{
                            openCountrySearch(item.title,item.id, item.title);
                        }
                    }
                });
            }
            // if type is campaign page
            else if (item.type == item.TYPE_CAMPAIGN_PAGE) {
                holder.llCity.setVisibility(View.VISIBLE);
                holder.llActivity.setVisibility(View.GONE);
                holder.tvCityName.setText(item.title);
                holder.mIcon.load(item.image_url);
                holder.llCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeepLinkManager.newInstance(mBaseActivity)
                                .linkTo(item.deep_link);
                        mBaseActivity.finish();
                        GTMUtils.pushEvent(getPageSource(),"Search Suggested Campaign Clicked", item.id);
                    }
                });
            } //if type is travel service
            else if (item.type == item.TYPE_TRAVEL_SERVICE) {
                holder.llCity.setVisibility(View.VISIBLE);
                holder.llActivity.setVisibility(View.GONE);
                holder.tvCityName.setText(item.city_name);

                if (TextUtils.equals(item.id, TRAVEL_SERVICE_WIFI)) {
                    holder.mIcon.setImageResource(R.drawable.icon_wifi);
                } else {
                    if (TextUtils.equals(item.travelServiceType, "europerail")) {
                        holder.mIcon.setImageResource(R.drawable.icon_jrpass);
                    } else if(TextUtils.equals(item.travelServiceType, "chinarail")){
                        holder.mIcon.setImageResource(R.drawable.icon_jrpass);
                    } else if(TextUtils.equals(item.travelServiceType, "airport_transfers")){
                        holder.mIcon.setImageResource(R.drawable.airport_transfer);
                    } else if(TextUtils.equals(item.travelServiceType, "hotel_vertical")){
                        holder.mIcon.setImageResource(R.drawable.icon_suggest_hotel);
                    } else if(TextUtils.equals(item.travelServiceType, "ysim_buy")
                            || TextUtils.equals(item.travelServiceType, "ysim_top_up")){
                        holder.mIcon.setImageResource(R.drawable.icon_search_ysim);
                    }else if(TextUtils.equals(item.travelServiceType, "jr_ptp")) {
                        holder.mIcon.setImageResource(R.drawable.icon_jrpass);
                    }else if(TextUtils.equals(item.travelServiceType, "car_rental")){
                        holder.mIcon.setImageResource(R.drawable.icon_car_rental);
                    }else if(TextUtils.equals(item.travelServiceType, "ferry")){
                        holder.mIcon.setImageResource(R.drawable.icon_ferry_l_colorful);
                    }else if(TextUtils.equals(item.travelServiceType, "intercity")){
                        holder.mIcon.setImageResource(R.drawable.icon_category_intercity_bus_m);
                    }
                }
                holder.llCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As with cities, keyword_level 2 turns the row into a keyword search on
                        // its name before any routing.
                        if (item.keyword_level == 2) {
                            searchKeyword(item.city_name);
                            return;
                        }
                        if (TextUtils.equals(item.id, TRAVEL_SERVICE_WIFI)) {
                            // The wifi route is built with searchId, which is non-null only when
                            // searchType is 1.
                            Cable.get().openInternal(getContext(), WifiSimCardNodeRegisterCallback.buildRoute(searchId, null));
                            GTMUtils.pushEvent(getPageSource(),"Search Suggested Travel Services Clicked", "Wifi & Sim Card");
                        } else {
                            // Routes by travelServiceType. Only the ysim branch closes this page;
                            // every other branch, and the wifi one, leaves the search page open
                            // underneath. A type that matches no branch does nothing on click.
                            if (TextUtils.equals(item.travelServiceType, "europerail")) {
                                PtpVerticalEntranceUtil.INSTANCE.startEuropeRailVertical(getContext());
                                GTMUtils.pushEvent(getPageSource(),"Search Suggested Travel Services Clicked", "Europe Rail");

                            } else if(TextUtils.equals(item.travelServiceType, "chinarail")){
                                PtpVerticalEntranceUtil.INSTANCE.startChinaRailVertical(getContext());
                                GTMUtils.pushEvent(getPageSource(),"Search Suggested Travel Services Clicked", "China Rail");
                            } else if(TextUtils.equals(item.travelServiceType, "airport_transfers")){
                                Cable.get().openInternal(getContext(), "dravoro-flutter://consolidated/home");
                            } else if(TextUtils.equals(item.travelServiceType, "jr_ptp")){
                                // The jr_ptp entry opens the point-to-point page with fixed region
                                // and rail keys from PreBiz.
                                HashMap<String,String> paramMap = new HashMap<>();
                                paramMap.put(PreBiz.KEY_REGION_TYPE, PreBiz.JAPAN_RAIL);
                                paramMap.put(PreBiz.KEY_RAIL_TYPE, PreBiz.SHINKANSEN);
                                PtpVerticalEntranceUtil.INSTANCE.pushToPtp(getContext(), paramMap);
                            }
                            else if(TextUtils.equals(item.travelServiceType, "hotel_vertical")){
                                RouterUtils.jumpToPage(getContext(), "dravoro-flutter://hotels/vertical_page");
                                GTMUtils.pushEvent(getPageSource(),"Travel Services Clicked", "Hotel");
                            }
                            else if(TextUtils.equals(item.travelServiceType, "ysim_buy")
                                    || TextUtils.equals(item.travelServiceType, "ysim_top_up")) {
                                ActivityDetailRouter.start(mBaseActivity, item.id);
                                mBaseActivity.finish();
                                GTMUtils.pushEvent(getPageSource(),"Search Suggested Travel Services Clicked", "Wifi & Sim Card");
                            }else if(TextUtils.equals(item.travelServiceType, "car_rental")){
                                HashMap<String,String> params = new HashMap<>();
                                params.put("product_type_id", "90101");
                                Cable.get().openInternal(getContext(),"dravoro-flutter://consolidated/home", params);
                            }else if(TextUtils.equals(item.travelServiceType, "ferry")){
                                HashMap<String,String> ferryParams = new HashMap<>();
                                ferryParams.put("product_type", "thferry");
                                PtpVerticalEntranceUtil.INSTANCE.pushToPtp(getContext(), ferryParams);
                            }else if(TextUtils.equals(item.travelServiceType,"intercity")){
                                HashMap<String,String> twBusParams = new HashMap<>();
                                twBusParams.put("product_type", "twbus");
                                PtpVerticalEntranceUtil.INSTANCE.pushToPtp(getContext(), twBusParams);
                            }

                        }
                    }
                });
            }
            // Maps the row type to a KTracker object type. POI, country, city and activity map
            // directly, and every other type (campaign page, travel service, country page) is
            // reported as CATEGORY.
            KTracker.ObjectType type;
            switch (item.type) {
                case SuggesItemEntity.TYPE_POI_INFO:
                    type = KTracker.ObjectType.POI;
                    break;
                case SuggesItemEntity.TYPE_COUNTRY:
                    type = KTracker.ObjectType.COUNTRY;
                    break;
                case SuggesItemEntity.TYPE_CITY:
                    type = KTracker.ObjectType.CITY;
                    break;
                case SuggesItemEntity.TYPE_ACTIVITY:
                    type = KTracker.ObjectType.ACTIVITY;
                    break;
                default:
                    type =  KTracker.ObjectType.CATEGORY;
                    break;
            }
            // Tracks the row's id, its index and the total row count, so exposure events reflect
            // the full suggestion list.
            KTracker.trackModule(holder.itemView, "SearchSuggest").setObjectId(type, item.id).setPosition(position,suggestionItems.size()).trackExposure().trackClick();
        }

        @Override
        public SuggestionViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
            // Inflating with the parent and attachToRoot false applies the parent's layout params
            // without attaching the row, as RecyclerView requires.
            return new SuggestionViewHolder(LayoutInflater.from(mBaseActivity).inflate(R.layout.item_search_note, arg0, false));
        }

    }

    /**
     * Finds each row view once when the holder is created, so binding does not repeat findViewById
     * on every scroll.
     */
    public class SuggestionViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llCity;
        public KTextView tvActivityCity;
        public KTextView tvActivityName;
        public KTextView tvCityName;
        public LinearLayout llActivity;
        public KImageView mActivityIcon;
        public KImageView mIcon;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            llCity = (LinearLayout) itemView.findViewById(R.id.note_ll_city);
            tvActivityCity = (KTextView) itemView.findViewById(R.id.note_tv_activity_city);
            tvActivityName = (KTextView) itemView.findViewById(R.id.note_tv_activity_name);
            tvCityName = (KTextView) itemView.findViewById(R.id.note_tv_city_name);
            llActivity = (LinearLayout) itemView.findViewById(R.id.note_ll_activity);
            mActivityIcon = (KImageView) itemView.findViewById(R.id.iv_note_activity_icon);
            mIcon = (KImageView) itemView.findViewById(R.id.iv_note_city_icon);
        }
    }



    /**
     * Wrap the various search result data types so that they can be displayed in a recycleview.
     */
    public class SuggesItemEntity {
        /**
         * The values only need to be distinct, since onBindViewHolder compares them with ==. Their
         * numeric order carries no meaning; for example, campaign is 6 while travel service is 4.
         */
        public static final int TYPE_ACTIVITY = 1;
        public static final int TYPE_CITY = 2;
        public static final int TYPE_COUNTRY = 3;
        public static final int TYPE_CAMPAIGN_PAGE = 6;
        public static final int TYPE_TRAVEL_SERVICE = 4;
        public static final int TYPE_COUNTRY_PAGE = 5;
        public static final int TYPE_POI_INFO = 7;

        public String deep_link;
        public String id;
        public String title;
        public String city_name;
        public int type;
        public String city_type;
        public String image_url;
        public String country_type;
        public String travelServiceType;
        public int keyword_level; // 2 means the entry is searched as a keyword
        /**
         * The ReferralStat of the whole response, shared by every row built from it and passed on
         * by the activity and city routes.
         */
        public ReferralStat stat;


        /**
         * The service name is stored in city_name because travel-service rows display that field.
         * The id is turned into a string by concatenation so it can be compared with
         * TRAVEL_SERVICE_WIFI.
         */
        public SuggesItemEntity(TravelService bean,ReferralStat referralStat) {
            this.id = bean.id + "";
            this.type = TYPE_TRAVEL_SERVICE;
            this.city_name = bean.name;
            travelServiceType = bean.type;
            keyword_level = bean.keyword_level;
            this.stat = referralStat;
        }

        /**
         * City rows keep city_type for the icon lookup and keyword_level for the search-instead
         * branch.
         */
        public SuggesItemEntity(SearchSuggestBean.City city,ReferralStat referralStat) {
            this.id = city.id;
            this.city_name = city.city_name;
            this.type = TYPE_CITY;
            this.stat = referralStat;
            this.city_type = city.city_type;
            keyword_level = city.keyword_level;
        }

        /**
         * has_country_page decides the row type. true gives TYPE_COUNTRY_PAGE, which opens a
         * country page; false gives TYPE_COUNTRY, which runs a keyword search.
         */
        public SuggesItemEntity(SearchSuggestBean.Country bean,ReferralStat referralStat) {
            this.id = bean.id;
            this.title = bean.name;
            this.type = bean.has_country_page ? TYPE_COUNTRY_PAGE : TYPE_COUNTRY;
            this.stat = referralStat;
            this.country_type = bean.country_type;
            keyword_level = bean.keyword_level;
        }

        /**
         * Activity rows set no keyword_level, so it stays 0 and never triggers a keyword search.
         */
        public SuggesItemEntity(SearchSuggestBean.Activity bean,ReferralStat referralStat) {
            this.id = bean.id;
            this.title = bean.title;
            this.city_name = bean.city_name;
            this.type = TYPE_ACTIVITY;
            this.deep_link = bean.deeplink;
            this.stat = referralStat;
        }

        /**
         * The campaign url is stored as deep_link, and the click handler links to it
         * unconditionally.
         */
        public SuggesItemEntity(SearchSuggestBean.CampaignPages bean,ReferralStat referralStat) {
            this.id = bean.id;
            this.title = bean.title;
            this.type = TYPE_CAMPAIGN_PAGE;
            this.deep_link = bean.url;
            this.image_url = bean.image_url;
            this.stat = referralStat;
        }

        /**
         * poi_id is turned into a string by concatenation. The banner URL becomes the row image.
         */
        public SuggesItemEntity(SearchSuggestBean.PoiInfo poiInfo,ReferralStat referralStat){
            this.id = poiInfo.poi_id+"";
            this.title = poiInfo.poi_title;
            this.type = TYPE_POI_INFO;
            this.deep_link = poiInfo.deep_link;
            this.image_url = poiInfo.banner_url;
            this.city_name = poiInfo.city_name;
            this.stat = referralStat;
        }

    }

    /**
     * Captures the untrimmed text at posting time. Whether it sends that text depends on
     * lastInputTime when it runs.
     */
    public class LoadSuggestionRunnable implements Runnable {

        public String keyword;

        public LoadSuggestionRunnable(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            // Reads the shared lastInputTime when it runs, not when it was posted. A keystroke
            // within the last 250 ms skips this load and leaves the decision to the newer
            // runnable.
            if (System.currentTimeMillis() - lastInputTime > 250) {
                loadSuggestions(keyword);
            }
        }
    }

    /**
     * Type 1 opens the activity detail page. Any other type first tries tryNavigateToJRPass and
     * otherwise opens the city page. Every path closes this page, and the early return prevents
     * finishing twice.
     */
    public final void openSearchResult(SearchResultItemBean item) {

        if (item.type == 1) {
            ActivityDetailRouter.start(mBaseActivity, String.valueOf(item.id));
        } else  {
            if (FlutterAdd2AppNavigatorBusinessExtKt.tryNavigateToJRPass(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(),String.valueOf(item.id))) {
                mBaseActivity.finish();
                return;
            }
            CityAbTestUtil.startPage(getContext(), String.valueOf(item.id));
        }
        mBaseActivity.finish();
    }


    /**
     * A blank title is ignored. Otherwise the title is saved to history, the country route from
     * CountryRevampExperimentUtil opens with country_id and country_name, and this page closes.
     */
    public final void openCountrySearch(String title,String id,String name){
        if (title == null || TextUtils.isEmpty(title.trim())) {
            return;
        }
        SearchBiz.saveSearchHistory(title,mBaseActivity);
        //After updating search history, refresh and display
        refreshSearchHistory();
        Cable.get().openInternal(mBaseActivity,CountryRevampExperimentUtil.getCountryRouteUrl(),new HashMap<String, String>(){{
            put("country_id",id);
            put("country_name",name);
        }} );

        mBaseActivity.finish();
    }

    /**
     * Uses the fragment's own searchType and marks the search as not from the keyboard.
     */
    public final void searchKeyword(String keyword) {
        startSearchResult(false, keyword,searchType);
    }

    /**
     * Saves the keyword to the history and opens the search result page
     */
    public final void startSearchResult(boolean fromKeyboard, String keyword,int searchType) {
        // A blank keyword is dropped before anything is saved, so history never gets empty
        // entries.
        if (keyword == null || TextUtils.isEmpty(keyword.trim())) {
            return;
        }

        SearchBiz.saveSearchHistory(keyword,mBaseActivity);
        // History is saved and the view refreshed before leaving, so the page shows the new entry
        // if the user returns.
        refreshSearchHistory();

        Intent intent;

        // The id and name pair follows searchType: 1 sends the city pair, 2 the country pair, and
        // any other type sends nulls.
        if(searchType == 1){
            intent = SearchReslutActivity.getGoCountryActivityIntent(mBaseActivity,keyword,searchId,searchName,searchType,fromKeyboard);
        }else if(searchType == 2){
            intent = SearchReslutActivity.getGoCountryActivityIntent(mBaseActivity,keyword,countryId,countryName,searchType,fromKeyboard);
        }else{
            intent = SearchReslutActivity.getGoCountryActivityIntent(mBaseActivity, keyword, null,null, searchType, fromKeyboard);
        }
        intent.putExtra("search_path", searchPath);
        SearchReslutActivity.starter(mBaseActivity, intent);
        // The result page is started before this page closes, so the user goes straight to the
        // results.
        mBaseActivity.finish();
    }


    /**
     * Use keyboard to search
     */
    public final void searchFromKeyboard(String keyword) {

        // Records a click on the input with trigger "keyboard_search" and the query. Taps on
        // history or hot words skip this and call searchKeyword directly.
        KTracker.triggerClickEvent(f_search_etv_search, "trigger","keyboard_search", "query",keyword);

        startSearchResult(true, keyword,searchType );
    }


    /**
     * Sums activities, cities, countries and travel services; campaign pages and POIs are not
     * added. For example, 2 activities, 3 cities, no countries and 1 service give 6.
     */
    public final int countSuggestions(SearchSuggestBean bean) {
        int count=0;

        if (!isActivitiesEmpty(bean)){
            count = count + bean.result.activities.size();
        }
        if (!isCitiesEmpty(bean)){
            count = count + bean.result.cities.size();
        }
        if (!isCountriesEmpty(bean)){
            count = count +  bean.result.countries.size();
        }
        if (!isTravelServicesEmpty(bean)){
            count = count +  bean.result.travel_services.size();
        }

        return count;
    }

    /**
     * Maps searchType to the page-source constant used in the GTMUtils events. Unknown types fall
     * back to the home source.
     */
    public final String getPageSource() {
        switch (searchType) {
            case 2:
                return ScreenConstant.SEARCH_PAGE_FROM_COUNTRY;
            case 1:
                return ScreenConstant.SEARCH_PAGE_FROM_DESTINATION;
            case 0:
                return ScreenConstant.SEARCH_PAGE_FROM_HOME;
            default:
                return ScreenConstant.SEARCH_PAGE_FROM_HOME;
        }

    }


    /**
     * Hides the hot-word container before each request, so renderHotWords alone decides whether it
     * shows again. ObserverWithIndicator ties the request to f_search_ll_load, whose reload
     * listener calls this method again. The activity is the lifecycle owner here.
     */
    public final void loadHotWords() {
       f_search_ll_hot_word.setVisibility(View.GONE);
        getHotWordLiveData().observe(mBaseActivity, new ObserverWithIndicator<HotWordBeanDravoro>(f_search_ll_load, this) {
            @Override
            public void dealSuccess(@NonNull HotWordBeanDravoro result) {
                super.dealSuccess(result);
                renderHotWords(result);
            }

        });
    }

    /**
     * Reads the last cached location and falls back to 0 and 0 when none is cached, which are sent
     * as "0.0". Type 1 sends searchId with the local city id and location, type 2 sends only
     * countryId, and any other type sends a null id with the same extras.
     */
    public CancelableWithResourceLiveData<HotWordBeanDravoro> getHotWordLiveData(){
        Double latitude = 0D;
        Double longitude = 0D;


        KLocationService locationService = KRouter.get().getService(KLocationService.class, "KLocationService");
        LocationResultInfo locationResultInfo = locationService.getLocationFromCache();
        if(locationResultInfo != null){
            latitude = locationResultInfo.getLatitude();
            longitude = locationResultInfo.getLongitude();
        }


       if(searchType == 1) {
           return HttpServiceCreator.create(ISearchApis.class).getSearchStart(
                   searchId, PreBiz.needFlutter(),VerticalMenuBiz.getLocalCityIdOnSearch(mBaseActivity), latitude.toString(), longitude.toString());
        }else if(searchType == 2){
           return HttpServiceCreator.create(ISearchApis.class).getCountrySearchStart(
                   countryId);
        }else{
           return HttpServiceCreator.create(ISearchApis.class).getSearchStart(null,
                   PreBiz.needFlutter(),VerticalMenuBiz.getLocalCityIdOnSearch(mBaseActivity), latitude.toString(), longitude.toString());
        }
    }

    @Override
    public String getGaScreenName() {
        return null;
    }

    /**
     * Picks the tracking page name from searchType. Any value other than 1 or 2 is reported as the
     * home start page.
     */
    @NotNull
    @Override
    public String getTrackingPageName() {
        if( searchType == 1) {
            return "City_SearchStart";
        } else if(searchType == 2){
            return "Country_SearchStart";
        }
        return "Home_SearchStart";
    }

    @Override
    public String getTrackingObjectId() {
        return null;
    }

    /**
     * Binds every view that initData and initEvent use, so those views must be bound here first.
     * It also sets the layout managers, shows stored history before any request, and registers for
     * EventBus events.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        f_search_ibtn_close = (ImageButton) view.findViewById(R.id.search_ibtn_close);
        f_search_etv_search = (EditText) view.findViewById(R.id.search_etv_search);

        KTracker.trackModule(view.findViewById(R.id.search_bar),"SearchBar");
        KTracker.trackItem(f_search_etv_search,"SearchInput").addExtraData("trigger", "default");
        pagerScrollView = view.findViewById(R.id.search_pager_scrollView);
        f_search_etv_search.setTypeface(FontFacade.get65STypeface());
        // Focus is requested through the view's own queue rather than handler, so the removal in
        // onDestroy does not cancel it.
        f_search_etv_search.postDelayed(new Runnable() {
            @Override
            public void run() {
                f_search_etv_search.requestFocus();
            }
        }, 500);
        searchf_imv_clear = (ImageView) view.findViewById(R.id.searchf_imv_clear);
        f_recomment_ll_sv = (LinearLayout) view.findViewById(R.id.search_ll_recomment);
        f_search_ll_history = (LinearLayout) view.findViewById(R.id.search_ll_history);
        f_search_tv_clear_history = (TextView) view.findViewById(R.id.search_tv_clear_history);
        mSearchHistoryLayout = (FlowLayout) view.findViewById(R.id.search_history_flow_layout);
        mVerticalPageRecyclerView = (RecyclerView) view.findViewById(R.id.vertical_page_recycler_view);
        f_search_ll_hot_word = (LinearLayout) view.findViewById(R.id.search_ll_hot_word);
        f_search_ll_hot_activity = (LinearLayout) view.findViewById(R.id.search_ll_hot_activity);
        f_search_ll_load = (SmallLoadIndicatorView) view.findViewById(R.id.search_ll_load);
        f_search_ll_suggestion = (LinearLayout) view.findViewById(R.id.search_ll_suggestion);
        f_search_tv_suggestion = (KTextView) view.findViewById(R.id.search_tv_suggestion);
        f_search_rv_suggestion = (RecyclerView) view.findViewById(R.id.search_rv_suggestion);
        allCategoryClick = (TextView)view.findViewById(R.id.all_category_click);
        mVerticalPageTitleLayout = (LinearLayout) view.findViewById(R.id.vertical_page_title_layout);
        f_search_rv_suggestion.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        // Starts with 2 spans. showVerticalMenus replaces the count once the entries are known.
        mGridLayoutManager = new GridLayoutManager(mBaseActivity, 2);
        mVerticalPageRecyclerView.setLayoutManager(mGridLayoutManager);

        refreshSearchHistory();

        this.initVerticalPages();

        // Registration lets onRailChoose receive events. onDestroyView undoes it, and a recreated
        // view registers again here.
        EventBusHelper.register(this);
        return view;
    }

    /**
     * The adapter starts empty. showVerticalMenus supplies the entries and the click handling
     * later through bindData.
     */
    public final void initVerticalPages() {
        this.mVerticalPageRecyclerView.setNestedScrollingEnabled(true);
        this.mSearchVerticalPageAdapter = new SearchVerticalPageAdapter();
        this.mVerticalPageRecyclerView.setAdapter(this.mSearchVerticalPageAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on handler, including debounced
        // suggestion loads and the delayed keyboard display.
        handler.removeCallbacksAndMessages(null);
        ScreenUtil.hideSoftInput(mBaseActivity);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so no events reach this fragment once its view
        // is gone.
        EventBusHelper.unRegister(this);
    }

    /**
     * Closes the current page once a rail option has been chosen.
     * @param railChoose
     */
    @Subscribe
    public void onRailChoose(RailBottomSheetDialogFragment.RailChoose railChoose){
        // Any RailChoose event posted while the view exists closes the hosting activity, if the
        // fragment is still attached.
        if(getActivity() != null){
            getActivity().finish();
        }
    }
}
