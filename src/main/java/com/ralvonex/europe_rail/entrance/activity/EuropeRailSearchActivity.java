/*
 * Lets the user pick a rail city or station and returns the choice to the calling screen. While
 * the input is empty it shows stored search history and a set of popular destinations passed in by
 * the caller. Typing shows search suggestions: a result cached for the same trimmed text is shown
 * at once, and otherwise a station search is posted on a delay and sent only if no later keystroke
 * came. The text watcher and SearchRunnable share lastInputTime for this check, and
 * stationSearchCache holds successful results. Picking a suggestion, a history entry or a popular
 * destination puts it in the result under RESULT_DATA_STATION and finishes the screen.
 */
package com.ralvonex.europe_rail.entrance.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.ralvonex.base.BaseAnimBottomToUpActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;
import com.ralvonex.europe_rail.entrance.biz.EuropeSearchBiz;
import com.ralvonex.europe_rail.entrance.adapter.SearchHistoryAdapter;
import com.ralvonex.europe_rail.entrance.adapter.SearchSuggestionAdapter;
import com.ralvonex.modules.europe_rail.api.IEuropeAPI;
import com.ralvonex.modules.europe_rail.bean.search.station.EuropeRailPositionSearch;
import com.ralvonex.view.FlowLayout;
import com.ralvonex.view.SmallLoadIndicatorView;

import com.dravoro.base_library.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索起点和终点使用的搜索界面
 * Search start and end screens used
 */

public class EuropeRailSearchActivity extends BaseAnimBottomToUpActivity implements View.OnClickListener {
    /** 预定义的返回点位的KEY Predefined key for returning points */
    public static final String RESULT_DATA_STATION = "result_data_station";

    /** 关闭界面的按钮 Button to close the screen */
    private ImageButton closeButton;

    /** 搜索输入框包含在内的层级 Levels included in the search box */
    private RelativeLayout inputLayout;

    /** 搜索输入框 Search Input Box*/
    private EditText searchInput;

    /** 清空输入框的按钮 Button to clear the input box */
    private ImageView inputClearIcon;

    /** 推荐目的地的地方 Suggested places of destination */
    private LinearLayout recommendLayout;

    /** 搜索历史层级 Search history level */
    private LinearLayout searchHistoryLayout;

    /** 清空搜索历史的按钮 Button to Clear Search History */
    private KTextView searchHistoryClearText;

    /** 展示搜索历史的布局 Layout to show search history */
    private RecyclerView searchHistoryList;

    /** 受欢迎的目的地 Popular destinations */
    private LinearLayout popularDestinationLayout;

    /** 搜索建议布局的父级 Parent of the Search Suggested Layout */
    private RelativeLayout searchSuggestionLayout;

    /** 搜索建议的标题 Title of the search suggestions */
    private KTextView suggestionTitleText;

    /** 搜索建议 */
    private RecyclerView searchSuggestionList;

    /** 搜索建议的加载状态指示器 Loading indicator for search suggestions */
    private SmallLoadIndicatorView searchLoadIndicator;

    /** 搜索历史下方的分割线 Divider below the search history */
    private View searchHistoryLineView;

    /** 最后一次输入的时间 Time of the last input */
    private long lastInputTime;
    /**
     * Popular stations read from the "hotStations" intent extra; this can be null when the extra
     * is absent, so showPopularDestinations checks it with CommonUtil.checkListEmpty before use.
     */
    private ArrayList<EuropeRailHomeBean.ResultBean.StationsBean> hotStations;

    /** 第一级页面中EditText中默认的KEY The default KEY in the first-level page EditText */
    private String defaultSearchKeyWord;

    /**
     * Both adapters are created on first use and then reused, so later updates go through their
     * data-change methods.
     */
    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchSuggestionAdapter searchSuggestAdapter;
    /**
     * Reloaded from EuropeSearchBiz on each updateSearchHistoryVisibility call, including after
     * the history is cleared.
     */
    private ArrayList<EuropeSearchBiz.DoublePlaceSearchBean> searchRecords;
    /**
     * Keyed by trimmed input; only responses with a non-empty positions list are stored, and
     * entries stay for the life of the activity, so retyping a keyword shows its suggestions
     * without a request.
     */
    private HashMap<String, EuropeRailPositionSearch> stationSearchCache = new HashMap<>();

    /**
     * Runs the delayed SearchRunnable posts; onDestroy drops every pending post so no search
     * starts after the screen is gone.
     */
    private Handler handler = new Handler();

    //观察者模式， 关注 editext 内容的变化
    // Observer pattern, pay attention to changes in edit text content
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stamped on every edit, clearing included, so any runnable posted before this edit
            // fails its elapsed-time check and a burst of typing leads to one request.
            lastInputTime = System.currentTimeMillis();
            String input = s.toString().trim();
            if (input.length() > 0) {
                inputClearIcon.setVisibility(View.VISIBLE);
                searchSuggestionLayout.setVisibility(View.VISIBLE);
                recommendLayout.setVisibility(View.GONE);
                EuropeRailPositionSearch srl = stationSearchCache.get(input);
                // A cache hit skips the loading state and the network call entirely.
                if (stationSearchCache.containsKey(input) && srl != null) {
                    showSuggestions(srl.result.positions);
                } else {
                    setSuggestionDataLoading();
                    // Debounce example: "Pa" at t=0 and "Par" at t=400 post runnables that fire
                    // near 1300 and 1700; the first sees 1300-400=900, not over 1250, and is
                    // skipped, while the second sees 1300 and searches "Par". The 50 ms gap
                    // between delay and threshold leaves room for the final runnable to pass.
                    handler.postDelayed(new SearchRunnable(input), 1300);
                }
            } else {
                // Empty input leaves runnables already posted in place; they still fail the time
                // check or their results fail the matching-input check in searchStations2.
                inputClearIcon.setVisibility(View.GONE);
                searchSuggestionLayout.setVisibility(View.GONE);
                recommendLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * The "hotStations" and "defaultSearchKeyWord" keys must match what initViews reads; the
     * chosen item comes back to the caller's activity result for reqCode.
     */
    public static void actionStart(Activity activity, int reqCode, ArrayList<EuropeRailHomeBean.ResultBean.StationsBean> hotStations, String defaultSearchKey, boolean startAsDialog) {
        Intent intent = new Intent(activity, EuropeRailSearchActivity.class);
        intent.putParcelableArrayListExtra("hotStations", hotStations);
        intent.putExtra("defaultSearchKeyWord", defaultSearchKey);
        intent.putExtra("start_as_dialog", startAsDialog);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void initView() {
        // The layout must be set before initViews, since every findViewById there needs the
        // inflated views; initData and bindEvent then use the fields and extras initViews fills.
        setContentView(R.layout.activity_europe_rail_search);
        initViews();
    }

    @Override
    protected void initData() {
        // Hidden at start; the text watcher shows it once the input has text.
        searchSuggestionLayout.setVisibility(View.GONE);
        updateSearchHistoryVisibility();
        showPopularDestinations();
    }

    @Override
    protected void bindEvent() {
        searchInput.addTextChangedListener(searchTextWatcher);

        searchHistoryClearText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        inputClearIcon.setOnClickListener(this);

        // Touching the suggestion list closes the keyboard; returning false leaves the touch
        // unconsumed so scrolling and item clicks still work.
        searchSuggestionList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });

        // Set after the watcher is attached, so a non-empty default keyword starts a search at
        // once; a null default gives empty text and the recommendation view.
        searchInput.setText(defaultSearchKeyWord);
        // Puts the cursor at the end of the default text, or at 0 when there is none.
        searchInput.setSelection(defaultSearchKeyWord != null ? defaultSearchKeyWord.length() : 0);

        searchLoadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // Retry re-posts a search for the current trimmed text, still going through the
                // same elapsed-time check as typing.
                setSuggestionDataLoading();
                handler.postDelayed(new SearchRunnable(searchInput.getText().toString().trim()), 1300);
            }
        });
    }

    @Override
    protected void refresh() {
    }

    /**
     * 点击事件 Click events
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.closeIb) {
            finish();

        } else if (i == R.id.searchHistoryClearTv) {
            EuropeSearchBiz europeSearchBiz = new EuropeSearchBiz();
            // Clears the stored history and then reloads it, which hides the history section when
            // nothing is left.
            europeSearchBiz.clearSearchHistory(EuropeRailSearchActivity.this);
            updateSearchHistoryVisibility();

        } else if (i == R.id.inputClearIv) {
            // Clearing the text goes through the watcher's empty branch, which restores the
            // recommendation view.
            searchInput.setText(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    private class SearchRunnable implements Runnable {
        private String keyword;

        private SearchRunnable(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            // Only searches when more than 1250 ms passed since the last edit; otherwise a newer
            // runnable is pending and this one does nothing.
            if (System.currentTimeMillis() - lastInputTime > 1250) {
                searchStations2(keyword);
            }
        }
    }

    private void searchStations2(final String keyword) {
        // Builds the API service and observes the search for this keyword; the result handlers
        // below compare against the current input before touching the UI.
        HttpServiceCreator.create(IEuropeAPI.class).searchStations(keyword).observe(this, new AbstractObserver<EuropeRailPositionSearch>(getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull EuropeRailPositionSearch europeRailPositionSearch) {
                // 只处理与当前输入一致的结果 Only handle results matching the current input
                if (TextUtils.equals(EuropeRailSearchActivity.this.searchInput.getText().toString().trim(), keyword)) {
                    // Empty results show the no-data state and are not cached, so the same keyword
                    // is queried again next time.
                    if (europeRailPositionSearch.result == null || CommonUtil.checkListEmpty(europeRailPositionSearch.result.positions)) {
                        showSuggestionNoData(keyword);
                        return;
                    }

                    // Cached before display so a later edit back to this keyword is served from
                    // memory.
                    EuropeRailSearchActivity.this.stationSearchCache.put(keyword, europeRailPositionSearch);
                    showSuggestions(europeRailPositionSearch.result.positions);
                }
            }

            @Override
            public boolean dealNotLogin(Resource<EuropeRailPositionSearch> response) {
                // Returning true marks the not-logged-in case as handled with no change to this
                // screen.
                return true;
            }

            @Override
            public boolean dealOtherError(Resource<EuropeRailPositionSearch> response) {
                // A failure is shown only if the failed keyword is still the input; stale failures
                // are ignored.
                if (TextUtils.equals(EuropeRailSearchActivity.this.searchInput.getText().toString().trim(), keyword)) {
                    setSuggestionDataLoadFail();
                }
                return true;
            }
        });
    }


    /**
     * 展示建议列表 Display Suggestion List
     *
     * @param suggestions
     */
    private void showSuggestions(ArrayList<EuropeRailHomeBean.ResultBean.StationsBean> suggestions) {
        // Switches the indicator, list and title to the loaded state before the data is set.
        setSuggestionDataLoadSuccess();
        if (searchSuggestAdapter == null) {
            initSearchSuggestAdapter(suggestions);
        } else {
            searchSuggestAdapter.setDataChanged(suggestions);
        }
    }

    /**
     * 列表中没有数据 The list has no data
     *
     * @param key
     */
    private void showSuggestionNoData(String key) {
        // Unlike the loaded state this hides the title, leaving the adapter's no-data content
        // alone.
        showSuggestionList();
        if (searchSuggestAdapter == null) {
            // The adapter is created with a null list only so setNoData has an instance to act on.
            initSearchSuggestAdapter(null);
        }
        searchSuggestAdapter.setNoData(key);
    }

    /**
     * 更新搜索历史的显示与否 Update the search history display or not
     */
    private void updateSearchHistoryVisibility() {
        EuropeSearchBiz europeSearchBiz = new EuropeSearchBiz();
        searchRecords = europeSearchBiz.getSearchRecord(EuropeRailSearchActivity.this);

        // Section, list and divider are shown or hidden together, so the divider never appears
        // without history.
        if (CommonUtil.checkListEmpty(searchRecords)) {
            searchHistoryLayout.setVisibility(View.GONE);
            searchHistoryList.setVisibility(View.GONE);
            searchHistoryLineView.setVisibility(View.GONE);
        } else {
            searchHistoryLayout.setVisibility(View.VISIBLE);
            searchHistoryList.setVisibility(View.VISIBLE);
            searchHistoryLineView.setVisibility(View.VISIBLE);
            // Only called when there are records, so the adapter is never built from an empty
            // list.
            showSearchHistory();
        }
    }

    /**
     * 初始化view Initialize view
     */
    private void initViews() {
        closeButton = (ImageButton) findViewById(R.id.closeIb);
        inputLayout = (RelativeLayout) findViewById(R.id.inputRl);
        searchInput = (EditText) findViewById(R.id.searchInputEt);
        inputClearIcon = (ImageView) findViewById(R.id.inputClearIv);
        recommendLayout = (LinearLayout) findViewById(R.id.recommendLl);
        searchHistoryLayout = (LinearLayout) findViewById(R.id.searchHistoryLl);
        searchHistoryClearText = (KTextView) findViewById(R.id.searchHistoryClearTv);
        searchHistoryList = (RecyclerView) findViewById(R.id.searchHistoryRv);
        popularDestinationLayout = (LinearLayout) findViewById(R.id.popularDestinationLl);
        searchSuggestionLayout = (RelativeLayout) findViewById(R.id.searchSuggestionRl);
        suggestionTitleText = (KTextView) findViewById(R.id.suggestionTitleTv);
        searchSuggestionList = (RecyclerView) findViewById(R.id.searchSuggestionRv);
        searchLoadIndicator = (SmallLoadIndicatorView) findViewById(R.id.searchLoadIndicatorView);
        searchHistoryLineView = findViewById(R.id.searchHistoryLineView);


        // 搜索建议列表的布局管理器 Layout manager for the search suggestion list
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EuropeRailSearchActivity.this);
        searchSuggestionList.setLayoutManager(linearLayoutManager);

        // Extras are read here, before initData and bindEvent use them.
        hotStations = getIntent().getParcelableArrayListExtra("hotStations");
        defaultSearchKeyWord = getIntent().getStringExtra("defaultSearchKeyWord");


    }

    /**
     * 搜索建议布局的显示与否 Display or not of Search Suggested Layout
     */
    private void showSuggestionList() {
        searchSuggestionLayout.setVisibility(View.VISIBLE);
        // Same indicator mode as the loaded state, but used for the no-data view.
        searchLoadIndicator.setLoadMode(3);
        searchSuggestionList.setVisibility(View.VISIBLE);
        suggestionTitleText.setVisibility(View.GONE);
    }

    /**
     * 设置搜索建议加载失败 Set Search Suggestion Load Failure
     */
    private void setSuggestionDataLoadFail() {
        searchSuggestionLayout.setVisibility(View.VISIBLE);
        // Failure state: indicator mode 2 with the list hidden; its reload listener retries the
        // search.
        searchLoadIndicator.setLoadMode(2);
        searchSuggestionList.setVisibility(View.GONE);
        suggestionTitleText.setVisibility(View.VISIBLE);
    }

    /**
     * 设置搜索建议加载成功 Set search suggestions loaded successfully
     */
    private void setSuggestionDataLoadSuccess() {
        searchSuggestionLayout.setVisibility(View.VISIBLE);
        searchLoadIndicator.setLoadMode(3);
        searchSuggestionList.setVisibility(View.VISIBLE);
        suggestionTitleText.setVisibility(View.VISIBLE);
    }

    /**
     * 设置搜索建议加载中 Set search suggestions loading
     */
    private void setSuggestionDataLoading() {
        searchSuggestionLayout.setVisibility(View.VISIBLE);
        // Loading state: indicator mode 1 with the list hidden until data or an error comes back.
        searchLoadIndicator.setLoadMode(1);
        searchSuggestionList.setVisibility(View.GONE);
        suggestionTitleText.setVisibility(View.VISIBLE);
    }

    private void showSearchHistory() {
        if (searchHistoryAdapter == null) {
            // Built on the first call with the current records; later calls only notify the
            // existing adapter.
            searchHistoryAdapter = new SearchHistoryAdapter(EuropeRailSearchActivity.this, searchRecords);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EuropeRailSearchActivity.this);
            searchHistoryList.setLayoutManager(linearLayoutManager);
            searchHistoryList.setAdapter(searchHistoryAdapter);
            searchHistoryAdapter.setItemClickedListener(new SearchHistoryAdapter.ItemClickedListener() {
                @Override
                public void onItemClickedListener(EuropeSearchBiz.DoublePlaceSearchBean item) {
                    // A history pick returns a DoublePlaceSearchBean, while suggestion and popular
                    // picks return station beans, so the caller must handle either type under
                    // RESULT_DATA_STATION.
                    returnSelectedStation(item);
                    GaEventTracker.pushEvent("Europe Rail Vertical Page", "Search History Selected");
                }
            });
        } else {
            searchHistoryAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 初始化搜索列表的适配器 Adapter to initialize search list
     *
     * @param suggestions
     */
    public void initSearchSuggestAdapter(ArrayList<EuropeRailHomeBean.ResultBean.StationsBean> suggestions) {
        // Also called from showSuggestionNoData with null, so the adapter must allow a null list.
        searchSuggestAdapter = new SearchSuggestionAdapter(EuropeRailSearchActivity.this, suggestions);
        searchSuggestionList.setAdapter(searchSuggestAdapter);
        searchSuggestAdapter.setItemClickedListener(item -> returnSelectedStation(item));
    }

    /**
     * 返回至第一级的搜索页面 Return to the first level search page
     */
    private void returnSelectedStation(Parcelable item) {
        // The item goes into an otherwise empty intent under RESULT_DATA_STATION, with RESULT_OK
        // before finish.
        Intent intent = new Intent();
        intent.putExtra(RESULT_DATA_STATION, item);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 隐藏软键盘 Hide the soft keyboard
     */
    private void hideKeyboard() {
        // Any failure while hiding the keyboard is caught and printed so a touch on the list never
        // crashes the screen.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Clearing focus stops the input from reopening the keyboard right away.
            searchInput.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示受欢迎的目的地数据
     */
    private void showPopularDestinations() {
        if (!CommonUtil.checkListEmpty(hotStations)) {
            popularDestinationLayout.setVisibility(View.VISIBLE);
            // Emptied first so a repeated call does not add a second block of destinations.
            popularDestinationLayout.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(this);
            // With attachToRoot true, inflate returns the root popularDestinationLayout, so the
            // lookups below search that whole container.
            View hotView = inflater.inflate(R.layout.item_hot_world, popularDestinationLayout, true);
            KTextView titleTv = (KTextView) hotView.findViewById(R.id.hot_world_tv_title);
            KTextView arrowTv = (KTextView) hotView.findViewById(R.id.hot_world_tv_right_title);

            titleTv.setText(R.string.europe_rail_search_popular_cities);

            arrowTv.setVisibility(View.GONE);

            FlowLayout flowLayout = (FlowLayout) hotView.findViewById(R.id.hot_world_fl_words);

            for (EuropeRailHomeBean.ResultBean.StationsBean station : hotStations) {
                final KTextView textView = new KTextView(this);
                textView.setText(station.name);
                textView.setBackgroundResource(R.drawable.hot_word_bg);
                textView.setSingleLine(true);
                // The pressed state comes first because the first matching state wins; the empty
                // array matches any state and must stay last as the default.
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_pressed}, // pressed
                        new int[]{}, // default
                };
                int[] colors = new int[]{
                        this.getResources().getColor(R.color.hot_word_text_color_press),
                        this.getResources().getColor(R.color.use_coupon_dark_text_color)
                };
                ColorStateList colorStateList = new ColorStateList(states, colors);
                textView.setTextColor(colorStateList);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // 12 dp side and 8 dp top and bottom padding, converted to pixels for this screen.
                textView.setPadding(CommonUtil.dip2px(this, 12),
                        CommonUtil.dip2px(this, 8),
                        CommonUtil.dip2px(this, 12),
                        CommonUtil.dip2px(this, 8));
                // The station rides on the view tag so the shared click code reads it back from
                // the clicked view.
                textView.setTag(station);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EuropeRailHomeBean.ResultBean.StationsBean station = (EuropeRailHomeBean.ResultBean.StationsBean) v.getTag();
                        returnSelectedStation(station);
                        // The event label depends on whether the pick is a city or a station; ruid
                        // is sent as an int via StringUtils.convertToInt with 0 as the fallback
                        // argument.
                        if (station.isTypeCity()) {
                            GaEventTracker.pushEvent("Europe Rail Vertical Page", "Popular Destinations Selected", "City Code", StringUtils.convertToInt(station.ruid, 0));
                        } else {
                            GaEventTracker.pushEvent("Europe Rail Vertical Page", "Popular Destinations Selected", "Station Code", StringUtils.convertToInt(station.ruid, 0));
                        }
                    }
                });
                flowLayout.addView(textView);
            }
        } else {
            // Without popular stations the whole section is hidden, not left showing an empty
            // title.
            popularDestinationLayout.setVisibility(View.GONE);
        }
    }
}
