/*
 * Shows a things-to-do search screen: a search box with debounced suggestions, a destination
 * picker, and hot words from the server, each leading to a detail, city, country, service or
 * search-result page. Typing hides the hot-word area and shows the suggestion list.
 * afterTextChanged posts a SearchDelayTask, which calls fetchSearchSuggest only when no newer
 * keystroke has arrived, and each response is cached per keyword in suggestCache. A
 * SelectDestinationEvent from the event bus updates the shared destinationType, cityId and
 * countryId fields; these decide which hot-word request runs, the scope of suggestion queries and
 * the arguments passed to the result page. Many navigation paths finish the host activity right
 * after opening the next page.
 */
package com.ralvonex.modules.pre_activity.thingsToDo;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.net.netbeans.TravelService;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.cs_flutter.FlutterEventBridge;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.call.ApiCall;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.router.Cable;
import com.ralvonex.bean.SearchResultItemBean;
import com.ralvonex.biz.JRPassBiz;
import com.ralvonex.biz.SearchBiz;
import com.dravoro.base_library.utils.SoftKeyBoardListener;
import com.ralvonex.modules.citiy.CityAbTestUtil;
import com.ralvonex.modules.china_rail.PtpVerticalEntranceUtil;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.modules.category.things_to_do.envent.SelectDestinationEvent;
import com.ralvonex.modules.vetical_menu.biz.VerticalMenuBiz;
import com.ralvonex.modules.wifi.view.WifiPageActivity;
import com.ralvonex.flutter.navigator.JrPassNavigator;
import com.ralvonex.net.netbeans.HotWordBeanDravoro;
import com.ralvonex.net.netbeans.SearchSuggestBean;
import com.ralvonex.search.SearchResultABTestUtil;
import com.ralvonex.search.api.ISearchApis;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.FlowLayout;
import com.ralvonex.view.SmallLoadIndicatorView;

import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base.business.common.biz.PreBiz;
import com.dravoro.tracker.external.page.KTrackerPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@KTrackerPage(name = "SearchNavigationL2_TTD")
public class TTDHomeFragmentPreA extends BaseFragment {
    /**
     * Compared against a travel-service suggestion's id to pick the wifi icon and to route the
     * click to the wifi page instead of a rail or detail page.
     */
    public static final String TRAVEL_SERVICE_WIFI = "300";
    private EditText searchEditText;
    private ImageView clearImageView;
    private LinearLayout hotWordLayout;
    private LinearLayout hotActivityLayout;
    private TextView searchTextView;
    private SmallLoadIndicatorView loadIndicator;
    private LinearLayout recommendLayout;
    private String destinationName;
    private String cityId;
    /**
     * Stays 0 until a destination is selected, so neither the city branch (1) nor the country
     * branch (2) is taken: hot words are requested with a null city id and searches send empty
     * city fields.
     */
    private int destinationType = 0;
    private TextView destinationTextView;
    private ImageView destinationIcon;
    private SelectDestinationEvent selectDestinationEvent;
    private TextView cancelInputTextView;
    private LinearLayout suggestionLayout;
    private KTextView suggestionTitle;
    private RecyclerView suggestionRecyclerView;
    /**
     * Written on every text change and read by SearchDelayTask to tell whether a newer keystroke
     * came after the task was posted.
     */
    private long lastInputTime = 0;
    /**
     * Runs the delayed SearchDelayTask instances; onDestroy removes every pending callback so no
     * suggestion request starts after the fragment is gone.
     */
    private Handler handler = new Handler();
    /**
     * Suggestion responses keyed by the keyword they were fetched for. Cleared when the box
     * becomes empty or the destination changes, so backspacing to an earlier query can reuse a
     * stored result without a new request.
     */
    private HashMap<String, SearchSuggestBean> suggestCache = new HashMap<>();
    private SuggestionAdapter suggestionAdapter;
    /**
     * Set from the selected destination and sent with each suggestion request; searchWithType also
     * uses it as the id argument when destinationType is 2.
     */
    private String countryId;
    private String countryName;
    /**
     * Shared by the destination text and its icon. It passes the last received selection event,
     * which is still null if onSelectDestination has not run.
     */
    private View.OnClickListener destinationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TTDDestinationActivityPreA.actionStart(mBaseActivity, selectDestinationEvent);
        }
    };
    private String titleName;

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Blank or whitespace-only input consumes the action and returns true, so the keyboard
            // action does nothing and the views are left as they are.
            if (v.getText().toString().trim().length() < 1) {
                return true;
            }
            // Swaps the suggestion list back to the hot-word area before searching, the same state
            // the cancel button produces.
            suggestionLayout.setVisibility(View.GONE);
            cancelInputTextView.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.VISIBLE);
            searchTextView.setVisibility(View.VISIBLE);
            // Only search and unspecified actions start a search. Any other action id falls
            // through and returns false, so the framework handles it.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                if (v.getText().toString().trim().length() > 0) {
                    searchKeyword(v.getText().toString().trim());
                    ScreenUtil.hideSoftInput(mBaseActivity);
                    return true;
                }
            }
            return false;
        }
    };
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stamped before any other work so that every SearchDelayTask already queued sees this
            // newer time and skips its request.
            lastInputTime = System.currentTimeMillis();
            String str = s.toString();
            if (str.length() > 0) {
                clearImageView.setVisibility(View.VISIBLE);
            } else {
                clearImageView.setVisibility(View.GONE);
                // Clearing on an empty box means a query typed again later is fetched fresh rather
                // than read from the cache.
                suggestCache.clear();
            }
            // Whitespace-only text counts as empty here, so it shows the hot-word area and
            // triggers no request, even though the clear icon above stays visible.
            if (str.trim().length() > 0) {
                suggestionLayout.setVisibility(View.VISIBLE);
                recommendLayout.setVisibility(View.GONE);
                searchTextView.setVisibility(View.GONE);
                // A cache hit is shown at once with no request. On a miss the list is blanked
                // through showSuggestions(null) until the delayed fetch answers.
                if (suggestCache.containsKey(searchEditText.getText().toString().trim())) {
                    showSuggestions(suggestCache.get(searchEditText.getText().toString().trim()));
                } else {
                    showSuggestions(null);
                    // The task carries the untrimmed text. fetchSearchSuggest stores its result
                    // under that exact string and shows it only if the box still holds the same
                    // text.
                    handler.postDelayed(new SearchDelayTask(searchEditText.getText().toString()), 500);
                }
            } else {
                suggestionLayout.setVisibility(View.GONE);
                recommendLayout.setVisibility(View.VISIBLE);
                searchTextView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Packs the title under "data_title_name", the key initView reads back. A blank title leaves
     * the layout's default title text in place.
     */
    public static TTDHomeFragmentPreA getInstance(String name) {
        TTDHomeFragmentPreA f = new TTDHomeFragmentPreA();
        Bundle bundle = new Bundle();
        bundle.putString("data_title_name", name);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.TTD_SCREEN_HOMEPAGE;
    }

    @Override
    protected void initData() {
        // Applies any earlier selection to the fields first, so that loadHotWords picks the
        // request matching destinationType.
        applySelectedDestination();
        loadHotWords();
    }

    @Override
    protected void initEvent() {
        // The indicator's reload action repeats the same hot-word request, which reads the current
        // destination fields again.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadHotWords();
            }
        });

        searchEditText.setOnEditorActionListener(editorActionListener);
        searchEditText.addTextChangedListener(textWatcher);

        clearImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the box fires textWatcher, which hides the clear icon, clears
                // suggestCache and brings back the hot-word area.
                searchEditText.setText(null);
            }
        });

        destinationTextView.setOnClickListener(destinationClickListener);
        destinationIcon.setOnClickListener(destinationClickListener);

        searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With text present it searches, which finishes the activity. With a blank box it
                // only focuses the field and asks for the keyboard.
                if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    searchKeyword(searchEditText.getText().toString());
                    MixpanelUtil.trackSearchButton("Home Page", "TTD", "");
                } else {
                    showSoftInputFromWindow(searchEditText);
                }
                GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "TTD Search Btn Clicked");
            }
        });

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While focused, the cancel button always shows and the clear icon follows the
                // text. After focus is lost, both stay visible only if text remains.
                if (hasFocus) {
                    cancelInputTextView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                        clearImageView.setVisibility(View.VISIBLE);
                    } else {
                        clearImageView.setVisibility(View.GONE);
                    }
                    GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Search Bar Focus");
                } else {
                    if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                        cancelInputTextView.setVisibility(View.GONE);
                        clearImageView.setVisibility(View.GONE);
                    } else {
                        cancelInputTextView.setVisibility(View.VISIBLE);
                        clearImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        cancelInputTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus also runs the focus listener above, which may show the cancel
                // button again if text is present. The explicit hide that follows keeps it hidden.
                ScreenUtil.hideSoftInput(mBaseActivity);
                searchEditText.clearFocus();
                cancelInputTextView.setVisibility(View.GONE);
                suggestionLayout.setVisibility(View.GONE);
                recommendLayout.setVisibility(View.VISIBLE);
                searchTextView.setVisibility(View.VISIBLE);

            }
        });
        suggestionRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical scroll of the suggestion list, in either direction, hides the
                // keyboard.
                if (Math.abs(dy) > 0) {
                    ScreenUtil.hideSoftInput(mBaseActivity);
                }
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_things_to_do_home, null);
        // getArguments() is only non-null when the fragment was built through getInstance or given
        // arguments some other way.
        titleName = getArguments().getString("data_title_name");
        if (!TextUtils.isEmpty(titleName)) {
            ((TextView) view.findViewById(R.id.fragment_to_do_title_tv)).setText(titleName);
        }
        // A hidden keyboard clears the search focus through onKeyboardChange, which in turn runs
        // the focus listener.
        SoftKeyBoardListener.bindListener(mBaseActivity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                onKeyboardChange(true, height);
            }

            @Override
            public void keyBoardHide(int height) {
                onKeyboardChange(false, height);
            }
        });

        searchEditText = view.findViewById(R.id.search_etv_search);
        clearImageView = view.findViewById(R.id.searchf_imv_clear);
        recommendLayout = view.findViewById(R.id.search_ll_recomment);
        hotWordLayout = view.findViewById(R.id.search_ll_hot_word);
        hotActivityLayout = view.findViewById(R.id.search_ll_hot_activity);
        searchTextView = view.findViewById(R.id.fragment_to_do_search_tv);
        loadIndicator = view.findViewById(R.id.search_ll_load);

        suggestionLayout = view.findViewById(R.id.search_ll_suggestion);
        suggestionTitle = view.findViewById(R.id.search_tv_suggestion);
        suggestionRecyclerView = view.findViewById(R.id.search_rv_suggestion);

        destinationTextView = view.findViewById(R.id.fragment_to_do_destination_tv);
        destinationIcon = view.findViewById(R.id.fragment_to_do_destination_iv);
        cancelInputTextView = view.findViewById(R.id.cancelInputTv);

        // initData and initEvent use the views bound here, so these lookups must finish before
        // those methods touch the views.
        suggestionRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));

        // Matched by the unregister call in onDestroy. onSelectDestination receives events only
        // between the two calls.
        EventBusHelper.register(this);
        return view;
    }

    /**
     * Copies a stored selection into the fields and the label. destinationName is taken only when
     * the selection has no city id, and countryName only when it has a country id.
     * onSelectDestination, by contrast, always sets both.
     */
    private void applySelectedDestination() {
        if (selectDestinationEvent != null) {
            destinationTextView.setText(selectDestinationEvent.destinationName);
            destinationType = selectDestinationEvent.destinaionType;
            cityId = selectDestinationEvent.cityId;
            countryId = selectDestinationEvent.countryId;
            if (TextUtils.isEmpty(cityId)) {
                destinationName = selectDestinationEvent.destinationName;
            }
            if (!TextUtils.isEmpty(countryId)) {
                countryName = selectDestinationEvent.destinationName;
            }
        }
    }

    /**
     * Null means "loading or nothing yet" and hides both the title and the list. Non-null data
     * always shows the list. The title appears only if cities, activities or countries have
     * entries; travel services alone leave it hidden.
     */
    private void showSuggestions(SearchSuggestBean data) {
        if (data == null) {
            suggestionTitle.setVisibility(View.GONE);
            suggestionRecyclerView.setVisibility(View.GONE);
        } else {
            suggestionRecyclerView.setVisibility(View.VISIBLE);
            if (isCitiesEmpty(data) && isActivitiesEmpty(data) && isCountriesEmpty(data)) {
                suggestionTitle.setVisibility(View.GONE);
            } else {
                suggestionTitle.setVisibility(View.VISIBLE);
            }
            // The adapter is created on the first non-null data and reused afterwards. Later
            // responses replace its list through update.
            if (suggestionAdapter == null) {
                suggestionAdapter = new SuggestionAdapter(data);
                suggestionRecyclerView.setAdapter(suggestionAdapter);
            } else {
                suggestionAdapter.update(data);
            }
        }
    }

    /**
     * Type 1 opens an activity detail page. Any other type first tries the JR Pass route with the
     * same id and falls back to the city page when that returns false.
     */
    private void navigateToResult(SearchResultItemBean entity) {
        if (entity.type == 1) {
            ActivityDetailRouter.start(getActivity(), String.valueOf(entity.id));
        } else {
            boolean jumpJRPass = JrPassNavigator.tryNavigateToJRPass(FlutterEventBridge.getInstance().getFlutterAdd2AppNavigator(), String.valueOf(entity.id));
            if (!jumpJRPass) {
                CityAbTestUtil.startPage(getContext(), String.valueOf(entity.id));
            }
        }
    }

    /**
     * Hides the hot-word block until a response arrives. ObserverWithIndicator is given the
     * indicator, and dealSuccess then rebuilds both hot-word layouts through showHotWords.
     */
    private void loadHotWords() {
        loadIndicator.setLoadMode(1);
        hotWordLayout.setVisibility(View.GONE);
        getHotWordLiveData().observe(mBaseActivity, new ObserverWithIndicator<HotWordBeanDravoro>(loadIndicator, this) {
            @Override
            public void dealSuccess(@NonNull HotWordBeanDravoro entity) {
                super.dealSuccess(entity);
                showHotWords(entity);
            }
        });
    }

    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // Only the hide event matters. The height is passed in but not used.
        if (!isShow) {
            searchEditText.clearFocus();
        }
    }


    /**
     * Makes the field focusable again before requesting focus, then asks the input method service
     * to show the keyboard for it.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        InputMethodManager manager = (InputMethodManager) mBaseActivity.getSystemService(mBaseActivity.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, 2);

    }

    /**
     * Suggestions are scoped by the current countryId and cityId. Every response is cached under
     * keyWords, even when the user has typed something else in the meantime.
     */
    private void fetchSearchSuggest(final String keyWords) {
        ISearchApis iSearchApis = HttpServiceCreator.create(ISearchApis.class);
        iSearchApis.getSearchSuggest(keyWords, countryId, cityId).observe(this, new AbstractObserver<SearchSuggestBean>(this) {
            @Override
            public void dealSuccess(@NonNull SearchSuggestBean entity) {
                super.dealSuccess(entity);
                suggestCache.put(keyWords, entity);
                // Drops stale answers: if the box text no longer equals keyWords exactly, the
                // result is only cached. For example, a reply for "par" arriving while the box
                // reads "pari" is not shown.
                if (TextUtils.equals(searchEditText.getText().toString(), keyWords)) {
                    showSuggestions(entity);
                }
            }
        });

    }

    /**
     * Picks the hot-word request by destinationType. 1 sends the selected cityId, 2 calls the
     * country endpoint with countryId, and anything else sends a null city. The city variants also
     * pass the local city id and two empty strings.
     */
    public ApiCall<HotWordBeanDravoro> getHotWordLiveData() {
        if (destinationType == 1) {
            return HttpServiceCreator.create(ISearchApis.class).getSearchStart(cityId,
                    PreBiz.needFlutter(),
                    VerticalMenuBiz.getLocalCityIdOnSearch(mBaseActivity),
                    "",
                    "");
        } else if (destinationType == 2) {
            return HttpServiceCreator.create(ISearchApis.class).getCountrySearchStart(countryId);
        } else {
            return HttpServiceCreator.create(ISearchApis.class).getSearchStart(null,
                    PreBiz.needFlutter(),
                    VerticalMenuBiz.getLocalCityIdOnSearch(mBaseActivity),
                    "",
                    "");
        }
    }

    @Subscribe
    public void onSelectDestination(SelectDestinationEvent event) {
        // A null event is ignored, so all earlier destination fields stay as they were.
        if (event == null) {
            return;
        }
        selectDestinationEvent = event;
        // Cached suggestions were fetched with the previous countryId and cityId, so they are
        // dropped before the new scope is applied.
        suggestCache.clear();
        destinationType = event.destinaionType;
        cityId = event.cityId;
        countryId = event.countryId;
        // Both names get the event's destination name. searchWithType reads destinationName for
        // cities and countryName for countries.
        destinationName = countryName = event.destinationName;
        destinationTextView.setText(destinationName);

        setEditViewHint(destinationType);
        // If a query is already typed, the list is blanked and a fresh delayed fetch is scheduled
        // under the new destination.
        if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
            showSuggestions(null);
            handler.postDelayed(new SearchDelayTask(searchEditText.getText().toString()), 500);
        }
    }

    /**
     * countryId here is the parameter, not the field of the same name. Blank names are ignored
     * before anything is saved, and the name goes into search history before the country route
     * opens.
     */
    private void openCountryPage(String name, String countryId, String title) {
        if (name == null || TextUtils.isEmpty(name.trim())) {
            return;
        }
        SearchBiz.saveSearchHistory(name, mBaseActivity);

        Cable
                .get()
                .openInternal(mBaseActivity, "dravoro-native://consume_platform/country",
                        new HashMap<String, String>() {
                            {
                                put("country_id", countryId);
                                put("country_name", title);
                            }
                        });
    }

    /**
     * Always searches within the current destinationType.
     */
    private void searchKeyword(String name) {
        searchWithType(name, destinationType);
    }

    /**
     * Blank names return before anything is opened or tracked. The id and name sent follow the
     * destinationType field, not the type parameter.
     */
    private void searchWithType(String name, int type) {
        if (name == null || TextUtils.isEmpty(name.trim())) {
            return;
        }
        String cityId = "";
        String cityName = "";
        // Example: destinationType 2 with countryId "12" and countryName "Japan" sends "12" and
        // "Japan" as the city arguments. Type 0 sends two empty strings.
        if (destinationType == 1) {
            cityId = TTDHomeFragmentPreA.this.cityId;
            cityName = destinationName;
        } else if (destinationType == 2) {
            cityId = countryId;
            cityName = countryName;
        }

        SearchResultABTestUtil.intentSearchResultPage(mBaseActivity, name, cityId, cityName, destinationType);

        MixpanelUtil.trackSearchResultPage("Home Page Search Section TTD Entries Search Clicked", name, "TTD", -1);
        // Closes the host activity right after launching the result page, so returning from
        // results does not land back on this screen.
        mBaseActivity.finish();
    }

    /**
     * Unregisters from the event bus and drops every queued SearchDelayTask, so no callback
     * touches this fragment's views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * One row layout serves every suggestion kind. llCity and llActivity are toggled per row, and
     * the city row also carries the icon.
     */
    private class SearchNoteViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llCity;
        public KTextView tvActivityCity;
        public KTextView tvActivityName;
        public KTextView tvCityName;
        public LinearLayout llActivity;
        public ImageView mIcon;

        public SearchNoteViewHolder(View itemView) {
            super(itemView);
            llCity = (LinearLayout) itemView.findViewById(R.id.note_ll_city);
            tvActivityCity = (KTextView) itemView.findViewById(R.id.note_tv_activity_city);
            tvActivityName = (KTextView) itemView.findViewById(R.id.note_tv_activity_name);
            tvCityName = (KTextView) itemView.findViewById(R.id.note_tv_city_name);
            llActivity = (LinearLayout) itemView.findViewById(R.id.note_ll_activity);
            mIcon = (ImageView) itemView.findViewById(R.id.iv_note_city_icon);
        }
    }

    /**
     * Holds a flat list built by buildSuggestItems. update rebuilds that list and refreshes every
     * row, with no item diffing.
     */
    private class SuggestionAdapter extends RecyclerView.Adapter<SearchNoteViewHolder> {
        private List<SuggesItemEntity> mEntityList;

        public SuggestionAdapter(SearchSuggestBean data) {
            mEntityList = buildSuggestItems(data);
        }

        @Override
        public int getItemCount() {
            // The list is never null once built in the constructor or update; this guard only
            // returns 0 before that.
            if (mEntityList == null) {
                return 0;
            } else {
                return mEntityList.size();
            }
        }

        public void update(SearchSuggestBean data) {
            mEntityList = buildSuggestItems(data);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(SearchNoteViewHolder holder, int position) {
            // Recycled holders keep their earlier state, so each branch sets both row visibilities
            // and replaces the click listener.
            final SuggesItemEntity entity = mEntityList.get(position);
            if (entity.type == SuggesItemEntity.TYPE_ACTIVITY) {
                holder.llCity.setVisibility(View.GONE);
                holder.llActivity.setVisibility(View.VISIBLE);
                holder.tvActivityCity.setText(entity.city_name);
                holder.tvActivityName.setText(entity.title);

                holder.llActivity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the response's shared referral stat along with the activity id,
                        // then closes the host activity.
                        ActivityDetailRouter.with(mBaseActivity, entity.id).referralStat(entity.stat).start();
                        mBaseActivity.finish();
                        GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "TTD Suggest Keyword Clicked");
                        MixpanelUtil.saveActivityEntrancePath("Homepage Pre Activity Search Layer Clicked");
                        MixpanelUtil.trackSearchButton("Home Page", "TTD", "");
                    }
                });
            } else if (entity.type == SuggesItemEntity.TYPE_CITY) {
                holder.llCity.setVisibility(View.VISIBLE);
                holder.llActivity.setVisibility(View.GONE);
                holder.tvCityName.setText(entity.city_name);
                // The city icon is looked up from the city id through JRPassBiz.
                holder.mIcon.setImageResource(JRPassBiz.getCityIcon(String.valueOf(entity.id)));
                holder.llCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // JR Pass routing is tried first. Both outcomes close the host activity
                        // and record the same tracking.
                        boolean jumpJRPass = JrPassNavigator.tryNavigateToJRPass(FlutterEventBridge.getInstance().getFlutterAdd2AppNavigator(), String.valueOf(entity.id));
                        if (jumpJRPass) {
                            mBaseActivity.finish();
                            MixpanelUtil.saveEntrancePath("Homepage Pre Activity Search Layer Clicked ");
                            MixpanelUtil.trackSearchButton("Home Page", "TTD", "");
                        } else {
                            CityAbTestUtil.startPage(getContext(), String.valueOf(entity.id));
                            mBaseActivity.finish();
                            MixpanelUtil.saveEntrancePath("Homepage Pre Activity Search Layer Clicked ");
                            MixpanelUtil.trackSearchButton("Home Page", "TTD", "");
                        }
                    }
                });

            } else if (entity.type == SuggesItemEntity.TYPE_COUNTRY) {
                // Countries without a country page reuse the city row and run a keyword search
                // with the country name.
                holder.llCity.setVisibility(View.VISIBLE);
                holder.llActivity.setVisibility(View.GONE);
                holder.tvCityName.setText(entity.title);

                holder.llCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchKeyword(entity.title);
                        MixpanelUtil.trackSearchButton("Home Page", "TTD", "");
                    }
                });
            } else if (entity.type == SuggesItemEntity.TYPE_COUNTRY_PAGE) {
                // Countries with a country page open that page directly through openCountryPage.
                holder.llCity.setVisibility(View.VISIBLE);
                holder.llActivity.setVisibility(View.GONE);
                holder.tvCityName.setText(entity.title);
                holder.llCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCountryPage(entity.title, entity.id, entity.title);
                        mBaseActivity.finish();
                        MixpanelUtil.saveCountryEntrancePath("Homepage Pre Activity Search Layer Clicked ");
                        MixpanelUtil.trackSearchButton("Home Page", "TTD", "");
                    }
                });
            } else if (entity.type == SuggesItemEntity.TYPE_TRAVEL_SERVICE) {
                holder.llCity.setVisibility(View.VISIBLE);
                holder.llActivity.setVisibility(View.GONE);
                holder.tvCityName.setText(entity.city_name);
                // The icon is chosen by the wifi id first, then by the service type string.
                if (TextUtils.equals(entity.id, TRAVEL_SERVICE_WIFI)) {
                    holder.mIcon.setImageResource(R.drawable.icon_wifi);
                } else if (TextUtils.equals(entity.travelServiceType, "europerail")) {
                    holder.mIcon.setImageResource(R.drawable.ic_search_station);
                } else if (TextUtils.equals(entity.travelServiceType, "ysim_buy") || TextUtils.equals(entity.travelServiceType, "ysim_top_up")) {
                    holder.mIcon.setImageResource(R.drawable.icon_simcard);
                }
                holder.llCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The wifi page gets the selected cityId when one is set. Rail types open
                        // their vertical entrances, and SIM types open an activity detail page
                        // with the service id. Every branch ends by closing the host activity.
                        if (TextUtils.equals(entity.id, TRAVEL_SERVICE_WIFI)) {
                            if (TextUtils.isEmpty(cityId)) {
                                WifiPageActivity.goWifiPageActivity(getContext());
                            } else {
                                WifiPageActivity.goWifiPageActivity(getContext(), cityId);
                            }
                        } else if (TextUtils.equals(entity.travelServiceType, "europerail")) {
                            PtpVerticalEntranceUtil.INSTANCE.startEuropeRailVertical(getContext());
                        } else if (TextUtils.equals(entity.travelServiceType, "chinarail")) {
                            PtpVerticalEntranceUtil.INSTANCE.startChinaRailVertical(getContext());
                        } else if (TextUtils.equals(entity.travelServiceType, "ysim_buy") || TextUtils.equals(entity.travelServiceType, "ysim_top_up")) {
                            ActivityDetailRouter.start(getContext(), entity.id);
                        }
                        mBaseActivity.finish();
                        MixpanelUtil.trackSearchButton("Home Page", "TTD", "");
                    }
                });
            }
        }

        @Override
        public SearchNoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SearchNoteViewHolder(LayoutInflater.from(mBaseActivity).inflate(R.layout.item_search_note, parent, false));
        }
    }

    /**
     * The first hot-word group goes into hotWordLayout and every later group into
     * hotActivityLayout. Both are emptied first, so a reload does not duplicate rows.
     */
    private void showHotWords(HotWordBeanDravoro bean) {
        hotWordLayout.setVisibility(View.VISIBLE);
        hotWordLayout.removeAllViews();
        hotActivityLayout.setVisibility(View.VISIBLE);
        hotActivityLayout.removeAllViews();
        List<HotWordBeanDravoro.Item> list = bean.result.items;
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                addHotWordItem(list.get(i), hotWordLayout);
            } else {
                addHotWordItem(list.get(i), hotActivityLayout);
            }
        }
    }

    /**
     * Groups that are null or have no values add nothing. Each value becomes a chip in a
     * FlowLayout limited to three lines.
     */
    private void addHotWordItem(HotWordBeanDravoro.Item item, LinearLayout view) {
        if (item == null || item.values == null || item.values.size() < 1) {
            return;
        }
        View item_view = LayoutInflater.from(getActivity()).inflate(R.layout.item_hot_world, null);
        KTextView tv_title = item_view.findViewById(R.id.hot_world_tv_title);
        KTextView tv_title_right = item_view.findViewById(R.id.hot_world_tv_right_title);
        FlowLayout fl_words = item_view.findViewById(R.id.hot_world_fl_words);
        fl_words.setMaxLines(3);

        // Only the first value's type is checked. A "city" group shows the all-destinations link,
        // which opens that route and closes the host activity.
        if (TextUtils.equals(item.values.get(0).type, "city")) {
            tv_title_right.setVisibility(View.VISIBLE);
            tv_title_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        Cable.get().openInternal(v.getContext(), "dravoro-flutter://consume_platform/all_destination", new HashMap<String, Object>() {
                            {
                                put("show_back", "true");
                            }
                        });
                        MixpanelUtil.saveDestinationListEntrancePath("Homepage TTD All Destinations Clicked");
                        GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "TTD All Destination Clicked");
                        mBaseActivity.finish();
                    }
                }
            });
        } else {
            tv_title_right.setVisibility(View.GONE);
        }

        tv_title.setText(item.name);
        List<HotWordBeanDravoro.Value> list = item.values;
        for (HotWordBeanDravoro.Value hotWordValue : list) {
            KTextView textView = new KTextView(getActivity());
            textView.setText(hotWordValue.name);
            textView.setBackgroundResource(R.drawable.hot_word_bg);
            textView.setSingleLine(true);

            // The pressed state is listed first because a ColorStateList takes the first matching
            // state, and the empty array matches every state, including pressed.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed},  // pressed
                    new int[]{}  // default
            };
            int[] colors = new int[]{
                    getResources().getColor(R.color.hot_word_text_color_press),
                    getResources().getColor(R.color.use_coupon_dark_text_color)
            };
            textView.setTextColor(new ColorStateList(states, colors));

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 12dp horizontal and 8dp vertical padding, converted to pixels for the current screen
            // density.
            textView.setPadding(CommonUtil.dip2px(getActivity(), 12), CommonUtil.dip2px(getActivity(), 8),
                    CommonUtil.dip2px(getActivity(), 12), CommonUtil.dip2px(getActivity(), 8));

            textView.setOnClickListener(new HotWordClickListener(hotWordValue));
            fl_words.addView(textView);
        }
        view.addView(item_view);
    }

    /**
     * Routes a chip tap by its type string. Activities and cities go through navigateToResult with
     * types 1 and 0, then close the host activity. Keywords go through searchKeyword, which closes
     * it too. Any other type does nothing.
     */
    private class HotWordClickListener implements View.OnClickListener {
        private HotWordBeanDravoro.Value hotWordValue;

        public HotWordClickListener(HotWordBeanDravoro.Value value) {
            hotWordValue = value;
        }

        @Override
        public void onClick(View v) {
            if (TextUtils.equals(hotWordValue.type, "activity")) {
                SearchResultItemBean item = new SearchResultItemBean();
                item.id = hotWordValue.id;
                item.type = 1;
                navigateToResult(item);
                GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "TTD Popular Activity Clicked", hotWordValue.id + "");
                MixpanelUtil.saveActivityEntrancePath("Homepage Pre Activity Search Layer Clicked (Popular Activity)");
                mBaseActivity.finish();
            } else if (TextUtils.equals(hotWordValue.type, "city")) {
                SearchResultItemBean item = new SearchResultItemBean();
                item.id = hotWordValue.id;
                item.type = 0;
                navigateToResult(item);
                GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "TTD Popular Destination Clicked", hotWordValue.id + "");
                MixpanelUtil.saveEntrancePath("Homepage Pre Activity Search Layer Clicked ");
                mBaseActivity.finish();
            } else if (TextUtils.equals(hotWordValue.type, "keyword")) {
                searchKeyword(hotWordValue.name);
            }
        }
    }

    /**
     * Debounce step: a task is posted 500 ms after each keystroke, but only the one posted after
     * the last keystroke passes the check. Example: keys at t=0 and t=200; the first task runs at
     * 500, where 500-200=300 is not above 450, so it skips; the second runs at 700, where 500 is
     * above 450, so it fetches.
     */
    private class SearchDelayTask implements Runnable {
        private String keyWords;

        public SearchDelayTask(String keyWords) {
            this.keyWords = keyWords;
        }

        @Override
        public void run() {
            if (System.currentTimeMillis() - lastInputTime > 450) {
                fetchSearchSuggest(keyWords);
            }
        }
    }

    /**
     * Flattens the four response kinds into one row model that the adapter switches on by type.
     * Every item carries the response-wide stat.
     */
    private class SuggesItemEntity {
        public static final int TYPE_ACTIVITY = 1;
        public static final int TYPE_CITY = 2;
        public static final int TYPE_COUNTRY = 3;
        public static final int TYPE_COUNTRY_PAGE = 5;
        public static final int TYPE_TRAVEL_SERVICE = 4;

        public String id;
        public String title;
        public String city_name;
        public int type;
        public ReferralStat stat;
        public String travelServiceType;

        public SuggesItemEntity(SearchSuggestBean.Activity entity, ReferralStat stat) {
            id = entity.id;
            title = entity.title;
            city_name = entity.city_name;
            type = TYPE_ACTIVITY;
            this.stat = stat;
        }

        public SuggesItemEntity(SearchSuggestBean.City entity, ReferralStat stat) {
            id = entity.id;
            city_name = entity.city_name;
            type = TYPE_CITY;
            this.stat = stat;
        }

        public SuggesItemEntity(SearchSuggestBean.Country entity, ReferralStat stat) {
            id = entity.id;
            title = entity.name;
            // A country maps to TYPE_COUNTRY_PAGE when it has a country page, and to TYPE_COUNTRY
            // otherwise. These two types differ only in their click handling.
            type = entity.has_country_page ? TYPE_COUNTRY_PAGE : TYPE_COUNTRY;
            this.stat = stat;
        }

        public SuggesItemEntity(TravelService entity, ReferralStat stat) {
            // The service id is turned into a string so it can be compared with
            // TRAVEL_SERVICE_WIFI and passed to routes that take string ids.
            id = entity.id + "";
            type = TYPE_TRAVEL_SERVICE;
            city_name = entity.name;
            travelServiceType = entity.type;
            this.stat = stat;
        }
    }

    /**
     * Rows appear in a fixed order: travel services, then countries, then cities, then activities.
     * A null response or result yields an empty list.
     */
    private List<SuggesItemEntity> buildSuggestItems(SearchSuggestBean data) {
        List<SuggesItemEntity> entityList = new ArrayList<>();
        if (!isTravelServicesEmpty(data)) {
            for (TravelService entity : data.result.travel_services) {
                entityList.add(new SuggesItemEntity(entity, data.result.stat));
            }
        }
        if (!isCountriesEmpty(data)) {
            for (SearchSuggestBean.Country entity : data.result.countries) {
                entityList.add(new SuggesItemEntity(entity, data.result.stat));
            }
        }
        if (!isCitiesEmpty(data)) {
            for (SearchSuggestBean.City entity : data.result.cities) {
                entityList.add(new SuggesItemEntity(entity, data.result.stat));
            }
        }

        if (!isActivitiesEmpty(data)) {
            for (SearchSuggestBean.Activity entity : data.result.activities) {
                entityList.add(new SuggesItemEntity(entity, data.result.stat));
            }
        }


        return entityList;
    }

    /**
     * Null-safe check: a null response, null result, or null or empty list all count as empty. The
     * three helpers below follow the same pattern for their own lists.
     */
    private boolean isActivitiesEmpty(SearchSuggestBean data) {
        if (data == null) {
            return true;
        }
        if (data.result == null) {
            return true;
        }
        if (data.result.activities == null || data.result.activities.isEmpty()) {
            return true;
        }
        return false;
    }

    private boolean isCitiesEmpty(SearchSuggestBean data) {
        if (data == null) {
            return true;
        }
        if (data.result == null) {
            return true;
        }
        if (data.result.cities == null || data.result.cities.isEmpty()) {
            return true;
        }
        return false;
    }

    private boolean isCountriesEmpty(SearchSuggestBean data) {
        if (data == null) {
            return true;
        }
        if (data.result == null) {
            return true;
        }
        if (data.result.countries == null || data.result.countries.isEmpty()) {
            return true;
        }
        return false;
    }

    private boolean isTravelServicesEmpty(SearchSuggestBean data) {
        if (data == null) {
            return true;
        }
        if (data.result == null) {
            return true;
        }
        if (data.result.travel_services == null || data.result.travel_services.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Sets the city hint whatever type is passed in.
     */
    public void setEditViewHint(int type) {
        searchEditText.setHint(R.string.searchf_etv_hint_city);
    }

}
