/*
 * Shows a searchable, multi-select category tree for a search filter, built from data in the host
 * activity's intent. initView builds the tree from passed-in nodes, keeping their check states, or
 * else from the raw category list, and records the ids checked at opening. The title's right
 * button unchecks everything, and the apply button posts a FilterListEvent with all nodes on the
 * EventBus and then closes the activity. Text typed into the search box filters the tree and shows
 * or hides the clear icon. initEvent attaches listeners to the views and adapter made in initView,
 * so initView must run first.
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
import com.dravoro.base_library.views.ContainsEmojiEditText;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.widget.treelist.Node;
import com.dravoro.widget.treelist.OnTreeNodeClickListener;
import com.ralvonex.R;
import com.ralvonex.activity.SearchFilterActivity;
import com.ralvonex.adapter.MultiTreeRecyclerAdapter;
import com.ralvonex.bean.FilterListEvent;
import com.ralvonex.search.FrontTreeUtil;
import com.ralvonex.search.bean.FilterTabBiz;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.view.LoadResultStatusView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchCategoriesFragment extends BaseFragment {

    public static final String TAG = "SearchCategoriesFragment";
    public DravoroTitleView titleView;
    public RecyclerView recyclerView;
    public MultiTreeRecyclerAdapter treeAdapter;
    public LoadResultStatusView resultStatusView;
    public String channel;
    /**
     * Set only when non-empty nodes were passed in; otherwise it stays null.
     */
    public String checkedIds;
    // 上级页面传进来的已选项，用于apply filter时和现在的check比较，如果一样就不刷新列表
    public List nodes;
    public ContainsEmojiEditText searchInput;
    public ImageView clearButton;

    @Override
    public void initEvent() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GTMUtils.pushEvent(StringUtils.getChannel(channel), "Categories Filter Page Close Button Clicked");
                getActivity().finish();
            }
        });
        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button stays disabled until a node click leaves some node checked
                // again.
                treeAdapter.clearAllCheck();
                titleView.setRightTvEnable(false);
                GTMUtils.pushEvent(StringUtils.getChannel(channel), "Categories Filter Clear Button Clicked");
            }
        });
        treeAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // Checked after every node click, so the right button is enabled only while at
                // least one node is checked.
                titleView.setRightTvEnable(treeAdapter.getIsExistCheck());
            }
        });
        resultStatusView.setOnResultListener(new LoadResultStatusView.OnResultListener() {
            @Override
            public void onResultClick() {
                // With no passed-in nodes, apply always posts the whole tree.
                if (nodes == null) {
                    EventBus.getDefault().post(new FilterListEvent(treeAdapter.getAllNodes()));
                } else {
                    String newCheckedIds = FilterTabBiz.getCheckedFrontTreeIds(treeAdapter.getAllNodes());
                    LogUtil.d(TAG, "change checked ids = " + newCheckedIds);
                    // With passed-in nodes, a post happens only when the checked ids differ from
                    // those at open; identical ids close the page without refreshing the list. A
                    // null checkedIds differs from any non-null new ids.
                    if (!TextUtils.equals(checkedIds, newCheckedIds)) {
                        EventBus.getDefault().post(new FilterListEvent(treeAdapter.getAllNodes()));
                    }
                }
                getActivity().finish();
            }

            // Left empty: this screen has no reload action.
            @Override
            public void onReloadClick() {

            }
        });
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus changes only set the clear icon; while typing, afterTextChanged sets it
                // from the current text instead.
                if (hasFocus) {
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
                // Setting null text fires afterTextChanged with an empty value, which resets the
                // filter and hides the icon.
                searchInput.setText(null);
            }
        });
    }

    /**
     * Converts the raw category list to tree nodes with FrontTreeUtil, passing null for its other
     * two parameters.
     */
    public final List toTreeNodes(ArrayList bigCategoryList) {
        return FrontTreeUtil.frontTreeToNode(bigCategoryList, null, null);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_filter_categories, null);
        titleView = v.findViewById(R.id.ktv_title);
        recyclerView = v.findViewById(R.id.recycler_view);
        resultStatusView = v.findViewById(R.id.load_result_view);
        searchInput = v.findViewById(R.id.searchInputEt);
        clearButton = v.findViewById(R.id.inputClearIv);
        resultStatusView.setResultText(getString(R.string.search_filter_apply));
        searchInput.setHint(com.dravoro.base_library.utils.StringUtils.getStringByPlaceHolder(mBaseActivity, R.string.search_screen, new String[]{"Type"}, new String[]{getString(R.string.search_filter_title_categories)}));
        // The raw categories are used only when no nodes, or an empty list of them, came in.
        ArrayList categories = (ArrayList) mBaseActivity.getIntent().getSerializableExtra(SearchFilterActivity.EXTRA_TEMPLATE_TAG);
        nodes = (List) mBaseActivity.getIntent().getSerializableExtra(SearchFilterActivity.EXTRA_NODES);

        if (nodes != null && nodes.size() > 0) {
            // Taken from the same nodes the adapter is given, before any user change, so apply can
            // compare against the opening state.
            checkedIds = FilterTabBiz.getCheckedFrontTreeIds(nodes);
            treeAdapter = new MultiTreeRecyclerAdapter(getContext(), nodes, 0, true, R.drawable.expand_more_black);
        } else {
            treeAdapter = new MultiTreeRecyclerAdapter(getContext(), toTreeNodes(categories), 0, true, R.drawable.expand_more_black);
        }
        LogUtil.d(TAG, "init checked ids = " + checkedIds);
        recyclerView.setAdapter(treeAdapter);
        // Passed-in nodes may already be checked, so the right button starts enabled in that case.
        titleView.setRightTvEnable(treeAdapter.getIsExistCheck());
        // channel is read only later, when tracking events are sent from the click handlers.
        channel = mBaseActivity.getIntent().getStringExtra(SearchFilterActivity.EXTRA_CHANNEL);
        return v;
    }

    /**
     * Empty because everything this screen shows comes from the intent in initView.
     */
    @Override
    public void initData() {

    }

    /**
     * Only afterTextChanged acts; the other two callbacks are empty.
     */
    public class InnerTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // Trimmed, so "  shoes " filters by "shoes" and text made only of spaces counts as
                // empty.
                String searchValue = s.toString().trim();
                if (TextUtils.isEmpty(searchValue)) {
                    // Passes a null constraint and no listener, so the adapter's filter runs with
                    // no search text.
                    treeAdapter.getFilter().filter(null, null);
                    clearButton.setVisibility(View.GONE);
                } else {
                    treeAdapter.getFilter().filter(searchValue);
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
