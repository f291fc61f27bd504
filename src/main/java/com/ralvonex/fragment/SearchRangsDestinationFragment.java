/*
 * Builds a three-level destination filter screen: ranges contain countries, which contain cities.
 * On open it takes a node list and a checked-state snapshot from DestinationListHolder, and each
 * read empties its slot in the holder. When a list is present, that same list object is shown and
 * its current country and city id strings are recorded; otherwise nodes are built from the ranges
 * in the intent. Apply marks the screen applied and posts a DestinationEvent with all adapter
 * nodes, either when the ids changed or whenever no list was handed over. onDestroy then decides
 * whether to put the snapshot back onto the shared nodes.
 */
package com.ralvonex.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.ContainsEmojiEditText;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.widget.treelist.Node;
import com.dravoro.widget.treelist.OnTreeNodeClickListener;
import com.ralvonex.R;
import com.ralvonex.activity.SearchFilterActivity;
import com.ralvonex.adapter.MultiTreeRecyclerAdapter;
import com.ralvonex.search.bean.FilterTabBiz;
import com.ralvonex.search.bean.SearchResultBean;
import com.ralvonex.view.LoadResultStatusView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchRangsDestinationFragment extends BaseFragment {
    public DravoroTitleView titleView;
    public MultiTreeRecyclerAdapter adapter;
    public RecyclerView recyclerView;
    public LoadResultStatusView resultView;

    /**
     * The list object taken from the holder; it stays null when none was set, and nodes built from
     * ranges are not stored here.
     */
    public List nodes;
    /**
     * Checked state per node id, captured when setData was called; restoreChecks writes it back.
     */
    public SparseArray<Boolean> checkedMap;
    public ContainsEmojiEditText searchInput;
    public ImageView clearButton;


    /**
     * Id strings of the shared nodes at open time; both stay null when nodes are built from
     * ranges.
     */
    public String countryIds;
    public String cityIds;
    /** Set once the user applies; leaving any other way rolls the checked states back. */
    private boolean applied;

    /**
     * Carries the adapter's full node list, checked and unchecked alike, for subscribers to read.
     */
    public static class DestinationEvent {
        public List<Node> nodes;

        public DestinationEvent(List<Node> nodes){
            this.nodes = nodes;
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the checks explicitly before finishing; applied is still false, so
                // onDestroy restores them again.
                restoreChecks();
                getActivity().finish();
                ScreenUtil.hideSoftInput(mBaseActivity);
            }
        });
        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clearAllCheck();
                // Nothing stays checked after clearAllCheck, so the clear action is disabled until
                // a node click enables it.
                titleView.setRightTvEnable(false);
            }
        });
        adapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                titleView.setRightTvEnable(adapter.getIsExistCheck());
            }
        });
        resultView.setOnResultListener(new LoadResultStatusView.OnResultListener() {
            @Override
            public void onResultClick() {
                // Must be set before finishing so onDestroy sees that the user applied.
                applied = true;
                if (nodes != null && nodes.size() >= 1) {
                    // With shared nodes, the event is posted only when the country or city id
                    // string differs from the one recorded at open.
                    if (!countryIds.equals(FilterTabBiz.nodeDestinationsToCountryIds(adapter.getAllNodes())) || !cityIds.equals(FilterTabBiz.nodeDestinationsToCityIds(adapter.getAllNodes()))) {
                        EventBus.getDefault().post(new DestinationEvent(adapter.getAllNodes()));

                    }
                } else {
                    // Freshly built nodes have no baseline to compare against, so they are always
                    // posted.
                    EventBus.getDefault().post(new DestinationEvent(adapter.getAllNodes()));

                }
                getActivity().finish();
            }

            @Override
            public void onReloadClick() {

            }
        });


        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus) {
                    if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        searchInput.addTextChangedListener(new InnerTextWatcher());
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText(null);
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the BaseFragment caller receives the root view.
        View rootView = inflater.inflate(R.layout.fragment_search_filter_categories, null);
        titleView = rootView.findViewById(R.id.ktv_title);
        titleView.setTitleName(R.string.search_filter_title_destination);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        resultView = rootView.findViewById(R.id.load_result_view);
        searchInput = rootView.findViewById(R.id.searchInputEt);
        clearButton = rootView.findViewById(R.id.inputClearIv);
        resultView.setResultText(getString(R.string.search_filter_apply));

        searchInput.setHint(StringUtils.getStringByPlaceHolder(mBaseActivity, R.string.search_screen, new String[]{"Type"}, new String[]{getString(R.string.search_filter_title_destination)}));

        // Read on every open but used only when the holder supplies no nodes.
        ArrayList<SearchResultBean.RangesBean> rangesDestinationInfos = (ArrayList<SearchResultBean.RangesBean>) mBaseActivity.getIntent().getSerializableExtra(SearchFilterActivity.EXTRA_RANGES);
        // Both getters empty the holder, so a second open without a new setData builds from ranges
        // instead.
        nodes = DestinationListHolder.getData();
        checkedMap = DestinationListHolder.getSelectedMap();
        // 已经选中store中已经有Node数据了。
        if (nodes != null && nodes.size() > 0) {
            // Recorded now, before any clicks, as the baseline for apply and onDestroy.
            countryIds = FilterTabBiz.nodeDestinationsToCountryIds(nodes);
            cityIds = FilterTabBiz.nodeDestinationsToCityIds(nodes);
            adapter = new MultiTreeRecyclerAdapter(getContext(), nodes, 0, false, R.drawable.expand_more_black);
        } else {
            countryIds = null;
            cityIds = null;
            adapter = new MultiTreeRecyclerAdapter(getContext(), buildNodes(rangesDestinationInfos), 0, false, R.drawable.expand_more_black);
        }
        recyclerView.setAdapter(adapter);
        // Enables the clear action at once when the nodes start with checks.
        titleView.setRightTvEnable(adapter.getIsExistCheck());

        return rootView;
    }

    /**
     * Returns a flat list in parent-before-child order, with each country pointing to its range
     * and each city to its country.
     */
    private List buildNodes(ArrayList<SearchResultBean.RangesBean> rangesDestinationInfos) {
        List<Node> nodes = new ArrayList<>();
        if (rangesDestinationInfos != null) {
            for (SearchResultBean.RangesBean range : rangesDestinationInfos) {
                if (range == null) {
                    continue;
                }
                Node parentRangeNode = new Node.Builder(range.range_name).bean(range).build();
                nodes.add(parentRangeNode);

                if (range.countries == null || range.countries.isEmpty()) {
                    continue;
                }

                // A range is disabled only when none of its countries has an enabled city;
                // countries without cities are skipped and do not affect this flag.
                boolean allCountryCitiesDisable = true;

                for (SearchResultBean.RangesCountriesBean country : range.countries) {
                    if (country == null) {
                        continue;
                    }
                    Node parentCountryNode = new Node.Builder(country.country_name).bean(country).pId(parentRangeNode).build();
                    nodes.add(parentCountryNode);

                    if (country.cities == null || country.cities.isEmpty()) {
                        continue;
                    }

                    boolean allCityDisable = true;

                    for (SearchResultBean.RangesCitiesBean city : country.cities) {
                        if (city == null) {
                            continue;
                        }
                        Node node = new Node.Builder(city.city_name).bean(city).disable(city.disable).pId(parentCountryNode).build();
                        nodes.add(node);

                        if (allCityDisable && !city.disable) {
                            allCityDisable = false;
                        }
                    }
                    // A country is disabled only when all of its listed cities are; for example,
                    // cities with disable [true, false] leave the country enabled.
                    parentCountryNode.setDisable(allCityDisable);

                    if (allCountryCitiesDisable && !allCityDisable) {
                        allCountryCitiesDisable = false;
                    }
                }
                // A range whose countries all lack cities keeps the flag true and ends up
                // disabled.
                parentRangeNode.setDisable(allCountryCitiesDisable);
            }
        }

        return nodes;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Writes the snapshot value for each shared node's id back onto that node; it does nothing
     * when no list was handed over.
     */
    public final void restoreChecks(){
        if (nodes != null) {
            for (Object obj : nodes) {
                ((Node) obj).setChecked(checkedMap.get(((Node) obj).getId()));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Leaving without applying, or with an unchanged selection, rolls back to the snapshot; a
        // changed selection that was applied is kept. Without shared nodes it always restores, and
        // there checkedMap may be null.
        if (nodes != null && nodes.size() >= 1) {
            // && binds tighter than ||, so this reads: not applied, or both id strings unchanged.
            if (!applied || countryIds.equals(FilterTabBiz.nodeDestinationsToCountryIds(adapter.getAllNodes())) && cityIds.equals(FilterTabBiz.nodeDestinationsToCityIds(adapter.getAllNodes()))) {
                restoreChecks();
            }
        } else {
            restoreChecks();
        }
        // Restoring runs before super.onDestroy.
        super.onDestroy();
    }

    /**
     * The enum's single instance holds a process-wide slot that passes nodes and their snapshot to
     * this fragment.
     */
    public enum DestinationListHolder {
        INSTANCE;

        private List<Node> nodeList;
        private SparseArray<Boolean> checkedMap;

        /**
         * One-shot read: returns the stored list and clears the slot.
         */
        static public List<Node> getData() {
            List<Node> data = INSTANCE.nodeList;
            // remove
            INSTANCE.nodeList = null;
            return data;
        }

        /**
         * Replaces any earlier data and snapshots each node's current checked state, so later
         * changes to those nodes are not reflected in the map.
         */
        static public void setData(List<Node> nodes) {
            INSTANCE.nodeList = nodes;
            INSTANCE.checkedMap = new SparseArray<>();
            if (nodes != null) {
                for (Node node : nodes) {
                    INSTANCE.checkedMap.put(node.getId(), node.isChecked());
                }
            }
        }

        /**
         * Checks for a non-empty list without clearing it, unlike getData.
         */
        static public boolean haveData() {
            return INSTANCE.nodeList != null && !INSTANCE.nodeList.isEmpty();
        }

        static public SparseArray<Boolean> getSelectedMap() {
            // One-shot like getData; a second call returns null.
            SparseArray<Boolean> data = INSTANCE.checkedMap;
            // remove
            INSTANCE.checkedMap = null;
            return data;
        }
    }

    public class InnerTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                String searchKeyStr = s.toString().trim();
                // A query that is empty after trimming resets the filter with filter(null, null)
                // and hides the clear button.
                if (TextUtils.isEmpty(searchKeyStr)) {
                    adapter.getFilter().filter(null, null);
                    clearButton.setVisibility(View.GONE);
                } else {
                    // Filters on the trimmed text and shows the clear button while a query is
                    // active.
                    adapter.getFilter().filter(searchKeyStr);
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
