/*
 * Lets the user pick a China rail station, keeping the screen in one of two modes: an empty box
 * shows the recommend block (cached history and hot-station tags), and typed text shows the
 * suggestion block. Text changes go through a debounced runnable to the presenter, which answers
 * through the View callbacks that switch the suggestion block between loading, list, no-data and
 * failure states. The history adapter and the suggestion adapter are each created on their first
 * answer and refreshed after that. Tapping a history row, a suggestion or a hot tag returns it
 * through returnSelectedStation, which ends the activity.
 */
package com.ralvonex.modules.china_rail.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailEntranceBean;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailSuggestionStationBean.ResultBean.StationBean;
import com.ralvonex.modules.china_rail.common.biz.ChinaRailSearchBiz;
import com.ralvonex.modules.china_rail.search.contract.ChinaRailSearchContract;
import com.ralvonex.modules.china_rail.search.presenter.ChinaRailSearchPresenter;
import com.ralvonex.modules.china_rail.search.view.adapter.SearchHistoryAdapter;
import com.ralvonex.modules.china_rail.search.view.adapter.SearchSuggestionAdapter;
import com.ralvonex.view.FlowLayout;
import com.ralvonex.view.SmallLoadIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the departure or destination station of the China rail entrance: search history (from/to
 * pairs), the hot stations of the entrance page and station suggestions for the typed keyword.
 * The choice goes back under RESULT_DATA_STATION, as a StationBean or a DoublePlaceSearchBean.
 */
public class ChinaRailSearchActivity extends BaseAnimBottomToUpActivity implements ChinaRailSearchContract.View, View.OnClickListener {
    /**
     * Extra key of the result intent; the caller reads the picked Parcelable under it.
     */
    public static final String RESULT_DATA_STATION = "result_data_station";
    private static final String KEY_HOT_STATIONS = "hotStations";
    private static final String KEY_DEFAULT_SEARCH_KEY_WORD = "defaultSearchKeyWord";
    /** Typing pause after which the keyword is searched. */
    private static final long SEARCH_DELAY = 500;

    private ImageButton closeButton;
    private EditText searchInput;
    private ImageView inputClearIcon;
    private LinearLayout recommendLayout;
    private LinearLayout searchHistoryLayout;
    private KTextView searchHistoryClearText;
    private RecyclerView searchHistoryList;
    private View searchHistoryLineView;
    private LinearLayout popularDestinationLayout;
    private RelativeLayout searchSuggestionLayout;
    private KTextView suggestionTitleText;
    private RecyclerView searchSuggestionList;
    private SmallLoadIndicatorView searchLoadIndicator;

    private ArrayList<ChinaRailEntranceBean.ResultBean.HotDestinationBean.StationsBean> hotStations;
    private String defaultSearchKeyWord;
    /**
     * Created lazily by setHistoryDataHasData; null until the first non-empty history arrives.
     */
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Created lazily by initSuggestionAdapter on the first result or first empty answer, then
     * reused for every later keyword.
     */
    private SearchSuggestionAdapter searchSuggestionAdapter;
    private ChinaRailSearchPresenter presenter;
    /**
     * Runs searchRunnable on the thread that created the activity, so the delayed search touches
     * the views safely.
     */
    private final Handler handler = new Handler();
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // The keyword is read when the runnable fires, not when it was scheduled, so the
            // search always uses the latest text in the box.
            String keyword = searchInput.getText().toString().trim();
            // A box holding only spaces trims to empty and starts no request.
            if (keyword.length() > 0) {
                presenter.doSearchStation(keyword);
            }
        }
    };

    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Dropping the pending search first makes each keystroke restart the delay: typing
            // "b", "be", "bei" 200 ms apart leaves one search for "bei", 500 ms after the last
            // key.
            handler.removeCallbacks(searchRunnable);
            if (s.toString().trim().length() > 0) {
                inputClearIcon.setVisibility(View.VISIBLE);
                recommendLayout.setVisibility(View.GONE);
                // Cancels a request already sent for an older keyword so its answer cannot replace
                // the list for the new one.
                presenter.cancelDoSearch();
                // The loading state is shown at once, during the delay, rather than only when the
                // request starts.
                setSuggestionDataLoading();
                handler.postDelayed(searchRunnable, SEARCH_DELAY);
            } else {
                // Clearing the box also cancels any request in flight; a late answer would
                // otherwise reopen the suggestion block over the recommend block.
                presenter.cancelDoSearch();
                inputClearIcon.setVisibility(View.GONE);
                searchSuggestionLayout.setVisibility(View.GONE);
                recommendLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * The caller receives the choice in onActivityResult with reqCode; hotStations and
     * defaultSearchKey may be empty or null.
     */
    public static void actionStart(Activity activity, int reqCode,
                                   ArrayList<ChinaRailEntranceBean.ResultBean.HotDestinationBean.StationsBean> hotStations,
                                   String defaultSearchKey) {
        Intent intent = new Intent(activity, ChinaRailSearchActivity.class);
        intent.putParcelableArrayListExtra(KEY_HOT_STATIONS, hotStations);
        intent.putExtra(KEY_DEFAULT_SEARCH_KEY_WORD, defaultSearchKey);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_europe_rail_search);
        closeButton = (ImageButton) findViewById(R.id.closeIb);
        searchInput = (EditText) findViewById(R.id.searchInputEt);
        inputClearIcon = (ImageView) findViewById(R.id.inputClearIv);
        recommendLayout = (LinearLayout) findViewById(R.id.recommendLl);
        searchHistoryLayout = (LinearLayout) findViewById(R.id.searchHistoryLl);
        searchHistoryClearText = (KTextView) findViewById(R.id.searchHistoryClearTv);
        searchHistoryList = (RecyclerView) findViewById(R.id.searchHistoryRv);
        searchHistoryLineView = findViewById(R.id.searchHistoryLineView);
        popularDestinationLayout = (LinearLayout) findViewById(R.id.popularDestinationLl);
        searchSuggestionLayout = (RelativeLayout) findViewById(R.id.searchSuggestionRl);
        suggestionTitleText = (KTextView) findViewById(R.id.suggestionTitleTv);
        searchSuggestionList = (RecyclerView) findViewById(R.id.searchSuggestionRv);
        searchLoadIndicator = (SmallLoadIndicatorView) findViewById(R.id.searchLoadIndicatorView);
        searchInput.setHint(R.string.china_rail_search_by_city_or_station);
        searchHistoryList.setLayoutManager(new LinearLayoutManager(this));
        searchSuggestionList.setLayoutManager(new LinearLayoutManager(this));

        // Both extras are read here because showHotStations and bindEvent use them later.
        hotStations = getIntent().getParcelableArrayListExtra(KEY_HOT_STATIONS);
        defaultSearchKeyWord = getIntent().getStringExtra(KEY_DEFAULT_SEARCH_KEY_WORD);
        // The watcher and click handlers call the presenter, so it must exist before bindEvent
        // attaches them.
        presenter = new ChinaRailSearchPresenter(this);
    }

    @Override
    protected void initData() {
        // The suggestion block starts hidden; only the watcher or a presenter callback shows it.
        searchSuggestionLayout.setVisibility(View.GONE);
        presenter.initSearchHistoryViewFromCache();
        showHotStations();
    }

    @Override
    protected void bindEvent() {
        searchInput.addTextChangedListener(searchTextWatcher);
        closeButton.setOnClickListener(this);
        inputClearIcon.setOnClickListener(this);
        searchHistoryClearText.setOnClickListener(this);
        // Touching the suggestion list hides the keyboard so more rows are visible; returning
        // false lets the list still scroll and handle taps.
        searchSuggestionList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        // Retrying after a failure searches the current box text at once, without the typing
        // delay.
        searchLoadIndicator.setReloadListener(() -> {
            setSuggestionDataLoading();
            handler.post(searchRunnable);
        });
        // After the watcher is attached, so a default keyword is searched at once.
        searchInput.setText(defaultSearchKeyWord);
        // With a null keyword setText leaves the box empty, so the cursor goes to 0; the null
        // check avoids calling length() on null.
        searchInput.setSelection(defaultSearchKeyWord != null ? defaultSearchKeyWord.length() : 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.closeIb) {
            finish();
        } else if (id == R.id.inputClearIv) {
            // Setting empty text runs the watcher's empty branch, which cancels the search and
            // brings back the recommend block.
            searchInput.setText(null);
        } else if (id == R.id.searchHistoryClearTv) {
            new ChinaRailSearchBiz(5).clearSearchHistory(this);
            // The history is reloaded from the cache after clearing so the history section is
            // redrawn from what remains.
            presenter.initSearchHistoryViewFromCache();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, so a queued search cannot run after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        presenter.cancelDoSearch();
    }

    @Override
    public void setHistoryDataHasData(List<ChinaRailSearchBiz.DoublePlaceSearchBean> historyData) {
        searchHistoryLayout.setVisibility(View.VISIBLE);
        searchHistoryList.setVisibility(View.VISIBLE);
        searchHistoryLineView.setVisibility(View.VISIBLE);
        // The adapter and its click listener are set up once; later history lists only replace its
        // data.
        if (searchHistoryAdapter == null) {
            searchHistoryAdapter = new SearchHistoryAdapter(this, historyData);
            // A history row hands its item straight back as the result, so the caller gets a
            // from/to pair instead of a single station.
            searchHistoryAdapter.setItemClickedListener(this::returnSelectedStation);
            searchHistoryList.setAdapter(searchHistoryAdapter);
        } else {
            searchHistoryAdapter.setDataChanged(historyData);
        }
    }

    @Override
    public void setHistoryDataNoData() {
        searchHistoryLayout.setVisibility(View.GONE);
        searchHistoryList.setVisibility(View.GONE);
        searchHistoryLineView.setVisibility(View.GONE);
    }

    @Override
    public void setSearchResultData(List<StationBean> stations) {
        // Only the answer for the keyword still in the box is wanted; an older one was cancelled.
        if (searchSuggestionAdapter == null) {
            // The first result creates the adapter with these stations; later results reuse it.
            initSuggestionAdapter(stations);
        } else {
            searchSuggestionAdapter.setDataChanged(stations);
        }
    }

    /**
     * Hides the old list and shows the indicator while a search is pending.
     */
    @Override
    public void setSuggestionDataLoading() {
        searchSuggestionLayout.setVisibility(View.VISIBLE);
        searchLoadIndicator.setLoadMode(1);
        searchSuggestionList.setVisibility(View.GONE);
        suggestionTitleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSuggestionDataLoadSuccess() {
        searchSuggestionLayout.setVisibility(View.VISIBLE);
        searchLoadIndicator.setLoadMode(3);
        searchSuggestionList.setVisibility(View.VISIBLE);
        suggestionTitleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSuggestionNoData(String keyword) {
        // The list stays visible so the adapter can show its no-result row for the keyword, while
        // the title is hidden.
        searchSuggestionLayout.setVisibility(View.VISIBLE);
        searchLoadIndicator.setLoadMode(3);
        searchSuggestionList.setVisibility(View.VISIBLE);
        suggestionTitleText.setVisibility(View.GONE);
        // An empty answer may arrive before any result, so the adapter is created with a null list
        // just to hold the no-data row.
        if (searchSuggestionAdapter == null) {
            initSuggestionAdapter(null);
        }
        searchSuggestionAdapter.setNoData(keyword);
    }

    @Override
    public void setSuggestionDataLoadFail() {
        searchSuggestionLayout.setVisibility(View.VISIBLE);
        // The list is hidden and the indicator stays on screen; its reload listener, set in
        // bindEvent, repeats the search.
        searchLoadIndicator.setLoadMode(2);
        searchSuggestionList.setVisibility(View.GONE);
        suggestionTitleText.setVisibility(View.VISIBLE);
    }

    private void initSuggestionAdapter(List<StationBean> stations) {
        searchSuggestionAdapter = new SearchSuggestionAdapter(this, stations);
        // The same return path as history rows and hot tags, so a tapped suggestion ends the
        // activity with that station.
        searchSuggestionAdapter.setItemClickedListener(this::returnSelectedStation);
        searchSuggestionList.setAdapter(searchSuggestionAdapter);
    }

    /**
     * The hot stations of the entrance page as tags; a tap returns that station.
     */
    private void showHotStations() {
        // Without hot stations the whole popular block is hidden and nothing is inflated.
        if (CommonUtil.checkListEmpty(hotStations)) {
            popularDestinationLayout.setVisibility(View.GONE);
            return;
        }
        popularDestinationLayout.setVisibility(View.VISIBLE);
        // Old children are removed first so a repeated call does not stack a second block.
        popularDestinationLayout.removeAllViews();
        // With attachToRoot true, inflate returns popularDestinationLayout itself, and
        // findViewById then searches the freshly added block inside it.
        View hotView = LayoutInflater.from(this).inflate(R.layout.item_hot_world, popularDestinationLayout, true);
        ((KTextView) hotView.findViewById(R.id.hot_world_tv_title)).setText(R.string.main_destination_hot_destinations);
        hotView.findViewById(R.id.hot_world_tv_right_title).setVisibility(View.GONE);
        FlowLayout flowLayout = (FlowLayout) hotView.findViewById(R.id.hot_world_fl_words);
        // The first state set that matches wins, so the pressed state comes first; the empty set
        // matches every state and serves as the default, so it must be last.
        int[][] states = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}};
        int[] colors = new int[]{getResources().getColor(R.color.hot_word_text_color_press),
                getResources().getColor(R.color.use_coupon_dark_text_color)};
        for (final ChinaRailEntranceBean.ResultBean.HotDestinationBean.StationsBean station : hotStations) {
            KTextView textView = new KTextView(this);
            textView.setText(station.first_lang);
            textView.setBackgroundResource(R.drawable.hot_word_bg);
            textView.setSingleLine(true);
            textView.setTextColor(new ColorStateList(states, colors));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 12 dp left and right and 8 dp top and bottom, turned into pixels for this screen's
            // density.
            textView.setPadding(CommonUtil.dip2px(this, 12), CommonUtil.dip2px(this, 8),
                    CommonUtil.dip2px(this, 12), CommonUtil.dip2px(this, 8));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hot entry is turned into a StationBean so the caller receives the same
                    // type as from a suggestion.
                    returnSelectedStation(toStationBean(station));
                }
            });
            flowLayout.addView(textView);
        }
    }

    /**
     * A hot station as the station type the entrance reads (name and city take the station's
     * first-language name, as for the popular routes).
     */
    private static StationBean toStationBean(ChinaRailEntranceBean.ResultBean.HotDestinationBean.StationsBean station) {
        StationBean stationBean = new StationBean();
        stationBean.code = station.code;
        stationBean.first_lang = station.first_lang;
        stationBean.second_lang = station.second_lang;
        // Both name and city are filled from first_lang, as the hot entry carries no separate city
        // name.
        stationBean.name = station.first_lang;
        stationBean.city = station.first_lang;
        return stationBean;
    }

    private void returnSelectedStation(Parcelable item) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_DATA_STATION, item);
        // The caller sees RESULT_OK only for a real choice; closing with the close button finishes
        // without setting a result.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case only the focus is cleared.
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Clearing focus stops the box from reopening the keyboard when the list is touched again.
        searchInput.clearFocus();
    }
}
