/*
 * Lets the user pick destinations for a pass search and then submits those picks as a search. The
 * user can tap city buttons grouped under region headings, or type text that fetches suggestions
 * of cities, keywords and passes. Regions come from the fragment arguments, or from the home
 * endpoint when none are given; each region becomes a heading with a select-all toggle over a flow
 * of city buttons. Every pick is a Node whose bean is a city id, or KEY_KEYWORDS_ID for a free
 * keyword, held in selectedNodes behind selectedAdapter. A city button shows as picked by being
 * disabled. Typing is debounced through LoadSuggestionRunnable, and responses are cached per
 * query.
 */
package com.ralvonex.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.cashier_implementation.ui.widget.FragmentBackHandlerHelper;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.ContainsEmojiEditText;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.StickRecycleView.RecyclerItemClickListener;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.treelist.Node;
import com.ralvonex.R;
import com.ralvonex.activity.JRPassPopupWindowActivity;
import com.ralvonex.adapter.JRPassModel.LableAdapter;
import com.ralvonex.adapter.JRPassSuggestionAdapter;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.JRPassBean;
import com.ralvonex.net.netbeans.JRPassSuggestionBean;
import com.ralvonex.view.FlowLayout;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the back handler, the click listener for its own buttons and the callback target of
 * the suggestion adapter.
 */
public class JRPassSearchFragment extends BaseFragment implements
        FragmentBackHandlerHelper.IFragmentBackHandler, View.OnClickListener, JRPassSuggestionAdapter.JRPassSuggestionAdapterCallbacks {

    /**
     * Marks a Node whose bean is not a city: keyword nodes are built with this id, and it is also
     * the fallback passed when converting a bean. Callers compare the converted value with it to
     * tell keywords from cities.
     */
    public static final int KEY_KEYWORDS_ID = -1;
    /**
     * Debounce delay in milliseconds. A suggestion request is queued this long after each edit and
     * is sent only if no newer edit came within the last 450 ms (this value minus 50).
     */
    public static final long LOAD_NOTE_DATA_DELAY = 500;

    public LinearLayout hotWordContainer;
    public RelativeLayout suggestionLayout;
    public ContainsEmojiEditText searchEditText;
    public ImageView clearEditButton;
    public ImageView closeButton;
    public ImageView clearSelectedIcon;
    public KTextView noMatchText;
    public KTextView applyButton;
    public TextView todoSearchText;
    public RelativeLayout selectedLayout;
    public RecyclerView selectedCityList;
    public RecyclerView suggestionList;
    public ProgressBar suggestionProgress;
    public LoadIndicatorView loadIndicator;

    public TextView titleText;
    public List selectedNodes;

    public LableAdapter selectedAdapter;
    public JRPassSuggestionAdapter suggestionAdapter;
    public LinearLayout todoSearchLayout;
    public FrameLayout applyLayout;
    // 用于再次进入该页面时恢复选中状态
    public List regionsData;
    /**
     * Picks to restore on opening; applySelection also compares against it to skip an unchanged
     * search. It starts as an empty list but is replaced by whatever the arguments hold.
     */
    public List savedCitiesKeywords = new ArrayList<Node>();

    /**
     * Suggestion responses keyed by query. afterTextChanged looks up the trimmed text, while
     * loadSuggestions stores each response under the exact string it was asked for. Entries are
     * never removed, so they last as long as the fragment.
     */
    public HashMap<String, JRPassSuggestionBean> suggestionCache = new HashMap<>();

    /**
     * Time of the latest edit, read by each queued LoadSuggestionRunnable to tell whether it is
     * stale.
     */
    public long lastInputTime = 0;

    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stamped first, so runnables posted by earlier keystrokes see this edit and skip
            // their request.
            lastInputTime = System.currentTimeMillis();

            String edittext = s.toString();
            // The clear button follows the raw length, so whitespace-only text still shows it even
            // though it gets no suggestions below.
            if (edittext.length() > 0) {
                clearEditButton.setVisibility(View.VISIBLE);
            } else {
                clearEditButton.setVisibility(View.GONE);
            }

            if (edittext.trim().length() > 0) {
                // 有输入内容时
                noMatchText.setVisibility(View.GONE);

                suggestionLayout.setVisibility(View.VISIBLE);
                suggestionProgress.setVisibility(View.VISIBLE);
                hotWordContainer.setVisibility(View.GONE);

                // 已经缓存了该搜索结果
                String city = searchEditText.getText().toString().trim();
                // A cached query is shown at once, with no delay or request. Otherwise the list is
                // emptied so old results don't linger while the new request waits behind the
                // visible progress bar.
                if (suggestionCache.containsKey(city)) {
                    showSuggestions(suggestionCache.get(city));
                } else {
                    suggestionAdapter.removeAll();
                    // Each keystroke queues its own runnable; the view only supplies the
                    // main-thread queue. Example: edits at 0 ms ("t") and 200 ms ("to") queue runs
                    // at 500 and 700 ms. The first sees 300 ms since the last edit and does
                    // nothing; the second sees 500 ms, which is over 450, and loads "to".
                    selectedCityList.postDelayed(new LoadSuggestionRunnable(searchEditText
                            .getText().toString()), LOAD_NOTE_DATA_DELAY);
                }

            } else {
                // 如果搜索为空
                suggestionLayout.setVisibility(View.GONE);
                // A request still in flight is not cancelled. Its success only fills the cache,
                // because the empty field no longer equals its key.
                hotWordContainer.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * A queued request for one snapshot of the text, carried as typed and not trimmed.
     */
    public class LoadSuggestionRunnable implements Runnable {
        public String keyword;

        public LoadSuggestionRunnable(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            // The 50 ms margin lets the runnable from the final edit pass even when the measured
            // gap comes out slightly short of the full delay.
            if (System.currentTimeMillis() - lastInputTime > LOAD_NOTE_DATA_DELAY - 50) {
                loadSuggestions(keyword);
            }
        }
    }


    /**
     * Builds the fragment with its regions and saved picks in the arguments, which initView reads
     * back. The region list must really be an ArrayList and the saved list Serializable, or these
     * casts throw ClassCastException.
     */
    public static JRPassSearchFragment getInstance(List<JRPassBean.ResultBean.RegionsBean> regionList, List<Node> savedInstance) {
        JRPassSearchFragment fragmentInstance = new JRPassSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("search_regions_data", (ArrayList<? extends Parcelable>) regionList);
        bundle.putSerializable("save_cities_keywords", (Serializable) savedInstance);
        fragmentInstance.setArguments(bundle);
        return fragmentInstance;
    }

    /**
     * Sets the same two fields directly. Whenever arguments are set, initView overwrites both
     * fields from them.
     */
    public void initSearchRegionsData(List<JRPassBean.ResultBean.RegionsBean> regionList, List<Node> savedInstance) {
        regionsData = regionList;
        savedCitiesKeywords = savedInstance;
    }

    @Override
    public String getGaScreenName() {
        // When opened as a dialog, the screen reports itself under the home page name.
        return isStartAsDialog() ? ScreenConstant.JR_SCREEN_HOMEPAGE : ScreenConstant.JR_PASS_SEARCH_SCREEN;
    }

    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // 按回车自动去掉输入法键盘
            if (v.getText().toString().trim().length() < 1) {
                // An empty query consumes the action and does nothing else, so the keyboard stays
                // up.
                return true;
            }
            // IME_NULL is the action id sent for the Enter key, so Enter behaves like the search
            // key.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_NULL) {
                if (v.getText().toString().trim().length() > 0) {
                    ScreenUtil.hideSoftInput(mBaseActivity);
                }
                return true;
            }
            // Any other action falls through to the default handling.
            return false;
        }
    };

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jrpass_search, null);
        // Even a null listener makes the root clickable, so taps on empty areas don't pass through
        // to views beneath the fragment.
        view.setOnClickListener(null);
        // With no arguments, any values set through initSearchRegionsData are kept.
        if (getArguments() != null) {
            List listParcelable = getArguments().getParcelableArrayList("search_regions_data");
            Serializable saveBundle = getArguments().getSerializable("save_cities_keywords");
            regionsData = listParcelable;
            savedCitiesKeywords = (List<Node>) saveBundle;
        }

        hotWordContainer = view.findViewById(R.id.ll_jrpass_hot_word);
        suggestionLayout = (RelativeLayout) view.findViewById(R.id.ll_search_suggestion);
        searchEditText = view.findViewById(R.id.search_etv_search);
        searchEditText.setTypeface(FontFacade.get65STypeface());

        clearEditButton = view.findViewById(R.id.iv_search_edit_clear);
        closeButton = view.findViewById(R.id.iv_close_back);
        clearSelectedIcon = view.findViewById(R.id.clear_selected_iv);
        applyButton = view.findViewById(R.id.tv_search_apply);
        todoSearchText = view.findViewById(R.id.jrpass_to_do_search_tv);
        selectedLayout = view.findViewById(R.id.selected_rly);
        selectedCityList = view.findViewById(R.id.rc_selected_city);
        suggestionList = view.findViewById(R.id.search_rv_suggestion);
        noMatchText = view.findViewById(R.id.tv_no_mathched);
        suggestionProgress = view.findViewById(R.id.search_pb_suggestion);
        loadIndicator = view.findViewById(R.id.jrpass_loading_search);

        todoSearchLayout = view.findViewById(R.id.jrpass_to_do_search_lly);
        titleText = view.findViewById(R.id.tv_title_name);
        applyLayout = view.findViewById(R.id.fl_search_apply_layout);

        // 展示默认的搜索样式
        showDefaultLayout();

        // The adapter is built on this list. Elsewhere the code changes picks through
        // selectedAdapter but reads sizes and items from selectedNodes, so both must stay the same
        // list.
        selectedNodes = new ArrayList();
        selectedAdapter = new LableAdapter(selectedNodes);
        // Picked chips scroll sideways in a single row.
        selectedCityList.setLayoutManager(new LinearLayoutManager(mBaseActivity, LinearLayoutManager.HORIZONTAL, false));
        selectedCityList.setAdapter(selectedAdapter);

        suggestionAdapter = new JRPassSuggestionAdapter(this);
        suggestionList.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        suggestionList.setAdapter(suggestionAdapter);
        return view;
    }

    /**
     * Hides the title and the in-list search row, and shows the close and apply controls.
     */
    public final void showDefaultLayout() {
        todoSearchLayout.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        applyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press to the activity; the keyboard is only hidden
        // first.
        ScreenUtil.hideSoftInput(mBaseActivity);
        return false;
    }

    @Override
    public void initData() {
        renderRegions();
        restoreSavedSelection();
    }

    /**
     * Sends the apply tap with the picked names comma-joined and their count; for example, picks
     * "A" and "B" give the label "A,B" and the value 2. It runs on every apply, even when nothing
     * is picked (empty label, 0).
     */
    public final void trackApplyClick() {
        StringBuffer selectedName = new StringBuffer();
        for (int i = 0; i < selectedNodes.size(); i++) {
            Node cityBean = (Node) selectedNodes.get(i);
            selectedName.append(cityBean.getName());
            if (i != selectedNodes.size() - 1) {
                selectedName.append(",");
            }
        }
        GTMUtils.pushEvent(ScreenConstant.JR_PASS, "Search Screen Apply Button Clicked", selectedName.toString(), selectedNodes.size());
    }

    @Override
    public void initEvent() {
        closeButton.setOnClickListener(this);
        clearEditButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        todoSearchText.setOnClickListener(this);
        clearSelectedIcon.setOnClickListener(this);

        searchEditText.addTextChangedListener(textWatcher);
        searchEditText.setOnEditorActionListener(editorActionListener);
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Tracked only in dialog mode, and only when the field gains focus.
                if (hasFocus && isStartAsDialog()) {
                    GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Search or Select Destinations Bar Clicked (JRpass)");
                }
            }
        });
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // A retry from the indicator reruns the whole apply path, resending the current
                // picks.
                applySelection();
            }
        });

        selectedAdapter.setOnItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 只需去掉被点击的view里存的数据。
                Node cityBean = (Node) view.getTag();
                // Keyword chips are removed by name. City chips are removed by the position found
                // from their id, and their button is re-enabled so the city can be picked again.
                int cityId = StringUtils.convertToInt(cityBean.bean, KEY_KEYWORDS_ID);
                if (cityId == KEY_KEYWORDS_ID) {
                    // 关键字
                    selectedAdapter.remove(cityBean.getName());
                    updateSelectedVisibility();
                } else {
                    // 热门目的地
                    selectedAdapter.remove(findNodeIndexById(cityId));
                    // City buttons are tagged with the boxed city id, and findViewWithTag matches
                    // by equals, so an int lookup finds them. The result is null when the city has
                    // no button, and setHotwordSelected ignores null.
                    KTextView hotwordView = (KTextView) hotWordContainer.findViewWithTag(cityId);
                    setHotwordSelected(hotwordView, false);
                    updateSelectedVisibility();
                }
                // The removed node is posted on the default bus.
                EventBus.getDefault().post(cityBean);
            }
        });

        suggestionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Branches compare view identity against the stored fields. The apply button and the
        // in-list search text share one action.
        if (v == closeButton) {

            mBaseActivity.onBackPressed();

        } else if (v == clearEditButton) {
            // Clearing fires textWatcher with empty text, which hides the suggestions and shows
            // the regions again.
            searchEditText.setText(null);
        } else if (v == applyButton || v == todoSearchText) {
            applySelection();
        } else if (v == clearSelectedIcon) {
            clearAllSelected();
        }
    }

    public final void renderRegions() {
        // With no regions passed in, they are fetched from the home endpoint; on success with a
        // non-empty list renderRegions runs again with the fetched list.
        if (regionsData == null || regionsData.size() <= 0) {
            loadHomeRegions();
            return;
        }
        // removeAllViews means a second call, after a fetch, redraws from scratch instead of
        // appending duplicates.
        hotWordContainer.setVisibility(View.VISIBLE);
        hotWordContainer.removeAllViews();
        for (Object regionsObject : regionsData) {
            // Elements are cast one by one, so regionsData must hold only RegionsBean items.
            JRPassBean.ResultBean.RegionsBean regionsBean = (JRPassBean.ResultBean.RegionsBean) regionsObject;
            renderRegion(regionsBean);
        }
    }

    public final void renderRegion(JRPassBean.ResultBean.RegionsBean regionsBean) {
        // A region without cities is left out entirely, heading included.
        if (regionsBean == null || regionsBean.cities == null || regionsBean.cities.size() < 1) {
            return;
        }

        View container = LayoutInflater.from(getActivity()).inflate(R.layout.item_hot_world, null);

        LinearLayout llTitle = container.findViewById(R.id.hot_world_ll_title);
        KTextView tvTitle = container.findViewById(R.id.hot_world_tv_title);
        KTextView tvRightTitle = container.findViewById(R.id.hot_world_tv_right_title);
        FlowLayout flHotWorlds = container.findViewById(R.id.hot_world_fl_words);

        // An unnamed region hides its heading. Its flow is still tagged with the name, and the
        // select-all tag is the name plus "ALL"; for example, region "Kanto" gives "KantoALL", and
        // a null name gives "nullALL".
        llTitle.setVisibility(TextUtils.isEmpty(regionsBean.name) ? View.GONE : View.VISIBLE);
        flHotWorlds.setMaxLines(100);
        flHotWorlds.setTag(regionsBean.name);
        tvTitle.setText(regionsBean.name);

        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText(getString(R.string.jrpass_search_select_all));
        tvRightTitle.setTag("" + regionsBean.name + "ALL");
        tvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectAll((KTextView) v);
            }
        });

        LayoutInflater inflater = LayoutInflater.from(mBaseActivity);
        for (JRPassBean.CitiesBean citiesBean : regionsBean.cities) {
            if (TextUtils.isEmpty(citiesBean.name)) {
                continue;
            }
            // Cities with empty names were skipped above, so a region can end up with an empty
            // flow.
            KTextView tvHotWords = (KTextView) inflater.inflate(R.layout.jrpass_search_hotword_item, null);
            // The city id tag is the key for every later lookup of this button.
            tvHotWords.setTag(citiesBean.id);
            tvHotWords.setText(citiesBean.name);
            tvHotWords.setEllipsize(TextUtils.TruncateAt.END);

            // Each button starts unpicked. This also sizes its right drawable and sets the
            // region's select-all text.
            setHotwordSelected(tvHotWords, false);
            // Each button gets a fixed height of 200 px inside the flow.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 200);
            final int cityId = citiesBean.id;
            tvHotWords.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KTextView hotwordView = (KTextView) v;
                    // The click adds the city without a duplicate check. A picked button is
                    // disabled, and Android delivers no clicks to disabled views, so it cannot be
                    // added twice this way.
                    Node cityBean = new Node.Builder<>(hotwordView.getText().toString()).bean(cityId).build();
                    addSelectedNode(cityBean, hotwordView);
                    updateSelectedVisibility();
                    if (isStartAsDialog()) {
                        GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Destination Clicked (JRpass)");
                    }
                }
            });
            flHotWorlds.addView(tvHotWords, params);
        }

        hotWordContainer.addView(container);
    }

    /**
     * Appends the node, scrolls the chip row so the new last chip sits 56 dp from the start, shows
     * the chip area and marks the button as picked. hotwordView may be null, for example for a
     * keyword, and is then skipped.
     */
    public final void addSelectedNode(Node cityBean, KTextView hotwordView) {
        selectedAdapter.add(cityBean);
        LinearLayoutManager viewLayoutManager = (LinearLayoutManager) selectedCityList.getLayoutManager();
        viewLayoutManager
                .scrollToPositionWithOffset(selectedAdapter.getItemCount() - 1, CommonUtil.dip2px(selectedCityList.getContext(),56));
        updateSelectedVisibility();
        setHotwordSelected(hotwordView, true);
    }

    @Override
    public void onCitiesClicked(int city_id, String city_name) {
        // 该方法回调两种形式，如果id==-1代表为关键字，其他为热门目的地
        if (city_id == KEY_KEYWORDS_ID) {
            // Duplicate keywords are caught by name and cities by id; a repeated pick does
            // nothing.
            if (selectedAdapter.isExistName(city_name)) {
                return;
            }
        } else {
            if (selectedAdapter.isExistId(city_id)) {
                return;
            }
        }
        // For a keyword the lookup uses -1. When no button matches, addSelectedNode just skips the
        // button step.
        KTextView hotwordView = (KTextView) hotWordContainer.findViewWithTag(city_id);
        Node cityBean = new Node.Builder<>(city_name).bean(city_id).build();
        addSelectedNode(cityBean, hotwordView);
    }

    @Override
    public void onActivityClicked(String activity_id) {
        ActivityDetailRouter.start(getContext(), activity_id);
    }

    /**
     * 判断是否为对话框
     *
     * @return 是否为对话框
     */
    public final boolean isStartAsDialog() {
        return mBaseActivity.mStartAsDialog;
    }

    /**
     * Linear scan for the first picked node whose converted bean equals cityId; returns -1 when
     * none matches. Keyword nodes convert to -1, so asking for KEY_KEYWORDS_ID finds the first
     * keyword.
     */
    public final int findNodeIndexById(int cityId) {
        for (int i = 0; i < selectedAdapter.getItem().size(); i++) {
            if (cityId == StringUtils.convertToInt(selectedAdapter.getItem().get(i).bean, KEY_KEYWORDS_ID)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 加载目的地区域数据
     */
    public final void loadHomeRegions() {
        DravoroHttpUtils.get(HMApi.jrpassHome(), new DravoroResponse<JRPassBean>(JRPassBean.class
                , mBaseActivity) {
                    @Override
                    public void onFailed(HttpException error, @NonNull String msg) {
                        // A failure only switches the indicator, and the region area stays empty.
                        loadIndicator.setLoadFailedMode();
                    }

                    @Override
                    public boolean onNologinError(DravoroBaseBean.Error error) {
                        // Server errors switch the indicator to its error mode.
                        loadIndicator.setErrorCodeMode();
                        return false;
                    }

                    @Override
                    public boolean onOtherError(DravoroBaseBean.Error error) {
                        loadIndicator.setErrorCodeMode();
                        return false;
                    }

                    @Override
                    public void onSuccess(JRPassBean obj) {
                        loadIndicator.setLoadSuccessMode();
                        // The fetched list replaces regionsData, so later renderRegions calls draw
                        // it without fetching again.
                        regionsData = obj.result.regions;
                        if (regionsData == null || regionsData.size() <= 0) {
                            return;
                        }
                        renderRegions();
                        // Picks added while the fetch was running, such as restored ones, had no
                        // button to mark then; this pass marks them now.
                        for (Object selected : selectedNodes) {
                            int cityId = StringUtils.convertToInt(((Node) selected).bean, KEY_KEYWORDS_ID);
                            setHotwordSelected((KTextView) hotWordContainer.findViewWithTag(cityId), true);
                        }
                    }
                }
        );
    }

    /**
     * 展示联想搜索结果
     *
     * @param bean 联想搜索返回的实体
     */
    public final void showSuggestions(JRPassSuggestionBean bean) {
        // The progress bar is hidden whether or not the result is empty.
        suggestionProgress.setVisibility(View.GONE);
        if (isSuggestionEmpty(bean)) {
            noMatchText.setVisibility(View.VISIBLE);
            suggestionList.setVisibility(View.GONE);
        } else {
            noMatchText.setVisibility(View.GONE);
            suggestionList.setVisibility(View.VISIBLE);
            // The results are bound together with the current picks.
            suggestionAdapter.bindDataOnView(bean.result, selectedAdapter.getItem());
        }
    }

    public final boolean isSuggestionEmpty(JRPassSuggestionBean bean) {
        if (bean == null
                || bean.result == null) {
            return true;
        }

        boolean isJRPassesEmpty = bean.result.jr_passes == null || bean.result.jr_passes.isEmpty();
        boolean isCitiesEmpty = bean.result.cities == null || bean.result.cities.isEmpty();
        boolean isKeywordsEmpty = bean.result.keywords == null || bean.result.keywords.isEmpty();

        // A response counts as empty only when all three lists are missing or empty; a null bean
        // or result also counts as empty.
        return isJRPassesEmpty && isCitiesEmpty && isKeywordsEmpty;
    }

    /**
     * 选择城市/关键词完毕之后提交搜索
     *
     * @param selectedCitiesId     城市id
     * @param selectedKeywordsName 关键词的名字
     */
    public final void submitSearch(List selectedCitiesId, List selectedKeywordsName) {
        // The indicator switches to loading before the request. Its reload action later calls
        // applySelection to retry.
        loadIndicator.setLoadingMode();
        RequestParams params = HMApi.getJRPassSearchParams(selectedCitiesId, selectedKeywordsName);
        DravoroHttpUtils.post(
                HMApi.jrpassSearch(),
                params,
                new DravoroResponse<JRPassBean>(JRPassBean.class, mBaseActivity) {
                    @Override
                    public void onFailed(HttpException error, String msg) {
                        loadIndicator.setLoadFailedMode();
                    }

                    @Override
                    public boolean onNologinError(DravoroBaseBean.Error error) {
                        loadIndicator.setErrorCodeMode();
                        return false;
                    }

                    @Override
                    public boolean onOtherError(DravoroBaseBean.Error error) {
                        loadIndicator.setErrorCodeMode();
                        return false;
                    }

                    @Override
                    public void onSuccess(JRPassBean obj) {
                        loadIndicator.setLoadSuccessMode();
                        // The event holds the selectedNodes list itself, not a copy, so later
                        // changes to the picks show through it.
                        JRPassEvent event = new JRPassEvent(); // 生成一个event
                        event.selectedCityList = selectedNodes;
                        event.result = obj.result;
                        // 若当前为JRPassPopupWindowActivity，则关闭当前activity并发送结果
                        if (mBaseActivity instanceof JRPassPopupWindowActivity) {
                            mBaseActivity.onBackPressed();
                            EventBusHelper.postEvent(event);
                        }
                    }
                });
    }

    /**
     * 联想搜索查询
     *
     * @param key 联想搜索的关键字
     */
    public final void loadSuggestions(final String key) {
        RequestParams params = HMApi.getJRPassSearchSuggestParams(key);
        DravoroHttpUtils.get(HMApi.jrpassSuggest(), params, new DravoroResponse<JRPassSuggestionBean>(JRPassSuggestionBean.class, mBaseActivity) {
            @Override
            public void onFailed(HttpException error, @NonNull String msg) {
                // On any failure the list area shows the no-match text. Nothing is cached, so
                // typing the same query again sends a new request.
                suggestionProgress.setVisibility(View.GONE);
                noMatchText.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                suggestionProgress.setVisibility(View.GONE);
                noMatchText.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                suggestionProgress.setVisibility(View.GONE);
                noMatchText.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public void onSuccess(JRPassSuggestionBean obj) {
                // Every success is cached under key, even after the text has moved on. It is shown
                // only if the field still holds exactly key.
                suggestionCache.put(key, obj);
                String input = searchEditText.getText().toString();
                if (TextUtils.equals(input, key)) {
                    showSuggestions(obj);
                }
            }
        });

    }

    public final void applySelection() {

        trackApplyClick();

        // In the popup activity, an unchanged set of picks closes the screen without a request:
        // same size and every current pick found among the saved ones, by Node equality. For
        // example, saved [A, B] and picked [B, A] count as unchanged.
        if (mBaseActivity instanceof JRPassPopupWindowActivity &&
                savedCitiesKeywords.size() == selectedNodes.size() &&
                savedCitiesKeywords.containsAll(selectedNodes)) {
            mBaseActivity.onBackPressed();
            return;
        }

        // Keyword nodes contribute their names and city nodes their ids. For example, picks with
        // beans 12 and -1 (named "onsen") give ids [12] and keywords ["onsen"]. An empty pick list
        // still submits, with both lists empty.
        List selectedCitiesId = new ArrayList();
        List selectedKeywordsName = new ArrayList();
        for (int i = 0; i < selectedNodes.size(); i++) {
            Node cityBean = (Node) selectedNodes.get(i);
            int cityId = StringUtils.convertToInt(cityBean.bean, KEY_KEYWORDS_ID);
            if (cityId == KEY_KEYWORDS_ID) {
                selectedKeywordsName.add(cityBean.getName());
            } else {
                selectedCitiesId.add(cityId);
            }
        }
        submitSearch(selectedCitiesId, selectedKeywordsName);

    }

    /**
     * 清空所有已选城市
     */
    public final void clearAllSelected() {

        // Each button is re-enabled and each node posted on the bus before the adapter is emptied,
        // because this loop reads the adapter's items.
        for (Object obj : selectedAdapter.getItem()) {
            Node cityBean = (Node) obj;
            int cityId = StringUtils.convertToInt(cityBean.bean, -1);
            KTextView hotwordView = hotWordContainer.findViewWithTag(cityId);
            setHotwordSelected(hotwordView, false);
            EventBus.getDefault().post(cityBean);
        }
        selectedAdapter.clear();
        updateSelectedVisibility();

    }

    /**
     * 再次打开时，恢复到用户上次退出时的选择状态
     */
    public final void restoreSavedSelection() {
        // Restored nodes go through addSelectedNode so their buttons show as selected; initData
        // calls this after renderRegions so those buttons already exist when regions were passed in.
        if (savedCitiesKeywords == null || savedCitiesKeywords.size() <= 0) {
            return;
        }
        // Saved nodes are added as they are, with no duplicate check.
        for (Object obj : savedCitiesKeywords) {
            Node cityBean = (Node) obj;
            int cityId = StringUtils.convertToInt(cityBean.bean, -1);
            KTextView hotwordView = hotWordContainer.findViewWithTag(cityId);
            addSelectedNode(cityBean, hotwordView);
        }
    }

    public final void toggleSelectAll(KTextView tvAll) {

        String tvAllValue = tvAll.getText().toString();
        String cityAllTag = (String) tvAll.getTag();
        // The tag is the region name plus "ALL"; dropping those three characters gives back the
        // name that tags the region's flow.
        String tvSuitId = cityAllTag.substring(0, cityAllTag.length() - 3);
        FlowLayout container = hotWordContainer.findViewWithTag(tvSuitId);

        // The mode comes from the label's text on entry. The label itself only flips inside this
        // loop, so it stays as it was when the flow has no buttons.
        for (int i = 0; i < container.getChildCount(); i++) {
            KTextView hotwordView = (KTextView) container.getChildAt(i);
            int id = (int) hotwordView.getTag();
            if (TextUtils.equals(getString(R.string.jrpass_search_select_all), tvAllValue)) {  // Select All
                tvAll.setText(getString(R.string.jrpass_search_deselect_all));
                // Cities already picked are skipped, so select-all adds only the missing ones.
                if (selectedAdapter.isExistId(id)) {
                    continue;
                }
                Node cityBean = new Node.Builder<>(hotwordView.getText().toString()).bean(id).build();
                addSelectedNode(cityBean, hotwordView);
            } else if (TextUtils.equals(getString(R.string.jrpass_search_deselect_all), tvAllValue)) { // Deselect All
                tvAll.setText(getString(R.string.jrpass_search_select_all));
                if (!selectedAdapter.isExistId(id)) {
                    continue;
                }
                // The button is re-enabled before its node is removed at the index found by id.
                setHotwordSelected(hotwordView, false);
                selectedAdapter.remove(findNodeIndexById(id));
            }
        }
        // Only select-all taps are tracked, under a different screen in dialog mode.
        if (TextUtils.equals(getString(R.string.jrpass_search_select_all), tvAllValue)) {
            if (isStartAsDialog()) {
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Search Screen Select All Button Clicked (JRpass)");
            } else {
                GTMUtils.pushEvent(ScreenConstant.JR_PASS, "Search Screen Select All Button Clicked");
            }
        }
        updateSelectedVisibility();
    }

    public final void updateSelectedVisibility() {
        // The chip area is visible only while at least one pick exists.
        if (selectedNodes.size() > 0) {
            selectedLayout.setVisibility(View.VISIBLE);
        } else {
            selectedLayout.setVisibility(View.GONE);
        }
    }

    public final void updateSelectAllText(KTextView childView) {
        // Returns early when the button has no parent yet.
        FlowLayout container = (FlowLayout) childView.getParent();
        if (container == null) {
            return;
        }
        // A region counts as fully picked when none of its buttons is enabled, since enabled means
        // unpicked. For example, three buttons with one still enabled keep the label at "select
        // all".
        boolean selectedAll = true;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.isEnabled()) {
                selectedAll = false;
                break;
            }
        }
        // 更新 select all 的文案
        String tag = (String) container.getTag();
        // Looks up the label by the region name plus "ALL", the tag renderRegion gave it.
        KTextView allTextView = hotWordContainer.findViewWithTag(tag + "ALL");
        allTextView.setText(getString(selectedAll ? R.string.jrpass_search_deselect_all : R.string.jrpass_search_select_all));
    }

    public final void setHotwordSelected(KTextView hotwordView, boolean selected) {
        if (hotwordView == null) return;
        // Picked state lives only in the enabled flag: disabled means picked, which also blocks
        // further clicks.
        hotwordView.setEnabled(!selected);
        // The drawable bounds are reset on every call.
        hotwordView.setCompoundDrawables(null, null, zoomCitieRightDrawable(hotwordView), null);
        updateSelectAllText(hotwordView);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Clearing after a state restore runs textWatcher with empty text. Restored text then
        // triggers no fetch, and the region list is shown.
        searchEditText.setText(null);
    }

    // 缩放右侧图片
    public static Drawable zoomCitieRightDrawable(KTextView hotwordView) {
        // Index 2 is the right drawable (order: left, top, right, bottom); the button layout must
        // define one, or this throws NullPointerException.
        Drawable rightDrawable = hotwordView.getCompoundDrawables()[2];
        // Bounds become a square of 1.5 times the minimum width, for example 16 becomes 24 by 24.
        // The drawable's own minimum height is not used.
        rightDrawable.setBounds(0, 0, (int) (rightDrawable.getMinimumWidth() * 1.5f), (int) (rightDrawable.getMinimumWidth() * 1.5f));
        return rightDrawable;
    }

}
