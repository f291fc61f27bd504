/*
 * Builds a one-level destination filter screen in which each offered city is a checkable node.
 * initView reads the city list, the preselected comma-separated ids, a disable switch, a tag and a
 * channel from the host activity's intent. It builds the nodes and hands them to a multi-select
 * tree adapter. initEvent then attaches listeners to those views and that adapter: typing filters
 * the list, clear unchecks everything, and apply joins the checked ids and names into
 * comma-separated strings. Apply posts the result on EventBus only when the id string differs from
 * the one the screen opened with, and always finishes the activity.
 */
package com.ralvonex.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.ContainsEmojiEditText;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.widget.treelist.Node;
import com.dravoro.widget.treelist.OnTreeNodeClickListener;
import com.ralvonex.R;
import com.ralvonex.activity.SearchFilterActivity;
import com.ralvonex.adapter.MultiTreeRecyclerAdapter;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.bean.SearchResultBean;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.view.LoadResultStatusView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchDestinationFragment extends BaseFragment {
    public DravoroTitleView titleView;
    public MultiTreeRecyclerAdapter adapter;
    public LoadResultStatusView resultView;
    public String channel;
    /**
     * Comma-separated ids that start out checked; createNodes reads it, and apply compares the new
     * id string against it.
     */
    public String cityIds;
    /**
     * When true, each city's disable flag is copied onto its node; when false, disabled cities
     * still show but are never preselected.
     */
    public boolean itemDisable;
    /**
     * Copied into the posted City.tag; initView replaces the 0 with the intent extra, or -1 when
     * that extra is absent.
     */
    public int fragmentTag = 0;
    public ContainsEmojiEditText searchInput;
    public ImageView clearButton;

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GTMUtils.pushEvent(StringUtils.getChannel(channel), "Destination Filter Page Close Button Clicked");
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen.
                ScreenUtil.hideSoftInput(mBaseActivity);
                mBaseActivity.finish();
            }
        });

        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clearAllCheck();
                // After clearAllCheck nothing is checked, so the clear action is disabled until a
                // node click turns it back on.
                titleView.setRightTvEnable(false);
                GTMUtils.pushEvent(StringUtils.getChannel(channel), "Destination Filter Clear Button Clicked");
            }
        });

        resultView.setOnResultListener(new LoadResultStatusView.OnResultListener() {
            @Override
            public void onResultClick() {
                SearchReslutActivity.City city = new SearchReslutActivity.City();

                // For checked cities with ids 12 and 34 this gives "12,34", count 2 and the two
                // names joined the same way.
                city.cityId = getAllCheckCitiesId(adapter.getAllCheckNodes());
                city.count = adapter.getAllCheckNodes().size();
                city.cityName = getAllCheckCitiesName(adapter.getAllCheckNodes());
                city.tag = fragmentTag;
                // The ids are compared as whole strings, so the same ids in another order count as
                // a change. TextUtils.equals treats two nulls as equal.
                if(!TextUtils.equals(cityIds, city.cityId)){
                    EventBus.getDefault().post(city);
                    GTMUtils.pushEvent(StringUtils.getChannel(channel), "Destination Filter Selected", city.cityId);
                }
                // Finishes whether or not anything was posted, so an unchanged selection just
                // closes the screen.
                getActivity().finish();
            }

            @Override
            public void onReloadClick() {

            }
        });

        adapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // Re-evaluated after every node click, so the clear action tracks whether any
                // check remains.
                titleView.setRightTvEnable(adapter.getIsExistCheck());
            }
        });

        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                // The clear button shows only while the box has focus and holds text; losing focus
                // always hides it.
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
                // Setting null text fires InnerTextWatcher, which resets the filter and hides the
                // button.
                searchInput.setText(null);
            }
        });
    }

    /**
     @param nodes 当前选中子节点
     @return 节点string
     */
    public static String getAllCheckCitiesId(List<Node> nodes){
        // A null list gives null, while an empty list gives "".
        if(null == nodes){
            return null;
        }
        StringBuffer strings  = new StringBuffer();
        for (int i=0; i<nodes.size(); i++){
            Node node = nodes.get(i);
            if(null != node && null != node.bean){
                Object object = node.bean;
                if(object instanceof SearchResultBean.CityItem){
                    strings.append(((SearchResultBean.CityItem)object).id);
                }
                // A comma follows every non-null node except the one at the last index, so ids 12
                // and 34 join as "12,34".
                if(i != nodes.size() - 1){
                    strings.append(",");
                }
            }
        }
        return strings.toString();
    }

    /**
     @param nodes 当前选中子节点
     @return 节点string
     */
    public static String getAllCheckCitiesName(List<Node> nodes){
        // Mirrors getAllCheckCitiesId but joins city_name, giving "A,B" for two checked cities
        // named A and B.
        if(null == nodes){
            return null;
        }
        StringBuffer strings  = new StringBuffer();
        for (int i=0; i<nodes.size(); i++){
            Node node = nodes.get(i);
            if(null != node && null != node.bean){
                Object object = node.bean;
                if(object instanceof SearchResultBean.CityItem){
                    strings.append(((SearchResultBean.CityItem)object).city_name);
                }
                if(i != nodes.size() - 1){
                    strings.append(",");
                }
            }
        }
        return strings.toString();
    }
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the BaseFragment caller receives the root view.
        View rootView = inflater.inflate(R.layout.fragment_search_filter_destination, null);
        titleView = rootView.findViewById(R.id.ktv_title);
        resultView = rootView.findViewById(R.id.load_result_view);
        searchInput = rootView.findViewById(R.id.searchInputEt);
        clearButton = rootView.findViewById(R.id.inputClearIv);
        resultView.setResultText(getString(R.string.search_filter_apply));
        searchInput.setHint(com.dravoro.base_library.utils.StringUtils.getStringByPlaceHolder(mBaseActivity, R.string.search_screen, new String[]{"Type"}, new String[]{getString(R.string.search_filter_title_destination)}));
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        // A missing extra leaves this null, and createNodes then returns an empty list.
        List<SearchResultBean.CityItem> destinationInfos = (List<SearchResultBean.CityItem>) mBaseActivity.getIntent().getSerializableExtra(SearchFilterActivity.EXTRA_CITYITEM);
        // cityIds and itemDisable must be read before createNodes runs, because it uses both to
        // decide each node's checked and disabled state.
        cityIds =  mBaseActivity.getIntent().getStringExtra(SearchFilterActivity.EXTRA_CITYID);
        itemDisable = mBaseActivity.getIntent().getBooleanExtra("item_disable", false);
        fragmentTag = mBaseActivity.getIntent().getIntExtra(SearchFilterActivity.FRAGMENT_TAG, -1);
        // The initial checked states come from cityIds via createNodes.
        adapter = new MultiTreeRecyclerAdapter(getContext(), createNodes(destinationInfos), 0, true, R.drawable.expand_more_black);
        recyclerView.setAdapter(adapter);
        // Enables the clear action straight away when the screen opens with preselected cities.
        titleView.setRightTvEnable(adapter.getIsExistCheck());
        channel = mBaseActivity.getIntent().getStringExtra(SearchFilterActivity.EXTRA_CHANNEL);
        return rootView;
    }

    public final List<Node> createNodes(List<SearchResultBean.CityItem> destinationInfos) {
        String[] cityIdsArray = new String[0];
        // A null or empty cityIds leaves an empty array, so nothing is preselected; "5,9" becomes
        // ["5","9"].
        if (!TextUtils.isEmpty(cityIds)) {
            cityIdsArray = cityIds.split(",");
        }

        List<Node> nodes = new ArrayList<>();
        if (destinationInfos != null) {
            for (SearchResultBean.CityItem city : destinationInfos) {
                if (city == null) {
                    continue;
                }
                // Every city becomes a top-level node with no parent. Null cities are skipped
                // above.
                Node parentNode = new Node.Builder(city.city_name).bean(city).isChecked(findNodeIsCheck(city.id, cityIdsArray, city.disable)).build();
                if (itemDisable) {
                    parentNode.setDisable(city.disable);
                }
                nodes.add(parentNode);
            }
        }
        return nodes;
    }

    public static boolean findNodeIsCheck(int id, String[] cityIdsArray, boolean disable) {
        // A disabled city is never preselected, even when its id appears in cityIds.
        if (disable) {
            return false;
        }
        if (cityIdsArray != null && cityIdsArray.length > 0) {
            for (int j = 0; j < cityIdsArray.length; j++) {
                // Matches the id's decimal text exactly, so id 9 matches "9" but not " 9" or "09".
                if (TextUtils.equals(cityIdsArray[j], id + "")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
                    // Filters on the trimmed text, so "  par " searches for "par".
                    adapter.getFilter().filter(searchKeyStr);
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
