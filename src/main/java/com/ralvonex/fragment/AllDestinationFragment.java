/*
 * Screen listing every destination grouped by region, with a search box that switches the view to
 * city matches. The destination list is fetched in initData and can be fetched again from the load
 * indicator's retry. Typed text is debounced through a Handler and answered from a per-query cache
 * when possible, otherwise by an HTTP request, and only city-type results are shown. initView
 * binds the views that initData and initEvent then use. initData also gets the input method
 * service that the keyboard-hiding touch, scroll and editor handlers rely on.
 */
package com.ralvonex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.destination.AllCityBean;
import com.dravoro.baselibrary.net.netbeans.destination.DestinationCountryBean;
import com.dravoro.baselibrary.net.netbeans.destination.SearchResultBeanDravoro;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.views.ContainsEmojiEditText;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.R;
import com.ralvonex.adapter.AllDestinationAdapter;
import com.ralvonex.adapter.SearchCityAdapter;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.view.dialog.DialogManager;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllDestinationFragment extends BaseFragment {
    private RecyclerView destinationRecyclerView;
    private CardView searchResultCard;

    private RecyclerView searchResultRecyclerView;

    private ImageView searchClearButton;

    private ContainsEmojiEditText searchInput;
    /**
     * Wall-clock time of the latest text change. SearchRunnable compares against it to drop
     * searches for text the user has since changed.
     */
    private long lastSearchTime = 0L;
    private KTextView searchEmptyText;
    private ProgressBar searchProgressBar;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that created
     * the fragment, and debounced searches run there.
     */
    private Handler searchHandler = new Handler();
    private FrameLayout allDestinationFrame;
    /**
     * Built on the first non-empty result set and then reused through updateData.
     */
    private SearchCityAdapter searchCityAdapter;
    /**
     * Maps query text to its SearchResultBeanDravoro. It is filled on every successful search,
     * even one no longer on screen, and cleared whenever the input becomes empty.
     */
    private HashMap searchResultCache = new HashMap();
    private CardView searchCard;
    private LoadIndicatorView loadIndicator;
    /**
     * Set in initData; until then hideKeyboard fails inside its catch and does nothing.
     */
    private InputMethodManager inputMethodManager;

    @Override
    public String getGaScreenName() {
        return null;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_destination_all, null);
        allDestinationFrame = (FrameLayout) v.findViewById(R.id.all_destination_fl_all);
        destinationRecyclerView = (RecyclerView) v.findViewById(R.id.all_destination_revycleview);
        loadIndicator = (LoadIndicatorView) v.findViewById(R.id.all_destination_loadindicatorview);
        searchResultCard = (CardView) v.findViewById(R.id.all_destination_cv_search_result);
        searchResultRecyclerView = (RecyclerView) v.findViewById(R.id.all_destination_rv_search_result);
        searchProgressBar = (ProgressBar) v.findViewById(R.id.all_destination_pb_search);
        searchEmptyText = (KTextView) v.findViewById(R.id.all_destination_tv_search_empty);
        searchCard = (CardView) v.findViewById(R.id.all_destination_cardview_search);
        searchInput = (ContainsEmojiEditText) v.findViewById(R.id.all_destination_etv_search_input);
        searchInput.setTypeface(FontFacade.get45STypeface());
        searchClearButton = (ImageView) v.findViewById(R.id.all_destination_imv_search_clear);
        String currentLanguageSymbol = LanguageUtils.languageService().getCurrentLanguageSymbol();
        // The search card is hidden for these three locale symbols and shown for all others.
        if ("vi_VN".equals(currentLanguageSymbol)||"id_ID".equals(currentLanguageSymbol)||"th_TH".equals(currentLanguageSymbol)) {
            searchCard.setVisibility(View.GONE);
        } else {
            searchCard.setVisibility(View.VISIBLE);
        }
        return v;
    }

    /**
     * Returns true after clearing a non-empty query, and the text watcher then brings back the
     * destination list. With empty input it returns false and changes nothing.
     */
    public boolean onBackPress() {
        if (!TextUtils.isEmpty(searchInput.getText().toString())) {
            searchInput.setText(null);
            return true;
        }
        return false;
    }

    @Override
    public void initData() {
        // Starts in list mode with search results hidden, matching an empty input.
        allDestinationFrame.setVisibility(View.VISIBLE);
        searchResultCard.setVisibility(View.GONE);
        inputMethodManager = (InputMethodManager) mBaseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        loadAllDestinations();
    }

    @Override
    public void initEvent() {
        // Retrying repeats the whole destinations request.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadAllDestinations();
            }
        });
        searchClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText(null);
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stamped on every change, including clearing. Any SearchRunnable still pending
                // for older text then finds the gap too short and skips its request.
                lastSearchTime = System.currentTimeMillis();
                // Empty input restores the list, hides the clear button and drops the cache, so a
                // later search for the same text goes to the network again.
                if (s.length() == 0) {
                    allDestinationFrame.setVisibility(View.VISIBLE);
                    searchResultCard.setVisibility(View.GONE);
                    searchClearButton.setVisibility(View.INVISIBLE);
                    searchResultCache.clear();
                } else {
                    searchClearButton.setVisibility(View.VISIBLE);
                    allDestinationFrame.setVisibility(View.GONE);
                    searchResultCard.setVisibility(View.VISIBLE);
                    // A cached query is shown at once with no delay or request; otherwise the
                    // spinner shows and a search is scheduled 500 ms out.
                    if (searchResultCache.get(s.toString()) != null) {
                        updateSearchResults((SearchResultBeanDravoro) searchResultCache.get(s.toString()));
                    } else {
                        searchProgressBar.setVisibility(View.VISIBLE);
                        searchEmptyText.setVisibility(View.GONE);
                        searchResultRecyclerView.setVisibility(View.GONE);
                        // Debounce example: typing p at 0 ms and pa at 200 ms schedules runs at
                        // 500 and 700 ms. At 500 only 300 ms have passed since the last change, so
                        // p is skipped; at 700 the gap is 500 ms, so pa is requested.
                        searchHandler.postDelayed(new SearchRunnable(s.toString()), 500L);
                    }
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, or a plain enter key reported as IME_NULL, hides the keyboard and consumes
                // the action only when text is present. With empty text it returns false so
                // default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    if (v.getText().length() > 0) {
                        hideKeyboard();
                        return true;
                    }
                }
                return false;
            }
        });
        //触摸搜索结果区域时收起键盘
        searchResultRecyclerView.setOnTouchListener(touchListener);
        searchEmptyText.setOnTouchListener(touchListener);
        searchResultCard.setOnTouchListener(touchListener);
        // 滚动目的地列表时自动收起键盘
        destinationRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires on each scroll state change, including the return to idle.
                hideKeyboard();
            }
        });
    }

    private void loadAllDestinations() {
        // The indicator shows loading until a callback below sets success or failure. Every
        // failure path leaves it in failed mode, so onReload can retry.
        loadIndicator.setLoadingMode();
        DravoroHttpUtils.get(HMApi.getAllDestinations(), new DravoroResponse<AllCityBean>(AllCityBean.class, mBaseActivity) {

            @Override
            public void onSuccess(AllCityBean allCityBean) {
                loadIndicator.setLoadSuccessMode();
                // Each successful load sets a new adapter and layout manager, so a reload replaces
                // the whole list.
                AllDestinationAdapter adapter = new AllDestinationAdapter(mBaseActivity, convertRanges(allCityBean.result.ranges));
                destinationRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
                destinationRecyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                loadIndicator.setLoadFailedMode();
                DialogManager.processSslError(mBaseActivity, error);
            }

            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                loadIndicator.setLoadFailedMode();
                return false;
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                loadIndicator.setLoadFailedMode();
                return false;
            }
        });
    }

    // 把 ranges 做一次转换，洲名也作为一个 Item
    private List<DestinationCountryBean> convertRanges(List<AllCityBean.Range> ranges) {
        // Flattens regions into one list: each region becomes a row with a null city list,
        // followed by one row per country with its cities. For example, a region Europe holding
        // France and Italy yields Europe, France, Italy in that order.
        List<DestinationCountryBean> result = new ArrayList<>();
        for (AllCityBean.Range range : ranges) {
            result.add(new DestinationCountryBean(range.range_name, null));
            for (AllCityBean.Country country : range.countries) {
                result.add(new DestinationCountryBean(country.country_name, country.cities));
            }
        }
        return result;
    }

    /**
     * Hides the keyboard on any touch but returns false, so the touched view still receives the
     * event for scrolling and clicks.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            hideKeyboard();
            return false;
        }
    };

    /**
     * Holds the text as it was when scheduled, so the request and the cache key use that text even
     * if the input has changed since.
     */
    private class SearchRunnable implements Runnable {
        private String query;

        public SearchRunnable(String query) {
            this.query = query;
        }

        @Override
        public void run() {
            // Searches only if no change happened within the last 450 ms. The runnable's own
            // change is at least 500 ms old by now, so it passes unless a later change reset
            // lastSearchTime.
            if (System.currentTimeMillis() - lastSearchTime > 450) {
                searchDestinations(query);
            }
        }
    }

    private void searchDestinations(final String query) {
        // Successful responses are shown only while the input still holds their query, so a
        // slower earlier reply does not overwrite newer results on screen.
        DravoroHttpUtils.get(HMApi.getOldSearchDestinationUrl(), HMApi.getSearchDestinationParams(query), new DravoroResponse<SearchResultBeanDravoro>(SearchResultBeanDravoro.class, mBaseActivity) {
            @Override
            public void onSuccess(SearchResultBeanDravoro result) {
                searchResultCache.put(query, result);
                if (query.equals(searchInput.getText().toString())) {
                    updateSearchResults(result);
                }
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // Failures are not cached, so typing the same query again sends a new request; the
                // empty message is shown in place of results.
                searchProgressBar.setVisibility(View.GONE);
                searchEmptyText.setVisibility(View.VISIBLE);
                searchResultRecyclerView.setVisibility(View.GONE);
            }

            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                searchProgressBar.setVisibility(View.GONE);
                searchEmptyText.setVisibility(View.VISIBLE);
                searchResultRecyclerView.setVisibility(View.GONE);
                return true;
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                searchProgressBar.setVisibility(View.GONE);
                searchEmptyText.setVisibility(View.VISIBLE);
                searchResultRecyclerView.setVisibility(View.GONE);
                return true;
            }
        });
    }

    private void updateSearchResults(final SearchResultBeanDravoro result) {
        // The analytics event fires each time results are shown, whether from the cache or the
        // network, and even when no city matches.
        GTMUtils.pushEvent(ScreenConstant.ALL_DESTINATION_SCREEN, "All Destinations Tab Destination Searched", searchInput.getText().toString());
        List<SearchResultBeanDravoro.Result> cityResults = filterCityResults(result);
        // With no city-type entries, the empty message replaces the list.
        if (cityResults.size() < 1) {
            searchProgressBar.setVisibility(View.GONE);
            searchEmptyText.setVisibility(View.VISIBLE);
            searchResultRecyclerView.setVisibility(View.GONE);
            return;
        }
        searchProgressBar.setVisibility(View.GONE);
        searchEmptyText.setVisibility(View.GONE);
        searchResultRecyclerView.setVisibility(View.VISIBLE);
        // The adapter is created once, and later result sets replace its data.
        if (searchCityAdapter == null) {
            searchCityAdapter = new SearchCityAdapter(cityResults, mBaseActivity);
            searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
            searchResultRecyclerView.setAdapter(searchCityAdapter);
        } else {
            searchCityAdapter.updateData(cityResults);
        }
    }

    private List<SearchResultBeanDravoro.Result> filterCityResults(SearchResultBeanDravoro result) {
        List<SearchResultBeanDravoro.Result> ret = new ArrayList<>();

        // A response without a result list is treated as no matches.
        if (null == result.result) return ret;

        for (SearchResultBeanDravoro.Result temp : result.result) {
            // Keeps only entries whose type is exactly city; TextUtils.equals also tolerates a
            // null type.
            if (TextUtils.equals(temp.type, "city")) {
                ret.add(temp);
            }
        }
        return ret;
    }

    /**
     * Any exception is swallowed, so a call made before initData has set inputMethodManager does
     * nothing. Focus is cleared from the input after the hide request.
     */
    private void hideKeyboard() {
        try {
            inputMethodManager.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            searchInput.clearFocus();
        } catch (Exception e) {

        }
    }
}
