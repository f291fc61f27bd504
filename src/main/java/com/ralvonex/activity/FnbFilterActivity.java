/*
 * Turns the caller's filter options into one checkable tree and sends the picked filter back as a
 * fresh query. initView reads the intent extras, builds the nodes and then the adapter; initData
 * closes the page when no node came out of that. buildNodes adds a root per group, tagged with a
 * group key, and options under it, pre-checked from the current query. The result button calls
 * buildQuery, which walks each root's subtree with collectPicked, writes the ids into the matching
 * query field and posts the query on EventBus. The page is started without a result, so EventBus
 * is the only way the choice gets out.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.widget.treelist.Node;
import com.dravoro.widget.treelist.OnTreeNodeClickListener;
import com.ralvonex.R;
import com.ralvonex.adapter.MultiTreeRecyclerAdapter;
import com.ralvonex.bean.FilterChildrenBean;
import com.ralvonex.bean.FnbHomeBean;
import com.ralvonex.bean.FnbQueryNextBean;
import com.ralvonex.view.LoadResultStatusView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Filter page of the food and drink list (FnbFragment) and the nearby restaurants list: shows the
 * filter groups of the caller's FnbHomeBean.OptionBean as one checkable tree (group title, then its
 * options), with the caller's current filter pre-checked. The result button posts an
 * FnbQueryNextBean on EventBus with the picked ids; isFormNearby tells the two receivers apart.
 */
public class FnbFilterActivity extends BaseActivity {
    private static final String TAG = "FnbFilterActivity";
    /**
     * These keys are stored as the bean of each group's root node. buildQuery matches on them to
     * know which query field a root's picks belong in.
     */
    private static final String GROUP_FEATURES = "features";
    private static final String GROUP_CUISINES = "cuisines";
    private static final String GROUP_DISH_TYPES = "dish_types";
    private static final String GROUP_LOCATIONS = "locations";
    private static final String GROUP_ATTRACTIONS = "attractions";
    private static final String GROUP_LANDMARKS = "landmarks";
    private static final String GROUP_PRICE = "average_price_levels";

    private DravoroTitleView mTitleView;
    private RecyclerView mFilterRecyclerView;
    private LoadResultStatusView mResultStatusView;
    private MultiTreeRecyclerAdapter mTreeAdapter;

    private String mCityId;
    private String mLatLng;
    private boolean mIsFromNearby;
    /**
     * The query the caller is showing now. It pre-checks options here, and buildQuery carries over
     * its sort_type and limit.
     */
    private FnbQueryNextBean mCurrentQuery;

    /**
     * The extra keys here must match the ones initView reads. optionBean and currentQuery travel
     * as Serializable extras and are cast back there.
     */
    public static void goFnbFilterActivity(Context context, String cityId, String latLng, FnbHomeBean.OptionBean optionBean,
                                           FnbQueryNextBean currentQuery, boolean isFromNearby) {
        Intent intent = new Intent(context, FnbFilterActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("latLng", latLng);
        intent.putExtra("optionBean", optionBean);
        intent.putExtra("currentQuery", currentQuery);
        intent.putExtra("isFromNearby", isFromNearby);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_multi_filter);
        mTitleView = findViewById(R.id.ktv_multi_filter);
        mFilterRecyclerView = findViewById(R.id.rv_multi_filter);
        mResultStatusView = findViewById(R.id.load_result_view);
        mTitleView.setTitleName(R.string.search_filter_title_filter);
        mTitleView.setTitleRight(R.string.search_filter_clear);
        mResultStatusView.setResultText(getString(R.string.search_filter_apply));
        mFilterRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mCityId = getIntent().getStringExtra("cityId");
        mLatLng = getIntent().getStringExtra("latLng");
        mIsFromNearby = getIntent().getBooleanExtra("isFromNearby", false);
        mCurrentQuery = (FnbQueryNextBean) getIntent().getSerializableExtra("currentQuery");
        FnbHomeBean.OptionBean optionBean = (FnbHomeBean.OptionBean) getIntent().getSerializableExtra("optionBean");

        // The nodes and the adapter are built in initView, so initData can count items and
        // bindEvent can attach listeners to an adapter that already exists.
        List<Node> nodes = buildNodes(optionBean, mCurrentQuery);
        // Groups (level 0) start expanded so their options are visible at once.
        mTreeAdapter = new MultiTreeRecyclerAdapter(this, nodes, 1, true, R.drawable.expand_more_black);
        mFilterRecyclerView.setAdapter(mTreeAdapter);
        // The clear action is enabled only while some option is checked. The clear click and each
        // node click keep it up to date.
        mTitleView.setRightTvEnable(mTreeAdapter.getIsExistCheck());
    }

    @Override
    public void initData() {
        // Without options from the caller (its home request not loaded yet) there is nothing to pick.
        if (mTreeAdapter.getItemCount() == 0) {
            LogUtil.d(TAG, "no filter options, closing");
            finish();
        }
    }

    @Override
    public void bindEvent() {
        mResultStatusView.setOnResultListener(new LoadResultStatusView.OnResultListener() {
            @Override
            public void onResultClick() {
                // The posted query is new on each click. Closing the page any other way posts
                // nothing.
                EventBus.getDefault().post(buildQuery());
                finish();
            }

            @Override
            public void onReloadClick() {

            }
        });
        mTitleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every check in the tree; getIsExistCheck is then re-read, which is
                // expected to disable the clear action.
                mTreeAdapter.clearAllCheck();
                mTitleView.setRightTvEnable(mTreeAdapter.getIsExistCheck());
            }
        });
        mTreeAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                mTitleView.setRightTvEnable(mTreeAdapter.getIsExistCheck());
            }
        });
    }

    /**
     * One root node per filter group that has a name and options (as FnbFilterBiz.initFilterEntrance
     * shows a group), its options below it in pre-order; an option is checked when its id, or an
     * ancestor's, is in the current query's list for that group.
     */
    private List<Node> buildNodes(FnbHomeBean.OptionBean optionBean, FnbQueryNextBean query) {
        List<Node> nodes = new ArrayList<>();
        if (optionBean == null) {
            return nodes;
        }
        // With no current query each list is null, so nothing starts checked.
        addGroup(nodes, GROUP_FEATURES, optionBean.features, query == null ? null : query.feature_id_list);
        addGroup(nodes, GROUP_CUISINES, optionBean.cuisines, query == null ? null : query.cuisine_id_list);
        addGroup(nodes, GROUP_DISH_TYPES, optionBean.dish_types, query == null ? null : query.dish_type_id_list);
        addGroup(nodes, GROUP_LOCATIONS, optionBean.locations, query == null ? null : query.location_id_list);
        addGroup(nodes, GROUP_ATTRACTIONS, optionBean.attractions, query == null ? null : query.attraction_id_list);
        addGroup(nodes, GROUP_LANDMARKS, optionBean.landmarks, query == null ? null : query.landmark_id_list);
        addPriceGroup(nodes, optionBean.average_price_levels, query == null ? null : query.average_price_range);
        return nodes;
    }

    private void addGroup(List<Node> nodes, String group, FilterChildrenBean groupBean, Integer[] checkedIds) {
        if (groupBean == null || groupBean.name == null || groupBean.name.isEmpty()
                || groupBean.children == null || groupBean.children.isEmpty()) {
            return;
        }
        // The root gets no pId, which makes it a top-level node. Its bean is the group key, not a
        // FilterChildrenBean.
        Node root = new Node.Builder<String>(groupBean.name).bean(group).build();
        nodes.add(root);
        // contains compares with equals, so boxed ids from the query match option ids by value.
        List<Integer> checked = checkedIds == null ? new ArrayList<Integer>() : Arrays.asList(checkedIds);
        addOptions(nodes, groupBean.children, root, checked, false);
    }

    private void addOptions(List<Node> nodes, List<FilterChildrenBean> options, Node parent, List<Integer> checkedIds, boolean parentChecked) {
        if (options == null) {
            return;
        }
        for (FilterChildrenBean option : options) {
            // A checked option checks its whole subtree. For example, with query [5] and option 5
            // having children 51 and 52, all three start checked.
            boolean isChecked = parentChecked || (option.id != null && checkedIds.contains(option.id));
            Node node = new Node.Builder<FilterChildrenBean>(option.name).bean(option).pId(parent).isChecked(isChecked).build();
            nodes.add(node);
            // Each node is built before its children, since their pId must refer to the parent
            // Node object.
            addOptions(nodes, option.children, node, checkedIds, isChecked);
        }
    }

    /**
     * Price levels come as strings ("100", "300" ...); each is an option whose id is its number. The
     * current range checks the levels inside it.
     */
    private void addPriceGroup(List<Node> nodes, List<String> levels, Integer[] range) {
        if (levels == null || levels.isEmpty()) {
            return;
        }
        Node root = new Node.Builder<String>(getString(R.string.sort_item_price)).bean(GROUP_PRICE).build();
        nodes.add(root);
        for (String level : levels) {
            // A level that does not parse becomes 0.
            int value = StringUtils.convertToInt(level, 0);
            // Both bounds are inclusive. For example, with range [100, 300] and levels "100",
            // "300", "500", the first two start checked. A range with fewer than two values, or a
            // null bound, checks none.
            boolean isChecked = range != null && range.length >= 2 && range[0] != null && range[1] != null
                    && value >= range[0] && value <= range[1];
            // The bean is a FilterChildrenBean like the other options' beans, so collectPicked
            // reads the level's id from it the same way.
            Node node = new Node.Builder<FilterChildrenBean>(level).bean(new FilterChildrenBean(value, level))
                    .pId(root).isChecked(isChecked).build();
            nodes.add(node);
        }
    }

    /**
     * The query the lists reload with: the picked ids per group (null for a group with none, so it
     * stays out of the request), the price range from the lowest to the highest picked level.
     */
    private FnbQueryNextBean buildQuery() {
        // Only sort_type and limit are taken from the old query. Every filter field is set again
        // from the tree, and groups missing from the tree stay null.
        FnbQueryNextBean query = new FnbQueryNextBean();
        if (mCurrentQuery != null) {
            query.sort_type = mCurrentQuery.sort_type;
            query.limit = mCurrentQuery.limit;
        }
        // target and isFormNearby are both set from the same flag, so either one tells the nearby
        // list from the city list.
        query.target = mIsFromNearby ? FnbQueryNextBean.TARGET_NEARBY : FnbQueryNextBean.TARGET_VERTICAL;
        query.isFormNearby = mIsFromNearby;
        // A missing or non-numeric city id becomes 0.
        query.city_id = StringUtils.convertToInt(mCityId, 0);
        query.latlng = mLatLng;
        // A changed filter starts the results again from the first page.
        query.page_no = 1;

        int count = 0;
        for (Node node : mTreeAdapter.getAllNodes()) {
            // Only roots are taken here. Options are reached through their root's children, so
            // each option is visited at most once.
            if (!node.isRoot()) {
                continue;
            }
            List<Integer> ids = new ArrayList<>();
            for (Object child : node.getChildren()) {
                collectPicked((Node) child, ids);
            }
            // count is the number of ids sent, not the number of checked rows. For example, fully
            // checking cuisine 5 with two children counts 1.
            count += ids.size();
            Integer[] picked = ids.isEmpty() ? null : ids.toArray(new Integer[0]);
            // Only roots carry a String bean, the group key set in addGroup and addPriceGroup.
            String group = (String) node.bean;
            if (GROUP_FEATURES.equals(group)) {
                query.feature_id_list = picked;
            } else if (GROUP_CUISINES.equals(group)) {
                query.cuisine_id_list = picked;
            } else if (GROUP_DISH_TYPES.equals(group)) {
                query.dish_type_id_list = picked;
            } else if (GROUP_LOCATIONS.equals(group)) {
                query.location_id_list = picked;
            } else if (GROUP_ATTRACTIONS.equals(group)) {
                query.attraction_id_list = picked;
            } else if (GROUP_LANDMARKS.equals(group)) {
                query.landmark_id_list = picked;
            } else if (GROUP_PRICE.equals(group) && picked != null) {
                int min = picked[0];
                int max = picked[0];
                for (Integer value : picked) {
                    min = Math.min(min, value);
                    max = Math.max(max, value);
                }
                query.average_price_range = new Integer[]{min, max};
            }
        }
        query.filterCount = count;
        // isFilterEmpty is true exactly when no id was picked in any group.
        query.isFilterEmpty = count == 0;
        return query;
    }

    /**
     * A wholly checked option stands for everything under it, so only its own id is taken; a partly
     * checked one gives the ids of its checked options below.
     */
    private static void collectPicked(Node node, List<Integer> ids) {
        // A leaf counts when it is checked; a parent counts only when its whole subtree is
        // checked. For example, with 51 and 52 under 5 both checked the result is [5], and with
        // only 51 checked it is [51].
        boolean picked = node.isLeaf() ? node.isChecked() : node.getCheckedStatus() == Node.CHECK_ALL;
        // A picked node that is disabled is not taken itself; its children are searched instead.
        if (picked && !node.isDisable()) {
            Integer id = ((FilterChildrenBean) node.bean).id;
            // An option with a null id adds nothing. Its children are not searched either, because
            // of the return below.
            if (id != null) {
                ids.add(id);
            }
            return;
        }
        for (Object child : node.getChildren()) {
            collectPicked((Node) child, ids);
        }
    }
}
